/*
 * Connects a FoodCommentView to the views in its inflated layout. The constructor looks up five
 * views by id, stores them in the target's fields, and gives the title and "check all" text views
 * click listeners that both call the target's onTitleClick. unbind reverses this and may run only
 * once per binding.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FoodCommentView_ViewBinding implements Unbinder {

    private FoodCommentView         target;

    /**
     * These are kept only so unbind can detach the click listeners, because the target's fields
     * are nulled first.
     */
    private View                    titleView;
    private View                    checkAllView;

    @UiThread
    public FoodCommentView_ViewBinding(FoodCommentView target, View source) {
        this.target = target;

        // ButterKnife puts the description string in the exception it throws when source lacks
        // this id, so a layout without the view fails here, at construction.
        View view = Utils.findRequiredView(source, R.id.view_food_comment_title_tv, "field 'mTitleTv' and method 'onTitleClick'");
        target.mTitleTv = Utils.castView(view, R.id.view_food_comment_title_tv, "field 'mTitleTv'", TextView.class);
        titleView = view;
        // The debouncing listener ignores repeat clicks that arrive before the current one has
        // been handled, so a fast double tap reaches onTitleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_food_comment_all_tv, "field 'mCheckAllTv' and method 'onTitleClick'");
        target.mCheckAllTv = Utils.castView(view, R.id.view_food_comment_all_tv, "field 'mCheckAllTv'", TextView.class);
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick();
            }
        });
        target.mCommentsListView = Utils.findRequiredViewAsType(source, R.id.view_food_comment_list_ll, "field 'mCommentsListView'", LinearLayout.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.view_food_comment_bootom_line_v, "field 'mBottomLine'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_food_comment_empty_ll, "field 'mEmptyView'", LinearLayout.class);
    }

    /**
     * <p>Clears the bound views and click listeners.</p>
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local lets the null check catch a second call, and since the
        // field is cleared next, calling unbind again throws.
        FoodCommentView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleTv = null;
        target.mCheckAllTv = null;
        target.mCommentsListView = null;
        target.mBottomLine = null;
        target.mEmptyView = null;

        titleView.setOnClickListener(null);
        titleView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
