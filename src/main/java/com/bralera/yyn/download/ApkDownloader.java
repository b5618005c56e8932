/*
 * Downloads one APK over HTTP into a file and resumes from a progress record kept in the
 * ApkDownloadDao, keyed by URL. init must be called first. start checks the inputs and storage,
 * then enqueues a runnable on TaskManager. That runnable picks a fresh, finished or resumed case
 * from the stored record, streams bytes into a RandomAccessFile and posts what-0 progress messages
 * to the handler. The volatile state field is the only link between the loop and pause or reset,
 * which end it after the current read. Unless an early return skips it, the reached sizes are
 * inserted afterwards so the next start can continue.
 */
package com.bralera.yyn.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralera.yyn.db.dao.ApkDownloadDao;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.model.ApkDownloadEntity;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.StoragePathUtil;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import debug.log.ErrorLogger;

public class ApkDownloader {
    private Context context;
    private Handler handler;
    private ApkDownloadEntity entity;
    private String savePath;
    private ApkDownloadDao database;
    /**
     * Volatile so that a change by pause or reset is seen by the read loop on whichever thread
     * runs the task.
     */
    private volatile int state = STOP;

    private static final int STOP = 1;
    private static final int LOADING = 2;
    private static final int PAUSE = 3;

    public void init(Context context, Handler handler, ApkDownloadEntity entity, String savePath) {
        this.context = context;
        this.handler = handler;
        this.entity = entity;
        this.savePath = savePath;
        database = TravelApplication.sTravelDB.apkDownloadDao();
    }

    void start() {
        if (context == null || handler == null || entity == null || !entity.isLegal() || TextUtils.isEmpty
                (savePath)) {
            return;
        }
        // Low storage is reported as message 2 and nothing is enqueued; state is left unchanged.
        if (StoragePathUtil.isExternalStorageLow()) {
            handler.sendEmptyMessage(2);
            return;
        }
        // Setting LOADING before enqueueing means a second call before the task runs adds no
        // duplicate task.
        if (state != LOADING) {
            state = LOADING;
            NameRunnable r = new NameRunnable() {
                // These counters belong to this runnable only; each start call gets fresh ones.
                private long fileLength = 0;
                private long completeSize = 0;
                private boolean isFirst = true;

                private void sendMessage(int progress) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = progress;
                    handler.sendMessage(message);
                }

                @Override
                public String name() {
                    return "download";
                }

                @Override
                public void execute() {
                    // A new record holding the URL and package; it is filled with the sizes at the
                    // end and inserted in place of the stored one.
                    ApkDownloadEntity e = new ApkDownloadEntity(entity.getUrl(), entity.getPackageName());
                    InputStream is = null;
                    RandomAccessFile raf = null;
                    try {
                        URL url = null;
                        ApkDownloadEntity temp = database.findByUrl(entity.getUrl());
                        isFirst = (temp == null);
                        // With no stored record, any old file is deleted and the download starts
                        // from byte 0.
                        if (isFirst) {
                            FileUtils.deleteFile(savePath);
                            if (!prepareFile(savePath)) {
                                // Returning here, or at the other early returns, skips the
                                // database insert after the finally block.
                                return;
                            }
                            fileLength = 0;
                            completeSize = 0;
                            sendMessage(0);
                        } else if (temp.isComplete()) {
                            String path = ApkDownloadService.getApkPath(temp.getUrl());
                            if (FileUtils.fileExists(path)) {
                                // A complete record whose file still exists only needs the 100
                                // message, which makes the service install it.
                                sendMessage(100);
                                return;
                            } else if (prepareFile(savePath)) {
                                isFirst = true;
                                fileLength = 0;
                                completeSize = 0;
                                sendMessage(0);
                            }
                        } else {
                            if (!prepareFile(savePath)) {
                                return;
                            }
                            fileLength = temp.getFileLength();
                            completeSize = temp.getCompleteSize();
                            e.setFileLength(fileLength);
                            e.setCompleteSize(completeSize);
                            if (fileLength > 0) {
                                // Example: a record of 2,500,000 of 10,000,000 bytes gives an
                                // initial 25 percent.
                                sendMessage((int) (completeSize * 100 / fileLength));
                            }
                        }
                        url = new URL(entity.getUrl());
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        // 初次下载取content length，续传时设置Range
                        if (isFirst) {
                            // The content length of this full response becomes the file length for
                            // the new download.
                            fileLength = conn.getContentLength();
                        } else {
                            // Example: with 4096 of 10000000 bytes done, this sends
                            // bytes=4096-10000000; any reply other than 206 means the whole file
                            // is sent, so writing restarts at offset 0.
                            conn.setRequestProperty("Range", "bytes=" + completeSize + "-" + fileLength);
                            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                                completeSize = 0;
                            }
                        }
                        raf = new RandomAccessFile(savePath, "rwd");
                        // Sizing the file up front and seeking lets resumed bytes land at their
                        // offset; mode rwd writes content to storage synchronously.
                        raf.setLength(fileLength);
                        raf.seek(completeSize);
                        is = conn.getInputStream();
                        // 1024 << 2 gives a 4096-byte buffer.
                        byte[] buffer = new byte[1024 << 2];
                        int len;
                        int result = 0;
                        int lastResult = 0;
                        // read runs before the state test, so after a pause one chunk may be read
                        // and dropped; completeSize is not increased for it, so a resume still
                        // starts at the right offset.
                        while ((len = is.read(buffer)) != -1 && state == LOADING) {
                            raf.write(buffer, 0, len);
                            completeSize += len;
                            if (completeSize < fileLength) {
                                result = (int) (completeSize * 100 / fileLength);
                            } else {
                                result = 100;
                            }
                            // Only a change of whole percent posts a message, so one download
                            // sends at most about 101 progress messages.
                            if (result != lastResult) { //已经做了限制，每发一次改变消息，通知栏进度会刷新
                                sendMessage(result);
                            }
                            lastResult = result;
                        }
                    } catch (Exception e1) {
                        ErrorLogger.log(e1);
                        // Any failure, such as a dropped connection, pauses rather than resets, so
                        // the sizes saved below allow a resume when the network returns.
                        pause();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e1) {
                                ErrorLogger.log(e1);
                            }
                        }
                        if (raf != null) {
                            try {
                                raf.close();
                            } catch (Exception e1) {
                                ErrorLogger.log(e1);
                            }
                        }
                    }
                    e.setFileLength(fileLength);
                    e.setCompleteSize(completeSize);
                    // Reached after a finished loop, a pause or a caught exception.
                    database.insert(e);
                }
            };
            TaskManager.INSTANCE.enqueueRunnable(r);
        }
    }

    public boolean isDownloading() {
        return state == LOADING;
    }

    /**
     * On failure, notifyError resets to STOP and sends message 1.
     */
    private boolean prepareFile(String newApkPath) {
        boolean flag = false;
        try {
            flag = FileUtils.createFileIfAbsent(newApkPath) != null;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (!flag) {
            notifyError();
        }
        return flag;
    }

    private void notifyError() {
        // With no handler, state is left as it is.
        if (handler != null) {
            reset();
            handler.sendEmptyMessage(1);
        }
    }

    public void pause() {
        state = PAUSE;
    }

    public void reset() {
        state = STOP;
    }
}
