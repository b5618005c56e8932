/*
 * Callbacks for a chosen MapScenicLineResp.ScenicLine, or for no line being chosen.
 */
package app.listener;

import com.bralera.yyn.network.model.MapScenicLineResp;

public interface ScenicLineListener {
    void onScenicLineSelected(MapScenicLineResp.ScenicLine line);
    void noLineSelect();
}
