/*
 * Fills one order-detail card from plain values the caller passes in: the name, a play-time line
 * built from the date and day count, a traveller count string, and an optional refund rule. The
 * layout is inflated into this view once, in the constructor. The five text views are looked up
 * there too and reused on every later setTravelLine call.
 */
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

/**
 * The travel line of an order: its name, travel date and length, the travellers counted, and,
 * when asked for, the refund rule of the booking.
 */
public class OrderDetailTravelLineView extends ConstraintLayout {

    private final TextView nameTv;
    private final TextView playTimeTv;
    private final TextView countTv;
    private final TextView refundTitleTv;
    private final TextView refundTv;

    public OrderDetailTravelLineView(Context context) {
        this(context, null);
    }

    public OrderDetailTravelLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailTravelLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes this ConstraintLayout the parent of the inflated children, so
        // the findViewById calls below search this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_travel_line, this, true);
        nameTv = findViewById(R.id.order_detail_travel_line_name_tv);
        playTimeTv = findViewById(R.id.order_detail_travel_line_play_time_tv);
        countTv = findViewById(R.id.order_detail_travel_line_count_tv);
        refundTitleTv = findViewById(R.id.order_detail_travel_line_refund_title_tv);
        refundTv = findViewById(R.id.order_detail_travel_line_refund_tv);
    }

    /**
     * The refund rule shows only with showRule and a rule; its description, or else its name.
     */
    public void setTravelLine(String name, String date, int dayNum, String count, boolean showRule,
                              @Nullable TravelLineOrderDetail.BookRuleBean rule) {
        nameTv.setText(name);
        // The string resource takes the date and the day count as its two format arguments, in
        // that order.
        playTimeTv.setText(getContext().getString(R.string.order_detail_travel_line_play_time, date, dayNum));
        countTv.setText(count);
        // Both the flag and a non-null rule are needed; the title and the text are hidden and
        // shown together, so a title never shows without its rule.
        boolean hasRule = showRule && rule != null;
        refundTitleTv.setVisibility(hasRule ? VISIBLE : GONE);
        refundTv.setVisibility(hasRule ? VISIBLE : GONE);
        if (hasRule) {
            // An empty or null description falls back to the rule name; when the rule is hidden,
            // the old refund text is left as it was.
            refundTv.setText(TextUtils.isEmpty(rule.getDesc()) ? rule.getName() : rule.getDesc());
        }
    }

    /**
     * Same arguments and same effect as setTravelLine.
     */
    public void setData(String name, String date, int dayNum, String count, boolean showRule,
                        @Nullable TravelLineOrderDetail.BookRuleBean rule) {
        setTravelLine(name, date, dayNum, count, showRule, rule);
    }
}
