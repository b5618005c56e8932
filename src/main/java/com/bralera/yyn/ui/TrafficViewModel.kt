/*
 * Loads a home sub-page for an id and publishes its loading and response states through result;
 * each request replaces the mediator's previous source, so only the newest call reaches observers.
 */
package com.bralera.yyn.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.feature.home.fragment.CurLocationScenic
import com.bralera.yyn.network.ApiClient
import com.bralera.yyn.network.ApiResponse
import com.bralera.yyn.network.model.HomeSubPageResp

class TrafficViewModel : ViewModel() {

    val result = MediatorLiveData<ApiResponse<HomeSubPageResp>>()
    private var source: LiveData<ApiResponse<HomeSubPageResp>>? = null
    fun request(id: String) {
        result.value = ApiResponse.loading<HomeSubPageResp>()
        // With no current home city, the request still goes out with an empty city id.
        val cityId = CurHomeShowCity.getCurHomeShowCity()?.id ?: ""
        val channelId = CurLocationScenic.getCurScenicId()
        val liveData = ApiClient.getService().getHomeSubPage(id, cityId, channelId)
        // Removing the old source keeps a slower earlier call from overwriting the newer call's
        // result.
        source?.let { result.removeSource(it) }
        source = liveData
        result.addSource(liveData, object : Observer<ApiResponse<HomeSubPageResp>> {
            override fun onChanged(response: ApiResponse<HomeSubPageResp>?) {
                dispatch(response)
            }

            fun dispatch(response: ApiResponse<HomeSubPageResp>?) {
                result.value = liveData.value
            }
        })
    }
}
