/*
 * Exercises the Mine tab of the main screen against the test server: a guest logging in, editing a
 * profile, the editor's rules, logging out from settings, and the local logout when the server
 * can't be reached. Each test gets the tab from mineTab, reads the screens it starts through
 * nextIntent or next, and builds them by hand with Robolectric. While another screen is in front,
 * the main screen's controller is paused and stopped, and it is restarted on the way back so the
 * tab reloads the way it would on a phone. Replies land asynchronously, so the conditions from
 * shows and avatarLoaded are polled through waitFor. Tests that cut the server off restore it in a
 * finally block.
 */
package cn.draleria.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.CustomProgress;
import cn.draleria.utils.selectCityUtils.view.WheelView;
import cn.draleria.view.activity.mineactivity.MainActivity;
import cn.draleria.view.fragment.fragmentview.mineview.ChangeUserActivity;
import cn.draleria.view.fragment.fragmentview.mineview.LoginActivity;
import cn.draleria.view.fragment.fragmentview.mineview.RegistrationActivity;
import cn.draleria.view.fragment.fragmentview.mineview.SetActivity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: guest and user panels, the profile editor and logging out. */
public class MineTabTest extends MineBase {

    /**
     * Condition for waitFor that holds once the TextView shows exactly the given text. equals is
     * used, so a longer text or a prefix does not count.
     */
    static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        };
    }

    /**
     * A drawable set from a resource is not a GlideDrawable, so this stays false until Glide has
     * delivered the loaded avatar.
     */
    static Callable<Boolean> avatarLoaded(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(id)).getDrawable() instanceof GlideDrawable;
            }
        };
    }

    @Test
    public void guestLogsInFromTheTab() throws InterruptedException {
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        // No session is stored yet, so the guest panel shows and the user panel is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ra_my_no).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ra_my).getVisibility());
        click(main, R.id.registr);
        // Only the class of the registration intent is checked; that screen is never built.
        nextIntent(main, RegistrationActivity.class);

        click(main, R.id.login);
        // Login is started for a result, so it comes from the for-result queue. Its intent is
        // handed back to receiveResult below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        // The main screen goes through pause and stop while the login screen is in front, so the
        // later restart runs its real return path.
        c.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        type(login, R.id.phone, "13800000001");
        type(login, R.id.pwd, "password1");
        click(login, R.id.login);
        waitForToast("登录成功");
        // Delivers the login screen's result code and data to the main screen's onActivityResult.
        // The assertions after it expect the user panel and the name 测试用户 at once, before any
        // restart.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ra_my).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ra_my_no).getVisibility());
        assertEquals("测试用户", ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        // Back on the tab, users/me fills in the avatar.
        c.restart().resume();
        // The name is already known; the avatar only appears after the users/me reply that the
        // restart triggers.
        waitFor(avatarLoaded(main, R.id.user_img));
        assertEquals("测试用户", ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        // Back again, but the screen is closed before users/me answers: the late reply is let go.
        settle();
        // settle lets the previous reload finish first, so the reply awaited here belongs only to
        // this restart's request.
        c.pause().stop().restart();
        awaitReplies();
        c.stop().destroy();
        idle();
        // Dropping the late reply on a destroyed screen must leave the stored login untouched.
        assertTrue(UserUtils.isLogin(main));
    }

    @Test
    public void editProfileAndSave() {
        // The session is stored before the main screen is built, so the tab opens on the user
        // panel. 乐迷0002 is the name the test expects the server to give this newly registered
        // number.
        AccountJobsTest.registerAndLogin("13400000002");
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        waitFor(shows(main, R.id.user_name, "乐迷0002"));
        main.findViewById(R.id.ra_my).performClick();
        Intent toEditor = nextIntent(main, ChangeUserActivity.class);
        c.pause().stop();
        ChangeUserActivity edit = Robolectric.buildActivity(ChangeUserActivity.class, toEditor).setup().get();
        // title_p shows the number the account was registered with.
        assertEquals("13400000002", ((TextView) edit.findViewById(R.id.title_p)).getText().toString());

        click(edit, R.id.re_hy);
        // The name, sex and city pickers are plain AlertDialogs, and the latest one is always the
        // one just opened.
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("新的名字");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(edit, R.id.re_sex);
        // Item 1 of the sex list, which the check below expects to read 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(edit, R.id.re_add);
        AlertDialog cityDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The city dialog's view is a LinearLayout whose first two children are the province and
        // city wheels. Indices 2 and 1 must give 广东 and 深圳 for the check below.
        LinearLayout wheels = (LinearLayout) shadowOf(cityDialog).getView();
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(1);
        cityDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted updates so the title views show the chosen values.
        idle();
        assertEquals("新的名字", ((TextView) edit.findViewById(R.id.title_names)).getText().toString());
        assertEquals("女", ((TextView) edit.findViewById(R.id.title_sex)).getText().toString());
        assertEquals("广东 深圳", ((TextView) edit.findViewById(R.id.title_city)).getText().toString());

        // The avatar: a gallery answers the pick with a picture, which is uploaded at once.
        addGallery();
        click(edit, R.id.top_ra);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The picked image's URI. The content resolver is given three bytes to serve for it, which
        // is enough for the upload to go through.
        Uri photo = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(edit.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Answers the pick as the gallery would, and the editor uploads the picture right away.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        waitForToast("头像上传成功");

        // Saving sends the edited fields; on success the editor shows 修改成功 and closes itself.
        click(edit, R.id.isrun);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());

        // Back on the tab the profile is fetched again, so the new name and a loaded avatar show
        // that the server stored the save.
        c.restart().resume();
        waitFor(shows(main, R.id.user_name, "新的名字"));
        waitFor(avatarLoaded(main, R.id.user_img));
        // The editor opened again shows what the server stored.
        main.findViewById(R.id.ra_my).performClick();
        // A fresh editor reads sex and city from the server, not from the first editor's views.
        ChangeUserActivity again = next(main, ChangeUserActivity.class);
        assertEquals("女", ((TextView) again.findViewById(R.id.title_sex)).getText().toString());
        assertEquals("广东 深圳", ((TextView) again.findViewById(R.id.title_city)).getText().toString());
    }

    /**
     * Registers a gallery that answers ACTION_PICK for images, so the editor finds an activity to
     * pick with. Without it the editor shows 没有可用的相册 and starts nothing, as profileEditorRules
     * checks.
     */
    static void addGallery() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        Intent pick = new Intent(Intent.ACTION_PICK);
        // The action, data and type must match the editor's pick intent for the package manager to
        // resolve it to this entry.
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
    }

    @Test
    public void profileEditorRules() throws Exception {
        AccountJobsTest.registerAndLogin("13400000003");
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        waitFor(shows(main, R.id.user_name, "乐迷0003"));
        main.findViewById(R.id.ra_my).performClick();
        ChangeUserActivity edit = next(main, ChangeUserActivity.class);

        // No gallery on the phone.
        drainStarted(edit);
        // No gallery is registered yet and the started queue was just drained, so the null below
        // shows that this tap started nothing.
        click(edit, R.id.top_ra);
        assertEquals("没有可用的相册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        // An emptied name keeps the old one.
        click(edit, R.id.re_hy);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("  ");
        // A name of only spaces counts as empty, and the dialog keeps 乐迷0003.
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("乐迷0003", ((TextView) edit.findViewById(R.id.title_names)).getText().toString());

        // Without the server: the upload fails, and saving leaves the screen open and unsaved.
        serverReachable(false);
        // The finally turns the server back on even if an assertion fails, so later tests don't
        // run offline.
        try {
            addGallery();
            click(edit, R.id.top_ra);
            ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
            Uri photo = Uri.parse("content://com.example.gallery/images/8");
            shadowOf(edit.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {4}));
            shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
            waitForToast("头像上传失败");
            click(edit, R.id.isrun);
            // Saving shows a CustomProgress dialog. Waiting until it is hidden means the failed
            // request has come back.
            final Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof CustomProgress);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !progress.isShowing();
                }
            });
        } finally {
            serverReachable(true);
        }
        // The failed save neither closes the editor nor shows a toast of its own: the latest toast
        // is still the one from the failed upload.
        assertFalse(edit.isFinishing());
        assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromSettings() {
        AccountJobsTest.registerAndLogin("13400000004");
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        waitFor(shows(main, R.id.user_name, "乐迷0004"));
        click(main, R.id.set_img);
        Intent toSettings = nextIntent(main, SetActivity.class);
        c.pause().stop();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSettings).setup().get();

        click(set, R.id.exit_text);
        // The confirmation is an AlertView added as the decor view's top child, found by its
        // message.
        assertNotNull(findText(topOverlay(set), "退出登陆后将无法进行约票，邀请乐队等功能\n确定要退出吗？"));
        // Cancelling must keep both the session and the settings screen.
        tapAlert(set, "取消");
        assertTrue(UserUtils.isLogin(set));
        assertFalse(set.isFinishing());

        click(set, R.id.exit_text);
        tapAlert(set, "确定");
        assertTrue(set.isFinishing());
        assertFalse(UserUtils.isLogin(set));
        // After logout the stored token reads no rather than being removed.
        assertEquals("no", UserUtils.getUserToken(set));

        // Returning to the tab reloads it, and without a session it falls back to the guest panel.
        c.restart().resume();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ra_my_no).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ra_my).getVisibility());
        // Every member row now asks the guest to log in, and opens nothing by itself.
        drainStarted(main);
        // Collections, reservations and follows each prompt for login instead of starting a
        // screen. The drainStarted call above ensures the null check only sees these taps.
        for (int row : new int[] {R.id.myshouc_rela, R.id.myyuy_rela, R.id.myguanz_rela}) {
            click(main, row);
            assertNotNull(findText(topOverlay(main), "检测到您还未登录\n是否去登录？"));
            assertNull(shadowOf(main).getNextStartedActivity());
            tapAlert(main, "取消");
        }
        click(main, R.id.myshouc_rela);
        // Choosing 登录 in the same prompt does start the login screen.
        tapAlert(main, "登录");
        nextIntent(main, LoginActivity.class);
    }

    @Test
    public void unreachableServerLogsOutLocally() throws Exception {
        AccountJobsTest.registerAndLogin("13400000005");
        // The session is stored while the server is up, and only then is the server cut off, so
        // the tab's profile check is what fails.
        serverReachable(false);
        try {
            final MainActivity main = mineTab().get();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return main.findViewById(R.id.ra_my_no).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals(View.GONE, main.findViewById(R.id.ra_my).getVisibility());
            // The failed check clears the session on the phone, not just the panel.
            assertFalse(UserUtils.isLogin(main));
        } finally {
            serverReachable(true);
        }
    }
}
