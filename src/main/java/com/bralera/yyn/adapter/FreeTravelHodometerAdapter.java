/*
 * Shows a trip's stays as reorderable rows, each with a city, a nightly count and the begin and
 * end dates derived from the trip start date plus the running total of days. The
 * FreeTravelIntelligentInput's stay list is the shared state: row taps, removals and drags edit it
 * in place, then the adapter redraws. Day edits go through DaysClickListener and
 * DaysSelectListener, which read this adapter's package fields. Removals, input changes and day
 * edits report a new end date through EndDateListener. Dragging needs attachDragHelper to have set
 * the ItemTouchHelper that the drag handles start.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.ui.view.DaySelectWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FreeTravelHodometerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * One wheel dialog is shared by all rows; each tap swaps in a listener for the tapped row.
	 */
	DaySelectWheel daySelectWheel = DaySelectWheel.newInstance();
	Context context;
	FreeTravelIntelligentInput intelligentInput;
	FragmentManager fragmentManager;
	EndDateListener endDateListener;
	private ItemTouchHelper itemTouchHelper;

	public FreeTravelHodometerAdapter(Context context, FragmentManager ft, FreeTravelIntelligentInput intelligentInput) {
		this.context = context;
		this.intelligentInput = intelligentInput;
		this.fragmentManager = ft;
	}

	@Override
	public int getItemCount() {
		return intelligentInput.getStay().size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		CeuntViewHolder ceuntViewHolder = (CeuntViewHolder) holder;
		ceuntViewHolder.textviewHodometerCity.setText(intelligentInput.getStay().get(position).getCity_name());
		ceuntViewHolder.textviewHodometerDays.setText(String.format(context.getResources().getString(R.string.evenings), intelligentInput.getStay().get(position).getDay()));

		String beginTime;
		// A row begins where the previous stay ends, so the first row uses the trip start date.
		// Example: stays of 2 and 3 days give row 1 a begin of start + 2 days and an end of start
		// + 5 days.
		if (position == 0) {
			beginTime = formatMonthDay(intelligentInput.getStart_date());
		} else {
			beginTime = formatMonthDay(getDateOfStay(position - 1));
		}
		ceuntViewHolder.textviewHodometerTimeStart.setText(beginTime);
		String endTime = formatMonthDay(getDateOfStay(position));
		ceuntViewHolder.textviewHodometerTimeEnd.setText(endTime);

		ceuntViewHolder.imageHodometerRemove_Container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position is read at click time rather than captured from the bind, because
				// earlier removals or drags may have shifted this row.
				int position = holder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION) {
					removeStay(position);
				}
			}
		});
		ceuntViewHolder.textviewHodometerDays.setOnClickListener(new DaysClickListener(this,holder));

		ceuntViewHolder.framelayoutDrag.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only the press starts the drag, and returning false leaves the touch unconsumed.
				if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
					itemTouchHelper.startDrag(holder);
				}

				return false;
			}
		});


	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hodometer_center, viewGroup, false);
		return new FreeTravelHodometerAdapter.CeuntViewHolder(view);
	}

	// Start date plus the days of all stays up to and including the given index, as yyyy-MM-dd.
	final String getDateOfStay(int position) {
		// The loop adds the given index's own days before breaking, and an index at or past the
		// end sums every stay. Example: days 2, 3, 1 with index 1 give 5.
		int dayCount = 0;
		for (int i = 0; i < intelligentInput.getStay().size(); i++) {
			dayCount += intelligentInput.getStay().get(i).getDay();
			if (i == position) {
				break;
			}
		}

		int dayToAdd = dayCount;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			Date date = simpleDateFormat.parse(intelligentInput.getStart_date());
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DATE, dayToAdd);

			Date result = cal.getTime();
			String resultString = formatDate(result, "yyyy-MM-dd");

			return resultString;

		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	// Sum of the days of all stays but the one at the given index.
	final int getTotalDaysExcept(int position) {
		int dayCount = 0;
		for (int i = 0; i < intelligentInput.getStay().size(); i++) {
			if (i != position) {
				dayCount += intelligentInput.getStay().get(i).getDay();
			}
		}
		return dayCount;
	}

	public void removeStay(int position) {
		// The row-removal animation is announced before the end date is recomputed from the
		// shortened list; the full refresh then redraws the dates of the rows after it.
		intelligentInput.getStay().remove(position);
		notifyItemRemoved(position);
		endDateListener.onEndDateChanged(getDateOfStay(getTotalDaysExcept(intelligentInput.getStay().size() + 1)));
		notifyDataSetChanged();
	}

	/**
	 * Swaps the stays at from and to rather than shifting the ones between; for the adjacent
	 * positions that onMove reports, this equals a one-step move. Example: list A, B, C with from
	 * 0 and to 1 becomes B, A, C.
	 */
	private void moveStay(int from, int to) {
		notifyItemMoved(from, to);
		List<FreeTravelIntelligentInput.Stay> newStayList = new ArrayList<>();
		for (int i = 0; i < intelligentInput.getStay().size(); i++) {
			if (i == to) {
				newStayList.add(intelligentInput.getStay().get(from));
			} else if (i == from) {
				newStayList.add(intelligentInput.getStay().get(to));
			} else {
				newStayList.add(intelligentInput.getStay().get(i));
			}
		}
		// The rebuilt order is copied back into the same list object, so the input shared with the
		// day-selection listeners sees it.
		intelligentInput.getStay().clear();
		intelligentInput.getStay().addAll(newStayList);
	}

	/**
	 * Replacing the input redraws the rows and reports an end date computed from the new stays.
	 */
	public void setInput(FreeTravelIntelligentInput input) {
		this.intelligentInput = input;
		notifyDataSetChanged();
		endDateListener.onEndDateChanged(getDateOfStay(getTotalDaysExcept(intelligentInput.getStay().size() + 1)));
	}

	class CeuntViewHolder extends RecyclerView.ViewHolder {
		FrameLayout imageHodometerRemove_Container;
		AppCompatImageView imageHodometerRemove;
		TextView textviewHodometerCity;
		TextView textviewHodometerDays;
		TextView textviewHodometerTimeStart;
		TextView textviewHodometerTimeEnd;
		FrameLayout framelayoutDrag;
		CeuntViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Allows vertical dragging only when started from code, with swiping and long-press dragging
	 * turned off; it records the last move's positions and reports each move and the drag's end.
	 */
	private static class DragCallback extends ItemTouchHelper.SimpleCallback {

		private int fromPosition, toPosition;
		private OnItemMovedListener moveListener;
		private OnDragFinishedListener dragFinishedListener;

		public interface OnItemMovedListener {
			public void onItemMoved(int from, int to);
		}

		public interface OnDragFinishedListener {
			public void onDragFinished(int from, int to);
		}

		private DragCallback(int dragDirs, int swipeDirs) {
			super(dragDirs, swipeDirs);
		}

		/**
		 * Called when a dragged row is released; it passes on the positions of the last move.
		 */
		@Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			dragFinishedListener.onDragFinished(fromPosition, toPosition);
		}

		@Override public boolean isItemViewSwipeEnabled() {
			return false;
		}

		@Override public boolean isLongPressDragEnabled() {
			return false;
		}

		/**
		 * Each step of a drag reports the current and target adapter positions, and returning true
		 * lets the row move.
		 */
		@Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			fromPosition = viewHolder.getAdapterPosition();
			toPosition = target.getAdapterPosition();
			if (moveListener != null)
				moveListener.onItemMoved(fromPosition, toPosition);
			return true;
		}

		@Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

		}

		private void setMoveListener(OnItemMovedListener moveListener) {
			this.moveListener = moveListener;
		}

		private void setDragFinishedListener(OnDragFinishedListener dragFinishedListener) {
			this.dragFinishedListener = dragFinishedListener;
		}

	}

	public void attachDragHelper(RecyclerView rv) {
		// Up and down are the only drag directions; zero swipe directions leaves swiping off.
		DragCallback RearrangeStayCallback = new DragCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		RearrangeStayCallback.setMoveListener(new DragCallback.OnItemMovedListener() {
			@Override
			public void onItemMoved(int from, int to) {
				moveStay(from, to);
			}
		});
		RearrangeStayCallback.setDragFinishedListener(new DragCallback.OnDragFinishedListener() {
			@Override
			public void onDragFinished(int from, int to) {
				// The redraw after a drop refreshes every row's dates for the new order; any
				// exception it throws is logged rather than passed on.
				try {
					notifyDataSetChanged();
				} catch (Exception e) {
					debug.log.ErrorLogger.error(e);
				}
			}
		});
		itemTouchHelper = new ItemTouchHelper(RearrangeStayCallback);
		itemTouchHelper.attachToRecyclerView(rv);
	}

	public interface EndDateListener {
		void onEndDateChanged(String endDate);
	}

	/**
	 * Turns a yyyy-MM-dd string into a month-and-day label; an unparsable string gives an empty
	 * label.
	 */
	private String formatMonthDay(String dateString) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			Date date = simpleDateFormat.parse(dateString);
			return formatDate(date, "MM月dd日");
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	private String formatDate(Date date, String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
		String resultString = simpleDateFormat.format(date);
		return resultString;
	}

	/**
	 * The listener receives the current end date as soon as it is set, without waiting for a
	 * change.
	 */
	public void setEndDateListener(EndDateListener endDateListener) {
		this.endDateListener = endDateListener;
		this.endDateListener.onEndDateChanged(getDateOfStay(getTotalDaysExcept(intelligentInput.getStay().size() + 1)));
	}
}
