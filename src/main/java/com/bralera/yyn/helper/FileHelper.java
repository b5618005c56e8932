package com.bralera.yyn.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import debug.log.ErrorLogger;

/**
 * The file operations of {@link FileUtils} under the names some screens call, plus reading the
 * path of a picked uri.
 */
public class FileHelper {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && FileUtils.fileExists(path);
    }

    /**
     * True when the file and its parent folder exist.
     */

    public static void deleteFile(String path) {
        FileUtils.deleteFile(path);
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteRecursively(String path) {
        if (!TextUtils.isEmpty(path)) {
            FileUtils.deletePath(path);
        }
    }

    public static void deleteFiles(String... paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            deleteRecursively(path);
        }
    }

    public static void deleteFilesInBackground(String... paths) {
        FileUtils.deleteFilesInBackground(paths);
    }

    public static File createFile(String path) throws IOException {
        return FileUtils.createFileIfAbsent(path);
    }

    public static boolean copyStreamToFile(InputStream in, File file) {
        return FileUtils.copyStreamToFile(in, file);
    }

    /**
     * The file path of a file: or content: uri, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !"content".equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            ErrorLogger.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
