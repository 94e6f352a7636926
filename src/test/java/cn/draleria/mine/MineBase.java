package cn.draleria.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.draleria.AppTest;
import cn.draleria.mainview.R;
import cn.draleria.view.activity.mineactivity.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the Mine tab jobs: the tab itself, following started screens, lists and alerts. */
abstract class MineBase extends AppTest {

    /** The main screen with the Mine tab selected. */
    static ActivityController<MainActivity> mineTab() {
        // With the phone permission held the main screen asks for none and only checks the version.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.my_real);
        return c;
    }

    /** Builds the screen the activity started last, with the intent it sent, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls).get();
    }

    /** As next, for a test that needs the screen's controller. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, nextIntent(from, cls)).setup();
    }

    /** Forgets every screen started so far. */
    static void drainStarted(Activity activity) {
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null);
    }

    /** The intent of the screen the activity started last, after checking its class. */
    static Intent nextIntent(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The overlay on top of the activity's window: an AlertView when one is showing. */
    static View topOverlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** Taps a button of the AlertView showing over the activity. */
    static void tapAlert(Activity activity, String text) {
        findText(topOverlay(activity), text).performClick();
        idle();
    }

    /** Waits until the pager has its pages from the server's reply. */
    static void waitForPages(final ViewPager pager, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == count;
            }
        });
    }

    /** The view of page i of a pager of fragments. */
    static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }
}
