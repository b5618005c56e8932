// Stand-in for the COS v4 file helpers (see com.tencent.cos.COSClient).
package com.tencent.cos.utils;

import java.io.File;

public class FileUtils {

    /**
     * True for an existing, readable, non-empty file.
     */
    public static boolean isLegalFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
