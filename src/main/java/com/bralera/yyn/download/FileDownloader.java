/*
 * Downloads one URL into the cache's video folder on a background task and reports the outcome to
 * a Handler. init stores the context, Handler and URL; startDownload sets state 2 and queues a
 * NameRunnable. The task opens the connection and works out a file name from the URL and response
 * headers. It then reuses an existing file of the same length, or deletes that file and streams
 * the body into a new one. Messages carry the URL in obj: what 3 on success, after the path is
 * stored in prefs under the URL, and 1 on failure; what 2, without the URL, means storage is low.
 */
package com.bralera.yyn.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;

import com.bralera.yyn.prefs.PrefsUtil;

import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.FileUtils2;
import com.bralera.yyn.utils.StoragePathUtil;

import debug.log.ErrorLogger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private Context context;
    private Handler handler;
    private String url;
    private String filePath;

    // 1: 未下载, 2: 下载中, 3: 暂停
    private int state = 1;

    public boolean isPaused() {
        return state == 3;
    }

    public void pause() {
        state = 3;
    }

    public void init(Context context, Handler handler, String url) {
        this.context = context;
        this.handler = handler;
        this.url = url;
    }

    /**
     * Does nothing without a context. The handler is used without a check, so init must have run
     * first.
     */
    void startDownload() {
        if (context == null) {
            return;
        }
        if (StoragePathUtil.isExternalStorageLow()) {
            handler.sendEmptyMessage(2);
            return;
        }
        // Only a downloader not already at state 2 queues a task, so repeated calls during a
        // transfer are ignored.
        if (state != 2) {
            state = 2;
            NameRunnable nameRunnable = new NameRunnable() {
                private boolean mNeedUpdateFile = false;
                // Bytes written by this task. It starts at 0 for each new task and is also the
                // offset the file is sought to before writing.
                private long completeSize;

                // Stores the local path under the URL in the "sp_video" prefs before posting
                // message 3, so a listener reacting to the message can look the path up.
                private void onSuccess() {
                    PrefsUtil.put("sp_video", url, filePath);
                    sendMessage(url, 3);
                }

                private void sendMessage(String obj, int what) {
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                }

                @Override
                public void execute() {
                    HttpURLConnection connection;
                    RandomAccessFile raf = null;
                    InputStream inputStream = null;
                    try {
                        // 建立网络连接
                        URL urlObj = new URL(url);
                        connection = (HttpURLConnection) urlObj.openConnection();
                        //设置连接超时时间
                        connection.setConnectTimeout(5000);
                        connection.setRequestMethod("GET");

                        // Reading headers sends the request. The file name comes from
                        // URLUtil.guessFileName, using the URL, Content-Disposition and
                        // Content-Type.
                        String contentDisposition = connection.getHeaderField("Content-Disposition");
                        String contentType = connection.getContentType();
                        String fileName = URLUtil.guessFileName(url, contentDisposition, contentType);
                        //从服务器获取指定资源的长度
                        long fileLength = connection.getContentLength();

                        filePath = getFilePath(fileName);

                        //判断是否存在
                        File existFile = FileUtils2.findFile(filePath);
                        if (existFile != null) {
                            // A file of exactly the reported length counts as already downloaded
                            // and is reported as success without reading the body.
                            if (existFile.length() == fileLength) {
                                //不需要下载
                                onSuccess();
                                return;
                            }
                            //存在不完整文件,需要删除
                            boolean delete = FileUtils2.deleteFile(existFile);
                            if (!delete) {
                                //删除旧文件失败
                                ErrorLogger.debug("删除旧文件失败,mFilePath:" + filePath + " url:" + url);
                                sendMessage(url, 1);
                                return;
                            }
                        }
                        raf = new RandomAccessFile(filePath, "rwd");
                        // Pre-sizes the file to the full length so writes land in place. The seek
                        // uses completeSize, which is 0 for a new task.
                        if (fileLength >= 0) {
                            raf.setLength(fileLength);
                        }
                        raf.seek(completeSize);

                        inputStream = connection.getInputStream();
                        byte[] buffer = new byte[4096];
                        int temp;
                        int current = 0;
                        while ((temp = inputStream.read(buffer)) != -1) {
                            if (state != 2) {
                                break;
                            }
                            raf.write(buffer, 0, temp);
                            //累计总的长度进度更新
                            completeSize += temp;
                            // The percent is only logged; no progress message is sent. 500,000 of
                            // 2,000,000 bytes logs 25, and with a length of -1 every chunk counts
                            // as 100.
                            if (completeSize >= fileLength) {
                                current = 100;
                            } else {
                                current = (int) (completeSize * 100 / fileLength);
                            }
                            ErrorLogger.debug("FileDownloader: progress[" + current + "]");
                        }
                        // Success needs the last computed percent to reach 100 and the loop not to
                        // have been stopped.
                        if (current >= 100 && state == 2) {
                            onSuccess();
                        }
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                        sendMessage(url, 1);
                        // State 3 lets a later connectivity broadcast restart this downloader, if
                        // VideoDownloadService still tracks it.
                        pause();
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
                                // The file was pre-sized to the full length, so after a stop or
                                // error it is cut back to the bytes written. Otherwise the next
                                // run would find a file of full length and report it as complete.
                                if (completeSize < raf.length()) {
                                    //未下载完成,截断到已下载长度
                                    raf.setLength(completeSize);
                                }
                            } catch (Exception e) {
                                ErrorLogger.error(e);
                            }
                            try {
                                raf.close();
                            } catch (Exception e) {
                                ErrorLogger.error(e);
                            }
                        }
                    }
                }

                @Override
                public String name() {
                    return "download";
                }
            };

            TaskManager.INSTANCE.enqueueRunnable(nameRunnable);
        }
    }

    /**
     * The parameter receives a file name: clip.mp4 becomes <cacheDir>/video/clip.mp4.
     */
    public String getFilePath(String url) {
        return TravelApplication.getInstance().getCacheDir().getPath()
                + File.separator + "video"
                + File.separator + url;
    }
}
