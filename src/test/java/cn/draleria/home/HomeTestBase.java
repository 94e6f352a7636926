package cn.draleria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.AppTest;
import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.view.activity.mineactivity.MainActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the home, zone and list tests. */
public abstract class HomeTestBase extends AppTest {

    /** Registers and logs in a fresh user whose number ends in the given digits. */
    protected static void logIn(String last4) {
        String phone = "1370000" + last4;
        AccountJobsTest.register(phone, "secret123");
        AccountJobsTest.login(phone, "secret123", "登录成功");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The main screen as the splash opens it, with the permissions granted. */
    protected static MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The main screen once its home tab has its banner header and sections. */
    protected static MainActivity startMainLoaded() {
        MainActivity main = startMain();
        final ListView home = (ListView) main.findViewById(R.id.list_min);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getHeaderViewsCount() == 1;
            }
        });
        return main;
    }

    /** A local port nothing listens on. */
    protected static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the screen the activity opened last, checked to be of this class. */
    protected static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The section row (layout_hotoush_item) whose title reads the given text. */
    protected static View section(View root, String title) {
        View row = findText(root, title);
        if (row == null) {
            return null;
        }
        while (row.getId() != R.id.ra_r) {
            row = (View) row.getParent();
        }
        return (View) row.getParent();
    }

    /** Taps the section's header ("more"). */
    protected static void tapHeader(View section) {
        section.findViewById(R.id.ra_r).performClick();
        idle();
    }

    /** The section's tiles, laid out by its RecyclerView. */
    protected static RecyclerView tiles(View section) {
        return (RecyclerView) section.findViewById(R.id.hot_recy);
    }

    /** Taps the tile at this position in the section. */
    protected static void tapTile(View section, int position) {
        tiles(section).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Drags the grid up past its footer and lets go, as a user pulls up for more. */
    protected static void pullUp(View grid) {
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        float y = grid.getHeight() / 2f;
        float slop = ViewConfiguration.get(grid.getContext()).getScaledTouchSlop() + 1;
        float drag = 3 * 60 * grid.getResources().getDisplayMetrics().density;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - slop, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - slop - drag, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - slop - drag, 0));
        idle();
    }

    /** The buttons row of the login prompt shown over this activity, or null if none shows. */
    protected static ViewGroup loginPrompt(Activity activity) {
        View msg = findText(activity.getWindow().getDecorView(), "检测到您还未登录\n是否去登录？");
        return msg == null ? null : (ViewGroup) ((View) msg.getParent()).findViewById(R.id.alert_buttons);
    }

    /** Swipes the carousel to this page and taps it. */
    protected static void tapBanner(ViewPager banner, int page) {
        banner.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            if (child.getLeft() == banner.getScrollX()) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** All texts shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View root, List<String> out) {
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }
}
