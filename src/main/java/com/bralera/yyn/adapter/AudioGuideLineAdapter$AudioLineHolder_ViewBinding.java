/*
 * Wires an AudioLineHolder to the selection icon, name and description views of its row and
 * releases them again. Each view is looked up by id under the source and checked against its
 * expected type. unbind() clears the target before nulling the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.bralera.yyn.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;

public class AudioGuideLineAdapter$AudioLineHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null once unbind() has run.
     */
    private AudioGuideLineAdapter.AudioLineHolder target;

    public AudioGuideLineAdapter$AudioLineHolder_ViewBinding(AudioGuideLineAdapter.AudioLineHolder target, View source) {
        this.target = target;

        target.mSelectIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_line_iv, "field 'mSelectIv'", AppCompatImageView.class);
        target.mLineNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_line_name_tv, "field 'mLineNameTv'", TextView.class);
        target.mDesTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_line_des_tv, "field 'mDesTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioGuideLineAdapter.AudioLineHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectIv = null;
        target.mLineNameTv = null;
        target.mDesTv = null;
    }
}
