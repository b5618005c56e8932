/*
 * File helpers over app storage. They create files in the app's external directories, check
 * existence, delete single files or whole trees, copy a stream into a file, and queue tree
 * deletions on a background task. createExternalFile leads into createStorageFile, which returns
 * null instead of throwing when storage is not writable or a directory or file cannot be made. The
 * delete helpers log or swallow errors and report nothing to callers.
 */
package com.bralera.yyn.helper;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.bralera.yyn.manager.ExternalStorageManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    @Nullable
    public static File createExternalFile(String type, String filename) {
        // Always uses the external files directory for type, never the cache. An empty type yields
        // null.
        return createStorageFile(type, filename, false);
    }

    @Nullable
    private static File createStorageFile(String type, String filename, boolean cache) {
        File file;
        if (!ExternalStorageManager.INSTANCE.isExternalStorageWritable()) {
            return null;
        }
        // The cache branch uses the external cache dir and ignores type.
        if (cache) {
            file = new File(TravelApplication.getInstance().getExternalCacheDir(), filename);
        } else {
            if (TextUtils.isEmpty(type)) {
                debug.log.ErrorLogger.e("Directory must create");
                return null;
            }
            file = new File(TravelApplication.getInstance().getExternalFilesDir(type), filename);
        }
        final File parentDir = file.getParentFile();
        if (!parentDir.exists()) {// 创建目录
            // mkdirs creates every missing level of the chain; false means the directory could not
            // be made, so null is returned.
            if (!parentDir.mkdirs()) {
                debug.log.ErrorLogger.e("Directory not created");
                return null;
            }
        }
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    debug.log.ErrorLogger.e("File not created");
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Removes only a regular file; a directory or a missing path is ignored. Use deletePath for
     * trees.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (file.exists() && file.isFile()) {
                deleteFileSafely(file);
            }
        }
    }

    /**
     * Returns nothing to callers; only a SecurityException is logged, and delete's boolean result
     * is discarded.
     */
    private static void deleteFileSafely(File file) {
        try {
            file.delete();
        } catch (SecurityException e) {
            debug.log.ErrorLogger.log(e);
        }
    }

    /**
     * Checks the file's path existence of the given file.
     *
     * @param filePath The path of the file.
     * @return True if file exists.
     */
    public static boolean fileExists(final String filePath) {
        boolean isExist = false;
        try {
            File file = new File(filePath);
            String filePathParent;
            filePathParent = file.getParent();
            // The parent is checked first, so a bare name such as "a.jpg" has a null parent and
            // yields false. An exception, for example from a null path, is logged and also gives
            // false.
            if (filePathParent != null && new File(filePathParent).exists()) {
                if (file.exists()) {
                    isExist = true;
                }
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
        return isExist;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete removes only an
     * empty directory. A null from listFiles is treated like an empty directory, and the directory
     * itself is still deleted.
     */
    private static void deleteRecursively(File f) {
        if (f == null || !f.exists()) {// 文件或目录不存在，直接返回
            return;
        }
        if (f.isFile()) {
            deleteFileSafely(f);
        } else if (f.isDirectory()) {// 判断是否是目录
            final File[] files = f.listFiles();
            if (files == null || files.length == 0) {// 删除空目录
                deleteFileSafely(f);
                return;
            }
            for (File content : files) {// 递归删除目录中的子目录下
                deleteRecursively(content);
            }
            deleteFileSafely(f);// 删除当前目录
        }
    }

    /**
     * 递归删除文件夹下文件
     */
    public static void deletePath(String path) {
        // Handles a single file or a whole directory tree; a missing path is a no-op.
        final File f = new File(path);
        deleteRecursively(f);
    }

    /**
     * Synchronized so that concurrent callers do not race on the same parent directory. Returns
     * null when the cache path is not writable. Otherwise it returns the File even if creation
     * failed, so callers should check exists().
     */
    public static synchronized File createFileIfAbsent(String path) throws IOException {
        File file = null;
        if (StorageUtils.isCachePathWritable()) {
            file = new File(path);
            // getParent is null for a bare name, and new File(null) then throws
            // NullPointerException, so path needs a directory part.
            String parentName = file.getParent();
            final File parentDir = new File(parentName);
            if (parentDir.exists()) {
                // A regular file sitting where the parent directory should be is deleted and
                // replaced by a directory before the target is created.
                if (!parentDir.isDirectory()) {
                    parentDir.delete();
                    parentDir.mkdirs();
                    file.createNewFile();
                } else {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                }
            } else {
                if (parentDir.mkdirs()) {
                    file.createNewFile();
                }
            }
        }
        return file;
    }

    /**
     * Copies in 256-byte chunks and returns true only after every byte is written and flushed. The
     * finally block closes both streams on every path, including the caller's input, so the input
     * cannot be reused. A null input returns false without touching toFile.
     */
    public static boolean copyStreamToFile(InputStream input, File toFile) {
        if (input != null) {
            OutputStream output = null;
            try {
                try {
                    output = new BufferedOutputStream(new FileOutputStream(toFile));
                    byte[] buffer = new byte[256];
                    int size;
                    while ((size = input.read(buffer)) != -1) {
                        output.write(buffer, 0, size);
                    }
                    output.flush();
                    return true;
                } catch (IOException e) {
                    debug.log.ErrorLogger.log(e);
                }
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    input.close();
                } catch (IOException e) {
                    debug.log.ErrorLogger.log(e);
                }
            }
        }
        return false;
    }

    public static void deleteFileIfExists(String filename) {
        try {
            File wholePath = new File(filename);
            if (wholePath.exists()) {
                wholePath.delete();
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
    }

    /**
     * An empty array returns without queueing anything. The deletions run later on the TaskManager
     * queue, so files may still exist when this returns. An exception from one path ends the loop
     * and leaves the remaining paths in place.
     */
    public static void deleteFilesInBackground(final String[] filePaths) {

        if (ListUtils.size(filePaths) == 0) {
            return;
        }

        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                try {
                    for (String filePath : filePaths) {
                        deletePath(filePath);
                    }
                } catch (Exception e) {
                    debug.log.ErrorLogger.log(e);
                }
            }

            @Override
            public String name() {
                return "deleteFileInBackground";
            }
        });
    }
}
