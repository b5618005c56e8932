/*
 * Logs each OkHttp exchange as one text record: the request line, headers and readable body, then
 * the timed call down the chain, then the response message, headers and body. The record is
 * written once under the yyn_network tag. Bodies are read from copies so that callers still get
 * them unread, and isPlaintext decides whether a body is printed or only its size.
 */
package com.bralera.yyn.network

import debug.log.ErrorLogger
import com.bralera.yyn.utils.CommonUtils
import java.io.EOFException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okio.Buffer
import okio.GzipSource

/**
 *<p>
 * 打印网络请求和响应日志的拦截器
 */
internal class HttpLogginInterceptor : Interceptor {

    /**
     * If proceed throws, the error is logged and rethrown, and the request part gathered so far is
     * never written.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        //log data
        val sb = StringBuilder()

        val request = chain.request()
        val requestBody = request.body()
        sb.append("---> ${request.method()} ${request.url()}")

        val connection = chain.connection()
        if (connection != null) {
            sb.append(connection.protocol())
        }

        sb.append("\n--->")
        sb.append(" Headers: ")
        val headers = request.headers()
        val headersSize = headers.size()
        for (i in 0 until headersSize) {
            val name = headers.name(i)
            val value = headers.value(i)
            sb.append("\n  $name : $value")
        }

        if (requestBody != null) {
            // Writing the body into a scratch Buffer lets it be read for logging apart from the
            // request that proceed receives.
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val contentType = requestBody.contentType()
            // A charset on the content type wins; without a content type or charset, UTF-8 is
            // used.
            val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            sb.append("\n---> Forms: ")
            if (isPlaintext(buffer)) {

                sb.append("\n${buffer.readString(charset)}")

                sb.append("\n---> END ${request.method()} (${requestBody.contentLength()}-byte body)}")
            } else {
                sb.append("\n---> END ${request.method()} (binary ${requestBody.contentLength()}-byte body omitted)}")
            }
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            ErrorLogger.e("chain # proceed throw IOException:\n${CommonUtils.stackTraceToString(e)}")
            throw e
        }

        // Only chain.proceed is timed, so the request logging above is not counted.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body()
        // OkHttp reports -1 when the length is not known, which prints unknown-length.
        val contentLength = if (responseBody != null && responseBody.contentLength() != -1L) {
            "${responseBody.contentLength()}-byte"
        } else {
            "unknown-length"
        }
        sb.append("\n\n<--- ${response.message()} ${response.request().url()} (${tookMs} ms, $contentLength body)")
        sb.append("\n<---")
        sb.append(" Headers: ")
        val responseHeaders = response.headers()
        val responseHeadersSize = responseHeaders.size()
        for (i in 0 until responseHeadersSize) {
            val name = responseHeaders.name(i)
            val value = responseHeaders.value(i)
            sb.append("\n  $name : $value")
        }

        // A response without a body and a body with an encoding other than gzip or identity end
        // with the same marker and no content.
        if (HttpHeaders.hasBody(response)) {
            val responseHeadersOf = response.headers()
            if (!bodyHasUnknownEncoding(responseHeadersOf)) {


                if (responseBody != null) {
                    val source = responseBody.source()
                    // Requesting Long.MAX_VALUE pulls the whole body into the source's own buffer,
                    // so that buffer is only read through clones and stays intact for the caller.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    var buffer = source.buffer()

                    var gzippedLength: Long = -1
                    // For gzip, a clone is decompressed into a new Buffer after the compressed
                    // size is noted; for example, 300 compressed bytes that expand to 1200 print
                    // as 1200-byte, 300 -gzipped-byte body.
                    if ("gzip".equals(response.header("Content-Encoding"), true)) {
                        gzippedLength = buffer.size()
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }

                    val contentType = responseBody.contentType()
                    val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

                    sb.append("\n<--- Body :")
                    if (isPlaintext(buffer)) {
                        sb.append("\n${buffer.clone().readString(charset)}")
                        if (gzippedLength != -1L) {
                            sb.append("\n<--- END HTTP (${buffer.size()}-byte, $gzippedLength -gzipped-byte body)")
                        } else {
                            sb.append("\n<--- END HTTP (${buffer.size()}-byte body)")
                        }
                    } else {
                        sb.append("\n<--- END HTTP (binary ${buffer.size()}-byte body omitted)")
                    }
                }
            } else {
                sb.append("\n<--- END HTTP (encode body omitted)")
            }
        } else {
            sb.append("\n<--- END HTTP (encode body omitted)")
        }

        ErrorLogger.tag("yyn_network").i(sb.toString())

        return response
    }


    // 根据前 16 个字符判断内容是否为可读文本
    private fun isPlaintext(buffer: Buffer): Boolean {

        // Up to 64 bytes are copied but at most 16 code points are checked, and an empty buffer
        // counts as text. A non-whitespace control character such as 0x00 means binary, while tab
        // or newline pass.
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size() < 64) buffer.size() else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }

    }

    /**
     * True only when Content-Encoding is present and is neither identity nor gzip, compared
     * case-insensitively; with no header the result is false.
     */
    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentEncoding = headers.get("Content-Encoding")
        return (contentEncoding != null
                && !contentEncoding.equals("identity", ignoreCase = true)
                && !contentEncoding.equals("gzip", ignoreCase = true))
    }
}
