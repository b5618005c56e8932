/*
 * Supplies Retrofit with a call adapter only for service methods declared to return LiveData of a
 * parameterized ApiResponse. It extracts the inner body type and hands it to ResourceCallAdapter.
 */
package com.bralera.yyn.network

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 处理Retrofit返回值为LiveData<ApiResponse<T>>的CallAdapter
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for other return types.
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(observableType) != ApiResponse::class.java) throw IllegalArgumentException("type must be a resource")
        if (observableType !is ParameterizedType) throw IllegalArgumentException("resource must be parameterized")
        val bodyType = getParameterUpperBound(0, observableType)
        return ResourceCallAdapter<Any>(bodyType, NetResponse::class.java)
    }
}
