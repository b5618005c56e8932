/*
 * Reports a live comment. The screen shows the comment's author and text, lists complaint reasons,
 * lets the user pick exactly one, and submits it. onCreate runs initView, which binds the views
 * and creates the adapter, before initData, which fills that adapter and finishes the activity
 * when no comment extra arrived. Reasons come from the remote page-start data when it has any, and
 * from JSON strings in a local array otherwise. The submit button, wired in the ViewBinding, calls
 * onClick, which sends reportLiveComment, shows a toast with the result and finishes on success.
 */
package com.bralera.yyn.ui.live;

import com.bralera.yyn.network.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.model.ComplaintReason;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LiveComplaintActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<ComplaintReason> {
    TitleBar mTitleBar;
    TextView mComplaintUserTv;
    TextView mComplaintContentTv;
    PullToRefreshRecyclerView mRecyclerView;
    TextView mSubmitTv;

    /**
     * Starts as an empty Comment so the field is never null; initData replaces it with the extra.
     */
    private Comment comment = new Comment();
    /**
     * Holds at most one id, because onItemClick clears it before adding; the adapter checks
     * membership to draw the selected state.
     */
    private ArrayList<Integer> selectedReasonIds = new ArrayList<>();
    private ComplaintAdapter adapter;
    /**
     * Filled once in initData and then handed to the adapter.
     */
    private ArrayList<ComplaintReason> reasons = new ArrayList<>();

    /**
     * Uses the bound text views and the adapter, so it must run after initView.
     */
    private void initData() {
        Comment comment = (Comment) BundleExtraUtils.getParcelableExtra(getIntent(), "comment");
        if (comment != null) {
            this.comment = comment;
            if (this.comment.getUser() != null) {
                String nick = this.comment.getUser().getNick();
                // The span covers indices 2 to 2 + nick length, so the format string is expected
                // to put the nickname at index 2; for example, the nick "Ann" gives the range 2 to
                // 5.
                String complainText = getString(R.string.live_comment_complain_user, nick);
                mComplaintUserTv.setText(FormatUtils.colorSpan(complainText, getResources().getColor(R.color.common_app_main_color), 2,
                                                               2 + nick.length()));
                mComplaintContentTv.setText(this.comment.getContent());
            }
            // 优先使用远程配置的举报理由，没有时用本地资源
            PageStart.PageStartData data = RemoteConfigManager.pageStartData;
            // Falls back to local reasons when there is no page-start data or its report list is
            // empty.
            if (data == null || data.getLive_comment_report().size() <= 0) {
                reasons.clear();
                String[] reasonsData = getResources().getStringArray(R.array.live_complaint_reason);
                // Each entry is a JSON string; entries that CodeUtil fails to parse into a reason
                // are skipped.
                for (String json : reasonsData) {
                    ComplaintReason reason = CodeUtil.parseComplaintReason(json);
                    if (reason != null) {
                        reasons.add(reason);
                    }
                }
            } else {
                reasons.clear();
                reasons.addAll(data.getLive_comment_report());
            }
            // The adapter gets the full reason list once, then the whole list is redrawn.
            adapter.addDataList(reasons);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleBar.setTitleText(R.string.live_comment_complain);
        // The adapter keeps a reference to the recycler view, so the view must already be bound.
        adapter = new ComplaintAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setItemOnClickListener(this);
        mTitleBar.setBackClickListener(this);
    }

    /**
     * Does nothing if either argument is null; the extra key must match the one initData reads.
     */
    public static void startIntent(Context context, Comment comment) {
        if (context == null || comment == null) {
            return;
        }
        Intent intent = new Intent(context, LiveComplaintActivity.class);
        intent.putExtra("comment", comment);
        context.startActivity(intent);
    }

    /**
     * Called through the ViewBinding's debounced submit listener. When nothing is selected, only
     * the hint toast from hasSelectedReason appears and no request is sent.
     */
    public void onClick(android.view.View view) {
        if (comment != null && hasSelectedReason()) {
            // hasSelectedReason has just confirmed that index 0 is non-null, so unboxing it to int
            // is safe here.
            int reason_id = ListUtils.get(selectedReasonIds, 0);
            // Sends the comment's coral id, the chosen reason id, an empty string and the comment
            // id, and handles the reply asynchronously.
            ApiClient.getService().reportLiveComment(comment.getCoral_id(), reason_id, "", comment.getId()).enqueue(new NetCallback<NetResponse>() {
                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                    TipsToast.INSTANCE.show(R.string.live_network_error);
                }

                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    // Shows the server's message when it has one, and the generic failure text
                    // otherwise.
                    if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        TipsToast.INSTANCE.show(response.body().getMsg());
                    } else {
                        TipsToast.INSTANCE.show(R.string.live_comment_complain_fail);
                    }
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    // Only a successful report closes the screen; on failures the user stays and
                    // can try again.
                    TipsToast.INSTANCE.show(R.string.live_comment_complain_success);
                    LiveComplaintActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_complaint);
        // Order matters: initView creates the adapter that initData fills.
        initView();
        initData();
    }

    /**
     * Shows a hint toast as a side effect when no reason is selected.
     */
    private boolean hasSelectedReason() {
        if (ListUtils.get(selectedReasonIds, 0) == null) {
            TipsToast.INSTANCE.show(getString(R.string.live_comment_complain_no_reason));
            return false;
        }
        return true;
    }

    /**
     * Single choice: the new id replaces any earlier one, and the whole list is redrawn so the old
     * row loses its selected state. Null data is ignored.
     */
    @Override
    public void onItemClick(android.view.View view, ComplaintReason data, int viewType, int clickFlag) {
        if (data != null) {
            selectedReasonIds.clear();
            selectedReasonIds.add(data.getId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so binding can read the activity's selectedReasonIds.
     */
    private class ComplaintAdapter extends BaseListAdapter<ComplaintReason> {
        ComplaintAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_live_complaint_item;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, ComplaintReason data, int position, int viewType) {
            if (data != null) {
                ((TextView) holder.getView(R.id.item_live_complaint_name_tv)).setText(data.getTitle());
                // A row shows as selected when its id is in selectedReasonIds.
                holder.getView(R.id.item_live_complaint_img_aiv).setSelected(selectedReasonIds.contains(data.getId()));
            }
        }
    }
}
