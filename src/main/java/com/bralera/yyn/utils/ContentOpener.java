package com.bralera.yyn.utils;

import android.content.Context;

/**
 * Opens a home feed item of type "live" or "video" on its detail screen, passing the item's
 * report reference along ({@link BroadcastNavigator#startBroadcastDetailWithExtra}).
 */
public class ContentOpener {

    public static void open(Context context, String id, String type, String ref) {
        BroadcastNavigator.startBroadcastDetailWithExtra(context, id, type, ref == null ? "" : ref);
    }
}
