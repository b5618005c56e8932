/*
 * Shows the details of a complaint that has already been submitted. The activity is launched with
 * a complaint id under the "id" extra. onCreate binds the views, reads the id, sets up the feed
 * list, wires the back and retry actions, and then requests the detail. The request callback fills
 * the text views, shows or hides the photo and feed sections, and points the dial button at the
 * returned mobile number. The loading view covers the content until the request succeeds, and on
 * failure it offers a retry that repeats the same request.
 */
package com.bralera.yyn.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ComplainWCDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.BundleExtraUtils;

import debug.log.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 已提交的投诉详情
 */
public class ComplaintWCDetailActivity extends BaseActivity {

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate, through
     * ComplaintWCDetailActivity_ViewBinding, so they are null until that call.
     */
    TitleBar mActivityComplaintDetailTitleBar;
    TextView mActivityComplaintDetailObejct; // 投诉对象
    TextView mActivityComplaintDetailQuestion; // 问题描述
    TextView mActivityComplaintDetailReason; // 诉求
    LoadingView mActivityComplaintDetailLoadingView;
    LinearLayout mActivityComplaintDetailPhotoContainer;
    AsyncImageView mActivityComplaintDetailPhoto;
    RecyclerView mActivityComplaintDetailRecyclerview;
    ConstraintLayout mActivityComplaintDetailFeedContainer;
    Button mActivityComplaintDetailPhone;

    /**
     * Created in initView and filled from the success callback of request.
     */
    private ComplaintDetailFeedAdapter feedAdapter;

    /**
     * Read from the "id" extra in initIntent and sent with every request, including retries.
     */
    private String complaintId;

    /**
     * Puts the id under the "id" key, which is the same key initIntent reads back, so the two must
     * stay in step.
     */
    public static void startIntent(Context context, String complaintId) {

        Intent intent = new Intent(context, ComplaintWCDetailActivity.class);
        intent.putExtra("id", complaintId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_wc_detail);
        // The view fields must be bound before initView, initListener and request, because all
        // three dereference them.
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();

        // Runs last because it needs both complaintId and the loading view that was prepared
        // above.
        request();
    }

    private void initIntent() {

        Bundle bundle = getIntent().getExtras();

        complaintId = BundleExtraUtils.getStringOrEmpty(bundle, "id");
    }

    private void initView() {
        // A RecyclerView lays out no rows without a layout manager, and this one stacks the feed
        // rows vertically.
        mActivityComplaintDetailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        feedAdapter = new ComplaintDetailFeedAdapter(mActivityComplaintDetailRecyclerview);
        mActivityComplaintDetailRecyclerview.setAdapter(feedAdapter);
    }

    private void initListener() {
        mActivityComplaintDetailTitleBar.setBackClickListener(this);

        // A retry calls request again with the same complaintId, which shows the loading state
        // once more.
        mActivityComplaintDetailLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
    }

    private void request() {
        // The spinner covers the screen until a callback swaps it for an error state or hides it.
        mActivityComplaintDetailLoadingView.showLoading();

        ApiServices.getApiService()
                .getToiletComplainDetail(complaintId)
                .enqueue(new NetCallback<ComplainWCDetail>(){
                    @Override
                    protected void onFailureCallback(@NonNull Call<ComplainWCDetail> call, @Nullable Response<ComplainWCDetail> errorResponse) {
                        super.onFailureCallback(call, errorResponse);
                        // The server error state is the one whose retry listener was set in
                        // initListener.
                        mActivityComplaintDetailLoadingView.showServerException();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<ComplainWCDetail> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        mActivityComplaintDetailLoadingView.showNetworkError();
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ComplainWCDetail> call, @NonNull Response<ComplainWCDetail> response) {
                        super.onSuccessCallback(call, response);

                        // Declared final so the dial click listener created further down can
                        // capture it.
                        final ComplainWCDetail.DataBean data = response.body().getData();

                        mActivityComplaintDetailObejct.setText(data.getName());
                        mActivityComplaintDetailQuestion.setText(data.getQuestion());
                        mActivityComplaintDetailReason.setText(data.getContent());

                        // TextUtils.isEmpty is true for both null and "", so either value hides
                        // the whole photo container.
                        if (TextUtils.isEmpty(data.getImgUrl())) {
                            setPhotoVisible(false);
                        } else {
                            setPhotoVisible(true);
                            // The bg_complaint_upload_img drawable is passed along with the URL to
                            // loadImageResource.
                            mActivityComplaintDetailPhoto.loadImageResource(data.getImgUrl(), R.drawable.bg_complaint_upload_img);
                        }


                        // The feed section appears only when there is at least one result. For
                        // example, 3 results make the container visible and add 3 rows, while 0
                        // results hide it.
                        if (data.getResults().size() > 0) {
                            setFeedVisible(true);
                            feedAdapter.addDataList(data.getResults());
                            // Tells the RecyclerView to rebind its rows so the added items are
                            // drawn.
                            feedAdapter.notifyDataSetChanged();
                        } else {
                            setFeedVisible(false);
                        }

                        // A new listener is set on every successful response and replaces the
                        // previous one, so it always dials the number from the latest data.
                        mActivityComplaintDetailPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // For a mobile value of 12345 this builds "tel:12345".
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call.
                                    Uri uri = Uri.parse(String.format("tel:%1$s", data.getMobile()));
                                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                }
                            }
                        });

                        // The loading view is hidden only after every field and section has been
                        // set.
                        mActivityComplaintDetailLoadingView.hide();
                    }
                });
    }

    private void setPhotoVisible(boolean visible) {
        // GONE also removes the container's space from the layout, so the views below it move up.
        mActivityComplaintDetailPhotoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFeedVisible(boolean visible) {
        mActivityComplaintDetailFeedContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Declared static so it holds no reference to the activity. It binds one row per ResultsBean.
     */
    private static class ComplaintDetailFeedAdapter extends BaseListAdapter<ComplainWCDetail.ResultsBean> {

        ComplaintDetailFeedAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, ComplainWCDetail.ResultsBean model, int position, int layoutResId) {

            // Position 0 has no divider, and every later row shows one, so dividers only appear
            // between rows.
            holder.getView(R.id.item_complaint_detail_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.getView(R.id.item_complaint_detail_feed, TextView.class).setText(model.getText());
            holder.getView(R.id.item_complaint_detail_feed_time, TextView.class).setText(model.getCreateTime());
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // Every row uses item_complaint_detail, whatever its view type.
            return R.layout.item_complaint_detail;
        }
    }
}
