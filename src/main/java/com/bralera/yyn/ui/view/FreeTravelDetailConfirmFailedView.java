/*
 * Inflates the failed-item layout into itself and sets an icon picked from the product kind, plus
 * the name and date as given.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralera.yyn.R;

/**
 * A product of a plan that could not be booked: its kind (flight, hotel or scenics), name and date.
 */
public class FreeTravelDetailConfirmFailedView extends LinearLayout {

    public FreeTravelDetailConfirmFailedView(Context context, String type, String name, String date) {
        super(context);
        // Attached to this view, so the views found below are its children.
        LayoutInflater.from(context).inflate(R.layout.detail_confirm_failed_item, this, true);
        int iconRes;
        // Matching is exact; any other kind, null included, falls through to the scenic icon,
        // since equals on the literal is null-safe.
        if ("flight".equals(type)) {
            iconRes = R.drawable.ic_free_travel_detail_flight;
        } else if ("hotel".equals(type)) {
            iconRes = R.drawable.ic_free_travel_detail_hotel;
        } else {
            iconRes = R.drawable.ic_free_travel_detail_scenic;
        }
        ((ImageView) findViewById(R.id.detail_confirm_failed_icon)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.detail_confirm_failed_name)).setText(name);
        ((TextView) findViewById(R.id.detail_confirm_failed_date)).setText(date);
    }
}
