/*
 * Callback that hands a chosen LiveTag to the implementing listener.
 */
package app.listener;

import com.bralera.yyn.network.model.LiveTag;

public interface LiveTagListener {
    void onLiveTagSelected(LiveTag tag);
}
