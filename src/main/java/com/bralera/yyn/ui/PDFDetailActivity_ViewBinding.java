/*
 * Binds the activity's title bar, image view and loading view to their layout ids, and clears them
 * again on unbind. The constructor fills the three fields from the source view, and
 * findRequiredViewAsType fails when an id is absent or of another type. unbind nulls target first,
 * so a second call throws IllegalStateException.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.photodraweeview.PhotoDraweeView;

public class PDFDetailActivity_ViewBinding implements Unbinder {
    private PDFDetailActivity target;

    @UiThread
    public PDFDetailActivity_ViewBinding(PDFDetailActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_pdf_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.activity_pdf_iv, "field 'mImageView'", PhotoDraweeView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_pdf_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mImageView = null;
        target.mLoadingView = null;
    }
}
