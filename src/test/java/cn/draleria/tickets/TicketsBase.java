package cn.draleria.tickets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cn.draleria.AppTest;
import cn.draleria.account.AccountJobsTest;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the tickets tab, venue and invitation tests. */
public abstract class TicketsBase extends AppTest {

    /** Registers and logs in a fresh user whose number ends in these four digits. */
    protected static void logIn(String last4) {
        AccountJobsTest.registerAndLogin("1360000" + last4);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Follows what the activity started last: checks the screen and starts it. */
    protected static <T extends Activity> T follow(Activity activity, Class<T> screen) {
        return start(screen, opened(activity, screen));
    }

    protected static void waitGone(final View view) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.GONE;
            }
        });
    }

    protected static void waitCount(final ListView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Taps the tile at this position of a laid-out RecyclerView. */
    protected static void tapTile(RecyclerView recycler, int position) {
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
