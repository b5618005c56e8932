// Stand-in for Hippy's parameter map (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.common;

import java.util.HashMap;
import java.util.Map;

public class HippyMap {
    private final Map<String, Object> values = new HashMap<>();

    public void pushString(String key, String value) {
        values.put(key, value);
    }
}
