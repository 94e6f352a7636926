package cn.draleria.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.draleria.AppTest;
import cn.draleria.account.AccountJobsTest;
import cn.draleria.mainview.R;
import cn.draleria.view.activity.mineactivity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the home, zone and list tests. */
public abstract class HomeTestBase extends AppTest {

    /** Registers and logs in a fresh user whose number ends in the given digits. */
    protected static void logIn(String last4) {
        AccountJobsTest.registerAndLogin("1370000" + last4);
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

    /** The buttons row of the login prompt shown over this activity, or null if none shows. */
    protected static ViewGroup loginPrompt(Activity activity) {
        View msg = findText(activity.getWindow().getDecorView(), "检测到您还未登录\n是否去登录？");
        return msg == null ? null : (ViewGroup) ((View) msg.getParent()).findViewById(R.id.alert_buttons);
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
