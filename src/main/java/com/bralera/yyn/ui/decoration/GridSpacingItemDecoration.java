/*
 * Spaces a grid so that every cell loses the same total horizontal inset (itemSpace) and thus
 * keeps equal width. Adjacent columns end up spacing apart, outer columns sit edgeSpace from the
 * sides, and every item gets bottomSpace below. Inside a PullRefreshRecyclerView, header and
 * footer rows get no offsets. Positions are shifted past the headers, so the first data item lands
 * in column 0.
 */
package com.bralera.yyn.ui.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;//间距
    private int bottomSpace;//间距
    private int itemSpace;//间距

    private int edgeSpace = 0;//边缘间距


    public GridSpacingItemDecoration(int spanCount, int bottomSpace, int spacing, int edgeSpace) {

        // Runs the three-argument constructor first, so spanCount is already clamped before
        // itemSpace is recomputed with the edges included.
        this(spanCount,bottomSpace, spacing);
        this.edgeSpace=edgeSpace;
        // Example: 3 columns, spacing 12, edge 6 gives (12 + 24) / 3 = 12, and every column gets 6
        // left and 6 right.
        this.itemSpace = (this.edgeSpace * 2 + this.spacing * (this.spanCount - 1) )/ this.spanCount;
    }
    public GridSpacingItemDecoration(int spanCount, int bottomSpace, int spacing) {

        this.bottomSpace = bottomSpace;
        this.spacing = spacing;
        this.spanCount = spanCount;
        // Clamping keeps the division below and the column modulo from dividing by zero.
        if (this.spanCount<1){//修正为1
            this.spanCount=1;
        }
        // Example: 3 columns, spacing 12 gives itemSpace 8. Columns get 0/8, 4/4 and 8/0, so both
        // inner gaps are 12.
        this.itemSpace = (this.spacing * (this.spanCount - 1) )/ this.spanCount;
    }

    /**
     * 初始化左右与底部距离
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        //去除轮播与headView
        //这里只处理了加上头部与广告或者头部而已，底部的没做

        if (parent instanceof PullRefreshRecyclerView) {
            PullRefreshRecyclerView recyclerView = (PullRefreshRecyclerView) parent;
            if (recyclerView.getWrapperAdapter().isHeaderPosition(position)||recyclerView.getWrapperAdapter().isFooterPosition(position)){
                return;
            }
            position=position-recyclerView.getWrapperAdapter().getHeaderCount();
        }
        // Skips views with no adapter position (-1) and anything still negative after removing the
        // header count.
        if (position<0) return;

        // With spanCount 1 every item falls into the first-column branch.
        int column = position % spanCount;
        if (column == 0) {
            //第一列左边只留边缘间距
            outRect.left = edgeSpace;
            outRect.right =itemSpace-edgeSpace;
        } else if (column == spanCount - 1) {
            //最后一列右边只留边缘间距
            outRect.left = itemSpace - edgeSpace;
            outRect.right = edgeSpace;
        } else {
            // 如果不是最后一列/第一列，按列号计算左边，使各列间距都等于spacing
            outRect.left = edgeSpace + column * (spacing - itemSpace);
            outRect.right = itemSpace - outRect.left;

        }
        System.out.println("left-right:"+outRect.left+"-"+outRect.right);
        // Only bottom is set; top keeps whatever the earlier steps left.
        outRect.bottom=bottomSpace;

    }


}
