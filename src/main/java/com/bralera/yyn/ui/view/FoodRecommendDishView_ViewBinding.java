/*
 * Binds FoodRecommendDishView's count label and list by id and wires taps on the title view to
 * target.onClick() through a debouncing listener. unbind clears both fields, detaches the title
 * listener and may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FoodRecommendDishView_ViewBinding implements Unbinder {
  private FoodRecommendDishView target;

  private View titleView;

  @UiThread
  public FoodRecommendDishView_ViewBinding(final FoodRecommendDishView target, View source) {
    this.target = target;

    View view;
    target.mRecommendNumberTv = Utils.findRequiredViewAsType(source, R.id.view_recommend_dish_number_tv, "field 'mRecommendNumberTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recommend_dish_list_rv, "field 'mRecyclerView'", RecyclerView.class);

    // The title view is kept only so unbind can remove its listener. doClick ignores v because
    // onClick takes no argument.
    view = Utils.findRequiredView(source, R.id.food_detail_recommend_title_tv, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodRecommendDishView target = this.target;
    // A repeat unbind finds target null and throws before touching titleView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecommendNumberTv = null;
    target.mRecyclerView = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
