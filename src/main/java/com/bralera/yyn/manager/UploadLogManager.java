/*
 * Keeps a warning-and-above log file in external "Documents/upload.log" and can hand that file to
 * WeChat. init creates the file, starts a "UploadLog" HandlerThread and binds a Handler to it
 * whose callback is the LogFileWriter; log() formats entries and posts them as messages, and the
 * writer buffers them and appends in batches. sendUploadLog and exit flush the buffer first so the
 * file is current. init must run before log, sendUploadLog or exit do anything, because each
 * checks isInitSuc.
 */
package com.bralera.yyn.manager;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ChannelUtil;
import com.bralera.yyn.utils.CodeUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * 上传 log
 * 打log
 * 发送log到微信
 */
public enum UploadLogManager {

    INSTANCE;

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes; once the file reaches this size the next flush empties it
     * before appending.
     */
    private static final long LOG_MAX_SIZE = 1024 * 1024 * 3;

    /**
     * Set only after the thread, handler and writer all exist; exit resets it so later calls
     * become no-ops.
     */
    private boolean isInitSuc = false;
    private HandlerThread mHandlerThread = null;
    private Handler mHandler;
    private String mFilePath = "";

    /**
     * The single buffering writer; flush is reached through it both from the handler thread and
     * from the caller of sendUploadLog or exit.
     */
    private LogFileWriter mCustomCallback = null;

    /**
     * A null throwable yields an empty string so the entry format still has its last field.
     */
    private String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);

        return sw.toString();
    }

    public void exit() {
        if (isInitSuc) {
            try {
                if (mCustomCallback != null) {
                    // Flushing before quitting writes buffered entries that would otherwise never
                    // reach the file.
                    mCustomCallback.flush();
                }
                // After quit the looper stops, so messages still queued but not yet handled are
                // not written.
                mHandlerThread.quit();
                isInitSuc = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If FileUtils returns no file, isInitSuc stays false and every later log() or
     * sendUploadLog() call does nothing.
     */
    public void init() {
        try {
            File logFile = FileUtils.createExternalFile("Documents", "upload.log");
            if (logFile != null) {
                mFilePath = logFile.getAbsolutePath();
                mHandlerThread = new HandlerThread("UploadLog");
                mHandlerThread.start();

                mCustomCallback = new LogFileWriter(logFile.getAbsolutePath());
                // Binding to the background looper makes handleMessage, and its batch flushes, run
                // off the caller's thread.
                mHandler = new Handler(mHandlerThread.getLooper(), mCustomCallback);

                isInitSuc = true;

                // After one second on the main thread, a header with device details, push token
                // and channel is queued as the file's first entry for this run.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        String log = String.format("APP启动时间:%s\n手机制造商: %s\n手机型号: %s\n系统版本: %s\n屏幕width: %s\n屏幕height: %s\n屏幕dpi: %s\nIMEI: %s\n信鸽Token: %s\n渠道号: %s\n\n",
                                LocalDateTime.now(),
                                android.os.Build.MANUFACTURER,
                                android.os.Build.MODEL,
                                Build.VERSION.SDK_INT,
                                PhoneInfoManager.INSTANCE.getScreenWidthPx(),
                                PhoneInfoManager.INSTANCE.getScreenHeightPx(),
                                PhoneInfoManager.INSTANCE.getDensityDpi(),
                                PhoneInfoManager.INSTANCE.getImei(),
                                XGPushConfig.getToken(TravelApplication.getInstance()),
                                ChannelUtil.getChannel());

                        Message m = mHandler.obtainMessage();
                        m.getData().putString("log", log);
                        mHandler.sendMessage(m);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 往文件中写log
    public synchronized void log(int priority, String tag, String msg, Throwable tr) {
        try {
            if (isInitSuc) {
                // Only WARN, ERROR and ASSERT pass; VERBOSE, DEBUG and INFO are dropped before any
                // formatting.
                if (priority >= Log.WARN) {
                    // Produces a line like "<time>\t\tE/Tag" followed by the tab-indented message,
                    // the stack trace and a "==============" separator.
                    String log = String.format("%s\t\t%s/%s\n\t\t%s\n\t\t%s\n==============\n",
                            LocalDateTime.now(),
                            convertLogPriority(priority),
                            tag,
                            msg,
                            getStackTraceString(tr));

                    Message m = mHandler.obtainMessage();
                    m.getData().putString("log", log);
                    mHandler.sendMessage(m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送log文件到微信
    public void sendUploadLog() {
        try {
            if (isInitSuc) {
                if (mCustomCallback != null) {
                    // Writes pending buffered entries so the shared file includes them.
                    mCustomCallback.flush();
                }

                IWXAPI iwxapi = WXAPIFactory.createWXAPI(TravelApplication.getInstance(), "YOUR_WECHAT_APP_ID");
                // Returns false and shows a toast when WeChat is missing or too old, in which case
                // nothing is sent.
                if (isWeiXinInstall(iwxapi)) {
                    // The send runs on TaskManager's queue, not on the calling thread.
                    TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
                        @Override
                        public String name() {
                            return "Upload-log";
                        }

                        @Override
                        public void execute() {
                            try {
                                WXFileObject fileObj = new WXFileObject();
                                // WeChat receives the file by path, not by content copied here.
                                fileObj.filePath = mFilePath;

                                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss");
                                WXMediaMessage message = new WXMediaMessage(fileObj);
                                // Title is "upload_log_" followed by the current time in
                                // yyyy-MM-dd-HH-mm-ss form and ".txt".
                                message.title = String.format("%s_%s.txt", "upload_log", LocalDateTime.now().format(formatter));

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // Always targets a chat session, never the timeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                req.transaction = LocalDateTime.now().toString();
                                req.message = message;

                                iwxapi.sendReq(req);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isWeiXinInstall(IWXAPI iwxapi) {
        if (!iwxapi.isWXAppInstalled()) {
            TipsToast.INSTANCE.show("对不起，您尚未安装微信客户端");
            return false;
        }
        // The client must report an API level of at least TIMELINE_SUPPORTED_SDK_INT; otherwise a
        // toast is shown and nothing is sent.
        if (iwxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            TipsToast.INSTANCE.show("微信版本过低\n不支持分享到微信好友");
            return false;
        }

        return true;
    }

    /**
     * Maps android.util.Log levels to one letter; any other value gives an empty string.
     */
    private String convertLogPriority(int level) {
        switch (level) {
            case Log.ASSERT:
                return "A";
            case Log.DEBUG:
                return "D";
            case Log.ERROR:
                return "E";
            case Log.INFO:
                return "I";
            case Log.VERBOSE:
                return "V";
            case Log.WARN:
                return "W";
        }
        return "";
    }

    /**
     * Buffers formatted entries in memory and appends them to the log file in batches; both
     * methods are synchronized on this writer so the buffer is never changed while being written
     * out.
     */
    private class LogFileWriter implements Handler.Callback {
        private String filePath;
        private List<String> logs = new ArrayList<>();

        public LogFileWriter(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public synchronized boolean handleMessage(Message msg) {
            // With 30 entries already buffered, the 31st message first writes those 30, then
            // starts a new buffer with itself.
            if (logs.size() >= 30) {
                flush();
            }
            logs.add(msg.getData().getString("log"));

            return true;
        }

        private synchronized void flush() {
            PrintWriter out = null;
            try {
                File f = new File(filePath);
                // Checked before appending, so the file may grow past the limit by one batch
                // before it is emptied.
                if (f.length() >= LOG_MAX_SIZE) {
                    // 文件超过上限时清空
                    FileWriter fileWriter = new FileWriter(f, false);
                    fileWriter.write("");// 此处写入新内容（原有内容已被清除）
                    fileWriter.flush();
                    fileWriter.close();
                }

                // Opened in append mode, so entries from earlier runs remain until the size limit
                // is hit.
                FileWriter fileWriter = new FileWriter(f, true);// true表示：在原先文件的基础上追加
                out = new PrintWriter(fileWriter);

                for (String s : logs) {
                    out.println(s);
                }

                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CodeUtil.closeQuietly(out);
                // Cleared in finally, so a batch that failed to write is dropped rather than
                // retried.
                logs.clear();
            }
        }
    }
}
