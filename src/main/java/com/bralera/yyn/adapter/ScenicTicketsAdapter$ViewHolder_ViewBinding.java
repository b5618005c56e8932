/*
 * Binds the six child views of a scenic ticket row to the fields of
 * ScenicTicketsAdapter.ViewHolder by resource id, and clears them again in unbind.
 * ButterKnife.bind in the holder's constructor runs this constructor, and unbind is allowed once
 * per binding.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.TravelTagView;

public class ScenicTicketsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ScenicTicketsAdapter.ViewHolder target;

    @UiThread
    public ScenicTicketsAdapter$ViewHolder_ViewBinding(ScenicTicketsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the row layout lacks this id or the view is not of the
        // given class. The quoted string only names the field in that error message.
        viewHolder.mNameTv = Utils.findRequiredViewAsType(view, R.id.list_scenic_tickets_name_tv, "field 'mNameTv'", TextView.class);
        viewHolder.mTicketsTypeTv = Utils.findRequiredViewAsType(view, R.id.list_scenic_tickets_type_tv, "field 'mTicketsTypeTv'", TextView.class);
        viewHolder.mSpecificationTv = Utils.findRequiredViewAsType(view, R.id.list_scenic_tickets_specification_tv, "field 'mSpecificationTv'", TextView.class);
        viewHolder.mTagView = Utils.findRequiredViewAsType(view, R.id.list_scenic_tickets_tags_ttv, "field 'mTagView'", TravelTagView.class);
        viewHolder.mPriceTv = Utils.findRequiredViewAsType(view, R.id.list_scenic_tickets_price_tv, "field 'mPriceTv'", CurrencyTextView.class);
        viewHolder.mBuyTv = Utils.findRequiredViewAsType(view, R.id.list_scenic_tickets_buy_tv, "field 'mBuyTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ScenicTicketsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target is cleared before the fields, so a second unbind finds null and reaches the
            // exception below instead of clearing a holder twice.
            this.target = null;
            viewHolder.mNameTv = null;
            viewHolder.mTicketsTypeTv = null;
            viewHolder.mSpecificationTv = null;
            viewHolder.mTagView = null;
            viewHolder.mPriceTv = null;
            viewHolder.mBuyTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
