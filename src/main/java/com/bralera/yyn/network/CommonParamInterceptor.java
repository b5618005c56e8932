/*
 * Rewrites every outgoing request with common headers: location, device id, platform, app version
 * and channel, each URL-encoded as UTF-8. Location comes from the current Tencent fix and falls
 * back to the last coordinates saved in preferences. ResponseUtils.appendRequestHeaders and then
 * the optional listener receive the builder after these headers are set, so they can add more
 * before the request proceeds.
 */
package com.bralera.yyn.network;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.bralera.yyn.listener.RequestBuilderListener;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.utils.ChannelUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import debug.log.ErrorLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于添加通用网络层参数的 Interceptor
 */
public class CommonParamInterceptor implements Interceptor {

    /**
     * Set through HttpManager.setOnSetHeaderCallBack and read on each request, so a change applies
     * to later requests.
     */
    private RequestBuilderListener headerCallback;

    public void setHeaderCallback(RequestBuilderListener headerCallback) {
        this.headerCallback = headerCallback;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String latitude = "";
        String longitude = "";
        TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
        if (tencentLocation != null) {
            latitude = String.valueOf(tencentLocation.getLatitude());
        }
        if (tencentLocation != null) {
            longitude = String.valueOf(tencentLocation.getLongitude());
        }
        try {
            // These are empty only when there was no current fix. A preference read that throws is
            // printed and leaves the value empty, so that header is sent blank.
            if (TextUtils.isEmpty(latitude)) {
                latitude = PrefsUtil.getString("sp_common_system", "key_location_last_latitude", "");
            }
            if (TextUtils.isEmpty(longitude)) {
                longitude = PrefsUtil.getString("sp_common_system", "key_location_last_longitude", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addHeader("latitude", encodeParam(latitude)); // 纬度
        builder.addHeader("longitude", encodeParam(longitude)); // 经度
        builder.addHeader("guid", encodeParam(PhoneInfoManager.INSTANCE.getImei())); // 设备ID
        builder.addHeader("apptype", encodeParam("android")); // 平台
        builder.addHeader("appversion", encodeParam("2.9.0.500")); // 版本号
        builder.addHeader("channel", encodeParam(ChannelUtil.getChannel())); // 渠道

        // addHeader appends, so a name added here again is sent twice rather than replaced.
        ResponseUtils.appendRequestHeaders(builder);
        if (headerCallback != null) {
            headerCallback.onBuilderConfigured(builder);
        }
        return chain.proceed(builder.build());
    }

    /**
     * 统一进行 URL 编码
     */
    private String encodeParam(String oldParam) {
        // Returns the empty string if UTF-8 is unsupported. Otherwise spaces become + and reserved
        // characters become percent escapes, while a coordinate like -23.5 passes through
        // unchanged.
        String newParam = "";
        try {
            newParam = URLEncoder.encode(oldParam, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.error(e);
        }
        return newParam;
    }

}
