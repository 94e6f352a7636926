/*
 * Runs the account flows through the real screens: register opens the registration screen, asks
 * for an SMS code, reads that code back from server.lastSmsCode and submits it, while login fills
 * the login screen and returns it once the expected toast appears. registerAndLogin chains the two
 * with one fixed password and, like register and login, is public and static so the band tests can
 * start from a logged-in user. The tests then check what each flow leaves behind: the stored
 * token, the login screen's result, and which password works afterwards. Each test uses a phone
 * number no other test in this class registers.
 */
package cn.draleria.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import cn.draleria.AppTest;
import cn.draleria.mainview.R;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.mineview.ChangeUserPwdActivity;
import cn.draleria.view.fragment.fragmentview.mineview.LoginActivity;
import cn.draleria.view.fragment.fragmentview.mineview.RegistrationActivity;
import cn.draleria.view.fragment.fragmentview.mineview.RorgetActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs end to end against the stand-in server. */
public class AccountJobsTest extends AppTest {

    /** Registers through the registration screen with the SMS code the server sent. */
    public static void register(String phone, String pwd) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any text is typed.
        final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.phone, phone);
        click(activity, R.id.getvalidation);
        waitForToast("验证码发送成功");
        // The get-code button no longer shows its initial label once the send has gone through.
        assertNotEquals("发送验证码", ((Button) activity.findViewById(R.id.getvalidation)).getText().toString());
        // On this screen the field with id number takes the password.
        type(activity, R.id.number, pwd);
        // The code is read only after the send toast, so the server has already issued it for this
        // phone.
        type(activity, R.id.validation, server.lastSmsCode(phone));
        click(activity, R.id.registr_but);
        waitForToast("注册成功，前往登录页面");
    }

    /** Logs in through the login screen and returns it once the reply has come back. */
    public static LoginActivity login(String phone, String pwd, String toast) {
        // The activity is returned even when it finishes itself, so callers can still read its
        // result and the state it stored.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phone, phone);
        type(activity, R.id.pwd, pwd);
        click(activity, R.id.login);
        waitForToast(toast);
        return activity;
    }

    /** A fresh account, logged in. */
    public static void registerAndLogin(String phone) {
        register(phone, "secret123");
        login(phone, "secret123", "登录成功");
    }

    @Test
    public void registerWithSmsCode() {
        register("13900000001", "secret123");
        login("13900000001", "secret123", "登录成功");
    }

    @Test
    public void registerWithWrongCode() {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.phone, "13900000002");
        click(activity, R.id.getvalidation);
        waitForToast("验证码发送成功");
        String code = server.lastSmsCode("13900000002");
        type(activity, R.id.number, "secret123");
        // Chooses a code that can't match the issued one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        type(activity, R.id.validation, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.registr_but);
        waitForToast("短信验证码不正确");
    }

    @Test
    public void loginStoresTokenAndReturnsUser() {
        register("13900000003", "secret123");
        LoginActivity activity = login("13900000003", "secret123", "登录成功");
        assertTrue(UserUtils.isLogin(activity));
        // The assertion treats "no" as the value meaning that no token is stored.
        assertNotEquals("no", UserUtils.getUserToken(activity));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // A successful login finishes with result code 1 and hands the phone and the user name
        // back in the result intent.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("13900000003", result.getStringExtra("userPhone"));
        assertTrue(result.hasExtra("userName"));
    }

    @Test
    public void loginWrongPasswordOrUnknownUser() {
        register("13900000004", "secret123");
        Activity activity = login("13900000004", "secret999", "用户名或密码错误");
        assertFalse(UserUtils.isLogin(activity));
        // A number that was never registered gets a different toast than a wrong password, so the
        // two failures are told apart.
        login("13900000999", "secret123", "该用户不存在");
    }

    @Test
    public void forgottenPassword() {
        register("13900000005", "secret123");
        RorgetActivity activity = Robolectric.buildActivity(RorgetActivity.class).setup().get();
        type(activity, R.id.phone, "13900000005");
        click(activity, R.id.getvalidation);
        waitForToast("验证码发送成功");
        type(activity, R.id.number, "newpass123");
        type(activity, R.id.validation, server.lastSmsCode("13900000005"));
        click(activity, R.id.find_but);
        waitForToast("密码设置成功");
        login("13900000005", "newpass123", "登录成功");
    }

    @Test
    public void changePasswordWhileLoggedIn() {
        register("13900000006", "secret123");
        login("13900000006", "secret123", "登录成功");
        // Opened after the login above, so the change request goes out as this user.
        final ChangeUserPwdActivity activity = Robolectric.buildActivity(ChangeUserPwdActivity.class).setup().get();
        type(activity, R.id.oldpwd, "wrongpass1");
        type(activity, R.id.newpwd, "newpass123");
        type(activity, R.id.qrnewpwd, "newpass123");
        // The new and confirmed passwords match, so only the wrong old password can cause the
        // rejection.
        click(activity, R.id.change_pwd_but);
        waitForToast("旧密码错误");

        // Without the server the dialog closes and the screen says so.
        type(activity, R.id.oldpwd, "secret123");
        serverReachable(false);
        try {
            click(activity, R.id.change_pwd_but);
            waitForToast("修改密码失败");
        } finally {
            // Restored in finally so a failed wait does not leave the server unreachable for the
            // rest of the test.
            serverReachable(true);
        }
        // The progress dialog must be closed after the failed request, not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The fields still hold the right old password and the matching new one, so the same tap
        // now succeeds.
        click(activity, R.id.change_pwd_but);
        waitForToast("密码修改成功,请重新登录");
        assertFalse(UserUtils.isLogin(activity));
        // A successful change logs the user out and opens the login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login("13900000006", "newpass123", "登录成功");
    }
}
