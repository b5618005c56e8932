/*
 * Binds MainActivity's four views: the constructor looks each one up by id in the source view,
 * checks its type with Utils.findRequiredViewAsType and assigns it to the activity field. unbind
 * nulls those fields and clears the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.home.view.FloatTipsView;
import com.bralera.yyn.ui.view.NavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.main_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        target.mFloatTipsView = Utils.findRequiredViewAsType(source, R.id.main_float_tip, "field 'mFloatTipsView'", FloatTipsView.class);
        target.mMainConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_main_activity, "field 'mMainConstraintLayout'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared before the fields are nulled, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mNavigationBar = null;
        target.mFloatTipsView = null;
        target.mMainConstraintLayout = null;
    }
}
