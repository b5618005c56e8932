// Stand-in for Hippy's image holder (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.image;

import android.graphics.Bitmap;

public interface HippyDrawableTarget {
    Bitmap getBitmap();

    Object getExtraData();

    String getSource();

    void onDrawableAttached();

    void onDrawableDetached();
}
