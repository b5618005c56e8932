/*
 * Shows a list of AudioV2 entries, one row each with name, address and a play button.
 * onCreateViewHolder() inflates the row, and AudioScenicHolder binds its views through
 * ButterKnife. The untyped onBindViewHolder() forwards to the typed one, which fills the texts,
 * routes play taps to the listener and picks the play icon by comparing ids with currentAudio. Row
 * count and item lookup both go through ListUtils on audioList.
 */
package com.bralera.yyn.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.listener.AudioGuideListener;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.AudioV2;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class AudioGuideAdapter extends RecyclerView.Adapter {
    ArrayList<AudioV2> audioList;
    AudioGuideListener listener;

    static class AudioScenicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.audio_guide_item_play_iv)
        AppCompatImageView mPlayIv;
        @BindView(R.id.audio_guide_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.audio_guide_item_address_tv)
        TextView mAddressTv;
        @BindView(R.id.audio_guide_item_duration_tv)
        TextView mDurationTv;

        public AudioScenicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // delegates to the typed holder method
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder() creating only AudioScenicHolder.
        onBindViewHolder((AudioScenicHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(audioList);
    }

    public AudioScenicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_audio_guide_item, parent, false);
        return new AudioScenicHolder(view);
    }

    /**
     * Marks the row drawn as playing, matched by id; while it is null every row shows the plain
     * play icon.
     */
    Audio currentAudio;

    /**
     * A null entry skips all setup, so a recycled holder keeps the text, icon and click handler of
     * whatever row it last showed.
     */
    public void onBindViewHolder(final AudioScenicHolder holder, int position) {
        if (holder instanceof AudioScenicHolder) {
            final AudioV2 audio = ListUtils.get(audioList, position);
            if (audio != null) {
                holder.mNameTv.setText(audio.getName());

                holder.mAddressTv.setText(audio.getAddr());
                holder.mPlayIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // holder.getAdapterPosition() is read at click time, not the position
                            // passed to this bind.
                            listener.onAudioPlayClick(holder.getAdapterPosition());
                        }
                    }
                });

                // Both branches set the icon and the enabled state because holders are reused, and
                // a row that once showed ic_playing must be reset. The playing row is disabled, so
                // taps on its button never reach the listener. A currentAudio with a null id would
                // throw here.
                if (currentAudio != null && currentAudio.getId().equals(audio.getId())) {
                    holder.mPlayIv.setImageResource(R.drawable.ic_playing);
                    holder.mPlayIv.setEnabled(false);
                } else {
                    holder.mPlayIv.setImageResource(R.drawable.ic_play);
                    holder.mPlayIv.setEnabled(true);
                }
            }
        }
    }
}
