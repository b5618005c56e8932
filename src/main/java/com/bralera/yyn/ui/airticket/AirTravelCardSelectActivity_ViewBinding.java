/*
 * Fills the activity's five view fields by looking up views by id under the given root view, and
 * clears them again on unbind. ButterKnife's findRequiredViewAsType fails when a view is missing
 * or of the wrong type, so the layout must contain all five ids. The constructor must run before
 * the activity touches these fields.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.BladeView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class AirTravelCardSelectActivity_ViewBinding implements Unbinder {
    private AirTravelCardSelectActivity target;

    @UiThread
    public AirTravelCardSelectActivity_ViewBinding(AirTravelCardSelectActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_travel_carrier_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_travel_carrier_list_lv, "field 'mListView'", ListView.class);
        target.mSignDialog = Utils.findRequiredViewAsType(source, R.id.activity_travel_carrier_sign_dialog_tv, "field 'mSignDialog'", TextView.class);
        target.mLetterView = Utils.findRequiredViewAsType(source, R.id.activity_travel_carrier_letter_bv, "field 'mLetterView'", BladeView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_carrier_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirTravelCardSelectActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mListView = null;
        target.mSignDialog = null;
        target.mLetterView = null;
        target.mLoadingView = null;
    }
}
