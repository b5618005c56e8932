/*
 * Loads a home sub-page for a given id and sends every response through one MediatorLiveData, so
 * observers keep a single stream across repeated requests. Each request first emits a loading
 * state and then forwards whatever the network LiveData emits.
 */
package com.bralera.yyn.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity
import com.bralera.yyn.feature.home.fragment.CurLocationScenic
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.ApiResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.HomeSubPageResp

class TrafficViewV5Model : ViewModel() {


    val result = MediatorLiveData<ApiResponse<HomeSubPageResp>>();

    private var source: LiveData<ApiResponse<HomeSubPageResp>>? = null

    fun request(id: String) {
        result.value = ApiResponse.loading();

        // When there is no current city, an empty string is sent.
        val cityId: String = CurHomeShowCity.getCurHomeShowCity()?.id ?: ""
        val scenicId = CurLocationScenic.getCurScenicId()
        val searchCityId = HomeFragmentCacheModel.getLocationSelectCityId()
        val rs = ApiServices.getApiService().getHomeSubPage(id,
            cityId,
            scenicId,
            searchCityId)
        // Detaching the previous source stops an earlier, slower request from overwriting the
        // newer result.
        source?.let { result.removeSource(it) }
        source = rs
        result.addSource(rs) {
            result.value = rs.value
        }
    }

}
