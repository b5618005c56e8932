/*
 * Native module Router, run on the main thread, lets Hippy script navigate by handing a URL to
 * UrlRouter together with the context supplied at construction.
 */
package com.bralera.yyn.hippy.module

import android.content.Context
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.bralera.yyn.manager.UrlRouter

/**
 * 路由跳转
 */
@HippyNativeModule(name = "Router", thread = HippyNativeModule.Thread.MAIN)
class Router(context :HippyEngineContext, val appContext : Context) : HippyNativeModuleBase(context) {

    @HippyMethod(name = "navigationToUrl")
    fun navigationToUrl(url: String, animated: Boolean) {
        // UrlRouter alone decides where the URL leads.
        UrlRouter.openUrl(appContext, url)
    }

}
