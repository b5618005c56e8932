/*
 * Fetches the flow configuration asynchronously from the server named in SdkState's parameters and
 * turns its JSON into an AuthConfig. fetchConfig derives the endpoint from serverUrl's authority
 * and sends the appid through an HttpTask. On success it parses the nested config string with
 * parseConfig, stores the result in SdkState and calls the listener. Every failure path calls the
 * listener with false and null values, and SdkState params must be set before fetchConfig runs.
 */
package com.tencent.authsdkapi.d;

import android.text.TextUtils;

import com.tencent.authsdkapi.a.JsonCallback;
import com.tencent.authsdkapi.b.AuthConfig;
import com.tencent.authsdkapi.b.SdkState;
import com.tencent.authsdkapi.net.HttpTask;

import java.net.URL;

import org.json.JSONObject;

/**
 * 配置信息请求
 *
 */
public class ConfigFetcher {
	private static ConfigFetcher instance=null;

	private ConfigFetcher(){}

	/**
	 * Lazily creates the shared instance on the first call and returns it afterwards.
	 */
	public static ConfigFetcher getInstance(){
		if(instance==null){
			instance=new ConfigFetcher();
		}
		return instance;
	}

	/**
	 * 异步获取配置
	 */
	public void fetchConfig(final ConfigListener listener){
		StringBuilder sb=new StringBuilder("https://");
		try{
			sb.append(new URL(SdkState.getParams().getServerUrl()).getAuthority());
		}catch(Exception e){
			e.printStackTrace();
			// A malformed serverUrl is reported synchronously, and no request is sent.
			if(listener!=null){
				listener.onResult(false, null, null, null);
			}
			return;
		}
		sb.append("/config/webappconfig");
		// The appid is sent with the prefix sdk_.
		String query="appid=sdk_"+SdkState.getParams().getAppid();
		HttpTask httpTask=new HttpTask(query, sb.toString(), new JsonCallback() {
			@Override
			public void onSuccess(JSONObject json) {
				String projectName;
				String cooperationName;
				AuthConfig appConfig;
				try {
					projectName=json.optString("projectName");
					cooperationName=json.optString("cooperationName");
					json.optInt("businessFlow");
					// config is a JSON document carried as a string inside the response, so
					// parseConfig parses it separately.
					String config=json.optString("config");
					appConfig=parseConfig(config);
					// Stored before the listener runs, so SdkState already holds the config when
					// AuthSdk.init checks the package name.
					SdkState.setConfig(appConfig);
				} catch (Exception e) {
					e.printStackTrace();
					if(listener!=null){
						listener.onResult(false, null, null, null);
					}
					return;
				}
				if(listener!=null){
					listener.onResult(true, projectName, cooperationName, appConfig);
				}
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg,JSONObject json) {
				if(listener!=null){
					listener.onResult(false, null, null, null);
				}
			}
		});
		
		httpTask.execute(new Void[]{});
	}

	/**
	 * 解析配置
	 */
	private AuthConfig parseConfig(String config){
		// Starts from the Builder defaults, so an empty or missing config string yields a config
		// made purely of defaults.
		AuthConfig.Builder builder = new AuthConfig.Builder();
		if (!TextUtils.isEmpty(config)) {
			try {
				JSONObject configJson = new JSONObject(config);
				// Missing keys fall back to the defaults passed to the opt calls; for text keys
				// with no given default, optString returns an empty string, which the text setters
				// ignore, so the Builder defaults survive.
				builder.setTitle(configJson.optString("title")).setEnableSms(configJson.optBoolean("enableSms")).setEditeOcrName(configJson.optBoolean("editeOcrName", true)).setEditeOcrIdcard(configJson.optBoolean("editeOcrIdcard", true)).setEditeOcrOther(configJson.optBoolean("editeOcrOther", true)).setOcrFrontResultTip(configJson.optString("ocrFrontResultTip")).setShowLiveSuccTip(configJson.optBoolean("showLiveSuccTip", true)).setManualCheck(configJson.optBoolean("manualCheck", false)).setShowLogo(configJson.optBoolean("showLogo", true)).setAutoRedirectDelayTime(configJson.optLong("autoRedirectDelayTime", 3000L)).setLiveSuccTip(configJson.optString("liveSuccTip", "最终验证结果将稍后通知您")).setLiveFailBackBtnContent(configJson.optString("liveFailBackBtnContent", "返回首页")).setShowAgreement(configJson.optBoolean("showAgreement", true)).setLiveSuccNextBtnContent(configJson.optString("liveSuccNextBtnContent", "下一步")).setLiveGuidPageTip(configJson.optString("liveGuidPageTip", "实名核身验证流程")).setCheckExternalIdinfor(configJson.optBoolean("checkExternalIdinfor", false)).setExternalIdinforErrorMsg(configJson.optString("externalIdinforErrorMsg"));
				// Some opt defaults differ from the Builder's: when the keys are absent, liveType
				// becomes 1 and isCheckIdentity becomes false, whereas an empty config string
				// leaves them at 0 and true.
				builder.setLiveType(configJson.optInt("liveType", 1)).setRandomActions(configJson.optInt("randomActions", 3)).setActionDetectFailed(configJson.optInt("actionDetectFailed", 5)).setDeleteVideoFile(configJson.optBoolean("deleteVideoFile", true)).setEnableManualPicture(configJson.optBoolean("enableManualPicture", true)).setManualPictureType(configJson.optInt("manualPictureType", 0)).setPostLocationState(configJson.optInt("postLocationState", 0)).setCheckIdentity(configJson.optBoolean("isCheckIdentity", false)).setPkgname(configJson.optString("pkgname", ""));
				configJson.remove("agreement");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return builder.build();
	}

	public interface ConfigListener{
		/**
		 * 获取配置信息后调用
		 * @param success  true:成功 false:失败
		 * @param projectName 项目名称
		 * @param cooperationName 企业名称
		 * @param config 实名流程配置
		 */
		void onResult(boolean success, String projectName, String cooperationName, AuthConfig config);
	}
}
