/*
 * Drives the app from its launcher screen. It grants two permissions, builds the launch activity,
 * advances the main looper by 2.1 seconds, and taps the start view if it is shown. It then follows
 * the chain of activities, each one started by the one before. Every screen is recorded by show,
 * and so is each further page of a main view pager. shot numbers the images across the whole run.
 */
package cn.draleria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): the launcher activity under Robolectric against the stand-in
 * server. Each screen's texts are printed and a PNG of it is written under target/.
 * Run with: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    private int shot;

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CALL_PHONE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = build(launch);
        show(activity);
        // Moves the looper clock ahead 2100 ms, so that posts delayed up to then run between the
        // two captures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        show(activity);
        View start = activity.findViewById(cn.draleria.mainview.R.id.start_hy);
        // The start view is tapped only when it is visible.
        if (start.getVisibility() == View.VISIBLE) {
            start.performClick();
        }
        while (true) {
            // getNextStartedActivity removes the recorded intent it returns. The loop ends once
            // the newest activity has started nothing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = build(next);
            waitForRepliesAndImages();
            show(activity);
            android.support.v4.view.ViewPager tabs =
                    (android.support.v4.view.ViewPager) activity.findViewById(cn.draleria.mainview.R.id.viewpager_main);
            // Page 0 was captured above. tabs is null on screens without this pager, which skips
            // the loop.
            for (int i = 1; tabs != null && i < tabs.getAdapter().getCount(); i++) {
                tabs.setCurrentItem(i, false);
                waitForRepliesAndImages();
                show(activity);
            }
        }
    }

    private static Activity build(Intent intent) throws Exception {
        // The intent must name an explicit component, because the class is loaded by its name.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the server's replies and the images come back. */
    private static void waitForRepliesAndImages() throws InterruptedException {
        // 30 rounds of idling with a 50 ms sleep allow about 1.5 s for background replies and
        // images to post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // Lays the window out at a fixed 480 by 800 pixels, so every capture has the same size as
        // the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter is incremented first, so the files are numbered from 1, as in
        // target/screen-1-<ActivityName>.png.
        File file = new File("target/screen-" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        // GONE and INVISIBLE views are skipped, together with every view under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Each non-empty text is printed as [text] in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
