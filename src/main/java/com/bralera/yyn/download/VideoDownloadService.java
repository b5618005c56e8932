/*
 * Runs one FileDownloader per URL at the same time as a started service. startDownloads passes the
 * URL list in the intent, and onStartCommand creates, starts and records a downloader for each URL
 * not yet in the map. All of them share one Handler. Its messages remove finished or failed URLs,
 * post a TokenEvent with the URL on EventBus after a success, and stop the service once the map is
 * empty. A connectivity receiver pauses every downloader when the network drops and restarts
 * paused ones when it returns.
 */
package com.bralera.yyn.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bralera.yyn.event.TokenEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoDownloadService extends Service {

    /**
     * obj holds the URL key used in the map for messages 1 and 3; message 2 carries no obj.
     */
    private class DownloadMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 存储空间不足
                    // Low storage reported by any downloader clears the whole map and stops the
                    // service.
                    downloaders.clear();
                    stopSelf();
                    break;

                case 1:// 下载失败
                    downloaders.remove(msg.obj.toString());
                    if (downloaders.size() == 0) {
                        stopSelf();
                    }
                    break;

                case 3:
                    // A success is announced on EventBus with the URL before the entry is removed.
                    EventBus.getDefault().post(new TokenEvent(msg.obj.toString()));
                    downloaders.remove(msg.obj.toString());
                    if (downloaders.size() == 0) {
                        stopSelf();
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * The list goes into the "urls" extra, which onStartCommand reads.
     */
    public static void startDownloads(Context context, ArrayList<String> urls) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoDownloadService.class);
        intent.putStringArrayListExtra("urls", urls);
        context.startService(intent);
    }

    /**
     * Keyed by URL, so onStartCommand can skip a URL already being handled and handleMessage can
     * find an entry from msg.obj. The receiver, the handler and onStartCommand all use it on the
     * main thread.
     */
    private HashMap<String, FileDownloader> downloaders = new HashMap<>();
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With nothing tracked there is no work left, so any connectivity change stops the
            // service.
            if (manager == null || downloaders.size() == 0) {
                stopSelf();
                return;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                for (Map.Entry<String, FileDownloader> entry : downloaders.entrySet()) {
                    // Only paused downloaders (state 3) are restarted; one still at state 2 keeps
                    // its running task.
                    if (entry.getValue().isPaused()) {
                        entry.getValue().startDownload();
                    }
                }
            } else {
                for (Map.Entry<String, FileDownloader> entry : downloaders.entrySet()) {
                    entry.getValue().pause();
                }
            }
        }
    };
    private Handler handler = new Handler(new DownloadMessageHandler());

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ArrayList<String> urls = intent.getStringArrayListExtra("urls");
            // Each new URL gets its own FileDownloader, started before it is put in the map.
            // Duplicates in the list, and URLs already tracked, are skipped.
            for (String url : urls) {
                if (!downloaders.containsKey(url)) {
                    FileDownloader downloader = new FileDownloader();
                    downloader.init(getBaseContext(), handler, url);
                    downloader.startDownload();
                    downloaders.put(url, downloader);
                }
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
