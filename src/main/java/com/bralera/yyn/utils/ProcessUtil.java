/*
 * Compares the current process name, read from /proc/<pid>/cmdline, with a given name.
 */
package com.bralera.yyn.utils;

import android.os.Process;

import androidx.annotation.NonNull;

import debug.log.ErrorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ProcessUtil {

    /**
     * 判断当前进程名是否与给定的进程名一致
     */
    public static boolean isCurrentProcess(@NonNull final String processName) {

        boolean match = false;
        BufferedReader reader = null;
        FileReader fileReader = null;
        try {
            // cmdline holds the process's NUL-separated arguments, read here as one line.
            File mProcessDirFile = new File("/proc/" + Process.myPid() + "/cmdline");
            fileReader = new FileReader(mProcessDirFile);
            reader = new BufferedReader(new FileReader(mProcessDirFile));
            // trim() strips trailing NUL characters as well as spaces, since both are at or below
            // U+0020. An empty file makes readLine return null, which ends up in the catch below.
            String line = reader.readLine().trim();
            if (processName.equals(line)) {
                match = true;
            }
        } catch (Exception e) {
            // Any read error is logged, and the result stays false.
            ErrorLogger.logError(e);
        } finally {
            CodeUtil.closeQuietly(reader);
            CodeUtil.closeQuietly(fileReader);
        }

        if (!match) {
            return false;
        }
        return true;
    }
}
