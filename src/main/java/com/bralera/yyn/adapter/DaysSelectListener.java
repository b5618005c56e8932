/*
 * Applies a day count picked on the wheel to the tapped stay, but only while the trip's total
 * stays within 20 days; otherwise it shows a warning toast and changes nothing. On success it
 * updates the model, the row's label and the reported end date, then redraws every row.
 */
package com.bralera.yyn.adapter;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.DaySelectWheel;
import com.bralera.yyn.ui.view.TipsToast;

class DaysSelectListener implements DaySelectWheel.OnDaySelectedListener {
	final DaysClickListener clickListener;

	DaysSelectListener(DaysClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override public void onDaySelected(String days) {
		// Example: with the other stays summing 15 days, picking "5" gives 20 and is accepted,
		// while picking "6" gives 21 and is rejected.
		if (clickListener.adapter.getTotalDaysExcept(clickListener.holder.getAdapterPosition()) + Integer.parseInt(days) <= 20) {
			clickListener.adapter.intelligentInput.getStay().get(clickListener.holder.getAdapterPosition()).setDay(Integer.parseInt(days));
			((FreeTravelHodometerAdapter.CeuntViewHolder) clickListener.holder).textviewHodometerDays.setText(String.format(clickListener.adapter.context.getResources().getString(R.string.evenings), Integer.parseInt(days)));

			clickListener.adapter.endDateListener.onEndDateChanged(clickListener.adapter.getDateOfStay(clickListener.adapter.getTotalDaysExcept(clickListener.adapter.intelligentInput.getStay().size() + 1)));

			// A full refresh is used because every later row's begin and end dates shift with this
			// stay's length.
			clickListener.adapter.notifyDataSetChanged();
		} else {
			TipsToast.INSTANCE.show(clickListener.adapter.context.getString(R.string.sequential_day_max_warrning));
		}

	}
}
