/*
 * A fragment with no view that asks the user to confirm closing an ad, calls the
 * close-advertisement API and posts an AdCloseResultEvent with result code 0, which banners such
 * as AdBottomFragment listen for. Helpers are found or added under one fixed tag in a
 * FragmentManager, so repeated calls for the same parent reuse one instance. In the network
 * callback it posts the event and removes itself. When a successful response carries a shut
 * timestamp, it is saved in shared preferences, keyed by ad type.
 */
package com.bralera.yyn.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.R
import com.bralera.yyn.event.AdCloseResultEvent
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.AdCloseResponse
import com.bralera.yyn.ui.view.ConfirmDialog2
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * 无界面的辅助Fragment，处理广告关闭确认并发出关闭结果事件
 */
class AdFragmentHelper : Fragment() {

    /**
     * Holds a value only between onAttach and onDetach; removeFragment checks it so that it does
     * nothing while detached.
     */
    private var context: Context? = null

    /**
     * A null ad type is posted as an empty string, so it can match a banner whose type argument
     * was missing.
     */
    private fun sendResultEvent(adType: String?, productId: Int) {
        EventBus.getDefault().post(AdCloseResultEvent(0, adType
                ?: "", productId))
    }

    @SuppressLint("CommitTransaction")
    private fun removeFragment() {
        context?.let {
            fragmentManager?.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is retained across configuration changes, so a pending API callback still
        // refers to the live helper.
        retainInstance = true
    }

    override fun onDetach() {
        super.onDetach()
        context = null
    }

    fun showCloseDialog(adType: String?, productId: Int) {
        // The dialog goes into this helper's child fragment manager; only the confirm button
        // starts the API call.
        val dialog = ConfirmDialog2.newInstance("小云提示", getString(R.string.ad_close_ad_tips), getString(R.string.confirm))
        dialog.setConfirmCallback(View.OnClickListener {
            ApiServices.getApiService().closeAdvertisement(adType ?: "").enqueue(object : NetCallback<AdCloseResponse>() {
                override fun onBeforeCallback() {
                    // The result event goes out and the helper is removed in this hook, in
                    // addition to the success path.
                    sendResultEvent(adType, productId)
                    removeFragment()
                }

                override fun onSuccessCallback(call: Call<AdCloseResponse>, response: Response<AdCloseResponse>) {
                    // Anything is stored only when the body, its data and shut_timestamp are all
                    // present.
                    response.body()?.data?.let {
                        it.shut_timestamp?.let { it1 -> saveShutDown(adType!!, it1) }
                    }
                }
            })
        })
        dialog.show(childFragmentManager, "")
    }

    companion object {

        private const val SP_COMMON_SYSTEM = "sp_common_system"
        private const val KEY_AD_SHUT_DOWN_P = "key_ad_shut_down_"

        /**
         * The class's canonical name is the tag that findOrCreate looks up.
         */
        private val TAG = AdFragmentHelper::class.java.canonicalName

        private fun findOrCreate(fm: FragmentManager): AdFragmentHelper {
            val fragment = fm.findFragmentByTag(TAG)
            // Reuses the tagged helper if there is one. Otherwise it adds a new one and runs the
            // pending transactions, so an immediate second call finds it instead of adding a
            // duplicate.
            return (fragment as? AdFragmentHelper) ?: AdFragmentHelper().also {
                fm.beginTransaction().add(it, TAG).commit()
                fm.executePendingTransactions()
            }
        }

        fun <T : Fragment> getForFragment(parent: T): AdFragmentHelper {
            return findOrCreate(parent.childFragmentManager)
        }

        fun <T : FragmentActivity> getForActivity(parent: T): AdFragmentHelper {
            return findOrCreate(parent.supportFragmentManager)
        }

        /**
         * 获取某个广告位的关闭时间
         */
        fun getSavedShutDown(spKey: String): String {
            // Returns an empty string when nothing is stored under spKey.
            return PrefsUtil.getString(SP_COMMON_SYSTEM, spKey, "")
        }

        /**
         * 保存某个广告位的关闭时间
         */
        fun saveShutDown(spKey: String, params: String) {
            // For example, ad type "hotel" is stored as "key_ad_shut_down_hotel" in the
            // "sp_common_system" preferences.
            PrefsUtil.putString(SP_COMMON_SYSTEM, KEY_AD_SHUT_DOWN_P + spKey, params)
        }
    }

}
