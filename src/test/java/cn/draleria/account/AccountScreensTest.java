/*
 * Checks the local input validation of the login and registration screens; the latest toast is
 * read right after each tap with no wait, because these cases stop before any request is sent.
 */
package cn.draleria.account;

import static org.junit.Assert.assertEquals;

import cn.draleria.AppTest;
import cn.draleria.mainview.R;
import cn.draleria.view.fragment.fragmentview.mineview.LoginActivity;
import cn.draleria.view.fragment.fragmentview.mineview.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Input checks of the account screens, before anything is sent. */
public class AccountScreensTest extends AppTest {

    @Test
    public void loginChecksPasswordThenPhone() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phone, "13800000000");
        // Seven characters with a valid eleven-digit phone, so the toast here comes from the
        // password check.
        type(activity, R.id.pwd, "1234567");
        click(activity, R.id.login);
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());

        // A ten-digit phone with an eight-character password isolates the phone check.
        type(activity, R.id.phone, "1380000000");
        type(activity, R.id.pwd, "12345678");
        click(activity, R.id.login);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationRejectsShortCode() {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.phone, "13800000000");
        type(activity, R.id.number, "12345678");
        // Phone and password are valid, so only the five-digit code can trigger the error.
        type(activity, R.id.validation, "12345");
        click(activity, R.id.registr_but);
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
    }
}
