// Stand-in for Hippy's engine monitor (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.monitor;

import com.tencent.mtt.hippy.HippyRootView;

import java.util.List;

public interface HippyEngineMonitorAdapter {
    void reportEngineLoadStart();

    void reportEngineLoadResult(int code, int loadTime, List<HippyEngineMonitorEvent> events, Throwable error);

    void reportModuleLoadComplete(HippyRootView rootView, int loadTime, List<HippyEngineMonitorEvent> events);

    boolean needReportBridgeANR();

    void reportBridgeANR(String message);
}
