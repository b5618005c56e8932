/*
 * Binds TravelRecommendView's title, radio group, four tab buttons and pager to views found by id
 * in the inflated layout, and clears them on unbind. ButterKnife.bind(this) in the view's init
 * creates this binding right after the layout is inflated, so the adapter and listener setup that
 * follows can use the fields.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelRecommendView_ViewBinding implements Unbinder {
    private TravelRecommendView target;

    @UiThread
    public TravelRecommendView_ViewBinding(TravelRecommendView target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_title_tv, "field \'mTitleTv\'", TextView.class);
        target.mGroupRg = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_rg, "field \'mGroupRg\'", RadioGroup.class);
        // A missing tab or pager id, or a pager that isn't a NoScrollViewPager, makes the lookup
        // throw while the view is being constructed.
        target.mTab1Rb = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_one_rb, "field \'mTab1Rb\'", RadioButton.class);
        target.mTab2Rb = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_two_rb, "field \'mTab2Rb\'", RadioButton.class);
        target.mTab3Rb = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_three_rb, "field \'mTab3Rb\'", RadioButton.class);
        target.mTab4Rb = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_four_rb, "field \'mTab4Rb\'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_travel_recmd_view_pager, "field \'mViewPager\'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelRecommendView target = this.target;
        // Calling unbind twice throws. Afterwards every field is null, so the view's setData and
        // onCheckedChanged would find no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mGroupRg = null;
        target.mTab1Rb = null;
        target.mTab2Rb = null;
        target.mTab3Rb = null;
        target.mTab4Rb = null;
        target.mViewPager = null;
    }
}
