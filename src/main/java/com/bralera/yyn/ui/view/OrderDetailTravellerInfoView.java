/*
 * Lists an order's travellers in a vertical container, one inflated row per TravellerInfo, and
 * folds the list so only the first FOLDED_COUNT rows show. setData rebuilds the rows and always
 * resets to folded, while the header toggle flips the unfolded flag. applyFolding is the one place
 * that turns the flag and the row count into visibilities and toggle text. The rows list mirrors
 * the container's children, so folding needs no view lookups.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bralera.yyn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The travellers of an order, one row each with name, phone and identity document. More than
 * two travellers are folded to the first two until the toggle opens them all.
 */
public class OrderDetailTravellerInfoView extends LinearLayout {

    /**
     * Rows kept visible while folded; with 3 travellers rows 0 and 1 show, row 2 is gone and the
     * toggle appears.
     */
    private static final int FOLDED_COUNT = 2;

    private final LinearLayout travellerContainer;
    private final View toggle;
    private final TextView toggleTv;
    private final List<View> rows = new ArrayList<>();
    private boolean unfolded;

    public OrderDetailTravellerInfoView(Context context) {
        this(context, null);
    }

    public OrderDetailTravellerInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailTravellerInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_traveller, this, true);
        travellerContainer = findViewById(R.id.order_detail_traveller_ll);
        toggle = findViewById(R.id.order_detail_traveller_title_detail_rl);
        toggleTv = findViewById(R.id.order_detail_traveller_title_detail_tv);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag changes here; applyFolding redraws from it and from the rows
                // already built.
                unfolded = !unfolded;
                applyFolding();
            }
        });
    }

    public void setData(@Nullable List<? extends TravellerInfo> travellers) {
        // Old rows are dropped from both the container and the list so the two stay in step.
        travellerContainer.removeAllViews();
        rows.clear();
        if (travellers != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (TravellerInfo traveller : travellers) {
                // Inflating with attachToRoot false gives the row the container's layout params
                // without adding it; addView below attaches it.
                View row = inflater.inflate(R.layout.item_order_detail_traveller, travellerContainer, false);
                ((TextView) row.findViewById(R.id.order_detail_traveller_name_tv)).setText(traveller.getName());
                ((TextView) row.findViewById(R.id.order_detail_traveller_phone_tv)).setText(traveller.getPhone());
                ((TextView) row.findViewById(R.id.order_detail_traveller_idcard_title_tv)).setText(traveller.getCardTypeName());
                ((TextView) row.findViewById(R.id.order_detail_traveller_idcard_tv)).setText(traveller.getIdcard());
                travellerContainer.addView(row);
                rows.add(row);
            }
        }
        // New data always starts folded, even if the previous list was open.
        unfolded = false;
        applyFolding();
    }

    private void applyFolding() {
        // With two or fewer rows there is nothing to fold, so the toggle is hidden.
        toggle.setVisibility(rows.size() > FOLDED_COUNT ? VISIBLE : GONE);
        // Unfolded shows the collapse text, folded shows the other one.
        toggleTv.setText(unfolded ? R.string.collapse : R.string.not_collapse);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setVisibility(unfolded || i < FOLDED_COUNT ? VISIBLE : GONE);
        }
    }

    /** One traveller as the order lists it. */
    public interface TravellerInfo {
        String getName();

        String getPhone();

        String getCardTypeName();

        String getIdcard();
    }
}
