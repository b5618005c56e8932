/*
 * Binds the audio guide view: the constructor looks up each required child by id, stores it into
 * the target's fields, and routes play button clicks to target.onViewClicked through a debouncing
 * listener. unbind nulls those fields and removes the click listener, and it may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ScenicDetailAudioGuide_ViewBinding implements Unbinder {
  private ScenicDetailAudioGuide target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View playView;

  @UiThread
  public ScenicDetailAudioGuide_ViewBinding(final ScenicDetailAudioGuide target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.scenic_detail_audio_titlebar, "field 'mTitleBar'", FunctionModuleTitleBar.class);
    view = Utils.findRequiredView(source, R.id.audio_guide_item_play_iv, "field 'mPlayBtn' and method 'onViewClicked'");
    target.mPlayBtn = Utils.castView(view, R.id.audio_guide_item_play_iv, "field 'mPlayBtn'", AppCompatImageView.class);
    playView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not start the
    // playlist twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_address_tv, "field 'mAddressTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_duration_tv, "field 'mDurationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailAudioGuide target = this.target;
    // The first call nulls target, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPlayBtn = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mDurationTv = null;

    // The anonymous listener holds a reference to the target; clearing it releases the view.
    playView.setOnClickListener(null);
    playView = null;
  }
}
