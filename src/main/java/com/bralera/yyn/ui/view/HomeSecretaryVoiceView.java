/*
 * Shows a card for one scenic spot with its picture, name, description and first audio track, plus
 * season and gender labels for the audio settings. bindData accepts the data only when the scenic
 * card exists and the audio list has a non-null first item. In that case it fills the views, keeps
 * the scenic card and a picker dialog in fields, and shows the view; otherwise it hides the view.
 * Click handlers read those fields later: play starts the audio list, the two "more" links open
 * guide or detail screens, and the labels open the picker. pause, resume, setUserVisibleHint and
 * onPositionChanged pause or resume both the Lottie animation and the AudioPlayerManager player.
 */
package com.bralera.yyn.ui.view;

import android.app.Activity;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayListener;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.audio.AudioSettings;
import com.bralera.yyn.config.HistoryCache;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.HomeSecretaryAudio;
import com.bralera.yyn.model.HomeSecretaryScenic;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.ScenicDetailActivity;
import com.bralera.yyn.ui.audioguide.AudioGuideActivity;
import com.bralera.yyn.utils.StringUtils;

import java.util.Arrays;

public class HomeSecretaryVoiceView extends RelativeLayout {

    @BindView(R.id.home_secretary_head_share)
    ImageView mSecretaryHeadShare;
    @BindView(R.id.home_secretary_head_right)
    View mSecretaryHeadRight;
    @BindView(R.id.home_secretary_head_tv)
    TextView mSecretaryHeadTv;
    @BindView(R.id.home_secretary_iv)
    LottieAnimationView mSecretaryIv;
    @BindView(R.id.home_secretary_head_left)
    View mSecretaryHeadLeft;
    @BindView(R.id.home_secretary_voice_iv)
    AsyncImageView mSecretaryVoiceIv;
    @BindView(R.id.home_secretary_voice_cardview)
    CardView mSecretaryVoiceCardview;
    @BindView(R.id.home_secretary_voice_name)
    TextView mSecretaryVoiceName;
    @BindView(R.id.home_secretary_voice_desc)
    TextView mSecretaryVoiceDesc;
    @BindView(R.id.home_secretary_voice_play_switch_lable)
    TextView mSecretaryVoicePlaySwitchLable;
    @BindView(R.id.home_secretary_voice_play_season)
    TextView mSecretaryVoicePlaySeason;
    @BindView(R.id.home_secretary_voice_play_sex)
    TextView mSecretaryVoicePlaySex;
    @BindView(R.id.home_secretary_voice_splite_line)
    View mSecretaryVoiceSpliteLine;
    @BindView(R.id.home_secretary_voice_more)
    TextView mSecretaryVoiceMore;
    @BindView(R.id.home_secretary_voice_scenic_more)
    TextView mSecretaryVoiceScenicMore;
    @BindView(R.id.audio_guide_item_play_iv)
    AppCompatImageView mGuideItemPlayIv;
    @BindView(R.id.audio_guide_item_name_tv)
    TextView mGuideItemNameTv;
    @BindView(R.id.audio_guide_item_address_tv)
    TextView mGuideItemAddressTv;
    @BindView(R.id.audio_guide_item_duration_tv)
    TextView mGuideItemDurationTv;
    @BindView(R.id.scenic_detail_voice_cardview)
    ConstraintLayout mmCardview;
    private Context context;
    /**
     * Set from every bindData call, including rejected ones. The play and scenic-detail handlers
     * read its audio list and scenic card.
     */
    private HomeSecretaryAudio secretaryAudio;
    /**
     * Holds the scenic card of the last accepted bind. It guards both "more" links, which do
     * nothing while it is null or has an empty id.
     */
    private HomeSecretaryScenic scenic;
    private Audio currentAudio;
    /**
     * Obtained only in an accepted bind, so it stays null until valid data has arrived.
     */
    private ArrayPickerDialog picker;
    /**
     * Defaults to true. resume checks it before resuming the animation and the player.
     */
    private boolean userVisible = true;
    /**
     * The last position passed to onPositionChanged, starting at 0.
     */
    private int currentPosition;
    /**
     * Created on the first bind and registered with AudioPlayerManager a single time.
     */
    private AudioPlayListener audioPlayListener;

    public HomeSecretaryVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Hidden before inflating, so nothing shows until bindData accepts data.
        setVisibility(GONE);
        initView(context);

    }

    public HomeSecretaryVoiceView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_secretary_voice, this, true);
        // inflate with attachToRoot returns this view, so the fields are bound against this view's
        // own children.
        ButterKnife.bind(view, this);
    }


    public void bindData(HomeSecretaryAudio mHomeSecretaryAudio, String mTitle) {
        // Stored before the checks, so a rejected model still replaces the one that the click
        // handlers read.
        this.secretaryAudio = mHomeSecretaryAudio;
        // The data is accepted only with a non-null model, a scenic card and at least one audio.
        // The first audio must also be non-null; that is checked below.
        if (mHomeSecretaryAudio != null && mHomeSecretaryAudio.getSceniccard() != null && mHomeSecretaryAudio.getAudio() != null && mHomeSecretaryAudio.getAudio().size() > 0) {

            if (mHomeSecretaryAudio.getAudio() != null && mHomeSecretaryAudio.getAudio().size() > 0) {
                Audio secretaryAudio = mHomeSecretaryAudio.getAudio().get(0);
                if (secretaryAudio != null) {
                    currentAudio = secretaryAudio;
                    scenic = mHomeSecretaryAudio.getSceniccard();
                    picker = ArrayPickerDialog.getInstance();

                    setVisibility(VISIBLE);
                    mSecretaryVoiceMore.setVisibility(VISIBLE);
                    // Long names get a smaller font. For example, a 7-character name is set at
                    // 15dip, while a 6-character, empty or null name is set at 20dip.
                    if (!StringUtils.isNullOrEmpty(mHomeSecretaryAudio.getSceniccard().getName()) && mHomeSecretaryAudio.getSceniccard().getName().length() > 6) {
                        mSecretaryVoiceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    } else {
                        mSecretaryVoiceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }
                    mSecretaryVoiceName.setText(mHomeSecretaryAudio.getSceniccard().getName());
                    mSecretaryVoiceDesc.setText(mHomeSecretaryAudio.getSceniccard().getContent());
                    mSecretaryVoiceIv.setUrl(mHomeSecretaryAudio.getSceniccard().getPic());
                    mGuideItemAddressTv.setText(secretaryAudio.getSubText());
                    mGuideItemNameTv.setText(secretaryAudio.getName());
                    mGuideItemDurationTv.setText(secretaryAudio.getDuration());

                    // The labels come from AudioSettings, the same values that resume refreshes.
                    mSecretaryVoicePlaySeason.setText(AudioSettings.getSeason());
                    mSecretaryVoicePlaySex.setText(AudioSettings.getGender());
                    if (!StringUtils.isNullOrEmpty(mTitle)) {
                        mSecretaryHeadTv.setText(mTitle);
                    }
                } else {
                    setVisibility(GONE);
                }

            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
        // This runs on every bind, including rejected data. The click listeners replace earlier
        // ones, and the audio listener is handed to the shared player manager only once.
        bindClickListeners();
    }

    /**
     * A non-null audio shows the playing icon and disables the button, so it cannot be pressed
     * again during playback. A null audio restores the play icon and enables the button.
     */
    private void updatePlayState(Audio audio) {
        if (audio != null) {
            mGuideItemPlayIv.setImageResource(R.drawable.ic_playing);
            mGuideItemPlayIv.setEnabled(false);
        } else {
            mGuideItemPlayIv.setImageResource(R.drawable.ic_play);
            mGuideItemPlayIv.setEnabled(true);
        }
    }

    private void bindClickListeners() {
        // The guard keeps repeated binds from adding more listeners to the player manager.
        if (audioPlayListener == null) {
        audioPlayListener = new AudioPlayListener() {

            @Override
            public void onAudioChanged(Audio audio) {
                updatePlayState(audio);
            }

            @Override
            public void onAudioStopped() {
                updatePlayState(null);
            }
        };
        AudioPlayerManager.getInstance().addListener(audioPlayListener);
        }
        mSecretaryVoiceScenicMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scenic != null && !StringUtils.isNullOrEmpty(scenic.getId())) {
                    ScenicDetailActivity.startIntent(context, secretaryAudio.getSceniccard().getId());
                }
            }
        });
        mSecretaryHeadShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().share(context, (ShareReporteModel) null);
            }
        });
        mGuideItemPlayIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the bound model's whole audio list from index 0. The view's context must
                // be an Activity for this cast.
                AudioPlayerManager.getInstance().startPlaylist((Activity) context, secretaryAudio.getAudio(), 0);
            }
        });

        mSecretaryVoiceMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scenic != null && !StringUtils.isNullOrEmpty(scenic.getId())) {
                    AudioGuideActivity.start(context, scenic.getId(), scenic.getName());
                }
            }
        });
        mSecretaryVoicePlaySeason.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Season and gender share one picker. Each click swaps in its own string array
                // before showing it, and the context must be a BaseActivity.
                picker.setItems(Arrays.asList(getResources().getStringArray(R.array.audio_season_array)));
                picker.show(((BaseActivity) context).getSupportFragmentManager(), "");
            }
        });
        mSecretaryVoicePlaySex.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.setItems(Arrays.asList(getResources().getStringArray(R.array.audio_gender_array)));
                picker.show(((BaseActivity) context).getSupportFragmentManager(), "");
            }
        });
        // the picker only exists once valid audio data has been bound
        if (picker != null) {
            picker.setOnItemSelectedListener(new ArrayPickerDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index, String content) {
                    // The two pickers are told apart by the chosen text's length. A 2-character
                    // item updates the season label and saves its index as the season; any other
                    // length goes to the gender label and the saved gender.
                    if (2 == content.length()) {
                        mSecretaryVoicePlaySeason.setText(content);
                        HistoryCache.saveAudioSeason(index);
                    } else {
                        mSecretaryVoicePlaySex.setText(content);
                        HistoryCache.saveAudioSex(index);
                    }
                }
            });
        }
    }

    /**
     * Pauses the animation and the player whatever the visibility flag says.
     */
    public void pause() {
        if (mSecretaryIv != null) {
            mSecretaryIv.pauseAnimation();
        }
        AudioPlayerManager.getInstance().pause();
    }


    /**
     * The animation and the player resume only while the view is marked visible. The labels are
     * always refreshed, so settings saved elsewhere show up.
     */
    public void resume() {
        if (mSecretaryIv != null && userVisible) {
            mSecretaryIv.resumeAnimation();
        }
        if (userVisible) {
            AudioPlayerManager.getInstance().resume();
        }
        // refresh the season and gender labels from the saved settings
        if (mSecretaryVoicePlaySeason != null) {
            mSecretaryVoicePlaySeason.setText(AudioSettings.getSeason());
        }
        if (mSecretaryVoicePlaySex != null) {
            mSecretaryVoicePlaySex.setText(AudioSettings.getGender());
        }
    }

    /**
     * resumeAnimation continues from the current frame. The player is paused or resumed together
     * with the animation.
     */
    public void setUserVisibleHint(boolean isVisible) {
        userVisible = isVisible;
        if (isVisible) {
            if (mSecretaryIv != null) {
                mSecretaryIv.resumeAnimation();
            }
            AudioPlayerManager.getInstance().resume();
        } else {
            if (mSecretaryIv != null) {
                mSecretaryIv.pauseAnimation();
            }
            AudioPlayerManager.getInstance().pause();
        }
    }

    /**
     * Moving to a larger position pauses the player, and a smaller or equal one resumes it. For
     * example, from 0 to 3 pauses, then 3 to 1 resumes. The first call with 0 resumes.
     */
    public void onPositionChanged(int position) {
        if (position > currentPosition) {
            AudioPlayerManager.getInstance().pause();
        } else {
            AudioPlayerManager.getInstance().resume();
        }
        currentPosition = position;
    }
}
