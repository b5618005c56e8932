/*
 * Shows a filter panel made of a RecyclerView plus reset and confirm buttons, inflated and bound
 * with ButterKnife as soon as the view is constructed. setData stores the filter type and picks
 * one of two adapters: a grid-backed CarListFilterAdapter for "price" and "type", or a
 * single-column CarListFilterFlexAdapter for "service". Reset clears the selection in whichever
 * adapter matches the stored type. Confirm sends that adapter's selection to the registered
 * listener, together with the type. Until setData has created an adapter, both buttons do nothing.
 */
package com.bralera.yyn.ui.carrental.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.FilterBean;
import com.bralera.yyn.model.FilterTitleBean;
import com.bralera.yyn.ui.carrental.adapter.CarListFilterAdapter;
import com.bralera.yyn.ui.carrental.adapter.CarListFilterFlexAdapter;
import com.bralera.yyn.ui.carrental.listener.OnFilterContentChangeListener;
import com.bralera.yyn.ui.view.tree.dao.TreeListDao;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CarListFilterMoreLayout extends ConstraintLayout {
    /**
     * These three views are assigned by ButterKnife.bind in init, so they stay null until the
     * layout has been inflated.
     */
    RecyclerView recyclerView;
    TextView mConfirmBtn;
    TextView mResetBtn;
    /**
     * Holds the type from the last setData call whose list was not empty, and decides which
     * adapter the buttons act on.
     */
    private String mType;
    /**
     * Created on the first "price" or "type" call and reused afterwards, so later calls only hand
     * it new data.
     */
    private CarListFilterAdapter mMenuFilterAdapter;
    /**
     * Created on the first "service" call and reused by later ones.
     */
    private CarListFilterFlexAdapter flexAdapter;
    private OnFilterContentChangeListener mOnChangeListener;

    public CarListFilterMoreLayout(Context context) {
        this(context, null);
    }

    public CarListFilterMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarListFilterMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached to this view before binding, because binding looks up the ids
        // inside it and initView then needs the bound buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_carlist_more, this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMenuAdapterType()) {
                    if (mMenuFilterAdapter != null) {
                        mMenuFilterAdapter.setResetState();
                    }
                } else {
                    if (flexAdapter != null) {
                        flexAdapter.setResetState();
                    }

                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChangeListener != null) {
                    if (isMenuAdapterType()) {
                        mOnChangeListener.onContentChange(mType, mMenuFilterAdapter.getSelectData());
                    } else if (flexAdapter != null) {
                        mOnChangeListener.onContentChange(mType, flexAdapter.getSelectData());
                    }
                }
            }
        });
    }

    private boolean isMenuAdapterType() {
        // Only "price" and "type" count as the grid adapter; any other value, including null
        // before setData, sends the buttons to the flex adapter.
        return "price".equals(mType) || "type".equals(mType);
    }

    public void setData(final String type, final int rowCount, List<TreeListDao<FilterTitleBean, FilterBean>> list) {
        // When ListUtils reports the list empty, the method returns before it touches the type,
        // the layout manager or the adapters.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        mType = type;
        if (isMenuAdapterType()) {
            // rowCount is the span count. With rowCount 3, items of view type 1 sit three to a row
            // and every other item spans all three columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), rowCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1 takes a single span, every other type fills the whole row
                    if (mMenuFilterAdapter.getItemViewType(position) != 1) {
                        return rowCount;
                    } else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            // Every type other than "price" and "type" gets a single-column list.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Removes the decoration that an earlier setData call added at index 0, so repeated calls
        // keep a single bottom-padding decoration.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last adapter item gets 24dp of bottom offset, which leaves extra space
                // where the list ends.
                if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.bottom = (int) DisplayUtil.dpToPixelsFloat(24.0f);
                }
            }
        });
        // For a type other than these three, the adapter stays as it was, even though the type and
        // layout manager above have already changed.
        switch (type) {
            case "price":
            case "type":
                if (mMenuFilterAdapter == null) {
                    // Starts empty and is attached only once; the data arrives through setData on
                    // the next line.
                    mMenuFilterAdapter = new CarListFilterAdapter(new ArrayList<TreeListDao<FilterTitleBean, FilterBean>>());
                    recyclerView.setAdapter(mMenuFilterAdapter);
                }
                mMenuFilterAdapter.setData(list);
                break;
            case "service":
                if (flexAdapter == null) {
                    // Built around the RecyclerView and attached only once; on each call the list
                    // then goes through addDataList, followed by a full redraw.
                    flexAdapter = new CarListFilterFlexAdapter(recyclerView, list);
                    recyclerView.setAdapter(flexAdapter);
                }
                flexAdapter.addDataList(list);
                flexAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void setOnFilterContentChangeListener(OnFilterContentChangeListener onFilterContentChangeListener) {
        this.mOnChangeListener = onFilterContentChangeListener;
    }
}
