/*
 * Lists sort options as rows in a vertical RecyclerView whose adapter reads the items list.
 * setNewDatas replaces that list and redraws. A tap marks the tapped bean checked and every other
 * bean unchecked, redraws every row so the colours follow, then calls the listener. The beans are
 * the caller's own objects, since addAll copies references, so the check flags also change in the
 * caller's list.
 */
package com.bralera.yyn.ui.travelline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelLineFilterBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sort panel of {@link TravelLineFilterLayout}: one row per sort option, the checked one in the
 * highlight colour. Tapping a row checks it alone and hands it to the click listener.
 */
public class TravelLineListPopupFilterLayout extends RecyclerView {

    private final List<TravelLineFilterBean> items = new ArrayList<>();
    /**
     * Distinct from View.setOnClickListener(OnClickListener): this overload takes the row view and
     * the tapped bean, and does not replace the view's own click listener.
     */
    private Function2<View, TravelLineFilterBean, Unit> clickListener;

    public TravelLineListPopupFilterLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelLineListPopupFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain to this one, so the layout manager and adapter always exist.
     * That is why setNewDatas can call getAdapter without a null check.
     */
    public TravelLineListPopupFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new OptionAdapter());
    }

    /**
     * Copies the given references into its own list; a null list clears the panel.
     */
    public void setNewDatas(List<TravelLineFilterBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setOnClickListener(Function2<View, TravelLineFilterBean, Unit> listener) {
        clickListener = listener;
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_travel_line_list_filter_title, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final TravelLineFilterBean item = items.get(position);
            // The title view is looked up again on every bind; the holder keeps no reference to
            // it.
            TextView titleTv = holder.itemView.findViewById(R.id.tvMainTitle);
            titleTv.setText(item.getTitle());
            // The checked option gets color_36b374, every other option color_333333.
            titleTv.setTextColor(ContextCompat.getColor(getContext(),
                    item.isCheck() ? R.color.color_36b374 : R.color.color_333333));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TravelLineFilterBean bean : items) {
                        // Compares by reference, so only the tapped bean ends up checked, even if
                        // another bean holds equal values.
                        bean.setCheck(bean == item);
                    }
                    // Every row is redrawn because the previously checked row also changes colour.
                    notifyDataSetChanged();
                    // Runs after the flags are updated, so the listener sees the new selection;
                    // with no listener set, the tap only changes the checks.
                    if (clickListener != null) {
                        clickListener.invoke(v, item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
