package com.bralera.yyn.video.listener;

/**
 * Clicks on the like button of a Daily Yunnan player.
 */
public interface DailyYunnanClickListener {

    void onLikeClick(boolean liked);
}
