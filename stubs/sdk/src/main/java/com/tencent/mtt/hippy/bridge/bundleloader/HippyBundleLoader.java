// Stand-in for Hippy's bundle loader (see com.tencent.mtt.hippy.HippyEngineManager); the stand-in engine
// runs no bundle.
package com.tencent.mtt.hippy.bridge.bundleloader;

public interface HippyBundleLoader {
}
