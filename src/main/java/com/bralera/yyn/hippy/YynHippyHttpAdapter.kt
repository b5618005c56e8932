/*
 * Connects Hippy's HTTP adapter interface to the app's shared OkHttp client. sendRequest copies
 * the method, body, URL and headers of a HippyHttpRequest into an OkHttp Request and enqueues it
 * asynchronously. It reports the outcome through the optional HttpTaskCallback: a response becomes
 * a HippyHttpResponse with status, body streams, headers and message, and a transport failure
 * becomes onTaskFailed. destroyIfNeed has no state to release.
 */
package com.bralera.yyn.hippy

import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter
import com.tencent.mtt.hippy.adapter.http.HippyHttpRequest
import com.tencent.mtt.hippy.adapter.http.HippyHttpResponse
import com.bralera.yyn.network.HttpManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class YynHippyHttpAdapter : HippyHttpAdapter {
    override fun destroyIfNeed() {
    }

    override fun sendRequest(
        hippyHttpRequest: HippyHttpRequest?,
        httpTaskCallback: HippyHttpAdapter.HttpTaskCallback?
    ) {
        // A null request returns at once, so the callback hears neither success nor failure.
        if (hippyHttpRequest == null) {
            return
        }
        val requestBuilder = Request.Builder()

        val url = hippyHttpRequest.getMethod()
        val body = hippyHttpRequest.getBody()
        // A non-empty body goes out as UTF-8 plain text and an empty one as null; OkHttp's
        // method() throws from here if that does not suit the method, such as null for POST or a
        // body for GET.
        requestBuilder.method(
            url,
            if (body.isNotEmpty()) RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), hippyHttpRequest.getBody()) else null
        )

        val chainTag = hippyHttpRequest.getUrl()
        requestBuilder.url(chainTag)
        // Tagging the call with its URL lets code that holds the client pick this call out by URL.
        requestBuilder.tag(chainTag)

        val headers = hippyHttpRequest.getHeaders()
        headers.forEach {
            val key = it.key
            val value = it.value
            // List values are sent as one comma-separated header
            val headerValue = when (value) {
                is String -> value
                is List<*> -> value.joinToString(",")
                else -> ""
            }
            // A List such as ["a","b"] becomes "a,b"; other value types and empty results are
            // skipped, so no blank header is sent, and addHeader keeps any earlier header of the
            // same name.
            if (headerValue.isNotEmpty()) {
                requestBuilder.addHeader(key, headerValue)
            }
        }

        val request = requestBuilder.build()
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the calling thread.
        HttpManager.INSTANCE.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                httpTaskCallback?.apply {
                    onTaskFailed(hippyHttpRequest, RuntimeException("onTaskFailed"))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                httpTaskCallback?.apply {
                    val responseWrapper = HippyHttpResponse()
                    responseWrapper.setStatusCode(response.code())
                    val charset = response.body()?.byteStream()
                    responseWrapper.setErrorStream(charset)
                    val responseText = if (response.body() != null) response.body()?.byteStream() else null
                    responseWrapper.setInputStream(responseText)

                    // toMultimap keeps repeated response headers as a list under one name.
                    val headersMap = response.headers().toMultimap()
                    responseWrapper.setRspHeaderMap(headersMap)

                    val responseCode = response.message()
                    responseWrapper.setResponseMessage(responseCode)
                    onTaskSuccess(hippyHttpRequest, responseWrapper)
                }
            }
        })
    }
}
