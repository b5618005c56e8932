/*
 * Shows SecretaryScenicModel items, each bound into a GuideModuleItemView of one fixed width. The
 * width and margins are computed once from the PhoneInfoManager density and screen width. convert
 * then picks each item's margins by whether its position is even or odd.
 */
package com.bralera.yyn.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel;
import com.bralera.yyn.ui.view.GuideModuleItemView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;

public class ScenicAdapter extends BaseRecyclerAdapter<SecretaryScenicModel> {

    /**
     * The outer margin is 20 and the inner margin 7.5 density-scaled pixels, truncated to int; at
     * density 2 these are 40 and 15.
     */
    private int largeMargin = (int) (PhoneInfoManager.INSTANCE.getDensity() * 20);
    private int smallMargin = (int) (PhoneInfoManager.INSTANCE.getDensity() * 7.5);

    /**
     * Two items share the screen width left after two outer and two inner margins: at width 1080
     * and density 2, (1080 - 55 * 2) / 2 = 485.
     */
    private int itemWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (largeMargin + smallMargin) * 2) / 2;

    public ScenicAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_secretary_scenic;
    }


    @Override
    protected void convert(BaseViewHolder holder, SecretaryScenicModel item, int position, int viewType) {

        GuideModuleItemView guideModuleItemView = holder.findView(R.id.item_guide_view, GuideModuleItemView.class);
        guideModuleItemView.bindScenic(item);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions take the wide margin on the left and odd positions on the right, so
        // positions 0 and 1 mirror each other, with their narrow margins on the sides that face
        // each other.
        if (position % 2 == 0) {
            layoutParams.leftMargin = largeMargin;
            layoutParams.rightMargin = smallMargin;
        } else {
            layoutParams.rightMargin = largeMargin;
            layoutParams.leftMargin = smallMargin;
        }

        guideModuleItemView.setLayoutParams(layoutParams);

    }
}
