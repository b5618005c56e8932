/*
 * Shows a ranked list of live entries in a RecyclerView, in one of two modes chosen by whether the
 * launching intent carries an "id" extra. onCreate builds the views, wires retry and then calls
 * request. request posts a loading message and enqueues either the all-rank call or the per-id
 * rank call. The callbacks fill rankList and post a numbered message to uiHandler, which alone
 * updates the list and loading views. rankList is shared state: the success callback refills it
 * and the handler later passes it to the adapter.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.adapter.LiveScenicRankAdapter
import com.bralera.yyn.model.RankLiveBean
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.LiveVoteRankResponse
import com.bralera.yyn.utils.ImmersionUtil
import com.bralera.yyn.utils.ListUtils

import kotlinx.android.synthetic.main.activity_live_hot.*

import retrofit2.Call
import retrofit2.Response

class LiveHotActivity : BaseActivity(), ImmersionUtil.OnTitleBarStatusChangeListener {
    companion object {
        @JvmStatic
        fun startIntent(context: Context?) {
            val intent = Intent(context, LiveHotActivity::class.java)
            context?.startActivity(intent)
        }

        /**
         * Passing an id selects the per-id ranking, while the id-less overload leaves isNewType
         * true.
         */
        @JvmStatic
        fun startIntent(context: Context?, liveId: String) {
            val intent = Intent(context, LiveHotActivity::class.java)
            intent.putExtra("id", liveId)
            context?.startActivity(intent)
        }

    }
    private var mAdapter: LiveScenicRankAdapter? = null
    private val rankList = arrayListOf<RankLiveBean>()

    /**
     * True only when the intent has no "id" extra. It is read again on each access and picks both
     * the endpoint and the adapter and hint variant.
     */
    private val isNewType: Boolean
        get() = intent.getStringExtra("id") == null

    // 1: data loaded, 2: server error, 3: no data, 4: no network, 5: loading
    private val uiHandler = WeakHandler(Handler.Callback { msg ->
        if (isFinishing || mAdapter == null) {
            // Messages that arrive while the activity is finishing, or before initView has created
            // the adapter, are dropped and reported as unhandled.
            return@Callback false
        }
        when (msg.what) {
            1 -> {
                rvHot.visibility = View.VISIBLE
                loadingView.hide()
                mAdapter?.addDataList(rankList)
                mAdapter?.notifyDataSetChanged()
            }
            // obj holds the failed Response when the callback had one, and a null response falls
            // back to the generic server-error view.
            2 -> if (msg.obj == null) {
                loadingView.showServerError(true)
            } else {
                loadingView.showResponseError(msg.obj as? Response<*>)
            }
            3 -> {
                mAdapter?.clearData()
                mAdapter?.notifyDataSetChanged()
                loadingView.showNoData(getString(R.string.live_no_vote_data))
            }
            4 ->
                loadingView.showNetworkError()
            5 ->
                loadingView.showLoading()
        }
        return@Callback true
    })

    private fun initListener() {
        loadingView.setOnRetryListener { request() }
    }

    private fun initView() {
        titleBar.setBackClickListener(this)
        titleBar.attach(this, this)
        titleBar.setTransparentImmersion()

        // This runs before request in onCreate, so the adapter already exists when request's first
        // loading message reaches the handler.
        mAdapter = LiveScenicRankAdapter(rvHot, isNewType)
        rvHot.layoutManager = LinearLayoutManager(this)
        rvHot.adapter = mAdapter
        tv_list_hint.text = getString(if (isNewType) R.string.live_like_hot_value else R.string.live_vot_hot_value)
    }

    private fun request() {
        // Loading is posted first, and since the handler processes its messages in order, the
        // later result message replaces it.
        uiHandler.sendEmptyMessage(5)
        if (isNewType) {
            ApiServices.getExtraApi().getAllLiveRank()
        } else {
            val vid = intent.getStringExtra("id")
            ApiServices.getExtraApi().getLiveRank(vid)
        }.enqueue(object : NetCallback<LiveVoteRankResponse>() {
            override fun onFailureCallback(call: Call<LiveVoteRankResponse>, response: Response<LiveVoteRankResponse>?) {
                val msg = Message()
                msg.what = 2
                msg.obj = response
                uiHandler.sendMessage(msg)
            }

            override fun onSuccessCallback(call: Call<LiveVoteRankResponse>, response: Response<LiveVoteRankResponse>) {
                // Clearing first makes a retry replace the previous ranking instead of appending
                // to it. A missing body, data or ranking_list leaves the list empty, which leads
                // to message 3 and the no-data view.
                rankList.clear()
                val rankBean = response.body()
                if (rankBean != null) {
                    rankBean.data?.ranking_list?.let { rankList.addAll(it) }
                    rankBean.data?.banner?.let {
                        ivLiveHotHeader.loadImageResource(it.images, R.drawable.ic_live_rank_bg)
                    }
                }
                Thread.currentThread().name
                if (ListUtils.size(rankList) > 0) {
                    uiHandler.sendEmptyMessage(1)
                } else {
                    uiHandler.sendEmptyMessage(3)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<LiveVoteRankResponse>, t: Throwable) {
                uiHandler.sendEmptyMessage(4)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_hot)
        initView()
        initListener()
        request()
    }

    /**
     * In transparent title mode the back icon turns white and the title text is cleared, but only
     * when titleBar is present.
     */
    override fun setTransparentMode(view: View?) {
        if (titleBar != null) {
            titleBar.backButton.setImageResource(R.drawable.ic_back_white)
            titleBar.titleTv.text = ""
        }
    }

    override fun setTransitionMode(view: View?, percent: Float) {
    }

    override fun setLightMode(view: View?) {
    }
}
