/*
 * Loads a Lottie composition from an asset path and, once loading succeeds, plays it on the given
 * view, looping if asked.
 */
package com.bralera.yyn.utils;

import android.animation.ValueAnimator;
import android.content.Context;

import com.bralera.yyn.ui.view.LottieAnimView;

import debug.log.ErrorLogger;

public class LottieAnimLoader {

    public static void playLottie(Context context, final LottieAnimView animView,
                                  final String lottieJsonPath, final boolean loop) {
        try {
            // Loading completes asynchronously; the try only covers starting it and registering
            // the listener, not the playback in onResult.
            com.airbnb.lottie.LottieCompositionFactory.fromAsset(context, lottieJsonPath).addListener(new com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition>() {
                @Override
                public void onResult(com.airbnb.lottie.LottieComposition composition) {
                    // Stops any running animation and rewinds before swapping the composition, so
                    // playback starts from the beginning.
                    animView.cancelAnimation();
                    animView.setProgress(0.0f);
                    animView.loop(loop);
                    animView.setRepeatMode(ValueAnimator.RESTART);
                    animView.setComposition(composition);
                    animView.playAnimation();
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
