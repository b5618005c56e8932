/*
 * Shows one city as a header card above a two-column grid of its recommended scenic spots.
 * onCreateView binds the views, builds the grid and adapter, then reads the arguments: a non-empty
 * spot list passed in is shown at once, otherwise requestData fetches the hot list for the city
 * id. Loading, error, empty and list states are switched only by posting codes to the WeakHandler,
 * from both setup and network callbacks. A tap on the header or a spot either opens a detail
 * screen, when embedded in the tab list activity, or sends a change-destination event. A
 * successful fetch is also written into the host activity's or parent fragment's cache.
 */
package com.bralera.yyn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.RecScenicGridAdapter;
import com.bralera.yyn.event.DestRecommendChangeDestEvent;
import com.bralera.yyn.event.HomePageChangeDestEvent;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.RecScenic;
import com.bralera.yyn.network.model.RecScenicMonthList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.DestinationTabListAcitivity;
import com.bralera.yyn.ui.destination.DestnationSelectActivity;
import com.bralera.yyn.ui.destination.fragment.DestnationSelectAllFragment;
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration;
import com.bralera.yyn.ui.view.DestTabScenicCityHeader;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lazy-loading fragment whose host is typed only as BaseActivity, so the tab list activity is
 * reached through an instanceof check.
 */
public class DestinationTabListCityFragment extends BaseLazyFragment<BaseActivity> {
    PullRefreshRecyclerView mPullRefreshRecyclerView;               //下拉刷新的RecyclerView
    LoadingView mLoadingView;                       //加载
    Unbinder unbinder;
    RecScenicGridAdapter adapter;                   //RecyclerView的适配器
    private Dest dest;                                //城市实例
    private ArrayList<RecScenic> scenicList;        //城市推荐景点
    /**
     * Decides what a tap does: true opens DestnationDetailActivity directly, false sends a
     * DestRecommendChangeDestEvent. It is also required before a fetched list is cached in the
     * activity.
     */
    private boolean isInsideActivity = false;       //当前Fragment是否嵌套在DestinationTabListAcitivity内
    /**
     * Message codes: 1 shows the list, 2 shows a response error (obj is the Response), 3 shows no
     * data, 4 shows a network error, 5 shows loading. Messages that arrive once the activity is no
     * longer enabled, or once the views are unbound, are dropped, so views are not touched after leaving.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isActivityEnable() || mLoadingView == null || mPullRefreshRecyclerView == null) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mLoadingView.setVisibility(View.GONE);
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    // createHeader reads dest without a null check; this is safe only because
                    // initData posts code 3 and returns before any code 1 when dest is null.
                    mPullRefreshRecyclerView.addHeaderView(createHeader());
                    adapter.setItems(scenicList);
                    // Reposts code 3 when the adapter ends up with no items, so the no-data view
                    // replaces an empty grid.
                    if (adapter.getItems().isEmpty()) {
                        handler.sendEmptyMessage(3);
                    } else {
                        mPullRefreshRecyclerView.finishLoad(true, false, false);
                    }
                    break;
                case 2:
                    mLoadingView.setVisibility(View.VISIBLE);
                    // The response can be null, because onFailureCallback receives a nullable
                    // response and stores it unchanged in obj.
                    Response response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 3:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData(CodeUtil.getStringResource(R.string.no_data));
                    break;
                case 4:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.showNetworkError();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 5:
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
            }
            return true;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_destination_tablist_city, container, false);
        // Binding must come before initView, which uses the bound recycler view. initView must run
        // before initData, because a posted code 1 calls adapter.setItems. setListeners also needs
        // the adapter that initView creates.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        setListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets mPullRefreshRecyclerView and mLoadingView to null, which is the condition
        // the handler checks to drop late messages.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 参数初始化
     */
    private void initData() {
        // A dest already held by the field is kept rather than read again from the arguments.
        if (getArguments() != null && dest == null) {
            dest = getArguments().getParcelable("param_dest");
        }

        // With no dest, the no-data state is shown and no request is made; isInsideActivity keeps
        // its default of false.
        if (dest == null) {
            handler.sendEmptyMessage(3);
            return;
        } else {
            if (getArguments() != null) {
                isInsideActivity = getArguments().getBoolean("param_is_inside_activity");
            }
        }

        // A non-empty list from the arguments skips the network entirely. For a fragment made by
        // newInstance with a null list, size is 0 and requestData runs.
        scenicList = getArguments().getParcelableArrayList("param_dest_scenic");
        if (ListUtils.size(scenicList) > 0) {
            handler.sendEmptyMessage(1);
        } else {
            requestData();
        }
    }

    /**
     * 初始化显示布局
     */
    private void initView() {
        // The span count of 2 must match the 2 passed to GridSpacingItemDecoration so the spacing
        // lines up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mPullRefreshRecyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, CodeUtil.getAppDimension(R.dimen.px_30), CodeUtil.getAppDimension(R.dimen.px_30), CodeUtil.getAppDimension(R.dimen.px_30));
        mPullRefreshRecyclerView.addItemDecoration(itemDecoration);
        adapter = new RecScenicGridAdapter();
        mPullRefreshRecyclerView.setAdapter(adapter);
    }

    /**
     * 创建头部
     *
     * @return DestTabScenicCityHeader
     */
    private View createHeader() {
        DestTabScenicCityHeader header = new DestTabScenicCityHeader(mActivity);
        // The header shows the city abbreviation, slogan and thumbnail. A tap is logged to
        // analytics first and then routed like a spot tap, with type "city" and the city id.
        header.bind(dest.getAbbr(), dest.getSlogan(), dest.getThumbUrl(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.trackEvent("yyn_destination_hot_citycard_item_click");

                if (isInsideActivity) {
                    DestnationDetailActivity.startIntent(mActivity, "city", dest.getCityId());
                } else {
                    dispatchEvent(DestRecommendChangeDestEvent.class, new DestRecommendChangeDestEvent(dest.getCityId(), "city", dest.getAbbr()));
                }
            }
        });
        return header;
    }

    /**
     * 事件监听
     */
    private void setListeners() {
        adapter.setOnItemClickListener(new RecScenicGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecScenic scenic) {
                // A null spot from the adapter is ignored, so no screen opens and no event is
                // sent.
                if (scenic != null) {
                    if (isInsideActivity) {
                        DestnationDetailActivity.startIntent(mActivity, "scenic", scenic.getId());
                    } else {
                        // The event names the spot picked, which the destination tab shows in its title.
                        dispatchEvent(DestRecommendChangeDestEvent.class, new DestRecommendChangeDestEvent(scenic.getId(), "scenic", scenic.getTitle()));
                    }
                }
            }
        });

        // Retry restarts the whole request, which first switches the view back to loading.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    /**
     * 请求后台获取数据
     */
    private void requestData() {
        // The city id is captured once, so the cache entries written in the callback are keyed by
        // the city that was requested.
        final String cityId = dest.getCityId();
        // The loading state is posted before the call is enqueued, so it appears while the request
        // is in flight.
        handler.sendEmptyMessage(5);
        ApiServices.getApiService().getHotScenic(cityId)
                .enqueue(new NetCallback<RecScenicMonthList>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<RecScenicMonthList> call, @NonNull Response<RecScenicMonthList> response) {
                        super.onSuccessCallback(call, response);

                        // A null body, null data or null hot list each fall through to code 3, and
                        // so does an empty list.
                        if (response.body() != null && response.body().getData() != null
                                && response.body().getData().getHot_list() != null) {
                            ArrayList<RecScenic> scenicArrayList = response.body().getData().getHot_list();
                            if (ListUtils.size(scenicArrayList) > 0) {
                                // The field is set before code 1 is posted, because the handler
                                // reads scenicList rather than the message.
                                scenicList = scenicArrayList;
                                handler.sendEmptyMessage(1);
                                // The list is cached in the activity only when the fragment is
                                // embedded in DestinationTabListAcitivity. The parent fragment
                                // check below is separate, so both caches can be written.
                                if (mActivity != null && mActivity instanceof DestinationTabListAcitivity
                                        && isInsideActivity) {
                                    ((DestinationTabListAcitivity) mActivity).putRecScenicFromCache(cityId, scenicArrayList);
                                }
                                //存储到缓存中
                                if (getParentFragment() != null) {
                                    Fragment parent = getParentFragment();
                                    if (parent instanceof DestnationSelectAllFragment) {
                                        ((DestnationSelectAllFragment) parent).putRecScenicFromCache(cityId, scenicArrayList);
                                    }
                                }
                                // Returning here skips the no-data message at the end of the
                                // method.
                                return;
                            }
                        }
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<RecScenicMonthList> call, @Nullable Response<RecScenicMonthList> response) {
                        super.onFailureCallback(call, response);

                        // An HTTP-level failure becomes code 2, carrying the possibly null
                        // response for the error view.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<RecScenicMonthList> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        // A handled no-network failure becomes code 4, the network-error view.
                        handler.sendEmptyMessage(4);
                    }
                });
    }

    /**
     * 创建实例
     *
     * @param dest     城市实例
     * @param scenic   城市推荐景点
     * @param isInside 当前Fragment是否是Activity内部内嵌的Fragment
     * @return DestinationTabListCityFragment
     */
    public static DestinationTabListCityFragment newInstance(@NonNull Dest dest, @Nullable ArrayList<RecScenic> scenic, Boolean isInside) {
        // With a null dest no arguments are set, so initData finds no dest and shows no data.
        // isInside is boxed, so a null value throws NullPointerException when putBoolean unboxes
        // it.
        DestinationTabListCityFragment fragment = new DestinationTabListCityFragment();
        if (dest != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("param_dest", dest);
            bundle.putParcelableArrayList("param_dest_scenic", scenic);
            bundle.putBoolean("param_is_inside_activity", isInside);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 事件分发
     *
     * @param eventClass 需要分发的事件类
     * @param event      事件
     */
    private void dispatchEvent(Class<?> eventClass, DestRecommendChangeDestEvent event) {
        // The event is posted normally only when some subscriber is registered for the event
        // class. Otherwise the select activity is closed and a home-page event is posted instead.
        if (EventBus.getDefault().hasSubscriberForEvent(eventClass)) {
            EventBus.getDefault().post(event);
        } else {
            finishAndPostSticky(event);
        }
    }

    /**
     * 关闭当前并发送事件
     *
     * @param event 事件实体
     */
    private void finishAndPostSticky(DestRecommendChangeDestEvent event) {
        // Only the first entry of sActivityActive is checked. If that entry is not a
        // DestnationSelectActivity, nothing is finished and the event is dropped.
        if (BaseActivity.sActivityActive.size() > 0) {
            BaseActivity activity = BaseActivity.sActivityActive.get(0);
            if (activity instanceof DestnationSelectActivity) {
                // An exception from finish is printed and swallowed, so the sticky post still
                // runs.
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted sticky, so a subscriber that registers later still receives it. The id,
                // type and name carry over unchanged into a HomePageChangeDestEvent.
                EventBus.getDefault().postSticky(new HomePageChangeDestEvent(event.getCityOrScenicId(), event.getType(), event.getCityName()));
            }
        }
    }
}
