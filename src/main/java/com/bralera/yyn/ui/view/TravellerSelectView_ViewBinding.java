/*
 * Binds TravellerSelectView's title field to the view with the title id in the given source view,
 * and clears it on unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravellerSelectView_ViewBinding implements Unbinder {
    private TravellerSelectView target;

    @UiThread
    public TravellerSelectView_ViewBinding(TravellerSelectView target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is not a TextView; the view's own
        // initView also looks up the same id with findViewById.
        target.mViewPassengerSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.view_passenger_select_title_tv, "field 'mViewPassengerSelectTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravellerSelectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, and the target link is dropped before the field is cleared.
        this.target = null;

        target.mViewPassengerSelectTitleTv = null;
    }
}
