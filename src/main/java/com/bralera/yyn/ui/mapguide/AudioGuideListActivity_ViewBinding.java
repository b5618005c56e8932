/*
 * Fills the activity's three view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup fails if its view is missing or of another type, naming the field in the
 * error.
 */
package com.bralera.yyn.ui.mapguide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class AudioGuideListActivity_ViewBinding implements Unbinder {
  private AudioGuideListActivity activity;

  @UiThread
  public AudioGuideListActivity_ViewBinding(AudioGuideListActivity target, View source) {
    this.activity = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.audio_guide_list_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.audio_guide_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.audio_guide_list_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioGuideListActivity target = this.activity;
    // One binding can be unbound only once; a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
