/*
 * Attaches the live detail activity's title bar and loading view, found by id in the inflated
 * layout, to its fields. unbind clears both fields and may be called once; a second call throws
 * IllegalStateException.
 */
package com.bralera.yyn.ui.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  private LiveDetailActivity target;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_live_details_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_live_details_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLoadingView = null;
  }
}
