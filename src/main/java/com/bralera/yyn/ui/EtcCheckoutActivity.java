/*
 * Runs a checkout page for one order: it loads the cashier data and pay channels, counts down the
 * payment window, asks the server for pay parameters for the chosen channel, then hands payment to
 * the OpenMidas pay API and shows the outcome. Network callbacks and the pay callback never touch
 * views directly; they post numbered messages to one Handler, and HandlerCallback switches layouts
 * and drives the StateMachine of PayResultState handlers that fill the result panel. The fields
 * orderId, cashierData, payInfo, payResultCode and the two second counters are shared across these
 * steps. The state machine must be built before the first message that calls run arrives, which is
 * why initData builds it before loading. An unknown pay result can be re-checked by polling the
 * pay status with a small attempt counter.
 */
package com.bralera.yyn.ui;

import app.listener.RecyclerItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.openmidas.api.IOpenMidasCallback;
import com.tencent.openmidas.api.OpenMidasPayAPI;
import com.tencent.openmidas.api.OpenMidasResponseInfo;
import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.event.PayResultEvent;
import com.bralera.yyn.event.TripItemEvent;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.AppUpdateManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.CashierResponse;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.network.model.PayInfo;
import com.bralera.yyn.network.model.PayStateResponse;
import com.bralera.yyn.ui.checkout.CheckoutPayChannelAdapter;
import com.bralera.yyn.ui.checkout.StateMachine;
import com.bralera.yyn.ui.decoration.DividerItemDecoration2;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class EtcCheckoutActivity extends BaseActivity {
    /**
     * Result codes as this class reads them from the OpenMidas callback; startMidasPay,
     * getPayResultMessage and the order-exception state compare against the literal numbers, so
     * changing a value here changes nothing there.
     */
    public static final int PAYRESULT_SUCC = 0;
    public static final int PAY_RESULT_CANCEL = -2;
    public static final int PAY_RESULT_ERROR = -1;
    public static final int PAY_RESULT_PARAM_ERROR = -3;
    public static final int PAY_RESULT_UNKNOWN = -4;
    /**
     * Read from the launching intent in initData and used as the key for every server call: the
     * cashier load, pay info, pay status and the result report.
     */
    String orderId = "";
    /**
     * Decides what the failed-state button does: true lets it start a new payment, false makes it
     * close the page. The fail state sets it true; the expired and order-exception states set it
     * false.
     */
    private boolean payRetryable = true;
    /**
     * Holds the last OpenMidas result code; it starts at -4 (unknown), is reset to -4 when the SDK
     * returns no info or the order is in an exception state, and picks the text of the failed
     * state.
     */
    private int payResultCode = -4;
    /**
     * Taken from the launching intent; only with this true can the pay-later text be shown, and
     * the car_hailing branch of updateOrderInfo forces it to true.
     */
    private boolean showPayLater = true;
    private SimpleAdapter channelAdapter;
    /**
     * Backing list of the channel RecyclerView; each entry is a ChannelsBean whose selected flag
     * the click listener and createPayment read and write.
     */
    private Items channelItems = new Items();
    /**
     * Cashier reply for the order, set on a successful initOrderCashier call; it supplies the
     * type, amount, name, channels and payment window.
     */
    private CashierResponse.DataBean cashierData;
    /**
     * Pay parameters returned by getPayInfo; null until the first pay attempt, so code that reads
     * it before then checks for null.
     */
    private PayInfo payInfo;
    /**
     * Channel code of the last payment started; returned to the caller in the success intent and
     * used as the pay method when the SDK reports none.
     */
    private String channelCode;
    private StateMachine<PayResultState> stateMachine;
    /**
     * Seconds left to pay, taken from the cashier data and lowered by one on each countdown tick;
     * reaching zero expires the order.
     */
    private int payLeftSeconds;
    /**
     * Seconds to show the waiting animation before switching to the final result, read from
     * payInfo each time a pay result arrives.
     */
    private int paySucLeftSeconds;
    /**
     * From the launching intent; when true the success button reads close instead of the next-step
     * label.
     */
    private boolean isDetailEntrance = false;
    @BindView(R.id.checkout_discount_tips_tv)
    TextView mDiscountTipsTv;
    @BindView(R.id.checkout_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.checkout_name_tv)
    TextView mNameTv;
    @BindView(R.id.checkout_pay_later_tv)
    TextView mPayLaterTv;
    @BindView(R.id.checkout_pay_layout)
    ConstraintLayout mPayLayout;
    @BindView(R.id.checkout_pay_succeed_layout)
    ConstraintLayout mPaySucLayout;
    @BindView(R.id.checkout_pay_succeed_iv)
    LottieAnimationView mPaySucceedIv;
    @BindView(R.id.checkout_pay_succeed_tip_tv)
    TextView mPaySucceedTipTv;
    @BindView(R.id.checkout_pay_succeed_tv)
    TextView mPaySucceedTv;
    @BindView(R.id.checkout_pay_tips_tv)
    TextView mPayTipsTv;
    @BindView(R.id.checkout_pay_tv)
    TextView mPayTv;
    @BindView(R.id.checkout_price_tv)
    TextView mPriceTv;
    @BindView(R.id.checkout_time_remaining_tv)
    TextView mTimeRemainingTv;
    @BindView(R.id.checkout_time_tips_tv)
    TextView mTimeTipsTv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.checkout_view_detail_tv)
    TextView mViewDetailTv;
    LoadingDialog loadingDialog;
    ConfirmDialog2 payLaterDialog;
    @BindView(R.id.rv_pay_channel)
    RecyclerView rvPayChannel;
    /**
     * Built with the one-argument constructor, so it uses the looper of the thread that creates
     * the activity, and every message handled by HandlerCallback runs on that thread where views
     * can be touched.
     */
    Handler handler = new Handler(new HandlerCallback());
    /**
     * Counts pay-status queries since the last manual refresh; an AtomicInteger because it is
     * changed from network callbacks as well as click handlers.
     */
    AtomicInteger queryCount = new AtomicInteger(0);

    /**
     * Drives the page by message code: loading and error states, the payment countdown and the pay result states.
     */
    class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Delayed messages such as the countdown tick or a result switch can still arrive
            // while the activity is finishing; they are dropped here so no view or state update
            // runs then.
            if (EtcCheckoutActivity.this.isFinishing()) {
                return false;
            }
            switch (message.what) {
                // Server error: obj is the failed Response, or null when a reply came back without
                // a body, and the loading view renders it in place of both content layouts.
                case 2:
                    if (EtcCheckoutActivity.this.loadingDialog != null) {
                        EtcCheckoutActivity.this.loadingDialog.dismiss();
                    }
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mLoadingView.showResponseError((Response) message.obj);
                    break;
                case 4:
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mLoadingView.showNetworkError();
                    break;
                case 5:
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mLoadingView.showLoading();
                    break;
                // Countdown tick: with time left it lowers the counter and updateCountdown
                // schedules the next tick; at zero it posts 260 so the page shows the expired
                // state. Example: 2 seconds left gives ticks at 1 and 0, then 260.
                case 256:
                    if (EtcCheckoutActivity.this.payLeftSeconds > 0) {
                        EtcCheckoutActivity.this.payLeftSeconds--;
                        EtcCheckoutActivity.this.updateCountdown();
                        break;
                    }
                    EtcCheckoutActivity.this.handler.obtainMessage(260).sendToTarget();
                    break;
                // SDK reported success: the pay countdown is stopped, the waiting animation shows,
                // and after paySucLeftSeconds seconds 261 switches to success. Example: 3 seconds
                // gives a delay of 3000 ms.
                case 257:
                    EtcCheckoutActivity.this.handler.removeMessages(256);
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_COUNTERDOWN);
                    EtcCheckoutActivity.this.paySucLeftSeconds = EtcCheckoutActivity.this.payInfo.getPaySucLeftSeconds();
                    EtcCheckoutActivity.this.handler.sendEmptyMessageDelayed(261, EtcCheckoutActivity.this.paySucLeftSeconds * 1000);
                    break;
                // Unrecognised result code or no SDK info: same waiting period as 257 but ending
                // in 272, the failed state.
                case 258:
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_COUNTERDOWN);
                    EtcCheckoutActivity.this.paySucLeftSeconds = EtcCheckoutActivity.this.payInfo.getPaySucLeftSeconds();
                    EtcCheckoutActivity.this.handler.sendEmptyMessageDelayed(272, EtcCheckoutActivity.this.paySucLeftSeconds * 1000);
                    break;
                // The server said the order cannot be paid: the loading dialog goes, the result
                // layout replaces the pay layout and the order-exception state shows the server's
                // status and reason.
                case 259:
                    if (EtcCheckoutActivity.this.loadingDialog != null) {
                        EtcCheckoutActivity.this.loadingDialog.dismiss();
                    }
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.VISIBLE);
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_PAY_ORDER_EXCEPTION);
                    break;
                // Payment window ran out or the order was not payable on load: shows the expired
                // result and posts a NetworkEvent on the default EventBus.
                case 260:
                    if (EtcCheckoutActivity.this.loadingDialog != null) {
                        EtcCheckoutActivity.this.loadingDialog.dismiss();
                    }
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.VISIBLE);
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_PAY_EXPIRED);
                    EventBus.getDefault().post(new NetworkEvent());
                    break;
                // Final success, reached after the waiting delay or when a status query reports
                // the order paid; the countdown tick is removed so it cannot later expire the
                // page.
                case 261:
                    EtcCheckoutActivity.this.handler.removeMessages(256);
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_PAY_SUCCESS);
                    break;
                // Cashier data has arrived: the pay layout replaces the loading view, then order
                // info and channels are filled. updateOrderInfo may post 260 or 272 itself; those
                // run after this case returns and switch the layout again.
                case 262:
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.VISIBLE);
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.mLoadingView.setVisibility(View.GONE);
                    EtcCheckoutActivity.this.updateOrderInfo();
                    EtcCheckoutActivity.this.updatePayChannels();
                    break;
                // SDK result code -4: after the waiting delay 264 shows the unknown state, from
                // which the user can poll the pay status.
                case 263:
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_COUNTERDOWN);
                    EtcCheckoutActivity.this.paySucLeftSeconds = EtcCheckoutActivity.this.payInfo.getPaySucLeftSeconds();
                    EtcCheckoutActivity.this.handler.sendEmptyMessageDelayed(264, EtcCheckoutActivity.this.paySucLeftSeconds * 1000);
                    break;
                case 264:
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_PAY_RESULT_UNKNOW);
                    break;
                // Re-poll posted three seconds after a query that did not confirm payment.
                case 265:
                    EtcCheckoutActivity.this.queryPayState();
                    break;
                case 272:
                    EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_PAY_FAIL);
                    break;
                // Posted as soon as the SDK returns, before the result-specific message, so the
                // result panel is visible while the waiting animation plays.
                case 273:
                    EtcCheckoutActivity.this.mPaySucLayout.setVisibility(View.VISIBLE);
                    EtcCheckoutActivity.this.mPayLayout.setVisibility(View.GONE);
                    break;
                // Pay info was refused with the specific error code checked in createPayment; obj
                // carries the server message, and AppUpdateManager is shown an update description.
                case 274: {
                    if (EtcCheckoutActivity.this.loadingDialog != null) {
                        EtcCheckoutActivity.this.loadingDialog.dismiss();
                    }
                    PageStart.AppUpdateBean app_update;
                    // A remotely configured update description wins; otherwise a recommended
                    // update is built locally, using the server message as the prompt when there
                    // is one.
                    if (RemoteConfigManager.pageStartData != null && RemoteConfigManager.pageStartData.getApp_update() != null) {
                        app_update = RemoteConfigManager.pageStartData.getApp_update();
                    } else {
                        app_update = new PageStart.AppUpdateBean();
                        app_update.setDownload_url("https://downloads.example/beta/app.apk");
                        app_update.setUpdate_method("recommend");
                        if (message.obj != null) {
                            app_update.setUpgrade_prompt((String) message.obj);
                            app_update.setVersion("4.6.4.500");
                        }
                        app_update.setVersion_int(62);
                    }
                    AppUpdateManager.handleUpdate(EtcCheckoutActivity.this, app_update);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Screens of the result panel; each registered one maps to a handler in initStateMachine that
     * sets the animation, texts and the bottom button's action.
     */
    enum PayResultState {
        STATE_COUNTERDOWN,
        STATE_PAY_SUCCESS,
        STATE_PAY_FAIL,
        STATE_PAY_CANCLE,
        STATE_PAY_EXPIRED,
        STATE_PAY_ORDER_EXCEPTION,
        STATE_PAY_RESULT_UNKNOW,
        STATE_PAY_RESULT_QUERY
    }

    /**
     * Maps -3 to the parameter-error text, -2 to cancelled, -1 to error and every other code,
     * including -4, to the did-not-complete text.
     */
    private String getPayResultMessage(int i) {
        return i != -3 ? i != -2 ? i != -1 ? getString(R.string.checkout_pay_did_not_complete) : getString(R.string.checkout_pay_error) : getString(R.string.checkout_pay_cancel) : getString(R.string.checkout_pay_param_error);
    }

    /**
     * Initializes the pay SDK with the logged-in user's uid and the build type as its mode; called
     * once in initData and again before each payment.
     */
    private void initMidas() {
        String mode = CodeUtil.getBuildType();
        debug.log.ErrorLogger.log("OpenMidas Mode = %s", mode);
        OpenMidasPayAPI.initialize(this, "YOUR_MIDAS_APP_ID", LoginManager.getInstance().getUser().getUid(), mode);
    }

    /**
     * Wires the title bar back button, the retry action of the loading view, which reloads the
     * cashier data, and single selection in the channel list.
     */
    private void initListener() {
        this.mTitleBar.setBackClickListener(this);
        this.mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                EtcCheckoutActivity.this.loadCashierData();
            }
        });
        RecyclerView recyclerView = this.rvPayChannel;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Makes the tapped channel the only selected one, so createPayment, which takes
                // the first selected entry, pays with it; the whole list is then redrawn.
                for (int i = 0; i < EtcCheckoutActivity.this.channelItems.size(); i++) {
                    CashierResponse.DataBean.ChannelsBean channelsBean = (CashierResponse.DataBean.ChannelsBean) EtcCheckoutActivity.this.channelItems.get(i);
                    if (i == position) {
                        channelsBean.setSelected(true);
                    } else {
                        channelsBean.setSelected(false);
                    }
                }
                EtcCheckoutActivity.this.channelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
            }
        });
    }

    /**
     * The SimpleAdapter renders channelItems through the registered CheckoutPayChannelAdapter, in
     * a vertical list with a horizontal divider drawable.
     */
    private void initView() {
        this.channelAdapter = new SimpleAdapter(this, this.channelItems, this.rvPayChannel);
        this.channelAdapter.register(new CheckoutPayChannelAdapter());
        DividerItemDecoration2 decoration = new DividerItemDecoration2(this, true, true, 0);
        decoration.setDrawable(getResources().getDrawable(R.drawable.linearlayout_horizonal_section_inside_divider));
        this.rvPayChannel.addItemDecoration(decoration);
        this.rvPayChannel.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Registers one handler per result screen; HandlerCallback and the click listeners move
     * between them with run, and the fail and unknown handlers reach back into createPayment and
     * queryPayState.
     */
    private void initStateMachine() {
        this.stateMachine = new StateMachine<>();
        // Waiting screen shown while a pay result settles; the bottom button is disabled so
        // nothing can be started until the delayed result message arrives.
        this.stateMachine.register(PayResultState.STATE_COUNTERDOWN, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedIv.setAnimation("anim/pay_waiting.json");
                EtcCheckoutActivity.this.mPaySucceedIv.playAnimation();
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(R.string.checkout_pay_succeed_confirm);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.GONE);
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.GONE);
                EtcCheckoutActivity.this.mViewDetailTv.setText(EtcCheckoutActivity.this.getString(R.string.checkout_view_order_detail));
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(false);
                return null;
            }
        });
        // Success screen; its button returns RESULT_OK with the channel code to the caller and
        // closes the page.
        this.stateMachine.register(PayResultState.STATE_PAY_SUCCESS, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedIv.setAnimation("anim/pay_success.json");
                EtcCheckoutActivity.this.mPaySucceedIv.playAnimation();
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(R.string.checkout_pay_succeed);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setText(R.string.checkout_pay_succeed_confirm_tip);
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPayTipsTv.setText(EtcCheckoutActivity.this.getString(R.string.checkout_pay_etc_succeed_tip));
                EtcCheckoutActivity.this.mViewDetailTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mViewDetailTv.setText("下一步");
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(true);
                // Merged orders, or pages opened from an order detail, show close instead of the
                // next-step label; the click action stays the same.
                if (EtcCheckoutActivity.this.payInfo != null && (EtcCheckoutActivity.this.payInfo.isMergeOrder() || EtcCheckoutActivity.this.isDetailEntrance)) {
                    EtcCheckoutActivity.this.mViewDetailTv.setText(R.string.close);
                }
                EtcCheckoutActivity.this.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("channelCode", EtcCheckoutActivity.this.channelCode);
                        EtcCheckoutActivity.this.setResult(Activity.RESULT_OK, intent);
                        EtcCheckoutActivity.this.finish();
                    }
                });
                return null;
            }
        });
        // Failed screen; the tip text comes from payResultCode and the button offers to pay the
        // same amount again.
        this.stateMachine.register(PayResultState.STATE_PAY_FAIL, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.payRetryable = true;
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedIv.setAnimation("anim/pay_failed.json");
                EtcCheckoutActivity.this.mPaySucceedIv.playAnimation();
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(R.string.checkout_pay_failed);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setText(EtcCheckoutActivity.this.getPayResultMessage(EtcCheckoutActivity.this.payResultCode));
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.GONE);
                EtcCheckoutActivity.this.mViewDetailTv.setVisibility(View.VISIBLE);
                if (EtcCheckoutActivity.this.payInfo != null) {
                    EtcCheckoutActivity.this.mViewDetailTv.setText(EtcCheckoutActivity.this.getLocalizedString(R.string.checkout_repay_format, EtcCheckoutActivity.this.payInfo.getPayAmountYuan()));
                }
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(true);
                EtcCheckoutActivity.this.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // payRetryable is set to true when this screen is entered, so a tap here
                        // starts a fresh createPayment with the currently selected channel.
                        if (EtcCheckoutActivity.this.payRetryable) {
                            EtcCheckoutActivity.this.createPayment();
                        } else {
                            EtcCheckoutActivity.this.finish();
                        }
                    }
                });
                return null;
            }
        });
        // Shown when the SDK result is unknown or polling gave up; its refresh button starts a new
        // round of status queries.
        this.stateMachine.register(PayResultState.STATE_PAY_RESULT_UNKNOW, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedIv.setAnimation("anim/pay_failed.json");
                EtcCheckoutActivity.this.mPaySucceedIv.playAnimation();
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(R.string.checkout_confirming_pay_result_unknow);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setText(R.string.checkout_confirming_pay_result_unknow_description);
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPayTipsTv.setText(EtcCheckoutActivity.this.getString(R.string.checkout_pay_etc_succeed_tip));
                EtcCheckoutActivity.this.mViewDetailTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mViewDetailTv.setText(R.string.checkout_confirming_refresh);
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(true);
                EtcCheckoutActivity.this.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The counter is zeroed so the new round gets its full number of attempts,
                        // and the query screen is shown before the first request goes out.
                        EtcCheckoutActivity.this.queryCount.getAndSet(0);
                        EtcCheckoutActivity.this.stateMachine.run(PayResultState.STATE_PAY_RESULT_QUERY);
                        EtcCheckoutActivity.this.queryPayState();
                    }
                });
                return null;
            }
        });
        // Query-in-progress screen; the button is disabled and has no listener, so no second
        // polling round can start while one is running.
        this.stateMachine.register(PayResultState.STATE_PAY_RESULT_QUERY, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.GONE);
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(R.string.checkout_confirming_query_pay_state);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setText(R.string.checkout_confirming_query_state_tips);
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPayTipsTv.setText(R.string.checkout_pay_etc_succeed_tip);
                EtcCheckoutActivity.this.mViewDetailTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mViewDetailTv.setText(R.string.checkout_confirming_refresh);
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(false);
                EtcCheckoutActivity.this.mViewDetailTv.setOnClickListener(null);
                return null;
            }
        });
        // Expired screen; retrying is turned off and the only action closes the page.
        this.stateMachine.register(PayResultState.STATE_PAY_EXPIRED, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.payRetryable = false;
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedIv.setAnimation("anim/pay_failed.json");
                EtcCheckoutActivity.this.mPaySucceedIv.playAnimation();
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(R.string.checkout_pay_error);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setText(R.string.checkout_pay_expired);
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.GONE);
                EtcCheckoutActivity.this.mPayTipsTv.setText(EtcCheckoutActivity.this.getString(R.string.checkout_pay_succeed_tip));
                EtcCheckoutActivity.this.mViewDetailTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mViewDetailTv.setText(R.string.checkout_close);
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(true);
                EtcCheckoutActivity.this.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EtcCheckoutActivity.this.finish();
                    }
                });
                return null;
            }
        });
        // Order-exception screen built from payInfo: the server's status name and failure reason
        // are shown, each falling back to a generic string when empty, and the page can only be
        // closed.
        this.stateMachine.register(PayResultState.STATE_PAY_ORDER_EXCEPTION, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EtcCheckoutActivity.this.payResultCode = -4;
                String string = !TextUtils.isEmpty(EtcCheckoutActivity.this.payInfo.getOrderStatusName()) ? EtcCheckoutActivity.this.payInfo.getOrderStatusName() : EtcCheckoutActivity.this.getString(R.string.checkout_pay_error);
                String string2 = !TextUtils.isEmpty(EtcCheckoutActivity.this.payInfo.getFailReason()) ? EtcCheckoutActivity.this.payInfo.getFailReason() : EtcCheckoutActivity.this.getString(R.string.checkout_pay_did_not_complete);
                EtcCheckoutActivity.this.payRetryable = false;
                EtcCheckoutActivity.this.mPaySucceedIv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedIv.setAnimation("anim/pay_failed.json");
                EtcCheckoutActivity.this.mPaySucceedIv.playAnimation();
                EtcCheckoutActivity.this.mPaySucceedTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTv.setText(string);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mPaySucceedTipTv.setText(string2);
                EtcCheckoutActivity.this.mPayTipsTv.setVisibility(View.GONE);
                EtcCheckoutActivity.this.mPayTipsTv.setText(EtcCheckoutActivity.this.getString(R.string.checkout_pay_succeed_tip));
                EtcCheckoutActivity.this.mViewDetailTv.setVisibility(View.VISIBLE);
                EtcCheckoutActivity.this.mViewDetailTv.setText(R.string.checkout_close);
                EtcCheckoutActivity.this.mViewDetailTv.setEnabled(true);
                EtcCheckoutActivity.this.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EtcCheckoutActivity.this.finish();
                    }
                });
                return null;
            }
        });
        // Puts the machine in the waiting state before any message arrives; handlers moved between
        // later through run.
        this.stateMachine.trigger(PayResultState.STATE_COUNTERDOWN);
    }

    /**
     * Explains paying later with text chosen by payInfo type (flight, ticket, hotel, traffic or a
     * default), or empty text when no pay info has been fetched yet.
     */
    private void showPayLaterDialog() {
        // The dialog is built once and reused, so its text reflects payInfo as it was on the first
        // open.
        if (this.payLaterDialog == null) {
            String title = getString(R.string.checkout_pay_later_title);
            PayInfo payInfo = this.payInfo;
            this.payLaterDialog = ConfirmDialog2.newInstance(title,
                    payInfo != null
                            ? "flight".equals(payInfo.getType())
                            ? getString(R.string.checkout_pay_later_air_ticket_content)
                            : "ticket".equals(this.payInfo.getType())
                            ? getString(R.string.checkout_pay_later_ticket_content)
                            : "hotel".equals(this.payInfo.getType())
                            ? getString(R.string.checkout_pay_later_hotel_content)
                            : "traffic".equals(this.payInfo.getType())
                            ? getString(R.string.checkout_pay_later_carrental_content)
                            : getString(R.string.checkout_pay_later_default_content) : "",
                    getString(R.string.checkout_pay_later_btn));
        }
        this.payLaterDialog.show(getSupportFragmentManager(), "");
        // Confirming leaves the order unpaid: it opens the pending orders list and closes the
        // checkout.
        this.payLaterDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderActivity.startIntentPendingOrder(EtcCheckoutActivity.this.getActivity());
                EtcCheckoutActivity.this.finish();
            }
        });
    }

    /**
     * Formats the string resource with the argument, falling back to the plain resource if formatting fails.
     */
    private String getLocalizedString(int resId, String formatArg) {
        try {
            return getString(resId, formatArg);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
            return getString(resId);
        }
    }

    /**
     * The loading dialog from createPayment is removed before the SDK takes over; the SDK callback
     * then picks the message that drives the result panel.
     */
    private void startMidasPay() {
        SafeDialogFragment safeDialogFragment = this.loadingDialog;
        if (safeDialogFragment != null) {
            safeDialogFragment.dismiss();
        }
        if (this.payInfo != null) {
            initMidas();
            OpenMidasPayAPI.pay(this, this.payInfo.getPayInfo(), new IOpenMidasCallback() {
                @Override
                public void midasPayCallback(OpenMidasResponseInfo openMidasResponseInfo) {
                    // Sent first so the result layout replaces the pay layout whatever the
                    // outcome.
                    EtcCheckoutActivity.this.handler.sendEmptyMessage(273);
                    if (openMidasResponseInfo != null) {
                        EtcCheckoutActivity.this.payResultCode = openMidasResponseInfo.getResultCode();
                        debug.log.ErrorLogger.info("mResultCode " + EtcCheckoutActivity.this.payResultCode);
                        // Code 0 waits then succeeds, -4 waits then becomes unknown, -1, -2 and -3
                        // fail at once, and any other code waits then fails. Example: -2 (cancel)
                        // posts 272 and the failed screen shows the cancel text.
                        if (EtcCheckoutActivity.this.payResultCode == 0) {
                            EtcCheckoutActivity.this.handler.obtainMessage(257).sendToTarget();
                        } else if (EtcCheckoutActivity.this.payResultCode == -4) {
                            EtcCheckoutActivity.this.handler.obtainMessage(263).sendToTarget();
                        } else if (EtcCheckoutActivity.this.payResultCode == -2 || EtcCheckoutActivity.this.payResultCode == -1 || EtcCheckoutActivity.this.payResultCode == -3) {
                            EtcCheckoutActivity.this.handler.obtainMessage(272).sendToTarget();
                        } else {
                            EtcCheckoutActivity.this.handler.obtainMessage(258).sendToTarget();
                        }
                    } else {
                        // No response info is treated as unknown for the events, but is routed to
                        // the waiting-then-fail path.
                        EtcCheckoutActivity.this.payResultCode = -4;
                        EtcCheckoutActivity.this.handler.obtainMessage(258).sendToTarget();
                    }
                    // Listeners are told of the result right away, before the delayed result
                    // screen appears.
                    EtcCheckoutActivity.this.postPayResultEvent();
                    EtcCheckoutActivity.this.uploadPayResult(openMidasResponseInfo);
                }
            }, "");
        }
    }

    /**
     * Reports the SDK outcome for this order to the server; the callback only passes each outcome
     * on to NetCallback, so the page never reacts to the report. Nothing is sent when the SDK
     * returned no info.
     */
    private void uploadPayResult(OpenMidasResponseInfo openMidasResponseInfo) {
        if (openMidasResponseInfo != null) {
            String str = this.channelCode;
            String payMethod = openMidasResponseInfo.getPayMethod();
            // When the SDK gives no pay method, the channel chosen in createPayment is reported
            // instead.
            if (FormatUtils.isEmpty(payMethod)) {
                payMethod = str;
            }
            NetCallback<NetResponse> callback = new NetCallback<NetResponse>() {
                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    super.onFailureCallback(call, response);
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable th) {
                    super.onHandledNoNetWorkCallback(call, th);
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onSuccessCallback(call, response);
                }
            };
            ApiServices.getApiService().reportClientPayResult(this.orderId, openMidasResponseInfo.getResultCode(), openMidasResponseInfo.getInnerCode(), openMidasResponseInfo.getResultMsg(), openMidasResponseInfo.getAppMetadata(), payMethod).enqueue(callback);
        }
    }

    /**
     * Posts a TripItemEvent and a PayResultEvent on the default EventBus with the current result
     * code and the order type, using an empty type before pay info exists.
     */
    private void postPayResultEvent() {
        EventBus.getDefault().post(new TripItemEvent(this.orderId, this.payResultCode, this.payInfo != null ? this.payInfo.getType() : ""));
        EventBus.getDefault().post(new PayResultEvent(this.payResultCode, this.payInfo != null ? this.payInfo.getType() : ""));
    }

    /**
     * Replaces the shown channels with those from the cashier data and marks the first as selected
     * so a pay tap works without a choice. An empty channel list leaves the current items
     * unchanged.
     */
    private void updatePayChannels() {
        if (this.cashierData != null) {
            List<CashierResponse.DataBean.ChannelsBean> channels = this.cashierData.getChannels();
            if (channels.size() > 0) {
                channels.get(0).setSelected(true);
                this.channelItems.clear();
                this.channelItems.addAll(channels);
                this.channelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * ButterKnife must bind the views before initView and initListener use them, and initData runs
     * last because it starts loading and the state machine.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_etc_checkout_activity);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Shows the loading view, then requests the cashier data; each outcome is turned into a
     * handler message so view work stays on the handler's thread.
     */
    private void loadCashierData() {
        this.handler.obtainMessage(5).sendToTarget();
        NetCallback<CashierResponse> callback = new NetCallback<CashierResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<CashierResponse> call, @Nullable Response<CashierResponse> response) {
                // The failed response, possibly null, goes along as obj for the loading view to
                // display.
                EtcCheckoutActivity.this.handler.obtainMessage(2, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CashierResponse> call, @NonNull Throwable th) {
                EtcCheckoutActivity.this.handler.obtainMessage(4).sendToTarget();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<CashierResponse> call, @NonNull Response<CashierResponse> response) {
                super.onSuccessCallback(call, response);
                // A reply without a body counts as a server error, but without a Response object
                // attached.
                if (response == null || response.body() == null) {
                    EtcCheckoutActivity.this.handler.obtainMessage(2).sendToTarget();
                    return;
                }
                EtcCheckoutActivity.this.cashierData = response.body().getData();
                EtcCheckoutActivity.this.handler.obtainMessage(262).sendToTarget();
            }
        };
        ApiServices.getApiService().initOrderCashier(this.orderId).enqueue(callback);
    }

    /**
     * Starts a payment with the selected channel: shows the loading dialog, asks the server for
     * pay parameters, and on success hands off to startMidasPay. With no channels loaded it does
     * nothing.
     */
    private void createPayment() {
        if (this.channelItems.size() != 0) {
            if (this.loadingDialog == null) {
                this.loadingDialog = LoadingDialog.newInstance();
            }
            this.loadingDialog.show(getSupportFragmentManager(), "");
            String selectedChannelCode = "";
            // Takes the first selected channel; updatePayChannels and the item click listener
            // normally leave exactly one selected.
            for (int i = 0; i < this.channelItems.size(); i++) {
                CashierResponse.DataBean.ChannelsBean channelsBean = (CashierResponse.DataBean.ChannelsBean) this.channelItems.get(i);
                if (channelsBean.isSelected()) {
                    selectedChannelCode = channelsBean.getChannel_code();
                    break;
                }
            }
            // No selected channel with a non-empty code means nothing to pay with, so the dialog
            // is closed and no request is sent.
            if (TextUtils.isEmpty(selectedChannelCode)) {
                this.loadingDialog.dismiss();
                return;
            }
            this.channelCode = selectedChannelCode;
            NetCallback<PayInfo> callback = new NetCallback<PayInfo>() {
                @Override
                protected void onFailureCallback(@NonNull Call<PayInfo> call, @Nullable Response<PayInfo> response) {
                    if (!EtcCheckoutActivity.this.isFinishing()) {
                        // Every failure shows the generic server error, except one error code,
                        // whose server message is passed to 274 to show an update prompt.
                        if (response == null || response.body() == null || response.body().getErrorcode() != 20011) {
                            EtcCheckoutActivity.this.handler.obtainMessage(2, response).sendToTarget();
                            return;
                        }
                        EtcCheckoutActivity.this.handler.obtainMessage(274, response.body().getMsg()).sendToTarget();
                    }
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<PayInfo> call, @NonNull Throwable th) {
                    if (!EtcCheckoutActivity.this.isFinishing()) {
                        if (EtcCheckoutActivity.this.loadingDialog != null) {
                            EtcCheckoutActivity.this.loadingDialog.dismiss();
                        }
                        EtcCheckoutActivity.this.handler.obtainMessage(4).sendToTarget();
                    }
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<PayInfo> call, @NonNull Response<PayInfo> response) {
                    if (!EtcCheckoutActivity.this.isFinishing()) {
                        if (response == null || response.body() == null) {
                            EtcCheckoutActivity.this.handler.obtainMessage(2).sendToTarget();
                            return;
                        }
                        EtcCheckoutActivity.this.payInfo = response.body();
                        // A body that the server marks as not payable goes to the order-exception
                        // screen instead of the SDK.
                        if (EtcCheckoutActivity.this.payInfo == null || !EtcCheckoutActivity.this.payInfo.canPay()) {
                            EtcCheckoutActivity.this.handler.obtainMessage(259).sendToTarget();
                        } else {
                            EtcCheckoutActivity.this.startMidasPay();
                        }
                    }
                }
            };
            // The channel code and build type go to the server along with the order id, so the
            // returned parameters match the chosen channel and SDK mode.
            ApiServices.getApiService().getPayInfo(this.orderId, "1", selectedChannelCode, CodeUtil.getBuildType()).enqueue(callback);
        }
    }

    /**
     * Reads the order id and the two flags from the intent, then builds the state machine, loads
     * the cashier data and initializes the SDK.
     */
    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("extra_order_id")) {
                this.orderId = getIntent().getExtras().getString("extra_order_id");
            }
            if (getIntent().hasExtra("extra_show_paylater")) {
                this.showPayLater = getIntent().getExtras().getBoolean("extra_show_paylater");
            }
            if (getIntent().hasExtra("extra_is_detail_entrance")) {
                this.isDetailEntrance = getIntent().getExtras().getBoolean("extra_is_detail_entrance", false);
            }
        }
        if (TextUtils.isEmpty(this.orderId)) {
            finish();
        }
        // The state machine is built before loading because the first handler messages, such as
        // 262 leading to 260, call run on it.
        initStateMachine();
        loadCashierData();
        initMidas();
    }

    /**
     * Shows the time left as minutes and seconds and schedules the next tick. Example: 125 seconds
     * becomes 125000 ms and displays as 02:05.
     */
    private void updateCountdown() {
        CharSequence format = DateFormat.format("mm:ss", this.payLeftSeconds * 1000);
        this.mTimeRemainingTv.setText(format);
        this.handler.sendEmptyMessageDelayed(256, 1000);
    }

    /**
     * Any loading dialog is removed when the page is paused so it is not left over the content.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending countdown, result and polling message so none of them runs after the
        // activity is gone.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles the two bottom actions: pay starts createPayment, pay later either closes the page
     * or shows the pay-later dialog.
     */
    @OnClick({R.id.checkout_pay_later_tv, R.id.checkout_pay_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.checkout_pay_later_tv) {
            if (id == R.id.checkout_pay_tv) {
                // The analytics event carries the order type, so it is only sent once payInfo
                // exists, that is after a first pay attempt.
                if (this.payInfo != null) {
                    Properties properties = new Properties();
                    properties.put("type", this.payInfo.getType());
                    AnalyticsManager.trackEvent("yyn_payment_start_pay", properties);
                }
                createPayment();
            }
        } else if ("car_hailing".equals(this.cashierData.getType())) {
            // For car_hailing orders the pay-later control is labelled as seeing the order, and
            // tapping it just closes the checkout.
            finish();
        } else {
            showPayLaterDialog();
        }
    }

    /**
     * Fills the pay layout from the cashier data. car_hailing orders show the name and price
     * without a countdown; other orders need seconds left and a payable state to start the
     * countdown, and otherwise expire.
     */
    private void updateOrderInfo() {
        if (this.cashierData == null) {
            return;
        }
        this.payLeftSeconds = this.cashierData.getPay_left_second();
        String type = this.cashierData.getType();
        // In this branch the time views are reused: the tips view shows the order name and the
        // remaining-time view shows the price in a highlight colour.
        if (!FormatUtils.isEmpty(type) && type.equals("car_hailing")) {
            if (this.cashierData.canPay()) {
                this.mTimeTipsTv.setText(this.cashierData.getOrder_name());
                this.mTimeTipsTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                this.mTimeRemainingTv.setText(getString(R.string.ticket_list_price_interval_no_qi, String.valueOf(this.cashierData.getPay_amount_yuan())));
                this.mTimeRemainingTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c19));
                this.mPayTv.setText(getLocalizedString(R.string.checkout_pay_format, String.valueOf(this.cashierData.getPay_amount_yuan())));
                this.showPayLater = true;
                if (this.showPayLater && this.cashierData.isPayLater() && !this.cashierData.isMergeOrder()) {
                    this.mPayLaterTv.setText(R.string.free_travel_see_order);
                    this.mPayLaterTv.setVisibility(View.VISIBLE);
                } else {
                    this.mPayLaterTv.setVisibility(View.INVISIBLE);
                }
            } else {
                // A car_hailing order that cannot be paid goes straight to the failed screen, with
                // the result layout shown first.
                this.handler.sendEmptyMessage(273);
                this.handler.obtainMessage(272).sendToTarget();
            }
        } else if (this.payLeftSeconds > 0 && this.cashierData.canPay()) {
            // Any tick left from an earlier load is removed first, so a reload does not leave two
            // tick chains running and counting down twice as fast.
            this.handler.removeMessages(256);
            updateCountdown();
            this.mPriceTv.setText(getString(R.string.ticket_list_price_interval_no_qi, String.valueOf(this.cashierData.getPay_amount_yuan())));
            this.mNameTv.setText(this.cashierData.getOrder_name());
            this.mPayTv.setText(getLocalizedString(R.string.checkout_pay_format, String.valueOf(this.cashierData.getPay_amount_yuan())));
            if (this.showPayLater && this.cashierData.isPayLater() && !this.cashierData.isMergeOrder()) {
                this.mPayLaterTv.setVisibility(View.VISIBLE);
            } else {
                this.mPayLaterTv.setVisibility(View.INVISIBLE);
            }
        } else {
            // No time left or not payable: the expired screen is shown instead of the pay layout.
            this.handler.obtainMessage(260).sendToTarget();
        }
    }

    /**
     * Polls the pay state; gives up as unknown on the second attempt, otherwise retries after three seconds.
     */
    private void queryPayState() {
        // queryCount is raised in onBeforeCallback and the outcome methods compare it with 2.
        // Example: after a refresh zeroes it, the first unconfirmed reply sees 1 and re-polls via
        // 265 after 3000 ms; the second sees 2 and posts 264.
        NetCallback<PayStateResponse> callback = new NetCallback<PayStateResponse>() {
            @Override
            protected void onBeforeCallback() {
                EtcCheckoutActivity.this.queryCount.getAndIncrement();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<PayStateResponse> call, @Nullable Response<PayStateResponse> response) {
                // A failed request follows the same count rule as an unconfirmed reply, so an
                // outage ends in the unknown screen rather than polling without end.
                if (EtcCheckoutActivity.this.queryCount.get() == 2) {
                    EtcCheckoutActivity.this.handler.sendEmptyMessage(264);
                } else {
                    EtcCheckoutActivity.this.handler.sendEmptyMessageDelayed(265, 3000);
                }
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<PayStateResponse> call, @NonNull Response<PayStateResponse> response) {
                // Only a body reporting the order as paid counts as success; a missing response or
                // body counts as not yet paid.
                if (response == null || response.body() == null || !response.body().isPayed()) {
                    if (EtcCheckoutActivity.this.queryCount.get() == 2) {
                        EtcCheckoutActivity.this.handler.sendEmptyMessage(264);
                    } else {
                        EtcCheckoutActivity.this.handler.sendEmptyMessageDelayed(265, 3000);
                    }
                } else {
                    EtcCheckoutActivity.this.handler.sendEmptyMessage(261);
                }
            }
        };
        ApiServices.getApiService().getPayStatus(this.orderId).enqueue(callback);
    }

    /**
     * Opens the checkout with pay later allowed and the normal success button.
     */
    public static void startIntent(Activity activity, String orderId) {
        startIntent(activity, orderId, true);
    }

    public static void startIntent(Activity activity, String orderId, boolean showPayLater) {
        startIntent(activity, orderId, showPayLater, false);
    }

    /**
     * Started with startActivity, so the RESULT_OK set by the success button reaches no caller;
     * startIntentForEtc is the variant that expects a result.
     */
    public static void startIntent(Activity activity, String orderId, boolean showPayLater, boolean isDetailEntrance) {
        Intent intent = new Intent(activity, EtcCheckoutActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_show_paylater", showPayLater);
        intent.putExtra("extra_is_detail_entrance", isDetailEntrance);
        activity.startActivity(intent);
    }

    /**
     * Started for a result of the fragment with pay later hidden; a successful payment returns
     * RESULT_OK with the channel code to the fragment's onActivityResult.
     */
    public static void startIntentForEtc(Fragment fragment, int requestCode, String orderId) {
        // Uses the fragment's context and startActivityForResult, so the result comes back to that
        // fragment rather than to its activity.
        Intent intent = new Intent(fragment.requireContext(), EtcCheckoutActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_show_paylater", false);
        intent.putExtra("extra_is_detail_entrance", false);
        fragment.startActivityForResult(intent, requestCode);
    }
}
