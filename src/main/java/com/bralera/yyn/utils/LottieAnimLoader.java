package com.bralera.yyn.utils;

import android.animation.ValueAnimator;
import android.content.Context;

import com.bralera.yyn.ui.view.LottieAnimView;

import debug.log.ErrorLogger;

public class LottieAnimLoader {

    public static void playLottie(Context context, final LottieAnimView animView,
                                  final String lottieJsonPath, final boolean loop) {
        // If onResult runs after this method returns, exceptions thrown inside it are not caught
        // here.
        try {
            com.airbnb.lottie.e.a(context, lottieJsonPath).b(new com.airbnb.lottie.h<com.airbnb.lottie.d_2>() {
                @Override
                public void onResult(com.airbnb.lottie.d_2 composition) {
                    animView.a();
                    animView.setProgress(0.0f);
                    animView.b(loop);
                    // RESTART makes each repeat start from the beginning instead of reversing.
                    animView.setRepeatMode(ValueAnimator.RESTART);
                    animView.setComposition(composition);
                    animView.d();
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
