/*
 * Centres a text view's text and compound drawables as one block: it measures the block, pulls the
 * far-side drawable back next to the text and moves the canvas by half the room left over. Left
 * and right drawables take precedence; top and bottom ones are only handled when neither side
 * drawable is set.
 */
package com.bralera.yyn.ui.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Moves the canvas of a left-aligned (or top-aligned) text view so that its text and compound
 * drawables are drawn centred together as one block.
 */
final class DrawableCenterHelper {

    private DrawableCenterHelper() {
    }

    static void drawCenter(TextView view, Canvas canvas) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];
        int padding = view.getCompoundDrawablePadding();
        if (left != null || right != null) {
            float body = view.getPaint().measureText(view.getText().toString());
            if (left != null) {
                body += left.getIntrinsicWidth() + padding;
            }
            if (right != null) {
                body += right.getIntrinsicWidth() + padding;
            }
            // Room left over after the block, e.g. width 300, no padding, text 100 and a left icon
            // 20 with drawable padding 10: body 130, space 170, canvas moved 85.
            float space = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - body;
            if (right != null) {
                // A negative space, when the block is wider than the room, is clamped to 0 so
                // nothing moves.
                int shift = (int) Math.max(space, 0f);
                right.setBounds(-shift, right.getBounds().top,
                        -shift + right.getBounds().width(), right.getBounds().bottom);
            }
            canvas.translate(Math.max(space, 0f) / 2f, 0f);
        } else if (top != null || bottom != null) {
            // The text height is taken as line count times line height.
            float body = view.getLineCount() * view.getLineHeight();
            if (top != null) {
                body += top.getIntrinsicHeight() + padding;
            }
            if (bottom != null) {
                body += bottom.getIntrinsicHeight() + padding;
            }
            float space = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - body;
            if (bottom != null) {
                int shift = (int) Math.max(space, 0f);
                bottom.setBounds(bottom.getBounds().left, -shift,
                        bottom.getBounds().right, -shift + bottom.getBounds().height());
            }
            canvas.translate(0f, Math.max(space, 0f) / 2f);
        }
    }
}
