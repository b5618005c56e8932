/*
 * Opens the day-count wheel when a stay row's days label is tapped, pointing the wheel at a new
 * DaysSelectListener for that row and preselecting the row's current day count.
 */
package com.bralera.yyn.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DaysClickListener implements View.OnClickListener {
	final RecyclerView.ViewHolder holder;
	final FreeTravelHodometerAdapter adapter;

	DaysClickListener(FreeTravelHodometerAdapter adapter, RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override public void onClick(View view) {
		if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}
		adapter.daySelectWheel.setListener(new DaysSelectListener(this));
		adapter.daySelectWheel.show(adapter.fragmentManager, "");
		// Wheel indices start at zero for one day, so a stay of 3 days preselects index 2.
		adapter.daySelectWheel.setSelectedIndex(adapter.intelligentInput.getStay().get(holder.getAdapterPosition()).getDay() - 1);
	}
}
