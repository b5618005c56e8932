/*
 * Reads typed values from JSON objects passed from web pages, falling back to a fixed default when
 * a key is absent or its value cannot be converted. trackReadDuration uses those readers to report
 * how long a page was read. The opt readers dereference the object without a null check, so
 * callers must pass a non-null object, as trackReadDuration does.
 */
package com.bralera.yyn.ui.WebView;

import com.bralera.yyn.manager.EventTrackManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsonHelper {

    public static String optString(JSONObject object, String key) {
        String result = "";
        if (object.has(key)) {
            try {
                result = object.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int optInt(JSONObject object, String key) {
        // -1 is returned both for a missing key and for a non-numeric value, so it cannot be told
        // apart from a stored -1.
        int result = -1;
        if (object.has(key)) {
            try {
                result = object.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean optBoolean(JSONObject object, String key) {
        boolean result = false;
        if (object.has(key)) {
            try {
                result = object.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 记录阅读时长
     *
     * @param loadStartTime 开始加载的时间（毫秒）
     */
    public static void trackReadDuration(JSONObject jsonObject, long loadStartTime) {
        try {
            if (jsonObject == null)
                return;

            String itemId = WebViewJsonHelper.optString(jsonObject, "item_id");
            String itemType = WebViewJsonHelper.optString(jsonObject, "item_type");
            String action = WebViewJsonHelper.optString(jsonObject, "action");
            // Only an action of "104" reports anything; a missing action reads as the empty string
            // and is ignored.
            if (action.equals("104")) {
                EventTrackManager.ReportEvent event = new EventTrackManager.ReportEvent();
                event.setAction(EventTrackManager.ReportAction.READ.getValue());
                event.setItemId(itemId);
                event.setItemType(itemType);
                Map<String, String> map = new HashMap<>();
                // Duration is in whole seconds, rounded down, e.g. a load start 65,432 ms ago
                // gives "65".
                map.put("duration", (System.currentTimeMillis() - loadStartTime) / 1000 + "");
                event.setAttrMap(map);
                EventTrackManager.INSTANCE.trackEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
