/*
 * Derives on-disk cache paths for scripts and stylesheets from a hash of their URL, maps those two
 * extensions to MIME types, and downloads a URL into a given path with a plain GET. Callers
 * compute the path with cssCachePath or jsCachePath first, then pass it to openCachedStream, which
 * writes the file and can return a stream over it.
 */
package com.bralera.yyn.ui.WebView;

import com.bralera.yyn.helper.FileHelper;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.StoragePathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import debug.log.ErrorLogger;

public class WebResourceCache {
    private static final String separator = File.separator;
    private static final String dataDir = "data" + separator;
    private static final String jsCacheDir = "js_cache" + separator;
    private static final String cssCacheDir = "css_cache" + separator;

    /**
     * Only "js" and "css" are known; any other extension, including null, makes getMimeType return
     * null.
     */
    private static Map<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put("js", "application/x-javascript");
        mimeTypes.put("css", "text/css");
    }

    public static String cssCachePath(String url) {
        String md5 = FormatUtils.md5Hex(url);
        // Files are grouped into subfolders named by the first two characters of the hash, e.g. a
        // hash starting "3f" lands in data/css_cache/3f/ under the cache path.
        return StoragePathUtil.getCachePath() + dataDir + cssCacheDir + md5.substring(0, 2) + separator + md5 + ".css";
    }

    public static String jsCachePath(String url) {
        String md5 = FormatUtils.md5Hex(url);
        return StoragePathUtil.getCachePath() + dataDir + jsCacheDir + md5.substring(0, 2) + separator + md5 + ".js";
    }

    public static String getMimeType(String extension) {
        return mimeTypes.get(extension);
    }

    /**
     * Downloads the resource into the given cache path; returns a stream of the cached file
     * only when the download succeeded and the flag is set.
     */
    public static InputStream openCachedStream(String url, String path, boolean dohttpRequestAndWriteFile) {
        if (url == null) {
            return null;
        }

        HttpURLConnection conn = null;
        try {
            URL uri = new URL(url);
            conn = (HttpURLConnection) uri.openConnection();
            conn.setRequestMethod("GET");
            int status = conn.getResponseCode();
            boolean write = false;
            // Only a 200 response is written; any other status leaves the path as it was and the
            // method returns null.
            if (200 == status) {
                write = FileHelper.copyStreamToFile(conn.getInputStream(), FileHelper.createFile(path));
            }

            if (write && dohttpRequestAndWriteFile) {
                return new FileInputStream(path);
            } else {
                return null;
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            // Any exception removes whatever exists at the path, so an interrupted download leaves
            // no partial file behind.
            if (FileHelper.fileExists(path))
                FileHelper.deleteRecursively(path);
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
