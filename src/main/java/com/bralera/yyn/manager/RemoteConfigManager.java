/*
 * Keeps the server's start-page configuration in static fields and turns it into cached splash
 * content, privacy-policy text and prefetched icons. initSplash first picks a splash source from
 * what earlier runs stored: a cached banner whose image Fresco already has on disk (state 1),
 * otherwise a cached material (state 2), otherwise neither (state 0). It then calls
 * fetchRemoteConfig. When the start page arrives, pageStartData is replaced and the privacy policy
 * is persisted. Banner and material images are downloaded, and their JSON is written to
 * preferences only after a successful load or cleared on failure. Center-button and tab icons load
 * in background tasks that post sticky EventBus events.
 */
package com.bralera.yyn.manager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bralera.yyn.event.RemoteMaterialImageEvent;
import com.bralera.yyn.event.RemoteTabIconEvent;
import com.bralera.yyn.event.RemoteYunYingIconEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.ImageUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.bralera.yyn.prefs.PrefsUtil;
import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public class RemoteConfigManager {
    /**
     * Null until a successful fetchRemoteConfig response assigns it; the public getters check for
     * null, but downloadSplashBanner and downloadSplashMaterial dereference it directly, so they
     * must run after it is assigned.
     */
    @Nullable
    public static PageStart.PageStartData pageStartData;

    /**
     * Assigned only in the material branch of initSplash; when the banner branch wins, it keeps
     * whatever it held before.
     */
    @Nullable
    public static PageStart.StartResource startResource;

    /**
     * Reset to 0 at the start of each initSplash; 1 takes priority over 2 because the material
     * cache is consulted only when no usable banner is found.
     */
    public static int splashState = 0; // 0, initial state / 1, local banner cache / 2, local material cache

    /**
     * Both wrapped download methods read pageStartData without a null check, so these entry points
     * need it assigned first.
     */
    static void prepareSplashBanner() {
        downloadSplashBanner();
    }

    static void prepareSplashMaterial() {
        downloadSplashMaterial();
    }

    /**
     * Collects the selected and normal image URLs of up to five tabs, selected first, skipping
     * null tabs and empty URLs; with all five tabs fully filled the list holds ten URLs. Duplicate
     * URLs are kept, so a shared image is requested more than once.
     */
    private static void prefetchTabIcons() {
        if (pageStartData != null && pageStartData.getTab_bar() != null) {
            List<String> urls = new ArrayList<>();
            final PageStart.TabBar tabBar = pageStartData.getTab_bar();
            PageStart.Tab tab1 = tabBar.getTab1();
            if (null != tab1) {
                if (!TextUtils.isEmpty(tab1.getSelectedImageUrl())) {
                    urls.add(tab1.getSelectedImageUrl());
                }
                if (!TextUtils.isEmpty(tab1.getImageUrl())) {
                    urls.add(tab1.getImageUrl());
                }
            }
            PageStart.Tab tab2 = tabBar.getTab2();
            if (null != tab2) {
                if (!TextUtils.isEmpty(tab2.getSelectedImageUrl())) {
                    urls.add(tab2.getSelectedImageUrl());
                }
                if (!TextUtils.isEmpty(tab2.getImageUrl())) {
                    urls.add(tab2.getImageUrl());
                }
            }
            PageStart.Tab tab3 = tabBar.getTab3();
            if (null != tab3) {
                if (!TextUtils.isEmpty(tab3.getSelectedImageUrl())) {
                    urls.add(tab3.getSelectedImageUrl());
                }
                if (!TextUtils.isEmpty(tab3.getImageUrl())) {
                    urls.add(tab3.getImageUrl());
                }
            }
            PageStart.Tab tab4 = tabBar.getTab4();
            if (null != tab4) {
                if (!TextUtils.isEmpty(tab4.getSelectedImageUrl())) {
                    urls.add(tab4.getSelectedImageUrl());
                }
                if (!TextUtils.isEmpty(tab4.getImageUrl())) {
                    urls.add(tab4.getImageUrl());
                }
            }
            PageStart.Tab tab5 = tabBar.getTab5();
            if (null != tab5) {
                if (!TextUtils.isEmpty(tab5.getSelectedImageUrl())) {
                    urls.add(tab5.getSelectedImageUrl());
                }
                if (!TextUtils.isEmpty(tab5.getImageUrl())) {
                    urls.add(tab5.getImageUrl());
                }
            }
            // With no URLs the task would load nothing, and because its event fires only from a
            // load callback, it would never post.
            if (ListUtils.size(urls) > 0) {
                TaskManager.INSTANCE.enqueueRunnable(new RemoteTabIconDownloadTask(urls));
            }
        }
    }

    /**
     * Each of these getters returns "" when the data or the field is missing; getSearchText checks
     * only pageStartData, so it can still return a null field as is.
     */
    public static String getComplaintPhone() {
        if (pageStartData != null && pageStartData.getComplaint() != null) {
            return pageStartData.getComplaint().getPhone();
        } else {
            return "";
        }
    }

    public static String getSearchText() {
        if (pageStartData != null) {
            return pageStartData.getSearch_text();
        } else {
            return "";
        }
    }

    public static String getUserInvoiceUrl() {
        if (pageStartData != null && pageStartData.getH5_user_invoice_url() != null) {
            return pageStartData.getH5_user_invoice_url();
        } else {
            return "";
        }
    }

    public static String getOnlineCarHailingUrl() {
        if (pageStartData != null && pageStartData.getOnline_car_hailing_url() != null) {
            return pageStartData.getOnline_car_hailing_url();
        } else {
            return "";
        }
    }

    /**
     * Prefers the policy stored by savePrivacyPolicy; when none is stored or it fails to parse,
     * the built-in JSON below is parsed, so null comes back only if that also fails.
     */
    public static PageStart.PrivacyPolicy getCachedPrivacyPolicy() {
        PageStart.PrivacyPolicy p = null;
        String data = PrefsUtil.getString("sp_common_system", "key_system_privacy_policy", "");
        if (!TextUtils.isEmpty(data)) {
            p = parsePrivacyPolicy(data);
        }

        if (p == null) {
            // 没有缓存时使用默认隐私政策
            try {
                p = parsePrivacyPolicy("{\"privacyUrl\":\"https://static.app.example/app/about.html#/about/private\",\"serviceContext\":\"感谢您信任并使用乐途平台的产品和服务。\\n\\n我们依据最新的法律法规、监管政策要求，更新了《乐途隐私政策》，特向您推送本提示。请您仔细阅读并充分理解相关条款。\\n\\n乐途平台会通过《乐途服务协议》及《乐途隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利；并告知乐途的联系通道及方式。\",\"serviceUrl\":\"https://static.app.example/app/about.html#/about/service\",\"versionInfo\":\"1.0.0\"}");
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        return p;
    }

    /**
     * Returns null for the empty value written by clearSplashBanner or for malformed JSON; whether
     * the image is actually cached is checked separately by prefetchCachedBanner.
     */
    public static PageStart.BannerBean getCachedSplashBanner() {
        String data = PrefsUtil.getString("sp_common_system", "key_splash_banner", "");
        if (!TextUtils.isEmpty(data)) {
            try {
                return new Gson().fromJson(data, PageStart.BannerBean.class);
            } catch (JsonSyntaxException e) {
                ErrorLogger.logException(e);
            }
        }
        return null;
    }

    /**
     * Returns the cached material only when Fresco holds its image in the disk cache, otherwise null.
     * It returns before the image loads; the bitmap arrives later through a sticky
     * RemoteMaterialImageEvent.
     */
    public static PageStart.StartResource getCachedSplashMaterial() {
        String data = PrefsUtil.getString("sp_common_system", "key_splash_material", "");
        if (!TextUtils.isEmpty(data)) {
            try {
                PageStart.StartResource materialObj = new Gson().fromJson(data, PageStart.StartResource.class);
                if (materialObj != null) {
                    if (!TextUtils.isEmpty(materialObj.getImage())) {
                        Uri uri = Uri.parse(materialObj.getImage());
                        // Synchronous disk-cache lookup; a stored record whose image is no longer
                        // on disk is treated as absent rather than downloaded here.
                        boolean supported = Fresco.getImagePipeline().isInDiskCacheSync(uri);

                        if (supported) {
                            ImageUtils.loadImage(materialObj.getImage(), new ImageUtils.ImageCallback() {
                                @Override
                                public void onResponse(@Nullable CloseableReference<CloseableImage> ref) {
                                    if (null != ref && ref.get() instanceof CloseableBitmap) {
                                        CloseableBitmap closeableBitmap = (CloseableBitmap) ref.get();

                                        // The pixels are copied before ref is closed below, since
                                        // closing releases Fresco's reference to the original;
                                        // RGB_565 drops alpha and uses two bytes per pixel instead
                                        // of four.
                                        @SuppressWarnings("ConstantConditions")
                                        Bitmap bitmap = closeableBitmap.getUnderlyingBitmap()
                                                .copy(Bitmap.Config.RGB_565, false);

                                        // 下载成功后粘性发布事件
                                        EventBus.getDefault().postSticky(new RemoteMaterialImageEvent(bitmap));
                                    }
                                    // Closed for every non-null reference, whether or not it held
                                    // a bitmap.
                                    if (null != ref) {
                                        ref.close();
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                            // Returned as soon as the load is started, before the image callback
                            // runs.
                            return materialObj;
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                ErrorLogger.logException(e);
            }
        }
        return null;
    }

    /**
     * The last acknowledged version is read from a different preference file than the policy
     * itself. Any non-null policy version that differs from it counts as an update, and this
     * method never writes the stored version, so the caller must do that.
     */
    public static boolean hasPrivacyPolicyUpdated() {
        String lastPrivacyPolicyVersion = PrefsUtil.getString("sp_home", "key_last_privacy_policy_version", "");
        PageStart.PrivacyPolicy privacyPolicy = getCachedPrivacyPolicy();
        return privacyPolicy != null && privacyPolicy.getVersionInfo() != null && !privacyPolicy.getVersionInfo().equals(lastPrivacyPolicyVersion);
    }

    /**
     * The cache checks run before the fetch is enqueued, so the choice uses what earlier runs
     * stored; the fetch's asynchronous results rewrite that cache for a later call.
     */
    public static void initSplash() {
        splashState = 0;

        if (prefetchCachedBanner()) {
            splashState = 1;
        } else {
            startResource = getCachedSplashMaterial();

            if (startResource != null) {
                splashState = 2;
            }
        }

        fetchRemoteConfig();
    }

    /**
     * Uses only the first banner and requires getBanner() to be non-null, and getAd_data() as well
     * when isAdd is true, because the ad image URL then replaces pic. The banner JSON is stored
     * only after its image loads, so a stored banner means the image was fetched. An empty list, a
     * blank URL or a failed load clears the stored value, so a banner from an older config is not
     * reused.
     */
    private static void downloadSplashBanner() {
        if (!pageStartData.getBanner().isEmpty()) {
            final PageStart.BannerBean banner = pageStartData.getBanner().get(0);
            boolean ad_status = banner.isAdd();
            String url = banner.getPic();
            if (ad_status) {
                url = banner.getAd_data().getImgUrl();
            }
            // A null or whitespace-only URL counts as empty.
            if (url != null && !TextUtils.isEmpty(url.trim())) {
                ImageUtils.loadImage(url, new ImageUtils.ImageCallback() {
                    @Override
                    public void onError() {
                        ErrorLogger.withTag("splash").logError("splash pic download FAILURE...");
                        clearSplashBanner();
                    }

                    @Override
                    public void onResponse(@Nullable CloseableReference<CloseableImage> ref) {
                        if (null != ref) {
                            ref.close();
                        }

                        ErrorLogger.withTag("splash").logInfo("splash pic download SUCCESS...");

                        // The whole BannerBean is serialized, so prefetchCachedBanner can later
                        // repeat the same isAdd/ad URL choice from the stored copy.
                        PrefsUtil.putString(
                                "sp_common_system",
                                "key_splash_banner",
                                CodeUtil.toJson2(banner)
                        );
                    }
                });
            } else {
                clearSplashBanner();
            }
        } else {
            clearSplashBanner();
        }
    }

    /**
     * Same pattern as the banner: a missing start_resource, an empty image URL or a failed load
     * clears the stored material, and only a successful load stores the resource JSON.
     */
    private static void downloadSplashMaterial() {
        final PageStart.StartResource resource = pageStartData.getStart_resource();
        if (resource == null) {
            clearSplashMaterial();
            return;
        }
        final String image = resource.getImage();

        if (!TextUtils.isEmpty(image)) {
            ImageUtils.loadImage(image, new ImageUtils.ImageCallback() {
                @Override
                public void onError() {
                    ErrorLogger.withTag("splash material").logError("splash material pic download FAILURE...");
                    clearSplashMaterial();
                }

                @Override
                public void onResponse(@NonNull CloseableReference<CloseableImage> ref) {
                    ref.close();

                    ErrorLogger.withTag("splash material").logInfo("splash material pic download SUCCESS...");

                    PrefsUtil.putString(
                            "sp_common_system",
                            "key_splash_material",
                            CodeUtil.toJson2(resource)
                    );
                }
            });
        } else {
            clearSplashMaterial();
        }
    }

    /**
     * 检验是否存在可用banner cache
     */
    public static boolean prefetchCachedBanner() {
        PageStart.BannerBean bannerBean = getCachedSplashBanner();

        if (bannerBean == null) {
            return false;
        }

        // Chooses the URL the same way downloadSplashBanner did, so the disk check targets the
        // image that was actually downloaded.
        boolean ad_status = bannerBean.isAdd();
        String url = bannerBean.getPic();

        if (ad_status) {
            url = bannerBean.getAd_data().getImgUrl();
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        boolean supported = Fresco.getImagePipeline().isInDiskCacheSync(uri);

        // When the image is on disk it is also decoded into Fresco's in-memory bitmap cache ahead
        // of display; the result stays true even though this prefetch runs asynchronously.
        if (supported) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, TravelApplication.getInstance());
        }
        return supported;
    }

    /**
     * Overwrites the stored policy only when the server sent one; otherwise the previously stored
     * policy, or the built-in default, stays in effect.
     */
    public static void savePrivacyPolicy() {
        if (pageStartData != null && pageStartData.getPrivacyPolicy() != null) {
            PrefsUtil.putString(
                    "sp_common_system",
                    "key_system_privacy_policy",
                    CodeUtil.toJson2(pageStartData.getPrivacyPolicy())
            );
        }
    }

    /**
     * Only the success path is handled here, so a failed request leaves pageStartData and the
     * stored caches untouched.
     */
    public static void fetchRemoteConfig() {
        ApiServices.getApiService()
                .getStartPage()
                .enqueue(new NetCallback<PageStart>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<PageStart> call, @NonNull Response<PageStart> response) {
                        super.onSuccessCallback(call, response);
                        // Assigned first because every later step, including the download methods,
                        // reads pageStartData.
                        pageStartData = response.body().getData();
                        savePrivacyPolicy();

                        prepareSplashBanner();
                        prepareSplashMaterial();
                        LoginManager.getInstance().refresh();
                        // The center icons are queued only when both URLs are present, because the
                        // task posts its event only after both bitmaps exist.
                        String centerUrl = pageStartData.getButton_center_icon();
                        String centerClickUrl = pageStartData.getButton_center_click_icon();
                        if (!TextUtils.isEmpty(centerUrl) && !TextUtils.isEmpty(centerClickUrl)) {
                            TaskManager.INSTANCE.enqueueRunnable(new YunYingIconDownloadTask(centerUrl, centerClickUrl));
                        }
                        prefetchTabIcons();
                    }
                });
    }

    /**
     * Writes an empty string rather than removing the key; readers treat it as absent through
     * TextUtils.isEmpty.
     */
    private static void clearSplashBanner() {
        PrefsUtil.putString("sp_common_system", "key_splash_banner", "");
    }

    /**
     * 清空已存储的素材设定为空字符串
     */
    private static void clearSplashMaterial() {
        PrefsUtil.putString("sp_common_system", "key_splash_material", "");
    }

    /**
     * Catches any parse exception, logs it and returns null, so callers only need a null check.
     */
    private static PageStart.PrivacyPolicy parsePrivacyPolicy(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, PageStart.PrivacyPolicy.class);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return null;
    }

    /**
     * Starts both icon loads without waiting on either. Each successful callback stores its own
     * bitmap copy and calls postEvent, which posts only once both fields are set, so a failure of
     * either load means no event is posted.
     */
    private static class YunYingIconDownloadTask extends NameRunnable {
        private String centerUrl;
        private Bitmap centerUrlBitmap;
        private String centerClickUrl;
        private Bitmap centerClickUrlBitmap;

        YunYingIconDownloadTask(String centerUrl, String centerClickUrl) {
            this.centerUrl = centerUrl;
            this.centerClickUrl = centerClickUrl;
        }

        private void postEvent() {
            if (centerUrlBitmap == null || centerClickUrlBitmap == null) {
                return;
            }
            EventBus.getDefault().postSticky(new RemoteYunYingIconEvent(centerUrlBitmap, centerClickUrlBitmap));
        }

        @Override
        public void execute() {
            ImageUtils.loadImage(centerUrl, new ImageUtils.ImageCallback() {
                @Override
                public void onResponse(@Nullable CloseableReference<CloseableImage> ref) {
                    if (null != ref && ref.get() instanceof CloseableBitmap) {
                        CloseableBitmap closeableBitmap = (CloseableBitmap) ref.get();

                        @SuppressWarnings("ConstantConditions")
                        Bitmap bitmap = closeableBitmap.getUnderlyingBitmap();
                        // Copied with the source config before ref is closed, so the stored bitmap
                        // stays valid after Fresco's reference is released.
                        centerUrlBitmap = bitmap.copy(bitmap.getConfig(), false);
                        ref.close();
                        postEvent();
                    } else if (null != ref) {
                        ref.close();
                    }
                }

                @Override
                public void onError() {
                }
            });

            ImageUtils.loadImage(centerClickUrl, new ImageUtils.ImageCallback() {
                @Override
                public void onResponse(@Nullable CloseableReference<CloseableImage> ref) {
                    if (null != ref && ref.get() instanceof CloseableBitmap) {
                        CloseableBitmap closeableBitmap = (CloseableBitmap) ref.get();

                        @SuppressWarnings("ConstantConditions")
                        Bitmap bitmap = closeableBitmap.getUnderlyingBitmap();
                        centerClickUrlBitmap = bitmap.copy(bitmap.getConfig(), false);
                        ref.close();
                        postEvent();
                    } else if (null != ref) {
                        ref.close();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }

        @Override
        public String name() {
            return "运营位icon下载...";
        }
    }

    /**
     * Copies the given list into its own, so later changes to the caller's list do not affect the
     * count compared in execute. Bitmaps are kept in a ConcurrentHashMap keyed by URL because load
     * callbacks may write while others finish; duplicate URLs end up sharing one entry.
     */
    private static class RemoteTabIconDownloadTask extends NameRunnable {
        private List<String> urls = new ArrayList<>();
        private Map<String, Bitmap> maps = new ConcurrentHashMap<>();

        RemoteTabIconDownloadTask(List<String> list) {
            urls.clear();
            urls.addAll(list);
        }

        private void postEvent() {
            EventBus.getDefault().postSticky(new RemoteTabIconEvent(maps));
        }

        @Override
        public void execute() {
            // Counts finished loads, successes and errors alike; the event is posted when the
            // count equals urls.size(). For example, 10 URLs with 2 failures post a map of up to 8
            // bitmaps after the tenth callback. Skipped empty URLs never add to the count, so this
            // needs a list with no empty entries, as prefetchTabIcons builds.
            final AtomicInteger counter = new AtomicInteger(0);
            for (int i = 0; i < urls.size(); i++) {
                final String url = urls.get(i);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageUtils.loadImage(url, new ImageUtils.ImageCallback() {
                    @Override
                    public void onResponse(@Nullable CloseableReference<CloseableImage> ref) {
                        if (null != ref && ref.get() instanceof CloseableBitmap) {
                            CloseableBitmap closeableBitmap = (CloseableBitmap) ref.get();
                            Bitmap bitmap = closeableBitmap.getUnderlyingBitmap();
                            // Copy taken before the reference is closed below, so the map keeps a
                            // bitmap independent of Fresco's pooled one.
                            maps.put(url, bitmap.copy(bitmap.getConfig(), false));
                        }
                        if (null != ref) {
                            ref.close();
                        }
                        // addAndGet is atomic, so only one callback sees the final count and posts
                        // the event.
                        int now = counter.addAndGet(1);
                        if (urls.size() == now) {
                            postEvent();
                        }
                    }

                    @Override
                    public void onError() {
                        int now = counter.addAndGet(1);
                        if (urls.size() == now) {
                            postEvent();
                        }
                    }
                });
            }
        }

        @Override
        public String name() {
            return "运营位icon下载...";
        }
    }
}
