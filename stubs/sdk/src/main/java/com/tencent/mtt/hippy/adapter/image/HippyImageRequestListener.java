// Stand-in for Hippy's image request listener (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.image;

public interface HippyImageRequestListener {
    void onRequestSuccess(HippyDrawableTarget target);

    void onRequestFail(Throwable error, String source);
}
