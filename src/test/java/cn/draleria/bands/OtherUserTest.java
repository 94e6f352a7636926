/*
 * Tests another user's page, reached by tapping a fan tile on a band's page. openFan finds the
 * tile by its name label, checks that the tap asks for UserOthersActivity, starts it from that
 * intent and waits until its four-tab pager is filled. tab switches tabs by tapping a title and
 * digs the tab's list out of the page's fragment view, and tapRow taps a row and returns the
 * intent it fired. The tests walk every tab of a known fan and then recreate the page, check the
 * empty tabs of a brand-new fan, and start the page with the server unreachable.
 */
package cn.draleria.bands;

import static cn.draleria.bands.BandPageTest.openBand;
import static cn.draleria.bands.BandPageTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.collent.MyCollBean;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.view.fragment.fragmentview.mineview.about.AboutSiteResonActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.UserOthersActivity;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Another user's page, opened from a fan tile on a band's page. */
public class OtherUserTest extends BandsTestBase {

    /** Taps the fan tile named name on the band's page and opens the page it asks for. */
    private static UserOthersActivity openFan(String bandId, String name) {
        BandsDetails band = openBand(bandId);
        RecyclerView fans = (RecyclerView) section(band, "因队而聚").findViewById(R.id.hot_recy);
        // Only the tiles already laid out are scanned, in child order, so the named fan must be
        // among them.
        int i = 0;
        while (!text(fans.getChildAt(i), R.id.newsusername).equals(name)) {
            i++;
        }
        fans.getChildAt(i).performClick();
        Intent intent = nextStarted(band);
        assertEquals(UserOthersActivity.class.getName(), intent.getComponent().getClassName());
        final UserOthersActivity user = start(UserOthersActivity.class, intent);
        waitLoaded(user);
        // Both counts must reach four: the adapter has all four pages and the pager holds all four
        // page views, so tab() can read getItem(i).getView() for any i.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager tabs = (ViewPager) user.findViewById(R.id.user_data_vp);
                return tabs.getAdapter().getCount() == 4 && tabs.getChildCount() == 4;
            }
        });
        return user;
    }

    /** The list of tab i, selected by tapping its title. */
    private static ListView tab(UserOthersActivity user, int titleId, int i) {
        click(user, titleId);
        // The title tap must have moved the pager to page i before that page's view is searched.
        assertEquals(i, ((ViewPager) user.findViewById(R.id.user_data_vp)).getCurrentItem());
        ViewPager tabs = (ViewPager) user.findViewById(R.id.user_data_vp);
        View root = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(i).getView();
        // The ids are tried in order and the first one found wins; the venue tab is found through
        // about_act_listview, the same id as the activity tab.
        for (int id : new int[] {R.id.about_bands_listview, R.id.about_act_listview, R.id.myattention_listview}) {
            if (root.findViewById(id) != null) {
                return (ListView) root.findViewById(id);
            }
        }
        throw new AssertionError("no list in tab " + i);
    }

    private static Intent tapRow(UserOthersActivity user, ListView list, int i) {
        // The row index is passed both as position and as row id.
        list.performItemClick(list.getChildAt(i), i, i);
        return nextStarted(user);
    }

    @Test
    public void otherUsersPageAndItsTabs() {
        final UserOthersActivity user = openFan("1", "阿飞");
        assertEquals("阿飞", ((android.widget.TextView) user.findViewById(R.id.other_user_name)).getText().toString());
        assertEquals("北京", ((android.widget.TextView) user.findViewById(R.id.other_user_city)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) user.findViewById(R.id.other_user_img)).getDrawable() != null;
            }
        });

        // Tab 0 lists bands: its first row, 北风, opens that band's page with bandsId "2".
        ListView bands = tab(user, R.id.users_bands_rela, 0);
        assertEquals("北风", ((MyAboutMessAge) bands.getAdapter().getItem(0)).getName());
        assertEquals("北风", text(bands.getChildAt(0), R.id.select_name));
        Intent band = tapRow(user, bands, 0);
        assertEquals(BandsDetails.class.getName(), band.getComponent().getClassName());
        assertEquals("2", band.getStringExtra("bandsId"));

        ListView acts = tab(user, R.id.users_act_rela, 1);
        assertEquals("铁轨 VS 北风 · 夏夜对决", text(acts.getChildAt(0), R.id.the_bandsname));
        assertEquals("地点： 北城现场", text(acts.getChildAt(0), R.id.the_bandsadd));
        assertEquals("时间： 2025-07-05 20:00", text(acts.getChildAt(0), R.id.the_bandstime));
        // Row 1 is tapped, not row 0, so the intent carries the second activity's id, "4".
        Intent act = tapRow(user, acts, 1);
        assertEquals(Pkdetails.class.getName(), act.getComponent().getClassName());
        assertEquals("4", act.getStringExtra("actId"));

        ListView venues = tab(user, R.id.users_add_rela, 2);
        assertEquals("胡同小剧场", text(venues.getChildAt(0), R.id.add_name));
        assertEquals("北风", text(venues.getChildAt(0), R.id.add_add));
        Intent venue = tapRow(user, venues, 0);
        assertEquals(AboutSiteResonActivity.class.getName(), venue.getComponent().getClassName());
        // The venue row hands the page a serialized CollSite rather than an id string.
        assertEquals("2", ((MyCollBean.MyCollErrors.CollMessAge.CollSite) venue.getSerializableExtra("site")).getId());

        ListView follows = tab(user, R.id.users_att_rela, 3);
        assertEquals("铁轨", text(follows.getChildAt(0), R.id.select_name));
        assertEquals("霓虹少年", text(follows.getChildAt(1), R.id.select_name));
        // The third followed band, past the two whose names are checked, opens with bandsId "7".
        Intent followed = tapRow(user, follows, 2);
        assertEquals(BandsDetails.class.getName(), followed.getComponent().getClassName());
        assertEquals("7", followed.getStringExtra("bandsId"));

        // Brought back after the system ended the app: the pages the system restores keep their lists.
        ActivityController<UserOthersActivity> c = Robolectric.buildActivity(UserOthersActivity.class, user.getIntent()).setup();
        waitLoaded(c.get());
        // The pager is read from the activity that recreate returns, not from c.get().
        ViewPager pages = (ViewPager) recreate(c).findViewById(R.id.user_data_vp);
        settle();
        // Page 2, the venues, holds its list under about_act_listview, like page 1.
        int[] lists = {R.id.about_bands_listview, R.id.about_act_listview, R.id.about_act_listview, R.id.myattention_listview};
        ListView[] before = {bands, acts, venues, follows};
        for (int i = 0; i < 4; i++) {
            ListView list = (ListView) shownPage(pages, i).findViewById(lists[i]);
            // Each restored list must hold as many rows as the same tab's list on the first page.
            assertEquals(before[i].getAdapter().getCount(), list.getAdapter().getCount());
        }
    }

    @Test
    public void newFanWithNothingYet() {
        // The fan's name 乐迷0031 ends in the last four digits of this phone number.
        AccountJobsTest.registerAndLogin("13500000031");
        BandsDetails band = openBand("6");
        // Collecting band 6 is what puts this new user among its fans; the love icon confirms the
        // collect took.
        click(band, R.id.scimg);
        waitForIcon((ImageView) band.findViewById(R.id.scimg), R.mipmap.love_icon);

        UserOthersActivity user = openFan("6", "乐迷0031");
        // The page shows the user handed to it in the "UserMessage" extra.
        UserMessAge shown = (UserMessAge) user.getIntent().getSerializableExtra("UserMessage");
        assertEquals("乐迷0031", shown.getName());
        assertEquals("", ((android.widget.TextView) user.findViewById(R.id.other_user_city)).getText().toString());
        String[] empty = {"暂无预约的乐队", "暂无预约的活动", "暂无预约的场地"};
        int[] titles = {R.id.users_bands_rela, R.id.users_act_rela, R.id.users_add_rela};
        for (int i = 0; i < 3; i++) {
            ListView list = tab(user, titles[i], i);
            assertEquals(0, list.getAdapter().getCount());
            // The empty-state label is a sibling of the list, so it is found through the list's
            // parent.
            View noData = ((View) list.getParent()).findViewById(R.id.no_data_tv);
            assertEquals(empty[i], text(noData, R.id.no_data_tv));
            assertEquals(View.VISIBLE, noData.getVisibility());
        }
        // Unlike the other three tabs, the follows tab is not empty: it holds the one band this
        // account has just collected.
        ListView follows = tab(user, R.id.users_att_rela, 3);
        assertEquals(1, follows.getAdapter().getCount());
        assertTrue(text(follows.getChildAt(0), R.id.select_name).equals("胡同口"));
    }

    @Test
    public void otherUsersPageThatFailsToLoad() {
        // Gson's default reader is lenient, so the single-quoted values and bare keys parse.
        UserMessAge fan = new Gson().fromJson("{id:'2',name:'阿飞'}", UserMessAge.class);
        assertFailedToLoad(startOffline(UserOthersActivity.class,
                intentFor(UserOthersActivity.class).putExtra("UserMessage", fan)));
    }
}
