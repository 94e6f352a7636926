/*
 * Checks the server for a newer app version, offers it in a dialog, then downloads the APK and
 * hands it to the system installer. The flow runs in this order: checkVersion fetches and parses
 * the version JSON, compares it with the installed versionCode and reports a status to the
 * listener. showDialog takes the returned message, and its confirm button calls downloadApk.
 * downloadApk shows a progress bar and runs download on a new thread, then installApk runs on the
 * main thread. The shared main-looper handler carries every result, progress update and install
 * step off the worker thread.
 */
package cn.draleria.utils.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.Urls;

/**
 * 检测新版本、下载并安装apk
 */
public class UpdateVersionUtil {
    private static final String TAG = "UpdateVersionUtil";
    /**
     * Bound to the main looper, so runnables posted from the download thread can touch dialogs,
     * toasts and activities.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 检测结果回调（主线程），updateStatus取值见UpdateStatus
     */
    public interface UpdateListener {
        void onUpdateReturned(int updateStatus, VersionInfo.VersionErrors.VersionMessAge versionInfo);
    }

    /**
     * 请求服务器的最新版本，和本应用的versionCode比较
     */
    public static void checkVersion(final Context context, final UpdateListener listener) {
        if (!NetworkUtil.checkedNetWork(context)) {
            // Posting makes the NOWIFI result arrive through the main looper, never from inside
            // this call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateReturned(UpdateStatus.NOWIFI, null);
                }
            });
            return;
        }
        final Context appContext = context.getApplicationContext();
        OkHttpUtils.get(Urls.CHECKVERSIONCODE, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                VersionInfo.VersionErrors.VersionMessAge message = null;
                try {
                    VersionInfo info = new Gson().fromJson(response, VersionInfo.class);
                    // A message is kept only when parsing succeeds, the status code matches
                    // SUCCEED and errors is present; anything else, including a parse exception,
                    // reports ERROR with a null message.
                    if (info != null && info.getStatus_code() == SynthesisUtils.SUCCEED && info.getErrors() != null) {
                        message = info.getErrors().getMessage();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "parse version failed", e);
                }
                if (message == null) {
                    listener.onUpdateReturned(UpdateStatus.ERROR, null);
                    return;
                }
                // If the server reports 2 and the installed app is 1, the result is YES; 1 against
                // 1 gives NO. A failed lookup (-1) gives ERROR but still passes the message.
                int localCode = getVersionCode(appContext);
                if (localCode < 0) {
                    listener.onUpdateReturned(UpdateStatus.ERROR, message);
                } else if (message.getVersion_code() > localCode) {
                    listener.onUpdateReturned(UpdateStatus.YES, message);
                } else {
                    listener.onUpdateReturned(UpdateStatus.NO, message);
                }
            }

            // SocketTimeoutException extends InterruptedIOException, so read and connect timeouts
            // land in TIMEOUT.
            @Override
            public void onFailure(Exception e) {
                // 超时单独返回，其余都算错误
                listener.onUpdateReturned(e instanceof InterruptedIOException
                        ? UpdateStatus.TIMEOUT : UpdateStatus.ERROR, null);
            }
        });
    }

    /**
     * 弹出更新提示，确定后下载并安装
     */
    public static void showDialog(final Context context, final VersionInfo.VersionErrors.VersionMessAge info) {
        if (info == null) {
            return;
        }
        // A finishing activity gets no dialog, since its window may already be going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // With version_name "1.1" the title becomes "发现新版本 1.1"; a null name leaves the plain
        // title.
        String title = "发现新版本";
        if (info.getVersion_name() != null) {
            title += " " + info.getVersion_name();
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(info.getDescription())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog's own context is passed on because downloadApk builds a
                        // ProgressDialog with it.
                        downloadApk(context, info);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 本应用的versionCode，取不到返回-1
     */
    @SuppressWarnings("deprecation")
    private static int getVersionCode(Context context) {
        try {
            // Any failure, such as an unknown package name, is caught and turned into -1.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * apk保存的目录：SD卡根目录，不可写时用应用自己的目录
     */
    private static File getApkDir(Context context) {
        // Uses the root path only if it is non-null and writable, then the app's external files
        // dir, then internal storage, since getExternalFilesDir returns null when external storage
        // is unavailable.
        String root = SDCardUtils.getRootPath();
        if (root != null) {
            File dir = new File(root);
            if (dir.canWrite()) {
                return dir;
            }
        }
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static void downloadApk(Context context, final VersionInfo.VersionErrors.VersionMessAge info) {
        final Context appContext = context.getApplicationContext();
        // A null or blank URL stops here with a toast, before any progress dialog is shown.
        if (info.getUrl() == null || info.getUrl().trim().length() == 0) {
            Toast.makeText(appContext, "下载地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        // The progress dialog can't be cancelled by the user; only the runnable posted after the
        // download closes it.
        progress.setCancelable(false);
        progress.show();

        // The name comes from the version code, so version 2 saves as update_2.apk; an older file
        // of that name is replaced by download.
        final File apk = new File(getApkDir(appContext), "update_" + info.getVersion_code() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because HttpURLConnection blocks, and Android rejects
                // network calls on the main thread.
                final boolean ok = download(info.getUrl().trim(), apk, progress);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissal can throw once the hosting activity has gone; the error is
                        // swallowed so the install or failure toast still happens.
                        try {
                            progress.dismiss();
                        } catch (Exception ignored) {
                            // Activity已经关闭
                        }
                        if (ok) {
                            installApk(appContext, apk);
                        } else {
                            Toast.makeText(appContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 子线程里下载到file，进度显示在progress上
     */
    private static boolean download(String url, File file, final ProgressDialog progress) {
        HttpURLConnection conn = null;
        // Bytes are written to a .tmp file first, so the final name only ever holds a completed
        // download.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A non-200 reply returns false before the temp file is created; the finally block
            // still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the length is unknown, which skips all progress
            // updates, leaving the bar at 0.
            final long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int len;
            try {
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        // The multiplication is done in long, so large files do not overflow. For
                        // example, 4096 of 8192 bytes gives 50. Posting only when the percent
                        // changes caps updates at 101.
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setProgress(percent);
                                }
                            });
                        }
                    }
                }
            } finally {
                // Both streams are closed here, before the rename below reads the finished temp
                // file.
                out.close();
                in.close();
            }
            // Any existing target is deleted first rather than relying on renameTo to overwrite. A
            // failed delete or rename makes the download count as failed.
            return (file.exists() ? file.delete() : true) && tmp.renameTo(file);
        } catch (Exception e) {
            Log.e(TAG, "download apk failed", e);
            // Any exception discards the partial temp file.
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 通过FileProvider安装apk（authority为包名.fileprovider）
     */
    private static void installApk(Context context, File file) {
        try {
            // getUriForFile throws if the authority or the file's directory isn't configured for
            // the FileProvider; the catch then points the user at the folder holding the APK.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI. NEW_TASK is needed because
            // the caller passes the application context, not an activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install apk failed", e);
            Toast.makeText(context, "安装失败，请到" + file.getParent() + "手动安装", Toast.LENGTH_LONG).show();
        }
    }
}
