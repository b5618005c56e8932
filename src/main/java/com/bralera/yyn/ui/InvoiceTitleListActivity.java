/*
 * Shows the user's saved invoice titles in a list and returns the one they pick to the activity
 * that opened the screen. startIntent opens the screen for a result with request code 260 and an
 * invoice type. onCreate binds the views, reads the type, sets up the adapter and listeners, then
 * loads the list or sends the user to log in first with code 20002. request() fills the adapter
 * from the network and moves the loading view through its loading, error, login, empty and hidden
 * states. Tapping an item's select button sets the result and finishes, and the caller unpacks it
 * with the static onActivityResult helper.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.DismissEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.InvoiceTitleListResponse;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Invoice title list Activity
 */

public class InvoiceTitleListActivity extends BaseActivity
{
    /**
     * Filled by the ButterKnife binding created in onCreate, so these fields are null before
     * bind() and after unbinding.
     */
    LoadingView mActivityInvoiceTitleListLoadingView;
    PullToRefreshRecyclerView mActivityInvoiceTitleListRecyclerView;
    TitleBar mActivityInvoiceTitleListTitleBar;

    /**
     * Created in initView; request() uses it on success, so loading must not start before initView
     * has run.
     */
    private InvoiceListAdapter adapter;
    /**
     * 是不是专票
     */
    private boolean isSpecialInvoice;

    /**
     * Only type 1 turns on the special-invoice check in the adapter; any other value, including 0
     * when the extra is absent, leaves every title selectable.
     */
    private void initIntent()
    {
        Intent intent = getIntent();
        int type = BundleExtraUtils.getIntExtra(intent, "param_invoice_type", 0);
        isSpecialInvoice = type == 1;
    }

    /**
     * The event bus registration made here is undone in onDestroy.
     */
    private void initListener()
    {
        // 标题点击返回事件
        mActivityInvoiceTitleListTitleBar.setBackClickListener(this);

        // loading 再次请求事件
        mActivityInvoiceTitleListLoadingView.setOnRetryListener(new Runnable()
        {
            @Override public void run()
            {
                // Retry repeats the whole load, which first puts the loading view back into its
                // loading state.
                request();
            }
        });

        // 注册事件
        EventBus.getDefault().register(this);
    }

    private void initView()
    {
        adapter = new InvoiceListAdapter(mActivityInvoiceTitleListRecyclerView);

        mActivityInvoiceTitleListRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        mActivityInvoiceTitleListRecyclerView.setAdapter(adapter);
    }

    /***
     * 向选中的 Activity 添回调结果
     *
     * @param requestCode {@link #onActivityResult(int, int, Intent)} 的上个Activity请求是携带的 requestCode
     * @param resultCode  {@link #onActivityResult(int, int, Intent)} 的上个Activity请求是携带 resultCode
     * @param data        {@link #onActivityResult(int, int, Intent)} 的上个Activity请求传递的 Intent 对象
     * @param listener    {@link OnInvoiceSelectedListener} 目标 Activity 的抽象选中事件
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, @NonNull OnInvoiceSelectedListener listener)
    {
        // 260 is the request code startIntent uses, so results meant for other screens are passed
        // over without calling the listener.
        if (requestCode != 260)
            return;
        // A pick that was cancelled, for example with the back key, arrives as a non-OK result and
        // leaves the listener uncalled.
        if (resultCode != RESULT_OK)
            return;
        if (data == null)
            return;
        // The key matches the one the adapter puts the invoice under; if that extra is absent,
        // getParcelableExtra gives null and the listener receives null.
        InvoiceTitleListResponse.InvoiceData result = data.getParcelableExtra("param_key_extra");
        listener.onInvoiceSelected(result);
    }

    /**
     * Each call shows the loading state first; whichever callback fires then replaces it with an
     * error, login, empty or hidden state.
     */
    private void request()
    {
        // 设置加载视图显示
        mActivityInvoiceTitleListLoadingView.showLoading();

        ApiServices.getApiService().getInvoiceTitleList().enqueue(new NetCallback<InvoiceTitleListResponse>()
        {
            // Each override calls super first, so the base callback's own handling runs before the
            // loading view is updated.
            @Override protected void onFailureCallback(@NonNull Call<InvoiceTitleListResponse> call, @Nullable Response<InvoiceTitleListResponse> response)
            {
                super.onFailureCallback(call, response);
                // The response may be null here and is handed to the loading view as it is.
                mActivityInvoiceTitleListLoadingView.showResponseError(response);
            }

            @Override protected void onHandledNoNetWorkCallback(@NonNull Call<InvoiceTitleListResponse> call, @NonNull Throwable t)
            {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityInvoiceTitleListLoadingView.showNetworkError();
            }

            @Override protected void onLoginStateFailture(@NonNull Call<InvoiceTitleListResponse> call, @NonNull Response<InvoiceTitleListResponse> response)
            {
                super.onLoginStateFailture(call, response);
                mActivityInvoiceTitleListLoadingView.showLoginFailure();
            }

            @Override protected void onSuccessCallback(@NonNull Call<InvoiceTitleListResponse> call, @NonNull Response<InvoiceTitleListResponse> response)
            {
                super.onSuccessCallback(call, response);
                // An empty list shows the no-data message and leaves the adapter's contents
                // unchanged; a non-empty list is added and the loading view is hidden.
                List<InvoiceTitleListResponse.InvoiceData> invoiceList = response.body().getData();
                if (invoiceList.isEmpty())
                {
                    // 如果没数据
                    mActivityInvoiceTitleListLoadingView.showNoData(CodeUtil.getStringResource(R.string.mail_address_no_data));
                } else
                {
                    // 有数据
                    adapter.addDataList(invoiceList);
                    adapter.notifyDataSetChanged();
                    // 请求成功隐藏掉请求视图
                    mActivityInvoiceTitleListLoadingView.hide();
                }
            }
        });
    }

    /**
     * initIntent reads the type back; request code 260 is what ties the result to the static
     * onActivityResult helper.
     */
    public static void startIntent(Activity activity, int type)
    {
        Intent intent = new Intent(activity, InvoiceTitleListActivity.class);
        intent.putExtra("param_invoice_type", type);
        activity.startActivityForResult(intent, 260);
    }

    /**
     * Runs on the main thread, so request() can update the loading view directly when a
     * DismissEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshEvent(DismissEvent event)
    {
        request();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_title_list);
        // 绑定黄油刀
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();

        // Without a login, nothing is requested yet; the login screen's result, handled in
        // onActivityResult, decides whether to load the list or close.
        if (LoginManager.getInstance().isLogin())
            request();
        else
            LoginHomeActivity.startIntent(this, 20002);
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters only if this object is still registered with the event bus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the add view's click listener in the binding; it opens the title editor without
     * asking for a result.
     */
    public void onViewClicked()
    {
        // 添加抬头
        InvoiceTitleActivity.startIntent(this);
    }

    /**
     * Only the login result with code 20002 is acted on; results with any other request code are
     * ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 20002)
        {
            if (resultCode == RESULT_OK)
            {
                // 登录成功, 执行请求
                request();
            } else
            {
                // 登录失败或者取消, 关闭 Activity
                finish();
            }
        }
    }

    /**
     * Adapter
     */
    private class InvoiceListAdapter extends BaseListAdapter<InvoiceTitleListResponse.InvoiceData>
    {
        // 选择了的数据集
        private List<InvoiceTitleListResponse.InvoiceData> invoiceList = new ArrayList<>();

        /**
         * Hands the RecyclerView to the base list adapter.
         */
        InvoiceListAdapter(RecyclerView v)
        {
            super(v);
        }

        @Override protected int getLayoutResId(int viewType)
        {
            return R.layout.item_invoice_title;
        }

        /**
         * Every control in the row is rebound on each bind, so each listener captures the invoice
         * for the current position.
         */
        @Override protected void onBindViewHolderImp(CommonViewHolder holder, final InvoiceTitleListResponse.InvoiceData invoice, int position, int viewType)
        {
            /*** 选择按钮 ***/
            ImageView mImgSelected = (AppCompatImageView) holder.getView(R.id.item_invoice_title_img);
            // 根据选中情况更新选择按钮状态
            mImgSelected.setSelected(invoiceList.contains(invoice));

            // 按钮点击事件
            mImgSelected.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    // 如果是专票, 但不是专票开票人, 弹出提示
                    if (isSpecialInvoice && invoice.getInfo().getIs_special_ticket() != 1)
                    {
                        // When the screen was opened for a special invoice, a title whose special
                        // flag is not 1 cannot be chosen; the toast is shown and the screen stays
                        // open.
                        TipsToast.INSTANCE.show(R.string.invoice_not_zhuanpiao);
                        return;
                    }

                    // 记录选中数据
                    invoiceList.clear();
                    // The selection holds at most one invoice, so clearing before adding makes
                    // picks exclusive; the contains() check during bind depends on how InvoiceData
                    // compares for equality.
                    invoiceList.add(invoice);
                    notifyDataSetChanged();

                    // 发送结果到上个 Activity
                    Intent intent = new Intent();
                    // Uses the same key the static onActivityResult reads back.
                    intent.putExtra("param_key_extra", invoice);
                    getActivity().setResult(RESULT_OK, intent);
                    // Finishing right after setResult delivers the pick with RESULT_OK to the
                    // caller's onActivityResult.
                    getActivity().finish();
                }
            });

            /*** 发票抬头 ***/
            holder.getView(R.id.item_invoice_title_name, TextView.class).setText(invoice.getInfo().getName());

            /*** 类型 ***/
            TextView mTypeView = (TextView) holder.getView(R.id.item_invoice_title_flag_0);
            TextView mTypeZpView = (TextView) holder.getView(R.id.item_invoice_title_flag_1);
            // Reset on every bind because rows are reused; for type 1 it is then shown or removed,
            // and for the other types it stays invisible but keeps its space.
            mTypeZpView.setVisibility(View.INVISIBLE);

            // 设置类型
            switch (invoice.getType())
            {
                case 1:
                    // 单位
                    mTypeView.setText(R.string.invoice_title_type_company);
                    // A company title flagged 1 shows the second tag; any other flag removes the
                    // tag from the layout with GONE.
                    if (invoice.getInfo().getIs_special_ticket() == 1)
                        mTypeZpView.setVisibility(View.VISIBLE);
                    else
                        mTypeZpView.setVisibility(View.GONE);
                    break;
                case 2:
                    // 个人
                    mTypeView.setText(R.string.invoice_title_type_person);
                    break;
                case 3:
                    // 行政
                    mTypeView.setText(R.string.invoice_title_type_office);
                    break;
            }

            /*** 税号 ***/
            TextView mNumber1View = (TextView) holder.getView(R.id.item_invoice_title_number);
            TextView mNumber2View = (TextView) holder.getView(R.id.item_invoice_title_number_txt);
            // When the taxpayer number is null or empty, both the label and the value are hidden
            // but keep their space, so rows stay the same height.
            if (TextUtils.isEmpty(invoice.getInfo().getTaxpayer_number()))
            {
                mNumber1View.setVisibility(View.INVISIBLE);
                mNumber2View.setVisibility(View.INVISIBLE);
            } else
            {
                mNumber1View.setVisibility(View.VISIBLE);
                mNumber2View.setVisibility(View.VISIBLE);
                mNumber2View.setText(invoice.getInfo().getTaxpayer_number());
            }

            /*** 编辑按钮 ***/
            AppCompatImageView mEditImg = (AppCompatImageView) holder.getView(R.id.item_invoice_title_edit);
            mEditImg.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    // Opens the editor with this invoice; this screen does not wait for a result
                    // from it.
                    InvoiceTitleActivity.startIntent(getActivity(), invoice);
                }
            });
        }
    }

    /**
     * 列表条目的间隔
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * Converted from dp to pixels once for each decoration instance and truncated to int.
         */
        private int horizontalSpacing = (int) DisplayUtil.dpToPixelsFloat(20.0F);
        private int topSpacing = (int) DisplayUtil.dpToPixelsFloat(22.0F);
        private int bottomSpacing = (int) DisplayUtil.dpToPixelsFloat(15.0F);

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // Only the first item gets the extra top gap; every item gets side and bottom gaps, so
            // the first item sits 22dp below the top and items are 15dp apart.
            if (parent.getChildAdapterPosition(view) == 0)
                // 设置顶部空白间隔
                outRect.top = topSpacing;
            // 设置左右空白间隔
            outRect.left = outRect.right = horizontalSpacing;
            // 设置底部空白间隔
            outRect.bottom = bottomSpacing;
        }
    }

    /***
     * 选择监听事件
     */
    public interface OnInvoiceSelectedListener
    {
        /***
         * 选中事件
         *
         * @param invoice 被选中的对象
         */
        void onInvoiceSelected(InvoiceTitleListResponse.InvoiceData invoice);
    }
}
