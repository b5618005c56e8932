/*
 * Callback for a click on a LiveTag, receiving the tag that was clicked.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.LiveTag;

public interface LiveTagListener {
    void onLiveTagClick(LiveTag liveTag);
}
