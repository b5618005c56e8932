package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelLineOrderDetail;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Head of an order detail screen: the order status in its colour, the amount and the order
 * number, with an optional line of more information (such as why the order failed) under them.
 */
public class OrderDetailHeaderView extends ConstraintLayout {

    protected Context context;

    TextView mOrderDetailHeaderStatusTv;

    TextView mOrderDetailHeaderPriceTv;

    TextView mOrderDetailHeaderIdTv;

    TextView mOrderDetailHeaderCouponDetailTv;

    View mOrderDetailHeaderDividerV;

    TextView mOrderDetailHeaderMoreTv;

    public OrderDetailHeaderView(Context context) {
        this(context, null);
    }

    public OrderDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_order_detail_header, this, true);
        ButterKnife.bind(this);
    }

    public void setOrderInfo(String status, int statusColor, String price, String orderId) {
        mOrderDetailHeaderStatusTv.setText(status);
        mOrderDetailHeaderStatusTv.setTextColor(statusColor);
        mOrderDetailHeaderPriceTv.setText(context.getString(R.string.prices, price));
        mOrderDetailHeaderIdTv.setText(context.getString(R.string.order_detail_header_order_id, orderId));
    }

    /**
     * Also lists the coupons used on the order; none hides the coupon line.
     */
    public void setOrderInfo(String status, int statusColor, String price, String orderId,
                             List<TravelLineOrderDetail.CouponStatus> couponStatus) {
        setOrderInfo(status, statusColor, price, orderId);
        StringBuilder coupons = new StringBuilder();
        if (couponStatus != null) {
            for (TravelLineOrderDetail.CouponStatus coupon : couponStatus) {
                if (coupon != null && !TextUtils.isEmpty(coupon.getName())) {
                    if (coupons.length() > 0) {
                        coupons.append('、');
                    }
                    coupons.append(coupon.getName());
                }
            }
        }
        if (coupons.length() == 0) {
            mOrderDetailHeaderCouponDetailTv.setVisibility(GONE);
        } else {
            mOrderDetailHeaderCouponDetailTv.setVisibility(VISIBLE);
            mOrderDetailHeaderCouponDetailTv.setText(context.getString(R.string.order_detail_header_coupons, coupons));
        }
    }

    /** Shows the extra line in place of the divider and returns it, for the caller to fill. */
    public TextView getMoreTvAndHiddenDivider() {
        mOrderDetailHeaderDividerV.setVisibility(GONE);
        mOrderDetailHeaderMoreTv.setVisibility(VISIBLE);
        return mOrderDetailHeaderMoreTv;
    }

    /** Shows the text under the order information in place of the divider. */
    public void setMore(String text) {
        mOrderDetailHeaderDividerV.setVisibility(GONE);
        mOrderDetailHeaderMoreTv.setVisibility(VISIBLE);
        mOrderDetailHeaderMoreTv.setText(text);
        mOrderDetailHeaderMoreTv.setOnClickListener(null);
        mOrderDetailHeaderMoreTv.setClickable(false);
    }

    /** Shows the text like setMore, as a link that runs the listener. */
    public void setMoreClick(String text, OnClickListener listener) {
        setMore(text);
        mOrderDetailHeaderMoreTv.setOnClickListener(listener);
    }

    public void setRefundEntry(String text, OnClickListener listener) {
        setMoreClick(text, listener);
    }

    /** Hides the extra line and puts the divider back. */
    public void resetMore() {
        mOrderDetailHeaderDividerV.setVisibility(VISIBLE);
        mOrderDetailHeaderMoreTv.setVisibility(GONE);
    }
}
