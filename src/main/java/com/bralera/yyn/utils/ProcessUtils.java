/*
 * Tells whether the running process has a given name, taken from the platform on Android P and
 * later and from the proc filesystem before that.
 */
package com.bralera.yyn.utils;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import debug.log.ErrorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 进程工具类
 */

public class ProcessUtils {

    /**
     * 检测当前进程是否是指定的进程
     */
    public static boolean isCurrentProcess(@NonNull String processName) {
        // From Android P on, the platform gives the name of this process directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return processName.equals(Application.getProcessName());
        }
        BufferedReader cmdlineReader = null;
        FileReader cmdlineFileReader = null;
        boolean result = false;
        try {
            // The cmdline file holds the process name followed by NUL characters, which trim
            // removes because they fall below space. An empty file makes readLine return null, and
            // that exception, like any read failure, is logged and leaves the result false.
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            cmdlineFileReader = new FileReader(cmdlineFile);
            cmdlineReader = new BufferedReader(cmdlineFileReader);
            result = processName.equals(cmdlineReader.readLine().trim());
        } catch (Exception e) {
            ErrorLogger.error(e);
        } finally {
            CommonUtils.closeQuietly(cmdlineReader);
            CommonUtils.closeQuietly(cmdlineFileReader);
        }
        return result;
    }

}
