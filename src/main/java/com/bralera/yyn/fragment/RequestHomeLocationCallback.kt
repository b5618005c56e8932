/*
 * Reacts to the home location lookup by deciding whether the shown city and scenic spot should
 * change. Failure logs the error and restarts retryHomeLocation; a disabled activity or missing
 * data cancels it. A new scenic id that is neither shown nor refused schedules the scenic-entry
 * display. A lost scenic in the same city drops it and reloads, and a different city leads to a
 * dialog or a silent switch. The retry is also cancelled when nothing differs.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.feature.home.fragment.CurLocationScenic
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.ResponseUtils
import com.bralera.yyn.network.model.HomeLocationInfo
import debug.log.ErrorLogger
import retrofit2.Call
import retrofit2.Response

class RequestHomeLocationCallback(private val fragment: MainHomeFragmentNew) : CustomCallback<HomeLocationInfo>() {
    override fun onFailureCallback(call: Call<HomeLocationInfo>, response: Response<HomeLocationInfo>?) {
        super.onFailureCallback(call, response)

        ErrorLogger.log(ResponseUtils.getErrorMessage(response))

        // The retry restarts even when the activity is not enabled.
        fragment.retryHomeLocation.start()
    }

    override fun onSuccessCallback(call: Call<HomeLocationInfo>, response: Response<HomeLocationInfo>) {
        super.onSuccessCallback(call, response)

        if (!fragment.isActivityEnable) {
            fragment.retryHomeLocation.cancel()

            return
        }

        val innerData = response.body()?.data

        if (innerData == null) {
            fragment.retryHomeLocation.cancel()

            return
        }

        val scenicId = innerData.scenic_id
        val scenicName = innerData.scenic_name
        val cityId = innerData.city_id

        // Scenic info is stored before any comparison, including when the id is empty.
        CurLocationScenic.initInfo(scenicId, scenicName)

        if (scenicId.isNotEmpty() && scenicId != fragment.mShowScenicId && scenicId != fragment.mRefusedScenicId) {
            val city = CityManager.findCityById(cityId)

            if (city != null) {
                fragment.delayOnce(fragment.dialogHandler) {
                    ScenicEnterRunnable(fragment, city, scenicName, scenicId).run()
                }
            }

            // This return and the one after the city branch leave retryHomeLocation running.
            return
        }

        if (scenicId.isEmpty() && fragment.mShowScenicId.isNotEmpty() && cityId == fragment.mShowCity.id) {
            fragment.mRefusedScenicId = ""

            fragment.changeCityAndScenic(fragment.mShowCity, "", false, false)
            fragment.requestFirstPage(true, false)

            return
        }

        if (cityId != fragment.mShowCity.id) {
            val city = CityManager.findCityById(cityId)

            if (city != null) {
                // A dialog appears when either city is in YN; only when both are outside it does
                // the city switch without asking.
                if (fragment.isCityInYN(city)) {
                    fragment.delayOnce(fragment.dialogHandler) {
                        fragment.showCityChangeDialog(city, true)
                    }
                } else if (fragment.isCityInYN(fragment.mShowCity)) {
                    fragment.delayOnce(fragment.dialogHandler) {
                        fragment.showCityChangeDialog(city, false)
                    }
                } else {
                    fragment.changeCityAndScenic(city, "", false, false)
                }
            }

            return
        }

        fragment.retryHomeLocation.cancel()
    }
}
