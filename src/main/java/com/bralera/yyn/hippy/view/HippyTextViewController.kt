package com.bralera.yyn.hippy.view

import android.widget.TextView
import com.tencent.mtt.hippy.uimanager.HippyViewController

/**
 * The app's controller for the script's text views, registered with the Hippy engine by
 * [com.bralera.yyn.hippy.AppEngineHost].
 */
class HippyTextViewController : HippyViewController<TextView>()
