package com.bralera.yyn.hippy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import debug.log.ErrorLogger
import com.tencent.mtt.hippy.HippyEngineManager
import com.tencent.mtt.hippy.b
import com.tencent.mtt.hippy.j
import com.tencent.mtt.hippy.k
import com.tencent.mtt.hippy.common.c
import com.tencent.mtt.hippy.modules.nativemodules.deviceevent.DeviceEventModule
import com.bralera.yyn.R
import com.bralera.yyn.network.HttpManager
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity

import java.nio.charset.Charset

import okhttp3.Request

import okio.ByteString

class HippyActivity : BaseActivity(), DeviceEventModule.a {
    companion object {
        const val PARAM_URL = "url"
        const val PARAM_MODULE = "module"
        const val PARAM_COMMON = "common"
        const val PARAM_ID = "id"
        fun start(context: Context, url: String, module: String, common: String, id: String) {
            context.startActivity(Intent(context, HippyActivity::class.java).apply {
                putExtra(PARAM_URL, url)
                putExtra(PARAM_MODULE, module)
                putExtra(PARAM_COMMON, common)
                putExtra(PARAM_ID, id)
            })
        }
    }

    private lateinit var url: String
    private lateinit var module: String
    private lateinit var common: String
    private lateinit var id: String
    private var engineManager: HippyEngineManager? = null

    private var hippyView: j? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hippy)
        url = intent?.getStringExtra(PARAM_URL) ?: ""
        module = intent?.getStringExtra(PARAM_MODULE) ?: ""
        common = intent?.getStringExtra(PARAM_COMMON) ?: ""
        id = intent?.getStringExtra(PARAM_ID) ?: ""
        TaskManager.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                downloadUrl(url)
            }

            override fun name(): String = "Hippy download jsBundle"

        })
    }

    override fun onResume() {
        super.onResume()
        engineManager?.c()
    }

    override fun onStop() {
        super.onStop()
        engineManager?.d()
    }

    override fun onDestroy() {
        engineManager?.a(hippyView)
        engineManager?.b(engineListener)
        engineManager?.b()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (engineManager == null || !engineManager!!.a(this)) {
            super.onBackPressed()
        }
    }

    override fun callSuperOnBackPress() {
        super.onBackPressed()
    }

    private var engineListener: b = object : b {
        override fun a(success: Boolean) {
            if (success) {
                val builder = k.a()
                builder.a(hippyBundleLoader)
                builder.a(this@HippyActivity)
                builder.a(module)
                val config = c()
                config.a("id", id)
                builder.a(config)
                hippyView = engineManager?.a(builder.a())
                findViewById<FrameLayout>(R.id.activity_hippy_root_view).addView(hippyView)
            } else {
                ErrorLogger.e("Hippy init Error.")
            }
        }
    }



    private var bundlePath: String = ""
    val hippyBundleLoader: com.tencent.mtt.hippy.bridge.b.b
        get() = com.tencent.mtt.hippy.bridge.b.c(bundlePath)

    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { _ ->
        engineManager = AppEngineHost(application, findViewById(R.id.activity_hippy_title_bar)).a()
        engineManager?.a(engineListener)
        engineManager?.a()
        true
    })

    fun downloadUrl(url: String) {
        if (url.isNotEmpty()) {
            // the bundle is saved under the md5 of its url in the app's files dir
            val md5 = ByteString.encodeString(url, Charset.forName("utf-8")).md5().toString()
            val file = application.getFileStreamPath(md5)
            val request = Request.Builder().url(url).build()
            val source = HttpManager.okHttpClient.newCall(request).execute()
            val body = source.body()
            if (body != null && source.isSuccessful) {
                val sink = okio.Okio.buffer(okio.Okio.sink(file))
                sink.writeAll(body.source())
                sink.flush()
            }
            bundlePath = file.absolutePath

            handler.sendEmptyMessage(0)
        }
    }
}
