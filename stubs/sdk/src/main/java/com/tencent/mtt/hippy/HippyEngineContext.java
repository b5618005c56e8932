// Stand-in for Hippy's engine context (see com.tencent.mtt.hippy.HippyEngineManager), handed to native
// modules.
package com.tencent.mtt.hippy;

public interface HippyEngineContext {
}
