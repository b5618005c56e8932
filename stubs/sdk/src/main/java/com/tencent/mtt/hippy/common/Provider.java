// Stand-in for Hippy's module provider (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.common;

public interface Provider<T> {
    T get();
}
