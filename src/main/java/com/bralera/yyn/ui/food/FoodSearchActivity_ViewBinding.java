/*
 * Binds FoodSearchActivity to its layout for ButterKnife. The constructor looks up each required
 * view by id, stores it in the activity field, and wires the clear and cancel views to
 * onButtonClick through debouncing listeners. unbind nulls those fields and detaches both
 * listeners. A second unbind call throws.
 */
package com.bralera.yyn.ui.food;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;

public class FoodSearchActivity_ViewBinding implements Unbinder {
    private FoodSearchActivity target;
    private View clearView;
    private View cancelView;

    @UiThread
    public FoodSearchActivity_ViewBinding(final FoodSearchActivity foodSearchActivity, View view) {
        this.target = foodSearchActivity;
        // A required lookup throws if the id is absent from the layout, and its message carries
        // the quoted description.
        foodSearchActivity.mEditText = Utils.findRequiredViewAsType(view, R.id.activity_food_search_keyword_cet, "field 'mEditText'", ClearEditText.class);
        foodSearchActivity.mHistoryTitleView = Utils.findRequiredView(view, R.id.activity_food_search_tv, "field 'mHistoryTitleView'");
        // The clear view is both a field and a click source, so it is stored in the activity and
        // also kept here for unbind.
        View clear = Utils.findRequiredView(view, R.id.activity_food_search_clear_tv, "field 'mHistoryClearView' and method 'onButtonClick'");
        foodSearchActivity.mHistoryClearView = clear;
        clearView = clear;
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                foodSearchActivity.onButtonClick(view);
            }
        });
        foodSearchActivity.mHistoryLayout = Utils.findRequiredView(view, R.id.activity_food_search_history_ll, "field 'mHistoryLayout'");
        foodSearchActivity.mHistoryAwll = Utils.findRequiredViewAsType(view, R.id.activity_food_search_agl, "field 'mHistoryAwll'", AutoWrapLineLayout.class);
        foodSearchActivity.mHintListView = Utils.findRequiredViewAsType(view, R.id.activity_food_search_list_lv, "field 'mHintListView'", ListView.class);
        // The cancel button only has a click handler and no activity field. The reference is kept
        // so unbind can remove its listener.
        View cancel = Utils.findRequiredView(view, R.id.activity_food_search_cancel_btn, "method 'onButtonClick'");
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                foodSearchActivity.onButtonClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding works only once: target is set to null first, which makes a later call fall
        // through to the exception.
        FoodSearchActivity foodSearchActivity = this.target;
        if (foodSearchActivity != null) {
            this.target = null;
            foodSearchActivity.mEditText = null;
            foodSearchActivity.mHistoryTitleView = null;
            foodSearchActivity.mHistoryClearView = null;
            foodSearchActivity.mHistoryLayout = null;
            foodSearchActivity.mHistoryAwll = null;
            foodSearchActivity.mHintListView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
