/*
 * Exercises the band detail screen, opened with a bandsId extra. openBand starts it and waits for
 * its spinner to go; section finds one part of the page by the text of its title; and rows joins
 * one text view from each item in that part's list with '|', so a whole list compares as one
 * string. Tests that depend on the viewer log in first through AccountJobsTest, while the
 * logged-out and offline cases check that taps do nothing or ask the user to log in. openBand,
 * section and rows are package-visible statics, and CustomShowTest reuses rows.
 */
package cn.draleria.bands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsThisActivity;
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.utils.dialog.NiceDialog;
import cn.draleria.view.fragment.fragmentview.mineview.AttentionActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.ThisBandsActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A band's page: what it shows, follow, share and its activities. */
public class BandPageTest extends BandsTestBase {

    /**
     * Package-visible so other band tests can open a loaded page the same way.
     */
    static BandsDetails openBand(String id) {
        BandsDetails page = start(BandsDetails.class, intentFor(BandsDetails.class).putExtra("bandsId", id));
        waitLoaded(page);
        return page;
    }

    /** The band page row whose section title reads title. */
    static View section(Activity page, String title) {
        View tv = findText(page.getWindow().getDecorView(), title);
        assertNotNull(title, tv);
        // The section row is taken to be the title view's grandparent, so this depends on the
        // title sitting exactly two levels below the row in the layout.
        return (View) tv.getParent().getParent();
    }

    /** The texts of one view id in each item of a section's list. */
    static String rows(View section, int id) {
        RecyclerView recycler = (RecyclerView) section.findViewById(R.id.hot_recy);
        StringBuilder all = new StringBuilder();
        // Only item views currently attached to the RecyclerView are read, not the adapter's full
        // count.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Every item adds a trailing '|', so three items give "a|b|c|" and an empty text still
            // adds its separator.
            all.append(text(recycler.getChildAt(i), id)).append('|');
        }
        return all.toString();
    }

    @Test
    public void bandPageShowsTheBand() {
        AccountJobsTest.registerAndLogin("13500000001");
        final BandsDetails page = openBand("1");
        View root = page.getWindow().getDecorView();
        assertEquals("铁轨", text(root, R.id.bands_names));
        assertEquals("成员：王铮  李涛  赵磊  孙鹏  周宇  ", text(root, R.id.bands_mebr));
        // Any number of followers passes, since the follow tests change this count.
        assertTrue(text(root, R.id.bands_flows).matches("粉丝：\\d+"));
        assertEquals("摇滚", text(root, R.id.bands_style));
        // The image arrives asynchronously, so the test polls until the view has a drawable.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) page.findViewById(R.id.bands_img)).getDrawable() != null;
            }
        });
        // trim drops whitespace around the intro text before comparing.
        assertEquals("来自北京的摇滚乐队，歌里有火车和远方。", text(section(page, "乐队简介"), R.id.yc_cont).trim());
        assertEquals("1.\t开往北方|2.\t铁轨上的月光|3.\t老站台|", rows(section(page, "歌单(3)"), R.id.music_list_tv));
        assertEquals("铁轨 VS 霓虹少年|铁轨 VS 北风 · 夏夜对决|", rows(section(page, "此队活动"), R.id.city_parts));
        // Only the first three names are fixed; more users may follow them.
        assertTrue(rows(section(page, "因队而聚"), R.id.newsusername).startsWith("阿飞|小鹿|米粒|"));
        Button invite = (Button) page.findViewById(R.id.invite_but);
        assertEquals("立即预约", invite.getText().toString());
        assertTrue(invite.isEnabled());

        // a band this user has invited already (seed user 2 invited band 2)
        ShadowToast.reset();
        AccountJobsTest.login("13800000002", "password2", "登录成功");
        BandsDetails invited = openBand("2");
        Button booked = (Button) invited.findViewById(R.id.invite_but);
        assertEquals("已预约", booked.getText().toString());
        // For a band that is already booked, the invite button is disabled as well as relabelled.
        assertFalse(booked.isEnabled());

        // band 1's rows handed to band 2's list, as on a refresh, show band 2's
        ListView one = (ListView) page.findViewById(R.id.bands_listview);
        ListView two = (ListView) invited.findViewById(R.id.bands_listview);
        // Compares positions 1 to 4; position 0 is not compared.
        for (int i = 1; i < 5; i++) {
            assertEquals(rebound(two, i, null), rebound(two, i, one.getChildAt(i)));
        }
    }

    @Test
    public void followAndUnfollowBand() {
        AccountJobsTest.registerAndLogin("13500000002");
        BandsDetails page = openBand("5");
        ImageView icon = (ImageView) page.findViewById(R.id.scimg);
        click(page, R.id.scimg);
        waitForIcon(icon, R.mipmap.love_icon);

        AttentionActivity follows = start(AttentionActivity.class, intentFor(AttentionActivity.class));
        waitLoaded(follows);
        ListView list = (ListView) follows.findViewById(R.id.myattention_listview);
        // Exactly one follow, since the user was registered fresh at the start of this test.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("长城以北", ((MyAboutMessAge) list.getAdapter().getItem(0)).getName());

        // the page shows it followed when opened again; a second tap unfollows
        BandsDetails again = openBand("5");
        ImageView againIcon = (ImageView) again.findViewById(R.id.scimg);
        // A newly opened page must load the followed state and show the same icon.
        waitForIcon(againIcon, R.mipmap.love_icon);
        click(again, R.id.scimg);
        waitForIcon(againIcon, R.mipmap.nav_collect);

        AttentionActivity after = start(AttentionActivity.class, intentFor(AttentionActivity.class));
        waitLoaded(after);
        assertEquals(0, ((ListView) after.findViewById(R.id.myattention_listview)).getAdapter().getCount());
        // With no follows the list is empty and the no-data text shows.
        assertEquals("暂无关注", text(after.getWindow().getDecorView(), R.id.no_data_tv));
    }

    @Test
    public void shareBand() {
        // Sharing needs no login, and this test never logs in.
        BandsDetails page = openBand("3");
        click(page, R.id.share);
        NiceDialog sheet = null;
        // Scans the support fragments for the share sheet; if several NiceDialogs are present, the
        // last one is kept.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NiceDialog) {
                sheet = (NiceDialog) f;
            }
        }
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        sheet.getDialog().findViewById(R.id.wechat).performClick();
        // The toast is read right after the click, with no wait.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bandActivitiesOpenTheirPkPages() {
        AccountJobsTest.registerAndLogin("13500000003");
        // Built through a controller so the test can drive this page's lifecycle by hand.
        ActivityController<BandsDetails> shown = Robolectric.buildActivity(BandsDetails.class,
                intentFor(BandsDetails.class).putExtra("bandsId", "1")).setup();
        BandsDetails page = shown.get();
        waitLoaded(page);
        // another band's page opened from it, then back to it
        shown.pause().stop();
        openBand("3");
        shown.restart().start().resume();
        section(page, "此队活动").findViewById(R.id.ra_r).performClick();
        // nextStarted consumes the started intent, so each check reads a fresh one.
        Intent more = nextStarted(page);
        assertEquals(ThisBandsActivity.class.getName(), more.getComponent().getClassName());

        // Starting from the captured intent keeps whatever extras the page put on it.
        ThisBandsActivity acts = start(ThisBandsActivity.class, more);
        final ListView list = (ListView) acts.findViewById(R.id.this_listview);
        waitForRows(list, 2);
        BandsThisActivity first = (BandsThisActivity) list.getAdapter().getItem(0);
        assertEquals("铁轨 VS 霓虹少年", first.getName());
        View row = list.getChildAt(1);
        assertEquals("铁轨 VS 北风 · 夏夜对决", text(row, R.id.this_title));
        assertEquals("2025-07-05 20:00", text(row, R.id.this_time));
        assertEquals("北城现场", text(row, R.id.this_address));
        // Clicks list position 1, which carries activity id 1 in the intent it starts.
        list.performItemClick(row, 1, 0);
        Intent pk = nextStarted(acts);
        assertEquals(Pkdetails.class.getName(), pk.getComponent().getClassName());
        assertEquals("1", pk.getStringExtra("actId"));

        // a tile of the section opens the same page
        RecyclerView tiles = (RecyclerView) section(page, "此队活动").findViewById(R.id.hot_recy);
        // The first tile of the section opens the page for activity 9, not the one the list row
        // opened.
        tiles.getChildAt(0).performClick();
        assertEquals("9", nextStarted(page).getStringExtra("actId"));
    }

    @Test
    public void loggedOutBandPageAsksToLogIn() {
        BandsDetails page = openBand("1");
        assertEquals("立即预约", ((Button) page.findViewById(R.id.invite_but)).getText().toString());
        click(page, R.id.scimg);
        // Runs pending main-thread work before reading the icon, so a delayed change would show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.nav_collect,
                shadowOf(((ImageView) page.findViewById(R.id.scimg)).getDrawable()).getCreatedFromResId());

        section(page, "此队活动").findViewById(R.id.ra_r).performClick();
        // Nothing starts; instead the page shows a prompt asking the user to log in.
        assertNull(nextStarted(page));
        assertNotNull(findText(page.getWindow().getDecorView(), "检测到您还未登录\n是否去登录？"));
        RecyclerView tiles = (RecyclerView) section(page, "此队活动").findViewById(R.id.hot_recy);
        tiles.getChildAt(0).performClick();
        // The tile tap is gated the same way.
        assertNull(nextStarted(page));
    }

    @Test
    public void bandPageThatFailsToLoad() {
        // Opened through startOffline, so the page has no band data behind it.
        BandsDetails page = startOffline(BandsDetails.class, intentFor(BandsDetails.class).putExtra("bandsId", "1"));
        // with no band loaded, follow and invite do nothing
        click(page, R.id.scimg);
        click(page, R.id.invite_but);
        assertNull(nextStarted(page));
        // Neither tap starts a screen or closes this page.
        assertFalse(page.isFinishing());
    }
}
