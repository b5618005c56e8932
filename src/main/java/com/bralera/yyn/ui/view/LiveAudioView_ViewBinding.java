/*
 * Connects a LiveAudioView to its inflated layout. The constructor looks up the title text, the
 * play button and the name text by id, failing if any is missing or of the wrong type, and sends
 * debounced taps on the play button to onViewClicked. unbind reverses this by clearing the three
 * fields and the click listener, and throws if it is called a second time.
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

public class LiveAudioView_ViewBinding implements Unbinder {
  private LiveAudioView target;

  /**
   * Kept here so unbind can remove the click listener even after the target's mPlayBtn field has
   * been cleared.
   */
  private View viewPlayBtn;

  @UiThread
  public LiveAudioView_ViewBinding(final LiveAudioView target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_live_header_audio_titlebar, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_live_header_audio_play_iv, "field 'mPlayBtn' and method 'onViewClicked'");
    target.mPlayBtn = Utils.castView(view, R.id.view_live_header_audio_play_iv, "field 'mPlayBtn'", AppCompatImageView.class);
    viewPlayBtn = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not toggle
    // playback on and then straight off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.view_live_header_audio_name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAudioView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above instead of
    // touching cleared fields.
    this.target = null;

    target.mTitleTv = null;
    target.mPlayBtn = null;
    target.mNameTv = null;

    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
  }
}
