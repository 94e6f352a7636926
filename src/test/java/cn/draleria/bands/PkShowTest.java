/*
 * Tests the PK show page, Pkdetails, opened by openPk with an "actId" extra and waited on until
 * loaded. myCollectedActivities opens the collection screen and returns its activity list once
 * that list exists. The tests check the rendered show, the rebinding of recycled rows, collecting
 * and subscribing with the state read back from the server, and a page started offline.
 */
package cn.draleria.bands;

import static cn.draleria.bands.BandPageTest.rows;
import static cn.draleria.bands.BandPageTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.collent.MyCollBean;
import cn.draleria.model.entities.bandspk.PkItem;
import cn.draleria.view.fragment.fragmentview.mineview.CollectionActivity;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;

import com.google.gson.JsonElement;

import java.util.concurrent.Callable;

import org.junit.Test;

/** A PK show's page, collecting it and subscribing to it. */
public class PkShowTest extends BandsTestBase {

    static Pkdetails openPk(String id) {
        Pkdetails page = start(Pkdetails.class, intentFor(Pkdetails.class).putExtra("actId", id));
        waitLoaded(page);
        return page;
    }

    private static ListView myCollectedActivities() {
        final CollectionActivity coll = start(CollectionActivity.class, intentFor(CollectionActivity.class));
        waitLoaded(coll);
        // The activity list appears some time after the screen loads, so the lookup waits for the
        // view itself.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return coll.findViewById(R.id.coll_act_listview) != null;
            }
        });
        return (ListView) coll.findViewById(R.id.coll_act_listview);
    }

    @Test
    public void pkPageShowsTheShow() {
        final Pkdetails page = openPk("1");
        View root = page.getWindow().getDecorView();
        // The poster counts as loaded only when its drawable exists and is no longer the logding
        // placeholder.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable poster = ((ImageView) page.findViewById(R.id.pk_img)).getDrawable();
                return poster != null && shadowOf(poster).getCreatedFromResId() != R.mipmap.logding;
            }
        });
        assertEquals("演出时间： 2025-07-05 20:00", text(root, R.id.yc_time));
        assertEquals("演出地点： 北城现场", text(root, R.id.yc_address));
        assertEquals("铁轨", text(root, R.id.bands_one));
        assertEquals("北风", text(root, R.id.bands_two));
        // Row 1 of the show's list is the roster; show 1 has five positions, with 未定 in team two's
        // last slot.
        View roster = ((ListView) page.findViewById(R.id.bands_listview)).getChildAt(1);
        assertEquals("王铮 | |李涛 | |赵磊 | |孙鹏 | |周宇 | |", rows(roster, R.id.pk_one_name));
        assertEquals(" | 陈默| | 林木| | 何川| | 郭然| | 未定|", rows(roster, R.id.pk_two_name));
        assertEquals("主唱|吉他|贝斯|鼓手|键盘|", rows(roster, R.id.pk_two_position));
        assertEquals("摇滚对民谣，两支乐队轮流上场，观众投票定胜负。", text(section(page, "演出详情"), R.id.yc_cont).trim());
        // The section titles carry their song counts, such as 原创歌单(2) for two original songs.
        assertEquals("1.\t开往北方（摇滚）|2.\t北风吹（民谣）|", rows(section(page, "原创歌单(2)"), R.id.music_name));
        assertEquals("铁轨|北风|", rows(section(page, "原创歌单(2)"), R.id.bands_ss));
        assertEquals("1.\t老站台（摇滚）|2.\t外婆的院子（民谣）|", rows(section(page, "翻唱歌单(2)"), R.id.music_name));
        assertEquals("1.\t燃烧的旗帜（摇滚）|", rows(section(page, "PK一曲(1)"), R.id.music_name));
        Button subscribe = (Button) page.findViewById(R.id.invite_but);
        assertEquals("立即预约", subscribe.getText().toString());
        assertTrue(subscribe.isEnabled());
    }

    @Test
    public void pkRowsRecycledForAnotherShow() {
        ListView one = (ListView) openPk("1").findViewById(R.id.bands_listview);
        ListView three = (ListView) openPk("3").findViewById(R.id.bands_listview);
        // roster, details and the three song lists of show 1, handed to show 3's list on a refresh
        for (int i = 1; i < 6; i++) {
            assertEquals(rebound(three, i, null), rebound(three, i, one.getChildAt(i)));
        }
        // a second band smaller than the first leaves its later roster rows empty
        PkItem roster = (PkItem) one.getAdapter().getItem(1);
        // Drops team two's members at indices 3 and 4, leaving three against team one's five.
        roster.getTeamses().get(1).getMembers().subList(3, 5).clear();
        // The fourth and fifth roster lines keep team one's 孙鹏 and 周宇 and their positions, with
        // team two's name and position left blank.
        assertTrue(rebound(one, 1, null).endsWith("|孙鹏 | |鼓手|VS|||周宇 | |键盘|VS|||"));
    }

    @Test
    public void collectAndSubscribe() throws Exception {
        AccountJobsTest.registerAndLogin("13500000011");
        Pkdetails page = openPk("3");
        ImageView icon = (ImageView) page.findViewById(R.id.sc_img);
        click(page, R.id.sc_img);
        // The icon turning to love_icon is the sign that the collect went through.
        waitForIcon(icon, R.mipmap.love_icon);
        ListView collected = myCollectedActivities();
        assertEquals(1, collected.getAdapter().getCount());
        MyCollBean.MyCollErrors.CollMessAge.CollAct act =
                (MyCollBean.MyCollErrors.CollMessAge.CollAct) collected.getAdapter().getItem(0);
        // The one collected activity is show 3, named by its two bands.
        assertEquals("长城以北 VS 胡同口", act.getName());

        // Subscribing disables the button, relabels it 已预约 and finishes the page.
        click(page, R.id.invite_but);
        waitForToast("预约成功");
        Button subscribe = (Button) page.findViewById(R.id.invite_but);
        assertEquals("已预约", subscribe.getText().toString());
        assertFalse(subscribe.isEnabled());
        assertTrue(page.isFinishing());
        boolean stored = false;
        // Any entry of the server's activity invitations with id "3" sets stored; |= keeps a match
        // once it is found.
        for (JsonElement e : myInvitation().getAsJsonArray("activity")) {
            stored |= e.getAsJsonObject().get("id").getAsString().equals("3");
        }
        assertTrue(stored);

        // opened again: subscribed and collected; a second tap on the icon uncollects
        Pkdetails again = openPk("3");
        assertEquals("已预约", ((Button) again.findViewById(R.id.invite_but)).getText().toString());
        assertFalse(again.findViewById(R.id.invite_but).isEnabled());
        ImageView againIcon = (ImageView) again.findViewById(R.id.sc_img);
        waitForIcon(againIcon, R.mipmap.love_icon);
        click(again, R.id.sc_img);
        // nav_collect is the uncollected icon, and the collection list then holds no activity.
        waitForIcon(againIcon, R.mipmap.nav_collect);
        assertEquals(0, myCollectedActivities().getAdapter().getCount());
    }

    @Test
    public void pkPageThatFailsToLoad() {
        Pkdetails page = startOffline(Pkdetails.class, intentFor(Pkdetails.class).putExtra("actId", "1"));
        assertFailedToLoad(page);
        // with no show loaded, the collect icon does nothing
        click(page, R.id.sc_img);
        assertFalse(page.isFinishing());
    }
}
