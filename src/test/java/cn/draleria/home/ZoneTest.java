/*
 * Tests a zone's page: a seven-row list (banner, content sections, venue carousel) filled per
 * zone, the screens each header, tile and carousel page opens with their extras, and the zone's
 * own activity list. startZone is package-visible and ListsTest also uses it to reach a zone's
 * band list. Each test first registers or logs in with its own number, then opens a zone and reads
 * rows only after the page's spinner has gone.
 */
package cn.draleria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.BandsToAddressActivity;
import cn.draleria.view.fragment.fragmentview.singingview.CustomizeActivity;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;
import cn.draleria.view.fragment.fragmentview.singingview.VeryLineActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneMainActivity;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.UserOthersActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A zone's page and its activity list. */
@Config(qualifiers = "h2000dp")
public class ZoneTest extends HomeTestBase {

    /** The zone's page as its home tile opens it, once every section is in. */
    static ZoneMainActivity startZone(String id, String name) {
        // The zoneID and zoneName extras are what the page reads to pick and title its zone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class);
        intent.putExtra("zoneID", id);
        intent.putExtra("zoneName", name);
        final ZoneMainActivity zone = Robolectric.buildActivity(ZoneMainActivity.class, intent).setup().get();
        // The spinner going GONE marks the end of loading; idle then lays out the rows so
        // getChildAt finds them.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zone.findViewById(R.id.progress_rela).getVisibility() == View.GONE;
            }
        });
        idle();
        return zone;
    }

    /** The venue carousel row (the second pager on the page). */
    private static ViewPager venues(ListView list) {
        // Rows keep a fixed order, with the banner at 0 and the venue carousel at 5; on the tall
        // screen all seven are laid out, so child 5 is list row 5.
        return (ViewPager) list.getChildAt(5).findViewById(R.id.viewpager_ad);
    }

    @Test
    public void zonePageShowsThatZone() {
        // Registers the user whose name, ending in 0204, the fan-users section is expected to show
        // first.
        AccountJobsTest.register("13700000204", "secret123");
        ZoneMainActivity zone = startZone("1", "华北");
        ListView list = (ListView) zone.findViewById(R.id.zone_main_listview);
        assertEquals(7, list.getCount());
        // two banner slides are doubled into four pages
        assertEquals(4, ((LinearLayout) list.getChildAt(0).findViewById(R.id.linearLayout)).getChildCount());
        // activities 10, 9, 4, 3, 2, 1 are 华北's
        List<String> acts = texts(tiles(section(list, "活动")));
        // Each activity tile yields three texts (band, VS, band), so six activities give 6 × 3 =
        // 18, and the first six texts are the first two tiles.
        assertEquals(18, acts.size());
        assertEquals(Arrays.asList("北风", "VS", "夜航船", "铁轨", "VS", "霓虹少年"), acts.subList(0, 6));
        assertEquals(Arrays.asList("华北乐迷指南", "胡同里的民谣"), texts(tiles(section(list, "推荐"))));
        assertEquals(Arrays.asList("铁轨", "北风", "霓虹少年", "白噪音"), texts(tiles(section(list, "乐队"))));
        // Counted the same way as the banner row: three children for 华北's venues.
        assertEquals(3, ((LinearLayout) list.getChildAt(5).findViewById(R.id.linearLayout)).getChildCount());
        assertEquals("乐迷0204", texts(tiles(section(list, "狂热用户"))).get(0));

        // 西南 has no activities and no venues: the activity section is hidden, the carousel empty
        ListView north = list;
        zone = startZone("4", "西南");
        list = (ListView) zone.findViewById(R.id.zone_main_listview);
        // section returns null when no text under the list reads the title.
        assertNull(section(list, "活动"));
        assertEquals(Arrays.asList("西南新声"), texts(tiles(section(list, "推荐"))));
        assertEquals(Arrays.asList("山城雾", "辣椒"), texts(tiles(section(list, "乐队"))));
        // 西南's carousel adapter is empty.
        assertEquals(0, venues(list).getAdapter().getCount());

        // 华北's rows handed to 西南's list, as on a refresh, show 西南's sections and venues
        for (int i = 1; i < 7; i++) {
            // Rows 1 to 6 are rebound against 西南's list, once fresh and once reusing 华北's row at
            // the same position; equal results mean a reused row keeps none of 华北's content.
            assertEquals(rebound(list, i, null), rebound(list, i, north.getChildAt(i)));
        }
        // After being reused, 华北's venue row has lost its three children and its carousel adapter
        // is empty, as 西南's is.
        assertEquals(0, ((LinearLayout) north.getChildAt(5).findViewById(R.id.linearLayout)).getChildCount());
        assertEquals(0, venues(north).getAdapter().getCount());

        // a section that can't load takes the spinner down and says so
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class);
        // Same extras as startZone, but started with the server out of reach.
        assertFailedToLoad(startOffline(ZoneMainActivity.class, offline.putExtra("zoneID", "1").putExtra("zoneName", "华北")));
    }

    @Test
    public void zonePageTapsOpenTheirScreens() {
        logIn("0202");
        ZoneMainActivity zone = startZone("1", "华北");
        ListView list = (ListView) zone.findViewById(R.id.zone_main_listview);
        View acts = section(list, "活动");
        tapHeader(acts);
        opened(zone, ZoneActivity.class);
        // 华北's activities run 10, 9, 4, 3, 2, 1, so tile 1 is activity 9.
        tapTile(acts, 1);
        assertEquals("9", opened(zone, Pkdetails.class).getStringExtra("actId"));

        tapTile(section(list, "推荐"), 1);
        // The second recommendation's tile carries its page address in the weburl extra.
        assertTrue(opened(zone, RemmendDetailActivity.class).getStringExtra("weburl").endsWith("/h5/slide9.html"));

        View bands = section(list, "乐队");
        tapHeader(bands);
        // The bands header opens the band list in its zone mode, marked by the zoneticket addType.
        assertEquals("zoneticket", opened(zone, VeryLineActivity.class).getStringExtra("addType"));
        tapTile(bands, 1);
        // As on the all-bands list, position 1 maps to band 2.
        assertEquals("2", opened(zone, BandsDetails.class).getStringExtra("bandsId"));

        tapHeader(section(list, "场地"));
        assertEquals("zoneAdd", opened(zone, BandsToAddressActivity.class).getStringExtra("zoneType"));
        // Page 2 of the venue carousel is venue 3.
        tapBanner(venues(list), 2);
        assertEquals("3", opened(zone, AddDetailsActivity.class).getStringExtra("addressID"));

        View users = section(list, "狂热用户");
        tapTile(users, 0);
        // The tapped user travels as a serialized UserMessAge; its name must match the tile's
        // first text.
        UserMessAge user = (UserMessAge) opened(zone, UserOthersActivity.class).getSerializableExtra("UserMessage");
        assertEquals(texts(tiles(users)).get(0), user.getName());
    }

    @Test
    public void zoneActivityList() {
        logIn("0203");
        ZoneMainActivity zone = startZone("2", "华东");
        // The list is reached through 华东's activities header, so its intent carries that zone.
        tapHeader(section(zone.findViewById(R.id.zone_main_listview), "活动"));
        Intent intent = opened(zone, ZoneActivity.class);
        ZoneActivity list = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.zone_listview);
        // The adapter being set marks the end of loading; idle then lays out the rows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        idle();
        // The title shows the zone name handed over from the zone page.
        assertEquals("华东", ((TextView) list.findViewById(R.id.tv_rm)).getText().toString());
        // activities 6 and 5 are 华东's
        assertEquals(2, rows.getCount());
        assertEquals(Arrays.asList("弄堂猫 VS 钱塘江", "地点： 西湖声场"), texts(rows.getChildAt(0)).subList(0, 2));
        // 华东's list runs 6 then 5, so row 1 opens activity 5.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("5", opened(list, Pkdetails.class).getStringExtra("actId"));
        click(list, R.id.invite_but);
        opened(list, CustomizeActivity.class);
        // The back image finishes the list screen.
        click(list, R.id.back_img);
        assertTrue(list.isFinishing());
    }
}
