/*
 * Wires the complaint screen's views into the activity. The constructor looks up each required
 * view by id, casts it to the expected widget type and stores it in the activity's fields. It also
 * attaches listeners that forward clicks to onClickView and touches on the speech button to
 * speechRecognition. unbind reverses this by clearing the fields and detaching each listener it
 * attached, and it may run only once per binding. The private View fields let unbind reach the
 * views that carry listeners, including the left title button, which has no activity field.
 */
package com.bralera.yyn.ui;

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
   * Set by the constructor and nulled by unbind; a null value means the binding has already been
   * released.
   */
  private SecretaryComplainActivity target;

  /**
   * This field and the six below it keep the views that received a listener, so that unbind can
   * detach those listeners later.
   */
  private View viewTopicSend;

  private View viewInputText;

  private View viewSpeechInput;

  private View viewTopicVoice;

  private View viewHideVoice;

  private View viewTitleLeftBtn;

  private View viewTitleRightBtn;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SecretaryComplainActivity_ViewBinding(SecretaryComplainActivity target, View source) {
    this.target = target;

    // The same local is reused for each lookup. Every lookup is required, so a layout missing any
    // of these ids fails here with an exception naming the field instead of leaving the field
    // null.
    View view;
    view = Utils.findRequiredView(source, R.id.secretary_complain_title_right_btn, "field 'mTitleSubmitBtn' and method 'onClickView'");
    target.mTitleSubmitBtn = Utils.castView(view, R.id.secretary_complain_title_right_btn, "field 'mTitleSubmitBtn'", TextView.class);
    viewTitleRightBtn = view;
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession. onClickView
    // receives the clicked view and must tell the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_send, "field 'mTopicSend' and method 'onClickView'");
    target.mTopicSend = Utils.castView(view, R.id.secretary_complain_topic_send, "field 'mTopicSend'", TextView.class);
    viewTopicSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The text field also gets a click listener, so taps on it reach onClickView just like taps on
    // the buttons.
    view = Utils.findRequiredView(source, R.id.secretary_complain_input_text, "field 'mInputText' and method 'onClickView'");
    target.mInputText = Utils.castView(view, R.id.secretary_complain_input_text, "field 'mInputText'", EditText.class);
    viewInputText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without a handler are only looked up and cast. They get no listener and leave nothing
    // for unbind to detach.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.secretary_complain_recyclerview, "field 'mRecyclerview'", PullToRefreshRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.secretary_complain_loading, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_yuyin, "field 'mTopicVoiceIv' and method 'onClickView'");
    target.mTopicVoiceIv = Utils.castView(view, R.id.secretary_complain_topic_yuyin, "field 'mTopicVoiceIv'", ImageView.class);
    viewTopicVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTopicSpeechSpeechInputHit = Utils.findRequiredViewAsType(source, R.id.secretary_complain_topic_speech_input_hit, "field 'mTopicSpeechSpeechInputHit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_speech_input, "field 'mTopicSpeechSpeechInput' and method 'speechRecognition'");
    target.mTopicSpeechSpeechInput = Utils.castView(view, R.id.secretary_complain_topic_speech_input, "field 'mTopicSpeechSpeechInput'", ImageButton.class);
    viewSpeechInput = view;
    // A raw touch listener is used instead of a debounced click because speechRecognition must see
    // each MotionEvent, such as press and release. Its boolean return decides whether the touch is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.speechRecognition(v, event);
      }
    });
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.layout_secretary_complain_keyboard, "field 'mKeyboardLayout'", KeyboardLayout.class);
    target.mLayoutVoiceRl = Utils.findRequiredViewAsType(source, R.id.layout_secretary_complain_topic_yuyin, "field 'mLayoutVoiceRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.secretary_complain_topic_yuyin_hide, "field 'mHideVoiceRl' and method 'onClickView'");
    // Stored as a plain View with no cast, so any widget type with this id satisfies the field.
    target.mHideVoiceRl = view;
    viewHideVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mInputLayout = Utils.findRequiredView(source, R.id.secretary_complain_bottom, "field 'mInputLayout'");
    // The left title button binds only the handler, so its view is kept solely in
    // viewTitleLeftBtn.
    view = Utils.findRequiredView(source, R.id.secretary_complain_title_left_btn, "method 'onClickView'");
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryComplainActivity target = this.target;
    // A second call throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners removes them from the views. Each anonymous listener holds the
    // activity through the captured target, so this drops the views' path to the activity.
    viewTitleRightBtn.setOnClickListener(null);
    viewTitleRightBtn = null;
    viewTopicSend.setOnClickListener(null);
    viewTopicSend = null;
    viewInputText.setOnClickListener(null);
    viewInputText = null;
    viewTopicVoice.setOnClickListener(null);
    viewTopicVoice = null;
    // The speech button had a touch listener rather than a click listener, so the touch listener
    // is what gets cleared.
    viewSpeechInput.setOnTouchListener(null);
    viewSpeechInput = null;
    viewHideVoice.setOnClickListener(null);
    viewHideVoice = null;
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
  }
}
