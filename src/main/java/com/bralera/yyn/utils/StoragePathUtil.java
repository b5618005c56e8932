/*
 * Resolves and caches the app's storage directory as an absolute path ending in a separator. It
 * prefers the external directory and falls back to internal files storage. The path lives in one
 * static field: getCachePath fills it lazily, and isExternalWritable can overwrite it with the
 * internal path when the cached one is not writable. It also reports whether external storage is
 * mounted and whether its free space is under 20 MiB.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;

import java.io.File;

/**
 * 存储路径
 * <p/>
 * 封装SDCard，内置存储
 */
public class StoragePathUtil {
    /**
     * Shared by all methods. An empty value means unresolved, so an empty result from
     * updateCachePath is retried on the next getCachePath call.
     */
    private static String cachedPath;

    /**
     * 获取APP的缓存目录，若SDCard不可用，则会将内置存储中的路径作为缓存路径
     */
    public static String getCachePath() {
        if (FormatUtils.isEmpty(cachedPath)) {
            cachedPath = resolveCachePath();
        }
        return cachedPath;
    }

    /**
     * Writes cachedPath directly instead of returning it; passing useSDCard as false forces
     * internal storage.
     */
    private static void updateCachePath(Context context, boolean useSDCard,
                                        boolean needEndWithSeparator) {
        File dir = null;

        if (useSDCard && isExternalStorageMounted()) {
            dir = getExternalDir(context);
        }
        if (dir == null) {
            // 没有可用的SDCard目录时使用内置存储
            dir = getInternalDir(context);
        }
        // If both lookups fail the path is an empty string, which appendSeparator leaves
        // untouched.
        cachedPath = (dir != null) ? dir.getAbsolutePath() : "";
        if (needEndWithSeparator) {
            // 路径后加上"/"符号
            cachedPath = appendSeparator(cachedPath);
        }
    }

    private static String resolveCachePath() {
        updateCachePath(TravelApplication.getInstance(), true, true);
        return cachedPath;
    }

    /**
     * 计算path后面是否有"/"，如果没有，则加一个
     */
    private static String appendSeparator(String path) {
        if (!FormatUtils.isEmpty(path)) {
            int length = path.length();
            // Only the last character is checked: "files" becomes "files/", while "files/" is
            // unchanged.
            if (!path.substring(length - 1).equals(File.separator)) {
                path += File.separator;
            }
        }
        return path;
    }

    /**
     * 获取应用的外部存储目录
     *
     * @param context application context
     * @return 应用的SDCard目录（低版本为内部存储目录），创建失败时返回null
     */
    private static File getExternalDir(Context context) {
        File directory = null;
        boolean dirFailed = false;

        // From KitKat on, the app-specific external files directory is used. Older versions get
        // the internal files directory here, so useSDCard true still yields internal storage
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            directory = context.getExternalFilesDir("");
            if (directory == null) {
                dirFailed = true;
            } else if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    dirFailed = true;
                }
            } else if (!directory.isDirectory()) {
                // A plain file occupying the path is deleted and replaced by a directory.
                directory.delete();
                if (!directory.mkdirs()) {
                    dirFailed = true;
                }
            }
        } else {
            directory = context.getFilesDir();
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    dirFailed = true;
                }
            } else if (!directory.isDirectory()) {
                directory.delete();
                if (!directory.mkdirs()) {
                    dirFailed = true;
                }
            }
        }

        // Any failed creation returns null, which makes updateCachePath fall back to
        // getInternalDir.
        if (dirFailed) {
            directory = null;
        }

        return directory;
    }

    /**
     * 获取应用的内部存储目录
     *
     * @param context application context
     * @return 应用的内部存储目录，创建失败时返回null
     */
    private static File getInternalDir(Context context) {
        File directory = context.getFilesDir();

        if (directory == null) {
            // Builds <dataDir>/files when getFilesDir returns null.
            directory = new File(context.getApplicationInfo().dataDir + "/files");
        }

        // Returns null only when the directory is missing and cannot be created.
        if (!(directory.exists()) && !(directory.mkdirs())) {
            return null;
        }
        return directory;
    }

    /**
     * SDCard是否存在
     */
    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            String state = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts; read-only mounts and all other states give false.
            if ((state != null) && state.equals(Environment.MEDIA_MOUNTED)) {
                mounted = true;
            }
        } catch (Exception ex) {
            ErrorLogger.logError(ex);
        }
        return mounted;
    }

    /**
     * SDCard是否可写
     */
    public static boolean isExternalWritable() {
        boolean writable = false;
        if (isExternalStorageMounted()) {
            File dir = new File(getCachePath());
            writable = dir.canWrite();
            // As a side effect, cachedPath is switched to internal storage, and that directory's
            // writability becomes the result.
            if (!writable) {
                // 如果SDCard为不可写状态，则启用内置存储作为路径
                updateCachePath(TravelApplication.getInstance(), false, true);
                writable = new File(getCachePath()).canWrite();
            }
        }

        return writable;
    }

    /**
     * SDCard存储是否不足
     */
    public static boolean isExternalStorageLow() {
        boolean lowMemory = false;
        boolean mounted = isExternalStorageMounted();
        if (mounted) {
            File sdcard = Environment.getExternalStorageDirectory();
            String path = sdcard.getPath();
            StatFs sf = new StatFs(path);
            long blockSize;

            blockSize = sf.getBlockSizeLong();
            // 20971520 bytes is 20 MiB. Free space is available blocks times block size, so with
            // 4096-byte blocks at least 5120 free blocks are needed to count as not low.
            lowMemory = (sf.getAvailableBlocksLong() * blockSize) < 20971520L; // 当SDCard容量小于20M时认为内存不足
        }
        return lowMemory;
    }
}
