/*
 * Keeps one DownloadInfo record in the private "app_update_config" preferences file and reads it
 * back: version code, version name, completed size, MD5 and file length. Saving and loading use
 * the same five keys, so a load returns what the last save wrote. Each save overwrites the
 * previous record. Keys that were never written load as 0 or "".
 */
package com.bralera.yyn.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 下载信息存储
 */

public class DownloadInfoPrefs {
    private final static String APP_UPDATE_CONFIG = "app_update_config";
    private final static String UPDATE_CMPLT_SIZE_LONG = "update_cmpsize_long";
    private final static String UPDATE_FILE_LENGTH_LONG = "update_file_length_long";
    private final static String UPDATE_MD5 = "update_md5";
    private final static String UPDATE_VCODE = "update_vcode";
    private final static String UPDATE_VNAME = "update_vname";


    public static void saveDownloadInfo(Context context, DownloadInfo downloadInfo) {
        // A null context or a null record makes the save a silent no-op, so the stored values stay
        // as they were.
        if (downloadInfo == null || context == null) {
            return;
        }

        SharedPreferences sharedPreferences = context
                .getSharedPreferences(APP_UPDATE_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UPDATE_VCODE, downloadInfo.getVersionCode());
        editor.putString(UPDATE_VNAME, downloadInfo.getVersionName());
        editor.putLong(UPDATE_CMPLT_SIZE_LONG, downloadInfo.getCompleteSize());
        editor.putString(UPDATE_MD5, downloadInfo.getMd5());
        editor.putLong(UPDATE_FILE_LENGTH_LONG, downloadInfo.getFileLength());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after this sees the new values.
        editor.apply();
    }

    public static DownloadInfo loadDownloadInfo(Context context) {
        DownloadInfo downloadInfo = new DownloadInfo();

        // With a null context the new DownloadInfo is returned as its constructor left it, and no
        // stored values are read.
        if (context != null) {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(APP_UPDATE_CONFIG, Context.MODE_PRIVATE);
            downloadInfo.setVersionCode(sharedPreferences.getInt(UPDATE_VCODE, 0));
            downloadInfo.setVersionName(sharedPreferences.getString(UPDATE_VNAME, ""));
            downloadInfo.setCompleteSize(sharedPreferences.getLong(UPDATE_CMPLT_SIZE_LONG, 0));
            downloadInfo.setFileLength(sharedPreferences.getLong(UPDATE_FILE_LENGTH_LONG, 0));
            downloadInfo.setMd5(sharedPreferences.getString(UPDATE_MD5, ""));
        }

        return downloadInfo;
    }
}
