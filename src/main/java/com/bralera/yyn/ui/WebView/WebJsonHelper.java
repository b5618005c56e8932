/*
 * Reads fields from a JSONObject with fallback defaults and reports a read-duration tracking event
 * built from such fields. The three getters print any JSONException rather than throw it. On a
 * missing key or a failed conversion they return "", -1 or false. reportReadDuration pulls
 * item_id, item_type and action through getString. Only when action equals "104" does it send a
 * READ event whose duration is the seconds elapsed since browserTimes.
 */
package com.bralera.yyn.ui.WebView;

import com.bralera.yyn.manager.EventTrackManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsonHelper {
    //get simple string
    public static String getString(JSONObject json, String name) {
        String value = "";
        if (json.has(name)) {
            try {
                value = json.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    //get simple int
    public static int getInt(JSONObject json, String name) {
        // A stored value of -1 and a missing or unconvertible key come back the same, so callers
        // cannot tell them apart.
        int value = -1;
        if (json.has(name)) {
            try {
                value = json.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    //get simple boolean
    public static boolean getBoolean(JSONObject json, String name) {
        boolean value = false;
        if (json.has(name)) {
            try {
                value = json.getBoolean(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static void reportReadDuration(JSONObject info, long browserTimes) {
        // Everything is caught here, including failures inside trackEvent, so reporting never
        // throws back into the caller.
        try {
            if (null != info) {
                String itemId = getString(info, "item_id");
                String itemType = getString(info, "item_type");
                String action = getString(info, "action");
                // A missing action comes back as "" from getString, so nothing is sent.
                if (action.equals("104")) {
                    EventTrackManager.TrackEventParams trackEventParams = new EventTrackManager.TrackEventParams();
                    trackEventParams.setAction(EventTrackManager.ReportAction.READ.getValue());
                    trackEventParams.setItemId(itemId);
                    trackEventParams.setItemType(itemType);
                    Map<String, String> attrMap = new HashMap<>();
                    // browserTimes must be a currentTimeMillis start stamp; the long division
                    // truncates, so 2999 ms reports "2".
                    attrMap.put("duration", (System.currentTimeMillis() - browserTimes) / 1000 + "");
                    trackEventParams.setAttrMap(attrMap);
                    EventTrackManager.INSTANCE.trackEvent(trackEventParams);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
