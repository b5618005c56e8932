/*
 * Receives init's outcome: whether the SDK is initialized, plus an error message or null.
 */
package com.tencent.authsdkapi.a;

/**
 * sdk初始化后调用
 */
public interface StatusCallback {
	void onResult(boolean status, String msg);
}
