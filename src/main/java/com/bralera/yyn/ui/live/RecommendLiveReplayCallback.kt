/*
 * Retrofit callback that fills LiveReplayListActivity with pages of recommended replays. Failure
 * and no-network results put the activity's loading view into an error state. A successful result
 * with data stores the title and fills the adapters. It then tells the pull-refresh list whether
 * more pages exist, saves the paging context and hides the title bar and loading view. The
 * activity's contextText, read before and written after each page, decides whether a result is
 * treated as the first page.
 */
package com.bralera.yyn.ui.live

import android.view.View
import app.resource.ViewIds
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView
import retrofit2.Call
import retrofit2.Response

/**
 * 推荐直播视频回放Callback
 */
class RecommendLiveReplayCallback(val activity: LiveReplayListActivity) :
        CustomCallback<RecommendLiveList.LiveReplayListResponse>() {
    override fun onFailureCallback(call: Call<RecommendLiveList.LiveReplayListResponse>,
                                   response: Response<RecommendLiveList.LiveReplayListResponse>?) {
        super.onFailureCallback(call, response)

        activity.runOnUiThread {
            activity.findViewById<LoadingView>(ViewIds.live_replay_list_loading_view)?.showResponseError(response)
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<RecommendLiveList.LiveReplayListResponse>,
                                   t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)

        activity.findViewById<LoadingView>(ViewIds.live_replay_list_loading_view)?.showNetworkError()
    }

    override fun onSuccessCallback(call: Call<RecommendLiveList.LiveReplayListResponse>,
                                   response: Response<RecommendLiveList.LiveReplayListResponse>) {
        super.onSuccessCallback(call, response)

        // A missing body or data returns here without touching the UI, so the loading view stays
        // as it was.
        val data = response.body()?.data ?: return



        activity.runOnUiThread {
            activity.liveTitle = data.title
            //没有context,说明是第一次请求,所以刷新数据
            if (activity.contextText.isEmpty()) {
                val items = Items()
                // The first page becomes two items: data itself, then a copy that holds data's
                // title fields and every list entry except the first.
                items.addAll(arrayListOf(data, RecommendLiveList.LiveReplayList().apply {
                    title = data.title
                    list_page_title = data.list_page_title
                    // minOf keeps the start index in range. Size 0 gives subList(0, 0), an empty
                    // list, and size 4 gives entries 1 to 3.
                    list = data.list.subList(minOf(1, data.list.size), data.list.size)
                }))
                activity.simpleAdapter.setItems(items)
                activity.simpleAdapter.notifyDataSetChanged()
            } else {
                val items = Items()
                // Later pages append this page's list to the replay adapter.
                items.addAll(data.list)
                activity.liveReplayListAdapter.addItems(items)

                activity.liveReplayListAdapter.notifyDataSetChanged()
            }


            //是否有更多页面
            if (data.context.isNullOrEmpty()) {
                // A null or empty context passes false as finishLoad's first argument, and a
                // non-empty one passes true.
                activity.findViewById<PullRefreshRecyclerView>(ViewIds.live_replay_list_rv).finishLoad(false, false)
            } else {
                activity.findViewById<PullRefreshRecyclerView>(ViewIds.live_replay_list_rv).finishLoad(true, false)
            }

            // This is set only after the first-page check above, which must read the previous
            // value. A null context stores "", so the next success is treated as a first page
            // again.
            activity.contextText = data.context ?: ""

            val titleBar = activity.findViewById<TitleBar>(ViewIds.live_replay_list_title_bar)
            // Once data arrives, the plain title bar is hidden and the immersion title bar is made
            // transparent.
            titleBar.visibility = View.INVISIBLE
            activity.setTransparentImmersionBar(activity.findViewById<ImmersionTitleBar>(ViewIds.live_replay_list_immersion_title_bar))

            activity.findViewById<LoadingView>(ViewIds.live_replay_list_loading_view).hide()
        }
    }
}
