// Stand-in for Hippy's root view (see com.tencent.mtt.hippy.HippyEngineManager): the empty view of a
// loaded module, which knows the engine that loaded it.
package com.tencent.mtt.hippy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class HippyRootView extends FrameLayout {
    private final String name;
    HippyEngineManager engine;

    public HippyRootView(Context context, String name) {
        super(context);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public HippyEngineManager getEngineManager() {
        return engine;
    }
}
