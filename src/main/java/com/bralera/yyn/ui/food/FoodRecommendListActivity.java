/*
 * Shows a restaurant's recommended dishes in a pull-to-refresh list with a header that shows the
 * recommendation count. onCreate binds the views, builds the wrapped adapter, registers listeners
 * and then reads the restaurant from the launch intent. loadData fills the shared dishes list and
 * the paging fields in a task queued on TaskManager, and each screen change travels through the
 * handler as a message code so views are touched only where the handler runs. onResponse and
 * onFailure apply the same paging rules to a Retrofit result, and a recommend tap sends a request
 * whose failure inverts the dish's flag and redraws the list. The fields page, hasMore, total,
 * recommendTotal and dishes are shared between the loading code and the handler.
 */
package com.bralera.yyn.ui.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.RecommendDishAdapter2;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.Dishes;
import com.bralera.yyn.network.model.RestRecommendList;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodRecommendListActivity extends BaseActivity implements LoadStateListener, Callback<RestRecommendList>, RecommendDishAdapter2.OnRecommendClickListener, BaseListAdapter.OnItemClickListener<Dishes> {
    protected TitleBar mTitleBar;
    protected PullToRefreshRecyclerView mListView;
    protected LoadingView mLoadingView;

    /**
     * One-based page index: loadData(true) resets it to 1, onLoading increments it, and onFailure
     * steps it back after a later page fails.
     */
    private int page = 1;
    /**
     * Cleared when the loaded count reaches total or a later page comes back empty; while it is
     * false, footer loads and retries do nothing.
     */
    private boolean hasMore = true;
    /**
     * total is the server's item count used to compute hasMore; recommendTotal is only shown in
     * the header, which is cleared when the count is zero or less.
     */
    private int total, recommendTotal = 0;
    /**
     * Starts as an empty instance and is replaced in initData only by a non-null intent extra, so
     * this field is not null when a tap reaches onRecommentClick.
     */
    private Restaurant restaurant = new Restaurant();

    /**
     * Accumulates the loaded dishes; the loading code writes it and the handler reads it when
     * pushing data into the adapter.
     */
    private List<Dishes> dishes = new ArrayList<>();
    private RecommendDishAdapter2 adapter;
    /**
     * Count text inside the list header, looked up once in initView.
     */
    private TextView headerNumView;

    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * are handled there even when they are sent from the background task.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Drops messages that arrive while the activity is finishing or before initView has
            // created the adapter; returning false reports the message as unhandled.
            if (isFinishing() || adapter == null)
                return false;

            switch (message.what) {
                case 100: // loading
                    mListView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.showLoading();
                    break;
                case 101: // first page loaded
                    mListView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    adapter.addDataList(dishes);
                    adapter.notifyDataSetChanged();
                    // The footer's load-more state follows hasMore, so once 8 of a total of 8 are
                    // loaded the footer stops offering more.
                    mListView.setFootViewAddMore(hasMore);

                    // For example, recommendTotal 12 fills the header from the format string with
                    // 12, while 0 empties the header text.
                    if (recommendTotal > 0) {
                        headerNumView.setText(getString(R.string.food_recommend_num, recommendTotal));
                    } else {
                        headerNumView.setText("");
                    }

                    break;
                case 104: // no data
                    mListView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                case 103: // network error
                    mListView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingView.showNetworkError();
                    break;
                // A later page leaves the list visible and only refreshes data and the footer,
                // unlike 101, which also hides the loading view.
                case 102: // further page loaded
                    adapter.addDataList(dishes);
                    adapter.notifyDataSetChanged();
                    mListView.setFootViewAddMore(hasMore);
                    break;
            }
            return true;
        }
    });


    /**
     * Item taps are accepted as a listener callback but have no effect.
     */
    @Override
    public void onItemClick(View itemView, Dishes data, int position, int viewType) {

    }

    @Override
    public void onLoading() {
        if (hasMore) {
            page++;
            loadData(false);
        }
    }

    @Override
    public void onRetry() {
        // After onFailure has stepped page back, this increments it to the failed page again; it
        // does nothing once hasMore is false.
        onLoading();
    }

    /**
     * Returns without launching when either argument is null; the extra key must match the one
     * initData reads.
     */
    public static void startIntent(Context context, Restaurant restaurant) {
        if (context == null || restaurant == null) {
            return;
        }
        Intent intent = new Intent(context, FoodRecommendListActivity.class);
        intent.putExtra("restaurant", restaurant);
        context.startActivity(intent);
    }

    @Override
    public void onFailure(@NonNull Call<RestRecommendList> call, @NonNull Throwable t) {
        // For example, if page 3 fails, page drops to 2 so the next footer load asks for page 3
        // again; a failed first page instead shows the network error screen.
        if (page > 1) {
            page--;
        } else {
            handler.sendEmptyMessage(103);
        }
    }

    @Override
    public void onResponse(@NonNull Call<RestRecommendList> call, @NonNull Response<RestRecommendList> response) {
        // Any failed HTTP status, missing body, non-zero code or invalid data is shown as no data,
        // even for a later page.
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0 && response.body() != null
                && response.body().getData().isValid()) {
            RestRecommendList restRecommend = response.body();

            List<Dishes> dishes = restRecommend.getData().getList();
            // On the first page an empty list means no data, while a non-empty list replaces
            // earlier dishes and takes total and recommendTotal from this response.
            if (page == 1) {
                if (!dishes.isEmpty()) {
                    this.dishes.clear();
                    this.dishes.addAll(dishes);
                    total = restRecommend.getData().getPagination().getTotal();
                    recommendTotal = restRecommend.getData().getRecommendTotal();
                    // For example, total 25 with 10 dishes loaded gives hasMore true; after three
                    // pages of 10, a size of 30 is at least 25, giving false.
                    hasMore = !(this.dishes.size() >= total);
                    handler.sendEmptyMessage(101);
                } else {
                    handler.sendEmptyMessage(104);
                }
            } else {
                if (!dishes.isEmpty()) {
                    this.dishes.addAll(dishes);
                    hasMore = !(this.dishes.size() >= total);
                    handler.sendEmptyMessage(102);
                } else {
                    // An empty later page ends paging but still sends 102 so the footer drops its
                    // load-more state.
                    hasMore = false;
                    handler.sendEmptyMessage(102);
                }
            }
        } else {
            handler.sendEmptyMessage(104);
        }
    }

    @Override
    public void onRecommentClick(final View itemView, final Dishes dish) {
        if (dish == null || restaurant == null) {
            return;
        }
        // Sends 1 when the dish is currently flagged recommended and 0 otherwise, keyed by the
        // restaurant's business id; success needs no UI change.
        ApiServices.getApiService()
                .recommendRestaurant(restaurant.getBusiness_id(), dish.isRecommend() ? 1 : 0)
                .enqueue(new NetCallback<NetResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {

                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                        super.onFailureCallback(call, response);
                        // After the base callback's own failure handling, the dish's flag is
                        // inverted, 101 redraws the list with it, and a toast reports the failure.
                        dish.setRecommend(!dish.isRecommend());
                        handler.sendEmptyMessage(101);
                        TipsToast.INSTANCE.show(getString(R.string.food_recommend_fail));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the views in that
        // content; initView must precede initListener because it creates the adapter, and initData
        // runs last because loading updates those views through the handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTitleBar.setTitleText(R.string.food_detail_recommend);
        // Inflated against mListView with attachToRoot false so it gets the list's layout params
        // without being added directly; the header wrapper adds it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_recommend_header, mListView, false);
        headerNumView = headerView.findViewById(R.id.food_recommend_header_num_tv);

        adapter = new RecommendDishAdapter2(mListView);
        // The header wrapper is wrapped once more and then placed in the pull-to-refresh wrapper,
        // while data and click listeners still go to the inner adapter.
        HeaderFooterWrapper headerWrapper = new HeaderFooterWrapper(adapter);
        headerWrapper.addHeaderView(headerView);

        mListView.setAdapter(new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerWrapper), false, true));
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // Footer load and retry callbacks arrive at onLoading and onRetry.
        mListView.setFooterLoadingListener(this);
        adapter.setItemOnClickListener(this);
        adapter.setOnRecommendClickListener(this);
        // The loading view's retry restarts from page 1 with the full-screen loading state.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        });
    }

    private void initData() {
        // A missing restaurant closes the screen at once; otherwise the first page is loaded.
        Restaurant restaurant = getIntent().getParcelableExtra("restaurant");
        if (restaurant != null) {
            this.restaurant = restaurant;
            loadData(true);
        } else {
            finish();
        }
    }

    private void loadData(boolean initLoading) {
        // Only an initial load resets paging and shows the loading screen; a later-page call keeps
        // the list on screen.
        if (initLoading) {
            this.page = 1;
            handler.sendEmptyMessage(100);
        }

        // Fills the list from a bundled JSON sample on a background task
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                String json = "{'recommendTotal':2680,'pagination':{'page':1,'pageSize':10,'total':8},'list':[{'id':'1','name':'\u91ce\u751f\u83cc','price':198,'pic':'http://p1.meituan.net/msmerchant/3e89284b6ad798a03524a700c0babbc5136173.jpg%40249w_249h_1e_1c_1l%7Cwatermark%3D1%26%26r%3D1%26p%3D9%26x%3D2%26y%3D2%26relative%3D1%26o%3D20','recommendPeople':901,\t'isRecommend':true},{'id':'2','name':'\u4e09\u6587\u9c7c\u4e09\u5403','price':190,'pic':'http://p1.meituan.net/poirichness/menu_3611059_61200686.jpg%40249w_249h_1e_1c_1l%7Cwatermark%3D1%26%26r%3D1%26p%3D9%26x%3D2%26y%3D2%26relative%3D1%26o%3D20','recommendPeople':493},{'id':'3','name':'\u91d1\u9cdf\u5355\u70b9','price':60,'pic':'http://qcloud.dpfile.com/pc/5HedELN02p7zw_0npl0zArgaKQL6y84H4N4vSG2O9uBuPZT6T-DqHOMf7cEoDnZGF5u7J_jS4MuCaeLAHD0KTg.jpg','recommendPeople':463,'isRecommend':true},{'id':'4','name':'\u77f3\u9505\u9c7c','price':80,'pic':'http://qcloud.dpfile.com/pc/SX2KyBlvziRfmvbVIQpIHGpIFRye8Kch8V4aQ8DgxQXhEitmnT-fuqFPNF2yXZ8xF5u7J_jS4MuCaeLAHD0KTg.jpg','recommendPeople':229},{'id':'5','name':'\u91ce\u83cc\u9e21\u6c64','price':78,'pic':'http://p1.meituan.net/poirichness/menu_3611073_466753240.jpg%40249w_249h_1e_1c_1l%7Cwatermark%3D1%26%26r%3D1%26p%3D9%26x%3D2%26y%3D2%26relative%3D1%26o%3D20','recommendPeople':206},{'id':'6','name':'\u677e\u8338','price':75,'pic':'http://p1.meituan.net/poirichness/menu_6500130_158643754.jpg%40249w_249h_1e_1c_1l%7Cwatermark%3D1%26%26r%3D1%26p%3D9%26x%3D2%26y%3D2%26relative%3D1%26o%3D20','recommendPeople':142},{'id':'8','name':'\u6591\u9c7c','price':32,'pic':'http://p1.meituan.net/poirichness/menu_3611064_120331908.jpg%40249w_249h_1e_1c_1l%7Cwatermark%3D1%26%26r%3D1%26p%3D9%26x%3D2%26y%3D2%26relative%3D1%26o%3D20','recommendPeople':140},{'id':'7','name':'\u6c34\u6027\u6768\u82b1','price':13,'pic':'http://p1.meituan.net/poirichness/menu_5216148_61200862.jpg%40249w_249h_1e_1c_1l%7Cwatermark%3D1%26%26r%3D1%26p%3D9%26x%3D2%26y%3D2%26relative%3D1%26o%3D20','recommendPeople':76},{'id':'9','name':'\u9e21\u679e','price':68,'pic':'http://qcloud.dpfile.com/pc/jMzFT90nW0PW6rRvrIYPQT20CEVHAWhQYRPSFv-ODPCoBpvEu9aQ9gbfcYNTCabAF5u7J_jS4MuCaeLAHD0KTg.jpg','recommendPeople':44},{'id':'10','name':'\u96d5\u6885\u9152','price':35,'pic':'http://qcloud.dpfile.com/pc/cIkYvF7QQCtIF5kRxDEoFiC8J_bCF7TK1XtiOxdGtbOZF3i9TcL3rCu_Q6VZfXrkF5u7J_jS4MuCaeLAHD0KTg.jpg','recommendPeople':30}]}";

                Gson gson = new Gson();
                // The JSON is parsed straight into the data part, with none of the code or
                // validity checks that onResponse applies.
                RestRecommendList.DataBean restRecommendData = gson.fromJson(json, RestRecommendList.DataBean.class);
                // A null or empty result shows no data; otherwise these dishes replace the list.
                if (restRecommendData != null && restRecommendData.getList().size() > 0) {
                    dishes.clear();
                    dishes.addAll(restRecommendData.getList());
                    recommendTotal = restRecommendData.getRecommendTotal();
                    total = restRecommendData.getPagination().getTotal();
                    // hasMore is forced false whatever total says, so footer loads and retries do
                    // nothing after this.
                    hasMore = false;
                    handler.sendEmptyMessage(101);
                } else {
                    handler.sendEmptyMessage(104);
                }
            }
            @Override
            public String name() {
                return "comment";
            }
        });
    }
}
