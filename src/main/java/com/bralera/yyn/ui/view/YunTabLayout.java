/*
 * Renders a list of TabBean titles as a horizontal RecyclerView with its own adapter, which styles
 * each tab from selectedPosition and the text sizes in SelectedState. setNewDatas sets the
 * selection from the beans' selected flags, and selectTab and taps move it through select. select
 * writes the flags back into the beans, rebinds every tab, and then reports the selected holder to
 * the location listener on a post. Only a tap calls the click listener; selectTab moves the
 * selection silently.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.bralera.yyn.model.TabBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A horizontal row of text tabs. The selected tab is larger, bold and in the main colour, with a
 * cloud under it; tapping a tab selects it and tells the click listener.
 */
public class YunTabLayout extends RecyclerView {

    /** Text sizes in sp of the tabs, unselected and selected. */
    public static class SelectedState {
        /**
         * Package-private so the adapter can read them directly in onBindViewHolder.
         */
        float normalTextSize = 15f;
        float selectedTextSize = 17f;

        public void setNormalTextSize(float normalTextSize) {
            this.normalTextSize = normalTextSize;
        }

        public void setSelectedTextSize(float selectedTextSize) {
            this.selectedTextSize = selectedTextSize;
        }
    }

    /**
     * Empty subclass used as the default state object.
     */
    public static class SelectState extends SelectedState {
    }

    private final List<TabBean> tabs = new ArrayList<>();
    private final TabAdapter adapter = new TabAdapter();
    /**
     * Never null: setSelectState replaces null with a fresh default.
     */
    private SelectedState selectState = new SelectState();
    private Function2<? super View, ? super TabBean, Unit> clickListener;
    private Function2<? super ViewHolder, ? super Integer, Unit> yunLocationListener;
    /**
     * NO_POSITION means no tab is selected, and every tab is then drawn unselected.
     */
    private int selectedPosition = NO_POSITION;

    public YunTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public YunTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YunTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(adapter);
    }

    public SelectedState getSelectState() {
        return selectState;
    }

    public void setSelectState(SelectedState selectState) {
        this.selectState = selectState == null ? new SelectState() : selectState;
        // All tabs are rebound so new sizes take effect at once.
        adapter.notifyDataSetChanged();
    }

    /** Shows the tabs; the first one marked selected is the selected tab. */
    public void setNewDatas(List<TabBean> datas) {
        tabs.clear();
        if (datas != null) {
            // The bean objects themselves are kept, so select() later changes the caller's beans
            // too.
            tabs.addAll(datas);
        }
        selectedPosition = NO_POSITION;
        for (int i = 0; i < tabs.size(); i++) {
            // The first flagged bean wins; later flagged ones are drawn unselected though their
            // flag stays set.
            if (tabs.get(i).isSelected()) {
                selectedPosition = i;
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // With no flagged bean, nothing is reported.
        notifyYunLocation();
    }

    /**
     * This overload stores a tab click callback that gets the tapped view and its bean; it does
     * not set the view's own click listener.
     */
    public void setOnClickListener(Function2<? super View, ? super TabBean, Unit> listener) {
        clickListener = listener;
    }

    /** Told the holder and position of the selected tab each time the selection moves. */
    public void setOnYunLocationListener(Function2<? super ViewHolder, ? super Integer, Unit> listener) {
        yunLocationListener = listener;
    }

    /** Selects the tab at the position and scrolls it into view, smoothly if asked. */
    public void selectTab(int position, boolean smooth) {
        // Out-of-range positions, including any position on an empty list, are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        select(position);
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Exactly one bean ends up flagged, the one at the position.
            tabs.get(i).setSelected(i == position);
        }
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        notifyYunLocation();
    }

    private void notifyYunLocation() {
        if (yunLocationListener == null || selectedPosition == NO_POSITION) {
            return;
        }
        // Copied so the posted task reports the position chosen now, even if the selection moves
        // before it runs.
        final int position = selectedPosition;
        // Posted so the holder exists after the rebind above; a tab scrolled off screen has no
        // holder, and then nothing is reported.
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                // The listener is checked again because it may have been cleared before the post
                // ran.
                if (holder != null && yunLocationListener != null) {
                    yunLocationListener.invoke(holder, position);
                }
            }
        });
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yun_tab, parent, false);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final TabBean tab = tabs.get(position);
            boolean selected = position == selectedPosition;
            TextView title = holder.itemView.findViewById(R.id.tvYunTabTitle);
            title.setText(tab.getTitle());
            // Sizes are in sp and are read on each bind, so setSelectState changes show on the
            // next rebind.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectState.selectedTextSize : selectState.normalTextSize);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    selected ? R.color.common_app_main_color : R.color.common_text_color));
            // INVISIBLE rather than GONE keeps the cloud's space reserved in every tab.
            holder.itemView.findViewById(R.id.ivYun).setVisibility(selected ? VISIBLE : INVISIBLE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current adapter position is read at tap time, since the bound
                    // position can be stale; NO_POSITION means the holder no longer maps to an
                    // item.
                    int clicked = holder.getAdapterPosition();
                    if (clicked == NO_POSITION) {
                        return;
                    }
                    // The selection moves before the listener runs, so the listener sees the new
                    // flags.
                    select(clicked);
                    if (clickListener != null) {
                        // The bean passed is the one captured at bind time.
                        clickListener.invoke(v, tab);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }
}
