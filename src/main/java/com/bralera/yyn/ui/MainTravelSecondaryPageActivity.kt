/*
 * Shows a tabbed screen for the key passed in the intent. It fetches a tag list from the server
 * and fills a tab list and a pager with one fragment per tag, keeping the tab selection in step
 * with the current page. Results reach the loading overlay only as numbered messages posted to a
 * weak handler, which ignores them once the activity is finishing. The request runs from onCreate
 * after views and listeners are set up, and again on each retry from the loading view.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.MainTravelSecondaryPageTabAdapter
import com.bralera.yyn.adapter.PagerFragmentAdapter
import com.bralera.yyn.fragment.MainTravelSecondaryPageFragment
import com.bralera.yyn.model.MainTravelSecondaryPageTabResponse
import com.bralera.yyn.model.MainTravelSecondaryTagBean
import com.bralera.yyn.model.PagerAdapterModel
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.ViewPagerEx
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.activity_main_travel_secondary_page.*
import retrofit2.Call
import retrofit2.Response

class MainTravelSecondaryPageActivity: BaseActivity() {

    companion object {
        @JvmStatic
        fun startIntent(context: Context?, key: String) {
            context?.startActivity(Intent(context, MainTravelSecondaryPageActivity::class.java).apply {
                putExtra("key", key)
            })
        }
    }

    /**
     * Message codes: 1 hides the overlay, 2 shows an error, 3 shows no data, 4 shows a network
     * error and 5 shows loading. While finishing, the message is left unhandled so views of a
     * closing activity are not touched.
     */
    private val mHandler = WeakHandler(Handler.Callback {
        if (isFinishing) return@Callback false
        when(it.what) {
            1 -> loadingView.hide()
            // obj is null when the failure callback had no response, which gives the generic
            // server error.
            2 -> if (it.obj == null) {
                loadingView.showServerError(true)
            }else {
                loadingView.showResponseError(it.obj as? Response<*>)
            }
            3 -> loadingView.showNoData(getString(R.string.no_data))
            4 -> loadingView.showNetworkError()
            5 -> loadingView.showLoading()
        }
        return@Callback true
    })

    private var mKey: String = ""

    private lateinit var tabAdapter: MainTravelSecondaryPageTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_travel_secondary_page)

        // A missing extra becomes an empty key.
        mKey = intent.getStringExtra("key") ?: ""

        // Views must be set up first, because request() uses the lateinit tabAdapter and the
        // pager.
        initView()
        initListener()
        request()
    }

    private fun initListener() {
        loadingView.setOnRetryListener(Runnable {
            request()
        })
    }

    private fun initView() {
        titleBar.setBackClickListener(this)

        tabAdapter = MainTravelSecondaryPageTabAdapter(rvTab)
        tabAdapter.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<MainTravelSecondaryTagBean> {
            // Clears every tab and then marks the tapped one, so exactly one stays selected. The
            // tab position doubles as the page index because tabs and pages are built from the
            // same list in the same order.
            override fun onItemClick(view: View?, bean: MainTravelSecondaryTagBean, position: Int, viewType: Int) {
                for(m in tabAdapter.data) {
                    m.isSelected = false
                }
                bean.isSelected = true
                tabAdapter.notifyDataSetChanged()
                viewPager.setCurrentItem(position, false)
            }
        })
        rvTab.adapter = tabAdapter

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            // Mirrors tab taps for swipes, using the same shared index to pick the tab.
            override fun onPageSelected(position: Int) {
                for(m in tabAdapter.data) {
                    m.isSelected = false
                }
                tabAdapter.data[position]?.isSelected = true
                tabAdapter.notifyDataSetChanged()
            }
        })
        // Keeps up to three pages on each side of the current one alive, so nearby tabs don't
        // rebuild their fragments.
        viewPager.offscreenPageLimit = 3

    }

    private fun request() {
        // Shows the loading state before every request, retries included.
        mHandler.sendEmptyMessage(5)
        ApiServices.getApiService().getMallTagList(mKey).enqueue(object : ArgumentCallback<MainTravelSecondaryPageTabResponse>("") {
            override fun onSuccessCallback(call: Call<MainTravelSecondaryPageTabResponse>, response: Response<MainTravelSecondaryPageTabResponse>) {

                // A missing body, data or tag list all become an empty list, which ends in the
                // no-data state. The title is still set.
                val itemList = response.body()?.data?.tag_list?.toMutableList() ?: ArrayList()

                titleBar.setTitleText(response.body()?.data?.title ?: "")

                if(ListUtils.size(itemList) > 0) {

                    // Builds one fragment per tag from the key, tag id and type. For example,
                    // three tags give three pages.
                    val pagerItemList = itemList.map {
                        PagerAdapterModel().apply {
                            title = it.title
                            type = it.type
                            fragment = MainTravelSecondaryPageFragment.newInstance(mKey, it.id, it.type)
                        }
                    }.toCollection(ArrayList())

                    // Marks the first tab so the tab list matches page 0 when the pager appears.
                    itemList.firstOrNull()?.isSelected = true
                    tabAdapter.addDataList(itemList)
                    tabAdapter.notifyDataSetChanged()
                    viewPager.adapter = PagerFragmentAdapter(supportFragmentManager, pagerItemList)
                    mHandler.sendEmptyMessage(1)
                }else {
                    mHandler.sendEmptyMessage(3)
                }

            }

            override fun onFailureCallback(call: Call<MainTravelSecondaryPageTabResponse>, response: Response<MainTravelSecondaryPageTabResponse>?) {
                // response may be null, and the handler then shows the server error.
                mHandler.sendMessage(Message().apply {
                    what = 2
                    obj = response
                })
            }

            override fun onHandledNoNetWorkCallback(call: Call<MainTravelSecondaryPageTabResponse>, t: Throwable) {
                mHandler.sendEmptyMessage(4)
            }
        })
    }


}
