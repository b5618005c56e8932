// Stand-in for Hippy's device-event module (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.modules.nativemodules.deviceevent;

public class DeviceEventModule {

    /**
     * Lets the engine hand a back press it does not take to the activity.
     */
    public interface InvokeDefaultBackPress {
        void callSuperOnBackPress();
    }
}
