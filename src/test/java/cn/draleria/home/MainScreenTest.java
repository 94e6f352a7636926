package cn.draleria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.view.activity.mineactivity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The main screen: tabs, the back key and the update check at start. */
public class MainScreenTest extends HomeTestBase {

    private static void assertTab(MainActivity main, int text, int icon, boolean selected, int iconRes) {
        int colour = main.getResources().getColor(selected ? R.color.tab_name_bands : R.color.tab_name_tickets);
        assertEquals(colour, ((TextView) main.findViewById(text)).getCurrentTextColor());
        assertEquals(iconRes, shadowOf(((ImageView) main.findViewById(icon)).getBackground()).getCreatedFromResId());
    }

    private static void assertSelected(MainActivity main, int page) {
        assertEquals(page, ((ViewPager) main.findViewById(R.id.viewpager_main)).getCurrentItem());
        assertTab(main, R.id.tv_sing, R.id.img_sing, page == 0, page == 0 ? R.mipmap.tab_first_sel : R.mipmap.tab_first_nor);
        assertTab(main, R.id.tv_frinds, R.id.img_frinds, page == 1, page == 1 ? R.mipmap.tab_second_sel : R.mipmap.tab_second_nor);
        assertTab(main, R.id.tv_my, R.id.img_my, page == 2, page == 2 ? R.mipmap.tab_my_sel : R.mipmap.tab_my_nor);
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static AlertDialog waitForDialog() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tabsAndSwipesSelectPages() {
        MainActivity main = startMain();
        assertSelected(main, 0);
        // swiping right to left moves one page on
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewpager_main);
        long t = SystemClock.uptimeMillis();
        float y = pages.getHeight() / 2f;
        float from = pages.getWidth() * 0.9f;
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 4; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from - i * from / 5, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, from / 5, y, 0));
        idle();
        assertSelected(main, 1);
        click(main, R.id.my_real);
        assertSelected(main, 2);
        click(main, R.id.sing_rela);
        assertSelected(main, 0);
        click(main, R.id.frinds_rela);
        assertSelected(main, 1);
    }

    @Test
    public void firstBackPressShowsHint() {
        MainActivity main = startMain();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws IOException {
        server.setVersionCode(2);
        try {
            startMain();
            AlertDialog dialog = waitForDialog();
            assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return app().peekNextStartedActivity() != null;
                }
            });
            Intent install = app().getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString().endsWith("update_2.apk"));
            // the file behind the URI (roots as in res/xml/file_paths) holds the stand-in's APK
            Context app = RuntimeEnvironment.getApplication();
            String root = install.getData().getPathSegments().get(0);
            File dir = root.equals("sdcard") ? Environment.getExternalStorageDirectory()
                    : root.equals("external_files") ? app.getExternalFilesDir(null) : app.getFilesDir();
            byte[] apk = Files.readAllBytes(new File(dir, install.getData().getLastPathSegment()).toPath());
            assertEquals("PK\u0003\u0004stand-in apk", new String(apk, StandardCharsets.ISO_8859_1));
        } finally {
            server.setVersionCode(1);
        }
    }

    @Test
    public void updateCheckBranches() {
        server.setVersionCode(3);
        try {
            // permission not granted yet: asked for, and a refusal only tells the user
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
            app().clearNextStartedActivities();
            main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
            idle();
            assertEquals("您未开启储存相关权限，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // granted: the check runs; "later" closes the dialog and downloads nothing
            main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            AlertDialog dialog = waitForDialog();
            assertEquals("首个版本", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertNull(app().getNextStartedActivity());

            // the download can't reach the server: a toast, no install
            ShadowAlertDialog.reset();
            startMain();
            dialog = waitForDialog();
            serverReachable(false);
            try {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitForToast("下载失败，请稍后重试");
            } finally {
                serverReachable(true);
            }
            assertNull(app().getNextStartedActivity());
        } finally {
            server.setVersionCode(1);
        }
        // same version: nothing by the time the home tab is filled
        ShadowAlertDialog.reset();
        startMainLoaded();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
