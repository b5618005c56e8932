/*
 * Binds SecretaryActivity's view fields in the ButterKnife style: the constructor looks up each
 * view by id in the source view and assigns it to the activity. It also routes clicks on the hide
 * view to target.yuyinLayoutHide. unbind nulls those fields and removes the listener, and it may
 * run only once.
 */
package com.bralera.yyn.feature.secretary.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.ui.view.SecretaryTopicHorizontalView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class SecretaryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SecretaryActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View yuyinHideView;

  @UiThread
  public SecretaryActivity_ViewBinding(SecretaryActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretaryActivity_ViewBinding(final SecretaryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.mTopicSend = Utils.findRequiredViewAsType(source, R.id.secretary_topic_send, "field 'mTopicSend'", TextView.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.secretary_input_text, "field 'mInputText'", EditText.class);
    target.mTopicHorizontalview = Utils.findRequiredViewAsType(source, R.id.secretary_topic_horizontalview, "field 'mTopicHorizontalview'", SecretaryTopicHorizontalView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.secretary_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.secretary_recyclerview, "field 'mRecyclerview'", PullToRefreshRecyclerView.class);
    target.mTopicYuyin = Utils.findRequiredViewAsType(source, R.id.secretary_topic_yuyin, "field 'mTopicYuyin'", ImageView.class);
    target.mTopicSpeechSpeechInputHit = Utils.findRequiredViewAsType(source, R.id.secretary_topic_speech_input_hit, "field 'mTopicSpeechSpeechInputHit'", TextView.class);
    target.mTopicSpeechSpeechInput = Utils.findRequiredViewAsType(source, R.id.secretary_topic_speech_input, "field 'mTopicSpeechSpeechInput'", ImageButton.class);
    target.mLayoutYuyin = Utils.findRequiredViewAsType(source, R.id.layout_secretary_topic_yuyin, "field 'mLayoutYuyin'", RelativeLayout.class);
    target.mLottieAnimViewYun = Utils.findRequiredViewAsType(source, R.id.lav_activity_secretary_yunnan_yun, "field 'mLottieAnimViewYun'", LottieAnimView.class);
    target.mServiceTelTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_secretary_service_tel, "field 'mServiceTelTv'", TextView.class);
    target.mServiceTelIv = Utils.findRequiredViewAsType(source, R.id.iv_activity_secretary_service_tel, "field 'mServiceTelIv'", ImageView.class);
    View view;
    // The view is required only for its click handler, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.secretary_topic_yuyin_hide, "method 'yuyinLayoutHide'");
    yuyinHideView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.yuyinLayoutHide(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy because the field is cleared before the activity's fields are nulled.
    SecretaryActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicSend = null;
    target.mInputText = null;
    target.mTopicHorizontalview = null;
    target.mTitleBar = null;
    target.mRecyclerview = null;
    target.mTopicYuyin = null;
    target.mTopicSpeechSpeechInputHit = null;
    target.mTopicSpeechSpeechInput = null;
    target.mLayoutYuyin = null;
    target.mLottieAnimViewYun = null;
    target.mServiceTelTv = null;
    target.mServiceTelIv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    yuyinHideView.setOnClickListener(null);
    yuyinHideView = null;
  }
}
