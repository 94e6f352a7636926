/*
 * Builds custom shows through CustomizeActivity, whose list rows hold the two band pickers (row
 * 0), the members of both bands (row 1), the venue grid (row 3) and the three song choices (rows 4
 * to 6). Every picker follows one path: a helper taps the row, takes the request from
 * getNextStartedActivityForResult, starts the picker with that intent and makes a choice, and then
 * returnTo hands the picker's result back through receiveResult. The song rows are not selectable
 * until bands are picked, so tests pick bands and venues first and call waitForSongs before
 * chooseSongs. Submitted shows are checked against the server through myInvitation, reading the
 * last entry of activity_diy.
 */
package cn.draleria.bands;

import static cn.draleria.bands.BandPageTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.view.fragment.fragmentview.mineview.about.MyAboutActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsToAddressActivity;
import cn.draleria.view.fragment.fragmentview.singingview.CustomizeActivity;
import cn.draleria.view.fragment.fragmentview.singingview.MusicListActivity;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.SeclectBandsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Putting a custom show together: bands, venues, songs, and submitting it. */
public class CustomShowTest extends BandsTestBase {

    private static CustomizeActivity openCustom() {
        return start(CustomizeActivity.class, intentFor(CustomizeActivity.class));
    }

    /** The custom screen's list row at position i. */
    private static View row(CustomizeActivity custom, int i) {
        // Idles the main looper first so pending binds and layout have run before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) custom.findViewById(R.id.cust_listview);
        // getChildAt counts only visible children, so the first visible position is subtracted;
        // with position 2 at the top, row 4 is child 2.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** Hands the result of a screen opened for result back to the custom screen. */
    private static void returnTo(CustomizeActivity custom, ShadowActivity.IntentForResult request, Activity picker) {
        // The picker must have finished itself, having set its result, before that result is
        // handed back.
        assertTrue(picker.isFinishing());
        // The original request intent goes back with the picker's code and data, as the system
        // would deliver them to onActivityResult.
        shadowOf(custom).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idles so any work the custom screen posts on receiving the result runs before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters a query in a search box and presses enter, as the keyboard does. */
    private static void search(Activity screen, String query) {
        EditText box = (EditText) screen.findViewById(R.id.srcch_bands);
        box.setText(query);
        // Only the key-down of enter is sent, and the screens search on that event.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static ListView bandList(final SeclectBandsActivity picker, final int rows) {
        final ListView list = (ListView) picker.findViewById(R.id.bandslist_listview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the list to be visible with exactly rows items, so a search result has
                // replaced the earlier list.
                return list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                        && list.getAdapter().getCount() == rows;
            }
        });
        // A final idle lets the list lay out the new rows before any item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Taps band one or two, optionally searches, and picks the band named name. */
    private static void pickBand(CustomizeActivity custom, int which, String query, int rows, String name) {
        row(custom, 0).findViewById(which).performClick();
        ShadowActivity.IntentForResult request = shadowOf(custom).getNextStartedActivityForResult();
        SeclectBandsActivity picker = start(SeclectBandsActivity.class, request.intent);
        // Seventeen bands are listed before any search.
        ListView list = bandList(picker, 17);
        if (query != null) {
            search(picker, query);
            list = bandList(picker, rows);
        }
        int pos = 0;
        // Scans adapter positions for the band name; a name that is not in the list runs past the
        // end and fails with an exception.
        while (!((BandsMessAge) list.getAdapter().getItem(pos)).getName().equals(name)) {
            pos++;
        }
        // The child at pos is clicked as position pos, which assumes the list still shows from its
        // top, as on the tall test screen.
        list.performItemClick(list.getChildAt(pos), pos, pos);
        returnTo(custom, request, picker);
    }

    /** Taps the venue grid's add tile and, when the picker opens, picks the venue at sitePos. */
    private static void addVenue(CustomizeActivity custom, int sitePos) {
        // Row 3 holds the venue grid, whose last tile is the add button.
        GridView grid = (GridView) row(custom, 3).findViewById(R.id.cust_address_gridview);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        ShadowActivity.IntentForResult request = shadowOf(custom).getNextStartedActivityForResult();
        // A negative sitePos expects the tap to open no picker, as happens when the venue limit is
        // reached.
        if (sitePos < 0) {
            assertNull(request);
            return;
        }
        BandsToAddressActivity picker = start(BandsToAddressActivity.class, request.intent);
        // The venue list loads from the server, so the picker's spinner is awaited before picking.
        waitLoaded(picker);
        ListView list = (ListView) picker.findViewById(R.id.address_listview);
        list.performItemClick(list.getChildAt(sitePos), sitePos, sitePos);
        returnTo(custom, request, picker);
    }

    /** Taps band one or two and picks 铁轨 cut to a band of three (the seed bands all have five). */
    private static void pickBandOfThree(CustomizeActivity custom, int which) {
        row(custom, 0).findViewById(which).performClick();
        ShadowActivity.IntentForResult request = shadowOf(custom).getNextStartedActivityForResult();
        SeclectBandsActivity picker = start(SeclectBandsActivity.class, request.intent);
        ListView list = bandList(picker, 17);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Clicks the first band and reads back the BandsMessAge the picker put in its result under
        // bandsData.
        BandsMessAge band = (BandsMessAge) shadowOf(picker).getResultIntent().getSerializableExtra("bandsData");
        // Cuts that band to its first three members before handing it back; the three-name rows
        // the tests then assert show that the custom screen got this changed band.
        band.setMembers(band.getMembers().subList(0, 3));
        returnTo(custom, request, picker);
    }

    private static MusicListActivity openMusic(Intent intent) {
        MusicListActivity music = start(MusicListActivity.class, intent);
        waitLoaded(music);
        return music;
    }

    /** Ticks the rows at the given positions. */
    private static void tick(MusicListActivity music, int... positions) {
        ListView list = (ListView) music.findViewById(R.id.musiclist_listview);
        for (int p : positions) {
            list.getChildAt(p).findViewById(R.id.cust_ck).performClick();
        }
    }

    /** Opens the music list of song row i (4 originals, 5 covers, 6 PK) and chooses the given rows. */
    private static void chooseSongs(CustomizeActivity custom, int i, int... positions) {
        // The rela_select view of song row i opens the music list for that row, for result.
        row(custom, i).findViewById(R.id.rela_select).performClick();
        ShadowActivity.IntentForResult request = shadowOf(custom).getNextStartedActivityForResult();
        MusicListActivity music = openMusic(request.intent);
        tick(music, positions);
        // invite_but on the music list confirms the ticked songs.
        click(music, R.id.invite_but);
        returnTo(custom, request, music);
    }

    private static void waitForSongs(final CustomizeActivity custom) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Row 6's selector turning visible marks that songs can now be chosen.
                return row(custom, 6).findViewById(R.id.rela_select).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static JsonObject lastShow() throws Exception {
        JsonArray shows = myInvitation().getAsJsonArray("activity_diy");
        // The newest show is taken to be the last element; an empty array throws here.
        return shows.get(shows.size() - 1).getAsJsonObject();
    }

    private static String ids(JsonObject show, String key) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < show.getAsJsonArray(key).size(); i++) {
            // Joins the id of each element under key with commas, so teams with ids 5 and 1 give
            // "5,1".
            all.append(i == 0 ? "" : ",").append(show.getAsJsonArray(key).get(i).getAsJsonObject().get("id").getAsString());
        }
        return all.toString();
    }

    @Test
    public void customShowEndToEnd() throws Exception {
        AccountJobsTest.registerAndLogin("13500000021");
        CustomizeActivity custom = openCustom();
        // The search narrows the 17 bands to 2 before band one is chosen by name.
        pickBand(custom, R.id.one_img, "城", 2, "长城以北");
        assertEquals("长城以北", text(row(custom, 0), R.id.bands_one));
        assertEquals("董峰 | |袁野 | |邓刚 | |许亮 | |傅强 | |", rows(row(custom, 1), R.id.pk_one_name));
        pickBand(custom, R.id.two_img, null, 0, "铁轨");
        assertEquals("铁轨", text(row(custom, 0), R.id.bands_two));
        assertEquals("王铮|李涛|赵磊|孙鹏|周宇|", rows(row(custom, 1), R.id.pk_two_name));
        addVenue(custom, 0);
        addVenue(custom, 1);
        // Both bands and the venues are in place, so the test waits for the song rows before
        // choosing.
        waitForSongs(custom);
        assertEquals("原创歌单（选6首）", text(row(custom, 4), R.id.tv_rm));
        chooseSongs(custom, 4, 0, 2);
        chooseSongs(custom, 5, 1);
        // Rows 4 and 5 take two originals and one cover; row 6 takes two PK songs.
        chooseSongs(custom, 6, 0, 3);
        assertEquals("1. 燃烧的旗帜（摇滚）|2. 南方来信（民谣）|", rows(row(custom, 6), R.id.music_name));

        // a submit that fails shows nothing, and the next one sends the same show
        serverReachable(false);
        try {
            click(custom, R.id.invite_but);
            // settle lets the failed request finish before the server is made reachable again.
            settle();
        } finally {
            serverReachable(true);
        }
        assertFalse(custom.isFinishing());
        click(custom, R.id.invite_but);
        waitForToast("提交成功！");
        assertTrue(custom.isFinishing());
        JsonObject show = lastShow();
        // Band one's id is listed first, then band two's.
        assertEquals("5,1", ids(show, "teams"));
        assertEquals("1,2", ids(show, "sites"));
        // song holds the three originals and covers that were chosen, and music holds the two PK
        // songs.
        assertEquals("1,13,15", ids(show, "song"));
        assertEquals("1,4", ids(show, "music"));

        // it shows in my reservations' custom tab
        final MyAboutActivity mine = start(MyAboutActivity.class, intentFor(MyAboutActivity.class));
        waitLoaded(mine);
        // Switches to the custom tab; its list may not exist before this, hence the null check in
        // the wait.
        click(mine, R.id.about_add_cust);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) mine.findViewById(R.id.about_cust_listview);
                return list != null && list.getChildCount() == 1;
            }
        });
        View item = ((ListView) mine.findViewById(R.id.about_cust_listview)).getChildAt(0);
        assertEquals("长城以北", text(item, R.id.bands_one));
        assertEquals("铁轨", text(item, R.id.bands_two));
        assertEquals("场地：北城现场，胡同小剧场", text(item, R.id.cust_site));
    }

    @Test
    public void checksBeforeSubmitting() {
        CustomizeActivity custom = openCustom();
        // no songs to choose from before both bands are picked
        for (int i = 4; i <= 6; i++) {
            assertEquals(View.GONE, row(custom, i).findViewById(R.id.rela_select).getVisibility());
            assertEquals(View.VISIBLE, row(custom, i).findViewById(R.id.songs_rela).getVisibility());
        }
        assertEquals("请先选择乐队", text(row(custom, 4), R.id.text_rele));
        assertEquals("请先选择乐队", text(row(custom, 5), R.id.text_rele));
        click(custom, R.id.invite_but);
        assertEquals("信息未完善！", ShadowToast.getTextOfLatestToast());
        // With only one band picked, the submit below still fails.
        pickBand(custom, R.id.one_img, null, 0, "铁轨");

        // a query with no match, then clearing it lists every band again
        row(custom, 0).findViewById(R.id.two_img).performClick();
        ShadowActivity.IntentForResult request = shadowOf(custom).getNextStartedActivityForResult();
        // The band-two button tells the picker which slot it fills through bandsflag.
        assertEquals("two", request.intent.getStringExtra("bandsflag"));
        SeclectBandsActivity picker = start(SeclectBandsActivity.class, request.intent);
        bandList(picker, 17);
        search(picker, "不存在的乐队");
        bandList(picker, 0);
        assertEquals("暂无搜索结果", text(picker.getWindow().getDecorView(), R.id.no_data_tv));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.no_data_tv).getVisibility());
        ((EditText) picker.findViewById(R.id.srcch_bands)).setText("");
        ListView list = bandList(picker, 17);
        assertEquals(View.GONE, picker.findViewById(R.id.no_data_tv).getVisibility());
        // Position 0 is the same band already picked as band one, which the same-band check below
        // catches.
        list.performItemClick(list.getChildAt(0), 0, 0);
        returnTo(custom, request, picker);

        // Resets the toasts because the same text was shown earlier, so the next assertion proves
        // a new toast appeared.
        ShadowToast.reset();
        click(custom, R.id.invite_but);
        assertEquals("信息未完善！", ShadowToast.getTextOfLatestToast());
        addVenue(custom, 0);
        click(custom, R.id.invite_but);
        // With a venue added, the next check the form fails is the two identical bands.
        assertEquals("不能选择相同的乐队！", ShadowToast.getTextOfLatestToast());
        addVenue(custom, 3);
        addVenue(custom, 5);
        // Three venues plus the add tile make four grid items.
        assertEquals(4, ((GridView) row(custom, 3).findViewById(R.id.cust_address_gridview)).getAdapter().getCount());
        // A fourth venue is refused: no picker opens and a limit toast shows.
        addVenue(custom, -1);
        assertEquals("最多只能选择3个场地", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void musicListLimitsAndSearch() {
        // bandsId lists several band ids separated by commas, and selectMusic chooses the kind of
        // list: pk, yc or fc.
        Intent pk = intentFor(MusicListActivity.class).putExtra("bandsId", "1,2").putExtra("selectMusic", "pk");
        MusicListActivity music = openMusic(pk);
        final ListView list = (ListView) music.findViewById(R.id.musiclist_listview);
        assertEquals(5, list.getAdapter().getCount());
        // Submitting with nothing ticked is rejected.
        click(music, R.id.invite_but);
        assertEquals("您还没有选择歌曲！", ShadowToast.getTextOfLatestToast());
        tick(music, 0, 1, 2);
        click(music, R.id.invite_but);
        // Three ticks exceed the limit of two PK songs, and the screen stays open.
        assertEquals("最多只可以选择2首PK歌曲", ShadowToast.getTextOfLatestToast());
        assertFalse(music.isFinishing());

        search(music, "海");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the filtered list holds one song.
                return list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1;
            }
        });
        assertEquals("1. 无边的海（摇滚）", text(list.getChildAt(0), R.id.music_name));
        assertEquals("老唱片乐队", text(list.getChildAt(0), R.id.bands_ss));
        search(music, "不存在的歌");
        waitForText(music, "暂无搜索结果");
        // A query with no match empties the adapter and shows the no-result text.
        assertEquals(0, list.getAdapter().getCount());

        MusicListActivity originals = openMusic(intentFor(MusicListActivity.class)
                .putExtra("bandsId", "1,2,3,4").putExtra("selectMusic", "yc"));
        // Seven ticks exceed the limit of six originals.
        tick(originals, 0, 1, 2, 3, 4, 5, 6);
        click(originals, R.id.invite_but);
        assertEquals("最多只可以选择6首原创歌曲", ShadowToast.getTextOfLatestToast());
        MusicListActivity covers = openMusic(intentFor(MusicListActivity.class)
                .putExtra("bandsId", "1,2,3").putExtra("selectMusic", "fc"));
        assertEquals("2. 外婆的院子（民谣）", text(((ListView) covers.findViewById(R.id.musiclist_listview)).getChildAt(1), R.id.music_name));
        // Three covers exceed the limit of two.
        tick(covers, 0, 1, 2);
        click(covers, R.id.invite_but);
        assertEquals("最多只可以选择2首翻唱歌曲", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The short screen set on this test replaces the class's tall one, so the list has to recycle
     * rows.
     */
    @Test
    @Config(qualifiers = "h320dp")
    public void tickedSongScrolledAwayAndBackCountsOnce() {
        MusicListActivity music = openMusic(intentFor(MusicListActivity.class)
                .putExtra("bandsId", "1,2,3,4").putExtra("selectMusic", "yc"));
        ListView list = (ListView) music.findViewById(R.id.musiclist_listview);
        // on a short screen the ticked row scrolls out and back in a recycled row
        tick(music, 0);
        // Scrolling one full list height down and back moves the ticked row out of view and
        // rebinds it into a recycled row.
        list.scrollListBy(list.getHeight());
        idle();
        list.scrollListBy(-list.getHeight());
        idle();
        // The rebound row must show its tick again.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cust_ck)).isChecked());
        click(music, R.id.invite_but);
        // The result's list extra holds one song, so the rebind did not add a second tick.
        assertEquals(1, ((List<?>) shadowOf(music).getResultIntent().getSerializableExtra("list")).size());
    }

    @Test
    public void bandOneBesideASmallerBandTwo() {
        CustomizeActivity custom = openCustom();
        // Band two is picked first as a band of three, then band one with five members.
        pickBandOfThree(custom, R.id.two_img);
        pickBand(custom, R.id.one_img, null, 0, "北风");
        assertEquals("陈默 | |林木 | |何川 | |郭然 | |未定 | |", rows(row(custom, 1), R.id.pk_one_name));
        // Band two's column pads its three names with two empty entries to match band one's five
        // rows.
        assertEquals("王铮|李涛|赵磊|||", rows(row(custom, 1), R.id.pk_two_name));
    }

    @Test
    public void smallerBandAndOnePkSong() throws Exception {
        AccountJobsTest.registerAndLogin("13500000022");
        CustomizeActivity custom = openCustom();
        pickBandOfThree(custom, R.id.one_img);
        // Only band one is set so far, so its column shows just three rows.
        assertEquals("王铮 | |李涛 | |赵磊 | |", rows(row(custom, 1), R.id.pk_one_name));
        pickBand(custom, R.id.two_img, null, 0, "北风");
        assertEquals("陈默|林木|何川|郭然|未定|", rows(row(custom, 1), R.id.pk_two_name));
        // Once band two with five members is set, band one's column gains two empty entries.
        assertEquals("王铮 | |李涛 | |赵磊 | |||", rows(row(custom, 1), R.id.pk_one_name));

        addVenue(custom, 2);
        waitForSongs(custom);
        // Only one PK song is chosen, with no originals or covers, and the submit still succeeds.
        chooseSongs(custom, 6, 2);
        click(custom, R.id.invite_but);
        waitForToast("提交成功！");
        JsonObject show = lastShow();
        assertEquals("1,2", ids(show, "teams"));
        assertEquals("3", ids(show, "sites"));
        // Venue position 2 is stored as site id 3, and PK song position 2 as music id 3.
        assertEquals("3", ids(show, "music"));
    }

    @Test
    public void pickersThatFailToLoadSaySo() {
        // Both pickers are opened with the server unreachable, and each must show that it failed
        // to load.
        assertFailedToLoad(startOffline(SeclectBandsActivity.class,
                intentFor(SeclectBandsActivity.class).putExtra("bandsflag", "one")));
        assertFailedToLoad(startOffline(MusicListActivity.class,
                intentFor(MusicListActivity.class).putExtra("bandsId", "1,2").putExtra("selectMusic", "pk")));
    }
}
