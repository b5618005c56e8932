/*
 * Text view that ORs left gravity into whatever gravity it was given and, on each draw, hands
 * itself and the canvas to DrawableCenterHelper.drawCenter before the normal text view drawing
 * runs.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
        this.setGravity(this.getGravity() | Gravity.LEFT);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(this.getGravity() | Gravity.LEFT);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setGravity(this.getGravity() | Gravity.LEFT);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Runs before super.onDraw so any canvas change the helper makes applies to the text and
        // drawables drawn right after it.
        DrawableCenterHelper.drawCenter(this, canvas);
        super.onDraw(canvas);
    }
}
