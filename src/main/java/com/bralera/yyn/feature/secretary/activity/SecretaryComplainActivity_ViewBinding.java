/*
 * Binds the complaint screen's views from a root view into the fields of SecretaryComplainActivity
 * and wires their listeners. Six clickable views forward to the activity's onClickView, and the
 * speech input button forwards raw touch events to speechRecognition. The constructor must run
 * after the activity's layout is set, since every lookup is required and fails on a missing id or
 * a wrong type. Each view that gets a listener is also kept in a field here, so one unbind call
 * can detach the listeners and clear the activity's fields; unbind may only be called once.
 */
package com.bralera.yyn.feature.secretary.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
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
import com.bralera.yyn.ui.view.KeyboardLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class SecretaryComplainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private SecretaryComplainActivity target;

  /**
   * These views are held apart from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled; the title left button is reachable only through this
   * reference.
   */
  private View titleRightBtnView;
  private View topicSendView;
  private View inputTextView;
  private View topicVoiceView;
  private View speechInputView;
  private View hideVoiceView;
  private View titleLeftBtnView;

  @UiThread
  public SecretaryComplainActivity_ViewBinding(SecretaryComplainActivity target) {
    // Uses the window's decor view as the lookup root, so this only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SecretaryComplainActivity_ViewBinding(final SecretaryComplainActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.secretary_complain_title_right_btn, "field 'mTitleSubmitBtn' and method 'onClickView'");
    // castView throws if the found view is not a TextView, rather than leaving a mistyped field.
    target.mTitleSubmitBtn = Utils.castView(view, R.id.secretary_complain_title_right_btn, "field 'mTitleSubmitBtn'", TextView.class);
    titleRightBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not run
    // onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_send, "field 'mTopicSend' and method 'onClickView'");
    target.mTopicSend = Utils.castView(view, R.id.secretary_complain_topic_send, "field 'mTopicSend'", TextView.class);
    topicSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The text field also takes clicks, so onClickView has to tell it apart from the buttons by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.secretary_complain_input_text, "field 'mInputText' and method 'onClickView'");
    target.mInputText = Utils.castView(view, R.id.secretary_complain_input_text, "field 'mInputText'", EditText.class);
    inputTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.secretary_complain_recyclerview, "field 'mRecyclerview'", PullToRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.secretary_complain_loading, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_yuyin, "field 'mTopicVoiceIv' and method 'onClickView'");
    target.mTopicVoiceIv = Utils.castView(view, R.id.secretary_complain_topic_yuyin, "field 'mTopicVoiceIv'", ImageView.class);
    topicVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTopicSpeechSpeechInputHit = Utils.findRequiredViewAsType(source, R.id.secretary_complain_topic_speech_input_hit, "field 'mTopicSpeechSpeechInputHit'", TextView.class);
    // This button takes touches instead of clicks, so both press and release reach
    // speechRecognition.
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_speech_input, "field 'mTopicSpeechSpeechInput' and method 'speechRecognition'");
    target.mTopicSpeechSpeechInput = Utils.castView(view, R.id.secretary_complain_topic_speech_input, "field 'mTopicSpeechSpeechInput'", ImageButton.class);
    speechInputView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever speechRecognition returns decides whether the touch is consumed; false lets the
        // button's own touch handling continue.
        return target.speechRecognition(p0, p1);
      }
    });
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.layout_secretary_complain_keyboard, "field 'mKeyboardLayout'", KeyboardLayout.class);
    target.mLayoutVoiceRl = Utils.findRequiredViewAsType(source, R.id.layout_secretary_complain_topic_yuyin, "field 'mLayoutVoiceRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_yuyin_hide, "field 'mHideVoiceRl' and method 'onClickView'");
    // Stored as a plain View with no type check, unlike the typed fields above.
    target.mHideVoiceRl = view;
    hideVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mInputLayout = Utils.findRequiredView(source, R.id.secretary_complain_bottom, "field 'mInputLayout'");
    // Only the click handler is bound here; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.secretary_complain_title_left_btn, "method 'onClickView'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretaryComplainActivity target = this.target;
    // A second unbind fails at once instead of clearing fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected even if the activity object stays
    // referenced.
    target.mTitleSubmitBtn = null;
    target.mTopicSend = null;
    target.mInputText = null;
    target.mRecyclerview = null;
    target.mLoadingView = null;
    target.mTopicVoiceIv = null;
    target.mTopicSpeechSpeechInputHit = null;
    target.mTopicSpeechSpeechInput = null;
    target.mKeyboardLayout = null;
    target.mLayoutVoiceRl = null;
    target.mHideVoiceRl = null;
    target.mInputLayout = null;

    // Removing each listener drops the views' references, through the anonymous listeners, to the
    // activity.
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
    topicSendView.setOnClickListener(null);
    topicSendView = null;
    inputTextView.setOnClickListener(null);
    inputTextView = null;
    topicVoiceView.setOnClickListener(null);
    topicVoiceView = null;
    speechInputView.setOnTouchListener(null);
    speechInputView = null;
    hideVoiceView.setOnClickListener(null);
    hideVoiceView = null;
    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
  }
}
