/*
 * Lists AudioLine routes and lets the user pick at most one. selectedPosition (-1 for none) and
 * selectedLine hold the pick. Each row's click handler updates them, reports the change to the
 * AudioGuideListener and redraws every row. onBindViewHolder() then shows the check icon only on
 * the row whose position equals selectedPosition, and getSelectedLine() gives callers the current
 * pick.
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
import com.bralera.yyn.model.AudioLine;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class AudioGuideLineAdapter extends RecyclerView.Adapter {
    ArrayList<AudioLine> audioLines;
    private AudioLine selectedLine;
    /**
     * Row index of the pick, or -1 when there is none; it is compared with bind positions, so it
     * is an index into audioLines, not an id.
     */
    private int selectedPosition = -1;

    AudioGuideListener listener;

    static class AudioLineHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.audio_guide_line_iv)
        AppCompatImageView mSelectIv;

        @BindView(R.id.audio_guide_line_name_tv)
        TextView mLineNameTv;

        @BindView(R.id.audio_guide_line_des_tv)
        TextView mDesTv;

        public AudioLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // delegates to the typed holder method
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AudioLineHolder) holder, position);
    }

    /**
     * The listener may be null; taps then only change the selection.
     */
    public AudioGuideLineAdapter(AudioGuideListener audioGuideListener) {
        listener = audioGuideListener;
        selectedLine = null;
    }

    /**
     * Redraws every row but leaves the selection fields untouched, so selectedPosition then refers
     * to whatever line sits at that index in the new list.
     */
    public void setAudioLines(ArrayList<AudioLine> audioLines) {
        this.audioLines = audioLines;
        notifyDataSetChanged();
    }

    public AudioLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_audio_guide_line_item, parent, false);
        return new AudioLineHolder(view);
    }

    /**
     * The click handler captures this bind's position. Example: with row 2 selected, tapping row 0
     * sets selectedPosition to 0, and the full redraw moves the icon from row 2 to row 0. Tapping
     * row 0 again sets it to -1 and hides the icon.
     */
    public void onBindViewHolder(final AudioLineHolder holder, final int position) {
        final AudioLine line = ListUtils.get(audioLines, position);
        if (line != null) {
            holder.mLineNameTv.setText(line.getName());
            holder.mDesTv.setText(line.getDesc());
            if (selectedPosition == position) {
                holder.mSelectIv.setVisibility(View.VISIBLE);
            } else {
                holder.mSelectIv.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected row clears the selection. Tapping another row replaces
                    // it, so at most one row is ever selected. The listener, if set, is told
                    // before notifyDataSetChanged() runs.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                        selectedLine = null;
                        if (listener != null) {
                            listener.onAudioLineCleared();
                        }
                    } else {
                        selectedLine = line;
                        selectedPosition = position;
                        if (listener != null) {
                            listener.onAudioLineSelected(selectedLine);
                        }
                    }
                    AudioGuideLineAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Null when nothing is selected, including after the selected row was tapped a second time.
     */
    public AudioLine getSelectedLine() {
        return selectedLine;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(audioLines);
    }

}
