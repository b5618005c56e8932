/*
 * Downloads one APK to a file on a background task and can resume where an earlier attempt
 * stopped. init stores the context, Handler, version and save path; startDownload checks them,
 * sets state to 2 and queues a NameRunnable on TaskManager. The task compares download info saved
 * in DownloadInfoPrefs with the version and the MD5 of the file on disk. From that it picks a
 * fresh download or a ranged resume, streams the body into a RandomAccessFile and posts percent
 * messages (what 0) to the Handler. pause and reset change the shared state, and the read loop
 * stops as soon as it is not 2.
 */
package com.bralera.yyn.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.StoragePathUtil;

import debug.log.ErrorLogger;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    private Context context;
    private Handler handler;
    private AppVersion version;
    private String savePath;

    // 1: 未下载, 2: 下载中, 3: 暂停
    private int state = 1;

    /**
     * Package-private, so only code in this package creates instances. init must run before
     * startDownload does anything.
     */
    Downloader() {

    }

    /**
     * 重置下载状态，并通知服务下载失败
     */
    private void resetAndNotifyFailed() {
        // With no Handler nothing is reset or reported. Otherwise state drops to 1, so a later
        // startDownload can queue a new task, and message 1 makes DownloadService open the version
        // URL.
        if (this.handler != null) {
            this.reset();
            this.handler.sendEmptyMessage(1);
        }
    }

    public boolean isDownloading() {
        return state == 2;
    }

    public void pause() {
        state = 3;
    }

    public void reset() {
        state = 1;
    }

    /**
     * Only stores references. The queued task reads these fields when it runs, not when it is
     * queued.
     */
    void init(Context context, Handler handler, AppVersion version, String savePath) {
        this.context = context;
        this.handler = handler;
        this.version = version;
        this.savePath = savePath;
    }

    void startDownload() {
        // Returns silently until init has supplied a context, a Handler, a legal version and a
        // non-empty path.
        if (context == null || handler == null || version == null || !version.isLegal()) {
            return;
        }
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        // Low storage is reported as message 2 and leaves state unchanged.
        if (StoragePathUtil.isExternalStorageLow()) {
            handler.sendEmptyMessage(2);
            return;
        }
        // Setting state to 2 before queuing stops a second call, such as a connectivity broadcast
        // during a download, from queuing a parallel task on the same file.
        if (state != 2) {
            state = 2;
            NameRunnable task = new NameRunnable() {
                private boolean isFirst = true;
                private String md5 = "";
                private long fileLength = 0L;
                private long completeSize = 0L;

                private void sendMessage(int arg1) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.arg1 = arg1;
                    handler.sendMessage(msg);
                }

                @Override
                public void execute() {
                    // Starts blank. It gets this version's code and name now, and at the end the
                    // file's MD5 and sizes, and is then saved as the resume record.
                    DownloadInfo info = new DownloadInfo(0, "", 0, "", 0);
                    HttpURLConnection connection;
                    RandomAccessFile raf = null;
                    InputStream inputStream = null;
                    try {
                        info.setVersionCode(version.getCode());
                        info.setVersionName(version.getName());
                        // 先查询本地下载信息，如果为空或者不匹配，就是一个新的下载
                        DownloadInfo localInfo = DownloadInfoPrefs.loadDownloadInfo(context);
                        String downloadedMd5 = FormatUtils.md5OfFile(savePath);
                        // A resume needs saved info whose isLegal accepts this version's code and
                        // name and the MD5 of the file now on disk. Any mismatch, such as another
                        // version or a file changed since the last save, starts over.
                        isFirst = localInfo == null || !localInfo.isLegal(
                                version.getCode(), version.getName(), downloadedMd5);
                        if (isFirst) {
                            // 删除此前文件,确保文件存在
                            FileUtils.deleteFileIfExists(savePath);
                            // If the file cannot be created, ensureFileExists has already reset
                            // and reported failure, and the task ends without saving any info.
                            if (!ensureFileExists(savePath)) {
                                return;
                            }

                            md5 = "";
                            fileLength = 0L;
                            completeSize = 0L;
                            sendMessage(0);
                        } else {
                            if (!ensureFileExists(savePath)) {
                                return;
                            }
                            // 赋值原下载信息
                            md5 = localInfo.getMd5();
                            fileLength = localInfo.getFileLength();
                            completeSize = localInfo.getCompleteSize();
                            info.setMd5(md5);
                            info.setFileLength(fileLength);
                            info.setCompleteSize(completeSize);
                            // 更新目前的进度
                            if (fileLength > 0) {
                                // Shows the saved progress before connecting; 3,000,000 of
                                // 12,000,000 bytes gives 25.
                                sendMessage((int) (completeSize * 100 / fileLength));
                            }
                        }
                        // 建立网络连接
                        URL url = new URL(version.getUrl());
                        connection = (HttpURLConnection) url.openConnection();
                        //设置连接超时时间
                        connection.setConnectTimeout(5000);
                        connection.setRequestMethod("GET");
                        //断点续传的重要，从服务器获取指定资源的长度
                        if (isFirst) {
                            fileLength = connection.getContentLength();
                        } else {
                            connection.setRequestProperty("Range", "bytes=" + completeSize + "-" + fileLength);
                        }
                        raf = new RandomAccessFile(savePath, "rwd");
                        // The file is pre-sized only when the length is known. Seeking to
                        // completeSize puts new bytes after those already saved, at 0 for a fresh
                        // download.
                        if (fileLength > 0) {
                            raf.setLength(fileLength);
                        }
                        raf.seek(completeSize);

                        inputStream = connection.getInputStream();
                        // A server that ignores Range answers 200 with the whole body. So on a
                        // resume, any code other than 206 restarts writing at byte 0 and counts
                        // from zero.
                        if (!isFirst && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                            completeSize = 0L;
                            raf.seek(0);
                        }
                        byte[] buffer = new byte[4096];
                        int temp;
                        int last = 0;
                        while ((temp = inputStream.read(buffer)) != -1) {
                            // Checked once per 4096-byte chunk, so pause or reset stops the
                            // transfer after at most one more read. Bytes written so far stay in
                            // the file and in completeSize.
                            if (state != 2) {
                                break;
                            }
                            raf.write(buffer, 0, temp);
                            //累计总的长度进度更新
                            completeSize += temp;
                            int current;
                            // An unknown length keeps progress at 0; otherwise it is capped at
                            // 100. For example, 6,000,000 of 12,000,000 bytes gives 50.
                            if (fileLength < 0) {
                                current = 0;
                            } else if (completeSize >= fileLength) {
                                current = 100;
                            } else {
                                current = (int) (completeSize * 100 / fileLength);
                            }
                            // Only a change in the whole percent is posted, so the Handler gets at
                            // most one message per percent step.
                            if (current != last) {
                                last = current;
                                sendMessage(current);
                            }
                        }
                        // 长度未知时读完才算完成
                        if (fileLength < 0 && state == 2) {
                            fileLength = completeSize;
                            sendMessage(100);
                        }
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                        // Any exception, including a network error mid-stream, resets state and
                        // reports message 1. The finally block still closes both streams, and the
                        // record below is still saved.
                        resetAndNotifyFailed();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                ErrorLogger.error(e);
                            }
                        }
                        if (raf != null) {
                            try {
                                raf.close();
                            } catch (Exception e) {
                                ErrorLogger.error(e);
                            }
                        }
                    }
                    // 重新计算md5并保存下载信息
                    md5 = FormatUtils.md5OfFile(savePath);
                    info.setMd5(md5);
                    info.setFileLength(fileLength);
                    info.setCompleteSize(completeSize);
                    DownloadInfoPrefs.saveDownloadInfo(context, info);
                }

                @Override
                public String name() {
                    return "download";
                }
            };
            TaskManager.INSTANCE.enqueueRunnable(task);
        }
    }

    /**
     * Creates the file if it is missing. A null result or an exception counts as failure and is
     * reported through resetAndNotifyFailed before returning false.
     */
    private boolean ensureFileExists(String path) {
        boolean result = false;
        try {
            result = FileUtils.createFileIfAbsent(path) != null;
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        if (!result) {
            resetAndNotifyFailed();
        }
        return result;
    }

}
