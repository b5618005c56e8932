/*
 * Fetches the web-app configuration for the SDK's app id from a config endpoint on the same host
 * as the auth server URL. It turns the returned JSON into an InternalConfig, stores it globally
 * through IdentifySDKConfig.setInternalConfig, and reports the outcome through
 * ConfigManagerCallback. getInstance hands out one shared manager, getConfigs starts the request,
 * and decodeConfig runs inside the success callback. IdentifySDKConfig.getAuthConfig must already
 * hold a usable server URL and app id before getConfigs is called; otherwise the URL step throws
 * and the callback receives false.
 */
package com.tencent.authsdkapi.manager;

import android.text.TextUtils;

import com.tencent.authsdkapi.callback.ActionCallback;
import com.tencent.authsdkapi.config.IdentifySDKConfig;
import com.tencent.authsdkapi.config.InternalConfig;
import com.tencent.authsdkapi.net.NetworkTask;

import java.net.URL;

import org.json.JSONObject;

public class ConfigManager
{
    private static ConfigManager sInstance = null;

    private ConfigManager()
    {

    }

    /**
     * Parses the server's config string into an InternalConfig. A null or empty string, or text
     * that is not valid JSON, yields a config built only from the builder's own defaults. Missing
     * keys take the fallback given to each opt call; for example, a missing autoRedirectDelayTime
     * means 3000 ms.
     */
    private InternalConfig decodeConfig(String config)
    {
        InternalConfig.Builder builder = new InternalConfig.Builder();
        if (TextUtils.isEmpty(config))
        {
            return builder.build();
        }

        try
        {
            // Only this constructor can throw here, because the opt getters return fallbacks
            // instead, so a parse failure leaves the builder untouched.
            JSONObject jsonObject = new JSONObject(config);
            // Keys read without an explicit fallback get the org.json defaults: an empty string
            // for optString and false for optBoolean, so enableSms is off unless the server sends
            // true.
            builder
                    .title(jsonObject.optString("title"))
                    .enableSms(jsonObject.optBoolean("enableSms"))
                    .editeOcrName(jsonObject.optBoolean("editeOcrName", true))
                    .editeOcrIdcard(jsonObject.optBoolean("editeOcrIdcard", true))
                    .editeOcrOther(jsonObject.optBoolean("editeOcrOther", true))
                    .ocrFrontResultTip(jsonObject.optString("ocrFrontResultTip"))
                    //是否提示活体识别结果,默认提示
                    .showLiveSuccTip(jsonObject.optBoolean("showLiveSuccTip", true))
                    //是否人工审核，默认否
                    .manualCheck(jsonObject.optBoolean("manualCheck", false))
                    //是否显示logo，默认显示
                    .showLogo(jsonObject.optBoolean("showLogo", true))
                    //自动跳转时间（毫秒）默认为3秒钟
                    .autoRedirectDelayTime(jsonObject.optLong("autoRedirectDelayTime", 3000))
                    //活体认证成功结果提示信息
                    .liveSuccTip(jsonObject.optString("liveSuccTip", "最终验证结果将稍后通知您"))
                    //活体认证失败按钮描述
                    .liveFailBackBtnContent(jsonObject.optString("liveFailBackBtnContent", "返回首页"))
                    //是否显示协议，默认显示
                    .showAgreement(jsonObject.optBoolean("showAgreement", true))
                    //活体认证成功按钮描述
                    .liveSuccNextBtnContent(jsonObject.optString("liveSuccNextBtnContent", "下一步"))
                    //活体引导页描述文案
                    .liveGuidPageTip(jsonObject.optString("liveGuidPageTip", "实名核身验证流程"))
                    .checkExternalIdinfor(jsonObject.optBoolean("checkExternalIdinfor", false))
                    .externalIdinforErrorMsg(jsonObject.optString("externalIdinforErrorMsg"))
                    //活体类型，默认1
                    .liveType(jsonObject.optInt("liveType", 1))
                    //随机动作个数
                    .randomActions(jsonObject.optInt("randomActions", 3))
                    //动作活体最大不识别动作次数
                    .actionDetectFailed(jsonObject.optInt("actionDetectFailed", 5))
                    //是否删除录像文件，默认删除
                    .deleteVideoFile(jsonObject.optBoolean("deleteVideoFile", true))
                    .enableManualPicture(jsonObject.optBoolean("enableManualPicture", true))
                    .manualPictureType(jsonObject.optInt("manualPictureType", 0))
                    .postLocationState(jsonObject.optInt("postLocationState", 0))
                    //是否做身份比对控制开关
                    .isCheckIdentity(jsonObject.optBoolean("isCheckIdentity", false))
                    //从config里面取出包名
                    .pkgName(jsonObject.optString("pkgname", ""));
            jsonObject.remove("agreement");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * Creates the shared manager on the first call; later calls return the same object.
     */
    public static ConfigManager getInstance()
    {
        if (sInstance == null)
            sInstance = new ConfigManager();
        return sInstance;
    }

    public void getConfigs(final ConfigManagerCallback callback)
    {
        StringBuilder builder = new StringBuilder();
        try
        {
            URL server = new URL(IdentifySDKConfig.getAuthConfig().getServerUrl());
            String authority = server.getAuthority();
            builder.append(server.getProtocol()).append("://").append(authority);
        } catch (Exception e)
        {
            e.printStackTrace();
            // A malformed or absent server URL ends here with a failure callback, and no request
            // is sent.
            if (callback != null)
                callback.onGetConfig(false, null, null, null);
            return;
        }
        String url = builder.append("/config/webappconfig").toString();

        // Request parameter string; an app id of 123 gives appid=sdk_123.
        String openID = "appid" + "=" + "sdk_" + IdentifySDKConfig.getAuthConfig().getAppid();  // 传递参数
        NetworkTask task = new NetworkTask(openID, url, new ActionCallback()
        {
            @Override
            public void onRequestSuccess(JSONObject jsonObject)
            {
                // Any exception while decoding or storing becomes a failure callback instead of
                // escaping the network callback.
                try
                {
                    String projectName = jsonObject.optString("projectName");
                    String cooperationName = jsonObject.optString("cooperationName");
                    jsonObject.optInt("businessFlow");
                    String config = jsonObject.optString("config");
                    InternalConfig internalConfig = ConfigManager.this.decodeConfig(config);
                    // The global config is updated before the caller is notified, so it is already
                    // current when onGetConfig runs.
                    IdentifySDKConfig.setInternalConfig(internalConfig);
                    if (callback != null)
                        callback.onGetConfig(true, projectName, cooperationName, internalConfig);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onGetConfig(false, null, null, null);
                }
            }

            @Override
            public void onRequestFail(int code, String msg, JSONObject errorDetails)
            {
                // The network layer's code, message and details are not passed on; the caller only
                // sees check=false with null values.
                if (callback != null)
                    callback.onGetConfig(false, null, null, null);
            }
        });
        task.execute(new Void[0]);
    }

    /**
     * check is true only on the success path. There, projectName and cooperationName are the
     * response strings (empty when absent) and internalConfig is the decoded config. On every
     * failure path the other three arguments are null.
     */
    public interface ConfigManagerCallback
    {
        void onGetConfig(
                boolean check,
                String projectName,
                String cooperationName,
                InternalConfig internalConfig);
    }
}
