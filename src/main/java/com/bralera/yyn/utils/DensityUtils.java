/*
 * Converts density-independent pixels to pixels using the application's display metrics; both
 * methods compute the same value.
 */
package com.bralera.yyn.utils;

import android.util.TypedValue;

import com.bralera.yyn.system.TravelApplication;

/**
 * 用途：单位转换的帮助类
 */
public class DensityUtils {
    /**
     * dp单位转像素
     * @param dp dp
     * @return 像素(px)
     */
    public static float dpToPx(float dp){
        // Multiplies by the display density without rounding, e.g. 16 dp at density 3.0 gives 48.0
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, TravelApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * dip转像素
     * @param dp dip值
     */
    public static float dipToPx(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, TravelApplication.getInstance().getResources().getDisplayMetrics());
    }
}
