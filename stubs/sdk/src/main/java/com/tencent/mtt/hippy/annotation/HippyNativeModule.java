// Stand-in for Hippy's native-module annotation (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HippyNativeModule {
    String name();

    Thread thread() default Thread.BRIDGE;

    enum Thread {
        BRIDGE, MAIN
    }
}
