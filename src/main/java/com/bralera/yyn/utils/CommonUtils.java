/*
 * Static helpers shared across the app: region checks on six-character area codes against
 * LocationManager's current city code, string and resource lookups through
 * TravelApplication.getInstance(), intents for opening links and installing an APK, a runner for
 * blocking Retrofit calls, passenger selection against PassengerManager's cache, and event
 * reporting through StatHelper and EventTrackManager. Most methods stand alone. The city checks
 * funnel into isSameRegion, and the passenger methods lean on PassengerUtil. shareArticle turns
 * one Article into share, report and collect models and hands them to ShareManager.
 */
package com.bralera.yyn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.StatHelper;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.manager.CollectManager;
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
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.TipsToast;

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

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用途：通用帮助类
 */
public class CommonUtils {
    /**
     * 判断是否位于当前城市
     *
     * @param adCode adCode
     * @return boolean
     */
    public static boolean isCurrentCity(String adCode) {
        // Only adCode is trimmed; the code from LocationManager is compared as stored, so a match
        // needs it stored without surrounding spaces.
        return adCode != null && adCode.trim().equals(LocationManager.INSTANCE.getCityCode());
    }

    public static boolean isInSameCity(String deviceCity) {
        // Delegates to isSameRegion, so a null current city code, or one that is not six
        // characters, gives false.
        return CommonUtils.isSameRegion(LocationManager.INSTANCE.getCityCode(), deviceCity);
    }

    public static boolean isCommonCityCurrent(CommonCity commonCity) {
        // A null CommonCity counts as not current rather than throwing.
        return commonCity != null && isSameRegion(LocationManager.INSTANCE.getCityCode(), commonCity.getAdcode());
    }

    /**
     * 判断是否在同一地区
     *
     * @param deviceCity 设备城市 adcode
     * @param adCode     业务adcode
     * @return true 同一城市 false 其他
     */
    public static boolean isSameRegion(String deviceCity, String adCode) {
        // Both codes must be exactly six characters after trimming; anything else, including null,
        // never matches. Example: "110105" and "110108" match on the prefix "110"; "440305" and
        // "440306" match on their first four characters "4403"; "440305" and "440106" do not.
        if (deviceCity == null || deviceCity.trim().length() != 6 || adCode == null || adCode.trim().length() != 6) {
            return false;
        }
        adCode = adCode.trim();
        deviceCity = deviceCity.trim();

        // 等于
        if (deviceCity.equals(adCode)) {
            return true;
        } else {
            // The four prefixes 110, 120, 310 and 500 are compared on three characters instead of
            // four, so any two codes under one of these prefixes count as one region.
            if (deviceCity.startsWith("110")) {
                // 同一直辖市
                return adCode.startsWith("110");
            } else if (deviceCity.startsWith("120")) {
                return adCode.startsWith("120");
            } else if (deviceCity.startsWith("310")) {
                // 同一直辖市
                return adCode.startsWith("310");
            } else if (deviceCity.startsWith("500")) {
                return adCode.startsWith("500");
            } else {
                // 是否在同一地级市
                return deviceCity.substring(0, 4).equals(adCode.substring(0, 4));
            }
        }
    }

    /**
     * 安静地关闭一个可关闭的对象
     *
     * @param closeable 关闭对象
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument does nothing; an IOException from close is printed and swallowed, never
        // rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatString(String string, Object... args) {
        try {
            // With no args the string comes back untouched, so a literal % in it is left alone. If
            // formatting fails, e.g. "%d items" with a String argument, the error is logged and
            // the unformatted string is returned.
            if (args != null && args.length != 0) {
                return String.format(Locale.getDefault(), string, args);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return string;
    }

    /**
     * exception to string
     *
     * @param exception Throwable
     */
    public static String stackTraceToString(Throwable exception) {
        // The printed stack trace, causes included, is captured in memory and returned as one
        // string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * get a string
     *
     * @param id id
     * @return string
     */
    public static String getStringById(@StringRes int id) {
        // Resolved through the application instance, so callers need no Context of their own.
        return TravelApplication.getInstance().getString(id);
    }

    /**
     * get Formatted String
     *
     * @param id     id
     * @param format 字段值
     * @return string
     */
    public static String getFormattedString(@StringRes int id, Object... format) {
        // Arguments are formatted by Context.getString(int, Object...); unlike formatString, a
        // formatting failure is not caught here.
        return TravelApplication.getInstance().getString(id, format);
    }

    /**
     * get color
     *
     * @param id id
     * @return color
     */
    public static int getColorById(@ColorRes int id) {
        // ContextCompat resolves the colour with the application's theme on newer platforms and
        // with the older lookup otherwise.
        return ContextCompat.getColor(TravelApplication.getInstance(), id);
    }

    /**
     * get dimension
     *
     * @param id id
     * @return dimension
     */
    public static int getDimensionPixels(@DimenRes int id) {
        // getDimensionPixelSize rounds to whole pixels and makes any non-zero size at least 1
        // pixel.
        return TravelApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static void openUri(Context context, String url) {
        try {
            // A null context or empty url does nothing; a failure to start the activity, such as
            // no app handling the URI, is logged instead of thrown.
            if (context != null && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Authority passed to FileProvider.getUriForFile; it must equal the authority of a
     * FileProvider declared for this app, or getUriForFile throws IllegalArgumentException.
     */
    private static final String APP_AUTHORITY = "com.bralera.yyn.fileprovider";

    /**
     * 更新安装
     */
    public static void installApk(Context context, String filePath) {
        if (context != null) {
            // A missing path or file shows a toast and starts nothing; a null context does nothing
            // at all.
            if (TextUtils.isEmpty(filePath) || !FileUtils.fileExists(filePath)) {
                TipsToast.INSTANCE.show(R.string.file_not_exists);
            } else {
                File apkFile = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // setFlags replaces all flags, so NEW_TASK is set in both branches, which lets
                    // a non-Activity context start the installer.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri apkFileUri = FileProvider.getUriForFile(context.getApplicationContext(), APP_AUTHORITY, apkFile);
                    intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * get app name
     */
    public static String getAppName(Context context) {
        // Returns the empty string when the package lookup fails.
        String appName = "";
        try {
            //获得包管理器
            PackageManager pm = context.getPackageManager();
            //获得应用信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            //获得图标等应用信息
            ApplicationInfo info = packageInfo.applicationInfo;
            //获得应用标签
            int labelRes = info.labelRes;
            // The label id from the package's own ApplicationInfo is resolved through this
            // context's resources, so the name follows the context's current locale.
            Resources resources = context.getResources();
            //获得应用名称
            appName = resources.getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity turns up; a chain
     * ending in any other Context, such as the application, gives null.
     */
    public static Activity getHostActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return getHostActivity(baseContext);
        } else {
            return null;
        }
    }

    public static boolean isMobileNumber(String mobileNumber) {
        // After trimming, accepts exactly 11 digits starting with 1: "12345678901" passes, while
        // "2345678901" (10 digits) and "1234567890a" fail. Spaces inside the number fail the digit
        // check.
        return mobileNumber != null && TextUtils.isDigitsOnly(mobileNumber.trim()) && mobileNumber.trim().startsWith("1") && mobileNumber.trim().length() == 11;
    }

    /**
     * The view must already have a parent View, which the first cast relies on. Posting to the
     * parent defers the work until after pending layout, when getHitRect returns real bounds. Each
     * side grows by its own pixel amount: a hit rect from 100 to 140 with top 10 and bottom 20
     * becomes 90 to 160.
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                //Make the view enable clickable
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                // A parent holds a single TouchDelegate, so this replaces any delegate set on it
                // earlier, including one for another child.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 异步请求数据
     */
    public static <T extends NetResponse> void enqueueRequest(final Call<T> call,
                                                              final BaseCallback<T> callback) {
        // A null call or callback queues nothing, and the callback is never invoked.
        if (call == null || callback == null) {
            return;
        }
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "asynchronous request data";
            }

            @Override
            public void execute() {
                try {
                    // call.execute() is Retrofit's blocking form, run from the task queued on
                    // TaskManager; both callbacks are invoked on whatever thread runs that task.
                    Response<T> response = call.execute();
                    if (response != null && response.isSuccessful()) {
                        // An exception thrown by onResponse is only logged, so a successful
                        // request is never also reported through onFailure.
                        try {
                            callback.onResponse(call, response);
                        } catch (Throwable handlerError) {
                            ErrorLogger.logError(handlerError);
                        }
                    } else {
                        String message;
                        if (response != null) {
                            // A non-2xx response becomes an Exception carrying the HTTP code and
                            // reason, e.g. "errorcode:404 message:Not Found".
                            message = "errorcode:"+response.code() + " message:" + response.message();
                        } else {
                            message = "response is null";
                        }
                        Exception exception = new Exception(message);
                        callback.onFailure(call, exception);
                    }
                } catch (Throwable throwable) {
                    // Network or conversion errors from execute() are logged and passed to
                    // onFailure unchanged.
                    ErrorLogger.logError(throwable);
                    callback.onFailure(call, throwable);
                }
            }
        });
    }

    /**
     * Lists the cached passengers that have identities and an age type, each with a current
     * identity chosen. When chooseMap holds an earlier valid choice for that passenger id, the
     * identity of the same type from the passenger's own list is used. Otherwise the passenger's
     * valid "ID" identity is used, and a passenger without one is left out. Order follows the
     * cache.
     */
    public static ArrayList<Passenger> getValidPassengers(LinkedHashMap<String, Passenger> chooseMap) {
        ArrayList<Passenger> result = new ArrayList<>();

        // 从本地缓存获取
        List<Passenger> cache = PassengerUtil.deepCopy(PassengerManager.INSTANCE.getCache());
        // A null or empty cache gives an empty list, never null; setCurrentIdentity below acts on
        // the items of the list PassengerUtil.deepCopy returned.
        if (cache == null || cache.size() <= 0) {
            return result;
        }

        // A null or empty chooseMap sends every passenger down the "ID" branch below.
        boolean chooseValid = chooseMap != null && chooseMap.size() > 0;

        for (Passenger item : cache) {
            if (!PassengerUtil.hasIdentityAndAgeType(item)) {
                continue;
            }

            Passenger chooseItem = null;
            if (chooseValid) {
                chooseItem = chooseMap.get(item.getId());
            }

            if (chooseItem == null || chooseItem.getCurrentIdentity() == null || !chooseItem.getCurrentIdentity().isValid()) {
                // 没选择过 或者 选择过但是证件选择无效 取身份证
                Passenger.Identity identity = PassengerUtil.findValidIdentity(item.getIdentity(), "ID");
                if (identity != null && identity.isValid()) {
                    item.setCurrentIdentity(identity);
                    result.add(item);
                }
            } else {
                // 在本人证件列表中找到与用户选择的证件信息相同的乘机人
                String chooseIdType = chooseItem.getCurrentIdentity().getId_type();
                // Unlike the branch above, the passenger is added whatever findIdentityOfType
                // returns, with no isValid check.
                Passenger.Identity valid = PassengerUtil.findIdentityOfType(item.getIdentity(), chooseIdType);

                item.setCurrentIdentity(valid);
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Keeps the passengers of valid that chooseMap holds under the same id with a valid current
     * identity. Each is re-pointed to its own identity of the chosen type and kept only if that
     * identity exists and is valid. Null or empty input on either side gives an empty map. Keys
     * are passenger ids in the order of valid.
     */
    public static LinkedHashMap<String, Passenger> mapValidPassengers(ArrayList<Passenger> valid, LinkedHashMap<String, Passenger> chooseMap) {
        LinkedHashMap<String, Passenger> result = new LinkedHashMap<>();
        if (valid == null || valid.size() <= 0 || chooseMap == null || chooseMap.size() <= 0) {
            return result;
        }

        for (Passenger item : valid) {
            if (!PassengerUtil.hasIdentityAndAgeType(item)) {
                continue;
            }

            Passenger chooseItem = chooseMap.get(item.getId());
            if (chooseItem == null || chooseItem.getCurrentIdentity() == null || !chooseItem.getCurrentIdentity().isValid()) {
                continue;
            }

            // 在本人证件列表中找到与用户选择的证件信息相同的乘机人
            String chooseIdType = chooseItem.getCurrentIdentity().getId_type();
            Passenger.Identity valid2 = PassengerUtil.findIdentityOfType(item.getIdentity(), chooseIdType);

            // The identity is set on the item even when it is null or invalid and the item is then
            // left out, so objects in valid change either way.
            item.setCurrentIdentity(valid2);
            if (valid2 != null && valid2.isValid()) {
                result.put(item.getId(), item);
            }
        }

        return result;
    }

    /**
     * 选中的乘机人中是否有同名的
     */
    public static boolean hasDuplicateNames(Collection<Passenger> passengers) {
        // Fewer than two passengers cannot hold a duplicate. Names compare as exact strings, so
        // "Li Lei" and "li lei" differ; null passengers and empty names are skipped.
        if (passengers == null || passengers.size() < 2) {
            return false;
        }
        HashSet<String> names = new HashSet<>();
        for (Passenger item : passengers) {
            if (item == null || TextUtils.isEmpty(item.getName())) {
                continue;
            }

            String name = item.getName();

            if (names.contains(name)) {
                return true;
            }

            names.add(name);
        }

        return false;
    }

    public static void hideKeyboard(Activity activity) {
        try {
            // Only the focused view's window is asked to hide the keyboard; with nothing focused
            // nothing happens. Any failure, including a null activity, is logged, not thrown.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Throwable tr) {
            ErrorLogger.logError(tr);
        }
    }

    public static ComplaintReason parseComplaintReason(String reason) {
        try {
            // Expects "id,description": "3,Too noisy" gives id 3 and that text, and parts after
            // the second are ignored. Input without a comma gives null.
            if (reason != null && reason.contains(",")) {
                String[] arr = reason.split(",");
                String idString = ListUtils.get(arr, 0);
                String desc = ListUtils.get(arr, 1);

                // A digit string too long for int makes parseInt throw; that is logged below and
                // the method returns null.
                if (TextUtils.isDigitsOnly(idString) && !TextUtils.isEmpty(desc)) {
                    return new ComplaintReason(Integer.parseInt(idString), desc);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return null;
    }

    public static boolean isCommentOwner(Comment comment) {
        // Ownership needs a logged-in user, a comment with a user, and the logged-in uid equal to
        // that user's yn_uid.
        if (!UserManager.getInstance().isLoggedIn()
                || comment == null
                || comment.getUser() == null) {
            return false;
        }
        TravelUser user = UserManager.getInstance().getUser();
        return user != null && user.getUid().equals(comment.getUser().getYn_uid());
    }


    public static void trackEventWithTitle(String eventId, String eventTitle, String eventType) {
        // All three strings must be non-empty or nothing is reported; title and type go to
        // StatHelper as the "title" and "type" properties.
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventTitle) && !TextUtils.isEmpty(eventType)) {
            Properties properties = new Properties();
            properties.put("title", eventTitle);
            properties.put("type", eventType);
            StatHelper.trackEventWithProps(eventId, properties);
        }
    }

    public static String getBuildType() {
        // Always the constant "release", whatever build produced the app.
        return "release";
    }

    public static String toJson2(Object object) {
        try {
            // Null input, or a Gson failure, gives the empty string; a new Gson is built on each
            // call.
            if (object != null) {
                Gson gson = new Gson();
                return gson.toJson(object);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return "";
    }

    /**
     * 上报直播/监控的播放事件
     */
    public static void trackPlayEvent(Article article, String duration, String ref) {
        // An article without an id reports nothing.
        if (article == null || TextUtils.isEmpty(article.getId())) {
            return;
        }

        EventTrackManager.TrackEventParams params = new EventTrackManager.TrackEventParams();
        params.setAction(EventTrackManager.ReportAction.PALY.getValue());
        params.setAppCity("0");
        params.setItemId(article.getId());
        String type = "";
        // Only "live" and "monitor" set an item type; any other value leaves it unset on the
        // params.
        if (article.getItemType().equals("live")) {
            type = EventTrackManager.ReportItemType.LIVE.toString();
        } else if (article.getItemType().equals("monitor")) {
            type = EventTrackManager.ReportItemType.MONITOR.toString();
        }
        if (!TextUtils.isEmpty(type)) {
            params.setItemType(type);
        }

        Map<String, String> attr = new HashMap<String, String>();
        // duration is always put, even when null or empty, while ref is added only when non-empty.
        attr.put("duration", duration);
        if (!TextUtils.isEmpty(ref)) {
            attr.put("ref", ref);
        }
        params.setAttrMap(attr);
        EventTrackManager.INSTANCE.trackEvent(params);
    }

    public static void trackArticleTitle(Article article, String eventId) {
        if (article == null || TextUtils.isEmpty(article.getTitle()) || TextUtils.isEmpty(eventId)) {
            return;
        }
        Properties properties = new Properties();
        properties.put("title", article.getTitle());
        StatHelper.trackEventWithProps(eventId, properties);
    }

    public static void trackTitleEvent(String title, String eventId) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(eventId)) {
            return;
        }
        Properties properties = new Properties();
        properties.put("title", title);
        StatHelper.trackEventWithProps(eventId, properties);
    }

    public static void trackLiveEvent(Article article, String eventId) {
        if (article == null || TextUtils.isEmpty(article.getTitle()) || TextUtils.isEmpty(eventId)) {
            return;
        }
        Properties properties = new Properties();
        properties.put("title", article.getTitle());
        // isSlowLive picks between the two type labels; trackPlayTimeStart, trackPlayTimeStop and
        // shareArticle make the same choice.
        properties.put("type", article.isSlowLive() ? "慢直播" : "事件直播");
        StatHelper.trackEventWithProps(eventId, properties);
    }

    public static void trackPlayTimeStart(Article article) {
        if (article == null || TextUtils.isEmpty(article.getTitle())) {
            return;
        }
        Properties properties = new Properties();
        properties.put("title", article.getTitle());
        properties.put("type", article.isSlowLive() ? "慢直播" : "事件直播");
        // Starts a timed StatHelper event that trackPlayTimeStop ends under the same event id,
        // with title and type built the same way from the article.
        StatHelper.beginTrackEventWithProps("yyn_live_detail_play_time", properties);
    }

    public static void trackPlayTimeStop(Article article) {
        if (article == null || TextUtils.isEmpty(article.getTitle())) {
            return;
        }
        Properties properties = new Properties();
        properties.put("title", article.getTitle());
        properties.put("type", article.isSlowLive() ? "慢直播" : "事件直播");
        StatHelper.endTrackEventWithProps("yyn_live_detail_play_time", properties);
    }

    public static boolean isFlingHintShown() {
        String KEY_VIDEO_FLING_IS_SHOW = "key_video_fling_is_show";
        // Reads a boolean from the "sp_common_system" preferences; it is true when the key was
        // never stored.
        return PrefsUtil.getBoolean("sp_common_system", KEY_VIDEO_FLING_IS_SHOW, true);
    }

    public static void shareArticle(Context ctx, Article article, boolean isFullScreenLiveIndex,
                                    ShareManager.SHARE_TYPE currentShareType,
                                    ShareManager.ItemClickListener shareItemClickListener,
                                    CollectManager.CollectCallback callback,
                                    ShareManager.ItemClickListener shareItemCustomClickListener) {
        // An article without share data does nothing.
        if (article == null || article.getShare() == null) {
            return;
        }
        ShareModelFromSever cosShare = article.getShare();
        ShareInfo share = new ShareInfo(cosShare.getUrl(), cosShare.getPic(), cosShare.getTitle());
        share.setShare_content(cosShare.getContent());
        // The share is always marked as a mini program, with its id and page taken from the server
        // share model.
        share.setMiniProgram(true);
        share.setMiniProgramId(cosShare.getWxapp_id());
        share.setMiniProgramPath(cosShare.getPage());
        share.setFullScreenLiveShare(isFullScreenLiveIndex);

        ShareReporteModel reporteModel = new ShareReporteModel();
        reporteModel.setId(article.getId());
        reporteModel.set__ref(article.get__ref());
        reporteModel.setMta_id("yyn_live_share_click");
        Properties properties = new Properties();
        properties.put("title", article.getTitle());
        properties.put("type", article.isSlowLive() ? "慢直播" : "事件直播");
        reporteModel.setProperties(properties);
        // Any item type other than "live" is reported as MONITOR.
        if (article.getItem_type().equals("live")) {
            reporteModel.setResourceType(EventTrackManager.ReportItemType.LIVE.toString());
        } else {
            reporteModel.setResourceType(EventTrackManager.ReportItemType.MONITOR.toString());
        }

        CollectInfo collect = new CollectInfo();
        collect.setId(article.getId());
        collect.set__ref(article.get__ref());
        collect.setCurrentFavor(article.isIs_collect());
        collect.setType("live");
        // Collecting is offered only to a logged-in user, and the current favour state comes from
        // the article.
        collect.setAllowCollect(UserManager.getInstance().isLoggedIn());
        collect.setItemClickListener(shareItemClickListener);
        collect.setCallback(callback);

        // Only a slow live outside the full-screen live index gets the extra postcard item, with
        // id 0, handled by shareItemCustomClickListener; every other case uses ShareManager.share.
        if (!isFullScreenLiveIndex && article.isSlowLive()) {
            ShareCustomInfo shareCustomInfo = new ShareCustomInfo();
            shareCustomInfo.setItemList(Collections.singletonList(new ShareCustomItem(0, R.drawable.ic_share_postcard, getStringById(R.string.share_live_postcard))));
            shareCustomInfo.setItemClickListener(shareItemCustomClickListener);
            ShareManager.getInstance().shareWithCustom(ctx, share, currentShareType, collect, shareCustomInfo, reporteModel);
        } else {
            ShareManager.getInstance().share(ctx, share, currentShareType, collect, reporteModel);
        }
    }

    public static class SpanStringBuilder extends SpannableStringBuilder {
        /**
         * Appends the text and spans exactly the appended range. SPAN_INCLUSIVE_EXCLUSIVE makes
         * text later inserted at the span's start take the span, and text added at its end not, so
         * the next appendSpan stays unstyled by this one. Returns this for chaining.
         */
        public SpannableStringBuilder appendSpan(CharSequence cs, Object what) {
            int start = length();
            append(cs);
            setSpan(what, start, length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }
    }

    /**
     * Reports one action for a network-model article. Recommendation attributes are attached only
     * when the article's ref is non-empty, and any failure while building or sending is logged.
     */
    public static void trackArticleAction(com.bralera.yyn.network.model.Article article, int action) {
        if (article != null && !TextUtils.isEmpty(article.getId())) {
            try {
                EventTrackManager.TrackEventParams e = new EventTrackManager.TrackEventParams();
                e.setItemId(article.getId());
                e.setItemType(article.getType());
                e.setAction(action);
                Map<String, String> recoAttr = new HashMap<>();
                recoAttr.put("ref", article.get__ref());
                if (!TextUtils.isEmpty(article.get__ref())) {
                    e.setRecommendAttr(recoAttr);
                }

                EventTrackManager.INSTANCE.trackEvent(e);
            } catch (Exception e1) {
                ErrorLogger.logError(e1);
            }

        }
    }
}
