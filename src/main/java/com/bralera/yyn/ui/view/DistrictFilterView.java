/*
 * A white filter panel with a radio group that picks one of two lists of filter items, a title
 * list, and a content list showing the children of the chosen title. Changing the radio button
 * runs switchList, which picks the list for that mode, restores the saved title when the saved
 * mode matches, and fills both adapters. A title click loads that title's children into the
 * content list. A content click saves content position, title position and mode as the selection
 * and reports the item to the listener.
 */
package com.bralera.yyn.ui.view;

import app.listener.FilterViewListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.DistrictAdapter;
import com.bralera.yyn.adapter.FilterAdapter;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县筛选view.
 */
public class DistrictFilterView extends ConstraintLayout implements RadioGroup.OnCheckedChangeListener {

    protected RadioGroup mRadioGroup;
    protected ListView mTitleListView;
    protected ListView mContentListView;
    private int filterType;
    private DistrictAdapter titleAdapter;
    private FilterAdapter contentAdapter;
    private FilterViewListener filterClickListener;
    /**
     * titlePosition is the title row whose children the content list shows. contentPosition is the
     * last clicked content row, and it is reapplied as the selection whenever the content list is
     * refilled.
     */
    private int titlePosition;
    private int contentPosition;
    private List<FilterItem> cityItems = new ArrayList<>();
    private List<FilterItem> subwayItems = new ArrayList<>();
    /**
     * Mode and title position of the last content click; switchList restores savedTitlePosition
     * only when the requested mode equals cityMode.
     */
    private boolean cityMode = true;
    private int savedTitlePosition = 0;

    public DistrictFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DistrictFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two radio buttons are ignored.
        if (checkedId == R.id.district_city_rb) {
            switchList(true);
        } else if (checkedId == R.id.district_subway_rb) {
            switchList(false);
        }
    }

    public void setOnFilterViewClickListener(FilterViewListener listener) {
        this.filterClickListener = listener;
    }

    private void initView(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.view_district, this, true);
        // Binds views found under this view, since the layout was attached to it. This must come
        // before setOnCheckedChangeListener, which needs mRadioGroup.
        ButterKnife.bind(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        titleAdapter = new DistrictAdapter(context);
        contentAdapter = new FilterAdapter(context);
        mTitleListView.setAdapter(titleAdapter);
        mContentListView.setAdapter(contentAdapter);

        mTitleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row indexes into the list chosen from the current radio state. A null item
                // leaves titlePosition and the content list unchanged.
                List<FilterItem> items = isCityMode() ? subwayItems : cityItems;
                FilterItem item = ListUtils.get(items, position);
                if (item != null) {
                    titlePosition = position;
                    contentAdapter.setItems(item.getList());
                    // contentPosition is not reset here, so the same row index stays selected
                    // among the new children.
                    contentAdapter.setSelectedPosition(contentPosition);
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<FilterItem> items = isCityMode() ? subwayItems : cityItems;
                // Looks up the shown title through titlePosition and then the clicked child. An
                // empty child list or a missing child ignores the click.
                FilterItem item = ListUtils.get(items, titlePosition);
                if (item != null && item.getList().size() > 0) {
                    FilterItem itemContent = ListUtils.get(item.getList(), position);
                    if (itemContent != null) {
                        // The selection is saved here rather than on title clicks, so switchList
                        // restores only selections that ended with a content click.
                        contentPosition = position;
                        savedTitlePosition = titlePosition;
                        cityMode = isCityMode();
                        contentAdapter.setSelectedPosition(contentPosition);
                        contentAdapter.notifyDataSetChanged();
                        // The listener is optional. Without one the selection is still saved and
                        // highlighted.
                        if (filterClickListener != null) {
                            filterClickListener.onFilterViewClicked(filterType, position, itemContent);
                        }
                    }
                }
            }
        });
    }

    private void switchList(boolean cityMode) {
        // Restore the saved title position only when it belongs to the list being shown
        boolean cityTypeNormal;
        // The saved position is checked against the size of the same list that is then shown.
        // Example: after a content click under title 2 with cityMode true, switching to city mode
        // with five titles restores row 2. Switching to the other mode, or to a list of two
        // titles, falls back to 0.
        if (cityMode) {
            cityTypeNormal = this.cityMode && savedTitlePosition >= 0
                    && savedTitlePosition < subwayItems.size();
        } else {
            cityTypeNormal = !this.cityMode && savedTitlePosition >= 0
                    && savedTitlePosition < cityItems.size();
        }
        int lastPosition = cityTypeNormal ? savedTitlePosition : 0;
        FilterItem item = ListUtils.get(cityMode ? subwayItems : cityItems, lastPosition);
        // When the target list has no item at that position, nothing is refreshed and the adapters
        // keep their previous rows.
        if (item != null) {
            titleAdapter.setItems(cityMode ? subwayItems : cityItems);
            titleAdapter.notifyDataSetChanged();
            // Marks the restored title row, then shows its children with contentPosition
            // reapplied.
            mTitleListView.setItemChecked(lastPosition, true);

            contentAdapter.setItems(item.getList());
            contentAdapter.setSelectedPosition(contentPosition);
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the radio group on each call instead of the cityMode field, which holds the mode of
     * the last content click.
     */
    private boolean isCityMode() {
        return mRadioGroup.getCheckedRadioButtonId() == R.id.district_city_rb;
    }

}
