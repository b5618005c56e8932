package com.bralera.yyn.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView piece by piece: each append starts a piece, and the setters
 * after it style that piece only. create() (or build()) puts the text into the TextView.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int pieceStart;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public static SpanUtils fromTextView(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        return append((text == null ? "" : text) + "\n");
    }

    /**
     * Appends count spaces as a piece of its own.
     */
    public SpanUtils appendSpace(int count) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < count; i++) {
            spaces.append(' ');
        }
        return append(spaces);
    }

    private SpanUtils span(Object span) {
        if (builder.length() > pieceStart) {
            builder.setSpan(span, pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setColor(int color) {
        return setForegroundColor(color);
    }

    /**
     * The size in dp when isDp, else in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * A Typeface style such as Typeface.BOLD.
     */
    public SpanUtils setStyle(int style) {
        return span(new StyleSpan(style));
    }

    public SpanUtils setMarginStart(int px) {
        return span(new LeadingMarginSpan.Standard(px));
    }

    public SpanUtils addStrikethrough() {
        return span(new StrikethroughSpan());
    }

    /**
     * Removes the styles of the current piece.
     */
    public SpanUtils resetSpan() {
        for (Object span : builder.getSpans(pieceStart, builder.length(), Object.class)) {
            if (builder.getSpanStart(span) >= pieceStart) {
                builder.removeSpan(span);
            }
        }
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    public SpannableStringBuilder build() {
        return create();
    }
}
