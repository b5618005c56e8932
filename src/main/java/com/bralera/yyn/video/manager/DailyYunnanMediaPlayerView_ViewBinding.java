/*
 * Binds the views of a DailyYunnanMediaPlayerView layout to its fields and routes taps on twelve
 * views to its onClick, then undoes both on unbind. The constructor looks each view up by id in
 * the source view, assigning typed fields and, for clickable views, keeping the view in a private
 * field and attaching a debouncing listener. unbind may run only once: it clears the target
 * reference, nulls every bound field, then detaches each stored listener.
 */
package com.bralera.yyn.video.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;

public class DailyYunnanMediaPlayerView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone, which unbind uses to reject a second call.
   */
  private DailyYunnanMediaPlayerView target;

  /**
   * Each of these twelve fields holds a view that received a click listener, so unbind can detach
   * it even for views that have no field on the target.
   */
  private View viewControllerRl;

  private View viewCenterStart;

  private View viewBack;

  private View viewShareIv;

  private View viewMuteIv;

  private View viewFullScreen;

  private View viewReplay;

  private View viewLlLike;

  private View viewRetry;

  private View viewLlReplay;

  private View viewLlShare;

  private View viewTvJumpOver;

  /**
   * Must run on the UI thread with a source view whose hierarchy contains every id below; a
   * missing view makes Utils.findRequiredView throw, using the quoted description in its message.
   */
  @UiThread
  public DailyYunnanMediaPlayerView_ViewBinding(DailyYunnanMediaPlayerView target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup so the same instance can be cast
    // into a field, stored for unbind and given a listener.
    View view;
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.media_player_video_container_rr, "field 'mContainerView'", ViewGroup.class);
    // Clickable views are found untyped first and cast afterwards with castView, whose description
    // names the field if the cast fails.
    view = Utils.findRequiredView(source, R.id.media_player_controller_rl, "field 'mControllerView' and method 'onClick'");
    target.mControllerView = Utils.castView(view, R.id.media_player_controller_rl, "field 'mControllerView'", ViewGroup.class);
    viewControllerRl = view;
    // The debouncing listener forwards to target.onClick with the tapped view, so a second tap
    // delivered in the same frame is ignored.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter, captured by the listener, not the field that
        // unbind clears.
        target.onClick(p0);
      }
    });
    // Non-clickable views are assigned directly with findRequiredViewAsType, which checks their
    // class in one step.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.media_player_video_tcvv, "field 'mVideoView'", TXCloudVideoView.class);
    target.mDefaultBgImage = Utils.findRequiredViewAsType(source, R.id.media_player_default_bg_image, "field 'mDefaultBgImage'", AsyncImageView.class);
    view = Utils.findRequiredView(source, R.id.media_player_center_start, "field 'mCenterStart' and method 'onClick'");
    target.mCenterStart = Utils.castView(view, R.id.media_player_center_start, "field 'mCenterStart'", ImageView.class);
    viewCenterStart = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTop, and mBottom further down, are bound as plain View with no type check, so any view
    // class in the layout is accepted.
    target.mTop = Utils.findRequiredView(source, R.id.media_player_top, "field 'mTop'");
    view = Utils.findRequiredView(source, R.id.media_player_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.media_player_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.media_player_title, "field 'mTitle'", TextView.class);
    target.mWeatherAiv = Utils.findRequiredViewAsType(source, R.id.media_player_title_weather_icon, "field 'mWeatherAiv'", AsyncImageView.class);
    target.mWeatherTv = Utils.findRequiredViewAsType(source, R.id.media_player_title_weather_txt, "field 'mWeatherTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.media_player_share_iv, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.media_player_share_iv, "field 'mShareIv'", ImageView.class);
    viewShareIv = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottom = Utils.findRequiredView(source, R.id.media_player_bottom, "field 'mBottom'");
    view = Utils.findRequiredView(source, R.id.media_player_mute_iv, "field 'mMuteIv' and method 'onClick'");
    target.mMuteIv = Utils.castView(view, R.id.media_player_mute_iv, "field 'mMuteIv'", ImageView.class);
    viewMuteIv = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.media_player_position, "field 'mPosition'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.media_player_duration, "field 'mDuration'", TextView.class);
    // The SeekBar gets no listener in this binding.
    target.mSeek = Utils.findRequiredViewAsType(source, R.id.media_player_seek, "field 'mSeek'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.media_player_full_screen, "field 'mFullScreenIv' and method 'onClick'");
    target.mFullScreenIv = Utils.castView(view, R.id.media_player_full_screen, "field 'mFullScreenIv'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The overlay layouts and progress bars below are bound by type only and get no listener here.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.media_player_loading, "field 'mLoading'", LinearLayout.class);
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.media_player_loading_tip, "field 'mLoadText'", TextView.class);
    target.mChangePosition = Utils.findRequiredViewAsType(source, R.id.media_player_change_position, "field 'mChangePosition'", LinearLayout.class);
    target.mChangePositionCurrent = Utils.findRequiredViewAsType(source, R.id.media_player_change_position_current, "field 'mChangePositionCurrent'", TextView.class);
    target.mChangePositionProgress = Utils.findRequiredViewAsType(source, R.id.media_player_change_position_progress, "field 'mChangePositionProgress'", ProgressBar.class);
    target.mChangeBrightness = Utils.findRequiredViewAsType(source, R.id.media_player_change_brightness, "field 'mChangeBrightness'", LinearLayout.class);
    target.mChangeBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.media_player_change_brightness_progress, "field 'mChangeBrightnessProgress'", ProgressBar.class);
    target.mChangeVolume = Utils.findRequiredViewAsType(source, R.id.media_player_change_volume, "field 'mChangeVolume'", LinearLayout.class);
    target.mChangeVolumeProgress = Utils.findRequiredViewAsType(source, R.id.media_player_change_volume_progress, "field 'mChangeVolumeProgress'", ProgressBar.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.media_player_error, "field 'mErrorLayout'", LinearLayout.class);
    target.mPlayError = Utils.findRequiredViewAsType(source, R.id.media_player_error_tv, "field 'mPlayError'", TextView.class);
    // mReplay is a TextView yet is clickable; llReplay further down is a separate view that also
    // routes to onClick.
    view = Utils.findRequiredView(source, R.id.media_player_replay, "field 'mReplay' and method 'onClick'");
    target.mReplay = Utils.castView(view, R.id.media_player_replay, "field 'mReplay'", TextView.class);
    viewReplay = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClMediaComplete = Utils.findRequiredViewAsType(source, R.id.clMediaComplete, "field 'mClMediaComplete'", ConstraintLayout.class);
    target.ivCompleteDefaultImage = Utils.findRequiredViewAsType(source, R.id.ivCompleteDefaultImage, "field 'ivCompleteDefaultImage'", AsyncImageView.class);
    target.mCompleteLayout = Utils.findRequiredViewAsType(source, R.id.media_player_completed, "field 'mCompleteLayout'", LinearLayout.class);
    // mLoadingAnim has the same LottieAnimView type that LottieAnimLoader.playLottie accepts.
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.media_player_loading_anim, "field 'mLoadingAnim'", LottieAnimView.class);
    target.mWaterMarkIv = Utils.findRequiredViewAsType(source, R.id.iv_meida_player_watermark, "field 'mWaterMarkIv'", AppCompatImageView.class);
    // mFlingGuideIv is bound untyped, like mTop.
    target.mFlingGuideIv = Utils.findRequiredView(source, R.id.media_player_fling_guide_tv, "field 'mFlingGuideIv'");
    target.mRightControlView = Utils.findRequiredViewAsType(source, R.id.media_player_right, "field 'mRightControlView'", ViewGroup.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", AppCompatImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    // llLike is the tap target, while ivLike and tvLike above are bound without listeners.
    view = Utils.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.llLike, "field 'llLike'", LinearLayout.class);
    viewLlLike = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The four views from here on exist only to receive clicks: they set no target field and stay
    // reachable only through the private fields kept for unbind.
    view = Utils.findRequiredView(source, R.id.media_player_retry, "method 'onClick'");
    viewRetry = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReplay, "method 'onClick'");
    viewLlReplay = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "method 'onClick'");
    viewLlShare = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All twelve listeners share the one onClick method, so it has to tell the views apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.tvJumpOver, "method 'onClick'");
    viewTvJumpOver = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's bound fields and removes every click listener, so the binding no longer
   * references the views or the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyYunnanMediaPlayerView target = this.target;
    // Reading and clearing this.target first makes a second call fail fast with
    // IllegalStateException instead of reaching the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including the clickable ones; the views
    // themselves stay in the hierarchy.
    target.mContainerView = null;
    target.mControllerView = null;
    target.mVideoView = null;
    target.mDefaultBgImage = null;
    target.mCenterStart = null;
    target.mTop = null;
    target.mBack = null;
    target.mTitle = null;
    target.mWeatherAiv = null;
    target.mWeatherTv = null;
    target.mShareIv = null;
    target.mBottom = null;
    target.mMuteIv = null;
    target.mPosition = null;
    target.mDuration = null;
    target.mSeek = null;
    target.mFullScreenIv = null;
    target.mLoading = null;
    target.mLoadText = null;
    target.mChangePosition = null;
    target.mChangePositionCurrent = null;
    target.mChangePositionProgress = null;
    target.mChangeBrightness = null;
    target.mChangeBrightnessProgress = null;
    target.mChangeVolume = null;
    target.mChangeVolumeProgress = null;
    target.mErrorLayout = null;
    target.mPlayError = null;
    target.mReplay = null;
    target.mClMediaComplete = null;
    target.ivCompleteDefaultImage = null;
    target.mCompleteLayout = null;
    target.mLoadingAnim = null;
    target.mWaterMarkIv = null;
    target.mFlingGuideIv = null;
    target.mRightControlView = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.tvAddress = null;

    // Listeners are detached through the private copies, because the four click-only views have no
    // target field and the target fields were just nulled.
    viewControllerRl.setOnClickListener(null);
    viewControllerRl = null;
    viewCenterStart.setOnClickListener(null);
    viewCenterStart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShareIv.setOnClickListener(null);
    viewShareIv = null;
    viewMuteIv.setOnClickListener(null);
    viewMuteIv = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewLlReplay.setOnClickListener(null);
    viewLlReplay = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    // Each private reference is nulled right after its listener is removed, so this binding holds
    // no view once unbind returns.
    viewTvJumpOver.setOnClickListener(null);
    viewTvJumpOver = null;
  }
}
