/*
 * Wraps the Tencent location SDK: one continuous request feeds a single internal listener, which
 * passes each result to registered custom listeners and to at most one one-time listener, then
 * stores successful fixes. The stored fix backs the city, province, coordinate and region getters,
 * and the last coordinates are also written to preferences. The update interval is 2 minutes by
 * default and drops to 5 seconds while any custom listener is registered. init starts updates and
 * clear stops them; the class also checks the system location switch and shows a dialog leading to
 * the location settings screen.
 */
package com.bralera.yyn.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.bralera.yyn.R;
import com.bralera.yyn.event.LoginEvent;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.utils.PassengerUtil;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import com.bralera.yyn.prefs.PrefsUtil;
import debug.log.ErrorLogger;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯定位
 */
public enum LocationManager implements ManagerLifecycle {
    INSTANCE;

    /**
     * Request code passed to startActivityForResult when opening location settings, for the
     * activity to match in onActivityResult.
     */
    public final static int REQUEST_GPS_SETTING = 9999;

    private final static int DEFAULT_INTERVAL = 120 * 1000; // 定位间隔，两分钟定位一次
    /**
     * Used while at least one custom listener is registered; see registerCustomLocationListener
     * and clearCustomLocationListener.
     */
    private final static int MAP_INTERVAL = 5 * 1000; // 地图定位间隔，5秒钟定位一次

    private Set<TencentLocationListener> mCustomTencentLocationListeners = new HashSet<>();

    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mTencentLocationRequest;

    /**
     * Receives only the next result, success or error, and is then dropped; a new registration
     * replaces any earlier one.
     */
    private TencentLocationListener mOneTimeLocationListener;
    private String mCurCityName = ""; // 当前城市名称

    private TencentLocation mTencentLocation;//定位位置信息

    /**
     * Runs on first use of INSTANCE and needs TravelApplication.getInstance() to return the
     * application; the request asks for administrative-area level detail.
     */
    LocationManager() {
        mLocationManager = TencentLocationManager.getInstance(TravelApplication.getInstance());
        // 创建定位请求
        mTencentLocationRequest = TencentLocationRequest.create();
        mTencentLocationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        mTencentLocationRequest.setInterval(DEFAULT_INTERVAL);
    }

    /**
     * The single callback given to the SDK for every request; all other listeners are reached only
     * through it.
     */
    private TencentLocationListener mTencentLocationListener = new TencentLocationListener() {

        @Override
        public void onLocationChanged(TencentLocation location, int error,
                                      String reason) {
            // Custom listeners hear every result, errors included, before the stored fix changes,
            // so inside their callback getTencentLocation() still returns the previous fix.
            for (TencentLocationListener tencentLocationListener : mCustomTencentLocationListeners) {
                tencentLocationListener.onLocationChanged(location, error, reason);
            }

            if (mOneTimeLocationListener != null) {
                mOneTimeLocationListener.onLocationChanged(location, error, reason);
                // Cleared after one call, so a one-time listener is not called again by later
                // updates.
                mOneTimeLocationListener = null;
            }
            if (error == TencentLocation.ERROR_OK) {
                // Only error-free results replace the stored fix; after an error the older fix
                // stays in use.
                mTencentLocation = location;
                if (location != null && !FormatUtils.isEmpty(location.getCityCode())) {
                    // Posted on every successful fix that carries a city code, not only when the
                    // code changes.
                    EventBus.getDefault().post(new LoginEvent());
                }
                if (location != null && !FormatUtils.isEmpty(location.getCity())
                        && !mCurCityName.equals(location.getCity())) {
                    mCurCityName = location.getCity();//更新城市信息
                }

                if (location != null) {
                    try {
                        // Coordinates are saved as strings under sp_common_system; an exception
                        // while saving is printed and does not stop the rest of the update.
                        PrefsUtil.putString("sp_common_system",
                                "key_location_last_latitude", String.valueOf(location.getLatitude()));
                        PrefsUtil.putString("sp_common_system",
                                "key_location_last_longitude", String.valueOf(location.getLongitude()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorLogger.error("Tencent Location error! error = %d, reason = %s", error, reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            ErrorLogger.debug("onStatusUpdate name = %s, status = %d, desc = %s", name, status, desc);

            if (name.equals("wifi") && status == 5) {
                ErrorLogger.warn(CodeUtil.getStringResource(R.string.location_wifi_open_tip));
            }

            // 记录gps状态
            if ("gps".equalsIgnoreCase(name)) {
                // Status values other than available, unavailable and disabled update mGpsStatus
                // but leave mGpsAvailable as it was.
                mGpsStatus = status;
                if (status == TencentLocationListener.STATUS_GPS_AVAILABLE) {
                    mGpsAvailable = true;
                } else if (status == TencentLocationListener.STATUS_GPS_UNAVAILABLE ||
                        status == TencentLocationListener.STATUS_DISABLED) {
                    mGpsAvailable = false;
                }
            }
        }
    };

    public boolean isGpsAvailable() {
        return mGpsAvailable;
    }

    /**
     * Returns the city with its suffix trimmed by PassengerUtil, or "" without a fix.
     */
    @Deprecated
    public String getCityName() {
        if (mTencentLocation != null) {
            return PassengerUtil.trimCitySuffix(mTencentLocation.getCity());
        }
        return "";
    }

    public String getCityCode() {
        // Trimmed code from the current fix, or "" when there is no fix or no code.
        return mTencentLocation != null && mTencentLocation.getCityCode() != null ? mTencentLocation.getCityCode().trim() : "";
    }

    public String getCityAddress() {
        if (mTencentLocation != null) {
            return String.format("%s%s%s", mTencentLocation.getCity(), mTencentLocation.getDistrict(), mTencentLocation.getStreet());
        }
        return "";
    }

    public String getProvinceCity() {
        if (mTencentLocation != null) {
            return String.format("%s%s", mTencentLocation.getProvince(), mTencentLocation.getCity());
        }
        return "";
    }

    /**
     * Codes starting with "53" count as inside; with no code at all, the province name is tested
     * for the yunnan_province string. Unlike isInYunnanProvince, the code may come from the SDK's
     * last known location.
     */
    public boolean isInYunnan() {
        String cityCode = getCityCodeDoubleCheck();
        if (!TextUtils.isEmpty(cityCode)) {
            return cityCode.startsWith("53");
        } else {
            return mTencentLocation != null && !TextUtils.isEmpty(mTencentLocation.getProvince())
                    && mTencentLocation.getProvince().contains(TravelApplication.getInstance().getString(R.string.yunnan_province));
        }
    }

    //强制应用定位只在云南省有效
    public boolean isInYunnanProvince() {
        // Uses only the current fix, so with no fix both tests fail and the result is false.
        String cityCode = getCityCode();
        if (!TextUtils.isEmpty(cityCode)) {
            return cityCode.startsWith("53");
        } else {
            return mTencentLocation != null && !TextUtils.isEmpty(mTencentLocation.getProvince())
                    && mTencentLocation.getProvince().contains(TravelApplication.getInstance().getString(R.string.yunnan_province));
        }
    }

    public String getCityCodeDoubleCheck() {
        //增加二次检查
        String cityCode = getCityCode();
        // Falls back to the SDK's last known location only when the current fix gives no code; the
        // result can still be empty.
        if (FormatUtils.isEmpty(cityCode) && getLastKnownLocation() != null) {
            cityCode = getLastKnownLocation().getCityCode();
        }
        return cityCode;
    }

    /**
     * Both coordinates read 0.0 when there is no fix, while getLatLng returns null instead.
     */
    public double getLat() {
        return mTencentLocation != null ? mTencentLocation.getLatitude() : 0.0d;
    }

    public double getLng() {
        return mTencentLocation != null ? mTencentLocation.getLongitude() : 0.0d;
    }

    public LatLng getLatLng() {
        return mTencentLocation != null ? new LatLng(mTencentLocation.getLatitude(), mTencentLocation.getLongitude()) : null;
    }

    @Nullable
    public TencentLocation getTencentLocation() {
        return mTencentLocation;
    }

    public TencentLocation getLastKnownLocation() {
        return mLocationManager.getLastKnownLocation();
    }

    /**
     * Re-registers the shared listener with the current request, which is how a changed interval
     * takes effect.
     */
    public void requestLocation() {
        // 启动定位
        mLocationManager.requestLocationUpdates(mTencentLocationRequest, mTencentLocationListener);
    }

    /**
     * 打开设置
     */
    public void openLocationSetting(final FragmentActivity activity, String serviceName) {
        // Confirming opens the system location settings, and the result returns to the activity
        // with REQUEST_GPS_SETTING; showAllowingStateLoss lets the dialog show even after the
        // activity saved its state.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                CodeUtil.getStringResource(R.string.permission_access_coarse_location_switch_title),
                CodeUtil.getFormattedAppString(R.string.permission_access_coarse_location_switch, serviceName),
                CodeUtil.getStringResource(R.string.cancel),
                CodeUtil.getStringResource(R.string.confirm));
        confirmDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doRightClick() {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(i, LocationManager.REQUEST_GPS_SETTING);
            }

            @Override
            public void doLeftClick() {
            }
        });
        confirmDialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "");
    }

    public interface SettingCancelListener {
        void onCancel();
    }

    /**
     * 打开设置
     */
    public void openLocationSetting(final FragmentActivity activity, String serviceName, final SettingCancelListener listener) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                CodeUtil.getStringResource(R.string.permission_access_coarse_location_switch_title),
                CodeUtil.getFormattedAppString(R.string.permission_access_coarse_location_switch, serviceName),
                CodeUtil.getStringResource(R.string.cancel),
                CodeUtil.getStringResource(R.string.confirm));
        confirmDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doRightClick() {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(i, LocationManager.REQUEST_GPS_SETTING);
            }

            @Override
            public void doLeftClick() {
                // Only the left button reaches the listener, and a null listener is allowed.
                if (listener != null)
                    listener.onCancel();
            }
        });
        confirmDialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "");
    }

    /**
     * 注册定位的监听
     */
    public void registerCustomLocationListener(TencentLocationListener locationListener) {
        // Each registration switches the request to 5 seconds and restarts updates, even if the
        // listener was already in the set.
        mCustomTencentLocationListeners.add(locationListener);
        mTencentLocationRequest.setInterval(MAP_INTERVAL);
        requestLocation();
        ErrorLogger.debug("定位间隔设为: 5s");
    }

    public void clearCustomLocationListener(TencentLocationListener locationListener) {
        mCustomTencentLocationListeners.remove(locationListener);
        // Only an empty set restores 2 minutes: with two listeners registered, removing one keeps
        // 5 seconds and removing the second goes back to 2 minutes.
        if (mCustomTencentLocationListeners.size() == 0) {
            mTencentLocationRequest.setInterval(DEFAULT_INTERVAL);
            requestLocation();
            ErrorLogger.debug("定位间隔设为: 2min");
        }
    }

    /**
     * 注册定位的监听
     */
    public void registerOneTimeLocationListener(TencentLocationListener locationListener) {
        // Replaces any pending one-time listener and starts a request at the current interval.
        mOneTimeLocationListener = locationListener;
        requestLocation();
    }

    public void unRegisterOneTimeLocationListener() {
        mOneTimeLocationListener = null;
    }

    /**
     * Written by onStatusUpdate for the gps provider; volatile so readers on other threads see the
     * latest value.
     */
    private volatile int mGpsStatus = 0;
    private volatile boolean mGpsAvailable = false;

    public boolean isLocationEnabled(Context context) {
        // From KitKat on, the LOCATION_MODE setting decides and a missing setting counts as off;
        // on older versions any non-empty list of allowed providers counts as on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                ErrorLogger.error(e);
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    public void clear(Application application) {
        // Stops updates and resets the city name, but the stored fix is kept, so the getters keep
        // returning it.
        mCurCityName = "";
        mLocationManager.removeUpdates(mTencentLocationListener);
    }

    @Override
    public void init(Application application) {
        // A non-zero return from the SDK means registration failed; it is only logged and not
        // retried.
        int error = mLocationManager.requestLocationUpdates(
                mTencentLocationRequest, mTencentLocationListener);
        if (error != 0) {
            ErrorLogger.error("Tencent Location register ERROR!");
        }

    }
}
