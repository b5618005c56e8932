/*
 * Shows a remote Hippy JS bundle in a full screen. onCreate reads the url, module, common and id
 * extras and queues a background task that downloads the bundle into the app's files directory.
 * That task then posts a message to a main-thread Handler, which builds the engine through
 * AppEngineHost and starts it. When the engine reports success, the listener loads the named
 * module from the downloaded file, passes id as a JS parameter and adds the root view to the
 * layout. Lifecycle and back-press events reach the engine once it exists.
 */
package com.bralera.yyn.hippy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import debug.log.ErrorLogger
import com.tencent.mtt.hippy.HippyEngineListener
import com.tencent.mtt.hippy.HippyEngineManager
import com.tencent.mtt.hippy.HippyRootView
import com.tencent.mtt.hippy.ModuleLoadParams
import com.tencent.mtt.hippy.bridge.bundleloader.HippyBundleLoader
import com.tencent.mtt.hippy.bridge.bundleloader.HippyFileBundleLoader
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.nativemodules.deviceevent.DeviceEventModule
import com.bralera.yyn.R
import com.bralera.yyn.network.HttpManager
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity

import java.nio.charset.Charset

import okhttp3.Request

import okio.ByteString

class HippyActivity : BaseActivity(), DeviceEventModule.InvokeDefaultBackPress {
    companion object {
        const val PARAM_URL = "url"
        const val PARAM_MODULE = "module"
        const val PARAM_COMMON = "common"
        const val PARAM_ID = "id"
        /**
         * A null module, common or id is stored as a null extra and becomes an empty string when
         * onCreate reads it back.
         */
        fun start(context: Context, url: String, module: String?, common: String?, id: String?) {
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
    /**
     * Stays null until the download finishes and the handler creates the engine, so each use below
     * is null-safe.
     */
    private var engineManager: HippyEngineManager? = null
    private var destroyed = false

    private var hippyView: HippyRootView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hippy)
        url = intent?.getStringExtra(PARAM_URL) ?: ""
        module = intent?.getStringExtra(PARAM_MODULE) ?: ""
        common = intent?.getStringExtra(PARAM_COMMON) ?: ""
        id = intent?.getStringExtra(PARAM_ID) ?: ""
        // downloadUrl makes a blocking network call, so it runs on a TaskManager task. With an
        // empty url it does nothing and no engine is ever created.
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                downloadUrl(url)
            }

            override fun name(): String = "Hippy download jsBundle"

        })
    }

    override fun onResume() {
        super.onResume()
        engineManager?.onEngineResume()
    }

    override fun onStop() {
        super.onStop()
        engineManager?.onEnginePause()
    }

    override fun onDestroy() {
        destroyed = true
        // Setting destroyed and clearing pending messages keeps a download that ends after this
        // point from creating an engine.
        handler.removeCallbacksAndMessages(null)
        engineManager?.destroyModule(hippyView)
        engineManager?.removeEngineEventListener(engineListener)
        engineManager?.destroyEngine()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The engine gets the first chance at the back press, and default handling runs only when
        // there is no engine or it returns false.
        if (engineManager == null || !engineManager!!.onBackPressed(this)) {
            super.onBackPressed()
        }
    }

    /**
     * Runs the default back handling directly, skipping the engine check in onBackPressed.
     */
    override fun callSuperOnBackPress() {
        super.onBackPressed()
    }

    private var engineListener: HippyEngineListener = object : HippyEngineListener {
        override fun onInitialized(success: Boolean) {
            // bundlePath already holds the file path here, because downloadUrl sets it before
            // posting the message that starts the engine.
            if (success) {
                val builder = ModuleLoadParams.Builder()
                builder.setBundleLoader(hippyBundleLoader)
                builder.setContext(this@HippyActivity)
                builder.setComponentName(module)
                val config = HippyMap()
                config.pushString("id", id)
                builder.setJsParams(config)
                // hippyView is kept so onDestroy can pass it to destroyModule.
                hippyView = engineManager?.loadModule(builder.build())
                findViewById<FrameLayout>(R.id.activity_hippy_root_view).addView(hippyView)
            } else {
                ErrorLogger.e("Hippy init Error.")
            }
        }
    }



    private var bundlePath: String = ""
    /**
     * A new loader is built on each read, so it always uses the current bundlePath.
     */
    val hippyBundleLoader: HippyBundleLoader
        get() = HippyFileBundleLoader(bundlePath)

    /**
     * Runs on the main looper whichever thread sent the message; the message content is ignored.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { _ ->
        if (destroyed) return@Callback true
        engineManager = AppEngineHost(application, findViewById(R.id.activity_hippy_title_bar)).createHippyEngineManager()
        engineManager?.addEngineEventListener(engineListener)
        engineManager?.initEngine()
        true
    })

    fun downloadUrl(url: String) {
        if (url.isNotEmpty()) {
            // the bundle is saved under the md5 of its url in the app's files dir
            val md5 = ByteString.encodeString(url, Charset.forName("utf-8")).md5().hex()
            // The same url always maps to the same file, so a new download overwrites an earlier
            // copy.
            val file = application.getFileStreamPath(md5)
            val request = Request.Builder().url(url).build()
            // execute() blocks the worker thread. An IOException here leaves downloadUrl before
            // the message is sent, so the engine never starts.
            val source = HttpManager.INSTANCE.okHttpClient.newCall(request).execute()
            source.use {
                val body = source.body()
                // On a failed status or missing body nothing is written, but bundlePath is still
                // set and the engine still starts with the file as it stands.
                if (body != null && source.isSuccessful) {
                    val sink = okio.Okio.buffer(okio.Okio.sink(file))
                    sink.use {
                        sink.writeAll(body.source())
                        sink.flush()
                    }
                }
            }
            bundlePath = file.absolutePath

            // The empty message only hands control to the main thread, since bundlePath was
            // already set above.
            handler.sendEmptyMessage(0)
        }
    }
}
