package com.bralera.yyn.hippy

import android.app.Application

import debug.log.ErrorLogger
import com.tencent.mtt.hippy.HippyEngineHost
import com.tencent.mtt.hippy.i
import com.tencent.mtt.hippy.j
import com.tencent.mtt.hippy.common.d
import com.tencent.mtt.hippy.uimanager.e
import com.bralera.yyn.hippy.module.Controller
import com.bralera.yyn.hippy.module.Router
import com.bralera.yyn.hippy.view.HippyTextViewController
import com.bralera.yyn.ui.view.TitleBar

class AppEngineHost(private val application: Application, val titleBar: TitleBar) : HippyEngineHost(application) {

    override fun c(): MutableList<i> {
        val list = ArrayList<i>()
        list.add(object : i {
            override fun a(): MutableList<Class<out com.tencent.mtt.hippy.modules.a.c>> {
                return ArrayList()
            }

            override fun a(context: com.tencent.mtt.hippy.a): MutableMap<Class<out com.tencent.mtt.hippy.modules.nativemodules.a>, d<out com.tencent.mtt.hippy.modules.nativemodules.a>> {
                val map = HashMap<Class<out com.tencent.mtt.hippy.modules.nativemodules.a>, d<out com.tencent.mtt.hippy.modules.nativemodules.a>>()
                map[Controller::class.java] = object : d<Controller> {
                    override fun b(): Controller {
                        return Controller(context, titleBar)
                    }
                }
                map[Router::class.java] = object : d<Router> {
                    override fun b(): Router {
                        return Router(context, titleBar.context)
                    }
                }
                return map
            }

            override fun b(): MutableList<Class<out e<*>>> {
                val list = ArrayList<Class<out e<*>>>()
                list.add(HippyTextViewController::class.java)
                return list
            }
        })
        return list
    }

    override fun d(): com.tencent.mtt.hippy.bridge.b.b {
        return com.tencent.mtt.hippy.bridge.b.a(application, "base.android.jsbundle", true, "common")
    }

    override fun b(): com.tencent.mtt.hippy.e {
        val builder = com.tencent.mtt.hippy.e.a()
        builder.a(application)
        builder.a(YynHippyHttpAdapter())
        builder.a(YynHippyImageLoaderAdapter())
        builder.a(EngineMonitor())
        return builder.a()
    }

    class EngineMonitor : com.tencent.mtt.hippy.adapter.f.b {
        override fun b(): Boolean = false

        override fun a() {
        }

        override fun a(message: String?) {
            ErrorLogger.e(message)
        }

        override fun a(
            hippyRootView: j?,
            loadTime: Int,
            events: MutableList<com.tencent.mtt.hippy.adapter.f.c>?
        ) {
            events?.forEach {
                ErrorLogger.tag("hippy").i("load module = ${hippyRootView?.getName()}\n event = ${it.j}\n useTime = ${it.l - it.k} ")
            }
        }

        override fun a(code: Int, loadTime: Int, events: MutableList<com.tencent.mtt.hippy.adapter.f.c>?, throwable: Throwable?) {
            events?.forEach {
                ErrorLogger.tag("hippy").i("initEngine event = ${it.j}\n useTime = ${it.l - it.k} ")
            }
        }

    }
}
