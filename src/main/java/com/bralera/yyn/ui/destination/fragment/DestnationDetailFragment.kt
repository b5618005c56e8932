package com.bralera.yyn.ui.destination.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.fragment.DestCityDetailFragment
import com.bralera.yyn.feature.dest.fragment.DestScenicDetailFragment
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.ui.BaseActivity

/**
 * 目的地详情: the detail of one destination, a scenic spot (DestScenicDetailFragment) or a city
 * (DestCityDetailFragment), held as a child; changeDestination swaps it in place.
 */
class DestnationDetailFragment : BaseFragment<BaseActivity>() {

    companion object {
        private const val KEY_AUTO_PLAY = "key_extra_param_auto_play"
        private const val KEY_IS_SCENIC = "key_extra_is_scenic"
        private const val KEY_ID = "extra_key_city_or_scenic_id"
        private const val KEY_SOURCE = "key_extra_source"

        fun newInstance(autoPlay: Boolean, isScenic: Boolean, cityOrScenicId: String, source: String?): DestnationDetailFragment {
            val extra = Bundle()
            extra.putBoolean(KEY_AUTO_PLAY, autoPlay)
            extra.putBoolean(KEY_IS_SCENIC, isScenic)
            extra.putString(KEY_ID, cityOrScenicId)
            extra.putString(KEY_SOURCE, source)
            return DestnationDetailFragment().apply { arguments = extra }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_destnation_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the shown detail back by itself.
        if (savedInstanceState == null) {
            val args = arguments ?: return
            showDestination(args.getBoolean(KEY_IS_SCENIC), args.getString(KEY_ID) ?: "")
        }
    }

    /**
     * Shows another destination; the new one is kept in the arguments, so a recreated fragment
     * opens it again.
     */
    fun changeDestination(isScenic: Boolean, cityOrScenicId: String) {
        arguments?.putBoolean(KEY_IS_SCENIC, isScenic)
        arguments?.putString(KEY_ID, cityOrScenicId)
        if (isAdded) {
            showDestination(isScenic, cityOrScenicId)
        }
    }

    private fun showDestination(isScenic: Boolean, cityOrScenicId: String) {
        val source = arguments?.getString(KEY_SOURCE)
        val detail = if (isScenic) {
            DestScenicDetailFragment.newInstance(cityOrScenicId, source)
        } else {
            DestCityDetailFragment.newInstance(arguments?.getBoolean(KEY_AUTO_PLAY) ?: true, cityOrScenicId, source)
        }
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_destnation_detail_content, detail)
                .commitAllowingStateLoss()
    }
}
