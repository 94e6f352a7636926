/*
 * Tests the home tab of MainActivity: the banner and its dots, the three sections below it, where
 * each tap leads, the login prompt shown to a logged-out user, and the error panel with its retry.
 * The 2000dp-high screen from the Config qualifier lets more of the home list be laid out at once.
 * Sections are found by their titles, and each tap is checked through the intent it started or,
 * when logged out, the prompt it raised.
 */
package cn.draleria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.entities.gsonbean.HomeItem;
import cn.draleria.view.activity.mineactivity.MainActivity;
import cn.draleria.view.fragment.fragmentview.mineview.LoginActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AllActActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;
import cn.draleria.view.fragment.fragmentview.singingview.VeryLineActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneMainActivity;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.UserOthersActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The home tab: banner, sections, their taps, the login prompt and the error panel. */
@Config(qualifiers = "h2000dp")
public class HomeTabTest extends HomeTestBase {

    /**
     * Exactly the dot at index enabled must be enabled and every other dot disabled.
     */
    private static void assertDot(LinearLayout dots, int enabled) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            assertEquals(i == enabled, dots.getChildAt(i).isEnabled());
        }
    }

    @Test
    public void homeFilledFromServer() {
        // Registering this number makes its user, 乐迷0103, the newest user in the invitations
        // section.
        AccountJobsTest.register("13700000103", "secret123");
        MainActivity main = startMainLoaded();
        ListView home = (ListView) main.findViewById(R.id.list_min);
        assertEquals(View.GONE, ((View) home.getParent()).findViewById(R.id.progress_rela).getVisibility());
        // three index slides, a dot each; the lit dot follows the page
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.linearLayout);
        assertEquals(3, dots.getChildCount());
        assertDot(dots, 0);
        ((ViewPager) home.findViewById(R.id.viewpager_ad)).setCurrentItem(4);
        idle();
        // Page 4 of a three-slide carousel is slide 4 mod 3 = 1, so the second dot lights.
        assertDot(dots, 1);
        // four zones, 华北's tile naming its newest activity's bands
        View zones = section(home, "热门推送");
        assertEquals(4, tiles(zones).getAdapter().getItemCount());
        assertEquals(Arrays.asList("北风", "VS", "夜航船"), texts(tiles(zones)).subList(0, 3));
        // the six newest bands, the newest user first
        assertEquals(Arrays.asList("辣椒", "山城雾", "热带气旋", "骑楼", "椰林", "钱塘江"),
                texts(tiles(section(home, "最星上线"))));
        // The first user tile is the newest user, the one registered above.
        assertEquals("乐迷0103", texts(tiles(section(home, "用户邀约"))).get(0));

        // the newest bands reloaded as two and the list refreshed: the row shows the new two
        HomeItem bands = (HomeItem) home.getAdapter().getItem(2);
        // Position 2 counts the banner header, so this is the second section row, the newest
        // bands, cut to its first two.
        bands.setBandsMessAges(bands.getBandsMessAges().subList(0, 2));
        ((BaseAdapter) ((HeaderViewListAdapter) home.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        // The changed row is drawn only after the main looper runs.
        idle();
        assertEquals(Arrays.asList("辣椒", "山城雾"), texts(tiles(section(home, "最星上线"))));
    }

    @Test
    public void errorPanelThenTapLoadsAgain() throws InterruptedException {
        final ListView home;
        // the home tab's panels, beside its list (the tickets tab has panels of the same ids)
        final View error;
        final View progress;
        Callable<Boolean> failed;
        try {
            // With the server cut from the start, the first load fails and shows the error panel.
            serverReachable(false);
            home = (ListView) startMain().findViewById(R.id.list_min);
            error = ((View) home.getParent()).findViewById(R.id.err_rela);
            progress = ((View) home.getParent()).findViewById(R.id.progress_rela);
            failed = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return error.getVisibility() == View.VISIBLE;
                }
            };
            waitFor(failed);
            assertEquals(View.GONE, progress.getVisibility());
            // A failed load leaves the list with no rows at all, not even the banner header.
            assertEquals(0, home.getCount());

            // a retry whose zones come back but whose newest bands fail
            serverReachable(true);
            error.performClick();
            // The zones request of the retry is answered before the server is cut again, so only
            // the later newest-bands request fails.
            awaitReplies();
            serverReachable(false);
            waitFor(failed);
        } finally {
            // Reachability is restored even when an assertion fails, so the server is not left cut
            // off.
            serverReachable(true);
        }

        error.performClick();
        // The banner header is added once the retry succeeds, and the wait ends as soon as there
        // is exactly one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getHeaderViewsCount() == 1;
            }
        });
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        // each section once, one dot per banner
        assertEquals(4, home.getCount());
        assertNotNull(section(home, "热门推送"));
        // Three dots, one per slide, even after two retries.
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.linearLayout)).getChildCount());
    }

    @Test
    public void bannerOpensByType() {
        // Logged in, a tap opens its page instead of raising the login prompt.
        logIn("0101");
        MainActivity main = startMainLoaded();
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager_ad);
        // Slide 0 is a PK show and opens Pkdetails for show 1.
        tapBanner(banner, 0);
        assertEquals("1", opened(main, Pkdetails.class).getStringExtra("actId"));
        // the carousel wraps: page 4 of three slides is the second, a band
        tapBanner(banner, 4);
        assertEquals("3", opened(main, BandsDetails.class).getStringExtra("bandsId"));
        tapBanner(banner, 2);
        // A web slide opens a detail page with the slide's URL.
        assertTrue(opened(main, RemmendDetailActivity.class).getStringExtra("weburl").endsWith("/h5/slide3.html"));
        // a venue slide, on 华北's page
        ZoneMainActivity zone = ZoneTest.startZone("1", "华北");
        // The zone page has its own banner; its slide 1 is a venue, opened as a ticket venue with
        // addressID "2".
        tapBanner((ViewPager) zone.findViewById(R.id.viewpager_ad), 1);
        Intent intent = opened(zone, AddDetailsActivity.class);
        assertEquals("2", intent.getStringExtra("addressID"));
        assertEquals("ticket", intent.getStringExtra("addType"));
    }

    @Test
    public void loggedOutTapsShowLoginPrompt() {
        // No one is logged in, so every tap below is met with the prompt.
        MainActivity main = startMainLoaded();
        ListView home = (ListView) main.findViewById(R.id.list_min);
        tapBanner((ViewPager) home.findViewById(R.id.viewpager_ad), 0);
        ViewGroup buttons = loginPrompt(main);
        // The banner tap starts nothing until the prompt is answered.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("取消", ((TextView) buttons.getChildAt(0)).getText().toString());
        // 取消 closes the prompt without starting any page.
        buttons.getChildAt(0).performClick();
        idle();
        assertNull(loginPrompt(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        tapTile(section(home, "热门推送"), 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        buttons = loginPrompt(main);
        assertEquals("登录", ((TextView) buttons.getChildAt(1)).getText().toString());
        // 登录 closes the prompt and opens the login page.
        buttons.getChildAt(1).performClick();
        idle();
        assertNull(loginPrompt(main));
        opened(main, LoginActivity.class);

        // A tile of the newest-bands section raises the same prompt.
        tapTile(section(home, "最星上线"), 0);
        assertNotNull(loginPrompt(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sectionHeadersAndTiles() {
        logIn("0102");
        MainActivity main = startMainLoaded();
        ListView home = (ListView) main.findViewById(R.id.list_min);
        View zones = section(home, "热门推送");
        // The zones header opens the list of all activities.
        tapHeader(zones);
        opened(main, AllActActivity.class);
        // Tile 1 is the second zone, 华东, passed by both id and name.
        tapTile(zones, 1);
        Intent intent = opened(main, ZoneMainActivity.class);
        assertEquals("2", intent.getStringExtra("zoneID"));
        assertEquals("华东", intent.getStringExtra("zoneName"));

        View bands = section(home, "最星上线");
        tapHeader(bands);
        // The newest-bands header opens VeryLineActivity with no addType extra.
        assertNull(opened(main, VeryLineActivity.class).getStringExtra("addType"));
        tapTile(bands, 1);
        assertEquals("16", opened(main, BandsDetails.class).getStringExtra("bandsId"));

        View users = section(home, "用户邀约");
        tapHeader(users);
        // The user section's header starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        tapTile(users, 0);
        // The user tile passes the whole user through the "UserMessage" extra, named as on the
        // tile.
        UserMessAge user = (UserMessAge) opened(main, UserOthersActivity.class).getSerializableExtra("UserMessage");
        assertEquals(texts(tiles(users)).get(0), user.getName());
    }
}
