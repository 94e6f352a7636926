/*
 * Drives the settings screen, reached from the Mine tab's settings icon, through its update check,
 * its permission handling and its rows. Each test opens a fresh settings activity through
 * openSettings. The update tests change the shared server fixture, raising its version code or
 * cutting its reachability, and always undo the change in a finally block so later tests see the
 * default server. One test compares the rows a guest sees with the rows a logged-in user sees,
 * logging in between two separate opens.
 */
package cn.draleria.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.view.activity.mineactivity.MainActivity;
import cn.draleria.view.fragment.fragmentview.mineview.ChangeUserPwdActivity;
import cn.draleria.view.fragment.fragmentview.mineview.SetActivity;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the Mine tab. */
public class SettingsTest extends MineBase {

    /**
     * Starts from the Mine tab, clicks its settings icon and then starts whatever that click
     * launched, asserting that it is SetActivity.
     */
    static SetActivity openSettings() {
        MainActivity main = mineTab().get();
        click(main, R.id.set_img);
        return next(main, SetActivity.class);
    }

    @Test
    public void checkForUpdate() {
        SetActivity set = openSettings();
        click(set, R.id.check_rela);
        // With the server at its default version code, the check ends in the up-to-date toast and
        // opens no dialog.
        waitForToast("已经是最新版本了!");

        try {
            // Version code 2 makes the server offer a newer release. The finally block restores 1
            // so that other tests sharing the server still see no update.
            server.setVersionCode(2);
            click(set, R.id.check_rela);
            // The dialog appears only after the server replies, so the test polls until the latest
            // alert dialog exists and is showing before it reads it.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    return dialog != null && dialog.isShowing();
                }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
            assertEquals("首个版本", shadowOf(dialog).getMessage().toString());
            assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally {
            server.setVersionCode(1);
        }
    }

    @Test
    public void updateCheckNeedsPermissionAndServer() throws Exception {
        SetActivity set = openSettings();
        // CALL_PHONE is denied before the click. The click then requests permissions, and the
        // first one asked for must be storage.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(set, R.id.check_rela);
        String[] asked = shadowOf(set).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The results array is sized to match the request. Only entry 0 is set, and the rest stay
        // 0, which is PERMISSION_GRANTED.
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        // Feeds back a denial as the system would. A denied storage permission leads to a toast
        // asking the user to enable it in system settings.
        set.onRequestPermissionsResult(1, asked, results);
        assertEquals("您未开启储存相关权限，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
        results[0] = PackageManager.PERMISSION_GRANTED;
        // Granting it through the same callback goes on to the check, which ends in the up-to-date
        // toast.
        set.onRequestPermissionsResult(1, asked, results);
        waitForToast("已经是最新版本了!");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted but the server cut, the check ends in the failure toast.
        // Reachability is restored in the finally block.
        serverReachable(false);
        try {
            click(set, R.id.check_rela);
            waitForToast("检测失败，请稍后重试！");
        } finally {
            serverReachable(true);
        }
    }

    @Test
    public void settingsRows() {
        // Before any login, both the change-password row and the logout text are hidden.
        SetActivity guest = openSettings();
        assertEquals(View.GONE, guest.findViewById(R.id.changepwd_rela).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.exit_text).getVisibility());

        // Registers and logs in a new number, then opens settings a second time so that the rows
        // are laid out for a logged-in user.
        AccountJobsTest.registerAndLogin("13400000011");
        SetActivity set = openSettings();
        assertEquals(View.VISIBLE, set.findViewById(R.id.changepwd_rela).getVisibility());
        assertEquals(View.VISIBLE, set.findViewById(R.id.exit_text).getVisibility());
        // Clearing the cache reports without any wait, so the latest toast is read at once.
        click(set, R.id.clear_rela);
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

        click(set, R.id.onmin_rela);
        RemmendDetailActivity web = next(set, RemmendDetailActivity.class);
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://h5.example/pages/detail.html", shadowOf(page).getLastLoadedUrl());

        // The change-password row is tapped on the same settings activity after the web page was
        // started. next asserts that it is the activity launched.
        click(set, R.id.changepwd_rela);
        next(set, ChangeUserPwdActivity.class);
    }
}
