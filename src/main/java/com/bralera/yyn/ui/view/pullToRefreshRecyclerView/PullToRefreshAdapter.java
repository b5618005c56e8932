package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持头尾扩展的 Adapter 基类
 */
public abstract class PullToRefreshAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /*** 得到原始得 Adapter */
    protected abstract PullToRefreshAdapter getBaseAdapter();

    /*** 添加头部几个数量 */
    protected abstract void addHeadCount();

    /*** 添加底部几个数量 */
    protected abstract void addFootCount();

    /*** 去除头部几个数量 */
    protected abstract void subHeadCount();

    /*** 去除底部几个数量 */
    protected abstract void subFootCount();

    /*** 获得对应的 RecyclerView */
    protected abstract RecyclerView getRecyclerView();

}
