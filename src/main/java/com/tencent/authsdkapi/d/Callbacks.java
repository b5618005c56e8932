/*
 * Holds the listener that verification requests use to report success or a ResponseHandler.Error.
 */
package com.tencent.authsdkapi.d;

import com.tencent.authsdkapi.d.a.ResponseHandler;

/**
 * sdk回调
 */
public class Callbacks {

	/**
	 * verifyIdentity 核身扫描或1V1照片源对比调用
	 */
	public interface ResultListener{
		void onResult(boolean isSuccess, ResponseHandler.Error error);
	}
}
