/*
 * Provides the car rental variant of the order detail header: it inflates its own layout, binds
 * its fields, and toggles an invoice text, an overtime hint and inherited divider and "more"
 * views. Callers switch between two header states: getInvoiceTvAndHiddenDivider shows the invoice
 * text and hides the divider, and resetMore puts the divider back and hides both texts.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class CarrentalOrderDetailHeaderView extends OrderDetailHeaderView {

    /**
     * Filled in by ButterKnife.bind in init; it stays null until that call has run.
     */
    TextView mOrderDetailHeaderInvoiceTv;

    /**
     * Also filled in by the bind in init; setOverTimeHintVisible depends on it being set.
     */
    TextView tvCarrentalOverTimeTint;

    public CarrentalOrderDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context must be stored before inflating, because the inflater is taken from this
        // field.
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_carrental_order_detail_header, this, true);
        // Binding has to come after inflation, because the lookups search the children that were
        // just added to this view.
        ButterKnife.bind(this);
    }

    /**
     * Hides the divider, shows the invoice text and returns it so the caller can set its text or
     * listener; resetMore undoes this.
     */
    public TextView getInvoiceTvAndHiddenDivider() {
        mOrderDetailHeaderDividerV.setVisibility(GONE);
        mOrderDetailHeaderInvoiceTv.setVisibility(VISIBLE);
        return mOrderDetailHeaderInvoiceTv;
    }

    public CarrentalOrderDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarrentalOrderDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverTimeHintVisible(boolean visibale) {
        tvCarrentalOverTimeTint.setVisibility(visibale ? VISIBLE : GONE);
    }

    @Override
    public void resetMore() {
        // Brings the divider back and hides both the "more" and invoice texts, the opposite of
        // getInvoiceTvAndHiddenDivider.
        mOrderDetailHeaderDividerV.setVisibility(VISIBLE);
        mOrderDetailHeaderMoreTv.setVisibility(GONE);
        mOrderDetailHeaderInvoiceTv.setVisibility(GONE);
    }


}
