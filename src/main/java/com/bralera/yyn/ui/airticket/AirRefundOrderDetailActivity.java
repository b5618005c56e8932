/*
 * Shows the details of one flight-ticket refund, identified by an id passed in the launching
 * intent. onCreate binds the views, wires the back and retry listeners and starts
 * loadRefundDetail. That method's network callbacks only post message codes to a Handler, and
 * MessageCallback then switches the loading and content views and, on success, fills the price,
 * status, flight and passenger views from refundInfo. refundInfo is the shared state: the success
 * callback stores it before posting the success code, and both the renderer and the refund/endorse
 * click handler read it. The retry button and an OK result for one request code both rerun the
 * load.
 */
package com.bralera.yyn.ui.airticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AirOrderBasic;
import com.bralera.yyn.network.model.AirOrderFlight;
import com.bralera.yyn.network.model.AirOrderPassenger;
import com.bralera.yyn.network.model.AirOrderRefundInfo;
import com.bralera.yyn.network.model.AirRefundBasic;
import com.bralera.yyn.network.model.FlightPolicy;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AirRefundOrderDetailActivity extends BaseActivity
{
    /**
     * These views are assigned by AirRefundOrderDetailActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null until then and must not be touched earlier.
     */
    TitleBar mTitleBar;
    View mContentView;
    LoadingView mLoadingView;
    TextView mPriceTv;
    TextView mStatusTv;
    LinearLayout mPassengerLayout;
    TextView mOrderNoTv;
    TextView mMobileTv;
    TextView mApplyTimeTv;
    TextView mFailReasonTv;
    View mFlightView;
    TextView mFlightTitleTv;
    AsyncImageView mCarrierIconAciv;
    TextView mIsShareTv;
    TextView mCarrierTv;
    TextView mRefundEndorseTv;
    TextView mStartTimeTv;
    TextView mEndTimeTv;
    TextView mPassengersTipTv;

    /**
     * Read from the "refund_id" extra in initData; a missing or empty value finishes the activity
     * before any request is made.
     */
    private String refundId;
    /**
     * Starts as an empty bean rather than null so onClickView can query it before the first load
     * finishes; afterwards it is only replaced by response data that passed isValid.
     */
    private AirOrderRefundInfo.DataBean refundInfo = new AirOrderRefundInfo.DataBean();

    /**
     * Runs every view change on the handler's thread, so network callbacks never touch views
     * directly; each msg.what value matches one outcome posted by loadRefundDetail.
     */
    class MessageCallback implements Handler.Callback
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            AirRefundOrderDetailActivity activity = AirRefundOrderDetailActivity.this;
            // Messages can still arrive after the user leaves the screen; dropping them avoids
            // updating views of a finishing activity.
            if (activity.isFinishing())
            {
                return true;
            }
            // Any exception while rendering, such as one from a missing field in the response, is
            // logged and swallowed, so the message still counts as handled.
            try
            {
                switch (msg.what)
                {
                    // loading started
                    case 5:
                        activity.mLoadingView.showLoading();
                        activity.mContentView.setVisibility(View.GONE);
                        break;
                    // load failed
                    case 2:
                        activity.mContentView.setVisibility(View.GONE);
                        // msg.obj is the failed Response, or null when the success callback
                        // rejected a body without valid data.
                        activity.mLoadingView.showResponseError((Response) msg.obj);
                        break;
                    // no network
                    case 4:
                        activity.mLoadingView.showNetworkError();
                        activity.mContentView.setVisibility(View.GONE);
                        break;
                    // loaded
                    case 1:
                        activity.mLoadingView.hide();
                        activity.mContentView.setVisibility(View.VISIBLE);
                        // The content is made visible before this check, so invalid data leaves an
                        // empty but visible page rather than the loading view.
                        if (activity.refundInfo == null || !activity.refundInfo.isValid())
                        {
                            return true;
                        }
                        AirRefundBasic refundBasic = activity.refundInfo.getRefund_basic();
                        AirOrderBasic orderBasic = activity.refundInfo.getOrder_basic();
                        int refundStatus = refundBasic.getRefund_status();
                        // status 7 shows the refund fee; 2, 4 and 6 are failed refunds
                        if (refundStatus == 7)
                        {
                            // Example: status 7 fills the prices format with the manager refund
                            // fee in yuan, status 4 fills the price format with 0, and any other
                            // status, such as 1, shows the waiting text.
                            activity.mPriceTv.setText(activity.getString(R.string.prices, refundBasic.getManager_refund_fee_yuan()));
                        }
                        else if (refundStatus == 2 ||
                                refundStatus == 4 ||
                                refundStatus == 6)
                        {
                            activity.mPriceTv.setText(activity.getString(R.string.price, 0));
                        }
                        else
                        {
                            activity.mPriceTv.setText(R.string.air_refund_price_wait);
                        }
                        activity.mStatusTv.setText(refundBasic.getShow_status_name());
                        // This is the same failed-status set as in the price branch, so both lists
                        // must change together. Example: status 6 shows refund_reason and colours
                        // the status with color_ff5858, while 7 hides the reason and uses
                        // color_4a4a4a.
                        if (refundStatus == 2 ||
                                refundStatus == 4 ||
                                refundStatus == 6)
                        {
                            activity.mFailReasonTv.setVisibility(View.VISIBLE);
                            activity.mFailReasonTv.setText(refundBasic.getRefund_reason());
                            activity.mStatusTv.setTextColor(activity.getResources().getColor(R.color.color_ff5858));
                        }
                        else
                        {
                            activity.mFailReasonTv.setVisibility(View.GONE);
                            activity.mStatusTv.setTextColor(activity.getResources().getColor(R.color.color_4a4a4a));
                        }
                        // Only the first flight of the order is shown; when the list yields no
                        // element, the whole flight block is hidden.
                        AirOrderFlight data = ListUtils.get(activity.refundInfo.getOrder_flights(), 0);
                        if (data != null)
                        {
                            activity.mFlightView.setVisibility(View.VISIBLE);
                            // The flight title comes from the order basics rather than from the
                            // flight entry itself.
                            activity.mFlightTitleTv.setText(orderBasic.getOrder_desc());
                            activity.mCarrierIconAciv.loadImageResource(data.getAirline_icon(), R.drawable.ic_ticket_on);
                            String craftInfo = data.getCraft_info();
                            activity.mCarrierTv.setText(activity.getString(
                                    R.string.air_ticket_carrier,
                                    data.getAirline_name(),
                                    data.getFlight_number(),
                                    craftInfo));
                            // The refund/endorse entry appears only when both notes are non-empty,
                            // the same test onClickView repeats before opening the policy screen.
                            boolean showEndorse = !TextUtils.isEmpty(data.getRefund_notes()) &&
                                    !TextUtils.isEmpty(data.getEndorse_notes());
                            activity.mRefundEndorseTv.setVisibility(showEndorse ? View.VISIBLE : View.GONE);
                            activity.mIsShareTv.setVisibility(data.isIs_share_flight() ? View.VISIBLE : View.GONE);
                            activity.mStartTimeTv.setText(FormatUtils.formatTimestamp(data.getTakeoff_time(), "yyyy-MM-dd HH:mm"));
                            activity.mEndTimeTv.setText(FormatUtils.formatTimestamp(data.getArrival_time(), "yyyy-MM-dd HH:mm"));
                        }
                        else
                        {
                            activity.mFlightView.setVisibility(View.GONE);
                        }
                        activity.mOrderNoTv.setText(orderBasic.getOrder_id());
                        activity.mMobileTv.setText(orderBasic.getContact_mobile());
                        activity.mApplyTimeTv.setText(refundBasic.getRefund_apply_time());
                        // Passenger rows are rebuilt on every successful load, including retries
                        // and reloads after an activity result.
                        showPassengers(activity.refundInfo.getRefund_passenger_list());
                        break;
                    // login state invalid
                    case 10:
                        activity.mLoadingView.showLoginFailure();
                        activity.mContentView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
            return true;
        }

        /**
         * Builds one TextView row per passenger; a null or empty list hides both the tip and the
         * container.
         */
        private void showPassengers(List<AirOrderPassenger> passengers)
        {
            AirRefundOrderDetailActivity activity = AirRefundOrderDetailActivity.this;
            if (passengers == null || passengers.size() <= 0)
            {
                activity.mPassengersTipTv.setVisibility(View.GONE);
                activity.mPassengerLayout.setVisibility(View.GONE);
                return;
            }
            activity.mPassengersTipTv.setVisibility(View.VISIBLE);
            activity.mPassengerLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload from appending a second copy of every row.
            activity.mPassengerLayout.removeAllViews();
            // One LayoutParams instance is shared by all rows and gives each a 12dp bottom margin;
            // both dp values are converted to pixels once, before the loop.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = (int) DisplayUtil.dpToPixelsFloat(12);
            int lineSpacingPx = (int) DisplayUtil.dpToPixelsFloat(7);
            for (AirOrderPassenger passenger : passengers)
            {
                // Passengers without a document type or number are skipped rather than shown with
                // blanks, so the container can end up visible but empty.
                if (passenger == null ||
                        TextUtils.isEmpty(passenger.getCard_type_name()) ||
                        TextUtils.isEmpty(passenger.getCard_type_number()))
                {
                    continue;
                }
                TextView textView = new TextView(activity);
                // Child passengers have their name wrapped in the air_passenger_child format;
                // other passengers show the plain name.
                String passengerName = passenger.isChild() ? activity.getString(R.string.air_passenger_child, passenger.getName()) : passenger.getName();
                String paperNumber = passenger.getCard_type_number();
                // The document type key is turned into a display name by looking it up in
                // Constants.documentTypeNames.
                String paperName = Constants.documentTypeNames.get(passenger.getCard_type_name());
                textView.setText(activity.getString(R.string.air_refund_passenger_txt, passengerName, paperName, paperNumber));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(activity.getResources().getColor(R.color.color_4a4a4a));
                textView.setMaxLines(3);
                textView.setLineSpacing(lineSpacingPx, 1);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(layoutParams);
                activity.mPassengerLayout.addView(textView);
            }
        }
    }

    /**
     * Created in a field initializer without an explicit Looper, so it delivers messages on the
     * thread that constructs the activity, where all view updates run.
     */
    Handler handler = new Handler(new MessageCallback());

    /**
     * The extra key written here must match the key initData reads.
     */
    public static void startIntent(Context context, String refundId)
    {
        Intent intent = new Intent(context, AirRefundOrderDetailActivity.class);
        intent.putExtra("refund_id", refundId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the detail only when request code 20002 comes back with RESULT_OK; any other
        // result leaves the shown data as it is.
        if (requestCode == 20002 &&
                resultCode == Activity.RESULT_OK)
        {
            loadRefundDetail();
        }
    }

    /**
     * The binding class registers this as the click handler of the refund/endorse view, which is
     * why nothing in this class calls it.
     */
    @SuppressWarnings("unused")
    public void onClickView(View view)
    {
        if (view.getId() == R.id.activity_air_refund_refundendorse_tv)
        {
            // Reads the same first flight the renderer used and repeats its both-notes check, so a
            // click before data arrives, or on a flight without notes, does nothing.
            AirOrderFlight flight = ListUtils.get(refundInfo.getOrder_flights(), 0);
            if (flight != null && !TextUtils.isEmpty(flight.getRefund_notes()) &&
                    !TextUtils.isEmpty(flight.getEndorse_notes()))
            {
                FlightPolicy flightPolicy = new FlightPolicy();
                flightPolicy.setRefund_rule(flight.getRefund_notes());
                flightPolicy.setEndorse_rule(flight.getEndorse_notes());
                AirRefundEndorseActivity.startIntent(AirRefundOrderDetailActivity.this, flightPolicy);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initListener because
        // that method uses mTitleBar and mLoadingView.
        setContentView(R.layout.activity_air_order_refund_detail);
        ButterKnife.bind(AirRefundOrderDetailActivity.this);
        initListener();
        initData();
    }

    private void initData()
    {
        if (getIntent() != null && getIntent().hasExtra("refund_id"))
        {
            refundId = getIntent().getStringExtra("refund_id");
        }
        if (!TextUtils.isEmpty(refundId))
        {
            loadRefundDetail();
        }
        else
        {
            finish();
        }
    }

    /**
     * The retry button reruns the same request, so the error states shown by cases 2, 4 and 10 can
     * recover without leaving the screen.
     */
    private void initListener()
    {
        mTitleBar.setBackClickListener(AirRefundOrderDetailActivity.this);
        mLoadingView.setOnRetryListener(new Runnable()
        {
            @Override
            public void run()
            {
                loadRefundDetail();
            }
        });
    }

    /**
     * Posts the loading code first, then enqueues the request; each callback only posts a code,
     * with the Response attached for failures, and MessageCallback does the rendering.
     */
    private void loadRefundDetail()
    {
        handler.obtainMessage(5).sendToTarget();
        ApiServices.getApiService().getFlightRefundDetail(refundId).enqueue(new NetCallback<AirOrderRefundInfo>()
        {
            @Override
            protected void onFailureCallback(@NonNull Call<AirOrderRefundInfo> call, @Nullable Response<AirOrderRefundInfo> response)
            {
                handler.obtainMessage(2, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<AirOrderRefundInfo> call, @NonNull Throwable throwable)
            {
                handler.obtainMessage(4).sendToTarget();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<AirOrderRefundInfo> call, @NonNull Response<AirOrderRefundInfo> response)
            {
                handler.obtainMessage(10).sendToTarget();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<AirOrderRefundInfo> call, @NonNull Response<AirOrderRefundInfo> response)
            {
                // A body without valid data is reported as a load failure with a null Response,
                // not as a success.
                if (response == null || response.body() == null || response.body().getData() == null ||
                        !response.body().getData().isValid())
                {
                    handler.obtainMessage(2, null).sendToTarget();
                }
                else
                {
                    // refundInfo must be assigned before the success code is posted, because the
                    // handler reads this field when it processes the message.
                    refundInfo = response.body().getData();
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        });
    }
}
