package com.bralera.yyn.ui.view;

/**
 * The single-column wheel picker under the name most screens use: confirm reports the chosen row
 * to the WheelSelectCallback.
 */
public class WheelPickerDialog extends ArrayPickerDialog {

    public static WheelPickerDialog newInstance() {
        return new WheelPickerDialog();
    }

    public void setWheelSelectCallback(final WheelSelectCallback callback) {
        setOnItemSelectedListener(callback == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String content) {
                callback.onWheelCallback(index, content);
            }
        });
    }

    public interface WheelSelectCallback {
        void onWheelCallback(int index, String text);
    }
}
