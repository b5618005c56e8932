/*
 * Player controller view that shows only a cover image over the video. It inflates a cover layout
 * into itself and turns the parent's UI hooks, such as title, seek bar, loading, brightness and
 * volume overlays, into no-ops. Behavior is left only in two places: onPlayStateChanged lets the
 * parent react first and then shows or hides the cover by play state. setCoverImage loads a URL
 * into the cover through Fresco.
 */
package com.bralera.yyn.viedoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralera.yyn.viedoplayer.core.MediaPlayerController;

public class CoverMediaPlayerControl extends MediaPlayerController {
    /**
     * Looked up in init, which every constructor calls; it is null only if the inflated layout
     * lacks that id.
     */
    private SimpleDraweeView coverImage;

    public CoverMediaPlayerControl(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CoverMediaPlayerControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoverMediaPlayerControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with the parent's appContext, not the context argument, and attaches the layout
        // to this view. The returned view is therefore this control itself, and the lookup
        // searches the whole control.
        View preView = LayoutInflater.from(appContext)
                .inflate(LayoutResources.libvideo_view_media_cover_player_controller_layout, this, true);
        coverImage = preView.findViewById(ViewIds.media_player_default_bg_image);
    }

    /**
     * The empty overrides here and below drop the parent's UI calls, so this controller shows none
     * of those elements.
     */
    @Override
    public void setWeatherTemperature(String temperature) {
        //do nothing
    }


    @Override
    public void setSeekBarVisible(boolean visible) {
        //do nothing
    }

    @Override
    public void setAudioBtnVisible(boolean visible) {
        //do nothing
    }

    @Override
    protected void onUiVisibilityChanged(boolean visibility) {
        //do nothing
    }

    @Override
    public void updateProgress() {
        //do nothing
    }

    @Override
    public void updateLayout(boolean isLandscape, boolean isFullscreen) {
        //do nothing
    }

    @Override
    protected void showSeekProgress(long time, int ratio) {
        //do nothing
    }

    @Override
    protected void showBrightness(int brightness) {
        //do nothing
    }

    @Override
    protected void showVolume(int volume) {
        //do nothing
    }

    @Override
    public void hideLoading() {
        //do nothing
    }

    @Override
    protected void hideBrightness() {
        //do nothing
    }

    @Override
    protected void hideVolume() {
        //do nothing
    }

    @Override
    public void setTitle(String title) {
        //do nothing
    }

    @Override
    public void setIsLive(boolean isLive) {
        //do nothing
    }

    @Override
    public void setLiveTagVisible(boolean isVisible) {
        //do nothing
    }

    @Override
    public void setBackBtnVisible(boolean isVisible) {
        //do nothing
    }

    @Override
    public void setRightControlViewVisible(boolean isVisible) {
        //do nothing
    }

    @Override
    protected void hideSeek() {
        //do nothing
    }

    @Override
    public void showLoading() {
        //do nothing
    }

    @Override
    public void setSecondaryProgress(int progress) {
        //do nothing
    }

    @Override
    public void setWaterIconVisible(boolean isVisible) {

    }

    @Override
    public void setWeatherIcon(String url) {
        //do nothing
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // super runs first so the parent handles the state before the cover changes. States 0, -1
        // and 6 show the cover and 2 hides it. States 1, 3 and any unlisted value leave it as it
        // was; for example, 2 followed by 3 keeps it hidden.
        super.onPlayStateChanged(playState);
        switch (playState) {
            case 0:
                coverImage.setVisibility(VISIBLE);
                break;
            case 2:
                coverImage.setVisibility(GONE);
                break;
            case 1:
            case 3:
                break;
            case -1:
            case 6:
                coverImage.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Exposes the cover view so callers can adjust it beyond setCoverImage.
     */
    public SimpleDraweeView getCoverImageView() {
        return coverImage;
    }

    @Override
    public void setCoverImage(final String coverImgUrl) {
        //set Cover Image
        AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        // Animated images are not started automatically, so an animated cover stays still until
        // something starts it.
        controllerBuilder.setAutoPlayAnimations(false);
        // The builder is cast to PipelineDraweeControllerBuilder to reach setUri(Uri) and build(), so
        // the object returned by newDraweeControllerBuilder() must be of that type.
        AbstractDraweeControllerBuilder uriBuilder = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controllerBuilder).setUri(Uri.parse(coverImgUrl));
        // Passing the current controller lets Fresco reuse it when the view is rebound instead of
        // allocating a new one.
        uriBuilder.setOldController(coverImage.getController());
        AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) uriBuilder).build();
        coverImage.setController(controller);
    }
}
