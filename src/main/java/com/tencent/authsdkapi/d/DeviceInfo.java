/*
 * Collects device and app identifiers in one shared instance bound to the application Context,
 * caching each value once it is non-empty. AuthSdk uses getAndroidId as the uid. It also calls
 * getDeviceDescription, which joins IMEI, MAC address, network type, model, OS release and app
 * version into one slash-separated string. Lookups that need permissions or system services fall
 * back to empty or placeholder strings on error instead of throwing.
 */
package com.tencent.authsdkapi.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.authsdkapi.f.PermissionChecker;

import java.util.UUID;

public class DeviceInfo {
	private String androidId = null;
	private String macAddress = null;
	private String deviceDescription = null;
	private String networkType = null;
	private String imei = null;
	private String appVersion = null;
	private Context context;
	private static DeviceInfo instance = null;
	
	private DeviceInfo(Context context){
		// Stores the application Context, which lives as long as the process, rather than the
		// Context passed in.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static DeviceInfo getInstance(Context context){
		if(instance == null){
			instance = new DeviceInfo(context);
		}
		return instance;
	}
	
	/** 
     * 获取 AndroidID
     */  
    public String getAndroidId(){
    	if(!TextUtils.isEmpty(androidId)){
    		return androidId;
    	}
    	androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(androidId == null || androidId.equals("")){
        	// When the system gives no ID, a value kept in private preferences is reused, or a
        	// random UUID is generated and committed there, so the same uid survives restarts.
        	SharedPreferences SP = context.getSharedPreferences("QQface", Context.MODE_PRIVATE);
        	androidId = SP.getString("android_id", null);
            if(androidId == null){
        		androidId = UUID.randomUUID().toString();
        		SharedPreferences.Editor editor = SP.edit();
        		editor.putString("android_id", androidId);
        		editor.commit();
        	}
        }
        return androidId;
    }  
    
    /** 
     * 获取Mac地址 
     */  
    public String getMacAddress2(){
    	// An empty value fails this check, so the lookup repeats on every call until a non-empty
    	// address is found.
    	if(!TextUtils.isEmpty(macAddress)){
    		return macAddress;
    	}
        try { 
        	PermissionChecker checker = new PermissionChecker(context);
            // When check returns true the address is set to empty; otherwise it is read from the
            // Wi-Fi connection info.
            if(checker.check("android.permission.ACCESS_WIFI_STATE")){
            	macAddress="";
            }else{
            	final WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            	macAddress = wm.getConnectionInfo().getMacAddress();  
            }
        } catch (Throwable e) { 
        	// Any Throwable during the lookup yields an empty address.
        	macAddress="";
            e.printStackTrace();
        }
        return macAddress;
    }  
    
  //设备信息主要由七部分组成
  	/*  imei//mac/类型/设备名/版本号/信息包版本 */
    public String getDeviceDescription(){
    	// Rebuilt on each call from the separately cached parts; IMEI and MAC are separated by two
    	// slashes and the rest by one, so with an empty IMEI and MAC the string starts with ///.
    	deviceDescription = getImei()+"//"+getMacAddress2()+"/"+getNetworkType()+"/"+Build.MODEL+"/"+Build.VERSION.RELEASE+"/"+getAppVersion();
    	return deviceDescription;
    }
    
    /** 
     * 获取app版本信息
     */  
    private String getAppVersion(){
    	if(!TextUtils.isEmpty(appVersion)){
    		return appVersion;
    	}
        try {
        	// Prefixed with android v; if the package lookup fails, the field stays null.
        	appVersion = "android v"+context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
    
    /** 
     * 获取 IMEI
     */  
    private String getImei(){
    	if(!TextUtils.isEmpty(imei)){
    		return imei;
    	}
        TelephonyManager tm=null;
        try { 
        	PermissionChecker checker = new PermissionChecker(context);
            // Same pattern as the MAC lookup: a true result from check gives an empty IMEI,
            // otherwise the TelephonyManager device ID is used.
            if(checker.check("android.permission.READ_PHONE_STATE")){
            	imei="";
            }else{
            	 tm = (TelephonyManager)context.getSystemService("phone");
                 imei = tm.getDeviceId();
            }
        } catch (Throwable e) { 
        	imei="";
            e.printStackTrace();
        }
        return imei;
    }
    
    /** 
     * 获取网络类型 
     */  
    private String getNetworkType(){
    	// As in the other lookups, an empty result is recomputed on the next call.
    	if(!TextUtils.isEmpty(networkType)){
    		return networkType;
    	}
		String result;
		try {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(tm != null && cm != null){
				// Reset to empty, so a missing or unavailable active network yields an empty
				// string.
				networkType = "";
				NetworkInfo activeNet = cm.getActiveNetworkInfo();
				if (activeNet != null && activeNet.isAvailable()) {
					switch (activeNet.getType()) {
					case ConnectivityManager.TYPE_ETHERNET:// 9
						networkType = "cable";
						break;
					case ConnectivityManager.TYPE_MOBILE:// 0
					case ConnectivityManager.TYPE_MOBILE_DUN:// 4
					case ConnectivityManager.TYPE_MOBILE_HIPRI:// 5
					case ConnectivityManager.TYPE_MOBILE_MMS:// 2
					case ConnectivityManager.TYPE_MOBILE_SUPL:// 3
						// 判断2g 3g 4g网络
						switch (tm.getNetworkType()) {
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_CDMA:
							networkType = "2G";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_UMTS:
							networkType = "3G";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							networkType = "4G";
							break;
						default:
							networkType = "2G";
						}
						break;
					case ConnectivityManager.TYPE_WIFI:// 1
					case ConnectivityManager.TYPE_WIMAX:// 6
						networkType = "WIFI";
						break;
					default:
						networkType = "unknown";
						break;
					}
				}
				result = networkType;
			}else{
				// A missing telephony or connectivity service returns // without storing it in
				// networkType.
				result = "//";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception gives unknown, which is also not stored in networkType.
			result = "unknown";
		}
		return result;
    }  
}
