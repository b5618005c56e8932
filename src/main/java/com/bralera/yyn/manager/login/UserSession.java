/*
 * Persists the logged-in user in the "sp_user" preferences as Gson JSON under "user_session_key",
 * with "user_type" recording which subclass was saved so that getSavedUser can rebuild the same
 * type. saveUser and clearSession write or remove both keys in one apply.
 */
package com.bralera.yyn.manager.login;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bralera.yyn.model.QQTravelUser;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.WXTravelUser;
import com.bralera.yyn.utils.FormatUtils;

import com.bralera.yyn.prefs.PrefsUtil;
import debug.log.ErrorLogger;

public class UserSession {
    /**
     * Removes both keys in one asynchronous apply; it returns false only if getting or editing the
     * preferences throws.
     */
    public static boolean clearSession() {
        try {
            SharedPreferences.Editor edit = PrefsUtil.getPrefs("sp_user").edit();
            edit.remove("user_type");
            edit.remove("user_session_key");
            edit.apply();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 获取存储的用户信息
     */
    public static TravelUser getSavedUser() {
        String string = PrefsUtil.getString("sp_user", "user_session_key", "");
        // A missing type defaults to MOBILE, so JSON stored without a type is read as a plain
        // TravelUser.
        String userType = PrefsUtil.getString("sp_user", "user_type", "MOBILE");

        // An empty stored string or a parse exception both yield null; the exception is logged
        // first.
        if (!FormatUtils.isEmpty(string)) {
            try {
                Gson gson = new Gson();
                TravelUser user;
                switch (userType) {
                    case "QQ":
                        user = gson.fromJson(string, QQTravelUser.class);
                        break;
                    case "WEIXIN":
                        user = gson.fromJson(string, WXTravelUser.class);
                        break;
                    case "MOBILE":
                        user = gson.fromJson(string, TravelUser.class);
                        break;
                    default:
                        user = gson.fromJson(string, TravelUser.class);
                        break;
                }
                return user;
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
        return null;
    }


    /**
     * 获取存储的登录类型
     */
    public static String getUserType() {
        return PrefsUtil.getString("sp_user", "user_type", "MOBILE");
    }

    /**
     * 保存用户信息
     */
    public static boolean saveUser(TravelUser user) {
        if (user != null) {
            try {
                SharedPreferences.Editor edit = PrefsUtil.getPrefs("sp_user").edit();
                // The type is chosen by runtime class, for example a QQTravelUser stores "QQ" and
                // any class other than the QQ and WX subclasses stores "MOBILE", matching the
                // switch in getSavedUser; a null user returns false without writing.
                if (user instanceof QQTravelUser) {
                    edit.putString("user_type", "QQ");
                } else if (user instanceof WXTravelUser) {
                    edit.putString("user_type", "WEIXIN");
                } else {
                    edit.putString("user_type", "MOBILE");
                }
                edit.putString("user_session_key", new Gson().toJson(user));
                edit.apply();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
