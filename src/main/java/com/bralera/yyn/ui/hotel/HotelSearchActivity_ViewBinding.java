/*
 * Connects HotelSearchActivity to its layout for ButterKnife. The constructor looks up nine views
 * in the source view by id and stores them in the activity's package-visible fields. unbind later
 * nulls those same fields. findRequiredViewAsType fails with an exception naming the field when a
 * view is missing or of the wrong type.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class HotelSearchActivity_ViewBinding implements Unbinder {
    private HotelSearchActivity target;

    @UiThread
    public HotelSearchActivity_ViewBinding(HotelSearchActivity target, View source) {
        this.target = target;

        target.mHistoryLookTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_history_look, "field 'mHistoryLookTxt'", TextView.class);
        target.mHotScenicTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_hot_scenic_txt, "field 'mHotScenicTxt'", TextView.class);
        target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_cancel_txt, "field 'mCancelTxt'", TextView.class);
        target.mClearTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_clear_history, "field 'mClearTxt'", TextView.class);
        target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_keyword_cet, "field 'mClearEditText'", ClearEditText.class);
        target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_history_content, "field 'mHistoryContent'", AutoWrapLineLayout.class);
        target.mHotSceniRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_hot_scenic_view, "field 'mHotSceniRecyclerView'", PullToRefreshRecyclerView.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_recycler_view, "field 'mSearchRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_search_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        HotelSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before nulling the fields means this binder no longer holds the
        // activity.
        this.target = null;

        target.mHistoryLookTxt = null;
        target.mHotScenicTxt = null;
        target.mCancelTxt = null;
        target.mClearTxt = null;
        target.mClearEditText = null;
        target.mHistoryContent = null;
        target.mHotSceniRecyclerView = null;
        target.mSearchRecyclerView = null;
        target.mLoadingView = null;
    }
}
