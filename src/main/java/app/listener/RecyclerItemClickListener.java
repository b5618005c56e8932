/*
 * Watches the touches the RecyclerView offers its item touch listeners and feeds each one to a
 * single GestureDetector. The detector's tap and long-press callbacks find the row under the
 * finger and call the subclass's onItemClick or onItemLongClick. No event is consumed, so
 * scrolling and the rows' own handling carry on.
 */
package app.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's items into item clicks with the item's holder and
 * adapter position.
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(e);
                // A holder whose adapter position is NO_POSITION, such as one being removed or
                // waiting on a pending adapter update, is skipped so no stale position is
                // reported.
                if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick(vh, vh.getAdapterPosition());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(e);
                if (vh != null && vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemLongClick(vh, vh.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Coordinates are the event's, relative to the RecyclerView; a touch in padding or a gap
     * between rows finds no child and yields null.
     */
    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false only observes, so the RecyclerView keeps handling the event and a drag
        // still scrolls.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int position);
}
