/*
 * Collects device and environment details for statistics reporting and joins them into a
 * slash-separated user-agent string. A single helper, bound to the application context, looks up
 * each value lazily and caches it in an instance field: IMEI, Wi-Fi MAC, network type, app version
 * name, and a device id that falls back to a persisted random UUID. getUA ties the getters
 * together, and getReportServerUrl picks one of three statistics URL templates from a server
 * address. A cached value that is empty is looked up again on the next call, because each getter
 * checks TextUtils.isEmpty before reusing its field.
 */
package com.tencent.authsdkapi.manager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.authsdkapi.utils.CheckPermission;

import java.util.UUID;

public class ReportHelper {
	private static final String TAG = "ReportHelper" ;
	
	protected static final String PARAM_IMEI = "imei" ;
	
	protected static final String PARAM_WIFI_MAC_ADDRESS = "mac_addr" ;

	protected static final String PARAM_ANDROID_ID = "android_id" ;
	
	protected static final String PARAM_QQFACE = "QQface" ;
	
	/**
	 * Report URL templates with six positional String.format slots, filled in order for ei, et,
	 * ai, ui, o and t.
	 */
	private static final String DEFAULT_REPORT_SERVER_TEST_URL = "https://iauth-test.example/stat?ei=%1$s&et=%2$s&ai=%3$s&ui=%4$s&o=%5$s&t=%6$s";
	private static final String DEFAULT_REPORT_SERVER_RELEASE_URL = "https://iauth-release.example/stat?ei=%1$s&et=%2$s&ai=%3$s&ui=%4$s&o=%5$s&t=%6$s";
    private static final String DEFAULT_REPORT_SERVER_DEV_URL = "https://iauth-dev.example/stat?ei=%1$s&et=%2$s&ai=%3$s&ui=%4$s&o=%5$s&t=%6$s";

	private String DEVICE_ID = null; 
	
	private String MAC = null ;
	
	private String UserAgent = null ;
	
	private String mNetworkType = null ;
	
	private String IMEI = null ;
	
	private String VersionName = null ;
	
	private Context mContext ; 
	
	public static final int REPORT_IDENTITY_TYPE_FIRST = 0 ;
	public static final int REPORT_IDENTITY_TYPE_SECOND = 1 ;
	
	private static ReportHelper mHelper = null ;
	
	/**
	 * Keeps the application context rather than the caller's, so the long-lived helper does not
	 * hold on to an activity.
	 */
	private ReportHelper(Context context) {
		this.mContext = context.getApplicationContext() ;
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing helper and
	 * ignore their argument.
	 */
	public static ReportHelper getHelper(Context context){
		if(mHelper == null){
			mHelper = new ReportHelper(context);
		}
		
		return mHelper ;
	}
	/**
	 * 初始化手机IMEI号
	 */
	private String getIMEI( ){
		// An empty cached value is not reused, so a run that stored an empty string retries the
		// lookup next time.
		if(!TextUtils.isEmpty(IMEI)) return IMEI ;
		try {
			CheckPermission per = new CheckPermission(mContext);
			// The device id is read only when CheckPermission.permissionSet reports false for
			// READ_PHONE_STATE; when it reports true, the IMEI is set to an empty string.
			if(!per.permissionSet(Manifest.permission.READ_PHONE_STATE)){
				String deviceId = ((TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				IMEI = deviceId ;
			}else{
				IMEI = "" ;
			}				
		} catch (Throwable localThrowable1) {
			IMEI = "" ;
			localThrowable1.printStackTrace();
		}
		
		return IMEI ;
		
	}
	/**
	 * 获取网络类型：cable、WIFI、2G、3G、4G 或 unknown
	 */
	private String getNetworkInfo(){
		if(!TextUtils.isEmpty(mNetworkType)) return mNetworkType;
		try{
			TelephonyManager manager = (TelephonyManager) 
					this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
			ConnectivityManager mer = (ConnectivityManager)mContext.getSystemService(this.mContext.CONNECTIVITY_SERVICE);
			// When a system service is missing, "//" is returned without being cached, so the
			// lookup repeats on the next call.
			if(manager == null || mer == null) return "//" ;
			
			// Starts empty so that, with no available active network, the method returns an empty
			// string, which later calls do not treat as cached.
			mNetworkType = "" ; ;
			NetworkInfo info = mer.getActiveNetworkInfo();
			
			if (info != null && info.isAvailable()) {

				int type = info.getType();
				switch (type) {
				case ConnectivityManager.TYPE_WIFI:
				case ConnectivityManager.TYPE_WIMAX:
					mNetworkType = "WIFI";
					break;
				case ConnectivityManager.TYPE_ETHERNET:
					mNetworkType = "cable";
					break;
				// For cellular connections the radio technology decides the generation:
				// NETWORK_TYPE_LTE gives 4G, NETWORK_TYPE_UMTS gives 3G, and unknown or unlisted
				// radio types fall through to 2G.
				case ConnectivityManager.TYPE_MOBILE:
				case ConnectivityManager.TYPE_MOBILE_DUN:
				case ConnectivityManager.TYPE_MOBILE_HIPRI:
				case ConnectivityManager.TYPE_MOBILE_MMS:
				case ConnectivityManager.TYPE_MOBILE_SUPL:
				{
					switch (manager.getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						mNetworkType = "2G" ;
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						mNetworkType = "3G" ;
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						mNetworkType = "3G" ;
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						mNetworkType = "3G" ;
						break ;
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						mNetworkType = "3G" ;
						break ;
					case TelephonyManager.NETWORK_TYPE_LTE:
						mNetworkType = "4G" ;
						break ;
					
					default:
						mNetworkType = "2G";
						break;
					}

				}
					break;
				// Any other connection type, such as Bluetooth, is reported as unknown.
				default:
					mNetworkType = "unknown";
					break;
				}
			}
			
			return mNetworkType ;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Reached only after an exception, while mNetworkType keeps whatever was assigned before
		// it.
		return "unknown";
	}
	
//	  根据服务器地址选择统计服务器地址
	private static String getReportServerUrl(String reportServerUrl) {
		// Matches by substring. An address containing iauth-dev selects the dev template, and one
		// containing iauth.wecity selects the release template. Anything else, including
		// iauth-test, gets the test template. A null address throws NullPointerException from
		// contains.
		String defaultUrl = "https://iauth-test.example/stat?ei=%1$s&et=%2$s&ai=%3$s&ui=%4$s&o=%5$s&t=%6$s";
		if (reportServerUrl.contains("iauth-test")) {
			defaultUrl = DEFAULT_REPORT_SERVER_TEST_URL;
		} else if (reportServerUrl.contains("iauth-dev")) {
			defaultUrl = DEFAULT_REPORT_SERVER_DEV_URL;
		} else if (reportServerUrl.contains("iauth.wecity")) {
			defaultUrl = DEFAULT_REPORT_SERVER_RELEASE_URL;
		}
		return defaultUrl;
	}
	
	private String getVersionName(){
		if(!TextUtils.isEmpty(VersionName)) return VersionName;
		
		try{
			PackageManager packageManager = mContext.getPackageManager() ;
			PackageInfo info = packageManager.getPackageInfo(mContext.getPackageName(), 0);
			
			// Prefixes the manifest version name, so 1.2.0 becomes "android v1.2.0". If the
			// package lookup fails, the field stays null and null is returned.
			VersionName = "android v" + info.versionName ;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
		return VersionName ;
	}
	
	/**
	 * Prefers the system ANDROID_ID. When that is null or empty, it uses an id saved in the QQface
	 * preferences, generating and saving a random UUID the first time so the same value is
	 * returned after the app restarts.
	 */
	public String getAndroidID(){
		if(!TextUtils.isEmpty(DEVICE_ID)) return DEVICE_ID;
		
		DEVICE_ID = Settings.Secure.getString(mContext.getContentResolver(),  
                Settings.Secure.ANDROID_ID);
		
		if (DEVICE_ID == null || DEVICE_ID.equals("")) {
			SharedPreferences preferences = mContext.getSharedPreferences(
					PARAM_QQFACE, Context.MODE_PRIVATE );
			DEVICE_ID = preferences.getString(PARAM_ANDROID_ID, null);
			
			if (DEVICE_ID == null) {
				DEVICE_ID = UUID.randomUUID().toString();
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(PARAM_ANDROID_ID,DEVICE_ID);
				// commit writes synchronously, so the generated id is stored before it is
				// returned.
				editor.commit();
			}
		}
		
		return DEVICE_ID ;
	}
	/**
	 * 获取MAC地址
	 */
	public String getMAC(){
		if(!TextUtils.isEmpty(MAC)) return MAC;		
		try {
			CheckPermission per = new CheckPermission(mContext);
			// As with the IMEI, the MAC is read only when permissionSet reports false for
			// ACCESS_WIFI_STATE; otherwise it is set to an empty string.
			if(!per.permissionSet(Manifest.permission.ACCESS_WIFI_STATE)){			
				WifiManager localWifiManager = 	(WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
				WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
				MAC = localWifiInfo.getMacAddress();
			}else{
				MAC = "" ;
			}
		
		}catch(Throwable localThrowable2){
			MAC = "" ;
			localThrowable2.printStackTrace();
		}
		
		return MAC ;
		
	}
	/*
	 * 拼接UA：IMEI//MAC/网络类型/手机型号/系统版本/客户端版本
	 * */
	public String getUA(){
		// Rebuilt on every call from the cached parts. With an empty IMEI and MAC, network WIFI,
		// model Pixel, release 13 and version name 1.2.0, the result is "///WIFI/Pixel/13/android
		// v1.2.0".
		UserAgent = this.getIMEI() + "//" + this.getMAC() + "/" + this.getNetworkInfo() + "/" + 
				Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + this.getVersionName();
		
		return UserAgent ;
	}

}
