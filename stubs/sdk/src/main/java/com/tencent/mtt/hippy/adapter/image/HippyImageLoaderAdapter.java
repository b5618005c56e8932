// Stand-in for Hippy's image adapter (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.image;

public interface HippyImageLoaderAdapter {
    HippyDrawableTarget getImage(String url, Object param);

    void fetchImage(String url, HippyImageRequestListener listener, Object param);
}
