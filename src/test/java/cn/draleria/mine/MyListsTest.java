/*
 * Builds up a user's collections, follows and reservations through the detail pages, then checks
 * that the Mine tab's three list screens show them. Helpers build a screen and poll until its
 * progress_rela overlay is gone, tap a page's heart and read back which mipmap it was drawn from,
 * and make the intents from which the detail pages take their ids. Each test registers its own
 * number first, so its lists start empty. It then stores items, opens a list screen from the tab,
 * waits for its pager's fragments, checks the rows and taps them into the detail pages. The paged
 * screens are also recreated to check that restored fragments keep their lists. Offline and
 * new-user tests cover the failure and empty states.
 */
package cn.draleria.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.CustAboutAdapter;
import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.model.bean.other.OtherAboutBean;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.activity.mineactivity.MainActivity;
import cn.draleria.view.fragment.fragmentview.mineview.AttentionActivity;
import cn.draleria.view.fragment.fragmentview.mineview.CollectionActivity;
import cn.draleria.view.fragment.fragmentview.mineview.about.AboutSiteResonActivity;
import cn.draleria.view.fragment.fragmentview.mineview.about.MyAboutActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AboutReponseActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My collections, my follows and my reservations, with what the user stored through the detail pages. */
public class MyListsTest extends MineBase {

    /** Builds a screen and waits until it has loaded. */
    static <T extends Activity> T loaded(Class<T> cls, Intent intent) {
        // Runs the whole setup lifecycle with the given intent, then waits through the overload
        // below.
        return loaded(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /**
     * progress_rela covers a screen while it loads, and GONE means its data is shown. The same
     * instance is returned so calls can be chained.
     */
    static <T extends Activity> T loaded(final T screen) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.progress_rela).getVisibility() == View.GONE;
            }
        });
        return screen;
    }

    /** The page the activity opened last, loaded. */
    static <T extends Activity> T openedLoaded(Activity from, Class<T> cls) {
        // Checks the class of the intent the screen started last, then builds and waits for that
        // page.
        return loaded(cls, nextIntent(from, cls));
    }

    /**
     * Detail pages put their header as item 0 of bands_listview. This builds that view afresh with
     * no convertView and reads one TextView, so the check doesn't depend on the list's layout
     * pass.
     */
    static String headerText(Activity page, int id) {
        ListView list = (ListView) page.findViewById(R.id.bands_listview);
        return text(list.getAdapter().getView(0, null, list), id);
    }

    /**
     * Reads the resource id the heart's drawable was created from, via the Robolectric shadow. The
     * tests expect love_icon for stored and nav_collect for not stored.
     */
    static int icon(Activity page, int heartId) {
        return shadowOf(((ImageView) page.findViewById(heartId)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the heart of a loaded detail page once it shows the saved state; returns the new state. */
    static int toggle(Activity page, int heartId) {
        // settle first, so the heart shows the state loaded from the server and the tap starts
        // from that state rather than the initial icon.
        settle();
        int before = icon(page, heartId);
        page.findViewById(heartId).performClick();
        // Lets the server's reply land, so the icon compared is the one after the request.
        settle();
        assertNotEquals(before, icon(page, heartId));
        return icon(page, heartId);
    }

    /**
     * A show's page reads its id from actId.
     */
    static Intent actPage(String id) {
        return new Intent().putExtra("actId", id);
    }

    /**
     * A venue's page reads its id from addressID; addType ticket is the other extra it is opened
     * with here.
     */
    static Intent sitePage(String id) {
        return new Intent().putExtra("addressID", id).putExtra("addType", "ticket");
    }

    /**
     * A band's page reads its id from bandsId.
     */
    static Intent bandPage(String id) {
        return new Intent().putExtra("bandsId", id);
    }

    static ListView list(View page, int id) {
        return (ListView) page.findViewById(id);
    }

    @Test
    public void myCollections() {
        AccountJobsTest.registerAndLogin("13400000021");
        // Each toggle starts from not collected, so love_icon means show 3 and venue 4 are now
        // collected.
        assertEquals(R.mipmap.love_icon, toggle(loaded(Pkdetails.class, actPage("3")), R.id.sc_img));
        assertEquals(R.mipmap.love_icon, toggle(loaded(AddDetailsActivity.class, sitePage("4")), R.id.scimg));
        // Collected, then taken back on the venue's page opened again.
        assertEquals(R.mipmap.love_icon, toggle(loaded(AddDetailsActivity.class, sitePage("5")), R.id.scimg));
        // Venue 5 is collected, then uncollected on a freshly built page. Only venue 4 should
        // reach the list.
        assertEquals(R.mipmap.nav_collect, toggle(loaded(AddDetailsActivity.class, sitePage("5")), R.id.scimg));

        MainActivity main = mineTab().get();
        click(main, R.id.myshouc_rela);
        // The controller is kept so the screen can be recreated at the end.
        ActivityController<CollectionActivity> c = nextController(main, CollectionActivity.class);
        CollectionActivity coll = c.get();
        ViewPager pager = (ViewPager) coll.findViewById(R.id.collection_vp);
        // Two pages: collected shows and collected venues.
        waitForPages(pager, 2);
        ListView acts = list(page(pager, 0), R.id.coll_act_listview);
        assertEquals(1, acts.getAdapter().getCount());
        View row = acts.getAdapter().getView(0, null, acts);
        assertEquals("长城以北 VS 胡同口", text(row, R.id.the_bandsname));
        assertEquals("地点： 海河音乐厅", text(row, R.id.the_bandsadd));
        tapRow(acts, 0);
        // The row opens the show's page, and its header time must match show 3.
        assertEquals("演出时间： 2025-07-19 19:30", headerText(openedLoaded(coll, Pkdetails.class), R.id.yc_time));

        click(coll, R.id.about_act_rela);
        assertEquals(1, pager.getCurrentItem());
        ListView sites = list(page(pager, 1), R.id.coll_act_listview);
        // Only venue 4, because venue 5 was taken back.
        assertEquals(1, sites.getAdapter().getCount());
        row = sites.getAdapter().getView(0, null, sites);
        assertEquals("外滩仓库", text(row, R.id.add_name));
        assertEquals("可容纳：600人", text(row, R.id.add_num));
        tapRow(sites, 0);
        assertEquals("外滩仓库", headerText(openedLoaded(coll, AddDetailsActivity.class), R.id.bands_names));

        // Brought back after the system ended the app: the pages the system restores keep their lists.
        settle();
        // The pager must be looked up again on the activity recreate returns, since the old view
        // tree belongs to the destroyed one.
        pager = (ViewPager) recreate(c).findViewById(R.id.collection_vp);
        waitForPages(pager, 2);
        // One collected show on page 0 and venue 4 on page 1 must survive the restore.
        assertEquals(1, list(shownPage(pager, 0), R.id.coll_act_listview).getAdapter().getCount());
        sites = list(shownPage(pager, 1), R.id.coll_act_listview);
        assertEquals("外滩仓库", text(sites.getAdapter().getView(0, null, sites), R.id.add_name));
    }

    @Test
    public void myFollows() {
        AccountJobsTest.registerAndLogin("13400000022");
        // Band 9 starts out not followed, so love_icon means it is now followed.
        assertEquals(R.mipmap.love_icon, toggle(loaded(BandsDetails.class, bandPage("9")), R.id.scimg));

        MainActivity main = mineTab().get();
        click(main, R.id.myguanz_rela);
        ActivityController<AttentionActivity> c = nextController(main, AttentionActivity.class);
        // The follows screen has a progress overlay like a detail page, so loaded can wait on it.
        AttentionActivity follows = loaded(c.get());
        // Found through the decor view, the same tree findViewById searches.
        ListView bands = list(follows.getWindow().getDecorView(), R.id.myattention_listview);
        assertEquals(1, bands.getAdapter().getCount());
        assertEquals("黄浦潮", text(bands.getAdapter().getView(0, null, bands), R.id.select_name));
        assertEquals(View.GONE, follows.findViewById(R.id.no_data_tv).getVisibility());
        tapRow(bands, 0);

        // Unfollowed on the band's page: back on the list it is gone.
        c.pause().stop();
        BandsDetails band = openedLoaded(follows, BandsDetails.class);
        assertEquals("黄浦潮", headerText(band, R.id.bands_names));
        // nav_collect means the band is no longer followed.
        assertEquals(R.mipmap.nav_collect, toggle(band, R.id.scimg));
        // Restarting the follows screen makes it reload its list from the server.
        c.restart().resume();
        settle();
        // The ListView taken before the restart is checked, so the reload must refresh this
        // screen's own view.
        assertEquals(0, bands.getAdapter().getCount());
        assertEquals("暂无关注", ((TextView) follows.findViewById(R.id.no_data_tv)).getText().toString());
        assertEquals(View.VISIBLE, follows.findViewById(R.id.no_data_tv).getVisibility());
    }

    /** Invites a band to a venue with these songs, on the venue's page as the band's invitation reaches it. */
    static void invite(String team, String bandName, String site, String songsJson) {
        // Gson turns the JSON array into BandsSongs. They are copied into an ArrayList, which is
        // Serializable, for the musicID extra; "[]" gives an empty list.
        List<BandsSongs> songs = new ArrayList<>();
        for (BandsSongs s : new Gson().fromJson(songsJson, BandsSongs[].class)) {
            songs.add(s);
        }
        Intent intent = new Intent().putExtra("addressID", site).putExtra("teamID", team)
                .putExtra("bandsName", bandName).putExtra("musicID", (Serializable) songs);
        // Opened with a team, a band name and songs, the venue page acts as the band's invitation
        // to that venue.
        AddDetailsActivity page = loaded(AddDetailsActivity.class, intent);
        click(page, R.id.invite_but);
        // invite_but changing to 已预约 marks the reservation as stored; the page then starts
        // AboutReponseActivity, checked below.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已预约".equals(((TextView) page.findViewById(R.id.invite_but)).getText().toString());
            }
        });
        nextIntent(page, AboutReponseActivity.class);
    }

    @Test
    public void myReservations() {
        AccountJobsTest.registerAndLogin("13400000023");
        // Band 1, 铁轨, goes to venue 4 with one song and band 2, 北风, to venue 6 with none. This
        // gives the two band rows and the two venue rows checked later.
        invite("1", "铁轨", "4", "[{\"id\":\"1\",\"name\":\"开往北方\",\"style\":\"摇滚\",\"originated\":\"1\"}]");
        invite("2", "北风", "6", "[]");
        // Show 5 is reserved from its own page.
        Pkdetails show = loaded(Pkdetails.class, actPage("5"));
        click(show, R.id.invite_but);
        waitForToast("预约成功");
        // A custom show, as the custom show screen sends it.
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // team_id, site_id and song are comma-joined lists of ids, two of each. The custom row
        // below names two bands and two venues.
        params.add(new OkHttpUtils.Param("team_id", "3,4"));
        params.add(new OkHttpUtils.Param("site_id", "1,2"));
        params.add(new OkHttpUtils.Param("song", "7,10"));
        params.add(new OkHttpUtils.Param("music", "1"));
        // A one-element array lets the anonymous callback store the reply in a local the test can
        // read.
        final String[] reply = new String[1];
        // Posted straight through OkHttpUtils with the stored token after Bearer, as the custom
        // show screen would send it.
        OkHttpUtils.post("http://203.0.113.71/v1/api/activities/diy", new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, params, "Bearer" + UserUtils.getUserToken(show));
        // onFailure does nothing, so after a failed post reply stays null and this condition never
        // holds.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null && reply[0].contains("200 success");
            }
        });

        MainActivity main = mineTab().get();
        click(main, R.id.myyuy_rela);
        ActivityController<MyAboutActivity> c = nextController(main, MyAboutActivity.class);
        MyAboutActivity about = c.get();
        ViewPager pager = (ViewPager) about.findViewById(R.id.about_vp);
        // Four pages: bands, shows, venues and custom shows.
        waitForPages(pager, 4);

        ListView bands = list(page(pager, 0), R.id.about_bands_listview);
        // Two band reservations, from the two invitations above.
        assertEquals(2, bands.getAdapter().getCount());
        assertEquals("铁轨", text(bands.getAdapter().getView(0, null, bands), R.id.select_name));
        tapRow(bands, 0);
        assertEquals("铁轨", headerText(openedLoaded(about, BandsDetails.class), R.id.bands_names));

        click(about, R.id.about_act_rela);
        ListView acts = list(page(pager, 1), R.id.about_act_listview);
        assertEquals(1, acts.getAdapter().getCount());
        // A row names the show's two bands.
        assertEquals("黄浦潮 VS 梧桐", text(acts.getAdapter().getView(0, null, acts), R.id.the_bandsname));
        tapRow(acts, 0);
        assertEquals("演出地点： 外滩仓库", headerText(openedLoaded(about, Pkdetails.class), R.id.yc_address));

        click(about, R.id.about_add_rela);
        ListView sites = list(page(pager, 2), R.id.about_act_listview);
        // Two venue reservations, 外滩仓库 first.
        assertEquals(2, sites.getAdapter().getCount());
        View row = sites.getAdapter().getView(0, null, sites);
        assertEquals("外滩仓库", text(row, R.id.add_name));
        // On a venue row, add_add holds the band that was invited there.
        assertEquals("铁轨", text(row, R.id.add_add));
        tapRow(sites, 0);
        AboutSiteResonActivity venue = next(about, AboutSiteResonActivity.class);
        assertEquals("乐队名称：铁轨", text(venue.getWindow().getDecorView(), R.id.band_name));
        assertEquals("场地名称：外滩仓库", text(venue.getWindow().getDecorView(), R.id.site_name));
        assertEquals("详细地址：上海市黄浦区中山东二路9号", text(venue.getWindow().getDecorView(), R.id.add_ress));
        ListView songs = (ListView) venue.findViewById(R.id.site_listview);
        assertEquals(View.VISIBLE, songs.getVisibility());
        assertEquals(1, songs.getAdapter().getCount());
        // Each song is shown as its number, then its name with its style in full-width brackets.
        assertEquals("1. 开往北方（摇滚）", text(songs.getAdapter().getView(0, null, songs), R.id.music_item_tv));
        // Without songs the list is hidden.
        tapRow(sites, 1);
        // Row 1 is venue 6, invited with an empty song list.
        AboutSiteResonActivity bare = next(about, AboutSiteResonActivity.class);
        assertEquals("场地名称：珠江码头", text(bare.getWindow().getDecorView(), R.id.site_name));
        assertEquals(View.GONE, bare.findViewById(R.id.site_listview).getVisibility());

        click(about, R.id.about_add_cust);
        ListView custom = list(page(pager, 3), R.id.about_cust_listview);
        assertEquals(1, custom.getAdapter().getCount());
        row = custom.getAdapter().getView(0, null, custom);
        assertEquals("霓虹少年", text(row, R.id.bands_one));
        assertEquals("白噪音", text(row, R.id.bands_two));
        // A custom show's venues are joined with a full-width comma after 场地：.
        assertEquals("场地：北城现场，胡同小剧场", text(row, R.id.cust_site));
        // that row recycled for a show of one band and no venue keeps none of the first's
        OtherAboutBean.OtherAboutError.OtherMessAge.OtherDiyAct oneBand = new Gson().fromJson(
                "{teams:[{name:'铁轨'}],sites:[]}", OtherAboutBean.OtherAboutError.OtherMessAge.OtherDiyAct.class);
        // Passing row as convertView makes the adapter rebind the used view. The empty texts
        // expected below show that bands_one, bands_two and cust_site are all reset, even for a
        // show with one team and no sites.
        new CustAboutAdapter(about, Collections.singletonList(oneBand)).getView(0, row, custom);
        assertEquals("", text(row, R.id.bands_one));
        assertEquals("", text(row, R.id.bands_two));
        assertEquals("", text(row, R.id.cust_site));

        // Brought back after the system ended the app: the pages the system restores keep their lists.
        settle();
        // As with collections, the pager is looked up again on the recreated activity.
        pager = (ViewPager) recreate(c).findViewById(R.id.about_vp);
        waitForPages(pager, 4);
        // All four restored pages must keep the counts seen before: 2, 1, 2 and 1.
        assertEquals(2, list(shownPage(pager, 0), R.id.about_bands_listview).getAdapter().getCount());
        assertEquals(1, list(shownPage(pager, 1), R.id.about_act_listview).getAdapter().getCount());
        assertEquals(2, list(shownPage(pager, 2), R.id.about_act_listview).getAdapter().getCount());
        assertEquals(1, list(shownPage(pager, 3), R.id.about_cust_listview).getAdapter().getCount());
    }

    @Test
    public void listsWithoutTheServer() {
        AccountJobsTest.registerAndLogin("13400000025");
        // A raw Class array is used because Java can't create an array of a generic Class type.
        for (Class<? extends Activity> screen : new Class[] {CollectionActivity.class, AttentionActivity.class, MyAboutActivity.class}) {
            // Each of the three list screens is started with the server cut off and must end in
            // its failure state.
            assertFailedToLoad(startOffline(screen, new Intent()));
        }
    }

    @Test
    public void emptyListsOfANewUser() {
        // A fresh number, so every list starts empty.
        AccountJobsTest.registerAndLogin("13400000024");
        MainActivity main = mineTab().get();
        click(main, R.id.myshouc_rela);
        CollectionActivity coll = next(main, CollectionActivity.class);
        ViewPager pager = (ViewPager) coll.findViewById(R.id.collection_vp);
        waitForPages(pager, 2);
        // page switches the pager to the index before reading the fragment's view, so each empty
        // text comes from its own page.
        assertEquals("暂无收藏的活动", text(page(pager, 0), R.id.no_data_tv));
        assertEquals("暂无收藏的场地", text(page(pager, 1), R.id.no_data_tv));
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.no_data_tv).getVisibility());

        click(main, R.id.myguanz_rela);
        // The follows screen reaches its loaded state before the no-data text is read.
        AttentionActivity follows = loaded(next(main, AttentionActivity.class));
        assertEquals("暂无关注", text(follows.getWindow().getDecorView(), R.id.no_data_tv));
        assertEquals(View.VISIBLE, follows.findViewById(R.id.no_data_tv).getVisibility());

        click(main, R.id.myyuy_rela);
        MyAboutActivity about = next(main, MyAboutActivity.class);
        pager = (ViewPager) about.findViewById(R.id.about_vp);
        waitForPages(pager, 4);
        assertEquals("暂无预约的乐队", text(page(pager, 0), R.id.no_data_tv));
        assertEquals("暂无预约的活动", text(page(pager, 1), R.id.no_data_tv));
        assertEquals("暂无预约的场地", text(page(pager, 2), R.id.no_data_tv));
        // The custom-show page is checked by an empty adapter rather than by a no-data text.
        assertEquals(0, list(page(pager, 3), R.id.about_cust_listview).getAdapter().getCount());
    }
}
