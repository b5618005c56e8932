/*
 * Wraps an optional Retrofit response together with a Status tag. The constructor is private, so
 * instances come only from the companion factories, and each factory fixes both the status and
 * whether a response is carried.
 */
package com.bralera.yyn.network

import retrofit2.Response

@Suppress("unused")
class ApiResponse<out T : NetResponse> private constructor(
        val status: Status,
        val body: Response<@UnsafeVariance T>? = null) {

    companion object {
        fun <T : NetResponse> loading() = ApiResponse<T>(Status.LOADING)
        fun <T : NetResponse> noNetwork() = ApiResponse<T>(Status.NO_NETWORK)
        fun <T : NetResponse> success(response: Response<@UnsafeVariance T>) = ApiResponse(Status.SUCCESS, response)
        fun <T : NetResponse> error(response: Response<@UnsafeVariance T>?) = ApiResponse(Status.ERROR, response)
        fun <T : NetResponse> loginFailure(response: Response<@UnsafeVariance T>) = ApiResponse(Status.LOGIN_FAILURE, response)
    }

}
