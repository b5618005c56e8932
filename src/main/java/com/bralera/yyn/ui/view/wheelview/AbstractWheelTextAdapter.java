/*
 * Builds each wheel item as a one-line, centered, dark-grey TextView; subclasses supply only the
 * text and the item count. Text size and vertical padding start at 18 sp and 8 dp, turned into
 * pixels with the context's display metrics, and can be replaced later with pixel values.
 */
package com.bralera.yyn.ui.view.wheelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are one line of centered text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;
    private static final int ITEM_PADDING_DP = 8;

    private final Context mContext;
    private int textSize;
    /** Top and bottom padding of each item, in pixels. */
    private int itemPadding;

    protected AbstractWheelTextAdapter(Context context) {
        mContext = context;
        // The cast truncates toward zero; at a scaled density of 2.0, 18 sp gives 36 px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_PADDING_DP,
                context.getResources().getDisplayMetrics());
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside the items gives null; WheelView skips items whose view is null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Only a TextView can be reused. Every property is set again below because a reused view
        // may still carry another item's text and settings.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setPadding(0, itemPadding, 0, itemPadding);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setTextColor(DEFAULT_TEXT_COLOR);
        // textSize already holds pixels, so the PX unit keeps it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        return textView;
    }
}
