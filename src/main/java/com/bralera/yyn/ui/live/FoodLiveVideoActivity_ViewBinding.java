/*
 * Fills FoodLiveVideoActivity's title bar and player view fields from a root view by id, and
 * clears both fields on unbind.
 */
package com.bralera.yyn.ui.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.video.manager.MediaPlayerView;

public class FoodLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private FoodLiveVideoActivity target;

  @UiThread
  public FoodLiveVideoActivity_ViewBinding(FoodLiveVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_home_video_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
    target.mMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_home_video_player_mpv, "field 'mMediaPlayerView'", MediaPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodLiveVideoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMediaPlayerView = null;
  }
}
