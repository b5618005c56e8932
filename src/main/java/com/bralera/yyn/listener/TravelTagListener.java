package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.TravelTag;

public interface TravelTagListener {
    /**
     * 标签的触发事件点击事件
     */
    void onTypeClick(int groupIndex, TravelTag tag);

    /**
     * @param log      点击后的标签
     * @param selected log 是不是需要选中
     */
    void onTypeTagSelect(TravelTag log, boolean selected);

}
