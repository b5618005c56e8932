/*
 * Shows a scenic spot's first audio guide entry (name, subtitle, duration) under an optional title
 * bar, and lets the user start the scenic's whole audio playlist. The constructor inflates the
 * layout and binds the view fields through ButterKnife, and bindData supplies the scenic and host
 * activity. While attached to a window, the view listens to the AudioPlayerManager singleton and
 * switches the play button between the playing and idle looks by comparing audio ids. The host
 * calls onResume to re-sync the button from the player's current audio.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.audio.AudioPlayerUiListener;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.utils.ListUtils;

public class ScenicDetailAudioGuide extends ConstraintLayout implements AudioPlayerUiListener {
    private Context context;
    private Scenic scenic;
    /**
     * First entry of the scenic's audio list, set by bindData; its id is compared with the
     * player's current audio to choose the play button state.
     */
    Audio audio;
    /**
     * Host activity passed to bindData; used both for scheme routing and for starting playback, so
     * it stays null until bindData runs.
     */
    BaseActivity activity;

    FunctionModuleTitleBar mTitleBar;
    AppCompatImageView mPlayBtn;
    TextView mNameTv;
    TextView mAddressTv;
    TextView mDurationTv;

    public ScenicDetailAudioGuide(Context context) {
        this(context, null);
    }

    public ScenicDetailAudioGuide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListeners because mTitleBar is only assigned by the ButterKnife
     * binding inside initView.
     */
    public ScenicDetailAudioGuide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initListeners();
    }

    private void initView() {
        // With attachToRoot true the inflated children are added to this layout, and the returned
        // view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_scenic_audio_guide, this, true);
        ButterKnife.bind(this, view);
    }

    private void initListeners() {
        mTitleBar.setOnLookAllClickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is installed before bindData runs, so the scenic is checked at
                // click time rather than at setup.
                if (scenic != null && !TextUtils.isEmpty(scenic.getAudioScheme())) {
                    SchemeRouter.routeUrl(activity, scenic.getAudioScheme());
                }
            }
        });
    }

    /**
     * activity and scenic are stored before the null check, so a null scenic clears the stored
     * scenic but leaves the earlier texts and title bar untouched.
     */
    public void bindData(BaseActivity activity, Scenic scenic, boolean isTitleBarVisible) {
        this.activity = activity;
        this.scenic = scenic;
        if (this.scenic == null) {
            return;
        }

        mTitleBar.setVisibility(isTitleBarVisible ? VISIBLE : GONE);
        if (isTitleBarVisible) {
            mTitleBar.setTitleAndArrow(context.getString(R.string.scenic_detail_voice_title_format, this.scenic.getAbbr()), true);
        }

        audio = ListUtils.get(this.scenic.getAudio(), 0);
        // If no audio entry is obtained, the three text views keep whatever they showed before.
        if (audio != null) {
            mNameTv.setText(audio.getName());
            mAddressTv.setText(audio.getSubText());
            mDurationTv.setText(audio.getDuration());
        }

        AudioPlayerManager.getInstance().showControlFor(activity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed on detach, so the singleton player does not
        // call back into a detached view.
        AudioPlayerManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioPlayerManager.getInstance().removeListener(this);
    }

    @Override
    public void onPlayerEnd() {
        // Passing null always falls into the idle branch, so the button returns to the enabled
        // play icon when playback ends.
        updatePlayButton(null);
    }

    @Override
    public void onUpdatePlayerUI(Audio currentAudio) {
        updatePlayButton(currentAudio);
    }

    // Disables the play button while this view's own audio is the one playing.
    private void updatePlayButton(Audio audio) {
        // Matching is by id, not identity. If the bound audio has id "a1" and the player reports
        // "a1", the button shows the playing icon and is disabled; a null audio or any other id
        // shows the enabled play icon.
        if (audio != null && this.audio != null && this.audio.getId().equals(audio.getId())) {
            mPlayBtn.setImageResource(R.drawable.ic_playing);
            mPlayBtn.setEnabled(false);
        } else {
            mPlayBtn.setImageResource(R.drawable.ic_play);
            mPlayBtn.setEnabled(true);
        }
    }

    /**
     * Callbacks are missed while detached, so the host calls this on resume to re-read the playing
     * audio from the player.
     */
    public void onResume() {
        updatePlayButton(AudioPlayerManager.getInstance().getPlayingAudio());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_guide_item_play_iv:
                // Clears the player's suppressed flag before starting the full scenic playlist at
                // index 0. This runs through the binding's debounced click listener.
                AudioPlayerManager.getInstance().setSuppressed(false);
                AudioPlayerManager.getInstance().startPlaylist(activity, scenic.getAudio(),0);
                break;
        }
    }
}
