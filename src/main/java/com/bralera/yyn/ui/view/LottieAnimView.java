package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * If isAnimating() was true at detach, resumeAnimation() is called once on the next attach where
 * isAnimating() is false, and then the flag is cleared.
 */
public class LottieAnimView extends LottieAnimationView {
    private boolean resumeOnAttach = false;
    private boolean playing = false;

    public LottieAnimView(Context context) {
        super(context);
    }

    public LottieAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The caller's flag of whether this animation should be running.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void playAnim() {
        playAnimation();
    }

    public void stopAnim() {
        cancelAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag stays set if isAnimating() is already true at attach.
        if (resumeOnAttach && !isAnimating()) {
            resumeAnimation();
            resumeOnAttach = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isAnimating()) {
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }
}
