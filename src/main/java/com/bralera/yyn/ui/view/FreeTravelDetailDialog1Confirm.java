/*
 * Inflates a fixed confirmation layout into this ConstraintLayout and runs ButterKnife binding on
 * it. The two-argument constructor passes a default style attribute of 0, so both ways of creating
 * the view share one setup.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class FreeTravelDetailDialog1Confirm extends ConstraintLayout {

    public FreeTravelDetailDialog1Confirm(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public FreeTravelDetailDialog1Confirm(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_free_travel_detail_dialog_0_confirm, this, true);
        ButterKnife.bind(this);
    }
}
