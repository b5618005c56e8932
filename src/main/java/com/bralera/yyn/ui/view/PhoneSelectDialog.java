/*
 * Builds a CommonListDialog whose items are phone numbers, keeping the title and the list in the
 * fragment arguments. It adapts the list dialog's item callback to a phone callback. newInstance
 * must come first, since setPhones writes into the arguments bundle that newInstance creates.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of phone numbers at the bottom of the screen; tapping one hands it to the
 * listener and closes the dialog.
 */
public class PhoneSelectDialog extends CommonListDialog {

    public static PhoneSelectDialog newInstance(String title) {
        PhoneSelectDialog dialog = new PhoneSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);
        bundle.putStringArrayList("param_data", new ArrayList<String>());
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setPhones(List<String> phones) {
        // The list is copied, so later changes to the caller's list do not reach the dialog; null
        // becomes an empty list.
        getArguments().putStringArrayList("param_data",
                phones == null ? new ArrayList<String>() : new ArrayList<>(phones));
    }

    public void setOnPhoneSelectListener(final OnPhoneSelectListener listener) {
        // A null listener clears the item callback instead of wrapping null.
        setItemListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemSelected(int position, String content) {
                // Only the item text is passed on; the position is dropped.
                listener.onPhoneSelected(content);
            }
        });
    }

    public interface OnPhoneSelectListener {
        void onPhoneSelected(String phone);
    }
}
