/*
 * Static holder for SDK-wide state: init stores the caller's Context and parameters, ConfigFetcher
 * stores the parsed flow config, and the request methods read these plus the token. Each setter
 * simply replaces the previous value.
 */
package com.tencent.authsdkapi.b;

import android.content.Context;

/**
 * 保存sdk相关参数
 *
 */
public class SdkState {
	private static Context context;
	private static SdkParams params;
	private static AuthConfig config;
	private static String token;

	public static void setContext(Context context) {
		SdkState.context = context;
	}

	public static Context getContext() {
		return context;
	}

	public static void setParams(SdkParams params) {
		SdkState.params = params;
	}

	public static SdkParams getParams() {
		return params;
	}

	public static void setConfig(AuthConfig config) {
		SdkState.config = config;
	}

	public static void setToken(String token) {
		SdkState.token = token;
	}

	public static String getToken() {
		return token;
	}
}
