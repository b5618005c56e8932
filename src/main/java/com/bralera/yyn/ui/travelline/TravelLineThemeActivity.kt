/*
 * Opens a theme page from a sub-topic code, fetches that theme's travel lines and builds one tab
 * per sub-topic the server returns. requestData drives loadingView through loading, no-data, error
 * or hidden. On success, showTheme sets the title and cover and works out which tab is selected.
 * It then gives that tab the already fetched first page, and the theme's context, so the tab need
 * not load it again. The other tabs get empty lists and load on their own. The retry listener
 * calls requestData again, and a later success replaces the pager adapter.
 */
package com.bralera.yyn.ui.travelline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bralera.yyn.R
import com.bralera.yyn.model.TravelLineItemResponse
import com.bralera.yyn.model.TravelLineThemeListResponse
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.travelline.fragment.TravelLineThemeListFragment
import com.bralera.yyn.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_travel_line_theme.*
import retrofit2.Call
import retrofit2.Response

/**
 * The travel lines of one theme (route yyn://travel_line_topic). The theme's sub-topics are tabs,
 * each a [TravelLineThemeListFragment]; the first response's page goes to the requested sub-topic.
 */
class TravelLineThemeActivity : BaseActivity() {

    /**
     * Empty when no code was passed. It is sent as-is to the request and compared against the tab
     * ids in showTheme.
     */
    private var secondaryTopic = ""

    companion object {
        private const val KEY_SECONDARY_TOPIC = "secondaryTopic"

        fun startIntent(context: Context, secondaryTopicCode: String?) {
            val intent = Intent(context, TravelLineThemeActivity::class.java)
            // A null code is stored as "", so the extra is present whenever the page is opened
            // through this helper.
            intent.putExtra(KEY_SECONDARY_TOPIC, secondaryTopicCode ?: "")
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_line_theme)
        // getStringExtra gives null when the activity was started without the extra, so the same
        // "" fallback applies.
        secondaryTopic = intent.getStringExtra(KEY_SECONDARY_TOPIC) ?: ""
        StatusBarUtils.setDefaultStatusBar(mImmersionBar, titleBar)
        titleBar.setBackClickListener(this)
        loadingView.setOnRetryListener { requestData() }
        requestData()
    }

    private fun requestData() {
        loadingView.showLoading()
        // The same sub-topic code drives both this request and the choice of the selected tab.
        ApiServices.getApiService().getTravelLineByTopic(true, "", secondaryTopic)
            .enqueue(object : NetCallback<TravelLineThemeListResponse>() {
                override fun onSuccessCallback(
                    call: Call<TravelLineThemeListResponse>,
                    response: Response<TravelLineThemeListResponse>
                ) {
                    // A missing body and a body without data both end in the no-data state, so
                    // showTheme never runs with null.
                    val data = response.body()?.data
                    if (data == null) {
                        loadingView.showNoData(getString(R.string.no_data))
                        return
                    }
                    loadingView.hide()
                    showTheme(data)
                }

                override fun onFailureCallback(
                    call: Call<TravelLineThemeListResponse>,
                    response: Response<TravelLineThemeListResponse>?
                ) {
                    loadingView.showResponseError(response)
                }

                override fun onHandledNoNetWorkCallback(call: Call<TravelLineThemeListResponse>, t: Throwable) {
                    loadingView.showNetworkError()
                }
            })
    }

    private fun showTheme(data: TravelLineThemeListResponse.DataBean) {
        titleBar.setTitleText(data.title ?: "")
        // setUrl is given data.image unchanged, which may be null.
        ivCover.setUrl(data.image)
        // Copies the first page into an ArrayList; a null list becomes an empty page.
        val firstPage = ArrayList<TravelLineItemResponse.LineBean>(data.list ?: emptyList())
        val tabs = data.secondaryTopic ?: emptyList()
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // The requested sub-topic (or the one the server marks selected, else the first) gets the
        // page already loaded; the other tabs load their own first page.
        var current = tabs.indexOfFirst { it.id == secondaryTopic }
        // Example: tabs with ids "a", "b", "c" and secondaryTopic "x", where none is marked
        // selected. Neither search matches, so current becomes 0 and tab "a" receives the loaded
        // page.
        if (current < 0) current = tabs.indexOfFirst { it.isSelected }
        if (current < 0) current = 0
        // With no sub-topics, a single page titled with the theme's title is shown. It keeps the
        // requested code and the loaded page, and current is 0, which matches it.
        if (tabs.isEmpty()) {
            titles.add(data.title ?: "")
            fragments.add(TravelLineThemeListFragment.newInstance(secondaryTopic, data.context ?: "", firstPage))
        }
        tabs.forEachIndexed { index, tab ->
            titles.add(tab.title ?: "")
            fragments.add(
                if (index == current) TravelLineThemeListFragment.newInstance(tab.id, data.context ?: "", firstPage)
                else TravelLineThemeListFragment.newInstance(tab.id, "", ArrayList())
            )
        }
        // Holds the prebuilt fragments, so each position always returns the same instance.
        viewPager.adapter = ThemePagerAdapter(supportFragmentManager, fragments, titles)
        // Tab titles come from the adapter's getPageTitle, so this must follow setting the
        // adapter.
        tabLayout.setupWithViewPager(viewPager)
        // Set after the tabs exist so the strip and pager both open on the chosen page.
        viewPager.currentItem = current
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state;
     * neighbouring pages stop at started. fragments and titles are filled in lockstep, so the same
     * index in each refers to the same page.
     */
    private class ThemePagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>,
        private val titles: List<String>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
