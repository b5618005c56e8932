/*
 * Adds no behaviour of its own: each constructor passes straight to OrderDetailTravellerInfoView,
 * which inflates the traveller layout and wires the fold toggle, so setData and folding work
 * unchanged.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The travellers of a travel line order, shown as {@link OrderDetailTravellerInfoView} shows them.
 */
public class OrderDetailTravellerPeopleInfoView extends OrderDetailTravellerInfoView {

    public OrderDetailTravellerPeopleInfoView(Context context) {
        super(context);
    }

    public OrderDetailTravellerPeopleInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailTravellerPeopleInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
