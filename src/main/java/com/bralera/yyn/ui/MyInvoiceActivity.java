/*
 * Lists invoices in pages of 20, numbered from 1, and opens an invoice's detail screen on tap. The
 * activity itself is the item-click and footer listener. onCreate binds the views and wires the
 * listeners, then loads the first page or starts login, whose result arrives in onActivityResult.
 * loadInvoices keeps the page number, the accumulated invoices and the hasMorePages flag in
 * fields. Its callbacks read page when the response arrives, which tells a first-page result from
 * a later one.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Invoice;
import com.bralera.yyn.network.model.InvoiceList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyInvoiceActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<Invoice>, LoadStateListener {
    TitleBar mTitleBar;

    PullToRefreshRecyclerView mRecyclerView;

    LoadingView mLoadingView;

    private InvoiceAdapter invoiceAdapter;
    /**
     * Number of the page last requested, counted from 1. Load-more raises it before sending, and a
     * failed later page lowers it back.
     */
    private int page = 1;
    /**
     * Set from the last successful page; it starts false, so the footer cannot load more until a
     * first page says otherwise.
     */
    private boolean hasMorePages;
    /**
     * Every invoice received since the last refresh, in page order.
     */
    private List<Invoice> invoices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyInvoiceActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 20002 matches the login started in initData; any result other than
        // RESULT_OK finishes the screen.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                //登录成功
                loadInvoices(true);
            } else {
                finish();
            }
        }
    }

    private void initView() {
        invoiceAdapter = new InvoiceAdapter(mRecyclerView);
        mRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(invoiceAdapter, false, true));
    }


    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadInvoices(true);
            }
        });
        invoiceAdapter.setItemOnClickListener(this);
        mRecyclerView.setFooterLoadingListener(this);
    }

    private void initData() {
        if (LoginManager.getInstance().isLogin()) {
            loadInvoices(true);
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * Does nothing while hasMorePages is false, so no request goes past the last page.
     */
    @Override
    public void onLoading() {
        // 加载更多
        if (hasMorePages) {
            loadInvoices(false);
        }
    }

    @Override
    public void onRetry() {
        // Retry reuses onLoading. Because a failed page was rolled back, it asks for the same
        // number again: page 2 fails, page drops to 1, and retry raises it back to 2.
        onLoading();
    }

    @Override
    public void onItemClick(View view, Invoice invoice, int position, int id) {
        // A null item opens nothing.
        if (invoice != null) {
            MyInvoiceDetailActivity.startIntent(MyInvoiceActivity.this, invoice);
        }
    }

    private void loadInvoices(boolean isRefresh) {
        // A refresh empties and notifies the adapter at once, so old rows disappear under the
        // loading view.
        if (isRefresh) {
            page = 1;
            invoiceAdapter.clearData();
            invoiceAdapter.notifyDataSetChanged();
            mLoadingView.showLoading();
        } else {
            page += 1;
        }

        ApiServices.getApiService().getInvoiceList(page, 20)
                .enqueue(new NetCallback<InvoiceList>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<InvoiceList> call, @Nullable Response<InvoiceList> rawResponse) {
                        // If page 1 fails, the full-screen error is shown. If a later page fails,
                        // page is rolled back by one so that the next retry repeats it, and the
                        // footer reports the failure.
                        if (page == 1) {
                            mLoadingView.showResponseError(rawResponse);
                        } else {
                            page -= 1;
                            mRecyclerView.updateFooterState(true, true);
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<InvoiceList> call, @NonNull Throwable throwable) {
                        if (page == 1) {
                            mLoadingView.showNetworkError();
                        } else {
                            page -= 1;
                            mRecyclerView.updateFooterState(true, true);
                        }
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<InvoiceList> call,
                                                        @NonNull Response<InvoiceList> rawResponse) {
                        mLoadingView.showLoginFailure();
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<InvoiceList> call, @NonNull Response<InvoiceList> rawResponse) {
                        // Hidden before the result is checked; an empty first page then calls
                        // showNoData.
                        mLoadingView.hide();
                        InvoiceList.DataBean result = rawResponse.body().getData();
                        List<Invoice> tempInvoices = result.getResults();

                        if (page == 1) {
                            // 第一页重新加载数据
                            if (result.isValid()) { // 有数据
                                // Clearing first drops invoices kept from before the refresh.
                                invoices.clear();
                                invoices.addAll(tempInvoices);
                                invoiceAdapter.addDataList(invoices);
                                invoiceAdapter.notifyDataSetChanged();

                                // 更新底部提示栏
                                hasMorePages = page < result.getTotal_page() || invoices.size() < result.getCount();
                                // More pages exist if either the page count or the item count says
                                // so. Page 1 of total_page 3, holding 20 of count 55, gives true.
                                // Page 3 of 3, holding 55 of 55, fails both tests and closes the
                                // footer.
                                mRecyclerView.setFootViewAddMore(hasMorePages);
                            } else { // 无数据
                                mLoadingView.showNoData(getString(R.string.mine_invoice_list_empty));
                            }
                        } else {
                            // 非第一页分页加载数据
                            if (result.isValid()) {
                                invoices.addAll(tempInvoices);
                                invoiceAdapter.addDataList(invoices);
                                invoiceAdapter.notifyDataSetChanged();
                                hasMorePages = page < result.getTotal_page()
                                        || invoices.size() < result.getCount();
                                mRecyclerView.setFootViewAddMore(hasMorePages);
                            } else {
                                // An invalid later page only closes the footer; the rows already
                                // shown stay.
                                mRecyclerView.setFootViewAddMore(false);
                            }
                        }
                    }
                });
    }

    /**
     * Binds each invoice to list_invoice_item: buyer title, request time, price and a status
     * label.
     */
    private static class InvoiceAdapter extends BaseListAdapter<Invoice> {
        private Context context;

        InvoiceAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            this.context = recyclerView.getContext();
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder commonViewHolder, Invoice item, int position, int itemViewType) {
            if (item != null) {
                TextView nameTv = (TextView) commonViewHolder.getView(R.id.list_invoice_item_name_tv);
                TextView priceTv = (TextView) commonViewHolder.getView(R.id.list_invoice_item_price_tv);
                TextView dateTv = (TextView) commonViewHolder.getView(R.id.list_invoice_item_date_tv);
                TextView statusTv = (TextView) commonViewHolder.getView(R.id.list_invoice_item_status_tv);

                nameTv.setText(item.getBuyer_title());
                dateTv.setText(item.getRequest_time());

                // A blank or numerically zero amount leaves the price empty. Otherwise ¥ is added
                // when missing, so index 0 of the text passed to sizeSpan is always the currency
                // sign; for example "12.50" becomes "¥12.50".
                String invoicePrice = item.getTicket_total_amount_has_tax().trim();
                if (TextUtils.isEmpty(invoicePrice) || FormatUtils.isNumericZero(invoicePrice)) {
                    priceTv.setText("");
                } else {
                    if (!invoicePrice.startsWith("¥")) {
                        invoicePrice = "¥" + invoicePrice;
                    }
                    CharSequence invoicePriceSpan = FormatUtils.sizeSpan(invoicePrice, 13, 0, 1);
                    priceTv.setText(invoicePriceSpan);
                }
                int ticketStatus = item.getTicket_status();
                // Statuses 1 and 2 have their own text and colour, and every other value shows the
                // disabled label. Each branch sets the view visible, so a recycled row never stays
                // hidden.
                switch (ticketStatus) {
                    case 1:
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText(R.string.mine_invoice_status_invoicing);
                        statusTv.setTextColor(context.getResources().getColor(R.color.color_f79326));
                        break;
                    case 2:
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText(R.string.mine_invoice_status_invoiced);
                        statusTv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                        break;
                    default:
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText(R.string.mine_invoice_status_disabled);
                        statusTv.setTextColor(context.getResources().getColor(R.color.color_f56666));
                        break;
                }
            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.list_invoice_item;
        }
    }
}
