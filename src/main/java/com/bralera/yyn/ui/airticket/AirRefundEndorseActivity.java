/*
 * Shows a flight fare's refund and change (endorse) rules on a screen that slides up from the
 * bottom and closes from the title bar's right button. A caller either passes a ready
 * FlightPolicy, which initActivity renders at once through initView, or passes rate, price class,
 * flight id and sid, which requestData sends to getFlightEndorseRule. Network callbacks do not
 * touch views directly. They post a STATE_ code to the shared WeakHandler, whose callback switches
 * the loading and scroll views and, on success, calls initView on the policy the callback stored
 * in flightPolicy. initView itself posts STATE_FAILED when there is nothing to show.
 */
package com.bralera.yyn.ui.airticket;

import com.bralera.yyn.network.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.FlightPolicy;
import com.bralera.yyn.network.model.FlightProductEndorseRuleResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

import retrofit2.Call;
import retrofit2.Response;

public class AirRefundEndorseActivity extends BaseActivity implements View.OnClickListener {

    public static final String PARAM_POLICY = "param_policy";

    /**
     * Does nothing on a null context or policy. The policy travels as a parcelable extra under
     * PARAM_POLICY, and its presence is what later makes initActivity skip the network request.
     */
    public static void startIntent(Context context, FlightPolicy policy) {
        if (context == null || policy == null) {
            return;
        }
        Intent intent = new Intent(context, AirRefundEndorseActivity.class);
        intent.putExtra(PARAM_POLICY, policy);
        context.startActivity(intent);
    }

    public static final String PARAM_RATE = "param_rate";
    public static final String PARAM_PRICE_CLASS = "param_price_class";
    public static final String PARAM_FLIGHT_ID = "param_flight_id";
    public static final String PARAM_SID = "param_sid";

    /**
     * Used when no policy is at hand: the four values go in as separate extras and are later sent
     * unchanged to getFlightEndorseRule. Only the context is checked, so priceClass, flightId and
     * sid may be null.
     */
    public static void startIntent(Context context, double rate, String priceClass, String flightId, String sid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AirRefundEndorseActivity.class);
        intent.putExtra(PARAM_RATE, rate);
        intent.putExtra(PARAM_PRICE_CLASS, priceClass);
        intent.putExtra(PARAM_FLIGHT_ID, flightId);
        intent.putExtra(PARAM_SID, sid);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the push_in_from_bottom transition in onCreate so the screen slides back down
        // on every finish call, not only on the close button.
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
    }

    protected TitleBar mTitleBar;
    protected TextView mRefundTipTv;
    protected TextView mRefundTv;
    protected TextView mEndorseTipTv;
    protected TextView mEndorseTv;
    protected LoadingView mLoadingView;
    protected ScrollView mScrollView;

    protected FlightPolicy flightPolicy;
    protected double rate;
    protected String priceClass;
    protected String flightId;
    protected String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_refundendorse);
        overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);
        // Binding must come before initActivity, because initActivity and initView use mTitleBar
        // and the text views that ButterKnife fills in.
        ButterKnife.bind(this);
        initActivity();
    }

    private void initActivity() {
        mTitleBar.setRightButton(R.string.close, this);

        // A non-null policy means the first startIntent was used. Otherwise the request extras are
        // read, and rate falls back to 0 when absent.
        flightPolicy = getIntent().getParcelableExtra(PARAM_POLICY);
        if (flightPolicy != null) {
            initView();
        } else {
            rate = getIntent().getDoubleExtra(PARAM_RATE, 0);
            priceClass = getIntent().getStringExtra(PARAM_PRICE_CLASS);
            flightId = getIntent().getStringExtra(PARAM_FLIGHT_ID);
            sid = getIntent().getStringExtra(PARAM_SID);
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private void requestData() {
        // Posted before the call is queued, so the loading state is handled ahead of any result
        // message on the same handler queue.
        handler.sendEmptyMessage(STATE_REQUEST);
        ApiClient.getService().getFlightEndorseRule(rate, priceClass, flightId, sid)
                .enqueue(new NetCallback<FlightProductEndorseRuleResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<FlightProductEndorseRuleResponse> call, @NonNull Response<FlightProductEndorseRuleResponse> response) {
                        // A response with no body, or a body with no data, is treated like a
                        // failed call and posts STATE_FAILED without a response object.
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            handler.sendEmptyMessage(STATE_FAILED);
                            return;
                        }

                        // Stored on the field before STATE_SUCCESS is posted, because the handler
                        // reads flightPolicy through initView rather than from the message.
                        flightPolicy = response.body().getData();
                        handler.sendEmptyMessage(STATE_SUCCESS);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<FlightProductEndorseRuleResponse> call, @Nullable Response<FlightProductEndorseRuleResponse> response) {
                        Message message = new Message();
                        message.what = STATE_FAILED;
                        // The response may be null here; showResponseError receives it as it is.
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<FlightProductEndorseRuleResponse> call, @NonNull Throwable throwable) {
                        handler.sendEmptyMessage(STATE_NETWORK_FAILED);
                    }
                });
    }

    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_NETWORK_FAILED = 4;
    private static final int STATE_REQUEST = 5;

    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish() has been called are dropped, so a late network
            // result does not update a closing screen. The message is still reported as handled.
            if (!isFinishing()) {
                switch (msg.what) {
                    case STATE_SUCCESS:
                        mLoadingView.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.VISIBLE);
                        // Success only shows the scroll view. initView may still post STATE_FAILED
                        // if both rule texts are empty, which hides the scroll view again.
                        initView();
                        break;
                    case STATE_FAILED:
                        // obj carries the failed response, or null when the data was unusable
                        Response response = (Response) msg.obj;
                        mLoadingView.showResponseError(response);
                        mScrollView.setVisibility(View.GONE);
                        break;
                    case STATE_NETWORK_FAILED:
                        mLoadingView.showNetworkError();
                        mScrollView.setVisibility(View.GONE);
                        break;
                    case STATE_REQUEST:
                        mScrollView.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.showLoading();
                        break;
                }
            }
            return true;
        }
    });

    private void initView() {
        // Nothing to show counts as a failure: a null policy, or a policy whose two rule strings
        // are both empty, posts STATE_FAILED. With a refund rule but no endorse rule, only the
        // refund pair is shown.
        if (flightPolicy == null || (TextUtils.isEmpty(flightPolicy.getEndorse_rule()) && TextUtils.isEmpty(flightPolicy.getRefund_rule()))) {
            handler.sendEmptyMessage(STATE_FAILED);
            return;
        }

        // Each rule controls its own heading and text pair, so a missing rule hides both views
        // instead of leaving an empty heading.
        if (!TextUtils.isEmpty(flightPolicy.getRefund_rule())) {
            mRefundTipTv.setVisibility(View.VISIBLE);
            mRefundTv.setVisibility(View.VISIBLE);
            mRefundTv.setText(flightPolicy.getRefund_rule());
        } else {
            mRefundTipTv.setVisibility(View.GONE);
            mRefundTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightPolicy.getEndorse_rule())) {
            mEndorseTipTv.setVisibility(View.VISIBLE);
            mEndorseTv.setVisibility(View.VISIBLE);
            mEndorseTv.setText(flightPolicy.getEndorse_rule());
        } else {
            mEndorseTipTv.setVisibility(View.GONE);
            mEndorseTv.setVisibility(View.GONE);
        }
    }
}
