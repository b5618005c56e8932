// Stand-in for Hippy's file bundle loader (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.bridge.bundleloader;

public class HippyFileBundleLoader implements HippyBundleLoader {

    public HippyFileBundleLoader(String filePath) {
    }
}
