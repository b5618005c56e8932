// Stand-in for Hippy's module parameters (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy;

import android.content.Context;

import com.tencent.mtt.hippy.bridge.bundleloader.HippyBundleLoader;
import com.tencent.mtt.hippy.common.HippyMap;

/**
 * Keeps only the context and component name; the builder drops the bundle loader and JS params,
 * which Hippy's own parameters keep.
 */
public class ModuleLoadParams {
    private final Context context;
    private final String componentName;

    private ModuleLoadParams(Builder builder) {
        context = builder.context;
        componentName = builder.componentName;
    }

    Context getContext() {
        return context;
    }

    String getComponentName() {
        return componentName;
    }

    public static class Builder {
        private Context context;
        private String componentName;

        public Builder setBundleLoader(HippyBundleLoader loader) {
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setJsParams(HippyMap params) {
            return this;
        }

        public ModuleLoadParams build() {
            return new ModuleLoadParams(this);
        }
    }
}
