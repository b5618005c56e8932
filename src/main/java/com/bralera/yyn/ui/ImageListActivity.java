/*
 * Shows a two-column grid of images. The images come either from a list passed in the launching
 * intent or, when an id extra is present, from paged server requests for that id. init picks one
 * of two recycler views by whether the id is empty and attaches the shared adapter and spacing
 * decoration to it. In the id mode, requestData and loadMore callbacks only update the images
 * list, the paging cursor and noMoreData, then post a numbered message; the handler turns each
 * number into a loading, error, empty or list update. GridSpacingDecoration and ImageAdapter use
 * the same density-scaled margins, so the computed item width fits the space the decoration leaves
 * in each column.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.LiveImageList;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ImageListActivity extends BaseActivity {

    /**
     * Extra keys written by the two startIntent overloads and read back in init.
     */
    public static final String PARAM_TITLE_TEXT = "titletext";
    public static final String PARAM_IMAGES = "images";
    public static final String PARAM_ID = "id";

    /**
     * Sets no id extra, so init takes the branch that shows this list directly and makes no
     * request, provided FormatUtils.isEmpty treats the missing id as empty.
     */
    public static void startIntent(Context context, String titletext, ArrayList<Image> images) {
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra(PARAM_TITLE_TEXT, titletext);
        intent.putExtra(PARAM_IMAGES, images);
        context.startActivity(intent);
    }

    /**
     * Passes only the id, so init leaves images empty and loads the first page for that id from
     * the server.
     */
    public static void startIntent(Context context, String titletext, String id) {
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra(PARAM_TITLE_TEXT, titletext);
        intent.putExtra(PARAM_ID, id);
        context.startActivity(intent);
    }

    /**
     * Assigned by ButterKnife.bind in onCreate; they are null until then, so init must not run
     * before binding.
     */
    TitleBar mImageTitleBar;
    LoadingView mLoadingView;

    /**
     * Only one of the two lists is made visible: mImageRecyclerview for an intent-supplied list,
     * mImageIdRecyclerview for pages fetched by id.
     */
    PullRefreshRecyclerView mImageRecyclerview;
    PullRefreshRecyclerView mImageIdRecyclerview;

    /**
     * The list behind both modes. In id mode init replaces it with an empty list, the request
     * callbacks fill it, and the item click hands it to the detail screen.
     */
    private ArrayList<Image> images;
    private String id;
    /**
     * Paging cursor taken from the last response's data; null before the first response, and an
     * empty value means there is no further page.
     */
    private String nextContext;

    private ImageAdapter adapter;
    /**
     * Recomputed from nextContext after each successful response and read by handler message 1 to
     * choose the footer state.
     */
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        // Binding has to come before init, which uses the bound views at once.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        images = getIntent().getParcelableArrayListExtra(PARAM_IMAGES);
        id = getIntent().getStringExtra(PARAM_ID);
        mImageTitleBar.setTitleText(getIntent().getStringExtra(PARAM_TITLE_TEXT));
        // Span count 2 is what the decoration assumes when it treats positions 0 and 1 as the
        // first row and uses position % 2 to tell the columns apart.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        adapter = new ImageAdapter(mImageRecyclerview);

        if (FormatUtils.isEmpty(id)) {
            mImageIdRecyclerview.setVisibility(View.GONE);
            mImageRecyclerview.setVisibility(View.VISIBLE);
            mImageRecyclerview.setLayoutManager(gridLayoutManager);
            mImageRecyclerview.addItemDecoration(new GridSpacingDecoration());
            mImageRecyclerview.setAdapter(adapter);

            // The data is already in hand, so the loading view is hidden at once and no network
            // call is made in this branch.
            adapter.addDataList(images);
            adapter.notifyDataSetChanged();
            mLoadingView.hide();
        } else {
            mImageRecyclerview.setVisibility(View.GONE);
            mImageIdRecyclerview.setVisibility(View.VISIBLE);
            mImageIdRecyclerview.setLayoutManager(gridLayoutManager);
            mImageIdRecyclerview.addItemDecoration(new GridSpacingDecoration());
            mImageIdRecyclerview.setAdapter(adapter);

            // A fresh non-null list so the request callbacks can clear and add to it.
            images = new ArrayList<>();
            // Message 5 shows the loading view before the first request starts.
            handler.sendEmptyMessage(5);
            // Retry and footer listeners are set before the request, so a failed first load can
            // already be retried.
            setLoadCallbacks();
            requestData();
        }

    }

    private void initListener() {
        mImageTitleBar.setBackClickListener(this);

        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<Image>() {
            @Override
            public void onItemClick(View itemView, Image item, int id, int type) {
                // Hands the detail screen the whole images list, the int position given to the
                // click callback, and the list size.
                ImageDetailActivity.startIntent(getActivity(), images, id, ListUtils.size(images));
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so its messages run on the main
     * thread and network callbacks can update views by posting numbered messages here.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a successful page: stops the pull-refresh indicator, hands images to
                // the adapter and redraws, then uses noMoreData to pick the footer state.
                case 1:
                    mLoadingView.hide();
                    mImageIdRecyclerview.completeRefresh();
                    adapter.addDataList(images);
                    adapter.notifyDataSetChanged();

                    if (noMoreData) {
                        mImageIdRecyclerview.setLoadMoreState(false, false, false);
                    } else {
                        mImageIdRecyclerview.setLoadMoreState(true, true, false);
                    }
                    break;
                // obj carries the failed Response, which may be null when the failure produced no
                // response.
                case 2:
                    Response response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                // Sent when a response or its body is null.
                case 3:
                    mLoadingView.showNoData("暂无数据");
                    break;
                case 5:
                    mLoadingView.showLoading();
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    break;
                // Sent by loadMore when there is no cursor to request a next page with.
                case 7:
                    mImageIdRecyclerview.setLoadMoreState(false, true, true);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * 设置重试与加载更多回调
     */
    private void setLoadCallbacks() {
        // Retry shows the loading view and repeats the first-page request, not loadMore.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                requestData();
            }
        });

        // A footer click is the only place in this class that starts loadMore.
        mImageIdRecyclerview.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Without a cursor there is no next page, so only the footer state is updated and nothing
        // is requested.
        if (TextUtils.isEmpty(nextContext)) {
            handler.sendEmptyMessage(7);
            return;
        }

        // Asks for the page after the one that returned nextContext.
        ApiServices.getExtraApi().getLiveImageList(id, nextContext)
                .enqueue(new NetCallback<LiveImageList>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<LiveImageList> call, @NonNull Response<LiveImageList> response) {
                        super.onSuccessCallback(call, response);
                        if (response != null && response.body() != null) {
                            LiveImageList liveImageList = response.body();
                            List<Image> imageList = liveImageList.getData().getList();
                            // Each new image is rebuilt from its URL alone and appended, so images
                            // keeps the earlier pages too.
                            for (Image image : imageList) {
                                images.add(new Image(image.getUrl()));
                            }
                            nextContext = liveImageList.getData().getContext();
                            // For example, a response whose context is empty sets noMoreData, so
                            // message 1 shows the end state and a later footer click takes the
                            // empty-cursor branch.
                            noMoreData = FormatUtils.isEmpty(nextContext);
                            handler.sendEmptyMessage(1);
                        } else {
                            // A null response or body is shown as the empty state, not as an
                            // error.
                            handler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<LiveImageList> call, @Nullable Response<LiveImageList> response) {
                        super.onFailureCallback(call, response);
                        // The failed response is passed in obj for message 2 to display.
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<LiveImageList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(4);
                    }
                });
    }

    private void requestData() {
        // A null cursor asks for the first page.
        ApiServices.getExtraApi().getLiveImageList(id, null)
                .enqueue(new NetCallback<LiveImageList>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<LiveImageList> call, @NonNull Response<LiveImageList> response) {
                        super.onSuccessCallback(call, response);
                        if (response != null && response.body() != null) {
                            LiveImageList liveImageList = response.body();
                            // Clearing first makes a retry replace earlier results instead of
                            // appending to them.
                            images.clear();
                            images.addAll(liveImageList.getData().getList());
                            nextContext = liveImageList.getData().getContext();
                            noMoreData = FormatUtils.isEmpty(nextContext);
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<LiveImageList> call, @Nullable Response<LiveImageList> response) {
                        super.onFailureCallback(call, response);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<LiveImageList> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(4);
                    }
                });
    }

    /**
     * Adds spacing around each grid cell by its adapter position, assuming two columns.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int verticalSpacing;
        private int horizontalSpacing;

        private GridSpacingDecoration() {
            // Example: at density 2, verticalSpacing is (int) 15.0 = 15 px and horizontalSpacing
            // is 40 px.
            verticalSpacing = (int) (7.5 * PhoneInfoManager.INSTANCE.getDensity());
            horizontalSpacing = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 0 and 1 form the first row and get twice the top gap, e.g. 30 px instead
            // of 15 px at density 2.
            if (position < 2) {
                outRect.top = verticalSpacing * 2;
            } else {
                outRect.top = verticalSpacing;
            }

            // Even positions are the left column: the wide outer gap goes on the left and the
            // narrow gap toward the middle. Odd positions mirror this; at density 2, position 3
            // gets left 15 and right 40.
            if (position % 2 == 0) {
                outRect.left = horizontalSpacing;
                outRect.right = verticalSpacing;
            } else {
                outRect.left = verticalSpacing;
                outRect.right = horizontalSpacing;
            }

            outRect.bottom = verticalSpacing;
        }
    }

    /**
     * Binds each Image to a fixed-size AsyncImageView, with its sizes worked out once in the
     * constructor from screen width and density.
     */
    public class ImageAdapter extends BaseListAdapter<Image> {

        private int itemGap;
        private int itemWidth;
        private int itemHeight;
        private int edgeMargin;

        private ImageAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            edgeMargin = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
            itemGap = (int) (7.5 * PhoneInfoManager.INSTANCE.getDensity());
            itemHeight = (int) (92 * PhoneInfoManager.INSTANCE.getDensity());
            // Half of what is left after both outer margins and both inner gaps, matching the
            // decoration's offsets. Example: density 3 and 1080 px screen give edgeMargin 60,
            // itemGap (int) 22.5 = 22, so (1080 - 164) / 2 = 458 px wide and 276 px high.
            itemWidth = (int) (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (edgeMargin + itemGap) * 2) / 2;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_image_list;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final Image image, int position, int viewType) {
            AsyncImageView imageView = holder.getView(R.id.item_image_list_aiv, AsyncImageView.class);

            // Fixed width and height give every cell the same size, whatever the loaded image's
            // proportions.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            imageView.setUrl(image.getUrl());
            imageView.setLayoutParams(params);
        }
    }

}
