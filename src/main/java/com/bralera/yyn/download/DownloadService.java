/*
 * Runs an app-update download as a started service and shows its progress in a notification.
 * startDownload puts an AppVersion in the intent. onStartCommand hands it to one Downloader,
 * together with the save path from getApkPath and a Handler. The Downloader posts messages back on
 * that Handler: what 0 carries the percent in arg1 and updates the notification, 1 opens the
 * version's URL after a failure, and 2 shows a storage tip. A connectivity receiver resumes or
 * pauses the same Downloader as the network comes and goes. At 100 percent the service cancels the
 * notification, tries to install the APK and stops itself.
 */
package com.bralera.yyn.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;

import debug.log.ErrorLogger;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Runs on the Looper the handler field was built with, so notification updates and toasts
     * happen there and not on the download worker thread.
     */
    private class ProgressHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateProgress(msg.arg1);
                    break;
                case 1: // 下载失败
                    if (version != null && version.isLegal()) {
                        // After a failure the service hands the version's URL to CodeUtil.openUrl.
                        // Nothing happens if no legal version has been received yet.
                        CodeUtil.openUrl(DownloadService.this, version.getUrl());
                    }
                    break;
                case 2: // sdcard错误
                    TipsToast.INSTANCE.show(getString(R.string.sdcard_error));
                    break;
            }
            return true;
        }
    }

    /**
     * A null context is ignored. The version travels as a parcelable extra under "version", which
     * onStartCommand reads back, so the key must match there.
     */
    public static void startDownload(Context context, AppVersion version) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("version", version);
        context.startService(intent);
    }

    /**
     * Builds <cacheDir>/bralera/<name>. With a context the name is the app_update_filename string
     * formatted with versionCode; without one it is "update" + versionCode + ".apk", so code 12
     * gives update12.apk. Downloading and installing must resolve the same path, so onStartCommand
     * and updateProgress both call this with the version's code.
     */
    public static String getApkPath(int versionCode, Context context) {
        return context != null ? TravelApplication.getInstance().getCacheDir() + File.separator + "bralera" +
                File.separator + context.getString(R.string.app_update_filename, versionCode) :
                TravelApplication.getInstance().getCacheDir() + File.separator + "bralera" +
                File.separator + "update" + versionCode + ".apk";
    }

    private AppVersion version;
    /**
     * One instance lives as long as the service. onStartCommand only re-initialises it while it is
     * not downloading, so a second start request during a download is dropped.
     */
    private Downloader downloader = new Downloader();
    private RemoteViews notificationView;
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Registered in onCreate and unregistered in onDestroy. If it fires before onStartCommand has
     * called init, Downloader.startDownload returns at its null checks.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null || downloader == null) {
                stopSelf();
                return;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Reconnecting calls startDownload, which queues a new task only when state is not 2.
            // Losing the network sets state 3, which makes a running task leave its read loop.
            if (info != null && info.isConnected()) {
                downloader.startDownload();
            } else {
                downloader.pause();
            }
        }
    };
    /**
     * Built while the service object is constructed, so it is bound to the Looper of the thread
     * that creates the service.
     */
    private Handler handler = new Handler(new ProgressHandler());

    @Override
    public void onCreate() {
        super.onCreate();
        createNotification();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        if (handler != null) {
            // Drops queued progress and failure messages so none reach handleMessage after the
            // service is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void createNotification() {
        String appName = CodeUtil.getAppName(getBaseContext());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The "yyn" id must match the one given to the builder
        // below, or the notification is not shown on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("yyn", getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        notification = new NotificationCompat.Builder(getApplicationContext(), "yyn")
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                .build();
        notification.tickerText = appName;
        notification.icon = android.R.drawable.stat_sys_download;
        // Marks the notification ongoing so it stays up during the download. updateProgress
        // removes it explicitly with cancel.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(this, DownloadService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A tap delivers an intent to this service with no version extra, so onStartCommand finds
        // no legal version and does nothing. FLAG_IMMUTABLE is required for PendingIntents from
        // API 31.
        notification.contentIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The layout's text and progress bar change through this RemoteViews. Each change is only
        // shown after another notify with the same id 47.
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_version_layout);
        notification.contentView = notificationView;
        notificationView.setTextViewText(R.id.version_title, appName);
        notificationView.setTextViewText(R.id.version_progress, getString(R.string.version_progress, 0));
        notificationView.setProgressBar(R.id.down_progress, 100, 0, false);
        notificationManager.notify(47, notification);
    }

    /**
     * Receives a percent from 0 to 100 from ProgressHandler. At 100 it draws a full bar, resets
     * the Downloader to state 1 and cancels the notification. It then installs the file at
     * getApkPath; if installApk throws, it logs the error and opens the version URL instead.
     * stopSelf runs either way.
     */
    private void updateProgress(int progress) {
        notificationView.setTextViewText(R.id.version_progress, getString(R.string.version_progress, progress));
        notificationView.setProgressBar(R.id.down_progress, 100, progress, false);
        notificationManager.notify(47, notification);
        if (progress >= 100) {
            // 下载完成
            notificationView.setProgressBar(R.id.down_progress, 100, 100, false);
            notificationView.setTextViewText(R.id.version_progress, getString(R.string.version_progress, 100));
            notificationManager.notify(47, notification);
            // Back at state 1, a later start request can re-initialise the Downloader, because
            // onStartCommand only skips it while state is 2.
            downloader.reset();
            //更新完成时，清除通知
            notificationView.setTextViewText(R.id.version_progress, getString(R.string.app_update_finished));
            notificationManager.cancel(47);
            if (version != null) {
                try {
                    CodeUtil.installApk(this, getApkPath(version.getCode(), getBaseContext()));
                } catch (Exception e) {
                    ErrorLogger.error(e);
                    CodeUtil.openUrl(this, version.getUrl());
                }
            }
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            AppVersion temp = (AppVersion) intent.getParcelableExtra("version");
            // Only a legal version is accepted, and only while no download is running.
            if (temp != null && temp.isLegal() && !downloader.isDownloading()) {
                this.version = temp;
                String path = DownloadService.getApkPath(version.getCode(), getBaseContext());
                downloader.init(getBaseContext(), handler, version, path);
                downloader.startDownload();
            }
        }
        // With the default return the system may restart the service with a null intent, which the
        // null check above handles.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

}
