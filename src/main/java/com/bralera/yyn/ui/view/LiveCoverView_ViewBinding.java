/*
 * Binds the views of a LiveCoverView layout into the target's fields and routes clicks on five of
 * them to the target's onViewClicked; unbind undoes both. The constructor finds each view by id in
 * the source tree and casts it where the field has a narrower type. It also keeps its own
 * reference to every view that gets a listener, so unbind can remove that listener later.
 * Construct once on the UI thread, then unbind at most once, since a second unbind throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class LiveCoverView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private LiveCoverView target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the other view fields
     * below serve the same purpose for their views.
     */
    private View viewAudioIv;

    private View viewAudioAnimLav;

    private View viewIntroIv;

    private View viewImages;

    private View viewPraise;

    @UiThread
    public LiveCoverView_ViewBinding(final LiveCoverView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field, when the id is missing from source, so a
        // layout lacking any of these ids cannot be bound.
        target.mAudioView = Utils.findRequiredView(source, R.id.media_player_audio_rl, "field 'mAudioView'");
        view = Utils.findRequiredView(source, R.id.media_player_audio_iv, "field 'mAudioIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView, so a different widget at this id fails
        // here at bind time rather than later at use.
        target.mAudioIv = Utils.castView(view, R.id.media_player_audio_iv, "field 'mAudioIv'", ImageView.class);
        viewAudioIv = view;
        // DebouncingOnClickListener drops a click that comes right behind one it already handled,
        // so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.media_player_audio_animation_lav, "field 'mAudioAnimLav' and method 'onViewClicked'");
        target.mAudioAnimLav = Utils.castView(view, R.id.media_player_audio_animation_lav, "field 'mAudioAnimLav'", LottieAnimationView.class);
        viewAudioAnimLav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.media_player_intro_iv, "field 'mIntroIv' and method 'onViewClicked'");
        target.mIntroIv = Utils.castView(view, R.id.media_player_intro_iv, "field 'mIntroIv'", ImageView.class);
        viewIntroIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.media_player_images_rl, "field 'mImagesView' and method 'onViewClicked'");
        target.mImagesView = view;
        viewImages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four praise views get fields only; taps on the praise area are taken by the
        // container bound next.
        target.mImagesTv = Utils.findRequiredViewAsType(source, R.id.media_player_images_tv, "field 'mImagesTv'", TextView.class);
        target.mPraiseIv = Utils.findRequiredViewAsType(source, R.id.media_player_praise_iv, "field 'mPraiseIv'", ImageView.class);
        target.mPraiseAnimLav = Utils.findRequiredViewAsType(source, R.id.media_player_praise_animation_lav, "field 'mPraiseAnimLav'", LottieAnimationView.class);
        target.mPraiseTv = Utils.findRequiredViewAsType(source, R.id.media_player_praise_tv, "field 'mPraiseTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.media_player_praise_rl, "field 'mediaPlayerPraiseRl' and method 'onViewClicked'");
        target.mediaPlayerPraiseRl = Utils.castView(view, R.id.media_player_praise_rl, "field 'mediaPlayerPraiseRl'", RelativeLayout.class);
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // has an object to work on.
        LiveCoverView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAudioView = null;
        target.mAudioIv = null;
        target.mAudioAnimLav = null;
        target.mIntroIv = null;
        target.mImagesView = null;
        target.mImagesTv = null;
        target.mPraiseIv = null;
        target.mPraiseAnimLav = null;
        target.mPraiseTv = null;
        target.mediaPlayerPraiseRl = null;

        // Removing each listener stops a later click on a still-live view from calling into the
        // released target.
        viewAudioIv.setOnClickListener(null);
        viewAudioIv = null;
        viewAudioAnimLav.setOnClickListener(null);
        viewAudioAnimLav = null;
        viewIntroIv.setOnClickListener(null);
        viewIntroIv = null;
        viewImages.setOnClickListener(null);
        viewImages = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
    }
}
