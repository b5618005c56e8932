/*
 * Binds the Lottie animation view and the question text of QuestionViewHolder to views found by id
 * in the row, and nulls both in unbind. A second unbind throws, because target is already cleared.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class ComplaintVoiceAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private ComplaintVoiceAdapter.QuestionViewHolder target;

  @UiThread
  public ComplaintVoiceAdapter$QuestionViewHolder_ViewBinding(
      ComplaintVoiceAdapter.QuestionViewHolder target, View source) {
    this.target = target;

    // The adapter inflates item_comlaint_audio_questions for this holder, so that layout must hold
    // both ids with these view classes or the lookup throws.
    target.questionsIv = Utils.findRequiredViewAsType(source, R.id.item_comlaint_audio_questions_iv, "field 'questionsIv'", LottieAnimationView.class);
    target.questionsText = Utils.findRequiredViewAsType(source, R.id.item_comlaint_audio_questions_text, "field 'questionsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintVoiceAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsIv = null;
    target.questionsText = null;
  }
}
