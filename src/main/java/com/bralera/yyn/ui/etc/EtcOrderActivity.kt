/*
 * Shows three order pages as swipeable tabs and lets the user jump to their cards from a header
 * button. initView builds a pager adapter that holds the three fragments and their titles, binds
 * it to the sliding tab strip, and selects the first page. Tapping the more button fetches the
 * card list with request code 1. fetchHandle then shows a no-data tip, opens the detail screen for
 * a single card, or opens the list screen for several cards.
 */
package com.bralera.yyn.ui.etc

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.NetworkTempleteMvvmActivity
import com.bralera.yyn.ui.etc.fragment.EtcOrderFragment
import com.bralera.yyn.ui.etc.fragment.EtcRechargeOrderFragment
import com.bralera.yyn.ui.etc.model.EtcUserCardResponse
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.activity_etc_order.*
import retrofit2.Response

class EtcOrderActivity : NetworkTempleteMvvmActivity() {

    private var mTravelAdapter: TravelAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_etc_order
    }

    override fun retriveIntent() {

    }

    override fun initView() {
        setTitleBoldStyle(activity_etc_order_title_bar)
        val fragmentManager = supportFragmentManager
        mTravelAdapter = TravelAdapter(fragmentManager)
        activity_etc_order_viewPager?.adapter = mTravelAdapter
        // With only three pages, a limit of 3 keeps every page within range of any selected tab,
        // so switching tabs does not destroy and recreate the fragments.
        activity_etc_order_viewPager?.offscreenPageLimit = 3
        activity_etc_order_slidingTabLayout?.setDistributeEvenly(true)
        activity_etc_order_slidingTabLayout?.setSelectedIndicatorColors(ContextCompat.getColor(activity, R.color.common_app_main_color))
        activity_etc_order_slidingTabLayout?.setIndicatorWidth(DisplayUtil.dpToPixels(this, 20f))
        activity_etc_order_slidingTabLayout?.setIndicatorCornerRadius(DisplayUtil.dpToPixelsFloat(1.5f))
        // Each tab is inflated from this layout, and its title text is set on the view with the
        // given id.
        activity_etc_order_slidingTabLayout?.setTabViewIds(R.layout.view_order_sliding_trip_etc, R.id.view_order_sliding_trip_etc_txt)
        activity_etc_order_slidingTabLayout?.setViewPager(activity_etc_order_viewPager)
        // Posted, so the first tab is selected without animation after the pager and the tab strip
        // have been bound.
        activity_etc_order_viewPager?.post {
            activity_etc_order_viewPager?.setCurrentItem(0, false)
        }
    }

    override fun initListener() {
        activity_etc_order_title_bar.setBackClickListener(this)
        activity_etc_order_fl_more.setOnClickListener {
            // Request code 1 must match the branch handled in fetchHandle.
            fetch(1, ApiServices.getTripApi().etcGetCardList())
        }
    }

    override fun requestData(refresh: Boolean) {

    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {

    }

    override fun fetchHandle(requestCode: Int, response: Response<*>) {
        // The base handling runs before the result is used here.
        super.fetchHandle(requestCode, response)
        when (requestCode) {
            1 -> {
                // The safe cast gives null data when the body is missing or is of another type.
                val list = (response.body() as? EtcUserCardResponse)?.data
                if (ListUtils.isEmpty(list)) {
                    TipsToast.show(R.string.no_data)
                } else {
                    // A single card opens its details directly; several open the card list
                    val size = list!!.size
                    if (size == 1) {
                        val data = list.first()
                        EtcFlowingWaterDetailActivity.startIntent(this, data)
                    } else {
                        EtcUserCardListActivity.startIntent(this, list)

                    }
                }
            }
            else -> {
            }
        }
    }

    fun getAppBarLayout(): AppBarLayout {
        return my_bar
    }

    /**
     * Creates all three fragments up front, and the array index is the tab position.
     */
    private class TravelAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        private val mOrderFragments = arrayOfNulls<Fragment>(pageSize)
        private val mTitles = arrayOfNulls<String>(pageSize)

        init {
            // Pages 0 and 2 use the same fragment class and differ only in the number passed to
            // newInstance, while page 1 is the recharge list.
            mOrderFragments[0] = EtcOrderFragment.newInstance(0)
            mOrderFragments[1] = EtcRechargeOrderFragment.newInstance(1)
            mOrderFragments[2] = EtcOrderFragment.newInstance(2)

            mTitles[0] = CodeUtil.getStringResource(R.string.pay_the_bill)
            mTitles[1] = CodeUtil.getStringResource(R.string.recharge_flow)
            mTitles[2] = CodeUtil.getStringResource(R.string.refund_form)

        }

        /**
         * Returns the prebuilt instance instead of making a new one, and an unfilled slot throws.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = mOrderFragments[position]
            if (fragment != null) {
                return fragment
            }
            throw NullPointerException()
        }

        override fun getCount(): Int {
            return pageSize
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        companion object {
            /**
             * Sizes both arrays and the page count, so a new page also needs its fragment and
             * title set in init.
             */
            private const val pageSize = 3
        }
    }

    companion object {

        /**
         * Starts the screen without extras, which matches the empty retriveIntent.
         */
        fun startIntent(context: Context) {
            val intent = Intent(context, EtcOrderActivity::class.java)
            context.startActivity(intent)
        }
    }


}
