/*
 * Rewrites an OkHttp request to a different base URL chosen by its Domain-Name header, looked up
 * in a map filled through registerBaseUrl; both map accessors lock the same object monitor.
 */
package com.bralera.yyn.network

import android.text.TextUtils
import debug.log.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object DomainInterceptor : Interceptor {
    private val baseUrls = HashMap<String, String>()

    fun registerBaseUrl(domain: String, baseUrl: String) {
        synchronized(this) {
            // An empty domain or base URL is ignored, which leaves any earlier mapping in place.
            if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(baseUrl)) {
                baseUrls[domain] = baseUrl
            }
        }
    }

    @Synchronized
    fun getBaseUrl(domain: String): String? {
        return baseUrls[domain]
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = rewriteRequest(chain.request())
        return chain.proceed(request)
    }

    fun rewriteRequest(request: Request?): Request? {
        if (request == null) return request

        val builder = request.newBuilder()

        val oldUrl = request.url().toString()

        val domainNames = request.headers("Domain-Name")
        val size = domainNames?.size ?: 0
        // A request with no such header goes out as an unchanged copy; two or more of them abort
        // the call with IllegalArgumentException.
        if (size == 0) return builder.build()
        if (size > 1) throw IllegalArgumentException("Only one Domain-Name in the headers")

        val domainName = request.header("Domain-Name")

        if (!TextUtils.isEmpty(domainName)) {
            builder.removeHeader("Domain-Name")

            // The header is already stripped at this point, so an unregistered domain still sends
            // the request with its original URL, just without the header.
            val newBaseUrl = getBaseUrl(domainName!!) ?: return builder.build()
            val url = request.url()
            // Example: if the default base is X/api/ and the domain maps to Y/v2/, then X/api/user
            // becomes Y/v2/user.
            val oldBaseUrl = HttpManager.INSTANCE.retrofit.baseUrl().toString()
            // Swap the default base url for the one registered for this domain
            val newUrl = url.newBuilder(url.toString().replace(oldBaseUrl, newBaseUrl, false))?.build() ?: return builder.build()
            ErrorLogger.i("DomainInterceptor Old Url: [$oldUrl] New Url: [$newUrl]")
            builder.url(newUrl)
        }

        return builder.build()
    }
}
