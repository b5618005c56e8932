/*
 * Binds the activity's five view fields by resource id from a source view and clears them again on
 * unbind. Each lookup is required, so ButterKnife's Utils throws if a view is missing or of the
 * wrong type, and the string argument names the field in that message. unbind may succeed only
 * once per binding.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ComplaintVoiceCommitActivity_ViewBinding implements Unbinder {
  private ComplaintVoiceCommitActivity target;

  @UiThread
  public ComplaintVoiceCommitActivity_ViewBinding(ComplaintVoiceCommitActivity target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.complaint_voice_commit_title, "field 'mTitle'", TextView.class);
    target.mNameValue = Utils.findRequiredViewAsType(source, R.id.complaint_voice_commit_name_value, "field 'mNameValue'", EditText.class);
    target.mMobileValue = Utils.findRequiredViewAsType(source, R.id.complaint_voice_commit_mobile_value, "field 'mMobileValue'", EditText.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.mobile_bind_login, "field 'mLogin'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.complaint_voice_commit_view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintVoiceCommitActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNameValue = null;
    target.mMobileValue = null;
    target.mLogin = null;
    target.mView = null;
  }
}
