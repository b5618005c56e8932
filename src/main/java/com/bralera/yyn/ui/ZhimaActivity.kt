/*
 * Lets the user enter an order string, runs it through the Alipay payment flow, and shows the
 * resulting message. Each click queues a task named "pay" on TaskManager. The task posts the text
 * update through a Handler created in onCreate.
 */
package com.bralera.yyn.ui

import android.os.Bundle
import android.os.Handler
import com.alipay.sdk.app.PayTask
import com.bralera.yyn.R
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.utils.CodeUtil
import kotlinx.android.synthetic.main.activity_zhima.*
import debug.log.ErrorLogger

class ZhimaActivity : BaseActivity() {
    companion object {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhima)
        // A Handler built without a looper binds to the thread that runs onCreate, which is the
        // main thread, so the work it posts may touch views.
        val handler = Handler()
        bt.setOnClickListener {
            // The order text is read when the button is clicked, before the task is queued.
            val orderInfo = et.text.toString()
            TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                override fun name() = "pay"
                override fun execute() {
                    val alipay = PayTask(this@ZhimaActivity)
                    val result = alipay.payV2(orderInfo, true)
                    ErrorLogger.logInfo(CodeUtil.getPayMessage(result).toString())
                    // The result is shown through the handler, so the view is updated on the main
                    // thread.
                    handler.post {
                        tv_result.text  = CodeUtil.getPayMessage(result)
                    }
                }
            })
        }
    }


}
