/*
 * Connects the filter view's radio group and its two list fields to the views of the inflated
 * layout, and clears them in unbind. The constructor looks up each view by id and casts it through
 * findRequiredViewAsType, which fails when a view is absent or has another type. unbind clears the
 * target reference first and then the three fields, and a second call throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

/**
 * 筛选列表区县类型布局.
 */
public class DistrictFilterView_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private DistrictFilterView target;

    /**
     * Runs on the UI thread, with source as the view under which the three ids are looked up.
     */
    @UiThread
    public DistrictFilterView_ViewBinding(DistrictFilterView target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.district_type_rg,
                "field 'mRadioGroup'", RadioGroup.class);
        target.mTitleListView = Utils.findRequiredViewAsType(source, R.id.district_title_lv,
                "field 'mTitleListView'", ListView.class);
        target.mContentListView = Utils.findRequiredViewAsType(source, R.id.district_content_lv,
                "field 'mContentListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DistrictFilterView target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // isCityMode and the list click handlers read these fields, so they depend on unbind
        // running only after the view is no longer in use.
        target.mRadioGroup = null;
        target.mTitleListView = null;
        target.mContentListView = null;
    }
}
