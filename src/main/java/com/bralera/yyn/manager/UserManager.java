/*
 * Holds the logged-in user as a process-wide singleton and keeps the session consistent across
 * storage, HTTP headers and web cookies. initUser restores the saved user, pushes its cookies and
 * asks the server for a fresh session. The login callback stores and persists the user and syncs
 * cookies, then fans out to registered listeners. The logout callback notifies listeners first,
 * then drops the user, the saved session and the cookies. Login state is simply whether user is
 * non-null. The static isTrustedUrl checks match hosts against the same domain list used for
 * cookies.
 */
package com.bralera.yyn.manager;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.bralera.yyn.manager.login.LoginCallback;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginHandlerFactory;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.manager.login.LoginStateListener;
import com.bralera.yyn.manager.login.UserSessionStore;
import com.bralera.yyn.model.RefreshTokenModel;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.system.TravelApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户管理类.
 */

public class UserManager implements LoginListener, LoginCallback, LoginStateListener {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserManager instance;

    /** The web domains that get the user's session cookies. */
    private static final String[] WEB_DOMAINS = {".qq.com", ".partner-one.example", ".travel-app.example",
            ".developer.example", ".partner-two.example", ".gtimg.com", ".partner-three.example", ".partner-four.example"};

    /**
     * Null means logged out; volatile, so a user set or cleared on one thread is seen on others.
     */
    private volatile TravelUser user;

    /**
     * Listeners are called in the order they were added; add does not filter duplicates, so a
     * listener added twice is called twice.
     */
    private List<LoginListener> loginListeners = new ArrayList<LoginListener>();

    private List<LoginCallback> logoutListeners = new ArrayList<LoginCallback>();

    private List<LoginStateListener> refreshListeners = new ArrayList<LoginStateListener>();

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void addRefreshListener(LoginStateListener l) {
        if (l != null) {
            refreshListeners.add(l);
        }
    }

    public void removeRefreshListener(LoginStateListener l) {
        if (l != null) {
            refreshListeners.remove(l);
        }
    }

    public void addLoginListener(LoginListener l) {
        if (l != null) {
            loginListeners.add(l);
        }
    }

    public void removeLoginListener(LoginListener l) {
        if (l != null) {
            loginListeners.remove(l);
        }
    }

    public void addLogoutListener(LoginCallback l) {
        if (l != null) {
            logoutListeners.add(l);
        }
    }

    public void removeLogoutListener(LoginCallback l) {
        if (l != null) {
            logoutListeners.remove(l);
        }
    }


    /**
     * syncCookies and refreshToken each do nothing when no user was saved.
     */
    public void initUser() {
        user = UserSessionStore.getSavedUser();
        syncCookies();
        refreshToken();
    }

    /**
     * Runs asynchronously. The response is used only if it holds a non-empty cookie list and a
     * user is still set, which covers a logout while the request was in flight. The new cookie is
     * then saved, pushed to headers and web views, and refresh listeners are told.
     */
    public void refreshToken() {
        if (isLoggedIn()) {
            ApiClient.getService()
                    .refreshSession()
                    .enqueue(new BaseCallback<RefreshTokenModel>() {

                        @Override
                        protected void onSuccess(@NonNull Call<RefreshTokenModel> call, @NonNull Response<RefreshTokenModel> response) {
                            super.onSuccess(call, response);
                            if (response.body() != null) {
                                RefreshTokenModel refreshTokenModel = response.body().getData();
                                if (refreshTokenModel != null && refreshTokenModel.getCookie() != null && refreshTokenModel.getCookie().size() > 0
                                        && getUser() != null) {
                                    getUser().setCookie(refreshTokenModel.getCookie());
                                    UserSessionStore.saveUser(user);
                                    syncCookies();
                                    onStateChanged();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Registers the header callback, then writes the cookies to each fixed domain and, once the
     * remote config has loaded, to each extra domain it lists. When logged out, nothing is
     * touched.
     */
    public void syncCookies() {
        if (isLoggedIn()) {
            CookieHelper.setCookieHeaderFromUser();

            for (String domain : WEB_DOMAINS) {
                CookieHelper.syncWebCookies(domain);
            }
            if (RemoteConfigManager.pageStartData != null && RemoteConfigManager.pageStartData.getDomain().size() > 0) {
                for (String domain : RemoteConfigManager.pageStartData.getDomain()) {
                    CookieHelper.syncWebCookies(domain);
                }
            }
        }
    }

    /**
     * Whether the url is an http(s) page of the API's host or of a domain that gets the session
     * cookies, the pages that may be opened from an outside link and be told the device id and phone.
     */
    public static boolean isTrustedUrl(String url) {
        // A null url is parsed as "", which has no host, so it is rejected.
        Uri uri = Uri.parse(url == null ? "" : url);
        String host = uri.getHost();
        if (host == null || !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return false;
        }
        List<String> domains = new ArrayList<String>(Arrays.asList(WEB_DOMAINS));
        if (RemoteConfigManager.pageStartData != null) {
            domains.addAll(RemoteConfigManager.pageStartData.getDomain());
        }
        for (String domain : domains) {
            // A dot is put in front of both host and domain so only whole labels match. With
            // ".qq.com", the hosts "qq.com" and "m.qq.com" become ".qq.com" and ".m.qq.com" and
            // match, while "notqq.com" becomes ".notqq.com" and does not.
            if (("." + host).endsWith(domain.startsWith(".") ? domain : "." + domain)) {
                return true;
            }
        }
        // Falls back to an exact match with the host of the API base url.
        return host.equals(HttpManager.INSTANCE.getRetrofit().baseUrl().host());
    }

    /**
     * Whether a page shown in a web view of the app may be told the device id and phone: a trusted
     * url, or a page on the host of the page that the screen itself opened.
     */
    public static boolean isTrustedUrl(String url, String openedUrl) {
        String host = Uri.parse(url == null ? "" : url).getHost();
        // The second case compares whole hosts only: "a.example.org" passes when the opened url is
        // on "a.example.org", but not when it is on "example.org".
        return isTrustedUrl(url) || host != null && openedUrl != null && host.equals(Uri.parse(openedUrl).getHost());
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public TravelUser getUser() {
        return user;
    }

    public String getNick() {
        return isLoggedIn() ? user.getNick() : "";
    }

    public boolean isUniQrcodeOpened() {
        return isLoggedIn() ? user.isUniQrcodeOpened() : false;
    }

    public void refreshUserData() {
        if (UserManager.getInstance()
                .isLoggedIn()) {
            // The login handler is chosen by the saved user type, so the refresh goes through the
            // same handler type the user logged in with.
            LoginHandlerFactory.createLoginHandler(UserSessionStore.getSavedUserType())
                    .refreshUserInfo();
        }
    }

    /**
     * Stores and persists the user but, unlike onLoginSuccess, neither syncs cookies nor notifies
     * listeners.
     */
    public void setUser(TravelUser user) {
        this.user = user;
        UserSessionStore.saveUser(this.user);
    }

    /**
     * Gives "" when logged out or when the user has no cookie, so callers such as the header
     * callback never get null.
     */
    public String getCookie() {
        try {
            if (this.isLoggedIn() && user.getCookie() != null) {
                return user.getCookie();
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return "";
    }

    /**
     * 登陆成功后的回调事件.
     *
     * @param user user
     */
    @Override
    public void onLoginSuccess(TravelUser user) {
        // The user is stored and cookies synced before any listener runs, so listeners already see
        // the session through getUser and the request header.
        this.user = user;
        UserSessionStore.saveUser(this.user);
        syncCookies();
        if (this.user != null) {
            // Reports the mobile number as the account id; skipped when a null user was passed in.
            StatService.trackRegAccountEvent(TravelApplication.getInstance(), this.user.getMobile(), StatConfig.AccountType.MOBILE);
        }
        if (loginListeners != null) {
            for (int i = 0; i < loginListeners.size(); i++) {
                LoginListener callback = loginListeners.get(i);
                try {
                    callback.onLoginSuccess(user);
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }
        }
    }

    /**
     * 登陆失败后的回调事件.
     *
     * @param exception exception
     */
    @Override
    public void onLoginFailure(LoginException exception) {
        // Each listener runs in its own try, so one that throws does not stop the rest;
        // onLoginCancel and onStateChanged do the same.
        for (int i = 0; i < loginListeners.size(); i++) {
            LoginListener callback = loginListeners.get(i);
            try {
                callback.onLoginFailure(exception);
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
    }

    @Override
    public void onLoginCancel() {
        for (int i = 0; i < loginListeners.size(); i++) {
            LoginListener callback = loginListeners.get(i);
            try {
                callback.onLoginCancel();
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
    }

    /**
     * 登出回调接口.
     */
    @Override
    public void onLoginFinished() {

        // Listeners run before the user is cleared, so they can still read the departing user and
        // cookie.
        for (int i = 0; i < logoutListeners.size(); i++) {
            LoginCallback callback = logoutListeners.get(i);
            try {
                callback.onLoginFinished();
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
        // Only then are the in-memory and saved sessions dropped, and both the web cookies and the
        // request header callback cleared.
        this.user = null;
        UserSessionStore.clearSavedUser();

        CookieHelper.clearWebCookies();
        CookieHelper.clearCookieHeader();
    }


    @Override
    public void onStateChanged() {
        // Also fired by refreshToken once a new cookie is in place.
        for (int i = 0; i < refreshListeners.size(); i++) {
            LoginStateListener callback = refreshListeners.get(i);
            try {
                callback.onStateChanged();
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
    }

}
