/*
 * Wraps Environment and StatFs to report external storage's path, its mount state, and its total
 * and free bytes. isAvailable gates most helpers: when storage is not mounted, getRootDirectory
 * and getRootPath return null and the two size methods return -1. getPath and getState call
 * Environment directly without that check.
 */
package cn.draleria.utils.version;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtils {

    /**
     * 获取SD卡目录
     *
     * @return SD卡目录
     */
    public static String getPath() {
        // Does no mount check, so it returns a path even when storage is unavailable.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取SD卡的状态
     *
     * @return
     */
    public static String getState() {
        return Environment.getExternalStorageState();
    }

    /**
     * 判断SDCard是否可用
     *
     * @return
     */
    public static boolean isAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
        if (getState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取SD卡的根目录
     *
     * @return File
     */
    public static File getRootDirectory() {
        // Stays null when storage is not mounted, so callers must null-check the result.
        File file = null;
        if (isAvailable()) {
            file = Environment.getExternalStorageDirectory();
        }
        return file;
    }

    /**
     * 获取SD卡的根目录路径
     *
     * @return String
     */
    public static String getRootPath() {
        String filePath = null;
        File file = getRootDirectory();
        if (file != null)
            filePath = file.getPath();
        return filePath;
    }

    /**
     * 获取SD卡的完整空间大小
     *
     * @return
     */

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getTotalSize() {
        // Returns -1 when storage is not mounted, so callers can tell that case apart from a real
        // size.
        long size = -1;
        if (isAvailable()) {
            StatFs statFs = new StatFs(getRootDirectory().getPath());
            // 获取单个数据块的大小(Byte)
            long blockSize = statFs.getBlockSize();
            // 获取所有数据块数
            long totalBlocks;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                totalBlocks = statFs.getBlockCount();
                // The product is computed in long because blockSize is long. For example,
                // 4096-byte blocks × 1,000,000 blocks gives 4,096,000,000 bytes, which would
                // overflow an int.
                size = totalBlocks * blockSize;
            } else {
                totalBlocks = statFs.getBlockCount();
                size = totalBlocks * blockSize;
            }
        }
        return size;
    }

    /**
     * 获取SD卡的剩余空间大小
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getAvailableSize() {
        // Returns -1 when storage is not mounted, matching getTotalSize.
        long size = -1;
        if (isAvailable()) {
            StatFs statFs = new StatFs(getRootDirectory().getPath());
            // 获取单个数据块的大小
            long blockSize = statFs.getBlockSize();
            long availableBlocks;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                availableBlocks = statFs.getAvailableBlocks();
                // Counts only the blocks available to applications, so the result can be smaller
                // than the raw free space.
                size = availableBlocks * blockSize;
            } else {
                availableBlocks = statFs.getAvailableBlocks();
                size = availableBlocks * blockSize;
            }
        }
        return size;
    }
}
