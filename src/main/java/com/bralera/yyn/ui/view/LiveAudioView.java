/*
 * Shows one live-room audio clip as a title, a name and a play button, and drives a
 * LiveAudioPlayer from it. bindAudio stores the clip and hides the whole view when there is no
 * clip or its URL is empty. A button tap goes through onViewClicked to setPlaying, which either
 * starts playback at the stored position or pauses. The player reports back through the listener
 * callbacks: end, pause and error all funnel into resetPlayback, which clears the playing flag and
 * records where to resume. onUpdatePlayerUI swaps the button icon on the UI thread, and starts and
 * resets are also posted on the EventBus as an OperationResultEvent.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.audio.LiveAudioPlayer;
import com.bralera.yyn.event.OperationResultEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.Audio;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class LiveAudioView extends LinearLayout implements LiveAudioPlayer.LiveAudioPlayerListener {

    TextView mTitleTv;
    AppCompatImageView mPlayBtn;
    TextView mNameTv;

    private boolean playing;
    private Audio currentAudio;
    /**
     * Resume point handed to player.play. bindAudio sets it to 0 for a new clip, onPlayerEnd sets
     * it to 0, and a pause or error sets it to the player's current position.
     */
    private long position = 0;
    private LiveAudioPlayer player = new LiveAudioPlayer();
    private Context context;
    private String title;

    public LiveAudioView(Context context) {
        this(context, null);
    }

    public LiveAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout's views become children of this LinearLayout, and
        // ButterKnife fills mTitleTv, mPlayBtn and mNameTv from them. It must run before bindAudio
        // or any callback touches those fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_live_header_audio, this, true));
        setOrientation(VERTICAL);

        player.setListener(this);
    }

    public void bindAudio(Audio audio, String title) {
        // A null clip or an empty URL only hides the view; the previously bound currentAudio,
        // position and title stay as they were.
        if (audio == null || TextUtils.isEmpty(audio.getUrl())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            this.currentAudio = audio;
            this.position = 0;
            this.title = title;
            mTitleTv.setText(R.string.live_voice_title);
            mNameTv.setText(audio.getName());
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        // Asking to play with no clip ever bound returns early, so playing stays false and nothing
        // is posted or tracked.
        if (playing) {
            if (currentAudio == null) {
                return;
            }
            this.playing = true;
            EventBus.getDefault().post(new OperationResultEvent(true, "LiveSlowFragment"));
            // Starts from the stored position, for example 0 right after bindAudio, or the point
            // reached at the last pause.
            player.play(currentAudio, position);

            Properties properties = new Properties();
            properties.put("title", title);
            AnalyticsManager.trackEvent("yyn_live_detail_audio_click", properties);
        } else {
            this.playing = false;
            // Only the flag changes here; the stored position is updated when the player calls
            // back through onPause or onError.
            player.pause();
        }
    }

    public void stopPlayback() {
        player.release();
    }

    public void onViewClicked() {
        setPlaying(!playing);
    }

    /**
     * reset state to no play
     *
     * @param position next will play position
     */
    private void resetPlayback(long position) {
        this.playing = false;
        this.position = position;
        EventBus.getDefault().post(new OperationResultEvent(false, "LiveSlowFragment"));
        // Passing null always takes the else branch of updatePlayIcon, so every reset shows the
        // plain play icon.
        updatePlayIcon(null);
    }

    @Override
    public void onPlayerEnd() {
        // The end of the clip rewinds the resume point to 0, so the next tap plays from the start.
        resetPlayback(0);
    }

    @Override
    public void onPause() {
        resetPlayback(player.getPosition());
    }

    @Override
    public void onError() {
        resetPlayback(player.getPosition());
    }


    private void updatePlayIcon(Audio audio) {
        // The pause icon shows only when the reported clip has the same id as the bound clip. A
        // null clip, no bound clip or a different id shows the play icon.
        if (audio != null && currentAudio != null && currentAudio.getId().equals(audio.getId())) {
            mPlayBtn.setImageResource(R.drawable.ic_play_pause);
        } else {
            mPlayBtn.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    public void onUpdatePlayerUI(final Audio audio) {
        // Posting to the view's queue makes the icon change run on the UI thread, whichever thread
        // the callback arrives on.
        post(new Runnable() {
            @Override
            public void run() {
                updatePlayIcon(audio);
            }
        });
    }
}
