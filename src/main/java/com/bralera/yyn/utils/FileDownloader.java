/*
 * Copies an InputStream into a file, creating the file and its parent directories when missing,
 * and can append and report progress. saveStream delegates to writeStream, which returns false
 * instead of throwing. Once the target file is ready, writeStream closes the input stream.
 */
package com.bralera.yyn.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将输入流写入文件
 */

public final class FileDownloader {

    /**
     * 512 KiB, used both as the read chunk size and as the BufferedOutputStream buffer.
     */
    private static int bufferSize = 512 * 1024;

    public interface ProgressListener {
        void onProgress(double progress);
    }

    public static boolean saveStream(String filePath, InputStream stream) {
        // Overwrites (append false) with no progress reporting; a null or all-whitespace path
        // yields false.
        return writeStream(toFileOrNull(filePath), stream, false, null);
    }

    private static boolean createFileIfAbsent(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory at the path counts as failure.
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeStream(File file, InputStream stream, boolean append, ProgressListener listener) {
        // On this early return the stream is left open; only the later paths reach the finally
        // block that closes it.
        if (stream == null || !createFileIfAbsent(file)) return false;
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file, append), bufferSize);
            if (listener == null) {
                byte[] data = new byte[bufferSize];
                int count;
                while ((count = stream.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } else {
                // Progress is bytes read divided by stream.available(), taken once up front; with
                // 2,097,152 available and 524,288 read it reports 0.25.
                final double totalSize = stream.available();
                // The listener first gets 0 before any byte is copied, then one call per chunk
                // written.
                listener.onProgress(0);
                byte[] data = new byte[bufferSize];
                int count;
                int totalDataRead = 0;
                while ((count = stream.read(data)) != -1) {
                    output.write(data, 0, count);
                    totalDataRead += count;
                    double progress = ((double) totalDataRead) / totalSize;
                    listener.onProgress(progress);
                }
            }
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The input stream is closed on both success and failure, so callers cannot reuse it
            // afterwards.
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean isBlank(String str) {
        if (str == null)
            return true;
        int l = str.length();
        for (int i = 0; i < l; i++) {
            if (!Character.isWhitespace(str.charAt(i)))
                return false;
        }
        return true;
    }

    private static File toFileOrNull(String path) {
        return isBlank(path) ? null : new File(path);
    }

    private static boolean ensureDirectory(File directory) {
        // An existing non-directory fails; otherwise mkdirs also creates any missing parents.
        return directory != null && (directory.exists() ? directory.isDirectory() : directory.mkdirs());
    }
}
