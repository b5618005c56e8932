/*
 * Attaches the ten view fields of ComplaintVoiceAdapter.ViewHolder, the voice message row, to
 * views inside its item view and releases them again. The constructor stores the holder in target
 * and then resolves each id within source. unbind reads target, throws if it is already null,
 * clears it, then nulls every field so the holder keeps no view references. The ok, again, confirm
 * and avatar ids are the same ones the location row binding uses, so both layouts must define
 * them.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class ComplaintVoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintVoiceAdapter.ViewHolder target;

  @UiThread
  public ComplaintVoiceAdapter$ViewHolder_ViewBinding(ComplaintVoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in order. The first id that is missing or has the wrong class throws, and every
    // field after it stays unassigned.
    target.mVoiceDuration = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_duration, "field 'mVoiceDuration'", TextView.class);
    target.mVoicePlayAni = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_paly_lav, "field 'mVoicePlayAni'", LottieAnimationView.class);
    target.mVoiceTv = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_content_tv, "field 'mVoiceTv'", TextView.class);
    target.mVoiceTranslateLL = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_translate_ll, "field 'mVoiceTranslateLL'", LinearLayout.class);
    target.mVoiceLL = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_ll, "field 'mVoiceLL'", RelativeLayout.class);
    target.mTranslateTV = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_translate_state, "field 'mTranslateTV'", TextView.class);
    target.okTV = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_ok, "field 'okTV'", TextView.class);
    target.againTV = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_again, "field 'againTV'", TextView.class);
    target.confirmLL = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_confirm_ll, "field 'confirmLL'", LinearLayout.class);
    target.mAsyncImageView = Utils.findRequiredViewAsType(source, R.id.item_complaint_voice_aiv, "field 'mAsyncImageView'", AsyncImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintVoiceAdapter.ViewHolder target = this.target;
    // Guard against a double unbind. Clearing target first turns any repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoiceDuration = null;
    target.mVoicePlayAni = null;
    target.mVoiceTv = null;
    target.mVoiceTranslateLL = null;
    target.mVoiceLL = null;
    target.mTranslateTV = null;
    target.okTV = null;
    target.againTV = null;
    target.confirmLL = null;
    target.mAsyncImageView = null;
  }
}
