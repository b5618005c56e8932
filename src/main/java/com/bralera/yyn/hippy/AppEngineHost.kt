/*
 * Configures a Hippy engine for one screen: it registers two native modules and one view
 * controller, loads a core bundle from assets, and plugs HTTP, image and monitor adapters into the
 * global configs. The host keeps the TitleBar it was built with, so the native module providers
 * can hand it, or its context, to each module they create. EngineMonitor only logs, writing bridge
 * ANR messages as errors and per-event timings for module and engine loads.
 */
package com.bralera.yyn.hippy

import android.app.Application

import debug.log.ErrorLogger
import com.tencent.mtt.hippy.HippyAPIProvider
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.HippyEngineHost
import com.tencent.mtt.hippy.HippyGlobalConfigs
import com.tencent.mtt.hippy.HippyRootView
import com.tencent.mtt.hippy.adapter.monitor.HippyEngineMonitorAdapter
import com.tencent.mtt.hippy.adapter.monitor.HippyEngineMonitorEvent
import com.tencent.mtt.hippy.bridge.bundleloader.HippyAssetBundleLoader
import com.tencent.mtt.hippy.bridge.bundleloader.HippyBundleLoader
import com.tencent.mtt.hippy.common.Provider
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.bralera.yyn.hippy.module.Controller
import com.bralera.yyn.hippy.module.Router
import com.bralera.yyn.hippy.view.HippyTextViewController
import com.bralera.yyn.ui.view.TitleBar

/**
 * The titleBar given here is captured by the Provider objects below, so each Controller the engine
 * creates works on this same view.
 */
class AppEngineHost(private val application: Application, val titleBar: TitleBar) : HippyEngineHost(application) {

    override fun getPackages(): MutableList<HippyAPIProvider> {
        val list = ArrayList<HippyAPIProvider>()
        list.add(object : HippyAPIProvider {
            override fun getJavaScriptModules(): MutableList<Class<out HippyJavaScriptModule>> {
                return ArrayList()
            }

            // Each Provider builds a new module on every get() call, bound to the engine context
            // passed in here; Router receives only the title bar's Context rather than the view
            // itself.
            override fun getNativeModules(context: HippyEngineContext): MutableMap<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>> {
                val map = HashMap<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>>()
                map[Controller::class.java] = object : Provider<Controller> {
                    override fun get(): Controller {
                        return Controller(context, titleBar)
                    }
                }
                map[Router::class.java] = object : Provider<Router> {
                    override fun get(): Router {
                        return Router(context, titleBar.context)
                    }
                }
                return map
            }

            // HippyTextViewController is the only view controller added, and getJavaScriptModules
            // above adds no JavaScript modules.
            override fun getControllers(): MutableList<Class<out HippyViewController<*>>> {
                val list = ArrayList<Class<out HippyViewController<*>>>()
                list.add(HippyTextViewController::class.java)
                return list
            }
        })
        return list
    }

    override fun getCoreBundleLoader(): HippyBundleLoader {
        // The core bundle is read from the app's assets under this fixed file name.
        return HippyAssetBundleLoader(application, "base.android.jsbundle", true, "common")
    }

    override fun getHippyGlobalConfigs(): HippyGlobalConfigs {
        val builder = HippyGlobalConfigs.Builder()
        builder.setContext(application)
        builder.setHttpAdapter(YynHippyHttpAdapter())
        builder.setImageLoaderAdapter(YynHippyImageLoaderAdapter())
        builder.setEngineMonitorAdapter(EngineMonitor())
        return builder.build()
    }

    class EngineMonitor : HippyEngineMonitorAdapter {
        /**
         * Returns false even though reportBridgeANR below still logs any message it receives.
         */
        override fun needReportBridgeANR(): Boolean = false

        override fun reportEngineLoadStart() {
        }

        override fun reportBridgeANR(message: String?) {
            ErrorLogger.e(message)
        }

        override fun reportModuleLoadComplete(
            hippyRootView: HippyRootView?,
            loadTime: Int,
            events: MutableList<HippyEngineMonitorEvent>?
        ) {
            // Each event is logged on its own, with its duration taken as endTime minus startTime;
            // for example, startTime 100 and endTime 160 logs useTime = 60. A null list logs
            // nothing, and loadTime is not used.
            events?.forEach {
                ErrorLogger.tag("hippy").i("load module = ${hippyRootView?.getName()}\n event = ${it.eventName}\n useTime = ${it.endTime - it.startTime} ")
            }
        }

        /**
         * Only the event timings are logged; code, loadTime and throwable are not read, so a
         * failed load shows up here only through its events.
         */
        override fun reportEngineLoadResult(code: Int, loadTime: Int, events: MutableList<HippyEngineMonitorEvent>?, throwable: Throwable?) {
            events?.forEach {
                ErrorLogger.tag("hippy").i("initEngine event = ${it.eventName}\n useTime = ${it.endTime - it.startTime} ")
            }
        }

    }
}
