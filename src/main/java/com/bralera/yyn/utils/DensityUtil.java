/*
 * Converts dp and sp lengths to pixels under many method names that lead to one of four sources:
 * DensityUtils.dpToPx or DensityUtils.dipToPx for the forms without a Context, the private
 * toPixels for the forms with one, and TypedValue with the application's resources for sp.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.util.TypedValue;

import com.bralera.yyn.system.TravelApplication;

/**
 * dp and sp to pixels. A float argument gives float pixels; an int argument gives pixels rounded
 * to the nearest int. The forms without a Context use the application's display metrics.
 */
public class DensityUtil {

    public static float dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return Math.round(DensityUtils.dpToPx(dp));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(toPixels(context, dp));
    }

    public static float dp(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dp(int dp) {
        return Math.round(DensityUtils.dpToPx(dp));
    }

    public static float dp(Context context, float dp) {
        return toPixels(context, dp);
    }

    public static float dp2px(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return Math.round(DensityUtils.dpToPx(dp));
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(toPixels(context, dp));
    }

    /**
     * Goes through DensityUtils.dipToPx, not DensityUtils.dpToPx as the dpToPx and dp2px forms do.
     */
    public static float dip2px(float dp) {
        return DensityUtils.dipToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(toPixels(context, dp));
    }

    public static float dipToPx(float dp) {
        return DensityUtils.dipToPx(dp);
    }

    /**
     * At a density of 2.75, 10 dp gives 27.5 px from toPixels, which Math.round turns into 28.
     */
    public static int dpToPxInt(Context context, float dp) {
        return Math.round(toPixels(context, dp));
    }

    public static int dpToPixels(int dp) {
        return Math.round(DensityUtils.dpToPx(dp));
    }

    public static int dpToPixelsInt(int dp) {
        return Math.round(DensityUtils.dpToPx(dp));
    }

    /**
     * The SP unit also scales by the user's font size setting, so this result can differ from dp
     * for the same number.
     */
    public static float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                TravelApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Uses the given context's display metrics, so the result follows that context's resources
     * rather than the application's.
     */
    private static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
