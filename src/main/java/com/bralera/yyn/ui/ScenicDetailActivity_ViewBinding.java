/*
 * Looks up the five view fields of ScenicDetailActivity by resource id in the given source view
 * and assigns them directly. ButterKnife.bind in the activity's onCreate leads here, and unbind
 * later nulls the same fields. The binding keeps its target only until unbind, so it can be
 * cleared once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.ScenicDetailHeaderView;

public class ScenicDetailActivity_ViewBinding implements Unbinder {
    private ScenicDetailActivity target;

    @UiThread
    public ScenicDetailActivity_ViewBinding(ScenicDetailActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and have the given type; the quoted field name
        // appears in the exception raised when it does not.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_scrollview, "field 'mScrollView'", HeadZoomNestedScrollView.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_head_view, "field 'mHeadView'", ScenicDetailHeaderView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scenic_detail_header_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenicDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mHeadView = null;
        target.mContentLayout = null;
        target.mLoadingView = null;
        target.mTitleBar = null;
    }
}
