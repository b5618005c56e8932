/*
 * Fills ScenicDetailLiveDetailTicketsView's title bar and recycler view fields from a source
 * hierarchy, failing through Utils if either id is missing or of another type, and clears both
 * fields again in unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ScenicDetailLiveDetailTicketsView_ViewBinding implements Unbinder {
  private ScenicDetailLiveDetailTicketsView target;

  @UiThread
  public ScenicDetailLiveDetailTicketsView_ViewBinding(ScenicDetailLiveDetailTicketsView target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scenic_detail_tickets_top_bar, "field 'mTitleBar'", FunctionModuleTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_tickets_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target before
   * clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailLiveDetailTicketsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
