/*
 * Wires an AudioScenicHolder to the four views of its item layout and later lets go of them. The
 * constructor looks each view up by id under the given source, checks its type and stores it in
 * the holder's field. unbind() clears the stored target before nulling the fields, so a second
 * call finds null and throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;

public class AudioGuideAdapter$AudioScenicHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null once unbind() has run.
     */
    private AudioGuideAdapter.AudioScenicHolder target;

    public AudioGuideAdapter$AudioScenicHolder_ViewBinding(AudioGuideAdapter.AudioScenicHolder target, View source) {
        this.target = target;

        target.mPlayIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_item_play_iv, "field 'mPlayIv'", AppCompatImageView.class);
        target.mNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_item_name_tv, "field 'mNameTv'", TextView.class);
        target.mAddressTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_item_address_tv, "field 'mAddressTv'", TextView.class);
        target.mDurationTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_item_duration_tv, "field 'mDurationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioGuideAdapter.AudioScenicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayIv = null;
        target.mNameTv = null;
        target.mAddressTv = null;
        target.mDurationTv = null;
    }
}
