/*
 * Process-wide Application that, in the main process only, sets up the app's managers, database,
 * image loading, X5 web engine, crash reporting and push. onCreate does its synchronous setup on
 * the main thread and then queues slower work on TaskManager: exception logging, push, district
 * and address fetches, the dual-SIM SDK and wallpaper data. Lifecycle callbacks keep a
 * started-activity count for foreground and background switches and a weak reference to the last
 * resumed activity. They also maintain the static isMainActivityRun flag that PushManager reads.
 * The static INSTANCE and sTravelDB give other code access without a Context.
 */
package com.bralera.yyn.system;

import android.app.Activity;
import android.app.Application;
import androidx.room.Room;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.db.TravelDB;
import com.bralera.yyn.manager.AddressManager;
import com.bralera.yyn.manager.AppSensorManager;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.manager.DistrictManager;
import com.bralera.yyn.manager.ExternalStorageManager;
import com.bralera.yyn.manager.ForeBackgroundTaskManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.LogManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.StatHelper;
import com.bralera.yyn.manager.UploadLogManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.push.PushManager;
import com.bralera.yyn.startup.AppBootstrap;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.WallPaperActivity;
import com.bralera.yyn.utils.ChannelUtil;
import com.bralera.yyn.utils.StringUtils;
import com.bralera.yyn.utils.ProcessUtils;

import debug.log.ErrorLogger;

import dualsim.common.DualSimManager;
import dualsim.common.InitCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import pelmelix.common.TMDUALSDKContext;

public class TravelApplication extends Application {

    /**
     * Set in the constructor, so getInstance is non-null before onCreate and also in processes
     * where onCreate returns early.
     */
    private static TravelApplication INSTANCE;

    /**
     * 记录启动的页面数量，判断app是否处于前后台
     */
    private int count = 0;

    /**
     * Set when a MainActivity resumes and cleared when a MainActivity is destroyed.
     * PushManager.handleClick reads it to choose between UrlRouter and SplashActivity.
     */
    public static boolean isMainActivityRun = false;    // 是否存在MainActivity

    /**
     * Created while the Application is constructed on the main thread, so its posts run on the
     * main looper. It is used to move the need-login callback onto that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * The last resumed activity, until it is destroyed.
     */
    private java.lang.ref.WeakReference<Activity> currentActivity;

    public TravelApplication() {
        INSTANCE = this;
    }

    public static synchronized TravelApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Built in onCreate; it stays null in non-main processes, because onCreate returns before
     * reaching that line.
     */
    public static TravelDB sTravelDB;

    @Override
    public void onCreate() {
        super.onCreate();

        // Other processes of the app also create this Application; returning here keeps all of the
        // setup below in the process named after the package.
        if (!ProcessUtils.isCurrentProcess(getPackageName())) {
            return;
        }

        LogManager.INSTANCE.init();

        AppBootstrap.initApplication(this);

        PhoneInfoManager.INSTANCE.init(this);
        NetworkStateManager.INSTANCE.init(this);
        ExternalStorageManager.INSTANCE.init(this);
        LocationManager.INSTANCE.init(this);
        UserManager.getInstance().initUser();

        // allowMainThreadQueries lets callers query from the UI thread. "TravelDB" is the database
        // file name, so changing it would open a new, empty database.
        sTravelDB = Room.databaseBuilder(TravelApplication.this, TravelDB.class, "TravelDB").allowMainThreadQueries().build();

        // fresco
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplicationContext())
                .setDownsampleEnabled(true)
                .setMemoryChunkType(loadsLibrary(ImagePipelineNativeLoader.DSO_NAME) ? MemoryChunkType.NATIVE_MEMORY : MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(loadsLibrary("native-imagetranscoder") ? ImageTranscoderType.NATIVE_TRANSCODER : ImageTranscoderType.JAVA_TRANSCODER)
                .build();
        // Native memory chunks and the native transcoder are chosen only when their libraries load
        // (see loadsLibrary); otherwise the Java variants are used.
        Fresco.initialize(this, config);

        AppSensorManager.INSTANCE.init(this);

        StatHelper.initStat(this, "YOUR_STAT_APP_KEY");

        // x5 内核
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        com.tencent.smtt.sdk.QbSdk.initTbsSettings(map);

        // X5 initialization finishes asynchronously; only the view-init result is logged.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                ErrorLogger.debug("X5 QbSdk onViewInitFinished is %s", b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });

        // 是否允许非wifi环境下载x5内核
        QbSdk.setDownloadWithoutWifi(false);

        // The strategy carries the version, the channel and two crash hooks. It must be complete
        // before Bugly.init below receives it.
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);

        strategy.setAppVersion("2.9.0.500");
        strategy.setAppChannel(ChannelUtil.getChannel());

        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // Adds the X5 engine's crash message under the key x5crashInfo to every crash
                // report.
                String x5CrashInfo = WebView.getCrashExtraMessage(TravelApplication.this.getApplicationContext());
                map.put("x5crashInfo", x5CrashInfo);

                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    // Formats the crash type, error type, message and stack into one line and
                    // returns it as UTF-8 bytes. It returns null if encoding fails.
                    String x5CrashInfo = String.format(Locale.ENGLISH,
                            "Extra data crashType: %d ,errorType: %s ,errorMessage: %s ,errorStack: %s", crashType, errorType, errorMessage, errorStack);
                    return x5CrashInfo.getBytes("UTF-8");
                } catch (Exception ignore) {
                }
                return null;
            }
        });

        Bugly.init(this, "YOUR_BUGLY_APP_ID", false, strategy);

        RemoteConfigManager.initSplash();

        configMediaPlayer();

        // Whatever thread HttpManager calls this on, refreshUserData is posted through mHandler
        // and so runs on the main thread.
        HttpManager.INSTANCE.registerNeedLogin(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.getInstance().refreshUserData();
                    }
                });
            }
        });

        // Queued on TaskManager instead of running inline, so code reached from the first activity
        // must not assume push binding, address or district lists, or wallpaper data are ready
        // yet.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "异步初始化线程";
            }

            @Override
            public void execute() {
                // The handler in place when this task runs is captured here, and it still receives
                // every uncaught exception after ErrorLogger.log.
                final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        ErrorLogger.log(e);

                        defaultHandler.uncaughtException(t, e);
                    }
                });

                com.jakewharton.threetenabp.AndroidThreeTen.init(TravelApplication.getInstance());

                UploadLogManager.INSTANCE.init();
                CosManager.INSTANCE.init(TravelApplication.getInstance());
                // Runs after UserManager.initUser, which ran synchronously above. The login and
                // logout listeners exist only from this point on.
                PushManager.init(TravelApplication.getInstance());
                PassengerManager.INSTANCE.init();

                DistrictManager.fetchDistrictList();
                DistrictManager.fetchComplaintDistrictList();
                AddressManager.refreshAddressList();
                // Does nothing unless the build channel is weixin; see reportWeiXinPromotion.
                reportWeiXinPromotion();

                TMDUALSDKContext.setPELMELIXLogEnable(false);
                // The dual-SIM SDK reports back through InitCallback. The "1" log after the call
                // records the adapter-fetch state before any callback, and onAdapterFetchFinished
                // logs it again as "2".
                TMDUALSDKContext.init(TravelApplication.this.getApplicationContext(), new InitCallback() {
                    @Override
                    public void onInitFinished() {
                        ErrorLogger.tag("kingCard").i("getGuid-onfinished: %s", DualSimManager.getSinglgInstance().getGuid());
                    }

                    @Override
                    public void onAdapterFetchFinished(boolean b) {
                        ErrorLogger.tag("kingCard").i("isAdapter-onfinished: isAdapter = %s", DualSimManager.getSinglgInstance().isAdapter());
                        ErrorLogger.tag("kingCard").i("2 done after starup: %s", DualSimManager.getSinglgInstance().isAdapterFetchSuccessAfterStartup());
                    }
                });

                ErrorLogger.tag("kingCard").i("1 done after starup: %s", DualSimManager.getSinglgInstance().isAdapterFetchSuccessAfterStartup());

                try {
                    // ALWAYS_FINISH_ACTIVITIES is the "don't keep activities" developer option; a
                    // non-zero value is only logged. Reading it is wrapped so that an exception is
                    // logged instead of ending this task.
                    int alwaysFinish = Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
                    if (alwaysFinish != 0) {
                        ErrorLogger.e("[开发者选项] -> 不保留活动 ON");
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }

                WallPaperActivity.refreshWallPaperData();
            }
        });

        // 统计 app前后台
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: launching the first activity takes count to 1 and fires the foreground
                // task. The next activity starts (2) before the first one stops (1), so moving
                // between activities never reaches 0.
                count++;
                if (count == 1) {
                    ErrorLogger.info("app 切换至前台...");
                    ForeBackgroundTaskManager.INSTANCE.execute(false);
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Replaced on every resume. The weak reference lets a finished activity be
                // collected even before onActivityDestroyed clears it.
                currentActivity = new java.lang.ref.WeakReference<>(activity);
                if (activity instanceof MainActivity) {
                    isMainActivityRun = true;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                // Reaches 0 only when no started activity remains.
                // ForeBackgroundTaskManager.execute receives true for background and false for
                // foreground.
                if (count == 0) {
                    ErrorLogger.info("app 切换至后台...");
                    ForeBackgroundTaskManager.INSTANCE.execute(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current one; destroying an older
                // activity in the back stack keeps the reference.
                if (getCurrentActivity() == activity) {
                    currentActivity = null;
                }
                if (activity instanceof MainActivity) {
                    isMainActivityRun = false;
                }
            }
        });
    }

    /**
     * 上报微信推广
     */
    private void reportWeiXinPromotion() {

        // Sends an activation report for the weixin channel only. It needs a non-empty IMEI and
        // sends the MD5 of its lowercase form. key_is_weixin_reported is set only after a
        // successful response, so any earlier return or failure means another attempt on the next
        // launch.
        String channel = ChannelUtil.getChannel();

        if (TextUtils.isEmpty(channel) || !"weixin".equals(channel)) {
            return;
        }

        boolean isWeixinReported = PrefsUtil.getBoolean("sp_common_system", "key_is_weixin_reported", false);
        String imei = PhoneInfoManager.INSTANCE.getImei();

        if (isWeixinReported || TextUtils.isEmpty(imei)) {
            return;
        }

        // 对IMEI md5上报
        String md5Imei = StringUtils.md5(imei.toLowerCase());

        // A hash of "error" stops the report without setting the flag.
        if ("error".equals(md5Imei)) {
            return;
        }

        ApiClient.getService().reportAdvert("activate", md5Imei.toLowerCase()).enqueue(new BaseCallback<NetResponse>() {

            @Override
            protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccess(call, response);

                PrefsUtil.putBoolean("sp_common_system", "key_is_weixin_reported", true);
            }
        });
    }

    /**
     * Fresco's native code (memory chunk, transcoder, blur) needs its libraries; where one can't
     * load, Fresco's Java counterpart is used (images kept in Java memory, Java transcoder and box blur).
     */
    public static boolean loadsLibrary(String name) {
        try {
            // A library that cannot be loaded for this device throws UnsatisfiedLinkError, which
            // becomes false so the caller picks the Java path.
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public void configMediaPlayer() {
        try {
            // Any Throwable, including linkage errors, is logged so that startup continues.
            TXLiveBase.setConsoleEnabled(false);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached and before Tinker,
        // Bugly's hot-patch loader, is installed.
        MultiDex.install(base);
        Beta.installTinker();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated environments, so UploadLogManager.exit is not
        // reached on real devices.
        UploadLogManager.INSTANCE.exit();
    }

    public Activity getCurrentActivity() {
        // Null before the first resume, after the current activity is destroyed, and once the weak
        // reference has been collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    public boolean isBackground() {
        // True before any activity has started and again after every started activity has stopped.
        return count == 0;
    }
}
