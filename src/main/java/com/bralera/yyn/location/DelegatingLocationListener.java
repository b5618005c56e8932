/*
 * Wraps an outside TencentLocationListener: each fix first passes through LocationSourceAdapter to
 * reach the map's location source, then goes unchanged to the wrapped listener, which may be null.
 */
package com.bralera.yyn.location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

// 先更新地图定位源，再转发给外部监听
public class DelegatingLocationListener extends LocationSourceAdapter {

    private TencentLocationListener listener;

    public DelegatingLocationListener(TencentLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int status, String desc) {
        super.onLocationChanged(tencentLocation, status, desc);
        if (listener != null) {
            listener.onLocationChanged(tencentLocation, status, desc);
        }
    }
}
