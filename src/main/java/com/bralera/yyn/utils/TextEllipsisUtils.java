/*
 * Cuts a text to the pixel width the view's content area gives, measured with the view's own
 * paint. Call it after layout, because a zero width makes the method set the text uncut.
 */
package com.bralera.yyn.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Fits a text into a laid-out TextView's lines, cutting the end with an ellipsis.
 */
public class TextEllipsisUtils {

    public static void setEllipsizedText(TextView view, String text) {
        if (view == null) {
            return;
        }
        String value = text == null ? "" : text;
        int lines = Math.max(1, view.getMaxLines() == Integer.MAX_VALUE ? 1 : view.getMaxLines());
        // All lines are treated as one long row. For example, 300 px of content over 2 lines gives
        // 600 px.
        float avail = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) * (float) lines;
        if (avail <= 0) {
            view.setText(value);
            return;
        }
        view.setText(TextUtils.ellipsize(value, view.getPaint(), avail, TextUtils.TruncateAt.END));
    }
}
