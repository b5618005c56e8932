/*
 * Connects FunctionModuleItemView's view fields to the children of its inflated layout and later
 * clears them. The constructor looks up each of seven views by id with
 * Utils.findRequiredViewAsType and writes it straight into the target's package-visible field; a
 * missing view or one of a different type makes the lookup fail. unbind nulls those fields and may
 * run once per binding.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FunctionModuleItemView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; null afterwards marks the binding as cleared.
     */
    private FunctionModuleItemView target;

    @UiThread
    public FunctionModuleItemView_ViewBinding(FunctionModuleItemView target, View source) {
        this.target = target;

        // The string argument only names the field in the error raised when the lookup fails.
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.function_module_item_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mImageImg = Utils.findRequiredViewAsType(source, R.id.function_module_item_image_img, "field 'mImageImg'", AsyncImageView.class);
        target.mTravelPatchTxt = Utils.findRequiredViewAsType(source, R.id.function_module_item_path_txt, "field 'mTravelPatchTxt'", TextView.class);
        target.mSubtitleLlt = Utils.findRequiredViewAsType(source, R.id.function_module_item_subtitle_llt, "field 'mSubtitleLlt'", LinearLayout.class);
        target.mSubtitleTxt = Utils.findRequiredViewAsType(source, R.id.function_module_item_subtitle_txt, "field 'mSubtitleTxt'", TextView.class);
        target.mSubtitleImg = Utils.findRequiredViewAsType(source, R.id.function_module_item_subtitle_img, "field 'mSubtitleImg'", AppCompatImageView.class);
        target.mLableTxt = Utils.findRequiredViewAsType(source, R.id.function_module_item_label, "field 'mLableTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionModuleItemView target = this.target;
        // A second unbind throws, so each binding may be cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTxt = null;
        target.mImageImg = null;
        target.mTravelPatchTxt = null;
        target.mSubtitleLlt = null;
        target.mSubtitleTxt = null;
        target.mSubtitleImg = null;
        target.mLableTxt = null;
    }
}
