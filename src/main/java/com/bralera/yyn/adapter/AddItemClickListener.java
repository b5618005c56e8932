/*
 * Handles a tap on a journey row's add button. The first and last rows add a flight at once; any
 * other row shows a list dialog titled with the row's title and subtitle. The choice made in that
 * dialog goes to AddItemOptionListener, which reads this listener's adapter and position.
 */
package com.bralera.yyn.adapter;

import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CommonListDialog;

class AddItemClickListener implements View.OnClickListener {
    final int position;
    final FreeTravelCustomizeJourneyAdapter adapter;
    final FreeTravelCustomizeJourneyAdapter.ViewHolder holder;

    AddItemClickListener(FreeTravelCustomizeJourneyAdapter adapter, int position,
            FreeTravelCustomizeJourneyAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Rows 0 and getItemCount() - 1 skip the dialog and pass type 0 (flight) straight to
        // addJourneyItem. For example, with 4 journeys, rows 0 and 3 do this and rows 1 and 2 open
        // the dialog.
        if (position == 0 || position == adapter.getItemCount() - 1) {
            adapter.addJourneyItem(position, 0, false);
            return;
        }
        String title = adapter.context.getString(R.string.free_travel_journey_add_title,
                holder.mJourneyTitleTv.getText(),
                holder.mJourneySubTitleTv.getText());
        CommonListDialog dialog = CommonListDialog.createWithTitle(title, adapter.addTypes);
        dialog.setItemListener(new AddItemOptionListener(this));
        dialog.show(adapter.fragmentManager, "");
    }
}
