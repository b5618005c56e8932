/*
 * Runs one APK download at a time as a started service. onStartCommand takes an ApkDownloadEntity
 * from the "data" extra. If the app is already installed and its stored record is complete, it
 * launches that app; otherwise it hands the entity to an ApkDownloader. The downloader reports
 * back through the Handler, whose callback turns message codes into notification progress, a
 * fallback to opening the URL, or a storage toast. A connectivity receiver registered for the
 * service's lifetime resumes or pauses the same downloader as the network comes and goes, and
 * reaching 100 percent cancels the notification, starts the install and stops the service.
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
import com.bralera.yyn.model.ApkDownloadEntity;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.io.File;

import debug.log.ErrorLogger;

public class ApkDownloadService extends Service {
    private RemoteViews notificationViews;
    private Notification notification;
    private ApkDownloader downloader = new ApkDownloader();
    private NotificationManager notificationManager;
    /**
     * Created with no Looper argument, so it binds to the thread constructing the service, which
     * is the main thread; downloader messages are handled there.
     */
    private Handler handler = new Handler(new DownloadMessageHandler());
    private ApkDownloadEntity downloadEntity;

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so this also fires right after registration;
     * before init, the downloader's start returns at once because its context is still null.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            if (connectivityManager == null || downloader == null) {
                stopSelf();
                return;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // start does nothing while already loading, and pause only changes state, so the
            // running read loop stops after its current read.
            if ((info != null && info.isConnected())) {
                downloader.start();
            } else {
                downloader.pause();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with onCreate; clearing the handler drops queued progress
        // messages so none touch the notification after the service is gone.
        unregisterReceiver(networkReceiver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ApkDownloadEntity entity = (ApkDownloadEntity) intent.getSerializableExtra("data");
            // A request that arrives while a download is running is ignored, which keeps this
            // service to one download.
            if (entity != null && entity.isLegal() && !downloader.isDownloading()) {
                downloadEntity = entity;
                ApkDownloadEntity e = TravelApplication.sTravelDB.apkDownloadDao().findByUrl(downloadEntity.getUrl());
                // Launching instead of downloading needs both the package installed and a complete
                // stored record for this URL; any other case starts or resumes the download.
                if (CodeUtil.isPackageInstalled(getBaseContext(), entity.getPackageName()) && e != null && e.isComplete()) {
                    Intent runIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(entity
                            .getPackageName());
                    if (runIntent != null) {
                        runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(runIntent);
                    }
                } else {
                    startDownload();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        String path = getApkPath(downloadEntity.getUrl());
        downloader.init(getBaseContext(), handler, downloadEntity, path);
        // The notification must exist before start, because the first progress message uses
        // notificationViews and notificationManager.
        showNotification();
        downloader.start();
    }

    private void showNotification() {
        String app_name = CodeUtil.getAppName(getBaseContext());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification posted to a channel id that was never created is not
        // shown, so the "yyn" channel is created before the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("yyn", getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        notification = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), "yyn")
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN).build();
        notification.tickerText = app_name;
        notification.icon = android.R.drawable.stat_sys_download;
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping restarts this service with no "data" extra, so onStartCommand gets a null entity
        // and does nothing.
        notification.contentIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_version_layout);
        notification.contentView = notificationViews;
        notificationViews.setTextViewText(R.id.version_title, app_name);
        notificationViews.setTextViewText(R.id.version_progress, getString(R.string.version_progress, 0));
        notificationViews.setProgressBar(R.id.down_progress, 100, 0, false);
        // Id 47 is shared by every notify and the final cancel, so each update replaces the same
        // notification.
        notificationManager.notify(47, notification);
    }

    private void updateProgress(int progress) {
        notificationViews.setTextViewText(R.id.version_progress, getString(R.string.version_progress, progress));
        notificationViews.setProgressBar(R.id.down_progress, 100, progress, false);
        notificationManager.notify(47, notification);
        // The downloader sends 100 both when the bytes reach the file length and when a completed
        // file is already on disk.
        if (progress >= 100) {
            notificationViews.setProgressBar(R.id.down_progress, 100, 100, false);
            notificationViews.setTextViewText(R.id.version_progress, getString(R.string.version_progress, 100));
            notificationManager.notify(47, notification);
            // Resetting before the install lets a later onStartCommand begin a new download.
            downloader.reset();
            notificationViews.setTextViewText(R.id.version_progress, getString(R.string.app_update_finished));
            notificationManager.cancel(47);
            if (downloadEntity != null) {
                try {
                    CodeUtil.installApk(this, getApkPath(downloadEntity.getUrl()));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    CodeUtil.openUrl(this, downloadEntity.getUrl());
                }
            }
            stopSelf();
        }
    }

    private class DownloadMessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // 0: 下载进度, 1: 文件准备失败, 2: 存储卡异常
            switch (msg.what) {
                case 0:
                    updateProgress(msg.arg1);
                    break;
                case 1:
                    // Code 1 is sent after prepareFile fails, and the downloader has already been
                    // reset by then.
                    if (downloadEntity != null && downloadEntity.isLegal()) {
                        CodeUtil.openUrl(ApkDownloadService.this, downloadEntity.getUrl());
                    }
                    break;
                case 2:
                    TipsToast.INSTANCE.show(getString(R.string.sdcard_error));
                default:
            }
            return true;
        }
    }

    /**
     * Stores the entity under the "data" key that onStartCommand reads back; a null context starts
     * nothing.
     */
    public static void start(Context context, ApkDownloadEntity entity) {
        if (context != null) {
            Intent stopIntent = new Intent(context, ApkDownloadService.class);
            stopIntent.putExtra("data", entity);
            context.startService(stopIntent);
        }
    }

    /**
     * The MD5 of the URL names the file, so the same URL always maps to the same cache path, and
     * an interrupted download resumes into the file it started.
     */
    public static String getApkPath(String url) {
        return TravelApplication.getInstance().getCacheDir() + File.separator + "examplecorp" +
                File.separator + FormatUtils.md5Hex(url) + ".apk";
    }
}
