package com.bralera.yyn.ui.audioguide.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.AudioV2;

/**
 * The marker of an audio point on the audio guide map: its name in a bubble, with its stop number
 * on a route, highlighted while it is the selected (playing) point.
 */
public class AudioMarkerView extends FrameLayout {

    public AudioMarkerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_audio_marker, this);
    }

    /**
     * A route stop (index above 0) shows "3 name" for the third stop.
     */
    public void setAudio(AudioV2 audio, boolean selected) {
        TextView title = findViewById(R.id.view_audio_marker_title);
        if (null == audio) {
            title.setText("");
        } else if (audio.getIndex() > 0) {
            title.setText(getContext().getString(R.string.audio_guide_marker_index, audio.getIndex(), audio.getName()));
        } else {
            title.setText(audio.getName());
        }
        title.setSelected(selected);
        title.setBackgroundResource(selected ? R.drawable.bg_audio_marker_selected : R.drawable.bg_audio_marker_normal);
    }
}
