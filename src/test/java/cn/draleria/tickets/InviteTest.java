/*
 * Exercises both invitation flows end to end against the test server. In the first, a venue's page
 * leads to its zone's bands, then a band and its songs. In the second, a band's page leads to its
 * songs, then its zone's venues, then one venue's page. Each flow waits for the result page to be
 * started, then reads the user's reservations screen to confirm the venue/band pair was recorded.
 * Each test logs in its own fresh user, so reservations made by other tests never appear. Smaller
 * tests cover the one-to-six song limit, the skip button, paging of the band grid, the result page
 * started on its own, and load or send failures.
 */
package cn.draleria.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.utils.myview.putorefresh.PullToRefreshGridView;
import cn.draleria.view.fragment.fragmentview.mineview.about.MyAboutActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AboutReponseActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.BandsToAboutMusic;
import cn.draleria.view.fragment.fragmentview.singingview.BandsToAddressActivity;
import cn.draleria.view.fragment.fragmentview.singingview.VeryLineActivity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inviting a band to a venue, from the venue (ticket mode) and from the band (band mode). */
@Config(qualifiers = "h2000dp")
public class InviteTest extends TicketsBase {

    /**
     * A page counts as loaded once its progress overlay is GONE. Every screen that fetches from
     * the server is waited on this way before its views are read.
     */
    private static void waitLoaded(Activity page) {
        waitGone(page.findViewById(R.id.progress_rela));
    }

    /**
     * Starts a band's page directly, with the band id in the bandsId extra as the band grid passes
     * it, and waits for the page to load.
     */
    private static BandsDetails bandPage(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BandsDetails.class);
        BandsDetails page = start(BandsDetails.class, intent.putExtra("bandsId", id));
        waitLoaded(page);
        return page;
    }

    /** Ticks the song boxes at these rows. */
    private static void tick(BandsToAboutMusic songs, int... rows) {
        // Each row is built fresh from the adapter and is never attached to the list. Only the
        // click's effect on the screen's selection matters, since later checks count songs from
        // what the screen sends.
        ListView list = (ListView) songs.findViewById(R.id.about_music_listview);
        for (int row : rows) {
            ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.music_ck)).performClick();
        }
    }

    /** Waits for the reply to the invitation: the result page opens. */
    private static Intent resultOf(final Activity page) {
        // Sending is asynchronous, so the test polls until the page has started some activity. It
        // then asserts that this is the result page and returns its intent.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        return opened(page, AboutReponseActivity.class);
    }

    private static List<BandsSongs> songs(String json) {
        // The fixtures use unquoted keys and single-quoted values, which Gson's default lenient
        // parsing accepts. The array is copied into an ArrayList so callers can add songs to it,
        // which the fixed-size Arrays.asList list would reject.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, BandsSongs[].class)));
    }

    @SuppressWarnings("unchecked")
    private static List<BandsSongs> songsOf(Intent result) {
        // The result page receives the chosen songs as a serializable list under musiclist. The
        // extra comes back untyped, so the cast is unchecked.
        return (List<BandsSongs>) result.getSerializableExtra("musiclist");
    }

    /** My reservations: the venues I invited bands to, as "venue / band" rows. */
    private static String reservations() {
        // Reservations are read from the user's own "about" screen. Its pager holds four pages
        // once loaded, and index 2 lists the venues the user invited bands to.
        MyAboutActivity mine = start(MyAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAboutActivity.class));
        final ViewPager pager = (ViewPager) mine.findViewById(R.id.about_vp);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager's adapter exists only after loading, so the wait checks both that the
                // adapter is set and that it has all four pages.
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 4;
            }
        });
        // Selecting page 2 and idling makes the pager create that fragment, so its getView is not
        // null when read below.
        pager.setCurrentItem(2);
        idle();
        ListView sites = (ListView) ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(2).getView().findViewById(R.id.about_act_listview);
        StringBuilder out = new StringBuilder();
        // Each row becomes "name/address;" from the add_name and add_add views, and the rows are
        // joined in list order. For example, one reservation at 外滩仓库 with band 梧桐 reads
        // "外滩仓库/梧桐;".
        for (int i = 0; i < sites.getAdapter().getCount(); i++) {
            View row = sites.getAdapter().getView(i, null, sites);
            out.append(text(row, R.id.add_name)).append('/').append(text(row, R.id.add_add)).append(';');
        }
        return out.toString();
    }

    @Test
    public void inviteBandFromVenue() {
        // The four digits complete a number unique to this test, so its reservations start empty.
        logIn("0201");
        AddDetailsActivity venue = VenuesTest.venuePage("4");
        // From a venue, invite opens the band grid for the venue's zone. The venue's page passes
        // the zone as zoneID, which is 2 for venue 4.
        click(venue, R.id.invite_but);
        Intent toBands = opened(venue, VeryLineActivity.class);
        assertEquals("2", toBands.getStringExtra("zoneID"));

        // the bands of the venue's zone
        VeryLineActivity bands = start(VeryLineActivity.class, toBands);
        waitLoaded(bands);
        GridView grid = ((PullToRefreshGridView) bands.findViewById(R.id.verygridview)).getRefreshableView();
        // Zone 2 has four bands. The tile at index 1 is 梧桐, and tapping its image, not the tile
        // itself, opens band 10.
        assertEquals(4, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(1, null, grid);
        assertEquals("梧桐", text(tile, R.id.bands_name));
        tile.findViewById(R.id.bans_im).performClick();
        Intent toBand = opened(bands, BandsDetails.class);
        assertEquals("10", toBand.getStringExtra("bandsId"));

        BandsDetails band = start(BandsDetails.class, toBand);
        waitLoaded(band);
        // Reached from a venue, the band page's invite button goes to its song list, which follow
        // starts.
        click(band, R.id.invite_but);
        BandsToAboutMusic songs = follow(band, BandsToAboutMusic.class);
        ListView list = (ListView) songs.findViewById(R.id.about_music_listview);
        assertEquals(3, list.getAdapter().getCount());
        // Ticks rows 0 and 2 of the three songs, so two songs travel to the result page.
        tick(songs, 0, 2);
        click(songs, R.id.setinvite_but);
        // Because the venue was picked first, sending happens from the song list itself, and the
        // result page follows it directly.
        Intent result = resultOf(songs);
        assertEquals("梧桐", result.getStringExtra("bandsName"));
        assertEquals("外滩仓库", result.getStringExtra("siteName"));
        assertEquals(2, songsOf(result).size());
        // Once sent, the button reads as reserved and is disabled, so this screen cannot send the
        // invitation a second time.
        assertEquals("已预约", ((Button) songs.findViewById(R.id.setinvite_but)).getText().toString());
        assertFalse(songs.findViewById(R.id.setinvite_but).isEnabled());

        assertEquals("外滩仓库/梧桐;", reservations());
        // the band's page now knows it is invited
        assertFalse(bandPage("10").findViewById(R.id.invite_but).isEnabled());
    }

    @Test
    public void inviteBandWithSongsToVenue() {
        logIn("0202");
        BandsDetails band = bandPage("1");
        click(band, R.id.invite_but);
        // In band-first order, the band page finishes itself as it moves on to the song list.
        assertTrue(band.isFinishing());
        BandsToAboutMusic songs = follow(band, BandsToAboutMusic.class);
        ListView list = (ListView) songs.findViewById(R.id.about_music_listview);
        // Row 2 shows its song labelled as a cover in the team column.
        assertEquals("翻唱", text(list.getAdapter().getView(2, null, list), R.id.musicbyteam));
        // Ticks rows 1 and 2. The result later lists those two songs in row order.
        tick(songs, 1, 2);
        click(songs, R.id.setinvite_but);

        // the venues of the band's zone
        Intent toVenues = opened(songs, BandsToAddressActivity.class);
        assertEquals("1", toVenues.getStringExtra("zoneID"));
        BandsToAddressActivity venues = start(BandsToAddressActivity.class, toVenues);
        waitLoaded(venues);
        ListView sites = (ListView) venues.findViewById(R.id.address_listview);
        assertEquals(3, sites.getAdapter().getCount());
        assertEquals("胡同小剧场", text(sites.getAdapter().getView(1, null, sites), R.id.add_name));
        // Tapping venue row 1 opens that venue's page and finishes the venue list.
        tapRow(sites, 1);
        assertTrue(venues.isFinishing());

        // sent from the venue's page
        AddDetailsActivity venue = follow(venues, AddDetailsActivity.class);
        waitLoaded(venue);
        // This venue page carries no addType extra, unlike venue pages opened from the tickets
        // tab, which carry "ticket".
        assertNull(venue.getIntent().getStringExtra("addType"));
        // Here the invitation is sent from the venue's page, using the band and song choice
        // carried along from the earlier screens.
        click(venue, R.id.invite_but);
        Intent result = resultOf(venue);
        assertEquals("铁轨", result.getStringExtra("bandsName"));
        assertEquals("胡同小剧场", result.getStringExtra("siteName"));
        List<BandsSongs> chosen = songsOf(result);
        assertEquals(2, chosen.size());
        // The chosen songs keep the order of the rows they were ticked from: row 1, then row 2.
        assertEquals("铁轨上的月光", chosen.get(0).getName());
        assertEquals("老站台", chosen.get(1).getName());
        assertEquals("已预约", ((Button) venue.findViewById(R.id.invite_but)).getText().toString());

        assertEquals("胡同小剧场/铁轨;", reservations());
    }

    @Test
    public void skipGoesOnWithNoSongs() {
        logIn("0203");
        BandsDetails band = bandPage("13");
        click(band, R.id.invite_but);
        BandsToAboutMusic songs = follow(band, BandsToAboutMusic.class);
        // The go button skips choosing songs and moves straight on to the venue list.
        click(songs, R.id.go_but);
        BandsToAddressActivity venues = follow(songs, BandsToAddressActivity.class);
        waitLoaded(venues);
        ListView sites = (ListView) venues.findViewById(R.id.address_listview);
        // Band 13's zone has two venues, and row 0 is the first of them.
        assertEquals(2, sites.getAdapter().getCount());
        tapRow(sites, 0);
        AddDetailsActivity venue = follow(venues, AddDetailsActivity.class);
        waitLoaded(venue);
        click(venue, R.id.invite_but);
        Intent result = resultOf(venue);
        assertEquals("椰林", result.getStringExtra("bandsName"));
        assertEquals("珠江码头", result.getStringExtra("siteName"));
        // The song list still arrives, but empty, so its size is 0 rather than the extra being
        // absent.
        assertEquals(0, songsOf(result).size());
        assertEquals("珠江码头/椰林;", reservations());
    }

    @Test
    public void songChoiceNeedsOneToSix() {
        logIn("0204");
        BandsDetails band = bandPage("5");
        click(band, R.id.invite_but);
        // The intent is read and altered before the song list is started, so the screen is built
        // from the altered band.
        Intent toSongs = opened(band, BandsToAboutMusic.class);
        // the band as its page sent it, with four more songs of its own kind: seven in all
        BandsMessAge sent = (BandsMessAge) toSongs.getSerializableExtra("bandsMusic");
        // Band 5's page sent three songs. The four appended here make seven rows, one more than
        // the six allowed.
        sent.getSongs().addAll(songs("[{id:'91',name:'a',style:'x',originated:'1'},{id:'92',name:'b',style:'x',"
                + "originated:'1'},{id:'93',name:'c',style:'x',originated:'1'},{id:'94',name:'d',style:'x',originated:'0'}]"));
        BandsToAboutMusic songs = start(BandsToAboutMusic.class, toSongs);

        // With nothing ticked, sending shows the at-least-one toast and starts nothing.
        click(songs, R.id.setinvite_but);
        assertEquals("至少选择1首歌曲", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(songs).getNextStartedActivity());

        // Six ticks reach the limit, and the seventh box goes over it, so sending is refused with
        // the at-most-six toast and nothing starts.
        tick(songs, 0, 1, 2, 3, 4, 5);
        ListView list = (ListView) songs.findViewById(R.id.about_music_listview);
        CheckBox seventh = (CheckBox) list.getAdapter().getView(6, null, list).findViewById(R.id.music_ck);
        seventh.performClick();
        click(songs, R.id.setinvite_but);
        assertEquals("最多只能选择6首歌曲", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(songs).getNextStartedActivity());

        // rows built again (scrolled away and back) keep the choice as it was
        for (int i = 0; i < 7; i++) {
            // Rebuilding all seven rows must not reset or flip any box. Clicking the kept seventh
            // box again then unticks it, leaving exactly six.
            list.getAdapter().getView(i, null, list);
        }
        seventh.performClick();
        click(songs, R.id.setinvite_but);
        Intent toVenues = opened(songs, BandsToAddressActivity.class);
        // The six chosen song ids are passed on to the venue list under musicID.
        assertEquals(6, ((List<?>) toVenues.getSerializableExtra("musicID")).size());
    }

    @Test
    public void resultPageShowsBandVenueSongsAndCloses() {
        // Builds the result page's extras by hand, so this test needs no server or login.
        List<BandsSongs> chosen = songs("[{id:'28',name:'梧桐叶',style:'民谣',originated:'1'},"
                + "{id:'30',name:'旧时光',style:'民谣',originated:'0'}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutReponseActivity.class)
                .putExtra("bandsName", "梧桐").putExtra("siteName", "外滩仓库")
                .putExtra("musiclist", (Serializable) chosen);
        AboutReponseActivity result = start(AboutReponseActivity.class, intent);
        assertEquals("预约结果", text(result.getWindow().getDecorView(), R.id.my_tv));
        assertEquals("乐队：梧桐", text(result.getWindow().getDecorView(), R.id.bands_name));
        assertEquals("场地：外滩仓库", text(result.getWindow().getDecorView(), R.id.site_name));
        ListView list = (ListView) result.findViewById(R.id.about_resp_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Rows number songs from 1 and add the style in full-width brackets. The second song, 旧时光
        // of style 民谣, therefore reads "2. 旧时光（民谣）".
        assertEquals("2. 旧时光（民谣）", text(list.getAdapter().getView(1, null, list), R.id.music_item_tv));
        // The confirm button only closes the page.
        click(result, R.id.qr_but);
        assertTrue(result.isFinishing());
    }

    @Test
    public void venueBandsPageOnKeepingTheZone() {
        logIn("0205");
        // Venue 2's zone fills the first grid page with six bands.
        AddDetailsActivity venue = VenuesTest.venuePage("2");
        click(venue, R.id.invite_but);
        final VeryLineActivity bands = follow(venue, VeryLineActivity.class);
        waitLoaded(bands);
        final PullToRefreshGridView pull = (PullToRefreshGridView) bands.findViewById(R.id.verygridview);
        final GridView grid = pull.getRefreshableView();
        assertEquals(6, grid.getAdapter().getCount());
        // Pulling up fetches the next page: two more bands, for eight in total, with 旧电台 last.
        pullUp(pull);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 8;
            }
        });
        assertEquals("旧电台", text(grid.getAdapter().getView(7, null, grid), R.id.bands_name));
        // A second pull finds no more bands. It shows the no-more toast and leaves the count at
        // eight.
        pullUp(pull);
        waitForToast("暂无更多乐队");
        assertEquals(8, grid.getAdapter().getCount());
    }

    @Test
    public void failedLoadsAndInvitationSaySo() {
        Intent bands = new Intent(RuntimeEnvironment.getApplication(), VeryLineActivity.class);
        // Both list screens, started offline, must show their failed-to-load state. The venue list
        // is given zoneType site.
        assertFailedToLoad(startOffline(VeryLineActivity.class, bands));
        Intent venues = new Intent(RuntimeEnvironment.getApplication(), BandsToAddressActivity.class);
        assertFailedToLoad(startOffline(BandsToAddressActivity.class, venues.putExtra("zoneType", "site")));

        // a venue page that could not load: collect and invite do nothing
        Intent venue = new Intent(RuntimeEnvironment.getApplication(), AddDetailsActivity.class)
                .putExtra("addressID", "1").putExtra("teamID", "1").putExtra("bandsName", "铁轨")
                .putExtra("musicID", (Serializable) songs("[]"));
        // Started offline, the venue page has no data, so the collect and invite taps start
        // nothing.
        AddDetailsActivity empty = startOffline(AddDetailsActivity.class, venue);
        click(empty, R.id.scimg);
        click(empty, R.id.invite_but);
        assertNull(shadowOf(empty).getNextStartedActivity());

        // an invitation that cannot be sent takes its spinner down and says so
        AddDetailsActivity page = start(AddDetailsActivity.class, venue);
        waitLoaded(page);
        // Resetting the toasts means the check below can only see a toast raised by this failed
        // send.
        ShadowToast.reset();
        serverReachable(false);
        try {
            click(page, R.id.invite_but);
            // settle lets the failed request and its callbacks finish before the finally block
            // restores the server.
            settle();
        } finally {
            serverReachable(true);
        }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // The progress dialog shown while sending must be dismissed once the send fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
