/*
 * Static helpers for an Android travel app. They compare six-character city codes against the
 * located city and resolve resources through the application instance. They launch intents for
 * URLs, APK installs and the dialer, and rebuild passenger selections from the PassengerManager
 * cache. They also send analytics and event reports, open share sheets, and build OkHttp JSON
 * bodies or run Retrofit calls inside TaskManager tasks. The class keeps no state of its own;
 * shared values come from singletons at call time, and trackLiveDetailPlayTime and
 * trackLivePlayTime pair by one event name, begin first.
 */
package com.bralera.yyn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.model.ComplaintReason;
import com.bralera.yyn.model.ShareCustomInfo;
import com.bralera.yyn.model.ShareCustomItem;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.TipsToast;

import com.bralera.yyn.prefs.PrefsUtil;
import debug.log.ErrorLogger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * Holds no fields and every member is static, so each result reflects whatever LocationManager,
 * PassengerManager, LoginManager and TravelApplication hold when the method is called.
 */
public class CodeUtil {
    public static boolean isSameCity(CommonCity commonCity) {
        // A null city gives false; otherwise its adcode is compared with the located code under
        // the prefix rules of isSameCityCode.
        return null != commonCity && isSameCityCode(LocationManager.INSTANCE.getCityCode(), commonCity.getAdcode());
    }

    public static void openUrl(Context context, String url) {
        try {
            // A null context or empty url does nothing.
            if (null != context && !TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures to start, such as no app handling the URI, are reported and swallowed, so
            // the caller gets no signal that nothing opened.
            ErrorLogger.report(e);
        }
    }

    public static boolean isCurrentCityCode(String cityCode) {
        // Exact match only, and only the argument is trimmed: with located code "320102", "320105"
        // gives false here but true from isInCurrentCity.
        return null != cityCode && cityCode.trim().equals(LocationManager.INSTANCE.getCityCode());
    }

    public static boolean isInCurrentCity(String cityCode) {
        return isSameCityCode(LocationManager.INSTANCE.getCityCode(), cityCode);
    }

    public static String getStringResource(@StringRes int string) {
        // The resource helpers here resolve against the application instance, not an Activity, so
        // a screen's theme is not applied; TravelApplication.getInstance() must already be set.
        return TravelApplication.getInstance().getString(string);
    }

    public static int getAppColor(@ColorRes int color) {
        return ContextCompat.getColor(TravelApplication.getInstance(), color);
    }

    public static Drawable getDrawable(@DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(TravelApplication.getInstance(), drawableResId);
    }

    public static int getAppDimension(@DimenRes int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels and makes any nonzero size at least one
        // pixel.
        return TravelApplication.getInstance().getResources().getDimensionPixelSize(dimenRes);
    }

    public static boolean isPhoneNumber(String phone) {
        if (phone != null) {
            // Needs exactly 11 digits starting with "1" after trimming: " 12345678901 " passes,
            // while a 10-digit value or "1234567890a" fails.
            return TextUtils.isDigitsOnly(phone.trim()) && phone.trim().startsWith("1") && phone.trim().length() == 11;
        }
        return false;
    }

    /**
     * The message of an Alipay pay result (PayTask.payV2): its memo, or its resultStatus code when
     * the memo is empty.
     */
    public static String getPayMessage(Map<String, String> result) {
        // A null map yields an empty string rather than null.
        if (result == null) {
            return "";
        }
        String memo = result.get("memo");
        // With memo "" and resultStatus "X" the result is "X"; a missing status then becomes "".
        return TextUtils.isEmpty(memo) ? FormatUtils.nullToEmpty(result.get("resultStatus")) : memo;
    }

    public static String toJson2(Object object) {
        try {
            // A new Gson is built on each call; null input and a serialization failure both give
            // "", so callers cannot tell them apart.
            if (null != object) {
                Gson gson = new Gson();
                return gson.toJson(object);
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }

        return "";
    }

    public static boolean isSameCityCode(String currentCityCode, String resourceCityCode) {
        // Both codes must be six characters after trimming; a null or any other length on either
        // side gives false rather than an exception.
        if (currentCityCode != null && currentCityCode.trim().length() == 6) {
            if (resourceCityCode != null && resourceCityCode.trim().length() == 6) {
                resourceCityCode = resourceCityCode.trim();
                currentCityCode = currentCityCode.trim();
                // The four branches below match on three characters, so "110101" and "110228"
                // count as one city although their first four characters differ.
                if (currentCityCode.equals(resourceCityCode)) {
                    return true;
                } else if (currentCityCode.startsWith("110")) {//北京
                    return resourceCityCode.startsWith("110");
                } else if (currentCityCode.startsWith("120")) {//天津
                    return resourceCityCode.startsWith("120");
                } else if (currentCityCode.startsWith("310")) {//上海
                    return resourceCityCode.startsWith("310");
                } else if (currentCityCode.startsWith("500")) {//重庆
                    return resourceCityCode.startsWith("500");
                } else {
                    // Any other code is decided by its first four characters: "320102" and
                    // "320105" share "3201" and match.
                    return currentCityCode.substring(0, 4).equals(resourceCityCode.substring(0, 4));
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void installApk(Context context, String fileAbsolutePath) {
        // A null context returns silently; a missing or empty path shows the file_not_exists toast
        // instead.
        if (null == context) {
            return;
        }

        if (TextUtils.isEmpty(fileAbsolutePath) || !FileUtils.fileExists(fileAbsolutePath)) {
            TipsToast.INSTANCE.show(R.string.file_not_exists);
            return;
        }

        File apkFile = new File(fileAbsolutePath);
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.bralera.yyn.fileprovider", apkFile);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(apkFile);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets a non-Activity context start the installer.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(install);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Lists every installed package and compares exact names; a name absent from the returned
        // list gives false.
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (null != pinfo) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                packageNames.add(pn);
            }
        }
        return packageNames.contains(packageName);
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // The label is read by resource id, so the name follows the current locale; a failed
            // package lookup returns "".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getBuildType() {
        return "release";
    }

    public static Activity getActivity(Context context) {
        if (null == context) {
            return null;
        }

        // Walks the ContextWrapper chain through getBaseContext until an Activity appears; an
        // application context, or any context that is not a wrapper, ends in null.
        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Builds passengers from the result of PassengerUtil.deepCopy of the cache, in cache order,
     * and sets their current identity there; setCurrentIdentity is not called on the cache list
     * itself. The former selection is keyed by passenger id. A passenger with a valid former
     * identity is always kept, using the identity of the same type found on the fresh record,
     * which may be null. Any other passenger is kept only if a valid "ID" identity exists.
     */
    public static ArrayList<Passenger> getValidPassengersByIdType(LinkedHashMap<String, Passenger> formerlySelectedPassengers) {
        ArrayList<Passenger> validPassengers = new ArrayList<>();
        List<Passenger> allPassengers = PassengerUtil.deepCopy(PassengerManager.INSTANCE.getCache());
        if (null != allPassengers && allPassengers.size() > 0) {
            // With a null or empty former map no lookups are made and every passenger falls
            // through to the "ID" identity.
            boolean hasFormerPassenger = formerlySelectedPassengers != null && formerlySelectedPassengers.size() > 0;
            for (Passenger passenger : allPassengers) {
                // A passenger failing this check is dropped even if it was selected before.
                if (PassengerUtil.hasIdentityAndAgeType(passenger)) {
                    Passenger formerPassenger = hasFormerPassenger ? formerlySelectedPassengers.get(passenger.getId()) : null;
                    if (formerPassenger != null && formerPassenger.getCurrentIdentity() != null && formerPassenger.getCurrentIdentity().isValid()) {
                        String currentIdentity = formerPassenger.getCurrentIdentity().getId_type();
                        Passenger.Identity currentIdentityInPassenger = PassengerUtil.findIdentityOfType(passenger.getIdentity(), currentIdentity);
                        passenger.setCurrentIdentity(currentIdentityInPassenger);
                        validPassengers.add(passenger);
                    } else {
                        Passenger.Identity identity = PassengerUtil.findIdentityOfType(passenger.getIdentity(), "ID");
                        if (null != identity && identity.isValid()) {
                            passenger.setCurrentIdentity(identity);
                            validPassengers.add(passenger);
                        }
                    }
                }
            }
        }

        return validPassengers;
    }


    public static void closeQuietly(Closeable closeable) {
        // A null closeable is ignored; an IOException from close is printed and swallowed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static String formatString(String format, Object... args) {
        try {
            // Without args the format comes back untouched, so formatString("%d items") returns
            // "%d items"; a bad pattern or mismatched args also fall back to the raw format after
            // reporting.
            if (args != null && args.length != 0) {
                return String.format(Locale.getDefault(), format, args);
            }
        } catch (Exception ex) {
            ErrorLogger.report(ex);
        }
        return format;
    }

    public static String getStackTrace(Throwable t) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        // The full trace, including causes, is written into the StringWriter; t must not be null.
        t.printStackTrace(printWriter);
        return writer.toString();
    }

    public static String getFormattedAppString(@StringRes int resource, Object... formatArgs) {
        // Formatting goes through getString, so the app's current locale resources choose the
        // template.
        return TravelApplication.getInstance().getString(resource, formatArgs);
    }

    public static void hideSoftInputFromDecor(Activity activity) {
        try {
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            // peekDecorView returns null before the window's decor exists, and then nothing
            // happens; the decor's token closes the keyboard even when no view holds focus, unlike
            // hideSoftInput.
            View decorView = activity.getWindow().peekDecorView();
            if (null != decorView) {
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
            // Any Throwable, including one from a null activity, is reported and swallowed.
            ErrorLogger.report(ignored);
        }
    }

    /**
     * What a voice form's host needs when it comes back: the soft keyboard closed, so the voice
     * button is not covered.
     */
    public static void setupActivity(Activity activity) {
        if (activity != null) {
            // hideSoftInput needs a focused view, so with none the keyboard stays as it is.
            hideSoftInput(activity);
        }
    }

    public static void hideSoftInput(Activity activity) {
        try {
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            // The window token comes from the focused view; without focus there is no token to
            // hide from.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
            ErrorLogger.report(ignored);
        }
    }

    public static void expandTouchArea(final View delegate, final int top, final int bottom, final int left, final int right) {
        // The delegate must already have a View parent or this cast fails; the work is posted so
        // the hit rect is read after layout.
        View parent = (View) delegate.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                delegate.setEnabled(true);
                // The hit rect is in parent coordinates and each margin pushes one side outward:
                // (10,10,50,50) with all margins 20 becomes (-10,-10,70,70).
                delegate.getHitRect(rect);
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(rect, delegate);
                // The parent is read again because the view may have been detached before the post
                // ran; a View holds one TouchDelegate, so expanding a second child of the same
                // parent replaces the first.
                if (View.class.isInstance(delegate.getParent())) {
                    ((View) delegate.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Same rules as getValidPassengersByIdType, except the fallback uses
     * PassengerUtil.findValidIdentity rather than findIdentityOfType. A cached passenger is
     * first checked for name, phone, identities and age type only: the deep copy has no current
     * identity yet (it is transient), the one chosen here is checked below.
     */
    public static ArrayList<Passenger> getValidPassengers(LinkedHashMap<String, Passenger> formerlySelectedPassengers) {
        ArrayList<Passenger> validPassengers = new ArrayList<>();
        List<Passenger> allPassengers = PassengerUtil.deepCopy(PassengerManager.INSTANCE.getCache());
        if (null != allPassengers && allPassengers.size() > 0) {
            boolean hasFormerPassenger = formerlySelectedPassengers != null && formerlySelectedPassengers.size() > 0;
            for (Passenger passenger : allPassengers) {
                if (PassengerUtil.hasIdentityAndAgeType(passenger)) {
                    Passenger formerPassenger = hasFormerPassenger ? formerlySelectedPassengers.get(passenger.getId()) : null;
                    if (formerPassenger != null && formerPassenger.getCurrentIdentity() != null && formerPassenger.getCurrentIdentity().isValid()) {
                        String currentIdentity = formerPassenger.getCurrentIdentity().getId_type();
                        Passenger.Identity currentIdentityInPassenger = PassengerUtil.findIdentityOfType(passenger.getIdentity(), currentIdentity);
                        passenger.setCurrentIdentity(currentIdentityInPassenger);
                        validPassengers.add(passenger);
                    } else {
                        Passenger.Identity identity = PassengerUtil.findValidIdentity(passenger.getIdentity(), "ID");
                        if (null != identity && identity.isValid()) {
                            passenger.setCurrentIdentity(identity);
                            validPassengers.add(passenger);
                        }
                    }
                }
            }
        }

        return validPassengers;
    }

    public static void reportArticleTitle(Article item, String mtaKey) {
        // Nothing is tracked unless the article, its title and the key are all present.
        if (null != item && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(mtaKey)) {
            Properties properties = new Properties();
            properties.put("title", item.getTitle());
            AnalyticsManager.trackEvent(mtaKey, properties);
        }
    }

    public static void reportLiveEvent(Article item, String mtaKey) {
        if (null != item && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(mtaKey)) {
            Properties properties = new Properties();
            properties.put("title", item.getTitle());
            // The type is one of two fixed labels chosen by isSlowLive; the live tracking and
            // sharing methods below use the same pair.
            properties.put("type", item.isSlowLive() ? "慢直播" : "事件直播");
            AnalyticsManager.trackEvent(mtaKey, properties);
        }
    }

    public static void trackEventWithTitle(String title, String mtaKey) {
        // Empty title or key sends nothing.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(mtaKey)) {
            Properties properties = new Properties();
            properties.put("title", title);
            AnalyticsManager.trackEvent(mtaKey, properties);
        }
    }

    public static void trackEventWithTitleAndType(String mtaKey, String title, String type) {
        // All three values must be non-empty or nothing is sent.
        if (!TextUtils.isEmpty(mtaKey) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(type)) {
            Properties properties = new Properties();
            properties.put("title", title);
            properties.put("type", type);
            AnalyticsManager.trackEvent(mtaKey, properties);
        }
    }

    public static void trackLiveDetailPlayTime(Article item) {
        if (null != item && !TextUtils.isEmpty(item.getTitle())) {
            Properties properties = new Properties();
            properties.put("title", item.getTitle());
            properties.put("type", item.isSlowLive() ? "慢直播" : "事件直播");
            // Starts a timed event under a fixed name; trackLivePlayTime ends the event of the
            // same name, so the two pair by it, begin first.
            AnalyticsManager.beginTimedEvent("yyn_live_detail_play_time", properties);
        }
    }

    public static void trackLivePlayTime(Article item) {
        if (null != item && !TextUtils.isEmpty(item.getTitle())) {
            Properties properties = new Properties();
            properties.put("title", item.getTitle());
            properties.put("type", item.isSlowLive() ? "慢直播" : "事件直播");
            // Ends the event started by trackLiveDetailPlayTime, with the same title and type
            // properties.
            AnalyticsManager.endTimedEvent("yyn_live_detail_play_time", properties);
        }
    }

    public static <T extends NetResponse> void enqueueCall(final retrofit2.Call<T> call, final NetCallback<T> callback) {
        // A null call or callback does nothing.
        if (null != call && null != callback) {
            // The Retrofit call runs synchronously with execute() inside a TaskManager task, so
            // both callbacks fire from within that task, not on the caller's thread.
            TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
                @Override
                public void execute() {
                    try {
                        retrofit2.Response<T> response = call.execute();

                        if (null != response && response.isSuccessful()) {
                            callback.onResponse(call, response);
                        } else {
                            // A non-2xx answer becomes an Exception whose message reads, for
                            // example, "errorcode:404 message:Not Found".
                            String error = response != null ? "errorcode:" + response.code() + " message:" + response.message() : "response is null";
                            callback.onFailure(call, new Exception(error));
                        }
                    } catch (Throwable t) {
                        // Any Throwable, including one thrown by callback.onResponse, is reported
                        // and passed to onFailure, so one call can reach both callback methods.
                        ErrorLogger.report(t);
                        callback.onFailure(call, t);
                    }
                }

                @Override
                public String name() {
                    return "asynchronous request data";
                }
            });
        }
    }

    public static void shareArticle(
            Context context,
            Article item,
            boolean isFullScreenLiveShare,
            ShareManager.SHARE_TYPE showType,
            ShareManager.ShareItemClickListener itemDidSelectedCallback,
            CollectManager.CollectCallback collectCallback,
            ShareManager.ShareItemClickListener resourceItemClickListener) {
        // Nothing is shown when the article or its share data is null.
        if (null != item && null != item.getShare()) {
            ShareModelFromSever shareFromSever = item.getShare();
            ShareInfo shareInfo = new ShareInfo(shareFromSever.getUrl(), shareFromSever.getPic(), shareFromSever.getTitle());
            shareInfo.setShare_content(shareFromSever.getContent());
            // The share is always marked as a mini program, taking its id and page from the server
            // model.
            shareInfo.setMiniProgram(true);
            shareInfo.setMiniProgramId(shareFromSever.getWxapp_id());
            shareInfo.setMiniProgramPath(shareFromSever.getPage());
            shareInfo.setFullScreenLiveShare(isFullScreenLiveShare);
            ShareReporteModel reportModel = new ShareReporteModel();
            reportModel.setId(item.getId());
            reportModel.set__ref(item.get__ref());
            reportModel.setMta_id("yyn_live_share_click");
            Properties shareProperties = new Properties();
            shareProperties.put("title", item.getTitle());
            shareProperties.put("type", item.isSlowLive() ? "慢直播" : "事件直播");
            reportModel.setProperties(shareProperties);
            // Any item type other than "live" is reported as MONITOR.
            if (item.getItem_type().equals("live")) {
                reportModel.setResourceType(EventTrackManager.ReportItemType.LIVE.toString());
            } else {
                reportModel.setResourceType(EventTrackManager.ReportItemType.MONITOR.toString());
            }

            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(item.getId());
            collectInfo.set__ref(item.get__ref());
            collectInfo.setCurrentFavor(item.isIs_collect());
            collectInfo.setType("live");
            // Collecting is allowed only if the user is logged in when the sheet opens.
            collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
            collectInfo.setItemClickListener(itemDidSelectedCallback);
            collectInfo.setCallback(collectCallback);

            // Only a slow live outside full screen gets the extra postcard entry; every other case
            // opens the plain sheet.
            if (!isFullScreenLiveShare && item.isSlowLive()) {
                ShareCustomInfo customInfo = new ShareCustomInfo();
                ShareCustomItem shareCustomItem = new ShareCustomItem(0, R.drawable.ic_share_postcard, getStringResource(R.string.share_live_postcard));
                customInfo.setItemList(Collections.singletonList(shareCustomItem));
                // A null listener stays null; otherwise onItemClick is adapted to the custom
                // info's listener type.
                customInfo.setItemClickListener(resourceItemClickListener == null ? null : resourceItemClickListener::onItemClick);
                ShareManager.getInstance().shareWithCustom(
                        context,
                        shareInfo,
                        showType,
                        collectInfo,
                        customInfo,
                        reportModel);
            } else {
                ShareManager.getInstance().share(
                        context,
                        shareInfo,
                        showType,
                        collectInfo,
                        reportModel);
            }
        }
    }

    public static void trackArticleView(com.bralera.yyn.network.model.Article article, int action) {
        // Requires a non-empty article id; any failure while building or sending is reported and
        // dropped.
        if (null != article && !TextUtils.isEmpty(article.getId())) {
            try {
                EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
                reportEvent.setItemId(article.getId());
                reportEvent.setItemType(article.getType());
                reportEvent.setAction(action);
                Map<String, String> attrMap = new HashMap<>();
                attrMap.put("ref", article.get__ref());
                // The attribute map is always filled but attached only when the ref is non-empty,
                // so an empty ref sends no recommend attributes.
                if (!TextUtils.isEmpty(article.get__ref())) {
                    reportEvent.setRecommendAttr(attrMap);
                }
                EventTrackManager.INSTANCE.trackEvent(reportEvent);
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
        }
    }

    public static void trackPlayEvent(Article article, String duration, String from) {
        if (null != article && !TextUtils.isEmpty(article.getId())) {
            EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
            reportEvent.setAction(EventTrackManager.ReportAction.PALY.getValue());
            // The app city is always sent as "0".
            reportEvent.setAppCity("0");
            reportEvent.setItemId(article.getId());
            String itemType = "";
            // The item type is set only for "live" or "monitor"; any other type leaves it unset.
            if (article.getItemType().equals("live")) {
                itemType = EventTrackManager.ReportItemType.LIVE.toString();
            } else if (article.getItemType().equals("monitor")) {
                itemType = EventTrackManager.ReportItemType.MONITOR.toString();
            }

            if (!TextUtils.isEmpty(itemType)) {
                reportEvent.setItemType(itemType);
            }

            Map<String, String> attrMap = new HashMap<>();
            // Duration is always put, even when null; ref only when from is non-empty.
            attrMap.put("duration", duration);
            if (!TextUtils.isEmpty(from)) {
                attrMap.put("ref", from);
            }
            reportEvent.setAttrMap(attrMap);
            EventTrackManager.INSTANCE.trackEvent(reportEvent);
        }
    }

    public static boolean isFlingVideoShown() {
        // Defaults to true when nothing has been stored under this key.
        return PrefsUtil.getBoolean("sp_common_system", "key_video_fling_is_show", true);
    }

    public static okhttp3.RequestBody createJsonBody(String jsonData) {
        // The string is sent as given under the JSON UTF-8 media type; it is not validated.
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonData);
    }

    /**
     * A JSON body of the object: a JSONObject as it is, anything else through Gson.
     */
    public static okhttp3.RequestBody getRequestBody(Object object) {
        if (object instanceof JSONObject) {
            return createJsonBodyFromObject((JSONObject) object);
        }
        // A null object becomes "{}"; if Gson fails, toJson2 yields "" and the body is empty.
        return createJsonBody(object == null ? "{}" : toJson2(object));
    }

    /**
     * The key of a location search, "lat,lng"; an answer is used only while its key is the newest.
     */
    public static String getLocationKey(double lat, double lng) {
        // Plain double concatenation: 31.2 and 121.5 give "31.2,121.5", and an identical point
        // always gives an identical key.
        return lat + "," + lng;
    }

    public static okhttp3.RequestBody createJsonBodyFromObject(JSONObject jsonObject) {
        // A null object is sent as "{}".
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }

        return createJsonBody(jsonObject.toString());
    }

    public static String formatPrice(int priceInHundredths) {
        // The amount stays in hundredths until FormatUtils.formatCents; formatPriceAlt differs
        // only by using the prices1 template.
        return getFormattedAppString(R.string.prices, FormatUtils.formatCents(priceInHundredths));
    }

    public static String formatPriceAlt(int priceInHundredths) {
        return getFormattedAppString(R.string.prices1, FormatUtils.formatCents(priceInHundredths));
    }

    public static void dialPhone(Context context, String phone) {
        // A blank phone or null context does nothing.
        if (FormatUtils.isBlank(phone) || null == context) {
            return;
        }
        try {
            // The tel URI is built from the car_chartered_tel template; ACTION_DIAL only opens the
            // dialer pre-filled and places no call.
            Uri uri = Uri.parse(context.getString(R.string.car_chartered_tel, phone));
            context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    public static long toEpochSeconds(@NonNull LocalDateTime dbDateTime) {
        // Interpreted in the system default zone with sub-second parts dropped; a local time
        // inside a daylight-saving gap is moved forward by atZone, so the round trip may not
        // return it unchanged.
        return dbDateTime.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    public static LocalDateTime fromEpochSeconds(long epochSeconds) {
        // Inverse of toEpochSeconds in the same zone; a zone change between the two calls shifts
        // the result.
        return LocalDateTime.from(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()));
    }

    public static String formatDoubleRange(double min, double max) {
        // %s uses Double.toString, not the locale: 1.0 and 2.5 give "1.0-2.5".
        return String.format("%s-%s", min, max);
    }

    public static LinkedHashMap<String, Passenger> matchPassengers(ArrayList<Passenger> orderPassenger,
                                                                   LinkedHashMap<String, Passenger> cache) {
        LinkedHashMap<String, Passenger> newMap = new LinkedHashMap<>();
        // Either argument null or empty gives an empty map.
        if (null != orderPassenger && orderPassenger.size() > 0 && null != cache && cache.size() > 0) {
            for (Passenger passenger : orderPassenger) {
                if (PassengerUtil.isPassengerComplete(passenger)) {
                    // Only complete order passengers that the cache held with a valid current
                    // identity are candidates, matched by id.
                    Passenger formerPassenger = cache.get(passenger.getId());
                    if (formerPassenger != null && formerPassenger.getCurrentIdentity() != null && formerPassenger.getCurrentIdentity().isValid()) {
                        String currentIdentity = formerPassenger.getCurrentIdentity().getId_type();
                        Passenger.Identity currentIdentityInPassenger = PassengerUtil.findIdentityOfType(passenger.getIdentity(), currentIdentity);
                        // The order passenger is changed even when it is then left out, possibly
                        // to a null identity.
                        passenger.setCurrentIdentity(currentIdentityInPassenger);
                        // Unlike getValidPassengers, the identity found now must itself be valid
                        // for the passenger to be kept.
                        if (null != currentIdentityInPassenger && currentIdentityInPassenger.isValid()) {
                            newMap.put(passenger.getId(), passenger);
                        }
                    }
                }
            }
        }

        return newMap;
    }

    public static boolean hasDuplicateNames(Collection<Passenger> passengers) {
        // Fewer than two passengers gives false.
        if (null != passengers && passengers.size() >= 2) {
            Set<String> keys = new HashSet<>();
            for (Passenger passenger : passengers) {
                // Null passengers and empty names are skipped; names compare exactly, so "Li" and
                // "li" are not duplicates.
                if (null != passenger && !TextUtils.isEmpty(passenger.getName())) {
                    String key = passenger.getName();
                    if (keys.contains(key)) {
                        return true;
                    } else {
                        keys.add(key);
                    }
                }
            }
        }

        return false;
    }

    public static String joinStrings(Context context, @StringRes int format, String name, boolean allowZero) {
        // Empty and "0" are treated alike: with allowZero the template gets "0", otherwise "" is
        // returned unformatted.
        if (TextUtils.isEmpty(name) || name.equals("0")) {
            if (!allowZero) {
                return "";
            } else {
                return context.getString(format, "0");
            }
        } else {
            return context.getString(format, name);
        }
    }

    /**
     * A SpannableStringBuilder that can append a run of text with one span covering exactly that
     * run.
     */
    public static class SpannableAppender extends SpannableStringBuilder {
        public SpannableStringBuilder appendWithSpan(CharSequence text, Object what) {
            // The old length marks the span start: "ab" plus "cd" spans positions 2 to 4.
            int length = this.length();
            this.append(text);
            // With INCLUSIVE_EXCLUSIVE, text later inserted at the span's start joins it, while
            // text at its end does not.
            this.setSpan(what, length, this.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }
    }

    public static String joinStrings(
            Context context,
            @StringRes int format,
            String start,
            String end
    ) {
        // If either part is empty the template is skipped and the other part, or "", is returned:
        // "A" and "" give "A".
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            String result = "";
            if (!TextUtils.isEmpty(start)) {
                result += start;
            }

            if (!TextUtils.isEmpty(end)) {
                result += end;
            }

            return result;
        } else {
            return context.getString(format, start, end);
        }
    }

    public static ComplaintReason parseComplaintReason(String reasonJsonString) {
        try {
            // Input is "code,content", split on every comma; only the first two pieces are used,
            // so "3,a,b" gives code 3 and content "a".
            if (!TextUtils.isEmpty(reasonJsonString) && reasonJsonString.contains(",")) {
                String[] reasonStrings = reasonJsonString.split(",");
                String code = ListUtils.get(reasonStrings, 0);
                String content = ListUtils.get(reasonStrings, 1);

                // The code must be all digits; a value too large for an int makes parseInt throw,
                // which is reported and yields null.
                if (TextUtils.isDigitsOnly(code) && !TextUtils.isEmpty(content)) {
                    int reasonCode = Integer.parseInt(code);
                    return new ComplaintReason(reasonCode, content);
                }
            }
        } catch (Exception ex) {
            ErrorLogger.report(ex);
        }

        // Any rejected input returns null, never a partial reason.
        return null;
    }

    public static boolean isCommentOwner(Comment comment) {
        boolean result = false;
        // Not logged in, a null comment or a comment without a user gives false.
        if (LoginManager.getInstance().isLogin() && null != comment && null != comment.getUser()) {
            TravelUser currentUser = LoginManager.getInstance().getUser();
            // Ownership means the current user's uid equals the comment user's yn_uid.
            if (null != currentUser && currentUser.getUid().equals(comment.getUser().getYn_uid())) {
                result = true;
            }
        }

        return result;
    }
}
