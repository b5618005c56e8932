// Stand-in for Hippy's asset bundle loader (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.bridge.bundleloader;

import android.content.Context;

public class HippyAssetBundleLoader implements HippyBundleLoader {

    public HippyAssetBundleLoader(Context context, String assetPath, boolean canUseCodeCache, String codeCacheTag) {
    }
}
