/*
 * Lays out scenic spots as fixed-width cards, each placed on the left or the right by position.
 * The constructor works out a card width and two margins from the screen density and width, and
 * every bind gives its item view fresh LinearLayout params with those sizes.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.view.GuideModuleItemView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

public class SecretaryScenicAdapter extends BaseListAdapter<SecretaryScenicModel> {
    private int mSmallMargin;
    /**
     * The outer margin is 20dp, found by multiplying by the density rather than by calling a dp
     * helper.
     */
    private int mBigMargin = (int) (PhoneInfoManager.INSTANCE.getDensity() * (float) 20);
    private int mWidth;

    public SecretaryScenicAdapter(RecyclerView context) {
        super(context);
        // The 7.5dp inner margin is cast to int, which truncates it; at density 3 that gives 22
        // pixels.
        mSmallMargin = (int) (PhoneInfoManager.INSTANCE.getDensity() * 7.5);
        // Two cards and their four margins fill the screen width: with a 1080px screen at density
        // 3, (1080 - (60 + 22) * 2) / 2 = 458px per card.
        mWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (mBigMargin + mSmallMargin) * 2) / 2;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder h, SecretaryScenicModel secretaryScenicModel, int position, int viewType) {
        GuideModuleItemView view = h.getView(R.id.item_guide_view, GuideModuleItemView.class);
        view.bindScenic(secretaryScenicModel);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get the big margin on their left edge, odd positions on their right, so
        // the small margins meet in the middle.
        boolean isLeft = position % 2 == 0;
        if (isLeft) {
            lp.leftMargin = mBigMargin;
            lp.rightMargin = mSmallMargin;
        } else {
            lp.rightMargin = mBigMargin;
            lp.leftMargin = mSmallMargin;
        }
        view.setLayoutParams(lp);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_secretary_scenic;
    }
}
