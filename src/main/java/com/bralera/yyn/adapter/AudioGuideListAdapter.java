/*
 * A RecyclerView adapter that lists Audio entries, each with a play button. setData stores the
 * list and the host Activity and reads the currently playing audio from the AudioPlayerManager
 * singleton; setPlayingAudio replaces it later. Each bind compares the row's audio id with the
 * playing one, showing either a disabled playing icon or an enabled play icon.
 */
package com.bralera.yyn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class AudioGuideListAdapter extends RecyclerView.Adapter<AudioGuideListAdapter.ViewHolder> {
    ArrayList<Audio> audios;
    Audio playingAudio;
    Activity activity;

    /**
     * The list is kept by reference, not copied. The activity stored here is the one each play
     * click passes to playAudio.
     */
    public void setData(Activity activity, ArrayList<Audio> audios) {
        this.activity = activity;
        this.audios = audios;
        playingAudio = AudioPlayerManager.getInstance().getPlayingAudio();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(audios);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_audio_guide_item, parent, false);
        return new ViewHolder(view);
    }

    public void setPlayingAudio(Audio playingAudio) {
        this.playingAudio = playingAudio;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Audio audio = ListUtils.get(audios, position);
        if (audio != null) {
            holder.mNameTv.setText(audio.getName());
            holder.mAddressTv.setText(audio.getSubText());
            holder.mDurationTv.setText(audio.getDuration());
            // A new listener is set on every bind, so a recycled row plays the audio it now shows
            // rather than an earlier one. setSuppressed(false) runs before playAudio on each tap.
            holder.mPlayIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlayerManager.getInstance().setSuppressed(false);
                    AudioPlayerManager.getInstance().playAudio(activity, audio);
                }
            });
            // Rows are matched on getId().equals, with the playing audio's id as the receiver.
            // Both the icon and the enabled state are set in each branch because recycled holders
            // carry the old state.
            if (playingAudio != null && playingAudio.getId().equals(audio.getId())) {
                holder.mPlayIv.setImageResource(R.drawable.ic_playing);
                holder.mPlayIv.setEnabled(false);
            } else {
                holder.mPlayIv.setImageResource(R.drawable.ic_play);
                holder.mPlayIv.setEnabled(true);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView mPlayIv;
        TextView mNameTv;
        TextView mAddressTv;
        TextView mDurationTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
