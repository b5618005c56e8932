/*
 * Lets Hippy script, through the native module Controller run on the main thread, toggle the back
 * button and set the title text on the TitleBar given at construction.
 */
package com.bralera.yyn.hippy.module

import android.app.Activity
import android.view.View
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.bralera.yyn.ui.view.TitleBar

/**
 *<p>
 * 控制器
 *
 */
@HippyNativeModule(name = "Controller", thread = HippyNativeModule.Thread.MAIN)
class Controller(context :HippyEngineContext, val tilterBar: TitleBar ) : HippyNativeModuleBase(context) {

    @HippyMethod(name = "setBackButtonVisibility")
    fun setBackButtonVisibility(tagId: String, isShow: Boolean) {
        tilterBar.setBackButtonVisible(isShow)
        if(isShow){
            // Each call with isShow true installs a new listener; a tap finishes the screen only
            // when the bar's context is an Activity, and otherwise it does nothing.
            tilterBar.setOnBackClickListener(View.OnClickListener {
                var context = tilterBar.context
                if(context is Activity){
                    context.finish()
                }
            })
        }
    }

    @HippyMethod(name = "setTitle")
    fun setTitle(tagId: String, title: String) {
        tilterBar.setTitleText(title)
    }
}
