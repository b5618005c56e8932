/*
 * Binds TravelLinePopupFilterMoreLayout's grid, confirm and reset views by id when
 * ButterKnife.bind runs in its init, and nulls them on unbind. findRequiredViewAsType throws if a
 * view is absent or of another type.
 */
package com.bralera.yyn.ui.travelline.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelLinePopupFilterMoreLayout_ViewBinding implements Unbinder {
    private TravelLinePopupFilterMoreLayout target;

    @UiThread
    public TravelLinePopupFilterMoreLayout_ViewBinding(TravelLinePopupFilterMoreLayout target, View source) {
        this.target = target;

        // These fields must be filled before initView attaches click listeners to the two buttons.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'mConfirmBtn'", TextView.class);
        target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'mResetBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLinePopupFilterMoreLayout target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mConfirmBtn = null;
        target.mResetBtn = null;
    }
}
