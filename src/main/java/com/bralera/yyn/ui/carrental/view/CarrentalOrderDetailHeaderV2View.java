/*
 * Fills an order detail header: the status text in a colour chosen by the caller, the price
 * through CurrencyTextView, the order number, an optional coupon line, and an optional status
 * description block with a refund button. initView inflates the layout and binds its views during
 * construction. setData then fills every view in one call, hiding the parts whose inputs are empty
 * or zero.
 */
package com.bralera.yyn.ui.carrental.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.utils.FormatUtils;

public class CarrentalOrderDetailHeaderV2View extends ConstraintLayout{
    ConstraintLayout mOrderDetailHeaderClStatusDesc;
    TextView mOrderDetailHeaderStatusTv;
    CurrencyTextView mOrderDetailHeaderPriceTv;
    TextView mOrderDetailHeaderCouponDetailTv;
    TextView mOrderDetailHeaderIdTv;
    TextView mOrderDetailHeaderMoreTv;
    TextView mOrderDetailHeaderTvRefund;
    /**
     * Keeps the constructor's context for the string lookups in setData.
     */
    protected Context mContext;
    View mOrderDetailHeaderDividerV;

    public CarrentalOrderDetailHeaderV2View(Context context) {
        this(context,null);
    }

    public CarrentalOrderDetailHeaderV2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarrentalOrderDetailHeaderV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * initView is protected, so a subclass that overrides it must still inflate and bind, or
     * setData will reach null views.
     */
    protected void initView(Context context){
        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.view_carrental_order_detail_header_v2, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 设置数据
     */
    public void setData(String orderStatus, @ColorInt int color, String priceVal, String orderId, int couponVal, boolean hasBonus
            , String status_desc,String refund_status_desc, @Nullable View.OnClickListener click) {
        mOrderDetailHeaderStatusTv.setText(orderStatus);
        mOrderDetailHeaderStatusTv.setTextColor(color);
        mOrderDetailHeaderPriceTv.setTextByCurrency(priceVal);
        // The order id is inserted into the order_ids_v2 string resource.
        mOrderDetailHeaderIdTv.setText(mContext.getString(R.string.order_ids_v2, orderId));

        // couponVal is formatted by FormatUtils.formatCents; a value of zero or below hides the
        // coupon line.
        if (couponVal > 0) {
            mOrderDetailHeaderCouponDetailTv.setVisibility(VISIBLE);
            mOrderDetailHeaderCouponDetailTv.setText(mContext.getString(R.string.ticket_order_detail_coupon_detail_v2, FormatUtils.formatCents(couponVal)));
        } else {
            mOrderDetailHeaderCouponDetailTv.setVisibility(GONE);
        }

        // When status_desc is null or empty, the block is hidden and hasBonus and
        // refund_status_desc are never read.
        if (!TextUtils.isEmpty(status_desc)) {
            mOrderDetailHeaderClStatusDesc.setVisibility(VISIBLE);
            mOrderDetailHeaderMoreTv.setText(status_desc);
            // hasBonus controls whether the refund button shows; its label depends only on whether
            // refund_status_desc has text.
            if(hasBonus){
                mOrderDetailHeaderTvRefund.setVisibility(VISIBLE);
                if(!TextUtils.isEmpty(refund_status_desc)){
                    mOrderDetailHeaderTvRefund.setText("退款详情");
                }else {
                    mOrderDetailHeaderTvRefund.setText("查看记录");
                }
                // A new listener replaces the old one on each call, and a null click leaves the
                // button visible but doing nothing when tapped.
                mOrderDetailHeaderTvRefund.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(click!=null){
                            click.onClick(v);
                        }
                    }
                });
            }else {
                mOrderDetailHeaderTvRefund.setVisibility(GONE);
            }
        } else {
            mOrderDetailHeaderClStatusDesc.setVisibility(GONE);
        }
    }

}
