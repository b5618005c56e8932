/*
 * Cover overlay for a live detail page that shows intro, audio, image and praise controls
 * according to the data bound to it. bindData decides which controls are visible and stores the
 * intro text, images and praise count that later clicks use, while setData resets the cover to a
 * praise-only state. While attached, the view listens on the default EventBus for
 * OperationResultEvent and switches the audio icon or animation when audio is present. Clicks
 * reach onViewClicked, which opens the intro or image dialog on the hosting BaseActivity or passes
 * praise and audio taps to the OnCoverActionListener.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.event.OperationResultEvent;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCoverView extends ConstraintLayout {

    /**
     * Both dialogs are created once in initView and reused for every click; dismissDialogs closes
     * them.
     */
    private LiveImageDetailDialog imageDialog;
    private IntroDialog introDialog;

    /**
     * The view's own copy of the bound images, refilled by each bindData call and handed to the
     * image dialog on click.
     */
    private ArrayList<Image> images = new ArrayList<>();

    /**
     * hasAudio gates both audio clicks and audio events; isAudioPlaying mirrors the success flag
     * of the last event.
     */
    private boolean hasAudio;
    private boolean isAudioPlaying;

    ImageView mIntroIv;

    ImageView mAudioIv;
    View mAudioView;
    LottieAnimationView mAudioAnimLav;

    View mImagesView;
    TextView mImagesTv;

    RelativeLayout mediaPlayerPraiseRl;
    ImageView mPraiseIv;
    LottieAnimationView mPraiseAnimLav;
    TextView mPraiseTv;

    private OnCoverActionListener listener;
    private String pageId;
    private String praiseCount;
    private Context context;

    public LiveCoverView(@NonNull Context context) {
        super(context);
        // Stored before initView, which inflates with it; clicks later check that it is a
        // BaseActivity.
        this.context = context;
        initView();
    }

    /**
     * When playing, the icon is hidden and the audio animation is shown and started; otherwise the
     * icon is shown and the animation cancelled.
     */
    private void updateAudioState() {
        if (isAudioPlaying) {
            mAudioIv.setVisibility(View.GONE);
            mAudioAnimLav.setVisibility(View.VISIBLE);
            mAudioAnimLav.playAnimation();
        } else {
            mAudioIv.setVisibility(View.VISIBLE);
            mAudioAnimLav.setVisibility(View.GONE);
            mAudioAnimLav.cancelAnimation();
        }
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_live_detail_cover, this, true);
        ButterKnife.bind(this, root);
        introDialog = new IntroDialog();
        imageDialog = LiveImageDetailDialog.newInstance();

        mPraiseAnimLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPraiseIv.setVisibility(View.INVISIBLE);
                mPraiseAnimLav.setVisibility(View.VISIBLE);
                ErrorLogger.log("xyz onAnimationStart", new Object[0]);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end handler only stops the animation; icon and animation visibility are
                // switched back in onAnimationCancel.
                mPraiseAnimLav.cancelAnimation();
                ErrorLogger.log("xyz onAnimationEnd", new Object[0]);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mPraiseIv.setVisibility(View.VISIBLE);
                mPraiseAnimLav.setVisibility(View.INVISIBLE);
                ErrorLogger.log("xyz onAnimationCancel", new Object[0]);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                ErrorLogger.log("xyz onAnimationRepeat", new Object[0]);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void bindData(String pageId, String introText, VideoDetail.AudiosBean audiosBean, List<Image> images, String praiseCount) {

        this.pageId = pageId;
        this.introText = introText;

        if (!TextUtils.isEmpty(introText)) {
            mIntroIv.setVisibility(View.VISIBLE);
        } else {
            mIntroIv.setVisibility(View.GONE);
        }

        // Audio counts as present only for a bean whose resource URL is non-empty.
        hasAudio = audiosBean != null && !TextUtils.isEmpty(audiosBean.getRes_url());
        if (hasAudio) {
            mAudioView.setVisibility(View.VISIBLE);
        } else {
            mAudioView.setVisibility(View.GONE);
        }

        // Cleared first, so a call with null or empty images leaves no old entries behind; three
        // images show "3".
        this.images.clear();
        if(images != null && images.size() > 0 ) {
            this.images.addAll(images);
            mImagesView.setVisibility(View.VISIBLE);
            mImagesTv.setText(images.size() + "");
        } else {
            mImagesView.setVisibility(View.GONE);
        }

        this.praiseCount = praiseCount;
        // The count is shown unless FormatUtils.isZeroOrNegative accepts it, in which case the
        // label is hidden and blanked.
        if (!FormatUtils.isZeroOrNegative(this.praiseCount)) {
            mPraiseTv.setVisibility(View.VISIBLE);
            mPraiseTv.setText(praiseCount);
        } else {
            mPraiseTv.setVisibility(GONE);
            mPraiseTv.setText("");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while the view
        // is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the handler may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioChanged(OperationResultEvent operationResultEvent) {
        // Ignored without audio, so a cover reset by setData does not react to playback events.
        if (hasAudio) {
            isAudioPlaying = operationResultEvent.success;
            updateAudioState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.media_player_intro_iv:
                // The dialog needs a FragmentManager from a BaseActivity that is not finishing;
                // the click is tracked only when the dialog is shown.
                if (introDialog != null && context instanceof BaseActivity && !((Activity) context).isFinishing()) {
                    introDialog.setIntroText(introText);
                    introDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
                    CodeUtil.trackEventWithTitle(pageId, "yyn_live_detail_introduction_click");
                }
                break;

            case R.id.media_player_praise_rl:
                if (listener != null) {
                    // Made visible before playing; the animator listener then hides the static
                    // icon.
                    mPraiseAnimLav.setVisibility(View.VISIBLE);
                    mPraiseAnimLav.playAnimation();
                    listener.onCoverPraiseClick();
                }
                break;

            case R.id.media_player_audio_iv:
            // Both the icon and the running animation lead here, so playback can be toggled in
            // either state.
            case R.id.media_player_audio_animation_lav:
                if(hasAudio && listener != null) {
                    listener.onCoverAudioClick();
                }
                break;

            case R.id.media_player_images_rl:
                // The images are handed over even when the dialog cannot be shown, and the click
                // is tracked either way.
                imageDialog.setImages(images);
                if (context instanceof BaseActivity && !((Activity) context).isFinishing()) {
                    imageDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
                }
                CodeUtil.trackEventWithTitle(pageId, "yyn_live_detail_image_click");
                break;

            default:
                break;
        }
    }

    /**
     * Stored by bindData and passed to the intro dialog on click.
     */
    private String introText;

    /**
     * Resets to praise only: intro, audio and images are hidden and hasAudio is cleared, but the
     * stored images and intro text are kept.
     */
    @SuppressLint("SetTextI18n")
    public void setData(String praiseCount) {
        mIntroIv.setVisibility(View.GONE);
        hasAudio = false;
        mAudioView.setVisibility(View.GONE);
        mImagesView.setVisibility(View.GONE);
        this.praiseCount = praiseCount;
        if (!FormatUtils.isZeroOrNegative(this.praiseCount)) {
            mPraiseTv.setVisibility(View.VISIBLE);
            mPraiseTv.setText(praiseCount);
        } else {
            mPraiseTv.setVisibility(View.GONE);
            mPraiseTv.setText("");
        }

    }

    public void setOnCoverViewClickListener(OnCoverActionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setPraiseTotal(String praiseCount) {
        this.praiseCount = praiseCount;
        mPraiseTv.setVisibility(View.VISIBLE);
        mPraiseTv.setText(this.praiseCount + "");
    }

    public void dismissDialogs() {
        if (introDialog != null) {
            introDialog.dismiss();
        }
        if (imageDialog != null) {
            imageDialog.dismiss();
        }
    }

    public interface OnCoverActionListener {
        void onCoverAudioClick();
        void onCoverPraiseClick();
    }
}
