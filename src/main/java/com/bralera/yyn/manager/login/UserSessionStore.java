/*
 * Persists the logged-in user as JSON in the "sp_user" preferences together with a type tag, so
 * getSavedUser can rebuild the matching class: "QQ" gives QQTravelUser, "WEIXIN" gives
 * WXTravelUser, anything else TravelUser. saveUser writes both keys and clearSavedUser removes
 * both, each through apply.
 */
package com.bralera.yyn.manager.login;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bralera.yyn.model.QQTravelUser;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.WXTravelUser;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.utils.StringUtils;
import debug.log.ErrorLogger;

public class UserSessionStore {

    /**
     * Gets the saved user.
     *
     * @return the saved user
     */
    public static TravelUser getSavedUser() {
        String savedUser = PrefsUtil.getString("sp_user",
                "user_session_key", "");
        // A missing type defaults to "MOBILE", so JSON stored without a tag parses as a plain
        // TravelUser.
        String loginType = PrefsUtil.getString("sp_user","user_type",
                "MOBILE");
        // An empty or absent session, or JSON that fails to parse, yields null.
        if (!StringUtils.isNullOrEmpty(savedUser)) {
            try {
                Gson gson = new Gson();
                if (loginType.equals("QQ")) {
                    return gson.fromJson(savedUser, QQTravelUser.class);
                } else if (loginType.equals("WEIXIN")) {
                    return gson.fromJson(savedUser, WXTravelUser.class);
                } else if (loginType.equals("MOBILE")) {
                    return gson.fromJson(savedUser, TravelUser.class);
                } else {
                    return gson.fromJson(savedUser, TravelUser.class);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return null;
    }

    public static String getSavedUserType() {
        return PrefsUtil.getString("sp_user","user_type",
                "MOBILE");
    }

    /**
     * 清除缓存
     */
    public static boolean clearSavedUser() {
        try {
            SharedPreferences.Editor editor = PrefsUtil.getPrefs("sp_user").edit();
            editor.remove("user_type");
            editor.remove("user_session_key");
            // apply queues the disk write, so true only means the edit was applied in memory.
            editor.apply();
            return true;
        } catch (Exception e) {
            // empty
        }
        return false;
    }

    /**
     * 保存数据
     *
     * @param user the user
     * @return saved user success
     */
    public static boolean saveUser(TravelUser user) {

        try {
            if (user != null) {
                SharedPreferences.Editor editor = PrefsUtil.getPrefs("sp_user").edit();
                // The two platform subclasses are tested before the fallback, which tags any other
                // TravelUser as "MOBILE"; a null user returns false and writes nothing.
                if (user instanceof QQTravelUser) {
                    editor.putString("user_type", "QQ");
                } else if (user instanceof WXTravelUser){
                    editor.putString("user_type", "WEIXIN");
                } else {
                    editor.putString("user_type", "MOBILE");
                }
                editor.putString("user_session_key",
                        new Gson().toJson(user));
                editor.apply();
                return true;
            }
        } catch (Exception e) {
            // empty
        }
        return false;
    }
}
