/*
 * Gives the band, show and user tests their shared waits and shortcuts. Each wait helper wraps one
 * condition in a Callable and hands it to AppTest's waitFor. myInvitation reads the logged-in
 * user's reservations straight from the server over HTTP, so tests can check what a submit stored.
 * The h2000dp qualifier gives a tall screen, which lets long lists lay out all their rows; Config
 * carries over to the subclasses.
 */
package cn.draleria.bands;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.draleria.AppTest;
import cn.draleria.mainview.R;
import cn.draleria.utils.UserUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Helpers shared by the band, PK show, custom show and other-user tests. */
@Config(qualifiers = "h2000dp")
public abstract class BandsTestBase extends AppTest {

    /** A fresh user, registered and logged in through the screens. */
    protected static Intent intentFor(Class<?> cls) {
        // Builds an explicit intent for cls against the application context, for use with start or
        // a controller.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Waits until the screen's spinner is gone, i.e. its data has come back. */
    protected static void waitLoaded(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A screen counts as loaded once its progress_rela view is GONE.
                return activity.findViewById(R.id.progress_rela).getVisibility() == View.GONE;
            }
        });
    }

    protected static void waitForText(final Activity activity, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    protected static void waitForRows(final ListView list, final int rows) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is checked for null first, since the list may not have one yet when
                // polling starts.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    protected static void waitForIcon(final ImageView view, final int resId) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable d = view.getDrawable();
                // Drawables are compared by the resource they were created from, read through the
                // Robolectric shadow.
                return d != null && shadowOf(d).getCreatedFromResId() == resId;
            }
        });
    }

    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gets the next one
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The logged-in user's reservations as the server now answers them. */
    protected static JsonObject myInvitation() throws Exception {
        // The token is read from UserUtils at call time, so the answer is for whoever logged in
        // last.
        Request request = new Request.Builder().url("http://203.0.113.10/v1/api/users/my_invitation")
                .header("Authorization", "Bearer" + UserUtils.getUserToken(RuntimeEnvironment.getApplication()))
                .build();
        // try-with-resources closes the response once the body is read; the result is the object
        // found under errors.message.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("errors").getAsJsonObject("message");
        }
    }
}
