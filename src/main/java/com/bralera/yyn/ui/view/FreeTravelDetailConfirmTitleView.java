/*
 * Shows a detail title row with a name and a price. The layout is inflated, the two text views are
 * bound, and the price is formatted into a currency string resource.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.FormatUtils;

public class FreeTravelDetailConfirmTitleView extends LinearLayout {
    TextView nameView;

    TextView priceView;

    public FreeTravelDetailConfirmTitleView(Context context, String name, float price) {
        super(context);
        populate(context, name, price);
    }

    private void populate(Context context, String name, float price) {
        LayoutInflater.from(context).inflate(R.layout.detail_confirm_detail_title_item, this, true);
        ButterKnife.bind(this);
        nameView.setText(name);
        // The float price is widened to double for formatting, and the result is substituted into
        // the currency pattern.
        priceView.setText(context.getString(R.string.detail_confirm_symbol_currency, FormatUtils.formatDoubleDefault(price)));
    }
}
