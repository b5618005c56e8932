/*
 * Shows the price breakdown of a travel line order from a TravelLineOrderInfoPrice and its coupon
 * list. setPrice hides the whole view when there is no price. Otherwise it fills the adult, child
 * and single-room rows through setRow, sums the coupon amounts, and writes the paid amount into
 * the sum text. The header click only flips the content block's visibility, so whether the
 * breakdown is open survives later setPrice calls.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelLineOrderInfoPrice;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

/**
 * The price of a travel line order: adults, children and single rooms, each as count × unit
 * price and its total, the coupons taken off, and the amount paid. Rows with no count are hidden;
 * the title toggles the breakdown.
 */
public class OrderDetailTravellerPriceInfoView extends ConstraintLayout {

    /**
     * Block holding the breakdown rows; the header click toggles it between visible and gone.
     */
    private final View content;
    private final TextView sumTv;

    public OrderDetailTravellerPriceInfoView(Context context) {
        this(context, null);
    }

    public OrderDetailTravellerPriceInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailTravellerPriceInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_price, this, true);
        content = findViewById(R.id.order_detail_price_content_cl);
        sumTv = findViewById(R.id.order_detail_price_sum_tv);
        findViewById(R.id.order_detail_price_title_detail_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any visibility other than VISIBLE, INVISIBLE included, counts as closed, so a
                // tap shows the block.
                content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    /** Coupon amounts are in fen, like the other order amounts the server sends. */
    public void setPrice(@Nullable TravelLineOrderInfoPrice price, @Nullable List<TravelLineOrderDetail.CouponStatus> coupons) {
        if (price == null) {
            // A null price hides everything and leaves the old texts in place.
            setVisibility(GONE);
            return;
        }
        // Needed because an earlier null price left the view gone.
        setVisibility(VISIBLE);
        setRow(R.id.order_detail_price_adult_title_tv, R.id.order_detail_price_per_adult_tv, R.id.order_detail_price_adult_tv,
                price.getNormal_count(), price.getNormal_price(), price.getTotal_normal_price());
        setRow(R.id.order_detail_price_child_title_tv, R.id.order_detail_price_per_child_tv, R.id.order_detail_price_child_tv,
                price.getChild_count(), price.getChild_price(), price.getTotal_child_price());
        setRow(R.id.order_detail_price_single_title_tv, R.id.order_detail_price_per_single_tv, R.id.order_detail_price_single_tv,
                price.getSingle_room_count(), price.getSingle_room_price(), price.getTotal_single_room_price());
        // Long sum of the non-null coupon amounts; a null coupon or a null amount adds nothing.
        long couponFen = 0;
        if (coupons != null) {
            for (TravelLineOrderDetail.CouponStatus coupon : coupons) {
                if (coupon != null && coupon.getMoney() != null) {
                    couponFen += coupon.getMoney();
                }
            }
        }
        // A zero or negative total hides both the coupon title and the coupon text.
        boolean hasCoupon = couponFen > 0;
        findViewById(R.id.order_detail_price_coupon_title_tv).setVisibility(hasCoupon ? VISIBLE : GONE);
        TextView couponTv = findViewById(R.id.order_detail_price_coupon_tv);
        couponTv.setVisibility(hasCoupon ? VISIBLE : GONE);
        // The fen total is turned into yuan before formatting, e.g. 1250 fen gives 12.5; the text
        // is set even when the row is hidden.
        couponTv.setText(getContext().getString(R.string.order_detail_price_coupon, FormatUtils.formatDoubleDefault(couponFen / 100.0)));
        // The paid amount is formatted as it comes, with no division.
        sumTv.setText(getContext().getString(R.string.prices, FormatUtils.formatDoubleDefault(price.getPay_amount())));
    }

    private void setRow(int titleId, int perId, int totalId, int count, double unitPrice, double total) {
        // A count of 0 or less hides the row's title, unit price and total together.
        int visibility = count > 0 ? VISIBLE : GONE;
        findViewById(titleId).setVisibility(visibility);
        TextView per = findViewById(perId);
        per.setVisibility(visibility);
        // The unit price and the count go into the per-unit string in that order; texts are
        // written even for a hidden row.
        per.setText(getContext().getString(R.string.order_detail_price_per, FormatUtils.formatDoubleDefault(unitPrice), count));
        TextView totalTv = findViewById(totalId);
        totalTv.setVisibility(visibility);
        totalTv.setText(getContext().getString(R.string.prices, FormatUtils.formatDoubleDefault(total)));
    }
}
