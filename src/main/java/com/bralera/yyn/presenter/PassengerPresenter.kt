/*
 * Fetches passengers into PassengerManager's shared cache and searches that cache.
 * requestPassengerList sends the paged request with arguments 1 and 50, and PassengerListCallback
 * replaces the cache and calls success only when the returned list is non-empty. firstPassenger
 * then reads whatever the cache holds.
 */
package com.bralera.yyn.presenter

import android.text.TextUtils
import com.bralera.yyn.manager.PassengerManager
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.network.model.PassengerList
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.PassengerUtil
import retrofit2.Call
import retrofit2.Response

class PassengerPresenter {
    fun hasPassengerList(): Boolean {
        return ListUtils.size(PassengerManager.INSTANCE.cache) > 0
    }

    fun requestPassengerList(success: () -> Unit) {
        CodeUtil.enqueueCall(ApiServices.getApiService().getPassengerListPaged(1, 50), PassengerListCallback(success))
    }

    /**
     * Each flag set to true adds a test, and a false flag skips that test. The defaults require
     * the user's own passenger with a non-empty name and mobile. Returns the first match in cache
     * order, or null when the cache is null or nothing matches.
     */
    fun firstPassenger(isMe: Boolean = true, validName: Boolean = true, validPhone: Boolean = true, validIdCard: Boolean = false): Passenger? {
        PassengerManager.INSTANCE.cache?.let { list ->
            for (passenger in list) {
                val me = if (isMe) passenger.isMe else true
                val name = if (validName) !TextUtils.isEmpty(passenger.name) else true
                val phone = if (validPhone) !TextUtils.isEmpty(passenger.mobile) else true
                val idCard = if (validIdCard) {
                    val idType = PassengerUtil.findIdentityOfType(passenger.identity, "ID")
                    // Assigned for every passenger checked, including ones that fail the other
                    // tests.
                    passenger.currentIdentity = idType
                    idType != null && idType.isValid
                } else true
                if (me && name && phone && idCard) {
                    return passenger
                }
            }
        }
        return null
    }

    class PassengerListCallback(private val success: () -> Unit) : NetCallback<PassengerList>() {
        override fun onSuccessCallback(call: Call<PassengerList>, response: Response<PassengerList>) {
            // A null or empty list leaves the cache untouched and never calls success.
            response.body()!!.data.list?.let {
                if (it.size > 0) {
                    PassengerManager.INSTANCE.refreshCache(it)
                    success.invoke()
                }
            }
        }
    }
}
