/*
 * Fills the activity's four view fields from the inflated layout and sets them back to null on
 * unbind; ButterKnife.bind(this) in onCreate creates it. Each lookup uses findRequiredViewAsType,
 * which throws when the view id is missing or the view has a different type, so a layout mismatch
 * fails at bind time instead of leaving a null field.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.ViewPagerEx;

public class ComplaintSearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private ComplaintSearchActivity target;

    @UiThread
    public ComplaintSearchActivity_ViewBinding(ComplaintSearchActivity target, View source) {
        this.target = target;

        target.mActivityComplaitSearchTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complait_search_title_bar, "field 'mActivityComplaitSearchTitleBar'", TitleBar.class);
        target.mActivityComplaitSearchEdit = Utils.findRequiredViewAsType(source, R.id.activity_complait_search_edit, "field 'mActivityComplaitSearchEdit'", ClearEditText.class);
        target.mActivityComplaitSearchSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_complait_search_slidingTabLayout, "field 'mActivityComplaitSearchSlidingTabLayout'", SlidingTabLayout.class);
        target.mActivityComplaitSearchViewPager = Utils.findRequiredViewAsType(source, R.id.activity_complait_search_view_pager, "field 'mActivityComplaitSearchViewPager'", ViewPagerEx.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintSearchActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.mActivityComplaitSearchTitleBar = null;
        target.mActivityComplaitSearchEdit = null;
        target.mActivityComplaitSearchSlidingTabLayout = null;
        target.mActivityComplaitSearchViewPager = null;
    }
}
