/*
 * Colours the status bar from a colour resource on Android 5.0 and above, and does nothing on
 * older versions.
 */
package cn.draleria.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色（5.0及以上）
     *
     * @param colorResId 颜色资源id，如R.color.black
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar backgrounds
            // and is not translucent, hence both flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // ContextCompat resolves the colour resource into a colour value, since
            // setStatusBarColor takes a colour, not a resource id.
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
