/*
 * Shows a horizontal list of dishes through RecommendDishAdapter, with a count label and a title
 * above it. The view registers itself as the adapter's item-click listener. It relays dish taps,
 * and title taps delivered to onClick by its binding, to a single OnRecommendDishClickListener.
 * With no listener set, both kinds of tap are ignored.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.listener.ItemClickListener;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.RecommendDishAdapter;
import com.bralera.yyn.network.model.Dishes;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodRecommendDishView extends ConstraintLayout implements ItemClickListener<Dishes> {

    protected TextView mRecommendNumberTv;

    protected RecyclerView mRecyclerView;

    private RecommendDishAdapter adapter;

    protected List<Dishes> mData = new ArrayList<>();

    private OnRecommendDishClickListener clickListener;

    /**
     * Called by the binding when the title view is tapped.
     */
    public void onClick() {
        if (clickListener != null) {
            clickListener.onTitleClick();
        }
    }

    public interface OnRecommendDishClickListener {
        void onTitleClick();

        void onDishClick(View item, Dishes bean, int position);
    }

    public void setOnRecommendDishClickListener(OnRecommendDishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only constructors taking an AttributeSet exist, so code that creates this view must pass
     * one, which may be null.
     */
    public FoodRecommendDishView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FoodRecommendDishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_dish, this, true);
        // bind must come after the inflate, since mRecyclerView is used right below.
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(false);

        // 5 dp between items and 20 dp at the list ends, converted to pixels and truncated to int.
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) DisplayUtil.dpToPixelsFloat(5), (int) DisplayUtil.dpToPixelsFloat(20));
        mRecyclerView.addItemDecoration(decoration);

        adapter = new RecommendDishAdapter(context);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View item, Dishes bean, int position) {
        if (clickListener != null) {
            clickListener.onDishClick(item, bean, position);
        }
    }

    /**
     * Gives each item itemSpacing on both sides, except the outer sides of the first and last
     * items, which get edgeSpacing. With 5 dp and 20 dp and three items, item 0 gets 20 left and 5
     * right, item 1 gets 5 and 5, and item 2 gets 5 and 20. Neighbours therefore sit 10 dp apart.
     * A single item gets 20 on both sides.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpacing = 0;

        private int edgeSpacing = 0;

        private int itemCount;

        SpaceItemDecoration(int itemSpacing, int edgeSpacing) {
            this.itemSpacing = itemSpacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int pos = parent.getChildAdapterPosition(view);
            itemCount = state.getItemCount();

            outRect.top = 0;
            outRect.bottom = 0;

            outRect.left = pos == 0 ? edgeSpacing : itemSpacing;

            outRect.right = pos == itemCount - 1 ? edgeSpacing : itemSpacing;
        }
    }

}
