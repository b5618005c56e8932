/*
 * Draws TextView text with characters spread evenly across the width when the text is a plain
 * String. onDraw walks the lines of the current Layout. Every line except the last goes through
 * drawJustifiedLine, which puts an equal gap between characters so the line fills the space
 * between the paddings. The last line is drawn normally from the left padding. The justify
 * attribute also justifies text that fits on a single line. Any non-String text, such as a
 * Spanned, uses the normal TextView drawing.
 */
package com.bralera.yyn.ui.view.textview;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AlignTextView extends AppCompatTextView {

    private boolean justify;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.AlignTextView);
        // Reads index 0 of the styleable array and defaults to false when the attribute is absent.
        justify = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final CharSequence text = this.getText();
        if (!(text instanceof String)) {
            super.onDraw(canvas);
            return;
        }

        final String textString = (String) text;
        // The color and drawable state are set by hand because this path draws with
        // canvas.drawText and skips super.onDraw.
        this.getPaint().setColor(getCurrentTextColor());
        this.getPaint().drawableState = getDrawableState();
        final Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout baselines are measured from the layout's top, so the top padding is added to
            // place them inside the view.
            int baseline = layout.getLineBaseline(i) + getPaddingTop();
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(textString, start, end, this.getPaint());

            // A single line is justified only when justify is set; otherwise it is the last line
            // and is drawn plainly below.
            if (justify && layout.getLineCount() == 1) {
                drawJustifiedLine(canvas, textString.substring(start, end), baseline, width);
            } else {
                if (i == layout.getLineCount() - 1) {
                    // Draws from start to the end of the whole string, then stops, since no lines
                    // follow.
                    canvas.drawText(textString.substring(start), getPaddingLeft(), baseline, this.getPaint());
                    break;
                }
                drawJustifiedLine(canvas, textString.substring(start, end), baseline, width);
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, String line, float baseline, float width) {
        if (line.length() < 1) {
            return;
        }

        float x = getPaddingLeft();
        // A line ending in a newline (a paragraph end) is drawn unjustified, and so is a
        // one-character line (len 0).
        boolean isNewLine = line.charAt(line.length() - 1) == '\n';
        int len = line.length() - 1;
        if (isNewLine || len == 0) {
            canvas.drawText(line, x, baseline, this.getPaint());
            return;
        }
        // The spare width is split over the len gaps between characters. Example: measured width
        // 300, paddings 10 and 10, text width 200 and 5 characters give len 4 and gap (300 - 200 -
        // 20) / 4 = 20. The line then ends at 10 + 200 + 80 = 290, the inner right edge.
        float gap = (getMeasuredWidth() - width - getPaddingLeft() - getPaddingRight())
                / len;

        for (int i = 0; i < line.length(); ++i) {
            String text = String.valueOf(line.charAt(i));
            float w = StaticLayout.getDesiredWidth(text, this.getPaint());
            canvas.drawText(text, x, baseline, this.getPaint());
            x += w + gap;
        }
    }
}
