package com.bralera.yyn.ui.view;

import java.util.ArrayList;

/**
 * A list of choices at the bottom of the screen; tapping one reports its position and text and
 * closes the dialog.
 */
public class ListDialog extends CommonListDialog {

    public static ListDialog newInstance(ArrayList<String> items) {
        ListDialog dialog = new ListDialog();
        dialog.setArguments(createWithData(items).getArguments());
        return dialog;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setItemListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemSelected(int position, String content) {
                listener.onItemClick(position, content);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String content);
    }
}
