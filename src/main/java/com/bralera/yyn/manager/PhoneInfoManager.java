/*
 * Reads screen metrics and a device identifier once at startup and serves them from one enum
 * instance. init measures the display so that height is always the longer side, converts pixels to
 * dp, reads the status bar height, then derives the identifier and a cleaned model string; the
 * getters return zero or null until init runs. calculateImei tries, in order, system settings,
 * shared prefs, the telephony device id, ANDROID_ID and a random UUID, and writes a freshly
 * derived value back so later launches find it. The device name and the navigation and smart bar
 * heights are computed on each call.
 */
package com.bralera.yyn.manager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.DeviceUtils;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 手机屏幕尺寸信息、imei等
 */
public enum PhoneInfoManager {
	INSTANCE;

	private int mScreenWidthPx;
	private int mScreenHeightPx;  // 包括状态栏
	private int mScreenWidthDp;
	private int mScreenHeightDp;
	private int mDensityDpi;  // 数值
	private float mDensity;  // 比例值
	private int mStatusBarHeight; // 状态栏高度
	private String mImei;

	public void init(Application context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Taking max and min makes the values independent of orientation; 2340x1080 in landscape
		// still gives height 2340 and width 1080.
		mScreenHeightPx = Math.max(dm.heightPixels, dm.widthPixels);
		mScreenWidthPx = Math.min(dm.heightPixels, dm.widthPixels);
		mDensityDpi = dm.densityDpi; //这里得到的是一个数值
		mDensity = dm.density; //这里得到的是一个比例因子
		// The int cast truncates: 2340 px at density 2.75 is 850.9, stored as 850 dp.
		mScreenHeightDp = (int) (mScreenHeightPx / mDensity);
		mScreenWidthDp = (int) (mScreenWidthPx / mDensity);

		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

		// Both helpers read from TravelApplication rather than the context argument.
		mImei = calculateImei();
		mProductType = genProductType();
	}

	public void clear(Application context)
	{

	}

	@Override
	public String toString()
	{
		return "PhoneInfoManager{" +
				"mScreenWidthPx=" + mScreenWidthPx +
				", mScreenHeightPx=" + mScreenHeightPx +
				", mScreenWidthDp=" + mScreenWidthDp +
				", mScreenHeightDp=" + mScreenHeightDp +
				", mDensityDpi=" + mDensityDpi +
				", mDensity=" + mDensity +
				", mStatusBarHeight=" + mStatusBarHeight +
				", mImei='" + mImei + '\'' +
				'}';
	}

	public int getScreenWidthPx()
	{
		return mScreenWidthPx;
	}

	public int getScreenHeightPx()
	{
		return mScreenHeightPx;
	}

	/**
	 * The full height of the display in pixels, system bars included; the known screen height
	 * when the display cannot be read.
	 */
	public int getScreenRealHeightCompact(Context context)
	{
		// A null context or missing window service falls back to the height measured in init.
		WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm == null) {
			return mScreenHeightPx;
		}
		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics counts system bars, unlike the getMetrics call in init.
		wm.getDefaultDisplay().getRealMetrics(metrics);
		return metrics.heightPixels > 0 ? metrics.heightPixels : mScreenHeightPx;
	}

	/**
	 * 内容区域的高度=屏幕高度-状态栏高度
	 */
	public int getScreenContentHeightPx()
	{
		// For example, 2340 px with a 66 px status bar gives 2274.
		return mScreenHeightPx - getStatusBarHeight();
	}

	public int getScreenWidthDp()
	{
		return mScreenWidthDp;
	}

	public int getScreenHeightDp()
	{
		return mScreenHeightDp;
	}

	public int getDensityDpi()
	{
		return mDensityDpi;
	}

	public float getDensity()
	{
		return mDensity;
	}

	public int getStatusBarHeight()
	{
		return mStatusBarHeight;
	}

	public String getImei()
	{
		return mImei;
	}

	public String getProductType()
	{
		return mProductType;
	}

	private String mProductType;

	@SuppressLint("HardwareIds")
	public String calculateImei()
	{
		String imei = "";

		// 首先从settings中获取
		ContentResolver contentResolver = TravelApplication.getInstance().getApplicationContext().getContentResolver();
		// The settings read is skipped when DeviceUtils reports a restriction, leaving imei empty.
		if (!DeviceUtils.isSettingsRestricted())
		{
			imei = Settings.System.getString(contentResolver, "imei");
		}

		// A valid value from settings is returned at once, without writing it anywhere.
		if (illegalImei(imei))
		{
			//如果获取不到或者是全0，就从sp中获取
			imei = PrefsUtil.getString("sp_common_system", "imei", "");

			// A valid value from prefs is also returned without being copied back to settings.
			if (illegalImei(imei))
			{
				// Before API 23 the permission is granted at install time, so only newer releases
				// need the runtime check.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(TravelApplication.getInstance(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)
				{
					try
					{
						// Any exception is logged and leaves imei at its earlier invalid value, so
						// the later fallbacks run.
						imei = ((TelephonyManager) TravelApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
					}
					catch (Exception e)
					{
						debug.log.ErrorLogger.log(e);
					}
				}

				if (illegalImei(imei))        //获取不到，则尝试android_id
				{
					String androidId = Settings.Secure.getString(TravelApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
					// Rejected when empty, shorter than 10 characters or equal to one fixed
					// constant.
					if (!illegalAndroidId(androidId))
					{
						imei = androidId;
					}
				}

				if (illegalImei(imei)) //还是获取不到
				{
					// Removing the four hyphens leaves a 32-character hex string.
					imei = UUID.randomUUID().toString().replace("-", "");
				}

				// Storing the result in both settings and prefs lets the next call stop at an
				// earlier step with the same value.
				if (!DeviceUtils.isSettingsRestricted())
				{
					try
					{
						Settings.System.putString(contentResolver, "imei", imei);
					}
					catch (Exception e)
					{
						debug.log.ErrorLogger.log(e);
					}
				}

				PrefsUtil.putString("sp_common_system", "imei", imei);
			}
		}

		return imei;
	}

	/**
	 * 为空或者全0的imei无效
	 */
	private boolean illegalImei(String imei)
	{
		// Fifteen zeros count as invalid, the same as null or empty.
		return TextUtils.isEmpty(imei) || imei.equals("000000000000000");
	}

	private boolean illegalAndroidId(String androidId)
	{
		return TextUtils.isEmpty(androidId)
				|| androidId.equals("9774d56d682e549c")
				|| androidId.length() < 10;
	}

	/**
	 * The device name as shown to the user: manufacturer and model, e.g. "Xiaomi MI 9".
	 */
	public static String getManufacturerAndMoedlShow()
	{
		String model = Build.MODEL == null ? "" : Build.MODEL;
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
		// An empty manufacturer always matches, so the model is returned alone; otherwise
		// manufacturer "abc" with model "ABC 1" gives "ABC 1", and with model "X1" gives "abc X1".
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return model;
		}
		return (manufacturer + " " + model).trim();
	}

	private String genProductType()
	{
		String modle = Build.MODEL;
		// Strips colons, braces, spaces, square brackets and both kinds of quotes, so "Model [A]
		// 1" becomes "ModelA1".
		modle = modle.replaceAll("[:{} \\[\\]\"']*", "");
		return modle;
	}

	/**
	 * 获取魅族虚拟按键高度
	 */
	public int getSmartBarHeight()
	{
		if (isMeizu() && hasSmartBar())
		{
			//判断用户是否设置了自动隐藏SmartBar
			int status = Settings.System.getInt(TravelApplication.getInstance().getContentResolver(), "mz_smartbar_auto_hide", 0);

			// A setting of 1 means auto-hide and yields 0; any other value, including the default
			// 0, yields the navigation bar height.
			if (status != 1)
				return getNormalNavigationBarHeight();
			else
				return 0;
		}
		return 0;
	}

	/**
	 * 获取Navigation Bar高度
	 *
	 * @return 0, 如果系统不显示导航栏
	 */
	private int getNormalNavigationBarHeight()
	{
		try
		{
			Resources res = TravelApplication.getInstance().getResources();
			int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");

			//判断系统是否显示导航栏
			if (resourceId > 0 && res.getBoolean(resourceId))
			{
				resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");

				if (resourceId > 0)
				{
					return res.getDimensionPixelSize(resourceId);
				}
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		return 0;
	}

	/**
	 * 是否是Meizu手机
	 */
	public boolean isMeizu()
	{
		return Build.MANUFACTURER.equalsIgnoreCase("Meizu");
	}

	/**
	 * 判断当前系统是否有SmartBar（仅限于魅族手机）
	 */
	public boolean hasSmartBar()
	{
		try
		{
			// Looks up a static hasSmartBar method on Build by reflection; when the lookup or call
			// fails, the device name decides below.
			Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
			return ((Boolean) method.invoke(null)).booleanValue();
		}
		catch (Exception e)
		{
			debug.log.ErrorLogger.log(e);
		}
		// 按设备型号判断
		if (Build.DEVICE.equals("mx2"))
		{
			return true;
		}
		else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9"))
		{
			return false;
		}
		return false;
	}

}
