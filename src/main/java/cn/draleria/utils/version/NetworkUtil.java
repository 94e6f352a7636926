/*
 * Reports whether the device has an active network connection that is connected, returning false
 * when the connectivity service or active network is unavailable.
 */
package cn.draleria.utils.version;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * 是否有可用的网络连接
     */
    public static boolean checkedNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
