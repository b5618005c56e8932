package com.bralera.yyn.utils;

import android.text.TextUtils;

import java.io.File;

import debug.log.ErrorLogger;

/**
 * File lookups and deletes by path, for the download caches.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * The file at the path (which may not exist); an empty path gives a file that never exists.
     */
    public static File getFile(String path) {
        return new File(path == null ? "" : path);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * The existing file at the path, or null.
     */
    public static File findFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * True when the file is gone afterwards (deleted now or not there at all).
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        try {
            return file.delete();
        } catch (SecurityException e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return TextUtils.isEmpty(path) || deleteFile(new File(path));
    }
}
