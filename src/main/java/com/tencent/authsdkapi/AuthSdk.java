/*
 * Public entry point of the SDK. init checks the caller's parameters and stores them in SdkState.
 * It then asks ConfigFetcher for the remote flow configuration, and sets the static initialized
 * flag only when that fetch succeeds and the configured package name matches. The two AuthRequests
 * methods depend on that flag: each builds an ordered parameter map, flattens it with buildQuery
 * and hands it to an HttpTask along with the device description and order number. The HttpTask's
 * ResponseHandler reports back through the caller's ResultListener, so init must succeed before
 * any request is sent.
 */
package com.tencent.authsdkapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.authsdkapi.a.StatusCallback;
import com.tencent.authsdkapi.b.AuthConfig;
import com.tencent.authsdkapi.b.SdkParams;
import com.tencent.authsdkapi.b.SdkState;
import com.tencent.authsdkapi.c.VerifyInfo;
import com.tencent.authsdkapi.d.Callbacks;
import com.tencent.authsdkapi.d.ConfigFetcher;
import com.tencent.authsdkapi.d.DeviceInfo;
import com.tencent.authsdkapi.d.a.ResponseHandler;
import com.tencent.authsdkapi.f.ImageUtils;
import com.tencent.authsdkapi.net.HttpTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 身份认证SDK统一入口类
 *
 */
public class AuthSdk {
	/**
	 * Process-wide flag, set to true only inside the config callback of init; nothing in this
	 * class sets it back to false.
	 */
	private static boolean initialized = false;

	/**
	 * 初始化SDK需要
	 *
	 * @param params  需要设置 appid, secretKey, serverUrl
	 */
	public static void init(final Context context, final SdkParams params,final StatusCallback callback){
		// The checks run in order and stop at the first problem, so msg holds at most one message.
		String msg=null;
		//1.参数检查
		if(context==null){
			msg="context为空！";
		}else if(TextUtils.isEmpty(params.getServerUrl())){
			msg="serverUrl为空";
		}else if(TextUtils.isEmpty(params.getAppid())){
			msg="appid为空！";
		}else if(TextUtils.isEmpty(params.getSecretKey())){
			msg="secretKey为空！";
		}

		// Context and params are stored globally only on valid input, and before the fetch,
		// because ConfigFetcher reads serverUrl and appid from SdkState.
		if(msg==null){
			SdkState.setContext(context);
			SdkState.setParams(params);
			//2.获取配置参数
			ConfigFetcher configFetcher=ConfigFetcher.getInstance();
			configFetcher.fetchConfig(new ConfigFetcher.ConfigListener() {
				@Override
				public void onResult(boolean success, String projectName, String cooperationName, AuthConfig config) {
					String msg2=null;
					if(success){
						//package name
						if((!("".equals(config.pkgname)))&&(!params.getPackageName().equals(config.pkgname))){
							msg2="包名错误，请联系sdk开发人员！";
						}else{
							initialized=true;
						}
					}else{
						msg2="获取配置失败！";
					}
					// Reports the flag rather than a local result, so on success msg2 is null and
					// the status is true.
					callback.onResult(initialized, msg2);
				}
			});
		}else{
			// A validation failure is reported synchronously, without any network call.
			callback.onResult(initialized, msg);
		}
	}

	/**
	 * 认证请求类
	 *
	 */
	public static class AuthRequests{
		/**
		 * 核身扫描
		 * @param verifyInfo 待验证身份证信息
		 * @param orderNo 订单号
		 */
		public static void verifyIdentity(final VerifyInfo verifyInfo, final String orderNo, final boolean isLiveAuth, final Callbacks.ResultListener listener){
			// Returns silently, without calling the listener, when init has not succeeded.
			if(!initialized){
				return;
			}
			try{
				// LinkedHashMap keeps insertion order, so the query string lists keys in the order
				// they are put here.
				Map<String,Object> param=new LinkedHashMap<String, Object>();
				param.put("appid", SdkState.getParams().getAppid());
				// type is 1 for live authentication and 0 otherwise.
				param.put("type", isLiveAuth?1:0);
				param.put("uid", DeviceInfo.getInstance(SdkState.getContext()).getAndroidId());
				// ID and name are sent only as a pair; if either is empty, neither is sent.
				if(!TextUtils.isEmpty(verifyInfo.getId())&&!TextUtils.isEmpty(verifyInfo.getName())){
					param.put("ID", verifyInfo.getId());
					param.put("name", verifyInfo.getName());
				}
				if(!TextUtils.isEmpty(verifyInfo.getPhone())){
					param.put("phone", verifyInfo.getPhone());
				}
				if(!TextUtils.isEmpty(SdkState.getParams().getSceneId())){
					param.put("sceneID", SdkState.getParams().getSceneId());
				}
				if(!TextUtils.isEmpty(verifyInfo.getOutExtra())){
					param.put("out_extra",verifyInfo.getOutExtra());
				}
				if(!TextUtils.isEmpty(verifyInfo.getOutTradeNo())){
					param.put("out_trade_no", verifyInfo.getOutTradeNo());
				}
				HttpTask httpTask=new HttpTask(buildQuery(param),"api_auth",
						DeviceInfo.getInstance(SdkState.getContext()).getDeviceDescription(),
						orderNo,
						new ResponseHandler("api_auth",listener));
				httpTask.execute(new Void[]{null,null,null});
			}catch(Exception e){
				// Any exception while building or starting the request is reported to the listener
				// as a failure with a fresh Error instead of being thrown.
				e.printStackTrace();
				listener.onResult(false, new ResponseHandler.Error());
			}
		}

		/**
		 * 1V1照片源
		 * @param verifyInfo 待验证身份证信息
		 * @param abbr 作为uid提交
		 * @param image2 用于比对的图片
		 * @param orderNo 订单号
		 */
		public static void compareFace(final VerifyInfo verifyInfo, final String abbr, final Bitmap image2,String orderNo, final Callbacks.ResultListener listener){
			if(!initialized){
				return;
			}
			try{
				Map<String,Object> param=new LinkedHashMap<String, Object>();
				// token is whatever was last stored in SdkState, and the bitmap goes through
				// ImageUtils.encodeBitmap before it is added.
				param.put("token", SdkState.getToken());
				param.put("appid", SdkState.getParams().getAppid());
				param.put("image2", ImageUtils.encodeBitmap(image2));
				// compare_type is always 1 here, and uid carries abbr rather than the device ID
				// used by verifyIdentity.
				param.put("compare_type", 1);
				param.put("ID", verifyInfo.getId());
				param.put("name", verifyInfo.getName());
				param.put("uid", abbr);
				HttpTask httpTask=new HttpTask(buildQuery(param),"api_onevsone",
						DeviceInfo.getInstance(SdkState.getContext()).getDeviceDescription(),
						orderNo,
						new ResponseHandler("api_onevsone",listener));
				httpTask.execute(new Void[]{null,null,null});
			}catch(Exception e){
				e.printStackTrace();
				listener.onResult(false, new ResponseHandler.Error());
			}
		}

		/**
		 * 构建Http请求参数
		 */
		private static String buildQuery(Map<String,Object> map){
			// Joins entries as key=value&, then drops the final '&'; values are appended in their
			// string form with no encoding. Example: {appid=a, type=1} gives appid=a&type=1, while
			// a null or empty map gives an empty string.
			StringBuilder sb=new StringBuilder("");
			if(map!=null&&map.size()>0){
				for(String key:map.keySet()){
					sb.append(key).append('=').append(map.get(key)).append('&');
				}
				sb.deleteCharAt(sb.length()-1);
			}
			return sb.toString();
		}
	}
}
