/*
 * Connects each field of a TravelMediaPlayerController.ViewHolder to a view found by resource id
 * inside the inflated controller layout, and later disconnects them. The constructor does all
 * lookups at once, so a holder is either fully populated or construction fails. unbind() reverses
 * it by nulling every field, and it may run only once per binding, because the held reference is
 * cleared on the first call. The list of ids here must stay in step with the @BindView fields
 * declared on the holder.
 */
package com.bralera.yyn.video;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

/**
 * Butter Knife Unbinder for the controller's ViewHolder; one instance is tied to one holder and
 * one root view.
 */
public class TravelMediaPlayerController$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; non-null means the bindings are live, and null means unbind() has
     * already run.
     */
    private TravelMediaPlayerController.ViewHolder viewHolder;

    /**
     * Each lookup searches the given root view for the id and casts the result to the requested
     * class; if an id is absent or the view has another type, Butter Knife fails with an
     * exception, so the holder is never left half-bound.
     */
    public TravelMediaPlayerController$ViewHolder_ViewBinding(TravelMediaPlayerController.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // The quoted string only names the target field so that a failed lookup reports which
        // binding broke.
        viewHolder.mDefaultBgImage = Utils.findRequiredViewAsType(view, R.id.media_player_default_bg_image, "field 'mDefaultBgImage'", AsyncImageView.class);
        viewHolder.mCenterStart = Utils.findRequiredViewAsType(view, R.id.media_player_center_start, "field 'mCenterStart'", ImageView.class);
        viewHolder.mTop = Utils.findRequiredViewAsType(view, R.id.media_player_top, "field 'mTop'", LinearLayout.class);
        viewHolder.mBack = Utils.findRequiredViewAsType(view, R.id.media_player_back, "field 'mBack'", ImageView.class);
        viewHolder.mTitle = Utils.findRequiredViewAsType(view, R.id.media_player_title, "field 'mTitle'", TextView.class);
        viewHolder.mShareIv = Utils.findRequiredViewAsType(view, R.id.media_player_share_iv, "field 'mShareIv'", ImageView.class);
        viewHolder.mBottom = Utils.findRequiredViewAsType(view, R.id.media_player_bottom, "field 'mBottom'", LinearLayout.class);
        viewHolder.mMuteIv = Utils.findRequiredViewAsType(view, R.id.media_player_mute_iv, "field 'mMuteIv'", ImageView.class);
        viewHolder.mPosition = Utils.findRequiredViewAsType(view, R.id.media_player_position, "field 'mPosition'", TextView.class);
        viewHolder.mDuration = Utils.findRequiredViewAsType(view, R.id.media_player_duration, "field 'mDuration'", TextView.class);
        viewHolder.mSeek = Utils.findRequiredViewAsType(view, R.id.media_player_seek, "field 'mSeek'", SeekBar.class);
        viewHolder.mClarity = Utils.findRequiredViewAsType(view, R.id.media_player_clarity, "field 'mClarity'", TextView.class);
        viewHolder.mFullScreen = Utils.findRequiredViewAsType(view, R.id.media_player_full_screen, "field 'mFullScreen'", ImageView.class);
        viewHolder.mLoading = Utils.findRequiredViewAsType(view, R.id.media_player_loading, "field 'mLoading'", LinearLayout.class);
        viewHolder.mLoadText = Utils.findRequiredViewAsType(view, R.id.media_player_loading_tip, "field 'mLoadText'", TextView.class);
        viewHolder.mChangePositon = Utils.findRequiredViewAsType(view, R.id.media_player_change_position, "field 'mChangePositon'", LinearLayout.class);
        viewHolder.mChangePositionCurrent = Utils.findRequiredViewAsType(view, R.id.media_player_change_position_current, "field 'mChangePositionCurrent'", TextView.class);
        viewHolder.mChangePositionProgress = Utils.findRequiredViewAsType(view, R.id.media_player_change_position_progress, "field 'mChangePositionProgress'", ProgressBar.class);
        viewHolder.mChangeBrightness = Utils.findRequiredViewAsType(view, R.id.media_player_change_brightness, "field 'mChangeBrightness'", LinearLayout.class);
        viewHolder.mChangeBrightnessProgress = Utils.findRequiredViewAsType(view, R.id.media_player_change_brightness_progress, "field 'mChangeBrightnessProgress'", ProgressBar.class);
        viewHolder.mChangeVolume = Utils.findRequiredViewAsType(view, R.id.media_player_change_volume, "field 'mChangeVolume'", LinearLayout.class);
        viewHolder.mChangeVolumeProgress = Utils.findRequiredViewAsType(view, R.id.media_player_change_volume_progress, "field 'mChangeVolumeProgress'", ProgressBar.class);
        viewHolder.mError = Utils.findRequiredViewAsType(view, R.id.media_player_error, "field 'mError'", LinearLayout.class);
        viewHolder.mRetry = Utils.findRequiredViewAsType(view, R.id.media_player_retry, "field 'mRetry'", TextView.class);
        viewHolder.mCompleted = Utils.findRequiredViewAsType(view, R.id.media_player_completed, "field 'mCompleted'", LinearLayout.class);
        viewHolder.mReplay = Utils.findRequiredViewAsType(view, R.id.media_player_replay, "field 'mReplay'", TextView.class);
        // The requested classes must match the layout exactly: mKingCardPlay is read as a
        // ConstraintLayout, while mKingCardTip below is read only as a ViewGroup.
        viewHolder.mKingCardPlay = Utils.findRequiredViewAsType(view, R.id.media_player_king_card_play, "field 'mKingCardPlay'", ConstraintLayout.class);
        viewHolder.mKingCardIv = Utils.findRequiredViewAsType(view, R.id.media_player_king_card_iv, "field 'mKingCardIv'", ImageView.class);
        viewHolder.mKingCardTip = Utils.findRequiredViewAsType(view, R.id.media_player_king_card_tip, "field 'mKingCardTip'", ViewGroup.class);
        viewHolder.mLoadingAnim = Utils.findRequiredViewAsType(view, R.id.media_player_loading_anim, "field 'mLoadingAnim'", LottieAnimationView.class);
        // The id is spelled iv_meida_player_watermark, and it must stay identical to the id in the
        // layout and in the holder's @BindView.
        viewHolder.mWaterMarkIv = Utils.findRequiredViewAsType(view, R.id.iv_meida_player_watermark, "field 'mWaterMarkIv'", ImageView.class);
        // Untyped lookup, so mFlingGuideIv stays a plain View and only visibility can be changed
        // on it without a cast.
        viewHolder.mFlingGuideIv = Utils.findRequiredView(view, R.id.media_player_fling_guide_tv, "field 'mFlingGuideIv'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A local copy lets the field be cleared before the holder's own fields are reset.
        TravelMediaPlayerController.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            // Clearing this first is what makes a second unbind() reach the exception below
            // instead of silently nulling again.
            this.viewHolder = null;
            viewHolder.mDefaultBgImage = null;
            viewHolder.mCenterStart = null;
            viewHolder.mTop = null;
            viewHolder.mBack = null;
            viewHolder.mTitle = null;
            viewHolder.mShareIv = null;
            viewHolder.mBottom = null;
            viewHolder.mMuteIv = null;
            viewHolder.mPosition = null;
            viewHolder.mDuration = null;
            viewHolder.mSeek = null;
            viewHolder.mClarity = null;
            viewHolder.mFullScreen = null;
            viewHolder.mLoading = null;
            viewHolder.mLoadText = null;
            viewHolder.mChangePositon = null;
            viewHolder.mChangePositionCurrent = null;
            viewHolder.mChangePositionProgress = null;
            viewHolder.mChangeBrightness = null;
            viewHolder.mChangeBrightnessProgress = null;
            viewHolder.mChangeVolume = null;
            viewHolder.mChangeVolumeProgress = null;
            viewHolder.mError = null;
            viewHolder.mRetry = null;
            viewHolder.mCompleted = null;
            viewHolder.mReplay = null;
            viewHolder.mKingCardPlay = null;
            viewHolder.mKingCardIv = null;
            viewHolder.mKingCardTip = null;
            viewHolder.mLoadingAnim = null;
            viewHolder.mWaterMarkIv = null;
            viewHolder.mFlingGuideIv = null;
            return;
        }
        // Reached only when unbind() is called after a previous unbind() on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
