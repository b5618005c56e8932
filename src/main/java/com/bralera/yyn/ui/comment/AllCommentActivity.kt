/*
 * Shows a paged list of reviews for one resource, whose id and name arrive as intent extras set by
 * startIntent. initView wraps AllCommentAdapter in a pull-to-refresh recycler. requestData asks
 * for a page of five, and the inherited fetchData hands the response to setupView under request
 * code 100. setupView stores the EvaluateData and calls initListData, which fills the list and
 * restyles the add/view button. Footer loading fetches the next page, while later resumes and a
 * logged-in return with code 20002 reload from the start. Each review row holds a three-column
 * image grid driven by MyImageAdapter, whose taps open the image viewer.
 */
package com.bralera.yyn.ui.comment

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.Image
import com.bralera.yyn.network.model.Evaluate
import com.bralera.yyn.network.model.EvaluateData
import com.bralera.yyn.network.model.EvaluateNet
import com.bralera.yyn.ui.ImageDetailActivity
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView
import com.bralera.yyn.ui.view.ratingbar.BaseRatingBar
import com.bralera.yyn.utils.BundleExtraUtils
import com.bralera.yyn.utils.CommentUtils
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import retrofit2.Response

class AllCommentActivity : NetworkTempleteActivity(){
    private var mAdapter: AllCommentAdapter? = null
    /**
     * Page number, not an item offset: requestData multiplies it by the page size of 5.
     */
    private var startIndex = 0
    /**
     * Latest response data; the add button's click reads it to choose between the user's own
     * review and the add screen.
     */
    private var mEvaluateData: EvaluateData? = null
    /**
     * False during the first onResume so that resume sends no request; every later resume
     * refreshes, so changes made in other screens show up.
     */
    private var isInit = false
    private var mResourceId = ""
    private var mResourceName = ""


    override fun retriveIntent() {
        // Missing extras become empty strings, so requests are sent with an empty id rather than
        // null.
        mResourceId = BundleExtraUtils.getStringExtra(intent, "resourceId", "") ?: ""
        mResourceName = BundleExtraUtils.getStringExtra(intent, "resourceName", "") ?: ""
    }

    override fun initView() {
        findViewById<ImmersionTitleBar>(R.id.activity_comment_all_title_bar)?.setBackClickListener(this)

        mAdapter = AllCommentAdapter(findViewById(R.id.activity_comment_all_rv))
        mRecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.activity_comment_all_rv)?.apply {
            layoutManager = LinearLayoutManager(this@AllCommentActivity, RecyclerView.VERTICAL, false)
            val mHeaderFooterWrapper = HeaderFooterWrapper(mAdapter!!)
            adapter = PullToRefreshHeaderFooterWrapper(mHeaderFooterWrapper, false, true)
        }

        mLoadingView = findViewById(R.id.activity_comment_add_loading_view)
    }

    override fun initListener() {
        // A retry restarts from page 0 through a refresh, while onLoading advances to the next
        // page.
        mRecyclerView?.setFooterLoadingListener(object : LoadStateListener {
            override fun onRetry() {
                requestData(true)
            }

            override fun onLoading() {
                requestData(false)
            }
        })

        findViewById<TextView>(R.id.activity_comment_all_add)?.setOnClickListener {
            // Until a response arrives mEvaluateData is null, so this check falls through to the
            // add screen.
            if( mEvaluateData?.isEvaluated == true ) {
                CommentDetailActivity.start(this@AllCommentActivity, mResourceId)
            }else{
                AddCommentActivity.start(this@AllCommentActivity, mResourceId, mResourceName)
            }
        }

        mAdapter?.setItemOnClickListener(object: BaseRecyclerViewAdapter.OnItemClickListener<Evaluate>{
            override fun onItemClick(view: View, item: Evaluate?, position: Int, mode: Int) {
                // An item without an id is opened with id 0.
                CommentDetailActivity.start(this@AllCommentActivity, mResourceId, item?.id ?: 0)
            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_comment
    }

    override fun onResume() {
        super.onResume()
        if(isInit){
            requestData(true)
        }
        isInit = true
    }

    override fun requestData(refresh: Boolean) {
        if(refresh){
            // A refresh empties the adapter and resets the footer before the response arrives, so
            // the list is blank while loading.
            startIndex  = 0
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()

            mRecyclerView?.applyFooterState(true, true, false)
        }else{
            // The page is advanced before the request is built, so the new index decides the
            // offset.
            startIndex ++
        }
        // The offset is page times five with a count of five, e.g. startIndex 3 asks for items 15
        // to 19.
        val call = ApiServices.getApiService().getEvaluateList(1, 2, mResourceId, startIndex*5, 5)
        // 100 is the request code that setupView matches.
        fetchData(100, refresh, call)

    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        if(requestCode == 100) {
            (response.body() as? EvaluateNet)?.data?.apply {
                this@AllCommentActivity.mEvaluateData = this

                initListData(refresh)
            }
        }
    }

    private fun initListData(refresh: Boolean){
        val evaluateData = mEvaluateData
        if(evaluateData != null){
            findViewById<TextView>(R.id.activity_comment_all_add)?.apply {
               this.visibility = View.VISIBLE
               // When the user has already reviewed, the button shows the "my" title with only a
               // right arrow; otherwise it shows the add title with only the left icon.
               this.text = if(evaluateData.isEvaluated == true)
                   getString(R.string.comment_my_title)
               else
                   getString(R.string.comment_add_title)

                this.setCompoundDrawablesWithIntrinsicBounds (if(evaluateData.isEvaluated == true) 0 else R.drawable.ic_dest_scenic_comment,
                    0,
                    if(evaluateData.isEvaluated == true) R.drawable.ic_right_arrow_main_color else 0,
                    0)
            }
            mAdapter?.apply {
                if (refresh) {
                    // A refresh adds to the list cleared in requestData, while later pages go
                    // through addMoreDataList.
                    this.addDataList(evaluateData.list)
                } else {
                    this.addMoreDataList(evaluateData.list)
                }
                this.notifyDataSetChanged()
            }
            // The elvis binds tighter than >=, so a null list counts as 0. A full page of 5 keeps
            // footer loading on, while a short page such as 3 turns it off.
            mRecyclerView?.applyFooterState(evaluateData.list?.size ?: 0 >= 5, evaluateData.list?.size ?: 0 >= 5 , false)
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when this request code returns while the user is logged in.
        if (requestCode == 20002) {
            if (LoginMgr.getInstance().isLogin) {
                requestData( true)
            }
        }
    }

    inner class AllCommentAdapter(recyclerView: RecyclerView): BaseRecyclerViewAdapter<Evaluate>(recyclerView){
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.view_all_comment_item_layout
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder?, data: Evaluate?, position: Int, scrollState: Int) {
            // Views are looked up by id and cast as nullable, so a null holder leaves every view
            // null and the bind skips them.
            val ivAvator = holder?.getView(R.id.iv_all_comment_item_avator) as AsyncImageView?
            val ivAuthor = holder?.getView(R.id.iv_all_comment_item_author) as TextView?
            val ivTime = holder?.getView(R.id.iv_all_comment_item_time) as TextView?
            val ivContent = holder?.getView(R.id.iv_all_comment_item_content) as TextView?
            val ivLikeCount = holder?.getView(R.id.iv_all_comment_item_like_count) as TextView?
            val ivLike = holder?.getView(R.id.iv_all_comment_item_like) as ImageView?
            val ivReply = holder?.getView(R.id.iv_all_comment_item_reply) as TextView?
            val rating = holder?.getView(R.id.all_comment_item_ragtingbar) as BaseRatingBar?
            val divider = holder?.getView(R.id.view_divider) as View?

            //image adapter
            val artworkheight = ((PhoneInfoManager.INSTANCE.screenWidthPx - DisplayUtil.dpToPixelsFloat(64.0f)) / 3).toInt()
            // Image cells are square with side (screen width − 64dp) / 3. For example, a 1080px
            // screen where 64dp is 192px gives 296px.
            var imgAdapter: MyImageAdapter? = null
            //gridView
            val recyclerView = (holder?.getView(R.id.iv_all_comment_imag_rv) as RecyclerView?)?.apply {
                // A fresh image adapter and grid manager are set on every bind, so a recycled row
                // never keeps the previous review's images.
                imgAdapter = MyImageAdapter(this, artworkheight)
                //set manager
                layoutManager = GridLayoutManager(mActivity, 3)
                isNestedScrollingEnabled = false
                adapter = imgAdapter
            }
            // The spacing decoration is added only once per row view; without this check each
            // rebind of a recycled row would stack more spacing.
            if (recyclerView != null && recyclerView.itemDecorationCount == 0) {
                val gridSpacingItemDecoration = GridSpacingItemDecoration3(3,0, DisplayUtil.dpToPixelsFloat(8.0f).toInt(),false)
                recyclerView.addItemDecoration(gridSpacingItemDecoration)
            }
            if (data != null) {
                ivAvator?.setUrl(data.avatar)
                ivAuthor?.text = data.nickName

                if (ivTime != null) {
                    // If the time cannot be parsed, the text is cleared.
                    try {
                        // Reparses the server time and drops the seconds for display.
                        ivTime.text = DateUtils2.formatDate(DateUtils2.parseDate(data.createTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm")
                    } catch (ignore: Exception) {
                        ivTime.text = ""
                    }
                }

                ivContent?.text = data.content
                // A null score is shown as 0.
                rating?.setRating(data.score ?: 0)

                // The divider is hidden only under the last row of the list.
                divider?.visibility = if(position == itemCount - 1) View.GONE else View.VISIBLE
                // The grid is hidden when the review has no images.
                recyclerView?.visibility = if(ListUtils.size(data.imageList) > 0) View.VISIBLE else View.GONE

                imgAdapter?.addDataList(data.imageList)
                imgAdapter?.notifyDataSetChanged()

                // CommentUtils receives the count from before the toggle, then the local model is
                // updated. A null likeCount stays null, and a null isLiked takes the unlike branch
                // because only an explicit false means "not liked".
                val likeOnClickListener = View.OnClickListener {
                    if (data.isLiked == false) {
                        // 点赞
                        CommentUtils.praise(ivLike,
                            ivLikeCount,
                            this@AllCommentActivity, data.likeCount, data.sceneType ,data.scene ,data.resourceId ,1 ,data.id)
                        data.likeCount = data.likeCount?.plus(1)
                        data.isLiked = true
                    } else {
                        CommentUtils.unPraise(ivLike,
                            ivLikeCount,
                            this@AllCommentActivity, data.likeCount, data.sceneType ,data.scene ,data.resourceId ,1 ,data.id)
                        data.likeCount = data.likeCount?.minus(1)
                        data.isLiked = false
                    }
                }
                // Sets the like icon and count from the model on each bind, so recycled rows show
                // the current state.
                CommentUtils.setLikeData(ivLike, ivLikeCount, data.likeCount, data.isLiked)
                ivLikeCount?.setOnClickListener(likeOnClickListener)
                ivLike?.setOnClickListener(likeOnClickListener)

                ivReply?.text = "40"
            }
        }
    }


    /**
     * A nested class, not inner, so it has no reference to the activity and takes its context from
     * its own recycler view.
     */
    class MyImageAdapter(recyclerView: RecyclerView, private val imageSize: Int) : BaseRecyclerViewAdapter<String>(recyclerView) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.view_scenic_detail_comment_img_item_layout
        }

        override fun onBindViewHolderImp(holder: BaseViewHolder?, data: String?, position: Int, scrollState: Int) {
            (holder?.getView(R.id.iv_comment_image) as AsyncImageView?)?.apply {
                // Forces each cell to the square size computed by the row adapter.
                layoutParams = RecyclerView.LayoutParams(imageSize, imageSize)
                setUrl(data)
            }
            holder?.itemView?.setOnClickListener {
                // Builds the viewer list from every URL in this adapter, so the viewer opens at
                // the tapped position and can page through all of the review's images.
                val image_url_list = ArrayList<Image>()
                this@MyImageAdapter.data?.let { urls ->
                    for (img_url in urls) {
                        val image = Image()
                        image.url = img_url
                        image_url_list.add(image)
                    }
                }
                ImageDetailActivity.startIntent(this@MyImageAdapter.recyclerView.context, image_url_list,
                    position, itemCount)
            }
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones read in retriveIntent.
         */
        fun startIntent(context: Context, resourceId: String, resourceName: String) {
            val intent = Intent(context, AllCommentActivity::class.java)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("resourceName", resourceName)
            context.startActivity(intent)
        }
    }


}
