/*
 * Passes the index picked in the add-type dialog to addJourneyItem as its type argument, along
 * with the row position saved by the AddItemClickListener that opened the dialog.
 */
package com.bralera.yyn.adapter;

import com.bralera.yyn.ui.view.CommonListDialog;

class AddItemOptionListener implements CommonListDialog.ItemClickListener {
    final AddItemClickListener clickListener;

    AddItemOptionListener(AddItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onItemSelected(int index, String data) {
        clickListener.adapter.addJourneyItem(clickListener.position, index, false);
    }
}
