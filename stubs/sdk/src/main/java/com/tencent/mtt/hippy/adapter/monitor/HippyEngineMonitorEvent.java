// Stand-in for Hippy's timing event (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.monitor;

public class HippyEngineMonitorEvent {
    public final String eventName;
    public final long startTime;
    public final long endTime;

    public HippyEngineMonitorEvent(String eventName, long startTime, long endTime) {
        this.eventName = eventName;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
