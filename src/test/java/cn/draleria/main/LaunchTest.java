/*
 * Drives the splash screen through Robolectric on a first and on a later launch, and follows the
 * first into the main screen. The first-launch test moves through two welcome pages on the main
 * looper's fake clock and taps the start button. It then builds the main screen from the intent
 * the splash sent and waits for its home and ticket lists to get their headers before checking
 * their rows. The later-launch test calls UserUtils.isFristInto before building the splash, after
 * which the splash is expected to show one page and move on by itself once two seconds have
 * passed.
 */
package cn.draleria.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.draleria.AppTest;
import cn.draleria.mainview.R;
import cn.draleria.model.entities.gsonbean.HomeItem;
import cn.draleria.model.entities.gsonbean.ItemType;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.activity.mineactivity.MainActivity;
import cn.draleria.view.activity.mineactivity.WeclComeActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The splash on a first and on a later launch, and the main screen it opens. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTwoPagesThenMainScreenFilled() {
        WeclComeActivity splash = Robolectric.buildActivity(WeclComeActivity.class).setup().get();
        ViewPager pages = (ViewPager) splash.findViewById(R.id.wel_vp);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.GONE, splash.findViewById(R.id.start_hy).getVisibility());
        // The looper is paused, so only this 2100 ms of fake time lets the delayed page turn run;
        // the pager must then sit on its second page, index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, pages.getCurrentItem());
        click(splash, R.id.start_hy);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // With CALL_PHONE already held, the main screen asks for no permission while it is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // Built with the splash's own intent, so the main screen gets whatever the splash passed
        // on.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager_main)).getAdapter().getCount());
        final ListView home = (ListView) main.findViewById(R.id.list_min);
        final ListView tickets = (ListView) main.findViewById(R.id.ticket_listview);
        // The headers are added only after the server replies arrive, so the test polls until each
        // list has exactly one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getHeaderViewsCount() == 1 && tickets.getHeaderViewsCount() == 1;
            }
        });
        // banner header, then zones ("热门推送"), newest bands, newest users
        assertEquals(4, home.getAdapter().getCount());
        assertNotNull(((ViewPager) home.findViewById(R.id.viewpager_ad)).getAdapter());
        assertNotNull(findText(home, "热门推送"));
        assertNotNull(findText(home, "北风"));
        // The ListView's adapter counts the header too, so positions 2 and 3 are the third and
        // fourth rows of the comment above.
        assertEquals(ItemType.AD, ((HomeItem) home.getAdapter().getItem(2)).getItemType());
        assertEquals(ItemType.GD, ((HomeItem) home.getAdapter().getItem(3)).getItemType());
        assertTrue(((HomeItem) home.getAdapter().getItem(3)).getUserMessAges().size() > 0);
        assertEquals(5, tickets.getAdapter().getCount());
    }

    @Test
    public void laterLaunchMovesOnAfterTwoSeconds() {
        // After this call the splash takes the later-launch path, with a single page and no start
        // button to tap.
        UserUtils.isFristInto(RuntimeEnvironment.getApplication());
        WeclComeActivity splash = Robolectric.buildActivity(WeclComeActivity.class).setup().get();
        assertEquals(1, ((ViewPager) splash.findViewById(R.id.wel_vp)).getAdapter().getCount());
        // 1900 ms is just under the two-second delay, so nothing is started yet; the 200 ms after
        // it bring the total to 2100 and pass it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
