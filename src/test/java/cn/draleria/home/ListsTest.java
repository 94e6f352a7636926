/*
 * Exercises the paged grid screens (all activities, all bands in their three entry modes) and the
 * web page screen under Robolectric, with the tall h2000dp qualifier giving enough height that
 * every grid entry is laid out as a child view, which the getChildAt lookups rely on. The grid
 * helper unwraps the pull-to-refresh wrapper, and waitForCount, pullUpTo and failedPullUp build on
 * it so each test can pull a page, wait for the adapter to reach an exact entry count and then
 * read laid-out rows. Each test checks entry order, the end-of-list toast, and the extras carried
 * into the screen a tap opens.
 */
package cn.draleria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.utils.myview.putorefresh.PullToRefreshGridView;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AllActActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.CustomizeActivity;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;
import cn.draleria.view.fragment.fragmentview.singingview.VeryLineActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneMainActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** All activities, all bands in their three modes, and the web page screen. */
@Config(qualifiers = "h2000dp")
public class ListsTest extends HomeTestBase {

    /**
     * The id belongs to the PullToRefreshGridView wrapper; counts and child rows live on the
     * GridView it returns as its refreshable view.
     */
    private static GridView grid(Activity activity) {
        return ((PullToRefreshGridView) activity.findViewById(R.id.verygridview)).getRefreshableView();
    }

    /**
     * getCount reads the adapter's entry count, not the laid-out children, so the wait ends as
     * soon as the data arrives.
     */
    private static void waitForCount(final GridView grid, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getCount() == count;
            }
        });
        // Lets the grid lay out the new entries before callers read them with getChildAt.
        idle();
    }

    /** Pulls the list up and waits until it holds this many entries. */
    private static void pullUpTo(Activity activity, int count) {
        pullUp(activity.findViewById(R.id.verygridview));
        waitForCount(grid(activity), count);
    }

    /** A pull-up while the server is out of reach: it says so, and the next one asks that page again. */
    private static void failedPullUp(Activity activity) {
        // Taken before the pull so the final assertion proves the failed page added no entries.
        int count = grid(activity).getCount();
        try {
            serverReachable(false);
            pullUp(activity.findViewById(R.id.verygridview));
            waitForToast("加载失败");
        } finally {
            // Restored in finally so a timeout waiting for the toast still leaves later steps
            // online.
            serverReachable(true);
        }
        assertEquals(count, grid(activity).getCount());
    }

    /**
     * The progress view going GONE is the signal that the first page has been shown; idle then
     * lays out the grid.
     */
    private static VeryLineActivity startBands(Intent intent) {
        VeryLineActivity bands = Robolectric.buildActivity(VeryLineActivity.class, intent).setup().get();
        final View progress = bands.findViewById(R.id.progress_rela);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return progress.getVisibility() == View.GONE;
            }
        });
        idle();
        return bands;
    }

    @Test
    public void allActivitiesPaged() {
        logIn("0301");
        AllActActivity all = Robolectric.buildActivity(AllActActivity.class).setup().get();
        GridView grid = grid(all);
        // The first page holds 6 entries; after the failed pull it is still 6, and the next pull
        // brings it to 10, so the second page added 4.
        waitForCount(grid, 6);
        assertEquals(View.GONE, all.findViewById(R.id.progress_rela).getVisibility());
        // newest first: activity 10 is 北风 VS 夜航船
        assertEquals(Arrays.asList("北风", "VS", "夜航船"), texts(grid.getChildAt(0)));
        failedPullUp(all);
        pullUpTo(all, 10);
        // Child 9 is the tenth and last entry, the oldest of the newest-first list.
        assertEquals(Arrays.asList("铁轨", "VS", "北风"), texts(grid.getChildAt(9)));
        pullUp(all.findViewById(R.id.verygridview));
        // A pull past the end only shows the toast; the count stays at 10.
        waitForToast("暂无更多活动");
        assertEquals(10, grid.getCount());

        // Entries run newest first from activity 10, so position 7 is activity 10 − 7 = 3.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        assertEquals("3", opened(all, Pkdetails.class).getStringExtra("actId"));
        click(all, R.id.invite_but);
        opened(all, CustomizeActivity.class);
    }

    @Test
    public void allBandsPaged() {
        // This test doesn't log in before opening the band list.
        VeryLineActivity bands = startBands(new Intent(RuntimeEnvironment.getApplication(), VeryLineActivity.class));
        GridView grid = grid(bands);
        // Each band tile contributes a single text, so texts over the whole grid lists the six
        // first-page names in order.
        assertEquals(Arrays.asList("铁轨", "北风", "霓虹少年", "白噪音", "长城以北", "胡同口"), texts(grid));
        // Pages grow 6 → 12 → 17: two full pages of 6 and a last page of 5, with the failed pull
        // placed before the third page.
        pullUpTo(bands, 12);
        failedPullUp(bands);
        pullUpTo(bands, 17);
        pullUp(bands.findViewById(R.id.verygridview));
        waitForToast("暂无更多乐队");
        assertEquals(17, grid.getCount());
        assertEquals(View.GONE, bands.findViewById(R.id.no_data_tv).getVisibility());
        // The click goes to the tile's image rather than the grid item; position 16 maps to band
        // 16 + 1 = 17.
        grid.getChildAt(16).findViewById(R.id.bans_im).performClick();
        assertEquals("17", opened(bands, BandsDetails.class).getStringExtra("bandsId"));
    }

    @Test
    public void bandsOfAVenuesZoneAndOfTheZone() {
        logIn("0302");
        // a venue's "invite" button: 珠江码头 is in 华南
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDetailsActivity.class);
        // These extras come back on the band details intent as addType and siteID, next to the
        // venue's name as siteName.
        intent.putExtra("addType", "ticket");
        intent.putExtra("addressID", "6");
        final AddDetailsActivity venue = Robolectric.buildActivity(AddDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return venue.findViewById(R.id.progress_rela).getVisibility() == View.GONE;
            }
        });
        click(venue, R.id.invite_but);
        // opened hands back the intent the venue screen started, so the band list is built with
        // exactly the extras it passed on.
        VeryLineActivity bands = startBands(opened(venue, VeryLineActivity.class));
        assertEquals(Arrays.asList("椰林", "骑楼", "热带气旋"), texts(grid(bands)));
        // One pull already reaches the end, so the first page held all three of this zone's bands.
        pullUp(bands.findViewById(R.id.verygridview));
        waitForToast("暂无更多乐队");
        // Position 1 on this list is band 14.
        grid(bands).getChildAt(1).findViewById(R.id.bans_im).performClick();
        intent = opened(bands, BandsDetails.class);
        assertEquals("14", intent.getStringExtra("bandsId"));
        assertEquals("ticket", intent.getStringExtra("addType"));
        assertEquals("6", intent.getStringExtra("siteID"));
        assertEquals("珠江码头", intent.getStringExtra("siteName"));

        // the zone page's bands header: the current zone's bands
        ZoneMainActivity zone = ZoneTest.startZone("2", "华东");
        tapHeader(section(zone.findViewById(R.id.zone_main_listview), "乐队"));
        bands = startBands(opened(zone, VeryLineActivity.class));
        assertEquals(Arrays.asList("黄浦潮", "梧桐", "弄堂猫", "钱塘江"), texts(grid(bands)));

        // a zone without bands
        intent.putExtra("zoneID", "9");
        bands = startBands(intent.setClass(RuntimeEnvironment.getApplication(), VeryLineActivity.class));
        assertEquals(0, grid(bands).getCount());
        TextView none = (TextView) bands.findViewById(R.id.no_data_tv);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("暂无乐队", none.getText().toString());
    }

    /**
     * Sends both halves of a back key press, so a screen handling either key-down or key-up sees
     * it; idle runs whatever the press posts.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void webPageShowsUrlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemmendDetailActivity.class);
        intent.putExtra("weburl", "http://203.0.113.10/h5/slide3.html");
        RemmendDetailActivity web = Robolectric.buildActivity(RemmendDetailActivity.class, intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://203.0.113.10/h5/slide3.html", shadowOf(view).getLastLoadedUrl());
        // a link opens in the same view; back steps back to the first page, then closes
        shadowOf(view).pushEntryToHistory("http://203.0.113.10/h5/slide3.html");
        // A true result means the client loaded the link itself in the same view instead of
        // leaving it to the system.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://203.0.113.10/h5/more.html"));
        assertEquals("http://203.0.113.10/h5/more.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory("http://203.0.113.10/h5/more.html");
        back(web);
        assertFalse(web.isFinishing());
        assertEquals("http://203.0.113.10/h5/slide3.html", view.getUrl());
        // With only the first page left in history, this second back finishes the activity.
        back(web);
        assertTrue(web.isFinishing());
        // A fresh screen from the same intent checks that the back image closes it too.
        web = Robolectric.buildActivity(RemmendDetailActivity.class, intent).setup().get();
        click(web, R.id.back_img);
        assertTrue(web.isFinishing());
    }
}
