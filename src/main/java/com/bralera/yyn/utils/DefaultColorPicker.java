/*
 * Hands out background colour resource ids from a fixed ring of ten, either in turn from a shared
 * static counter or by index.
 */
package com.bralera.yyn.utils;

import androidx.annotation.ColorRes;

import com.bralera.yyn.R;

/**
 * 用途：默认色值
 */
final public class DefaultColorPicker{
    @ColorRes
    private static int[] colors = {
        R.color.default_bg_0,
        R.color.default_bg_1,
        R.color.default_bg_2,
        R.color.default_bg_3,
        R.color.default_bg_4,
        R.color.default_bg_5,
        R.color.default_bg_6,
        R.color.default_bg_7,
        R.color.default_bg_8,
        R.color.default_bg_9,

    };

    private static int colorIndex = 0;

    @ColorRes
    public static int nextColor(){
        // The counter resets once it reaches the array length, so it stays in range and calls
        // return entries 0 to 9 and then start again.
        int color = colors[colorIndex++ % colors.length];
        if (colorIndex >= colors.length) {
            colorIndex =0;
        }
        return color;
    }

    @ColorRes
    public static int getColorAt(int index){
        // Wraps the index, e.g. 13 gives entry 3; a negative index stays negative under % and is
        // out of bounds.
        return colors[index % colors.length];
    }
}
