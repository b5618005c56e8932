/*
 * Fills TravelLineFilterLayout's mask view and its two panel fields from the inflated view by
 * resource id, and clears them on unbind. Utils.findRequiredView and findRequiredViewAsType throw
 * if an id is missing or has the wrong type, naming the field in the message.
 */
package com.bralera.yyn.ui.travelline.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelLineFilterLayout_ViewBinding implements Unbinder {
    private TravelLineFilterLayout target;

    @UiThread
    public TravelLineFilterLayout_ViewBinding(TravelLineFilterLayout target, View source) {
        this.target = target;

        target.mMaskView = Utils.findRequiredView(source, R.id.ticket_filter_mask_v, "field 'mMaskView'");
        target.mListFilterView = Utils.findRequiredViewAsType(source, R.id.rvListFilter, "field 'mListFilterView'", TravelLineListPopupFilterLayout.class);
        target.mMoreFilterView = Utils.findRequiredViewAsType(source, R.id.clMoreFilterView, "field 'mMoreFilterView'", TravelLinePopupFilterMoreLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineFilterLayout target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMaskView = null;
        target.mListFilterView = null;
        target.mMoreFilterView = null;
    }
}
