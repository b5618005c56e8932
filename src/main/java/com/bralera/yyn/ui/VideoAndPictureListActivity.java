/*
 * Shows a two-column grid of articles for a city or scenic spot, fetched 20 at a time from the
 * recommended image and video endpoint. loadFirstPage and loadMore send the requests. Their
 * callbacks only update the shared fields (articles, moreArticles, nextPageContext, reachedEnd,
 * pageIndex) and post an integer code to the handler, which does all view work. Pull-to-refresh
 * and the loading view's retry both restart from the first page, and tapping the list footer asks
 * for the next page. Image-type articles are also collected into the adapter's image list, and
 * each such article records its index in that list.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.VideoAndPictureGridAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VideoAndPictureListActivity extends BaseActivity {

    /**
     * Assigned by VideoAndPictureListActivity_ViewBinding during ButterKnife.bind in onCreate, so
     * these are null before that call.
     */
    TitleBar mTitleBar;
    PullRefreshRecyclerView mPullRefreshRecyclerView;
    LoadingView mLoadingView;

    /**
     * Request filters taken from the launching intent; each is passed to the API as it is, null
     * included.
     */
    private String scenicId = null;
    private String cityId;
    private String cityName = null;

    private VideoAndPictureGridAdapter adapter;
    /**
     * articles holds the latest first page. moreArticles holds only the most recent load-more
     * batch and is cleared before each fill, so handler cases 1 and 6 read whatever the last
     * successful callback stored.
     */
    private List<Article> articles = new ArrayList<>();
    private List<Article> moreArticles = new ArrayList<>();

    /**
     * Paging cursor from the last response; null means there is no next page, and loadMore then
     * posts code 7 without sending a request.
     */
    private String nextPageContext;
    /**
     * Set when a page reports fewer than 20 items; it decides the footer state in handler cases 1
     * and 6.
     */
    private boolean reachedEnd = false;
    /**
     * Counts successful page loads since the last first-page request: 0 asks for the first page,
     * and after it succeeds loadMore sends 1, then 2, and so on.
     */
    private int pageIndex = 0;


    public static final String PARAM_SCENIC_ID = "scenic_id";
    public static final String PARAM_CITY_ID = "city_id";
    public static final String PARAM_CITY_NAME = "city_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_and_picture_list);
        // Binding must come before initView and initListener, which use the bound views; initData
        // runs last because its callbacks update the adapter that initView creates.
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initData() {
        // hasExtra only checks that the key exists; startIntent always puts all three keys, so the
        // values read here can still be null.
        if (getIntent().hasExtra(PARAM_CITY_ID)) {
            cityId = getIntent().getStringExtra(PARAM_CITY_ID);
        }
        if (getIntent().hasExtra(PARAM_CITY_NAME)) {
            cityName = getIntent().getStringExtra(PARAM_CITY_NAME);
        }
        if (getIntent().hasExtra(PARAM_SCENIC_ID)) {
            scenicId = getIntent().getStringExtra(PARAM_SCENIC_ID);
        }
        mTitleBar.setTitleText(cityName);
        loadFirstPage();
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mPullRefreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the reload; the success callback sets it again from the new
                // page's size.
                reachedEnd = false;
                loadFirstPage();
            }
        });
        mPullRefreshRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadMore();
            }
        });
        mTitleBar.setBackClickListener(this);

        // Posts code 5 first, so the loading view shows and the list is hidden while the first
        // page is requested again.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                reachedEnd = false;
                handler.sendEmptyMessage(5);
                loadFirstPage();
            }
        });

    }

    private void initView() {
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mPullRefreshRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VideoAndPictureGridAdapter(true);
        mPullRefreshRecyclerView.setAdapter(adapter);

    }


    /**
     * Puts all three extras even when a value is null.
     */
    public static void startIntent(Context context, String cityId, String scenicId, String cityName) {
        Intent intent = new Intent(context, VideoAndPictureListActivity.class);
        intent.putExtra(PARAM_CITY_ID, cityId);
        intent.putExtra(PARAM_CITY_NAME, cityName);
        intent.putExtra(PARAM_SCENIC_ID, scenicId);
        context.startActivity(intent);
    }



    /**
     * 请求第一页
     */
    private void loadFirstPage() {
        // The first page always goes out with page 0 and no cursor.
        pageIndex = 0;
        ApiServices.getApiService().getRecommendImgVideo(cityId, scenicId, 20, pageIndex, null)
                .enqueue(new NetCallback<ArticleList>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<ArticleList> call, @Nullable Response<ArticleList> response) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<ArticleList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ArticleList> call, @NonNull Response<ArticleList> response) {
                        // A null data object is treated like a server error (code 2); msg.obj is
                        // then null, so showResponseError gets null.
                        ArticleList.InnerData data = response.body().getData();
                        if (data != null) {
                            // articles is replaced only after a successful response, so a failed
                            // refresh leaves the shown list as it was.
                            articles.clear();
                            pageIndex++;
                            nextPageContext = data.getContext();
                            // Example: a size of 12 gives 20 > 12, so reachedEnd is set and the
                            // cursor is dropped; a size of 20 keeps the cursor for the next
                            // loadMore.
                            if (20 > data.getSize()) {
                                reachedEnd = true;
                                nextPageContext = null;
                            } else {
                                reachedEnd = false;
                            }
                            articles.addAll(data.getList());
                            // An empty first page goes to the no-data view (code 3) instead of the
                            // grid.
                            if (articles.size() == 0) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // No cursor means either the end was reached or no first page has loaded yet; in both
        // cases the footer is put in state 7.
        if (nextPageContext == null) {
            handler.sendEmptyMessage(7);
            return;
        }
        // Failures, lack of network and a null data object all end in code 7 alike.
        ApiServices.getApiService().getRecommendImgVideo(cityId, scenicId, 20, pageIndex, nextPageContext)
                .enqueue(new NetCallback<ArticleList>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<ArticleList> call, @Nullable Response<ArticleList> response) {
                        handler.sendEmptyMessage(7);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<ArticleList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(7);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ArticleList> call, @NonNull Response<ArticleList> response) {
                        ArticleList.InnerData data = response.body().getData();
                        if (data != null) {
                            // The cursor and page counter advance only on success, so a failed
                            // load can be retried from the footer with the same values.
                            nextPageContext = data.getContext();
                            pageIndex++;
                            if (20 > data.getSize()) {
                                reachedEnd = true;
                                nextPageContext = null;
                            } else {
                                reachedEnd = false;
                            }
                            moreArticles.clear();
                            moreArticles.addAll(data.getList());
                            handler.sendEmptyMessage(6);
                        } else {
                            handler.sendEmptyMessage(7);
                        }
                    }
                });
    }

    /**
     * Network callbacks post codes here, so the view updates run on the thread that created the
     * handler, which is the activity's main thread when the field is set at construction.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    mPullRefreshRecyclerView.completeRefresh();
                    mLoadingView.setVisibility(View.GONE);
                    // The image list is emptied first so first-page positions start at 0; setImages
                    // then installs the new list.
                    adapter.addDataList(articles);
                    adapter.setImages(new ArrayList<Image>());
                    List<Image> images = buildImageList(articles);
                    adapter.setImages(images);
                    adapter.notifyDataSetChanged();
                    // Footer state follows reachedEnd: at the end the load-more footer is
                    // disabled; otherwise it stays active for the next tap.
                    if (reachedEnd) {
                        mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.setLoadMoreState(true, true, false);
                    }
                    break;
                case 2:
                    // With no data on screen the error fills the screen; with data already shown,
                    // the list stays and only a toast appears.
                    if (adapter.getData().size() == 0) { // 没有一页数据的情况
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        // Carries the failed Retrofit response, or null when the data object was
                        // missing.
                        Response response = (Response) msg.obj;
                        mLoadingView.showResponseError(response);
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                    }
                    break;
                case 3:
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    mLoadingView.showNoData("暂无数据");
                    break;
                case 4:
                    if (adapter.getData().size() == 0) { // 没有一页数据的情况
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.completeRefresh();
                        TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
                    }
                    break;
                case 5:
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                    break;
                case 6:  // 加载更多成功
                    // Built before addImages, so numbering starts after the images already held;
                    // calling it after the append would count the new batch twice.
                    List<Image> moreImages = buildImageList(moreArticles);
                    adapter.addImages(moreImages);
                    adapter.addMoreDataList(moreArticles);
                    adapter.notifyDataSetChanged();
                    if (reachedEnd) {
                        mPullRefreshRecyclerView.setLoadMoreState(false, false, false);
                    } else {
                        mPullRefreshRecyclerView.setLoadMoreState(true, true, false);
                    }
                    break;
                case 7:
                    // Same footer state for a failed load and for a loadMore with no cursor.
                    mPullRefreshRecyclerView.setLoadMoreState(false, true, true);
                    break;
            }
            return true;
        }
    });

    /**
     * Numbers image articles from the adapter's current image count. Example: the adapter holds 5
     * images and the batch is [image, other, image], so the two images get positions 5 and 6 and a
     * two-item list is returned.
     */
    private List<Image> buildImageList(List<Article> articles) {
        List<Image> images = new ArrayList<>();
        if (articles == null) {
            return images;
        }
        int count = adapter.getImages().size();
        for (int i = 0; i < articles.size(); i++) {
            Article article = articles.get(i);
            // Only items of type "image" are turned into images; other types take no position.
            if (article != null && article.getItemType().equals("image")) {
                // Writes into the shared Article object, so the adapter's copy of that article
                // sees the position too.
                article.setImage_position(count);
                Image image = new Image(article.getId(), article.getPic());
                images.add(image);
                count++;
            }
        }
        return images;
    }


}
