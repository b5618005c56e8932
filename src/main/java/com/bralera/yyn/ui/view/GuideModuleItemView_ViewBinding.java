/*
 * Fills GuideModuleItemView's three fields from its layout at bind time and clears them on unbind;
 * no listeners are set, so nothing else needs releasing.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class GuideModuleItemView_ViewBinding implements Unbinder {
    private GuideModuleItemView target;

    @UiThread
    public GuideModuleItemView_ViewBinding(GuideModuleItemView target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type, so a layout change
        // shows up at bind time rather than later as a null field.
        target.mImageImg = Utils.findRequiredViewAsType(source, R.id.item_secretary_scenic_aiv, "field 'mImageImg'", AsyncImageView.class);
        target.mTextScenicName = Utils.findRequiredViewAsType(source, R.id.item_secretary_scenic_name, "field 'mTextScenicName'", TextView.class);
        target.mSubtitleTxt = Utils.findRequiredViewAsType(source, R.id.item_secretary_scenic_desc, "field 'mSubtitleTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws.
        GuideModuleItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageImg = null;
        target.mTextScenicName = null;
        target.mSubtitleTxt = null;
    }
}
