/*
 * Hands out background color resource ids from a fixed ten-entry table, either in rotation through
 * a shared static cursor or by position.
 */
package com.bralera.yyn.utils;

import androidx.annotation.ColorRes;

import com.bralera.yyn.R;

/**
 * 用来获取默认的背景色
 * <p>
 * 需要的地方调用 {@link #nextColor()} 或者 {@link #colorAt(int)} 获取下一个颜色或特定位置的颜色
 * </p>
 *
 * @see #nextColor()
 */
public final class DefaultBgColors {

    @ColorRes
    private static int[] colors = {R.color.default_bg_0, R.color.default_bg_1, R.color.default_bg_2,
            R.color.default_bg_3, R.color.default_bg_4, R.color.default_bg_5, R.color.default_bg_6,
            R.color.default_bg_7, R.color.default_bg_8, R.color.default_bg_9};

    /**
     * Cursor for nextColor; the reset below keeps it in 0..colors.length-1.
     */
    private static int index = 0;

    /**
     * 获取下一个颜色
     * <p>
     * 间隔循环
     * </p>
     *
     * @return 当前的颜色
     */
    @ColorRes
    public static int nextColor() {
        // With 10 colors, index 9 yields colors[9]; index then becomes 10 and is reset to 0, so
        // the next call starts over at colors[0].
        int next = index++ % colors.length;
        int res = colors[next];
        if (index >= colors.length) {
            index = 0;
        }
        return res;
    }

    @ColorRes
    public static int colorAt(int position) {
        // position must be non-negative; for example, 23 maps to colors[3].
        int next = position % colors.length;
        return colors[next];
    }
}
