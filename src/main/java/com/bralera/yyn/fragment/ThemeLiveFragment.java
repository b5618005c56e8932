/*
 * Shows a live list screen in a nested-scroll recycler view, with a header holding a carousel of
 * live items, a tag selector and a search entry, followed by tag articles and a pageable recommend
 * section. loadData fetches the first page for the selected tag and rebuilds the article list, the
 * carousel list and the recommend paging state; loadMoreRecommends requests later pages with the
 * saved recommendContext. Network callbacks change only fields and then post numbered messages to
 * a WeakHandler, whose callback is the one place that updates views. Views are bound in
 * onCreateView before initView builds the adapter and header that message 1 later uses.
 */
package com.bralera.yyn.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ThemeLiveAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.LiveList;
import com.bralera.yyn.network.model.LiveScenicResponse;
import com.bralera.yyn.network.model.LiveTag;
import com.bralera.yyn.network.model.LiveTags;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.live.LiveListActivity;
import com.bralera.yyn.ui.live.NestedRecyclerProvider;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.bralera.yyn.ui.view.LiveListHeader;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.cycleview.CyclelArticelViewPager;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import app.listener.LiveTagListener;

import java.util.ArrayList;
import java.util.List;

public class ThemeLiveFragment extends BaseLazyFragment<LiveListActivity> implements View.OnClickListener, LiveTagListener, NestedRecyclerProvider {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private ThemeLiveAdapter adapter;
    /**
     * Package-private so the binding class in this package can assign and clear it.
     */
    QMUIContinuousNestedBottomRecyclerView mPullRefreshRecyclerView;
    LoadingView mLoadingView;
    private CyclelArticelViewPager headerPager;
    private LiveListHeader header;
    private View lineView;
    /**
     * Data passed to the adapter: rebuilt from tag articles plus recommends by each successful
     * first-page load, and extended by loadMoreRecommends.
     */
    private List<Article> articles = new ArrayList<>();
    private List<Article> livingList = new ArrayList<>();;
    /**
     * Index in articles where recommends begin, passed to the adapter as the group title position.
     */
    private int recommendStartIndex;
    private String recommendTitle;
    /**
     * Paging cursor from the server; null requests the first page, and an empty value stops
     * loadMoreRecommends.
     */
    private String recommendContext;
    /**
     * True once a page returns fewer than 10 recommends or no cursor.
     */
    private boolean recommendsFinished = false;
    /**
     * Set by each loadData call; error messages 2 and 4 read it to decide whether to keep content
     * already on screen.
     */
    private boolean refreshing = false;
    private LiveTags liveTags;
    /**
     * Updated in place by onLiveTagSelected; its tag id is sent with every request.
     */
    private LiveTag selectedTag = new LiveTag();

    // 1: data loaded, 2: server error, 3: no data, 4: network error, 5: loading,
    // 6: more recommends loaded, 7: loading more failed or nothing more to load
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Callbacks arrive asynchronously and may come after the activity is gone; in that
            // case no view is touched.
            if (!isActivityEnable()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mLoadingView.hide();
                    mLoadingView.setBackgroundColor(Color.WHITE);
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    headerPager.setData(livingList);
                    // The separator line under the carousel shows only when at least one live item
                    // was returned.
                    lineView.setVisibility(ListUtils.size(livingList) > 0 ? View.VISIBLE : View.GONE);
                    header.setData(liveTags, selectedTag.getTag_id());
                    mPullRefreshRecyclerView.completeRefresh();
                    adapter.setGroupTitlePosition(recommendStartIndex);
                    adapter.setGroupTitle(recommendTitle);
                    adapter.addDataList(articles);
                    adapter.notifyDataSetChanged();
                    mPullRefreshRecyclerView.scrollToPosition(0);
                    // Both footer flags follow recommendsFinished, so the load-more footer stays
                    // active only while another page can be requested.
                    mPullRefreshRecyclerView.setLoadMoreState(!recommendsFinished, !recommendsFinished, false);
                    break;
                case 2:
                    mLoadingView.setBackgroundColor(Color.WHITE);
                    // A failed pull-to-refresh with content on screen keeps the list and shows a
                    // toast; otherwise the list is hidden and the loading view shows the error
                    // response carried in msg.obj, which may be null.
                    if (refreshing && articles.size() > 0) {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show(R.string.server_error);
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showResponseError((retrofit2.Response<LiveScenicResponse>) msg.obj);
                    }

                    break;
                case 3:
                    mLoadingView.setBackgroundColor(Color.WHITE);
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData(CodeUtil.getStringResource(R.string.no_data));
                    break;
                case 4:
                    mLoadingView.setBackgroundColor(Color.WHITE);
                    if (refreshing && articles.size() > 0) {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show(R.string.network_error);
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    }
                    break;
                case 5:
                    // selectedTag is only filled through onLiveTagSelected, which accepts valid
                    // tags only, so reloads after a tag switch get a transparent loading
                    // background and the first load gets white.
                    if (selectedTag.isValid()) {
                        mLoadingView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        mLoadingView.setBackgroundColor(Color.WHITE);
                    }
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    adapter.addDataList(articles);
                    adapter.notifyDataSetChanged();
                    mPullRefreshRecyclerView.setLoadMoreState(!recommendsFinished, !recommendsFinished, false);
                    break;
                case 7:
                    // Sent on every failed, empty or pointless load-more, putting the footer into
                    // a fixed end state.
                    mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
                    break;
            }
            return true;
        }
    });

    private void initData() {
        // Not a refresh, so message 5 shows the full loading view first.
        loadData(false);
    }

    private void initListener() {
        mPullRefreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true, which skips the loading view and lets error
                // messages keep the existing list.
                loadData(true);
            }
        });
        mPullRefreshRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadMoreRecommends();
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mPullRefreshRecyclerView.setLayoutManager(manager);
        adapter = new ThemeLiveAdapter();
        mPullRefreshRecyclerView.setAdapter(adapter);
        // Inflated with the recycler view as parent for layout parameters but not attached;
        // addHeaderView attaches it below.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_live_theme_header, mPullRefreshRecyclerView, false);
        lineView = headerView.findViewById(R.id.layout_theme_header_live_line_v);
        headerPager = (CyclelArticelViewPager) headerView.findViewById(R.id.layout_theme_header_live_cavp);
        headerPager.setIndicatorResId(R.drawable.live_theme_indicator_selector);
        header = (LiveListHeader) headerView.findViewById(R.id.layout_theme_header_lsh);
        header.setOnLiveTagCheckedListener(this);
        // The search text is the only view given this fragment as click listener, which is why
        // onClick does not check the view.
        headerView.findViewById(R.id.layout_theme_header_search_tv).setOnClickListener(this);
        mPullRefreshRecyclerView.addHeaderView(headerView);
    }

    public static ThemeLiveFragment newInstance() {
        return new ThemeLiveFragment();
    }

    @Override
    public void onClick(View v) {
        if (isActivityEnable()) {
            // Opens the search screen with argument 1.
            HomeSearchActivity.startIntent(mActivity, 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_theme_live, container, false);
        // Must run first: it fills mPullRefreshRecyclerView and mLoadingView, which initView and
        // initListener use.
        unbinder = ButterKnife.bind(this, root);
        initView();
        initListener();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Requests the first page for the current tag, replaces articles, livingList, liveTags and the
     * paging fields on success, then posts message 1, 2, 3 or 4.
     */
    private void loadData(final boolean isRefresh) {
        if (!isRefresh) {
            handler.sendEmptyMessage(5);
        }
        // a null context requests the first page
        recommendContext = null;
        refreshing = isRefresh;
        // The page size 10 here matches the size < 10 test that marks recommends as finished.
        ApiServices.getExtraApi().requestActivityLiveList(recommendContext, 10, selectedTag.getTag_id()).enqueue(new NetCallback<LiveScenicResponse>() {

            @Override
            protected void onFailureCallback(@NonNull retrofit2.Call<LiveScenicResponse> call, @Nullable retrofit2.Response<LiveScenicResponse> errorResponse) {
                Message msg = new Message();
                msg.what = 2;
                // Carries the possibly null error response to case 2, which passes it to the
                // loading view.
                msg.obj = errorResponse;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull retrofit2.Call<LiveScenicResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull retrofit2.Call<LiveScenicResponse> call, @NonNull retrofit2.Response<LiveScenicResponse> response) {
                LiveScenicResponse.DataBean data = response.body().getData();
                if (data != null && data.isValid()) {
                    livingList.clear();
                    if (data.getLiving_list().size() > 0) {
                        livingList.addAll(data.getLiving_list());
                    }
                    articles.clear();
                    liveTags = data.getOperation();
                    if (liveTags != null && liveTags.isValid()) {
                        // Null entries in the tag article list are skipped so the adapter gets
                        // none.
                        for (Article article : liveTags.getTag_live().getList()) {
                            if (article != null) {
                                articles.add(article);
                            }
                        }
                    }
                    LiveList recommends = data.getRecommends();
                    if (recommends != null && recommends.getList().size() > 0) {
                        // Example: 4 tag articles make recommendStartIndex 4, so the recommend
                        // group title sits at position 4, right after them.
                        recommendStartIndex = articles.size();
                        recommendTitle = recommends.getTitle();
                        recommendContext = recommends.getContext();
                        // Example: 7 recommends gives 7 < 10, so finished; 10 recommends with a
                        // non-empty context leaves paging open.
                        recommendsFinished = data.getRecommends().getSize() < 10 || TextUtils.isEmpty(recommendContext);
                        articles.addAll(recommends.getList());
                    } else {
                        // With no recommends, the start index is the end of the list, the title is
                        // empty and paging is switched off.
                        recommendStartIndex = articles.size();
                        recommendTitle = "";
                        recommendContext = null;
                        recommendsFinished = true;
                    }
                    handler.sendEmptyMessage(1);
                } else {
                    // Null or invalid data shows the no-data view.
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Appends the next recommend page using the saved cursor and current tag, then posts 6 on
     * success or 7 otherwise.
     */
    private void loadMoreRecommends() {
        // Nothing left to fetch; message 7 only updates the footer.
        if (recommendsFinished || TextUtils.isEmpty(recommendContext)) {
            handler.sendEmptyMessage(7);
            return;
        }
        ApiServices.getExtraApi().requestActivityLiveList(recommendContext, 10, selectedTag.getTag_id()).enqueue(new NetCallback<LiveScenicResponse>() {

            @Override
            protected void onFailureCallback(@NonNull retrofit2.Call<LiveScenicResponse> call, @Nullable retrofit2.Response<LiveScenicResponse> errorResponse) {
                // Load-more failures leave the shown list untouched and only reset the footer
                // through message 7.
                handler.sendEmptyMessage(7);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull retrofit2.Call<LiveScenicResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(7);
            }

            @Override
            protected void onSuccessCallback(@NonNull retrofit2.Call<LiveScenicResponse> call, @NonNull retrofit2.Response<LiveScenicResponse> response) {
                LiveScenicResponse.DataBean data = response.body().getData();
                // Unlike loadData this does not call data.isValid; a non-empty recommend list is
                // enough.
                if (data != null && data.getRecommends() != null && data.getRecommends().getList().size() > 0) {
                    recommendContext = data.getRecommends().getContext();
                    recommendsFinished = data.getRecommends().getSize() < 10 || TextUtils.isEmpty(recommendContext);
                    articles.addAll(data.getRecommends().getList());
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(7);
                }
            }
        });
    }

    @Override
    public QMUIContinuousNestedBottomRecyclerView getRecyclerView() {
        return mPullRefreshRecyclerView;
    }

    @Override
    public void onLiveTagSelected(LiveTag liveTag) {
        if (isActivityEnable() && liveTag != null && liveTag.isValid()) {
            selectedTag.init(liveTag);
            loadData(false);
        }
    }
}
