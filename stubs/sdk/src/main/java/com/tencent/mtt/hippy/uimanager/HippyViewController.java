// Stand-in for Hippy's view controller (see com.tencent.mtt.hippy.HippyEngineManager); the stand-in
// engine renders no script views, so it creates none.
package com.tencent.mtt.hippy.uimanager;

import android.view.View;

public abstract class HippyViewController<T extends View> {
}
