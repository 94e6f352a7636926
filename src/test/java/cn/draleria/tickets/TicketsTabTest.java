/*
 * Tests the main screen's tickets tab, which loads a banner, nearby venues, the newest bands and
 * the newest users into one ListView with a header. ticketsTab switches to the tab and finds the
 * view of the GetTicketFragment. loadedList then waits until the header is attached, which marks
 * the data as arrived. Tests tap into rows and check the intent each tap starts, drive the row
 * adapter directly with views recycled between rows, and cut the server to see the error panel and
 * the retry. When logged out, every tested tap must raise a login prompt instead of opening a
 * screen.
 */
package cn.draleria.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.draleria.mainview.R;
import cn.draleria.model.adapter.GetTicketsAdapter;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.entities.Tickets.TicketsItem;
import cn.draleria.model.entities.Tickets.TicketsType;
import cn.draleria.view.activity.mineactivity.MainActivity;
import cn.draleria.view.fragment.fragment.GetTicketFragment;
import cn.draleria.view.fragment.fragmentview.friendsview.TicketAddressActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.VeryLineActivity;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.UserOthersActivity;
import cn.draleria.model.bean.newsuser.UserMessAge;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tickets tab of the main screen: banner, nearby venues, bands and users from the server. */
@Config(qualifiers = "h2000dp")
public class TicketsTabTest extends TicketsBase {

    /** The main screen as the splash opens it, switched to the tickets tab. */
    private static View ticketsTab(MainActivity main) {
        // Clicking the tab button brings up the fragment. Its view is then found by type among the
        // support fragments, and an AssertionError is thrown if none is there.
        click(main, R.id.frinds_rela);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GetTicketFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no tickets tab");
    }

    private static MainActivity startMain() {
        // CALL_PHONE is granted up front, so every test starts the main screen in the same
        // permission state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static ListView loadedList(View tab) {
        final ListView list = (ListView) tab.findViewById(R.id.ticket_listview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The header is attached only after loading, so exactly one header view means the
                // list is ready. idle then lets the rows lay out.
                return list.getHeaderViewsCount() == 1;
            }
        });
        idle();
        return list;
    }

    private static View row(ListView list, int position) {
        // Finds a row by adapter position among the laid-out children, offset by the first visible
        // position. A position that is not on screen fails instead of building a detached row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getFirstVisiblePosition() + i == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("row " + position + " not shown");
    }

    /** Waits until the server's image has replaced the placeholders. */
    private static void waitImage(final ImageView image) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the drawable's source resource. While either loading placeholder is still
                // shown, the server's image has not arrived.
                int res = shadowOf(image.getDrawable()).getCreatedFromResId();
                return res != R.mipmap.logding && res != R.mipmap.logding2;
            }
        });
    }

    @Test
    public void tabShowsBannerVenuesBandsAndUsers() {
        logIn("0001");
        MainActivity main = startMain();
        View tab = ticketsTab(main);
        ListView list = loadedList(tab);
        assertEquals(View.GONE, tab.findViewById(R.id.progress_rela).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.err_rela).getVisibility());
        // header + venues, "我抢票的", bands, users
        assertEquals(5, list.getAdapter().getCount());

        // banner: the two ticket slides, doubled to four
        View header = row(list, 0);
        ViewPager banner = (ViewPager) header.findViewById(R.id.viewpager_ad);
        assertEquals(4, ((LinearLayout) header.findViewById(R.id.linearLayout)).getChildCount());
        // The first slide opens venue 1 in ticket mode, and the second opens the page of activity
        // 4.
        tapBanner(banner, 0);
        Intent site = opened(main, AddDetailsActivity.class);
        assertEquals("1", site.getStringExtra("addressID"));
        assertEquals("ticket", site.getStringExtra("addType"));
        tapBanner(banner, 1);
        assertEquals("4", opened(main, Pkdetails.class).getStringExtra("actId"));

        // three nearby venues, the first three sites
        View venues = row(list, 1);
        // The three image slots map in order to sites 1, 2 and 3. Each slot is waited on until its
        // image loads, then clicked, and must open that venue in ticket mode.
        String[] ids = {"1", "2", "3"};
        int[] imgs = {R.id.one_img, R.id.two_img, R.id.three_img};
        for (int i = 0; i < 3; i++) {
            waitImage((ImageView) venues.findViewById(imgs[i]));
            venues.findViewById(imgs[i]).performClick();
            idle();
            Intent intent = opened(main, AddDetailsActivity.class);
            assertEquals(ids[i], intent.getStringExtra("addressID"));
            assertEquals("ticket", intent.getStringExtra("addType"));
        }
        // The row's more link opens the full venue list.
        venues.findViewById(R.id.ra_r).performClick();
        idle();
        opened(main, TicketAddressActivity.class);

        // 我要约星: four of the newest bands, each opening its page
        View bands = row(list, 3);
        assertNotNull(findText(bands, "我要约星"));
        RecyclerView grid = (RecyclerView) bands.findViewById(R.id.hot_recy);
        assertEquals(4, grid.getAdapter().getItemCount());
        bands.findViewById(R.id.ra_r).performClick();
        idle();
        // The bands row's more link opens the band grid without any addType.
        assertNull(opened(main, VeryLineActivity.class).getStringExtra("addType"));
        tapTile(grid, 0);
        Intent band = opened(main, BandsDetails.class);
        // The first tile's band id is only checked to lie in the range 10 to 17, not pinned to a
        // single band.
        int id = Integer.parseInt(band.getStringExtra("bandsId"));
        assertTrue(id >= 10 && id <= 17);

        // 因票而约: the newest users, each opening that user's page
        View users = row(list, 4);
        assertNotNull(findText(users, "因票而约"));
        RecyclerView strip = (RecyclerView) users.findViewById(R.id.hot_recy);
        assertTrue(strip.getAdapter().getItemCount() > 0);
        tapTile(strip, 0);
        // A user tile passes the whole user object under the UserMessage extra, and that object
        // must carry a name.
        UserMessAge user = (UserMessAge) opened(main, UserOthersActivity.class).getSerializableExtra("UserMessage");
        assertNotNull(user.getName());
    }

    /** A venues row of these sites, or a bands row of these bands. */
    private static TicketsItem item(TicketsType type, String json) {
        // Builds one row from Gson-parsed fixtures. ADDRESS rows carry sites as images, and every
        // other type carries bands.
        TicketsItem item = new TicketsItem();
        item.setTicketsType(type);
        if (type == TicketsType.ADDRESS) {
            item.setImages(Arrays.asList(new Gson().fromJson(json, ZoneSites.SitesErrors.SitesMessAge.SitesData[].class)));
        } else {
            item.setBandsMessAges(Arrays.asList(new Gson().fromJson(json, BandsMessAge[].class)));
        }
        return item;
    }

    @Test
    public void recycledRowsShowTheirOwnItem() {
        logIn("0002");
        MainActivity main = startMain();
        // Five rows: three venue rows with 3, 3 and 2 sites, then two band rows with 1 and 2
        // bands.
        GetTicketsAdapter adapter = new GetTicketsAdapter(main, Arrays.asList(
                item(TicketsType.ADDRESS, "[{id:'1'},{id:'2'},{id:'3'}]"),
                item(TicketsType.ADDRESS, "[{id:'4'},{id:'5'},{id:'6'}]"),
                item(TicketsType.ADDRESS, "[{id:'7'},{id:'8'}]"),
                item(TicketsType.SATRTS, "[{id:'1',name:'铁轨'}]"),
                item(TicketsType.SATRTS, "[{id:'2',name:'北风'},{id:'3',name:'霓虹少年'}]")));
        ListView list = new ListView(main);
        // Row 0 is built fresh, and its view is kept to be recycled below.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, null, list);
        // the first row recycled for the second venues, then for only two venues
        adapter.getView(1, row, list).findViewById(R.id.one_img).performClick();
        // Once row 0's view is reused for row 1, its first image must open site 4, not row 0's
        // site 1.
        assertEquals("4", opened(main, AddDetailsActivity.class).getStringExtra("addressID"));
        // Reused for row 2, which has only two sites, the third slot must not keep row 1's
        // listener, so nothing starts.
        adapter.getView(2, row, list).findViewById(R.id.three_img).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // a bands row recycled for other bands
        View bands = adapter.getView(4, adapter.getView(3, null, list), list);
        // The recycled bands row must show only row 4's two bands.
        assertEquals(2, ((RecyclerView) bands.findViewById(R.id.hot_recy)).getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerShowsErrorPanelAndTapLoadsAgain() throws InterruptedException {
        View tab;
        try {
            // The server is cut before the main screen starts, so the first load fails, the error
            // panel shows and the spinner is hidden.
            serverReachable(false);
            tab = ticketsTab(startMain());
            final View err = tab.findViewById(R.id.err_rela);
            Callable<Boolean> failed = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return err.getVisibility() == View.VISIBLE;
                }
            };
            waitFor(failed);
            assertEquals(View.GONE, tab.findViewById(R.id.progress_rela).getVisibility());

            // a retry whose venues come back but whose bands fail
            serverReachable(true);
            // Tapping the panel retries. awaitReplies lets the first replies arrive while the
            // server is up, and then the server is cut again so the remaining requests fail and
            // the panel returns.
            err.performClick();
            awaitReplies();
            serverReachable(false);
            waitFor(failed);
        } finally {
            serverReachable(true);
        }
        // Once the finally block has restored the server, a last tap on the panel loads every
        // section.
        tab.findViewById(R.id.err_rela).performClick();
        idle();
        ListView list = loadedList(tab);
        assertEquals(View.GONE, tab.findViewById(R.id.err_rela).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.progress_rela).getVisibility());
        // each section once, one dot per banner
        assertEquals(5, list.getAdapter().getCount());
        final LinearLayout dots = (LinearLayout) row(list, 0).findViewById(R.id.linearLayout);
        // settle lets pending work finish before the dots are counted, so dots added late by
        // earlier attempts would also be counted.
        settle();
        assertEquals(4, dots.getChildCount());
    }

    @Test
    public void loggedOutTapsAskToLogIn() {
        // No login here, so the user is a guest.
        MainActivity main = startMain();
        ListView list = loadedList(ticketsTab(main));
        // Three taps are tried: the first venue image, the venues more link, and the banner's
        // first page.
        View[] taps = {row(list, 1).findViewById(R.id.one_img), row(list, 1).findViewById(R.id.ra_r),
                ((ViewPager) row(list, 0).findViewById(R.id.viewpager_ad)).getChildAt(0)};
        for (View tap : taps) {
            tap.performClick();
            idle();
            View decor = main.getWindow().getDecorView();
            // Each tap must show the not-logged-in prompt and start nothing. Tapping cancel
            // removes the prompt before the next tap.
            assertNotNull(findText(decor, "检测到您还未登录\n是否去登录？"));
            assertNull(shadowOf(main).getNextStartedActivity());
            findText(decor, "取消").performClick();
            assertNull(findText(decor, "检测到您还未登录\n是否去登录？"));
        }
    }
}
