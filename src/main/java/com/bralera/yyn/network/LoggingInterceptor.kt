/*
 * Logs each HTTP exchange as a single message tagged yyn_network: the request line, headers and
 * readable body, then the status, timing, response headers and readable body. The whole text is
 * collected in one StringBuilder and emitted only after the response arrives, so a failed call
 * logs just the exception. Bodies are read from copies, so the request and response still reach
 * the rest of the chain intact.
 */
package com.bralera.yyn.network

import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.HttpHeaders
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.util.concurrent.TimeUnit

class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val logInfo = StringBuilder()

        val request: Request = chain.request()

        val requestBody: RequestBody? = request.body()

        /**请求url**/
        logInfo.append("---> ${request.method()} ${request.url()}")
        // A connection is only available to network interceptors; for application interceptors
        // this is null and no protocol is appended.
        chain.connection()?.apply {
            logInfo.append(protocol())
        }

        /**请求头**/
        logInfo.append("\n---> Headers: ")
        val headers = request.headers()
        (0 until headers.size()).forEach { index ->
            logInfo.append("\n  ${headers.name(index)} : ${headers.value(index)}")
        }

        /**请求表单**/
        requestBody?.apply {
            // The body is written into a separate buffer so the log can read it without consuming
            // what is sent.
            val bufferRequest = Buffer()
            writeTo(bufferRequest)
            val mediaType = contentType()
            val charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            logInfo.append("\n---> Forms: ")
            if (isPlainText(bufferRequest)) {
                logInfo.append("\n${bufferRequest.readString(charset)}")
                logInfo.append("\n---> END ${request.method()} (${contentLength()}-byte body)}")
            } else {
                logInfo.append("\n---> END ${request.method()} (binary ${contentLength()}-byte body omitted)}")
            }
        }

        /*发起请求*/
        val startTime = System.nanoTime()
        // Any exception is logged with its stack trace and rethrown, so callers still see the
        // original failure.
        val response: Response = try {
            val proceed = chain.proceed(request)
            proceed
        } catch (e: Exception) {
            ErrorLogger.e("chain # proceed throw IOException:\n${CodeUtil.getStackTrace(e)}")
            throw e
        }

        val tookMs: Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)

        val responseBody: ResponseBody? = response.body()
        // A content length of -1 means the size is not known in advance, and it is shown as
        // unknown-length.
        val contentLengthS = if (responseBody == null || responseBody.contentLength() == -1L) "unknown-length" else "${responseBody.contentLength()}-byte"

        /*返回*/
        logInfo.append("\n\n<--- ${response.code()} ${response.request().url()} ($tookMs ms, $contentLengthS body)")

        /*返回Headers*/
        logInfo.append("\n<--- Headers: ")
        val responseHeaders = response.headers()
        (0 until responseHeaders.size()).forEach { index ->
            logInfo.append("\n  ${responseHeaders.name(index)} : ${responseHeaders.value(index)}")
        }

        if (!HttpHeaders.hasBody(response)) {
            logInfo.append("\n<--- END HTTP (encode body omitted)")
        } else {
            // gzip and identity are not treated as encoded; gzip bodies are decompressed below,
            // and any other encoding is skipped.
            if (isEncoded(response.headers())) {
                logInfo.append("\n<--- END HTTP (encode body omitted)")
            } else {
                /*返回body*/
                responseBody?.apply {
                    val source = source()
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    // Reading through the source's own buffer, and cloning it before readString,
                    // leaves the bytes in place for the downstream consumer.
                    var buffer = source.buffer()

                    var gzippedLength = -1L
                    if ("gzip".equals(response.header("Content-Encoding"), true)) {
                        // gzippedLength keeps the compressed size, and the clone is inflated into
                        // a fresh buffer so the original stays compressed.
                        gzippedLength = buffer.size()
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }
                    val mediaType = contentType()
                    val charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    logInfo.append("\n<--- Body :")
                    if (isPlainText(buffer)) {
                        logInfo.append("\n${buffer.clone().readString(charset)}")
                        if (gzippedLength != -1L) {
                            logInfo.append("\n<--- END HTTP (" + buffer.size() + "-byte, " + gzippedLength + " -gzipped-byte body)")
                        } else {
                            logInfo.append("\n<--- END HTTP (" + buffer.size() + "-byte body)")
                        }
                    } else {
                        logInfo.append("\n<--- END HTTP (binary ${buffer.size()}-byte body omitted)")
                    }
                }
            }
        }

        ErrorLogger.tag("yyn_network").i(logInfo.toString())

        return response
    }

    /**
     * Decides from a sample whether bytes look like text: up to 64 bytes are copied and at most 16
     * UTF-8 code points are checked, so a 1000-byte JSON body is judged by its first 16
     * characters. A control character that is not whitespace marks the sample as binary.
     */
    private fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount: Long = if (buffer.size() < 64) buffer.size() else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint: Int = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }

    }

    private fun isEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity", true) && !contentEncoding.equals("gzip", true)
    }
}
