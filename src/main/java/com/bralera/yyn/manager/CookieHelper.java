/*
 * Keeps the user's session cookie in two places. The first is the "cookie" header that HttpManager
 * adds to outgoing requests through a builder callback. The second is the web view's
 * CookieManager, where each of the logged-in user's cookies is set per domain. UserManager reads
 * the cookie string, fills both places, and clears both on logout.
 */
package com.bralera.yyn.manager;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.bralera.yyn.listener.RequestBuilderListener;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.StringUtils;

import debug.log.ErrorLogger;
import okhttp3.Request;

public class CookieHelper {

    /**
     * The cookie value is captured when this method is called, so the callback never sees later
     * changes to the user's cookie.
     */
    public static void setCookieHeader(final String cookie) {
        HttpManager.INSTANCE.setOnSetHeaderCallBack(new RequestBuilderListener() {
            @Override
            public void onBuilderConfigured(Request.Builder builder) {
                builder.header("cookie", cookie);
            }
        });
    }

    /**
     * Unlike setCookieHeader, the callback asks UserManager for the cookie each time it runs, so a
     * refreshed session shows up without registering again; when logged out getCookie gives "" and
     * the header is set to an empty value.
     */
    public static void setCookieHeaderFromUser() {
        HttpManager.INSTANCE.setOnSetHeaderCallBack(new RequestBuilderListener() {
            @Override
            public void onBuilderConfigured(Request.Builder builder) {
                builder.header("cookie", UserManager.getInstance().getCookie());
            }
        });
    }

    public static void clearCookieHeader() {
        HttpManager.INSTANCE.setOnSetHeaderCallBack(new RequestBuilderListener() {
            @Override
            public void onBuilderConfigured(Request.Builder builder) {
                builder.removeHeader("cookie");
            }
        });
    }

    /**
     * Creates the sync manager with the application before using the cookie manager, the same
     * order syncWebCookies keeps.
     */
    public static void clearWebCookies() {
        CookieSyncManager.createInstance(TravelApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public static void syncWebCookies(String domain) {
        try {
            if (TextUtils.isEmpty(domain)) {
                return;
            }
            CookieSyncManager.createInstance(TravelApplication.getInstance())
                    .startSync();

            String cookieStr = UserManager.getInstance().getCookie();
            if (!TextUtils.isEmpty(cookieStr)) {
                // The string is split on ";" and each piece is set on its own, spaces kept:
                // "a=1;;b=2" gives "a=1", "" and "b=2", and the isNullOrEmpty check passes over
                // the empty middle piece.
                String[] cookies = cookieStr.split(";");
                for (String cookie : cookies) {
                    if (!StringUtils.isNullOrEmpty(cookie)) {
                        CookieManager.getInstance().setCookie(domain, cookie);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so one bad domain does not stop UserManager's loop over
            // the remaining domains.
            ErrorLogger.error(e);
        }
    }
}
