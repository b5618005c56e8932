/*
 * Shows a destination picker made of a title bar with a search entry, a tab strip and a pager
 * whose pages live in two lists shared with the pager adapter. initView builds the views and the
 * adapter. requestData asks the API for the destination index, and when the response body is a
 * DestinationRecommendResponse, setupView appends the nationwide tab and chooses the starting
 * page. Each page selection is saved to AppConfigStore so it can be restored on the next load.
 * initView must run before setupView, because the adapter is created there.
 */
package com.bralera.yyn.ui.destination.fragment

import com.bralera.yyn.network.ApiServices
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bralera.yyn.R
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.fragment.BaseFragment
import com.bralera.yyn.fragment.NetworkTempleteFragment
import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.model.DestinationRecommendResponse
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.fragment_destnation_select.*
import retrofit2.Response

class DestnationSelectFragment : NetworkTempleteFragment<BaseActivity>() {
	/**
	 * 是否响应返回键事件
	 */
	private var supportCanBack: Boolean = true
	/**
	 * Stays null until initView, so the notify call in setupAllView does nothing if the data
	 * arrives earlier.
	 */
	private var mPagerAdapter: DestnationSelectAdapter? = null
	/**
	 * The adapter keeps these same list objects, so pages appended here become visible after
	 * notifyDataSetChanged.
	 */
	private val mFragments = ArrayList<BaseFragment<BaseActivity>>(0)
	private val mTitles = ArrayList<String>(0)

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun retriveIntent() {
		arguments?.let {
			// With no arguments the flag keeps its default of true.
			supportCanBack = it.getBoolean("key_extra_param_can_back")
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_destnation_select
	}

	override fun onBackPressed(): Boolean {
		try {
			mActivity.finish()
		} catch (e: Exception) {
		}
		// Reports the back press as handled even if finish throws.
		return true
	}

	override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
		val body = response.body()
		// A body of any other type, or a null body, adds no tabs.
		val bean = body as? DestinationRecommendResponse

		bean?.let {
			setupAllView()
		}
	}

	/**
	 * 设置全国tab
	 */
	private fun setupAllView() {
		mFragments.add(DestnationSelectAllFragment.create())
		mTitles.add(resources.getString(R.string.order_travel_all))
		mPagerAdapter?.notifyDataSetChanged()

		// The tab strip is bound after the adapter has been notified, so it builds one tab per
		// title already in the list.
		destination_select_tab_layout.setViewPager(destination_select_viewpager)

		val city = CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode)
		val isHotCity = city != null && CityManager.isHotCity(city.adcode)
		val tempLastIndex = AppConfigStore.getDestTabbarLastIndex()
		// The starting page is taken from the saved index. If the city is hot and nothing is saved
		// (-1), it falls back to the last tab, so with one tab -1 becomes 0. If the city is not
		// hot and 3 is saved, the page is 3. If neither applies, the page is 0.
		var defaultIndex = if (isHotCity || tempLastIndex != -1) tempLastIndex else 0
		if (isHotCity && defaultIndex == -1) {
			defaultIndex = mFragments.size - 1
		}
		destination_select_viewpager.setCurrentItem(defaultIndex)
	}

	override fun initView() {
		mLoadingView = fragment_destination_select_loading_view

		destination_select_title_bar.setBackButtonVisible(supportCanBack)
		destination_select_title_bar.setOnBackClickListener {
			onBackPressed()
		}
		destination_select_tab_layout.setDistributeEvenly(false)
		destination_select_tab_layout.setIndicatorWidth(DisplayUtil.dpToPixels(context, 20f))
		destination_select_tab_layout.setSelectedIndicatorColors(ContextCompat.getColor(context!!, R.color.common_app_main_color))
		destination_select_tab_layout.setTabViewIds(R.layout.view_common_sliding_trip, R.id.view_order_sliding_trip_txt)

		destination_select_viewpager.setSupportScroll(false)
		mPagerAdapter = DestnationSelectAdapter(childFragmentManager, mFragments, mTitles)
		destination_select_viewpager.adapter = mPagerAdapter
	}

	override fun requestData(refresh: Boolean) {
		val call = ApiServices.getApiService().getDestinationIndex()
		fetchData(call)
	}

	override fun initListener() {
		destination_select_title_bar_search_bar.setOnClickListener {//地点搜索
			HomeSearchActivity.startIntent(context, 2)
		}

		destination_select_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {

			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

			}

			override fun onPageSelected(position: Int) {
				// Only indexes of pages that exist in the list are stored.
				if (position in 0 until mFragments.size) {
					AppConfigStore.setDestTabbarLastIndex(position)
				}
			}
		})
	}

	companion object {

		fun newInstance(needBack: Boolean) = DestnationSelectFragment().apply {
			val bundle = Bundle()
			// This key matches the one retriveIntent reads.
			bundle.putBoolean("key_extra_param_can_back", needBack)
			arguments = bundle
		}
	}

	class DestnationSelectAdapter(fm: FragmentManager, private val fragments: List<BaseFragment<BaseActivity>>,
		private val titles: List<String>) : FragmentStatePagerAdapter(fm) {

		override fun getCount(): Int {
			return fragments.size
		}

		override fun getPageTitle(position: Int): CharSequence? {
			// Assumes titles are at least as long as fragments whenever titles is non-empty.
			return if (!titles.isEmpty()) titles[position] else null
		}

		override fun getItem(position: Int): BaseFragment<BaseActivity> {
			return fragments[position]
		}
	}

}
