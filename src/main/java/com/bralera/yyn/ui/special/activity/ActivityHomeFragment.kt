/*
 * Turns a page model passed in through the fragment arguments into a grouped, sticky-header list,
 * and does no network loading of its own. retriveIntent reads the arguments into mItemType and
 * mItemModel, and initView then builds an ActivityHomeAdapter from them. The adapter calls back
 * into submitCollect to toggle an item's collect state. When the user is logged out, that call is
 * stored and replayed after the login screen returns. One MediaPlayManager is shared with the
 * adapter and is paused, resumed and released in step with the fragment's lifecycle and
 * visibility.
 */
package com.bralera.yyn.ui.special.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.NetworkTempleteLazyLoadFragment
import com.bralera.yyn.manager.CollectManager
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.model.CollectInfo
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.special.utils.CollectManagerUtils
import com.bralera.yyn.ui.special.utils.MediaPlayManager
import kotlinx.android.synthetic.main.fragment_activity_home.*
import retrofit2.Response

class ActivityHomeFragment : NetworkTempleteLazyLoadFragment<ActivityHomeActivity>() {

    private var mItemType: String? = null
    private var mItemModel: ActivityHomePageModel? = null

    private lateinit var mStickyRecyclerView: RecyclerView
    private lateinit var mAdapter: ActivityHomeAdapter
    /**
     * Passed to the adapter, so the lifecycle overrides below control playback started from the
     * list rows.
     */
    private val mMediaPlayManager = MediaPlayManager()

    /**
     * These three fields keep the last collect request so that onActivityResult can resend it
     * after a successful login.
     */
    private var mCollectModel: ActivityHomeItemModel? = null
    private var mGroupPosition = -1
    private var mChildPosition = -1

    companion object {

        const val PARAM_ITEM = "param_item"
        const val PARAM_ITEM_TYPE = "param_item_type"

        /**
         * The type and page model travel in the arguments Bundle, so they are restored again after
         * the fragment is recreated.
         */
        fun newInstance(itemType: String, itemModel: ActivityHomePageModel): ActivityHomeFragment {
            val fragment = ActivityHomeFragment()
            val args = Intent()
            val parcel = Bundle()
            parcel.putString(PARAM_ITEM_TYPE, itemType)
            parcel.putParcelable(PARAM_ITEM, itemModel)
            fragment.arguments = parcel
            return fragment
        }
    }

    private fun initVars() {
        mStickyRecyclerView = fragment_activity_home_list
        mLoadingView = fragment_activity_home_loading_view
    }

    /**
     * Each value is assigned only when it is present in the arguments, so a missing key leaves the
     * field null.
     */
    override fun retriveIntent() {
        arguments?.run {
            getParcelable<ActivityHomePageModel>(PARAM_ITEM)?.run {
                mItemModel = this
            }

        }

        arguments?.run {
            getString(PARAM_ITEM_TYPE)?.run {
                mItemType = this
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_home
    }

    override fun initListener() {

    }

    override fun initView() {
        initVars()
        mStickyRecyclerView.setHasFixedSize(true)
        mStickyRecyclerView.itemAnimator = null
        mStickyRecyclerView.layoutManager = LinearLayoutManager(activity)

        // The adapter is built only when an item type was supplied; otherwise the list gets no
        // adapter and mAdapter stays uninitialised.
        mItemType?.run {
            val adapter = ActivityHomeAdapter(this, this@ActivityHomeFragment, mMediaPlayManager)

            // A null page model is replaced by a default one, so the conversion always runs and an
            // empty result takes the branch below.
            val models = ActivityHomeResponse.convertToItemModelList(mItemModel ?: ActivityHomePageModel())
            if (models.isNullOrEmpty()) {
                // no data to show: let the base fragment switch to its empty state
                val msg = Message.obtain()
                msg.what = 3
                mHandler.sendMessage(msg)
                return
            }

            adapter.addDataList(models)
            adapter.notifyDataSetChanged()

            mAdapter = adapter
            mStickyRecyclerView.adapter = mAdapter
        }
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    override fun requestData(refresh: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20002 is the request code submitLoginHomeActivity is started with in submitCollect, so a
        // successful login replays the saved request with its saved positions.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            submitCollect(mCollectModel, mGroupPosition, mChildPosition)
        }
    }

    /**
     * The arguments are stored before the login check so that a redirected call can be repeated
     * unchanged.
     */
    fun submitCollect(collectModel: ActivityHomeItemModel?, groupPosition: Int, childPosition: Int) {
        this.mCollectModel = collectModel
        this.mGroupPosition = groupPosition
        this.mChildPosition = childPosition

        if (!LoginMgr.getInstance().isLogin) {
            LoginHomeActivity.startIntent(this, 20002)
            return
        }

        collectModel?.run {
            val collectInfo = CollectInfo()
            collectInfo.id = mCollectModel?.id
            // The current state counts as favoured only when isCollect is exactly 1; any other
            // value is sent as not favoured.
            collectInfo.isCurrentFavor = isCollect == 1
            collectInfo.type = "article"
            collectInfo.callback = object : CollectManager.Callback {
                override fun success() {

                    // The local flag flips only after the server reports success, for example 1
                    // becomes 0, and only that one child row is refreshed.
                    collectModel.isCollect = if (collectModel.isCollect == 1) 0 else 1
                    mAdapter.notifyChildChanged(groupPosition, childPosition)
                }

                override fun failure() {
                }
            }

            CollectManagerUtils.doCollect(collectInfo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMediaPlayManager.releaseItem()
    }

    override fun onInvisible() {
        super.onInvisible()
        mMediaPlayManager.pauseItem()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused here only while the page is visible; onInvisible pauses it when the
        // user switches away.
        if (isVisible2User) {
            mMediaPlayManager.pauseItem()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible2User) {
            mMediaPlayManager.resumeItem()
        }
    }


}
