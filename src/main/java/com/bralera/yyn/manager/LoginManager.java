package com.bralera.yyn.manager;

import com.bralera.yyn.manager.login.LoginCallback;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.manager.login.LogoutCallback;
import com.bralera.yyn.model.TravelUser;

import java.util.ArrayList;
import java.util.List;

import debug.log.ErrorLogger;

/**
 * The login state as the screens ask for it. The user, the session store and the login listeners
 * are UserManager's, so both see the same user; this class adds the logout callbacks, which run
 * on every logout, whichever side started it.
 */
public class LoginManager implements LoginCallback {

    private static volatile LoginManager instance;

    private final List<LogoutCallback> logoutCallbacks = new ArrayList<>();

    private LoginManager() {
        UserManager.getInstance().addLogoutListener(this);
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLoggedIn();
    }

    public TravelUser getUser() {
        return UserManager.getInstance().getUser();
    }

    public String getNickName() {
        return UserManager.getInstance().getNick();
    }


    /**
     * Whether the user has opened the unified QR card.
     */
    public boolean hasOneCard() {
        return UserManager.getInstance().isUniQrcodeOpened();
    }

    /**
     * Stores changed user data (kept across restarts).
     */
    public void saveUser(TravelUser user) {
        UserManager.getInstance().setUser(user);
    }


    /**
     * Syncs the login cookie again, to the cookie domains of the latest remote config too.
     */
    public void refresh() {
        UserManager.getInstance().syncCookies();
    }

    public void onLoginSuccess(TravelUser user) {
        UserManager.getInstance().onLoginSuccess(user);
    }

    public void onLoginFailure(LoginException e) {
        UserManager.getInstance().onLoginFailure(e);
    }

    public void addLoginListener(LoginListener listener) {
        UserManager.getInstance().addLoginListener(listener);
    }

    public void removeLoginListener(LoginListener listener) {
        UserManager.getInstance().removeLoginListener(listener);
    }

    public void addLogoutCallback(LogoutCallback callback) {
        if (callback != null && !logoutCallbacks.contains(callback)) {
            logoutCallbacks.add(callback);
        }
    }

    public void removeLogoutCallback(LogoutCallback callback) {
        logoutCallbacks.remove(callback);
    }

    /**
     * Logs the user out: the session and cookies are cleared and every logout callback runs.
     */
    public void onLogoutCallbacks() {
        UserManager.getInstance().onLoginFinished();
    }

    /**
     * UserManager's logout: tells the logout callbacks.
     */
    @Override
    public void onLoginFinished() {
        for (LogoutCallback callback : new ArrayList<>(logoutCallbacks)) {
            try {
                callback.onLogoutCallbacks();
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
    }
}
