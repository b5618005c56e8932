/*
 * Generated ButterKnife binding for AirTicketProductActivity. Its constructor looks up the title
 * bar and the list view in the source view and assigns them to the activity's fields. unbind
 * clears those fields and can run only once per binding.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class AirTicketProductActivity_ViewBinding implements Unbinder {
  private AirTicketProductActivity target;

  @UiThread
  public AirTicketProductActivity_ViewBinding(AirTicketProductActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_product_title_tb, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_air_product_list_prrv, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketProductActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
  }
}
