/*
 * Looks up the play icon and the name, address and duration texts of an AudioGuideListAdapter row
 * and stores them in its ViewHolder. unbind clears all four fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AudioGuideListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AudioGuideListAdapter.ViewHolder target;

    @UiThread
    public AudioGuideListAdapter$ViewHolder_ViewBinding(AudioGuideListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup fails if the row layout lacks the id or the view has another type. A
        // mismatched layout therefore fails when the holder is constructed, not later in
        // onBindViewHolder.
        viewHolder.mPlayIv = Utils.findRequiredViewAsType(view, R.id.audio_guide_item_play_iv, "field 'mPlayIv'", AppCompatImageView.class);
        viewHolder.mNameTv = Utils.findRequiredViewAsType(view, R.id.audio_guide_item_name_tv, "field 'mNameTv'", TextView.class);
        viewHolder.mAddressTv = Utils.findRequiredViewAsType(view, R.id.audio_guide_item_address_tv, "field 'mAddressTv'", TextView.class);
        viewHolder.mDurationTv = Utils.findRequiredViewAsType(view, R.id.audio_guide_item_duration_tv, "field 'mDurationTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AudioGuideListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mPlayIv = null;
            viewHolder.mNameTv = null;
            viewHolder.mAddressTv = null;
            viewHolder.mDurationTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
