/*
 * Shows a collapsible header with a list of audio guide lines beneath it. setUp creates the
 * adapter with the caller's listener and starts collapsed. setData only stores the lines, which
 * reach the adapter when expand() runs. The expanded flag, changed by taps on the header views,
 * decides whether the list is visible and what the header shows. setUp must run before any tap or
 * expand/collapse call, since those use the adapter.
 */
package com.bralera.yyn.ui.audioguide.view;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.AudioGuideLineAdapter;
import com.bralera.yyn.listener.AudioGuideListener;
import com.bralera.yyn.model.AudioLine;
import com.bralera.yyn.model.AudioV2List;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class AudioGuideTabView extends LinearLayout {
    @BindView(R.id.audio_guide_tab_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.audio_guide_tab_title_tv)
    TextView mTitleTv;

    @BindView(R.id.audio_guide_tab_des_title_tv)
    TextView mDesTv;

    @BindView(R.id.audio_guide_tab_control_tv)
    ImageView mControlTv;

    AudioGuideLineAdapter adapter;

    private Activity activity;
    /**
     * Holds the last non-empty list given to setData; stays null until then, and expand() passes
     * it to the adapter as it is.
     */
    private ArrayList<AudioLine> audioLines;
    private boolean expanded = false;

    public AudioGuideTabView(Context context) {
        this(context, null);
    }

    public AudioGuideTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating into this view must come before binding, because the bind step looks up these
        // child views by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_guide_tabview, this);
        ButterKnife.bind(this);
    }

    public void setUp(Activity activity, AudioGuideListener listener) {
        this.activity = activity;
        this.adapter = new AudioGuideLineAdapter(listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Turns off nested scrolling so the list does not scroll on its own inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        expanded = false;
        refreshHeader();
        collapse();
    }

    public void setData(AudioV2List audioV2List) {
        // Null or empty input is ignored and any earlier lines are kept; the adapter is not
        // touched here.
        if (audioV2List == null || ListUtils.size(audioV2List.getAudioLine()) <= 0) {
            return;
        }
        audioLines = audioV2List.getAudioLine();
    }

    @OnClick({R.id.audio_guide_tab_control_tv, R.id.audio_guide_tab_des_title_tv, R.id.audio_guide_tab_title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_guide_tab_control_tv:
                // Only the arrow toggles the list open or closed.
                expanded = !expanded;
                if (expanded) {
                    expand();
                } else {
                    collapse();
                }
                break;
            case R.id.audio_guide_tab_des_title_tv:
            // Tapping the title or description always opens the list, reloading it even when it is
            // already open.
            case R.id.audio_guide_tab_title_tv:
                expand();
                break;
            default:
                break;
        }
    }

    private void refreshHeader() {
        if (expanded) {
            mTitleTv.setText(R.string.audio_guide_recommend);
            mDesTv.setText("");
            mControlTv.setImageResource(R.drawable.ic_hotel_down_arrow_gray);
        } else {
            // When collapsed, the header sums up the choice: with a selected line named X it shows
            // X and that line's description, otherwise the recommendation title and an empty
            // description.
            AudioLine selectLine = adapter.getSelectedLine();
            if (selectLine != null) {
                mTitleTv.setText(selectLine.getName());
                mDesTv.setText(selectLine.getDesc());
            } else {
                mTitleTv.setText(R.string.audio_guide_recommend);
                mDesTv.setText("");
            }
            mControlTv.setImageResource(R.drawable.ic_hotel_up_arrow_gray);
        }
    }

    public void expand() {
        expanded = true;
        // The lines are handed to the adapter on every expand and the whole list is redrawn, so
        // lines given to setData show up only here.
        adapter.setAudioLines(audioLines);
        adapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(VISIBLE);
        refreshHeader();
    }

    public void collapse() {
        expanded = false;
        // GONE also takes the list out of layout, so the view shrinks to its header.
        mRecyclerView.setVisibility(GONE);
        refreshHeader();
    }
}
