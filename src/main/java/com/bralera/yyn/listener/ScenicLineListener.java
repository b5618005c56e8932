/*
 * Callbacks for selecting a scenic line on a map or resetting the selection.
 */
package com.bralera.yyn.listener;

import com.bralera.yyn.network.model.MapScenicLineResp;

public interface ScenicLineListener {
    void onScenicLineSelected(MapScenicLineResp.ScenicLine scenicLine);

    void onReset();
}
