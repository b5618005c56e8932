/*
 * Panel of grouped filter conditions laid out in a 12-span grid, with a reset and a confirm
 * button. setData sets up the grid, replaces its bottom-spacing decoration and hands the groups to
 * a single TravelLineFilterAdapter created on first use. Reset calls adapter.setResetState(), and
 * confirm sends adapter.getSelectData() to the FilterContentChangeListener. Both buttons do
 * nothing until setData has created the adapter.
 */
package com.bralera.yyn.ui.travelline.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelLineFilterAdapter;
import com.bralera.yyn.model.TravelLineFilterBean;
import com.bralera.yyn.model.TravelLineFilterTitleBean;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelLinePopupFilterMoreLayout extends ConstraintLayout {

    private FilterContentChangeListener contentChangeListener;

    public TravelLinePopupFilterMoreLayout(Context context) {
        this(context, null);
    }

    RecyclerView recyclerView;
    TextView mConfirmBtn;
    TextView mResetBtn;

    private TravelLineFilterAdapter adapter;

    public TravelLinePopupFilterMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance is inflated and bound exactly once.
     */
    public TravelLinePopupFilterMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating and binding must precede initView, which sets listeners on the bound buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_travelline_more, this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mResetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.setResetState();
                }
            }
        });
        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a listener is set and setData has created the adapter.
                if (contentChangeListener != null && adapter != null) {
                    contentChangeListener.onFilterChanged(adapter.getSelectData());
                }
            }
        });
    }

    //para1是筛选器名字，para2是筛选器所包含的条件列表
    public void setData(List<com.bralera.yyn.ui.view.tree.dao.TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>> travelLinePriceBeanFilterGroup) {
        // A null or empty list returns early and leaves the grid showing its previous data.
        if (ListUtils.isEmpty(travelLinePriceBeanFilterGroup)) {
            return;
        }
        // Example: type 100 takes 3 of 12 spans, so four fit in a row; type 102 takes 4, so three
        // fit; any other type fills a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 12);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field at layout time, by which point this call has assigned
                // it.
                if (adapter.getItemViewType(position) == 100) {
                    return 3;
                } else if (adapter.getItemViewType(position) == 102) {
                    return 4;
                } else {
                    return 12;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Only this method adds decorations here, so index 0 is the one from the previous setData;
        // removing it keeps repeated calls from stacking extra bottom space.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        //为最后一项设置底部间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // state.getItemCount() - 1 is the last adapter position, which gets 24 dp of space
                // below it.
                if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.bottom = (int) DisplayUtil.dpToPixelsFloat(24);
                }
            }
        });
        // Created once and kept; later calls reuse it and only replace its data.
        if (adapter == null) {
            adapter = new TravelLineFilterAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);
        }
        adapter.setData(travelLinePriceBeanFilterGroup);
    }

    public void setOnFilterContentChangeListener(FilterContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }
}
