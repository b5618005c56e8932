package com.bralera.yyn.ui.view.wheelview;

import android.content.Context;

/**
 * Wheel items for the numbers minValue..maxValue, each shown through the format (for example
 * "%2d 月"), or as the plain number when the format is null.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format == null ? Integer.toString(value) : String.format(format, value);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
