/*
 * Assigns each of the activity's view fields from the view found by id under a source view, and
 * sets those fields back to null in unbind. The constructor runs once per bind, and unbind may be
 * called only once afterwards.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, and null from then on.
     */
    private HomeSearchActivity target;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so a layout change surfaces here rather than as a later null.
        target.mKeywordCet = Utils.findRequiredViewAsType(source, R.id.home_search_keyword_cet, "field 'mKeywordCet'", ClearEditText.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.home_search_cancel_tv, "field 'mCancelTv'", TextView.class);
        target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.home_search_history_content, "field 'mHistoryContent'", AutoWrapLineLayout.class);
        target.mHistoryLl = Utils.findRequiredViewAsType(source, R.id.home_search_history_ll, "field 'mHistoryLl'", LinearLayout.class);
        target.mHotCityContent = Utils.findRequiredViewAsType(source, R.id.home_search_hot_city_content, "field 'mHotCityContent'", AutoWrapLineLayout.class);
        target.mHotCityLl = Utils.findRequiredViewAsType(source, R.id.home_search_hot_city_ll, "field 'mHotCityLl'", LinearLayout.class);
        target.mHotScenicLlPullview = Utils.findRequiredViewAsType(source, R.id.home_search_hot_scenic_ll_pullview, "field 'mHotScenicLlPullview'", PullRefreshRecyclerView.class);
        target.mHotScenicLl = Utils.findRequiredViewAsType(source, R.id.home_search_hot_scenic_ll, "field 'mHotScenicLl'", LinearLayout.class);
        target.mDeleteHistory = Utils.findRequiredViewAsType(source, R.id.home_search_delete_history, "field 'mDeleteHistory'", ImageView.class);
        target.mContentLoadingView = Utils.findRequiredViewAsType(source, R.id.home_search_content_loading_view, "field 'mContentLoadingView'", LoadingView.class);
        target.mSearchEmptyNSV = Utils.findRequiredViewAsType(source, R.id.home_search_empty_nsv, "field 'mSearchEmptyNSV'", NestedScrollView.class);
        target.mSearchContentLl = Utils.findRequiredViewAsType(source, R.id.home_search_content_ll, "field 'mSearchContentLl'", RelativeLayout.class);
        target.mContentRC = Utils.findRequiredViewAsType(source, R.id.home_search_content_rc, "field 'mContentRC'", PullRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity keeps no references to its views after
        // unbind.
        target.mKeywordCet = null;
        target.mCancelTv = null;
        target.mHistoryContent = null;
        target.mHistoryLl = null;
        target.mHotCityContent = null;
        target.mHotCityLl = null;
        target.mHotScenicLlPullview = null;
        target.mHotScenicLl = null;
        target.mDeleteHistory = null;
        target.mContentLoadingView = null;
        target.mSearchEmptyNSV = null;
        target.mSearchContentLl = null;
        target.mContentRC = null;
    }
}
