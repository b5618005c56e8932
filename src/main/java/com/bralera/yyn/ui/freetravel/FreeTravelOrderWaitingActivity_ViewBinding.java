/*
 * Finds the title bar and success button in the inflated layout and assigns them to the waiting
 * activity's fields; unbind sets them back to null and throws if called a second time.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelOrderWaitingActivity_ViewBinding implements Unbinder {
    private FreeTravelOrderWaitingActivity target;

    @UiThread
    public FreeTravelOrderWaitingActivity_ViewBinding(FreeTravelOrderWaitingActivity target, View view) {
        this.target = target;

        // Throws with the quoted field name if the id is missing from the layout or the view is
        // not of the requested type.
        target.mActivityFreeTravelOrderWatingTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_wating_title_bar, "field 'mActivityFreeTravelOrderWatingTitleBar'", TitleBar.class);
        target.mSuccessBtn = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_order_success_btn, "field 'mSuccessBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTravelOrderWaitingActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityFreeTravelOrderWatingTitleBar = null;
        target.mSuccessBtn = null;
    }
}
