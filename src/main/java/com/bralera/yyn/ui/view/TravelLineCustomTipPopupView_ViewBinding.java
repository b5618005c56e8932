/*
 * Binds the popup's five view fields to children of a source view, by resource id. The constructor
 * fills each field through ButterKnife's findRequired helpers, which fail when an id is missing or
 * has the wrong type. unbind() clears those fields and the target, and a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelLineCustomTipPopupView_ViewBinding implements Unbinder {
    /**
     * The bound popup; it is set to null by unbind(), which marks the bindings as cleared.
     */
    private TravelLineCustomTipPopupView target;

    @UiThread
    public TravelLineCustomTipPopupView_ViewBinding(TravelLineCustomTipPopupView target, View source) {
        this.target = target;

        // The mask is looked up as a plain View, while the other fields are also checked against
        // their declared types.
        target.mMaskView = Utils.findRequiredView(source, R.id.view_live_introduction_mask_v, "field 'mMaskView'");
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mContentView'", ConstraintLayout.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", AppCompatImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineCustomTipPopupView target = this.target;
        // Guards against a double unbind. The target reference is cleared before the fields are,
        // so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMaskView = null;
        target.mContentView = null;
        target.mIvClose = null;
        target.mTvContent = null;
        target.mTvTitle = null;
    }
}
