/*
 * Connects an AirFilterLayout to its inflated views. It looks up each view by id, assigns it to
 * the layout's fields and routes clicks on the mask, reset, confirm and close views to the
 * layout's onClick. unbind undoes this once by nulling the fields and detaching the click
 * listeners.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

/**
 * Keeps the clickable views so unbind can remove their listeners after the layout's fields are
 * cleared.
 */
public class AirFilterLayout_ViewBinding implements Unbinder {

    private AirFilterLayout target;

    private View maskView;

    private View resetView;

    private View confirmView;

    private View closeView;

    /**
     * findRequiredView fails when a view is absent; the description string names the field and
     * method for that error.
     */
    @UiThread
    public AirFilterLayout_ViewBinding(final AirFilterLayout target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.air_filter_mask_v, "field 'mMaskView' and method 'onClick'");
        target.mMaskView = view;
        maskView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mContentView = Utils.findRequiredView(source, R.id.air_filter_content_cl, "field 'mContentView'");
        target.mTitleListView = Utils.findRequiredViewAsType(source, R.id.air_filter_title_lv, "field 'mTitleListView'", ListView.class);
        target.mContentListView = Utils.findRequiredViewAsType(source, R.id.air_filter_content_lv, "field 'mContentListView'", ListView.class);
        target.mIsDirectCb = Utils.findRequiredViewAsType(source, R.id.air_filter_direct_rb, "field 'mIsDirectCb'", AppCompatCheckBox.class);
        target.mIsShareCb = Utils.findRequiredViewAsType(source, R.id.air_filter_share_rb, "field 'mIsShareCb'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.air_filter_reset_tv, "field 'mResetTv' and method 'onClick'");
        target.mResetTv = Utils.castView(view, R.id.air_filter_reset_tv, "field 'mResetTv'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.air_filter_confirm_tv, "field 'mConfirmTv' and method 'onClick'");
        target.mConfirmTv = Utils.castView(view, R.id.air_filter_confirm_tv, "field 'mConfirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close view is only wired for clicks; the layout has no field for it.
        view = Utils.findRequiredView(source, R.id.air_filter_close_aciv, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirFilterLayout target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mMaskView = null;
        target.mContentView = null;
        target.mTitleListView = null;
        target.mContentListView = null;
        target.mIsDirectCb = null;
        target.mIsShareCb = null;
        target.mResetTv = null;
        target.mConfirmTv = null;

        // The stored views are still reachable here although the layout's fields are already null.
        maskView.setOnClickListener(null);
        maskView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
