/*
 * A small labelled badge: a name text and a type text, coloured as a pair by an integer status.
 * Construction stores the context, inflates the layout into this view and binds both fields. The
 * setters change text and size. setStatus recolours the name background and the type outline
 * together with the type's text colour. setStatus expects both labels to have GradientDrawable
 * backgrounds.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class HotelDetailOrderView extends LinearLayout {
    TextView mOrderNameTv;
    TextView mOrderTypeTv;

    /**
     * Used by setStatus to resolve colours and the stroke dimension.
     */
    private Context context;

    public HotelDetailOrderView(Context context) {
        this(context, null);
    }

    public HotelDetailOrderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDetailOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_hotel_detail_order, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setOrderName(@StringRes int orderNameRes) {
        // Only the hotel_detail_order string gets the larger 17dp size; any other resource gets
        // 14dp.
        if (orderNameRes == R.string.hotel_detail_order) {
            mOrderNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else {
            mOrderNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        mOrderNameTv.setText(orderNameRes);
    }

    public void setOrderType(@StringRes int orderTypeRes) {
        mOrderTypeTv.setText(orderTypeRes);
    }

    /**
     * Status 0, and any value not listed, uses color_36b374 for both colours. Status 1 uses
     * color_c4c4c4 for the background and color_9b9b9b for the type text. Status 2 changes only
     * the background to color_39ccac, keeping color_36b374 for the type text.
     */
    public void setStatus(int status) {
        int nameBgColor = ContextCompat.getColor(context, R.color.color_36b374);
        int typeTextColor = ContextCompat.getColor(context, R.color.color_36b374);

        // The casts require the layout to give both labels GradientDrawable backgrounds; any other
        // background type throws ClassCastException here.
        GradientDrawable nameBgGradientDrawable = (GradientDrawable) mOrderNameTv.getBackground();
        GradientDrawable typeTvBgGradientDrawable = (GradientDrawable) mOrderTypeTv.getBackground();

        switch (status) {
        case 0:
            nameBgColor = ContextCompat.getColor(context, R.color.color_36b374);
            typeTextColor = ContextCompat.getColor(context, R.color.color_36b374);
            break;

        case 1:
            nameBgColor = ContextCompat.getColor(context, R.color.color_c4c4c4);
            typeTextColor = ContextCompat.getColor(context, R.color.color_9b9b9b);
            break;

        case 2:
            nameBgColor = ContextCompat.getColor(context, R.color.color_39ccac);
            break;

        default:
            break;
        }

        nameBgGradientDrawable.setColor(nameBgColor);
        // The type label's outline takes the same colour as the name background, with a width from
        // the common_line_height dimension.
        typeTvBgGradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.common_line_height), nameBgColor);

        mOrderTypeTv.setTextColor(typeTextColor);
    }
}
