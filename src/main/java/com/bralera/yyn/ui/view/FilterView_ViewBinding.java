/*
 * Finds the required list view by id inside source and assigns it to FilterView's mListView.
 * unbind clears that field and this binding's target, and a second unbind throws
 * IllegalStateException.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is missing or the
    // view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.view_filter_list_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
