/*
 * Shows a topic recommendation screen built from the id in the launching intent. requestData asks
 * the home-topic API for that id, and setupView fills a header (title, brief and keyword tags) and
 * a paging carousel of items from the result. While the carousel is dragged, onPageScrolled fades
 * the item title and brief and calls setPage to swap them to the nearer page. onPageSelected
 * stores the current item and loads its background image. Taps on a carousel page or on the item
 * text route that item's url through SchemeRouter, and every item lookup depends on mData having
 * been set by setupView first.
 */
package com.bralera.yyn.ui.special

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.view.visible
import app.resource.ViewIds
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.TopicRec
import com.bralera.yyn.network.model.TopicRecData
import com.bralera.yyn.network.model.TopicRecItem
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Response
import java.util.Properties

class TopicRecActivity : NetworkTempleteActivity(), ViewPager.OnPageChangeListener, ImmersionUtil.OnTitleBarStatusChangeListener {

    var mId: String? = null

    var mData: TopicRecData? = null
    var mCurrentPage = 0
    var mCurrentItem: TopicRecItem? = null

    /**
     * An absent or empty id closes the screen, because requestData would have nothing to ask for.
     */
    override fun retriveIntent() {
        mId = intent.getStringExtra(PARAM_ID)
        if (TextUtils.isEmpty(mId)) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_special_topic
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(ViewIds.activity_special_topic_loading_view)
    }

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.activity_special_topic_title_bar)?.setBackClickListener(this)
        findViewById<TopicViewPager>(ViewIds.activity_special_viewpager)?.let {
            it.mOnPagerScrollChangeListener = this
            // The pager hands over its own position, which navigateToDetail maps to a list index
            // before looking up the item.
            it.mOnPageItemClickedListener = OnPageItemClickListener({ view, position ->
                navigateToDetail(position)
            })
        }
        findViewById<TextView>(ViewIds.activity_special_topic_item_title)
                ?.setOnClickListener {
                    dispatch()
                }
        findViewById<TextView>(ViewIds.activity_special_topic_item_content)
                ?.setOnClickListener {
                    dispatch()
                }
    }

    /**
     * mCurrentItem is set only in onPageToPosition, so taps on the text before any page is
     * selected do nothing.
     */
    private fun dispatch() {
        val url = mCurrentItem?.url
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.routeUrl(this, url)
        }
    }

    private fun navigateToDetail(position: Int) {
        // The adapter maps a pager position to a list index. An out-of-range index or an item
        // without a url leads to neither routing nor the analytics event.
        findViewById<TopicViewPager>(ViewIds.activity_special_viewpager)?.mAdapter?.let { adapter ->
            val realPosition = adapter.getRealItem(position)
            val item = ListUtils.get(mData?.list, realPosition)
            item?.let {
                val url = it.url
                if (!TextUtils.isEmpty(url)) {
                    SchemeRouter.routeUrl(this, url)
                    // The event records the list index and title, and is only sent after the route
                    // has been attempted.
                    var properties = Properties()
                    properties.put("position", realPosition)
                    properties.put("title", it.title)
                    AnalyticsManager.trackEvent("yyn_zhutiwanle_position_detail_count", properties)

                }
            }
        }
    }

    override fun requestData(refresh: Boolean) {
        val call = ApiServices.getApiService().getHomeTopic(mId)
        fetchData(call = call)
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        val rec = response.body() as TopicRec
        rec?.let {
            // A body without data leaves the screen unfilled and the title bar unattached.
            mData = it.data ?: return@setupView
            setupView()
            // The activity is passed as the status listener, so the title bar calls back into
            // setTransparentMode and the other mode methods below.
            findViewById<ImmersionTitleBar>(ViewIds.activity_special_topic_title_bar)?.attach(this, this)
        }
    }

    private fun setupView() {
        var data: TopicRecData = mData ?: return
        findViewById<TextView>(ViewIds.activity_special_topic_title)?.text = data.title
        findViewById<TextView>(ViewIds.activity_special_topic_content)?.text = data.brief
        // The tag row is shown only when keywords is non-empty. Each keyword inflates one tag
        // view, appended in list order.
        findViewById<FlexboxLayout>(ViewIds.activity_special_topic_tags)
                ?.visible(ListUtils.size(data.keywords) > 0) { view ->
                    if (view is FlexboxLayout) {
                        data.keywords?.forEach {
                            var item = View.inflate(this, R.layout.list_special_topic_rec_tag, null)
                            item.findViewById<TextView>(R.id.list_special_topic_rec_tag)?.text = it
                            view.addView(item)
                        }
                    }
                }
        val items = data?.list ?: return
        findViewById<TopicViewPager>(ViewIds.activity_special_viewpager)?.setData(items)
    }

    /**
     * These two flags remember which half of the swipe the text currently shows, so setPage
     * rewrites the text only when 0.5 is crossed and not on every frame.
     */
    @Volatile
    var isSmallToBig: Boolean = true
    @Volatile
    var isBigToSmall: Boolean = false
    /**
     * The previous pixel offset; comparing it with the new one tells the swipe direction.
     */
    @Volatile
    var mLastPositionOffsetPixels: Int = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Example: offset 0 gives 1, 0.25 gives 0.5, 0.5 gives 0 and 0.75 gives 0.5. The text
        // fades out toward the midpoint and back in, so the swap in setPage at 0.5 happens while
        // the text is invisible.
        var alpha = Math.abs(0.5f - positionOffset) * 2f
        if (alpha > 1) {
            alpha = 1f
        }
        // An offset of 0 means the pager rests exactly on a page, so the page and the text are
        // left as they are.
        if (positionOffset != 0f) {
            mCurrentPage = position
            setPage(positionOffset, mLastPositionOffsetPixels < positionOffsetPixels)
        }
        mLastPositionOffsetPixels = positionOffsetPixels
        findViewById<TextView>(ViewIds.activity_special_topic_item_title).alpha = alpha
        findViewById<TextView>(ViewIds.activity_special_topic_item_content).alpha = alpha
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        onPageToPosition(position)
    }



    /**
     * set page when scroll
     * @param percent value range[0:1]
     * @param isLeft whether the scroll moves towards the next page
     */
    fun setPage(percent: Float, isLeft: Boolean) {
        /**
         * 0.5 为分界点
         */
        var position: Int? = null
        // Example from page 3: the offset rising to 0.6 sets isBigToSmall and shows page 4.
        // Dropping back to 0.4 sets isSmallToBig and shows page 3 again. Because isSmallToBig
        // starts true, staying below 0.5 never triggers a rewrite.
        if (percent <= 0.5f && !isSmallToBig) {
            isSmallToBig = true
            isBigToSmall = false
            position = mCurrentPage
        } else if (percent > 0.5f && !isBigToSmall) {
            isBigToSmall = true
            isSmallToBig = false
            // Past the midpoint the text shows the right-hand page of the visible pair.
            position = mCurrentPage + 1
        }
        val adapter = findViewById<TopicViewPager>(ViewIds.activity_special_viewpager)
                ?.mAdapter ?: return
        // No half was crossed, so the text needs no change.
        if (position == null) {
            return
        }
        val realPosition = adapter.getRealItem(position)
        val item = ListUtils.get(mData?.list, realPosition)
        item?.let {
            findViewById<TextView>(ViewIds.activity_special_topic_item_title)?.text = it.title
            findViewById<TextView>(ViewIds.activity_special_topic_item_content)?.text = it.brief
        }
    }

    private fun onPageToPosition(position: Int) {
        val item = ListUtils.get(mData?.list, position) ?: return
        // Selecting the same item again skips resetting the text and reloading the background
        // image.
        if (mCurrentItem != item) {
            mCurrentItem = item
            findViewById<TextView>(ViewIds.activity_special_topic_item_title)?.text = item.title
            findViewById<TextView>(ViewIds.activity_special_topic_item_content)?.text = item.brief
            findViewById<AsyncImageView>(ViewIds.activity_special_topic_bg)?.loadImageWithSize(item.image, 36, 4, 4)
        }

    }

    /**
     * Shows a white back icon, clears the title and makes the bar background fully transparent.
     */
    override fun setTransparentMode(titlebar: View?) {
        findViewById<ImmersionTitleBar>(ViewIds.activity_special_topic_title_bar)?.apply {
            backButton.setImageResource(R.drawable.ic_back_white)
            titleTv.text = ""
            setBackgroundAlpha(0f)
        }
    }

    /**
     * Light mode changes nothing on this screen.
     */
    override fun setLightMode(titlebar: View?) {

    }

    override fun setTransitionMode(titlebar: View?, percent: Float) {

    }

    companion object {
        const val PARAM_ID = "param_id"
        /**
         * Stores the id under PARAM_ID, the key that retriveIntent reads back.
         */
        fun startIntent(context: Context, id: String) {
            var intent = Intent(context, TopicRecActivity::class.java)
            intent.putExtra(PARAM_ID, id)
            context.startActivity(intent)
        }
    }
}
