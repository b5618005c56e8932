package com.bralera.yyn.feature.guide.utils;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * The material motion curves the guide page transitions use, one shared instance each.
 */
public class AnimUtils {
    private static Interpolator linearOutSlowIn;
    private static Interpolator fastOutLinearIn;
    private static Interpolator fastOutSlowIn;

    /** Entering motion: starts at full speed and eases to rest. */
    public static Interpolator getLinearOutSlowInInterpolator() {
        if (linearOutSlowIn == null) {
            linearOutSlowIn = new LinearOutSlowInInterpolator();
        }
        return linearOutSlowIn;
    }

    /** Leaving motion: speeds up and leaves at full speed. */
    public static Interpolator getFastOutLinearInInterpolator() {
        if (fastOutLinearIn == null) {
            fastOutLinearIn = new FastOutLinearInInterpolator();
        }
        return fastOutLinearIn;
    }

    /** Motion on screen: speeds up, then eases to rest. */
    public static Interpolator getFastOutSlowInInterpolator() {
        if (fastOutSlowIn == null) {
            fastOutSlowIn = new FastOutSlowInInterpolator();
        }
        return fastOutSlowIn;
    }
}
