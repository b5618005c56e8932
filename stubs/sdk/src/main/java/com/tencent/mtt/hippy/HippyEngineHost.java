// Stand-in for Hippy's engine host (see com.tencent.mtt.hippy.HippyEngineManager): the app supplies its
// modules, its core bundle and its adapters here.
package com.tencent.mtt.hippy;

import android.app.Application;

import com.tencent.mtt.hippy.bridge.bundleloader.HippyBundleLoader;

import java.util.List;

public abstract class HippyEngineHost {
    public HippyEngineHost(Application application) {
    }

    protected abstract List<HippyAPIProvider> getPackages();

    protected abstract HippyBundleLoader getCoreBundleLoader();

    protected abstract HippyGlobalConfigs getHippyGlobalConfigs();

    public HippyEngineManager createHippyEngineManager() {
        return new HippyEngineManager(this);
    }
}
