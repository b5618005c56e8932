// Stand-in for Hippy's JavaScript module type (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.modules.javascriptmodules;

public interface HippyJavaScriptModule {
}
