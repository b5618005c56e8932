package com.bralera.yyn.ai

import com.bralera.yyn.manager.NetworkStateManager
import com.bralera.yyn.manager.ServerUrlManager
import com.bralera.yyn.network.HttpManager
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Sends a camera picture to the image recognition service (the "shihua" URL of the remote start
 * config) and reports the page that describes the recognised plant. The request runs on a
 * TaskManager thread; the callback is called on that thread.
 */
class FlowerRecognitionHelper {

    interface IFlowerRecognitionCallback {
        fun onSuccess(url: String)

        /** errorCode -1: no network. */
        fun onFail(errorCode: Int, msg: String)
    }

    fun recognize(imageData: ByteArray, callback: IFlowerRecognitionCallback) {
        if (!NetworkStateManager.isConnected()) {
            callback.onFail(ERROR_NO_NETWORK, "no network")
            return
        }
        TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
            override fun execute() {
                query(imageData, callback)
            }

            override fun name(): String = "FlowerRecognitionTask"
        })
    }

    /**
     * Posts the JPEG as the multipart field "image"; the answer is the backend's envelope, "ret" 0
     * on success, whose "data" holds the "url" of the result page.
     */
    private fun query(imageData: ByteArray, callback: IFlowerRecognitionCallback) {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", "flower.jpg", RequestBody.create(MediaType.parse("image/jpeg"), imageData))
            .build()
        val request = Request.Builder().url(ServerUrlManager.getShihuaUrl()).post(body).build()
        try {
            HttpManager.INSTANCE.okHttpClient.newCall(request).execute().use { response ->
                val text = response.body()?.string() ?: ""
                if (!response.isSuccessful) {
                    callback.onFail(response.code(), text)
                    return
                }
                val json = JSONObject(text)
                val ret = json.optInt("ret", -2)
                val url = json.optJSONObject("data")?.optString("url", "") ?: ""
                if (ret == 0 && url.isNotEmpty()) {
                    callback.onSuccess(url)
                } else {
                    callback.onFail(ret, json.optString("msg", ""))
                }
            }
        } catch (e: java.io.IOException) {
            callback.onFail(ERROR_NO_NETWORK, e.toString())
        } catch (e: org.json.JSONException) {
            callback.onFail(ERROR_BAD_ANSWER, e.toString())
        }
    }

    companion object {
        private const val ERROR_NO_NETWORK = -1
        private const val ERROR_BAD_ANSWER = -3
    }
}
