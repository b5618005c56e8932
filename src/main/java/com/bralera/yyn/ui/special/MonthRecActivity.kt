/*
 * Shows one month's recommendation page for an id passed in the intent: the network base class
 * runs the request, and setupView fills a header (image, month, title, brief and keyword tags) and
 * a vertical list that ends in a fixed footer. A drag layout switches the title bar between a
 * transparent style over the header and a white style for the lower part, fading the bar's
 * background alpha. The request reads mId, which retriveIntent sets, and setupView only adds rows
 * if initView has already created mAdapter.
 */
package com.bralera.yyn.ui.special

import app.common.view.visible
import com.bralera.yyn.network.ApiServices
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.adapter.SimpleAdapter
import com.bralera.yyn.network.model.MonthRec
import com.bralera.yyn.network.model.MonthRecDataBean
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.decoration.SpaceItemDecoration
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.DragScrollDetailsLayout
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.ui.view.textview.NoPaddingTextView
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Response

class MonthRecActivity : NetworkTempleteActivity(), ImmersionUtil.OnTitleBarStatusChangeListener {

    companion object {

        const val PARAM_ID = "param_id"

        /**
         * Length in milliseconds of the fade to the white title bar; the fade back to transparent
         * uses zero instead.
         */
        const val DURATION = 800L

        /**
         * The id travels as the PARAM_ID extra; if it arrives empty, retriveIntent closes the
         * screen.
         */
        fun startIntent(context: Context, id: String) {
            val intent = Intent(context, MonthRecActivity::class.java)
            intent.putExtra(PARAM_ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Read from PARAM_ID in retriveIntent and sent unchanged as the request argument.
     */
    var mId: String? = null

    /**
     * Holds the data of the last response that carried a non-null data field.
     */
    var mData: MonthRecDataBean? = null

    /**
     * Created in initView; setupView appends each response's list to it.
     */
    var mAdapter: MonthRecAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_special_month

    override fun initListener() {
        findViewById<TitleBar>(R.id.activity_special_month_title_bar)?.setBackClickListener(this)

        findViewById<DragScrollDetailsLayout>(R.id.activity_special_month_layout)?.setOnSlideDetailsListener(object : DragScrollDetailsLayout.OnSlideDetailsListener {
            // DOWNSTAIRS gives the white bar with a title, UPSTAIRS the transparent bar over the
            // header image.
            override fun onStatueChanged(status: DragScrollDetailsLayout.CurrentTargetIndex) {
                when (status) {
                    DragScrollDetailsLayout.CurrentTargetIndex.DOWNSTAIRS -> {
                        setLightMode(null)
                    }
                    DragScrollDetailsLayout.CurrentTargetIndex.UPSTAIRS -> {
                        setTransparentMode(null)
                    }
                }
            }
        })
    }

    override fun initView() {
        findViewById<ImmersionTitleBar>(R.id.activity_special_month_title_bar)?.attach(this, this)

        mLoadingView = findViewById(R.id.activity_special_month_loading_view)

        val recycleView = findViewById<PullToRefreshRecyclerView>(R.id.activity_special_month_recycler)
        mAdapter = MonthRecAdapter(recycleView)

        mAdapter?.let { adapter ->
            findViewById<PullToRefreshRecyclerView>(R.id.activity_special_month_recycler)?.let { recyclerView ->
                recyclerView.setHasFixedSize(true)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.layoutManager = LinearLayoutManager(activity)

                // The footer wrapper places the bottom layout after the rows, and the
                // pull-to-refresh wrapper around it is what the list actually shows.
                val footerWrapper = HeaderFooterWrapper(adapter)
                footerWrapper.addFooterView(View.inflate(this, R.layout.list_special_month_rec_bottom, null))

                recyclerView.adapter = PullToRefreshHeaderFooterWrapper(footerWrapper, false, true)
            }

        }
    }

    override fun requestData(refreshing: Boolean) {

        val call = ApiServices.getApiService().getHomeMonthRec(mId)
        fetchData(call = call)
    }

    override fun retriveIntent() {
        mId = intent.getStringExtra(PARAM_ID)

        // An empty or missing id ends the activity at once, so no request is made with it.
        if (TextUtils.isEmpty(mId)) {
            finish()
            return
        }
    }

    override fun setupView(requestCode: Int, refreshing: Boolean, response: Response<*>) {
        // If the body is not a MonthRec or has no data, the method returns and every view keeps
        // its previous content.
        val dataBean = response.body() as? MonthRec
        val data = dataBean?.data ?: return

        mData = data
        // The header is at the top when data first shows, so the bar starts out transparent.
        setTransparentMode(null)
        findViewById<AsyncImageView>(R.id.item_special_month_home_bg_img)?.setUrl(data.image)

        findViewById<NoPaddingTextView>(R.id.item_special_month_home_month_tv)?.text = data.month
        findViewById<NoPaddingTextView>(R.id.item_special_month_home_month_title_tv)?.text = data.title
        findViewById<TextView>(R.id.item_special_month_home_content_tv)?.text = data.brief

        findViewById<RecyclerView>(R.id.item_special_month_home_tag_recycler)?.let { recyclerView: RecyclerView ->
            recyclerView.visible(ListUtils.size(data.keywords) > 0) {
                val recycler = it as? RecyclerView
                if (null != recycler) {

                    recycler.layoutManager = FlexboxLayoutManager(this).apply {
                        alignItems = AlignItems.FLEX_START
                    }

                    // 8dp converted to pixels, passed as the second and fourth spacing values,
                    // with zero for the other two.
                    val dp8 = DisplayUtil.dpToPixelsFloat(8f).toInt()
                    recycler.addItemDecoration(SpaceItemDecoration(0, dp8, 0, dp8))

                    val tagAdapter = SimpleAdapter(data.keywords ?: emptyList(), recycler)
                    // The predicate accepts every item, so each keyword string is bound to the
                    // same tag layout.
                    tagAdapter.map(R.layout.list_special_month_rec_tag, { true }, { item: String ->
                        findViewById<TextView>(R.id.list_special_month_rec_tag)?.text = item
                    })
                    recycler.adapter = tagAdapter

                }
            }
        }

        // Rows are appended rather than replaced, then the whole list redraws.
        mAdapter?.let {
            it.addDataList(data.list)
            it.notifyDataSetChanged()
        }

        findViewById<PullToRefreshRecyclerView>(R.id.activity_special_month_recycler)?.applyFooterState(false, false, false)

        findViewById<LottieAnimView>(R.id.item_special_month_home_indicator_anim)?.playAnimation()
    }

    /**
     * Sets the gray back icon, the title and a white background, then animates the background
     * alpha from 0 to 255 over DURATION.
     */
    override fun setLightMode(view: View?) {
        findViewById<ImmersionTitleBar>(R.id.activity_special_month_title_bar)?.let { view ->

            view.backButton.setImageResource(R.drawable.ic_back_gray)
            view.setBackgroundResource(R.drawable.transparent_pic)
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            view.setTitleText(R.string.special_month_rec_title)
            view.setTitleTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a))

            val anim =  ObjectAnimator.ofPropertyValuesHolder(view.background, PropertyValuesHolder.ofInt("alpha",0,255))
            anim.target = view.background
            anim.duration = DURATION
            anim.start()

            // Each frame turns alpha into a ratio: alpha 128 gives about 0.5, which goes to
            // setTransitionMode, and alpha 255 gives 1, which switches to the white immersion bar.
            anim.addUpdateListener { animator ->
                val alpha = animator.getAnimatedValue("alpha") as? Int ?: 0
                val ratio = 1f * alpha / 255

                if (ratio >= 1f) {
                    setWhiteImmersionBar(view)
                } else {
                    setTransitionMode(view, ratio)
                }

            }


        }
    }

    /**
     * Passes the fade ratio straight on to the immersion-bar transition.
     */
    override fun setTransitionMode(view: View?, ratio: Float) {
        setTransitionImmersionBar(view, ratio)
    }


    /**
     * Sets the white back icon and a white background, clears the title, and then drops the alpha
     * from 255 to 0 with zero duration.
     */
    override fun setTransparentMode(view: View?) {
        findViewById<ImmersionTitleBar>(R.id.activity_special_month_title_bar)?.let { view ->
            view.backButton.setImageResource(R.drawable.ic_back_white)
            view.setBackgroundResource(R.drawable.transparent_pic)
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            view.titleTv.text = ""

            // mutate gives this background its own drawable state, so changing its alpha does not
            // touch other views that share the same drawable.
            val anim =  ObjectAnimator.ofPropertyValuesHolder(view.background.mutate(), PropertyValuesHolder.ofInt("alpha",255,0))
            anim.target = view.background
            anim.duration = 0
            anim.start()

            setTransparentImmersionBar(view)
        }


    }
}
