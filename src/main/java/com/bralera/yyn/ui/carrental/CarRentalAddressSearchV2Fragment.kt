/*
 * Turns the address selection fragment into a search screen inside the map activity. initData
 * reads the type and selected city from the arguments and sets isGet for pickup types. It then
 * shows the cancel text, sets the search hint and, once the field is laid out, focuses it and
 * raises the keyboard. Cancel hides the keyboard and calls the host's onSearchCancel. A chosen
 * site is passed to the host's onSearchSelect.
 */
package com.bralera.yyn.ui.carrental

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.utils.CodeUtil

/**
 * newInstance writes this key and initData reads it, so both must use the same string.
 */
private const val ARG_TYPE: String = "param_type"

class CarRentalAddressSearchV2Fragment : CarRentalAddressSelectV2Fragment() {
    var mType: String = ""

    /**
     * Null when the host is another activity; cancel and selection callbacks are then dropped
     * without error.
     */
    var mAddressActivity: CarRentalAddressMapV3Activity? = null

    companion object {
        fun newInstance(type: String, selectCity: CityV2) =
            CarRentalAddressSearchV2Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, type)
                    putParcelable("param_select_city", selectCity)
                }
            }
    }

    override fun initData() {
        isGet = false
        arguments?.let { bundle ->
            mType = bundle.getString(ARG_TYPE, "")
            // The combined "param_type_and" type counts as pickup along with "param_type_get";
            // "param_type_return" and unknown types leave isGet false.
            if (arrayListOf("param_type_and", "param_type_get").contains(mType)) {
                isGet = true
            }
            local = SiteV2("", "", "")
            if (bundle.containsKey("param_select_city")) {
                // The !! throws only if the key is present but holds null, and the cast throws if
                // the value is not a CityV2.
                selectCity = bundle.getParcelable<Parcelable>("param_select_city")!! as CityV2
            }
            mHandler.sendEmptyMessage(1)
        }
        mAddressActivity = mActivity as? CarRentalAddressMapV3Activity

        // initMyView calls requireView, so initData must run after the fragment's view exists or
        // it throws.
        initMyView()
    }

    override fun initListener() {
        super.initListener()
        val rootView = requireView()
        rootView.findViewById<TextView>(R.id.fragment_carrental_address_cancel_text_view).setOnClickListener {
            mAddressActivity?.let { activity ->
                CodeUtil.hideSoftInput(activity)
            }
            mAddressActivity?.onSearchCancel()
        }
    }

    fun initMyView() {
        val rootView = requireView()

        val cancelTextView = rootView.findViewById<TextView>(R.id.fragment_carrental_address_cancel_text_view)
        cancelTextView.visible()

        val cet = rootView.findViewById<EditText>(R.id.fragment_carrental_address_select_search_cet)
        // An unknown type gives an empty hint.
        cet.hint = when (mType) {
            "param_type_get" -> CodeUtil.getStringResource(R.string.carrental_pick_up_call_address_tip_v1)
            "param_type_return" -> CodeUtil.getStringResource(R.string.carrental_drop_off_call_address_tip_v2)
            "param_type_and" -> CodeUtil.getStringResource(R.string.carrental_call_address_tip_v2)
            else -> ""
        }
        // Posting waits until the field is attached and laid out, because asking for the keyboard
        // earlier can leave it hidden.
        cet.post {
            cet.requestFocus()
            val manager = cet.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(cet, 0)
        }
    }

    override fun returnSelect(site: SiteV2) {
        mAddressActivity?.onSearchSelect(site)
    }
}
