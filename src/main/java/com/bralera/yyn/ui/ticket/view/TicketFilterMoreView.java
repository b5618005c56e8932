/*
 * Builds a filter panel with two single-choice tag groups, one of star levels and one of extra
 * ticket options, plus confirm and reset buttons. Each group tracks its highlighted tag as a
 * TextView whose view tag holds the chosen TicketFilterItem. Tapping a tag updates that reference,
 * and a refresh pass recolours the group and reattaches the item. Confirm reads the two item
 * values and hands them to the listener, while reset returns both groups to their first item,
 * whose value is 0. The constructor binds the views before building the groups, and the groups are
 * built before the first reset.
 */
package com.bralera.yyn.ui.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.TicketFilterItem;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketFilterMoreView extends ConstraintLayout {
    private Context context;
    FakeRecyclerView<TicketFilterItem> mStarLevelRecyclerView;
    FakeRecyclerView<TicketFilterItem> mMoreRecyclerView;
    TextView mConfirmBtn;
    TextView mResetBtn;

    /**
     * Receives the star and more values when confirm is pressed; while it is null, confirm still
     * reads the selections but reports nothing.
     */
    private OnFilterContentChangeListener2 filterListener;

    /**
     * Highlighted tag in the star group, or null before any item views exist; resetFilter and
     * refreshStarLevelTags set its view tag to the matching TicketFilterItem, and the confirm
     * handler reads that tag.
     */
    private TextView selectedStarTv;
    private TextView selectedMoreTv;

    public interface OnFilterContentChangeListener2 {
        void onContentChange(int star, int more);
    }

    public TicketFilterMoreView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_scenic_more_filter, this, true);
        ButterKnife.bind(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks so they don't pass through this view
            }
        });

        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null selection maps to 0, the same value as the first item; for example,
                // picking 5A and the item at index 1 of the more group yields onContentChange(5,
                // 1).
                int starValue = selectedStarTv != null ? ((TicketFilterItem) selectedStarTv.getTag()).getValue() : 0;
                int moreValue = selectedMoreTv != null ? ((TicketFilterItem) selectedMoreTv.getTag()).getValue() : 0;
                if (filterListener != null) {
                    filterListener.onContentChange(starValue, moreValue);
                }
            }
        });

        // Reset only changes the highlight; the listener hears nothing until confirm is pressed.
        mResetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });
    }

    public void setOnFilterContentChangeListener(
        OnFilterContentChangeListener2 listener) {
        this.filterListener = listener;
    }

    public TicketFilterMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here; initView must run first because ButterKnife.bind fills
     * the fields that setupRecyclerViews uses.
     */
    public TicketFilterMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setupRecyclerViews();
    }

    /**
     * Star options in display order; index 0 is the entry with value 0, which resetFilter selects.
     */
    private List<TicketFilterItem> getStarLevelItems() {
        List<TicketFilterItem> list = new ArrayList<>();
        list.add(new TicketFilterItem("不限", 0));
        list.add(new TicketFilterItem("4A", 4));
        list.add(new TicketFilterItem("5A", 5));
        return list;
    }

    /**
     * Extra options with values 0 to 3; confirm reports the item's value rather than its index,
     * though here the two match.
     */
    private List<TicketFilterItem> getMoreItems() {
        List<TicketFilterItem> list = new ArrayList<>();
        list.add(new TicketFilterItem("不限", 0));
        list.add(new TicketFilterItem("今日可用", 1));
        list.add(new TicketFilterItem("明日可用", 2));
        list.add(new TicketFilterItem("随时退", 3));
        return list;
    }

    /**
     * Fills both groups through FakeRecyclerView.setData with a per-item bind callback, then calls
     * resetFilter so a default selection exists as soon as the view is built.
     */
    private void setupRecyclerViews() {

        mStarLevelRecyclerView.setData(getStarLevelItems(), 4, R.layout.layout_more_filter_tag,
            new FakeRecyclerView.OnItemBindListener<TicketFilterItem>() {
                @Override
                public void onBindItem(View view, final TicketFilterItem item, int position) {
                    final TextView nameTv = view.findViewById(R.id.layout_scenic_filter_name);
                    nameTv.setText(item.getName());
                    nameTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the already highlighted tag does not leave the group empty:
                            // selection moves back to the first item, so once items exist each
                            // group keeps one selection.
                            if (selectedStarTv == nameTv) {
                                //just allow the first item default selected
                                View firstView = ListUtils.get(mStarLevelRecyclerView.getAllItemView(), 0);
                                if (firstView != null) {
                                    selectedStarTv = firstView.findViewById(R.id.layout_scenic_filter_name);
                                }
                            } else {
                                selectedStarTv = nameTv;
                            }

                            // Recolours all tags and stores the item on the new selection so
                            // confirm can read its value.
                            refreshStarLevelTags();
                        }
                    });
                }
            });

        mMoreRecyclerView.setData(getMoreItems(), 4, R.layout.layout_more_filter_tag,
            new FakeRecyclerView.OnItemBindListener<TicketFilterItem>() {
                @Override
                public void onBindItem(View view, final TicketFilterItem item, int position) {
                    final TextView nameTv = view.findViewById(R.id.layout_scenic_filter_name);
                    nameTv.setText(item.getName());

                    nameTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as the star group: a second tap on the highlighted tag
                            // falls back to the first item.
                            if (selectedMoreTv == nameTv) {
                                //just allow the first item default selected
                                View firstView = ListUtils.get(mMoreRecyclerView.getAllItemView(), 0);
                                if (firstView != null) {
                                    selectedMoreTv = firstView.findViewById(R.id.layout_scenic_filter_name);
                                }
                            } else {
                                selectedMoreTv = nameTv;
                            }

                            refreshMoreTags();
                        }
                    });
                }
            });

        resetFilter();
    }

    /**
     * Walks every item view by index and matches the selection by its TextView. The match gets the
     * main-colour text and outline, and the item at the same index is written into its tag, which
     * keeps tag and position in step. If the selection is not among the views, nothing is
     * highlighted.
     */
    private void refreshStarLevelTags() {
        if (mStarLevelRecyclerView != null) {
            ArrayList<View> views = mStarLevelRecyclerView.getAllItemView();
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                TextView tv = view.findViewById(R.id.layout_scenic_filter_name);
                if (tv.equals(selectedStarTv)) {
                    //selected
                    selectedStarTv = tv;
                    selectedStarTv.setTag(mStarLevelRecyclerView.getItem(i));
                    tv.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                    tv.setBackgroundResource(R.drawable.bg_tarbar_stroke_main_color_normal);
                } else {
                    //normal
                    tv.setTextColor(context.getResources().getColor(R.color.common_text_color));
                    tv.setBackgroundResource(R.drawable.bg_tarbar_stroke_cccccc_normal);
                }
            }
        }
    }

    /**
     * Mirror of refreshStarLevelTags for the more group, writing the item at the matched index
     * into selectedMoreTv's tag.
     */
    private void refreshMoreTags() {
        if (mMoreRecyclerView != null) {
            ArrayList<View> views = mMoreRecyclerView.getAllItemView();
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                TextView tv = view.findViewById(R.id.layout_scenic_filter_name);
                if (tv.equals(selectedMoreTv)) {
                    //selected
                    selectedMoreTv = tv;
                    selectedMoreTv.setTag(mMoreRecyclerView.getItem(i));
                    tv.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                    tv.setBackgroundResource(R.drawable.bg_tarbar_stroke_main_color_normal);
                } else {
                    //normal
                    tv.setTextColor(context.getResources().getColor(R.color.common_text_color));
                    tv.setBackgroundResource(R.drawable.bg_tarbar_stroke_cccccc_normal);
                }
            }
        }
    }

    /**
     * Public so callers can clear the panel. If no first item view comes back for a group, that
     * group's previous selection stays, and the refresh still recolours whatever views exist.
     */
    public void resetFilter() {
        //just allow the first item default selected
        View firstStarView = ListUtils.get(mStarLevelRecyclerView.getAllItemView(), 0);
        if (firstStarView != null) {
            selectedStarTv = firstStarView.findViewById(R.id.layout_scenic_filter_name);
            selectedStarTv.setTag(mStarLevelRecyclerView.getItem(0));
        }
        refreshStarLevelTags();
        View firstMoreView = ListUtils.get(mMoreRecyclerView.getAllItemView(), 0);
        if (firstMoreView != null) {
            selectedMoreTv = firstMoreView.findViewById(R.id.layout_scenic_filter_name);
            selectedMoreTv.setTag(mMoreRecyclerView.getItem(0));
        }
        refreshMoreTags();
    }
}
