package com.bralera.yyn.ui.view.cycleview;

import android.view.View;

/**
 * 点击轮播图的回调接口
 */
public interface OnPageItemClickListener {
    /**
     * 轮播点击事件，position从0开始 0,1,2......，调用此方法
     */
    void onPageItemClicked(View pageView, int position);
}
