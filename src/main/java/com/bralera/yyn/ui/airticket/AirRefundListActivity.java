/*
 * Lists the refund requests of one air ticket order and opens the refund detail screen for a
 * tapped entry. startIntent passes the order's DataBean under the key "air_order". initData reads
 * it back from the same key, copies its refund list and order basics into the adapter, and
 * refreshes the list. onCreate must run initView before initListener, because initListener
 * registers on the adapter that initView creates.
 */
package com.bralera.yyn.ui.airticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.AirRefundAdapter;
import com.bralera.yyn.network.model.AirOrderInfo;
import com.bralera.yyn.network.model.AirRefundBasic;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.ArrayList;
import java.util.List;

public class AirRefundListActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<AirRefundBasic> {
    public static void startIntent(Context context, AirOrderInfo.DataBean dataBean) {
        // No screen opens for a missing context, an invalid or absent order, or an order with no
        // refunds. isValid is checked before getRefund_list is read.
        if (context == null || dataBean == null || !dataBean.isValid() || dataBean.getRefund_list().size() <= 0) {
            return;
        }

        Intent intent = new Intent(context, AirRefundListActivity.class);
        intent.putExtra("air_order", dataBean);
        context.startActivity(intent);
    }

    TitleBar mTitleBar;
    PullToRefreshRecyclerView mListView;
    LoadingView mLoadingView;

    private AirRefundAdapter adapter;
    private List<AirRefundBasic> refundList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTitleBar.setTitleText(R.string.air_refund_list_title);
        // The data already comes in the intent, so the loading view is hidden from the start; this
        // screen makes no request of its own.
        mLoadingView.setVisibility(View.GONE);
        adapter = new AirRefundAdapter(mListView);
        mListView.setAdapter(adapter);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        adapter.setItemOnClickListener(this);
    }

    private void initData() {
        AirOrderInfo.DataBean dataBean = (AirOrderInfo.DataBean) BundleExtraUtils.getParcelableExtra(getIntent(), "air_order");
        // Repeats the startIntent checks, because this activity may also be started by an intent
        // built elsewhere. An unusable order closes the screen at once.
        if (dataBean == null || !dataBean.isValid() || dataBean.getRefund_list().size() <= 0) {
            finish();
            return;
        }

        // refundList is cleared before refilling, so it never holds entries from an earlier call.
        refundList.clear();
        refundList.addAll(dataBean.getRefund_list());
        adapter.addDataList(refundList);
        adapter.setOrder(dataBean.getOrder_basic());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, AirRefundBasic item, int position, int clickType) {
        // Entries without a refund id are ignored, because the detail screen is opened by id
        // alone.
        if (item == null || TextUtils.isEmpty(item.getRefund_id())) {
            return;
        }
        AirRefundOrderDetailActivity.startIntent(this, item.getRefund_id());
    }
}
