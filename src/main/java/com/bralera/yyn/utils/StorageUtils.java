/*
 * Works out and caches one directory path for app files, preferring external storage and falling
 * back to internal storage, and also checks free space and writability. getCachePath fills the
 * static cachePath on first use through resolveCachePath, which writes the field itself.
 * isCachePathWritable may resolve it again without external storage, which changes the path every
 * later caller gets.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.bralera.yyn.system.TravelApplication;
import debug.log.ErrorLogger;

import java.io.File;

public class StorageUtils {

    /**
     * Shared by all callers. An empty value counts as unresolved, so a failed resolution is tried
     * again on the next getCachePath.
     */
    private static String cachePath = null;
    /**
     * 获取Cache Dir
     *
     * @return SD Card优先，不可用的话用Internal Storage
     */
    public static String getCachePath() {
        if (StringUtils.isNullOrEmpty(cachePath))
            cachePath = initCachePath();

        return cachePath;
    }

    private static String initCachePath() {
        resolveCachePath(TravelApplication.getInstance(), true, true);
        return cachePath;
    }

    private static void resolveCachePath(Context context, boolean preferExternal, boolean needsSplit) {
        File cacheDir = null;

        if (preferExternal && isExternalStorageMounted()) {
            cacheDir = StorageUtils.getExternalAppDir(context);
        }

        if (cacheDir == null) {
            cacheDir = getInternalFilesDir(context);
        }

        // When neither directory can be made, the path becomes empty, and appendSeparator leaves
        // an empty path as it is.
        cachePath = cacheDir == null ? "" : cacheDir.getAbsolutePath();

        if (needsSplit) {
            cachePath = appendSeparator(cachePath);
        }
    }

    /**
     * 获取并创建SD Card上App的目录
     *
     * @param context 上下文
     * @return 目录，创建失败返回null
     */
    private static File getExternalAppDir(Context context) {
        boolean result = true;
        File cacheDir = null;
        // From KitKat the path is Android/data/<package>/files under external storage, and older
        // versions use a fixed folder named after the package. In both cases a plain file at that
        // path is deleted and replaced by a directory. If mkdirs fails, null is returned so the
        // caller falls back to internal storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File samesungDir = new File(Environment.getExternalStorageDirectory(), "Android");
            File dataDir = new File(samesungDir, "data");
            cacheDir = new File(new File(dataDir, context.getPackageName()), "files");
            if (!cacheDir.exists()) {
                result = cacheDir.mkdirs();
            } else if (!cacheDir.isDirectory()) {
                cacheDir.delete();
                result = cacheDir.mkdirs();
            }
        } else {
            File tencentDir = new File(Environment.getExternalStorageDirectory(), "Tencent");
            cacheDir = new File(tencentDir, TravelApplication.getInstance().getPackageName());
            if (!cacheDir.exists()) {
                result = cacheDir.mkdirs();
            } else if (!cacheDir.isDirectory()) {
                cacheDir.delete();
                result = cacheDir.mkdirs();
            }
        }
        if (!result) {
            cacheDir = null;
        }
        return cacheDir;
    }


    /**
     * 获取Internal Storage路径
     *
     * @param context 上下文
     * @return 路径
     */
    private static File getInternalFilesDir(Context context) {
        final String cacheDirPath = "/";
        File appCacheDir = context.getFilesDir();
        // If the platform gives no files dir, the path is rebuilt as the app's data dir plus
        // "/files".
        if (appCacheDir == null) {
            appCacheDir = new File(context.getApplicationInfo().dataDir + cacheDirPath + "files");
        }
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs())
                appCacheDir = null;
        }
        return appCacheDir;
    }

    /**
     * 根据环境变量判断SD Card是否可用
     */
    public static boolean isExternalStorageMounted() {
        try {
            String state = Environment.getExternalStorageState();
            if (state != null && state.equals(Environment.MEDIA_MOUNTED))
                return true;
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return false;
    }

    /**
     * 判断剩余空间是否不足
     *
     */
    public static boolean isStorageLow() {
        boolean isLow = false;
        if (isExternalStorageMounted()) {
            File sdcard = Environment.getExternalStorageDirectory();
            String path = sdcard.getPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            int availableBlocks = stat.getAvailableBlocks();
            // The threshold is 20 MB, or 20,971,520 bytes. The block size is a long, so the
            // product is computed as a long: 4096-byte blocks with 5000 free give 20,480,000
            // bytes, which counts as low. Without mounted external storage the answer is false.
            int checkSize = 1024 * 1024 * 20;
            isLow = blockSize * availableBlocks < checkSize;
        }
        return isLow;
    }

    /**
     * 目录追加分隔符
     *
     * @param path 目标路径
     * @return 追加后的目录路径
     */
    private static String appendSeparator(String path) {
        // Adds one separator unless the path already ends with it, so "/data/x/files" becomes
        // "/data/x/files/" and a second call changes nothing.
        return (StringUtils.isNullOrEmpty(path) || path.substring(path.length() - 1).equals(File.separator)) ? path : path + File.separator;
    }

    /**
     * 判断cachePath是否可写，如果不可写返回false
     *
     * @return 是否可写
     */
    public static boolean isCachePathWritable() {
        // Unmounted external storage gives false here even when the internal directory might be
        // writable.
        if (!isExternalStorageMounted()) {
            return false;
        }
        //如果原目录不能写实则重新初始化路径
        File file = new File(StorageUtils.getCachePath());
        if (file.canWrite()) {
            return true;
        } else {
            // The external path is not writable, so the path is resolved again from internal storage.
            resolveCachePath(TravelApplication.getInstance(), false, true);
            return (new File(StorageUtils.getCachePath())).canWrite();
        }
    }
}
