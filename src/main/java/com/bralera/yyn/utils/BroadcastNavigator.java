/*
 * Opens a detail screen for a broadcast item, choosing the activity from a type string: "live"
 * goes to LiveDetailActivity, "video" goes to SmallVideoDetailActivity, and any other type only
 * logs a warning. The two methods differ only in whether a caller-supplied extra target string is
 * passed on. The plain variant passes an empty string to the live screen and uses the video
 * screen's overload that takes no such string.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.text.TextUtils;

import debug.log.ErrorLogger;

import com.bralera.yyn.ui.live.LiveDetailActivity;
import com.bralera.yyn.ui.live.SmallVideoDetailActivity;

public class BroadcastNavigator {
    public static void startBroadcastDetail(Context context, String id, String type) {
        // A null context or an empty id or type returns silently, without the warning an unknown
        // type gets. Matching is case-sensitive, so "Live" falls to the default branch.
        if (context != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "live":
                    LiveDetailActivity.startIntent(context, id, "live", "");
                    break;
                case "video":
                    SmallVideoDetailActivity.startIntent(context, id, false);
                    break;
                default:
                    ErrorLogger.logWarning("video type:" + type + " is not a type for broadcast!");
                    break;
            }
        }
    }

    public static void startBroadcastDetailWithExtra(Context context, String id, String type, String extraDqsTarget) {
        if (context != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "live":
                    LiveDetailActivity.startIntent(context, id, "live", extraDqsTarget);
                    break;
                case "video":
                    SmallVideoDetailActivity.startIntent(context, id, extraDqsTarget, false);
                    break;
                default:
                    ErrorLogger.logWarning("video type:" + type + " is not a type for broadcast!");
                    break;
            }
        }
    }
}
