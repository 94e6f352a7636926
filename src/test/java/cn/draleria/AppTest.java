package cn.draleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.stub.StandInServer;
import cn.draleria.utils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the stand-in server in-process, the proxy setting pointing at it, and
 * small helpers that act as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = new StandInServer(0);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        serverReachable(true);
    }

    /** Points the app at the stand-in server, or at a local port nothing listens on. */
    protected static void serverReachable(boolean reachable) {
        System.setProperty("http.proxyPort", String.valueOf(reachable ? server.getPort() : closedPort()));
    }

    /** Runs the main looper until the condition holds (OkHttp's callbacks come back through it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The queue of the app's requests. */
    private static Dispatcher requests() {
        try {
            Field client = OkHttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until every request the app has sent has come back to the screens. */
    protected static void settle() {
        final Dispatcher requests = requests();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.runningCallsCount() + requests.queuedCallsCount() == 0
                        && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /** Waits until every request the app has sent has its reply, leaving the replies queued. */
    protected static void awaitReplies() throws InterruptedException {
        Dispatcher requests = requests();
        long end = System.currentTimeMillis() + 10000;
        while (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** A local port nothing listens on. */
    private static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds, starts and shows the screen for this intent. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent of the screen the activity opened last, checked to be of this class. */
    protected static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row at this position of a list, as a user's tap reaches the list. */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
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

    /** Drags the grid up past its end and lets go, as a user pulls up for more. */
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

    /** Starts the screen with the server out of reach and waits until its requests have failed. */
    protected static <T extends Activity> T startOffline(Class<T> cls, Intent intent) {
        ShadowToast.reset();
        serverReachable(false);
        try {
            T screen = start(cls, intent);
            settle();
            return screen;
        } finally {
            serverReachable(true);
        }
    }

    /** The screen said its load failed and took its spinner down. */
    protected static void assertFailedToLoad(Activity screen) {
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_rela).getVisibility());
    }

    /**
     * The screen as the system brings it back after ending the process behind it: its saved state
     * goes through a Parcel, and a new instance is built from what comes out.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(ActivityController<T> screen) {
        Bundle saved = new Bundle();
        screen.pause().stop().saveInstanceState(saved).destroy();
        Parcel parcel = Parcel.obtain();
        try {
            saved.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            saved = parcel.readBundle(screen.get().getClassLoader());
        } finally {
            parcel.recycle();
        }
        return Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.getIntent()).setup(saved).get();
    }

    /** The view of page i of a pager of fragments, as the pager shows it (a restored page included). */
    protected static View shownPage(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        idle();
        return ((FragmentActivity) pager.getContext()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + i).getView();
    }

    /**
     * The texts of the row the list's adapter builds for this position, laid out to the list's
     * width. Given another row of the same type, it binds into that row, as the list does when it
     * recycles rows after a refresh.
     */
    protected static String rebound(ListView list, int position, View convertView) {
        View row = list.getAdapter().getView(position, convertView, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        StringBuilder texts = new StringBuilder();
        appendTexts(row, texts);
        return texts.toString();
    }

    private static void appendTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            appendTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
