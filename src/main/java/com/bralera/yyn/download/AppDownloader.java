/*
 * Downloads an app package over HTTP into savePath on a TaskManager worker, resuming from a saved
 * byte offset when the stored DownloadInfo still matches the version and the file's md5. Results
 * reach the caller only through the Handler: what 0 carries a percent in arg1, 1 means failure and
 * 2 means low storage. The volatile state field is shared between the calling thread and the
 * worker, and cancel() stops the copy loop at its next chunk. init must be called first; without
 * it startDownload returns without sending anything.
 */
package com.bralera.yyn.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.StorageUtils;
import com.bralera.yyn.utils.StringUtils;

import debug.log.ErrorLogger;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloader {

    private Context context;
    private Handler handler;
    private AppVersion version;
    private String savePath;

    // 1: 空闲, 2: 下载中, 3: 已取消
    private volatile int state = 1;

    AppDownloader() {
    }

    /**
     * Must run before startDownload, which is where these values are checked.
     */
    void init(Context context, Handler handler, AppVersion version, String savePath) {
        this.context = context;
        this.handler = handler;
        this.version = version;
        this.savePath = savePath;
    }

    /**
     * Returns silently when setup is missing or the version is illegal; a call made while state is
     * 2 enqueues nothing.
     */
    void startDownload() {
        if (context == null || handler == null || version == null
                || !version.isLegal() || TextUtils.isEmpty(savePath)) {
            return;
        }

        if (StorageUtils.isStorageLow()) {
            // 存储空间不足
            handler.sendEmptyMessage(2);
            return;
        }

        if (state != 2) {
            // State becomes 2 on the calling thread before the task is queued, so isDownloading
            // reports true at once.
            state = 2;

            NameRunnable runnable = new NameRunnable() {

                // Transfer counters for this run, restored from the saved record on resume and
                // zeroed on a fresh start.
                private String md5 = "";
                private long fileLength = 0;
                private long completeSize = 0;

                private boolean isFirst = true;

                @Override
                public void execute() {

                    DownloadInfo info = new DownloadInfo(0, "", 0, "", 0);
                    HttpURLConnection conn;
                    InputStream inStream = null;
                    RandomAccessFile file = null;

                    try {
                        info.setVersionCode(version.getCode());
                        info.setVersionName(version.getName());

                        // A saved record counts only if it matches this version's code and name
                        // and the md5 of the bytes now on disk, so any change to the partial file
                        // forces a fresh download.
                        DownloadInfo info1 = DownloadInfoPrefs.loadDownloadInfo(context);
                        String md51 = StringUtils.fileMd5(savePath);
                        isFirst = info1 == null
                                || !info1.isLegal(version.getCode(), version.getName(), md51);
                        if (isFirst) {
                            // On a fresh start, old bytes are dropped and the empty file is
                            // recreated; on failure verifyFile has already reset state and sent
                            // what 1, so returning is enough.
                            FileUtils.deleteFile(savePath);
                            if (!verifyFile(savePath)) {
                                return;
                            }
                            md5 = "";
                            fileLength = 0;
                            completeSize = 0;
                            sendMessage(0);
                        } else {
                            if (!verifyFile(savePath)) {
                                return;
                            }
                            // On resume, counters come from the record. Example: 2,500,000 of
                            // 10,000,000 bytes done sends 25.
                            md5 = info1.getMd5();
                            fileLength = info1.getFileLength();
                            completeSize = info1.getCompleteSize();
                            info.setMd5(md5);
                            info.setFileLength(fileLength);
                            info.setCompleteSize(completeSize);
                            if (fileLength > 0) {
                                sendMessage((int) (completeSize * 100 / fileLength));
                            }
                        }

                        URL url = new URL(version.getUrl());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        // Headers must be set before getContentLength or getResponseCode, since
                        // either call opens the connection; getContentLength gives -1 when no
                        // length is sent, which marks the size as unknown.
                        if (isFirst) {
                            fileLength = conn.getContentLength();
                        } else {
                            conn.setRequestProperty("Range", "bytes=" + completeSize + "-" + fileLength);
                        }
                        // A 200 rather than a partial response means the whole file is coming, so
                        // writing restarts at offset 0.
                        if (!isFirst && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            completeSize = 0;
                        }
                        // rwd mode writes each chunk's content straight to storage; a known length
                        // is preallocated and the pointer is set to the resume offset.
                        file = new RandomAccessFile(savePath, "rwd");
                        if (fileLength > 0) {
                            file.setLength(fileLength);
                        }
                        file.seek(completeSize);
                        inStream = conn.getInputStream();
                        byte[] buffer = new byte[4096];
                        int length;
                        int progress = 0, progress1;
                        while ((length = inStream.read(buffer)) != -1) {
                            // Checked after every read, so cancel() takes effect within one
                            // 4096-byte chunk.
                            if (state != 2) {
                                break;
                            }
                            file.write(buffer, 0, length);
                            completeSize += length;
                            // An unknown length shows 0 and a known one is capped at 100. Example:
                            // 1,024,000 of 4,096,000 bytes gives 25; a zero length skips the
                            // division and gives 100.
                            progress1 = fileLength < 0 ? 0 : completeSize < fileLength
                                    ? (int) (completeSize * 100 / fileLength) : 100;
                            if (progress1 != progress) {
                                sendMessage(progress1);
                            }
                            progress = progress1;
                        }
                        // Skipped after cancel, so state stays 3; otherwise an unknown length
                        // becomes the byte count read before the task returns to idle.
                        if (state == 2) {
                            // 长度未知时读完才算完成
                            if (fileLength < 0) {
                                fileLength = completeSize;
                                sendMessage(100);
                            }
                            AppDownloader.this.reset();
                        }

                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        // Marks the download cancelled; the record is still saved below, so the
                        // bytes written so far can be resumed.
                        AppDownloader.this.cancel();
                        // 下载出错
                        handler.sendEmptyMessage(1);
                    } finally {
                        if (inStream != null) {
                            try {
                                inStream.close();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                        if (file != null) {
                            try {
                                file.close();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }

                    // Reached after success, cancel or error, but not after a verifyFile return;
                    // the md5 stored here is what the next run compares against.
                    md5 = StringUtils.fileMd5(savePath);
                    info.setMd5(md5);
                    info.setFileLength(fileLength);
                    info.setCompleteSize(completeSize);

                    DownloadInfoPrefs.saveDownloadInfo(context, info);
                }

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
            };
            TaskManager.INSTANCE.enqueueRunnable(runnable);
        }
    }

    /**
     * True only when createFileIfAbsent returns non-null without throwing; otherwise notifyError
     * reports the failure.
     */
    private boolean verifyFile(String path) {
        boolean verify = false;
        try {
            verify = FileUtils.createFileIfAbsent(path) != null;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (!verify) {
            notifyError();
        }

        return verify;
    }

    /**
     * Returns to idle so startDownload can run again, then sends what 1; does nothing when there
     * is no handler.
     */
    private void notifyError() {
        if (handler != null) {
            reset();
            // 下载出错
            handler.sendEmptyMessage(1);
        }
    }

    public void cancel() {
        // State stays 3 until reset or the next startDownload.
        state = 3;
    }

    public void reset() {
        state = 1;
    }

    public boolean isDownloading() {
        return state == 2;
    }
}
