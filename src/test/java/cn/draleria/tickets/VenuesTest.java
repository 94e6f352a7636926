/*
 * Exercises the venue screens. It covers the zone browser's grid and venue list, a venue's detail
 * page, collecting and uncollecting a venue and finding it under my collections, and a zone page's
 * carousel that leads to a venue. Each test starts an activity with an Intent and waits for the
 * rendered data to appear. It then checks text, colours, visibility and the Intent that each tap
 * opens. The collection test runs in a fixed order: collect, read my list, reopen from that list,
 * uncollect, and read the list again.
 */
package cn.draleria.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.view.fragment.fragmentview.friendsview.TicketAddressActivity;
import cn.draleria.view.fragment.fragmentview.mineview.CollectionActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneMainActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Browsing venues by zone, and a venue's own page. */
@Config(qualifiers = "h2000dp")
public class VenuesTest extends TicketsBase {

    /**
     * Builds a fresh row from the adapter with no view to recycle, so any position can be read
     * whether or not it is laid out on screen.
     */
    private static String siteTitle(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.add_name);
    }

    private static void tapZone(TicketAddressActivity browser, int position) {
        GridView grid = (GridView) browser.findViewById(R.id.addlist_grid);
        // getChildAt indexes only laid-out children, so index and adapter position agree here
        // because the class's h2000dp qualifier gives a screen tall enough for all four zone
        // cells.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void browseVenuesByZone() {
        TicketAddressActivity browser = start(TicketAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketAddressActivity.class));
        ListView list = (ListView) browser.findViewById(R.id.addlist_listview);
        waitCount(list, 3);
        waitGone(browser.findViewById(R.id.progress_rela));
        GridView grid = (GridView) browser.findViewById(R.id.addlist_grid);
        assertEquals(4, grid.getAdapter().getCount());
        TextView first = (TextView) grid.getChildAt(0).findViewById(R.id.zone_name);
        assertEquals("华北区", first.getText().toString());
        // Selection shows only in text colour: the chosen zone takes about_text, and after the
        // next tap the previous one must fall back to write.
        int selected = browser.getResources().getColor(R.color.about_text);
        assertEquals(selected, first.getCurrentTextColor());
        assertEquals("北城现场", siteTitle(list, 0));
        // Row 0 is the first zone's first venue, whose capacity renders as the label plus 800 and
        // the unit.
        assertEquals("可容纳：800人", text(list.getAdapter().getView(0, null, list), R.id.add_num));

        tapZone(browser, 1);
        waitCount(list, 2);
        assertEquals("外滩仓库", siteTitle(list, 0));
        assertEquals("西湖声场", siteTitle(list, 1));
        TextView second = (TextView) grid.getChildAt(1).findViewById(R.id.zone_name);
        assertEquals(selected, second.getCurrentTextColor());
        assertEquals(browser.getResources().getColor(R.color.write), first.getCurrentTextColor());
        assertEquals(View.GONE, browser.findViewById(R.id.no_data_tv).getVisibility());

        // The zone at grid position 3 has no venues, so the list empties and the no-data message
        // shows; tapping position 2 afterwards checks that the message hides again rather than
        // staying on.
        tapZone(browser, 3);
        waitCount(list, 0);
        TextView none = (TextView) browser.findViewById(R.id.no_data_tv);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("该赛区暂无场地", none.getText().toString().trim());

        tapZone(browser, 2);
        waitCount(list, 2);
        assertEquals(View.GONE, none.getVisibility());
        // Row 1 of that zone is venue 7; the opened Intent carries the venue id under addressID
        // and the type ticket, the same two extras venuePage builds by hand.
        tapRow(list, 1);
        Intent intent = opened(browser, AddDetailsActivity.class);
        assertEquals("7", intent.getStringExtra("addressID"));
        assertEquals("ticket", intent.getStringExtra("addType"));
    }

    @Test
    public void venuesWithoutTheServer() {
        // The same browser started with no server to answer must end in the failed-to-load state.
        assertFailedToLoad(startOffline(TicketAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketAddressActivity.class)));
    }

    /** The venue page as the tab opens it; waits for its details. */
    static AddDetailsActivity venuePage(String id) {
        // Rebuilds the extras a venue row tap produces, so a test can open any venue page directly
        // by its id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDetailsActivity.class);
        intent.putExtra("addressID", id);
        intent.putExtra("addType", "ticket");
        AddDetailsActivity page = start(AddDetailsActivity.class, intent);
        waitGone(page.findViewById(R.id.progress_rela));
        return page;
    }

    @Test
    public void venuePageShowsItsDetailsAndActivities() {
        logIn("0101");
        AddDetailsActivity page = venuePage("1");
        View root = page.getWindow().getDecorView();
        assertEquals("北城现场", text(root, R.id.bands_names));
        assertEquals("可容纳：800人", text(root, R.id.bands_flows));
        assertEquals("地址详情：北京市朝阳区酒仙桥路4号", text(root, R.id.bands_mebr));
        assertEquals("Livehouse · 音响一流", text(root, R.id.bands_style));
        final ImageView image = (ImageView) root.findViewById(R.id.bands_img);
        // The picture arrives after the text, so this waits for the ImageView to hold a drawable
        // instead of asserting at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });

        ListView list = (ListView) page.findViewById(R.id.bands_listview);
        assertEquals(4, list.getAdapter().getCount()); // header, introduction, pictures, activities
        assertNotNull(findText(list, "场地简介"));
        assertNotNull(findText(list, "\t\t老厂房改建的现场，舞台宽敞，适合重型乐队。"));
        View pictures = findText(list, "场地图片");
        // The pictures and activities rows both use the id hot_recy, so each RecyclerView is found
        // from its own title's grandparent row and not from the page root.
        RecyclerView pics = (RecyclerView) ((View) pictures.getParent().getParent()).findViewById(R.id.hot_recy);
        assertEquals(3, pics.getAdapter().getItemCount());

        View acts = (View) findText(list, "场地活动").getParent().getParent();
        RecyclerView tiles = (RecyclerView) acts.findViewById(R.id.hot_recy);
        assertEquals(2, tiles.getAdapter().getItemCount()); // activities 4 and 1, newest first
        assertNotNull(findText(tiles, "夜航船&旧电台"));
        // opened returns the Intent of the page each tap starts, so tile 0 must lead to activity 4
        // and tile 1 to activity 1.
        tapTile(tiles, 0);
        assertEquals("4", opened(page, Pkdetails.class).getStringExtra("actId"));
        tapTile(tiles, 1);
        assertEquals("1", opened(page, Pkdetails.class).getStringExtra("actId"));
    }

    private static void waitIcon(final ImageView icon, final int res) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The icon is swapped only after a reply, so this polls the resource the current
                // drawable was created from, read through its Robolectric shadow, until it equals
                // res.
                return shadowOf(icon.getDrawable()).getCreatedFromResId() == res;
            }
        });
    }

    /** My collections' venue list, as the mine tab opens it. */
    private static ListView myVenues(CollectionActivity[] out) {
        CollectionActivity coll = start(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        // The list is the return value, so the activity goes back through the caller's one-slot
        // array for later opened checks.
        out[0] = coll;
        final ViewPager pager = (ViewPager) coll.findViewById(R.id.collection_vp);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second pager page is read below, so this waits until the adapter is set and
                // holds both pages.
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
            }
        });
        click(coll, R.id.about_act_rela);
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.coll_act_listview);
    }

    @Test
    public void collectAndUncollectVenue() {
        logIn("0102");
        AddDetailsActivity page = venuePage("6");
        settle();
        ImageView icon = (ImageView) page.findViewById(R.id.scimg);
        // Before any tap, venue 6 shows the uncollected icon for this user; one tap must switch it
        // to the collected one.
        assertEquals(R.mipmap.nav_collect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        waitIcon(icon, R.mipmap.love_icon);

        CollectionActivity[] coll = new CollectionActivity[1];
        ListView venues = myVenues(coll);
        // The list holds exactly venue 6, the only venue this test collected.
        assertEquals(1, venues.getAdapter().getCount());
        assertEquals("珠江码头", siteTitle(venues, 0));
        tapRow(venues, 0);
        Intent intent = opened(coll[0], AddDetailsActivity.class);
        assertEquals("6", intent.getStringExtra("addressID"));
        assertEquals("ticket", intent.getStringExtra("addType"));

        // opened again from my collections it shows collected; a tap takes it back
        page = start(AddDetailsActivity.class, intent);
        icon = (ImageView) page.findViewById(R.id.scimg);
        waitIcon(icon, R.mipmap.love_icon);
        icon.performClick();
        waitIcon(icon, R.mipmap.nav_collect);
        // myVenues starts a new collections screen, so the empty list reflects the removed
        // collection and not a screen built before the tap.
        venues = myVenues(coll);
        assertEquals(0, venues.getAdapter().getCount());
        assertNotNull(findText(coll[0].getWindow().getDecorView(), "暂无收藏的场地"));
    }

    @Test
    public void zoneCarouselOpensVenuePage() {
        logIn("0103");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class);
        // The zone page needs both the zone id and its display name as extras.
        ZoneMainActivity zone = start(ZoneMainActivity.class, intent.putExtra("zoneID", "2").putExtra("zoneName", "华东"));
        final ListView list = (ListView) zone.findViewById(R.id.zone_main_listview);
        final ViewPager[] carousel = new ViewPager[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    View pager = list.getChildAt(i).findViewById(R.id.viewpager_ad);
                    // The scan keeps the last carousel found below row 0 and succeeds only once
                    // that pager has laid out at least one page to tap.
                    if (pager != null && i > 0) { // below the banner header
                        carousel[0] = (ViewPager) pager;
                    }
                }
                return carousel[0] != null && carousel[0].getChildCount() > 0;
            }
        });
        tapBanner(carousel[0], 0);
        Intent page = opened(zone, AddDetailsActivity.class);
        // The first banner leads to venue 4, and the same extras as a row tap are checked.
        assertEquals("4", page.getStringExtra("addressID"));
        assertEquals("ticket", page.getStringExtra("addType"));
        // Opening venue 4 directly confirms the banner's target is the venue titled 外滩仓库.
        assertEquals("外滩仓库", text(venuePage("4").getWindow().getDecorView(), R.id.bands_names));
    }
}
