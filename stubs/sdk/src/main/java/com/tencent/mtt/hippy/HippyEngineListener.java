// Stand-in for Hippy's engine listener (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy;

public interface HippyEngineListener {
    void onInitialized(boolean success);
}
