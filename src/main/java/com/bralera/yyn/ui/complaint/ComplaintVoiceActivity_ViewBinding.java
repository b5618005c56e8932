/*
 * Binds eight views of the voice complaint screen to fields of ComplaintVoiceActivity and releases
 * them again, without attaching any click listeners. The constructor looks up each view by id in
 * the given root and casts it to the field's type; unbind clears the same fields.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView;

public class ComplaintVoiceActivity_ViewBinding implements Unbinder {
    private ComplaintVoiceActivity target;

    /**
     * Each lookup is required: a missing id or a view of a different class makes ButterKnife
     * throw, naming the field in its message.
     */
    @UiThread
    public ComplaintVoiceActivity_ViewBinding(ComplaintVoiceActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_voice_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mVoiceRv = Utils.findRequiredViewAsType(source, R.id.activity_complaint_voice_rv, "field 'mVoiceRv'", RecyclerView.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.activity_complaint_voice_commit, "field 'mCommit'", TextView.class);
        target.mCommitLL = Utils.findRequiredViewAsType(source, R.id.activity_complaint_voice_commit_ll, "field 'mCommitLL'", LinearLayout.class);
        target.mSpeechIv = Utils.findRequiredViewAsType(source, R.id.activity_complaint_speech_iv, "field 'mSpeechIv'", RecordAudioView.class);
        target.mTipIV = Utils.findRequiredViewAsType(source, R.id.complaint_voice_tip_iv, "field 'mTipIV'", ImageView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.complaint_voice_tip_tv, "field 'mTipTv'", TextView.class);
        target.mTipLl = Utils.findRequiredViewAsType(source, R.id.complaint_voice_tip_ll, "field 'mTipLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read and nulled before clearing, so calling unbind a second time throws
        // IllegalStateException. No listeners were set, so nulling the fields is all that releases
        // the views.
        ComplaintVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mVoiceRv = null;
        target.mCommit = null;
        target.mCommitLL = null;
        target.mSpeechIv = null;
        target.mTipIV = null;
        target.mTipTv = null;
        target.mTipLl = null;

    }
}
