/*
 * Connects CarListFilterView's mListView to the ListView with id view_filter_list_lv under the
 * given source view, and clears that field again on unbind.
 */
package com.bralera.yyn.ui.carrental.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CarListFilterView_ViewBinding implements Unbinder {
  private CarListFilterView target;

  @UiThread
  public CarListFilterView_ViewBinding(CarListFilterView target) {
    this(target, target);
  }

  @UiThread
  public CarListFilterView_ViewBinding(CarListFilterView target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.view_filter_list_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListFilterView target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
