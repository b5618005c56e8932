package com.bralera.yyn.manager;

import android.content.Context;

/**
 * Opens a link the way {@link SchemeRouter#openUrl} routes it: yyn:// routes to their screens,
 * web links in the web view. An empty link or a context that is not an activity does nothing.
 */
public class LinkOpener {

    public static void open(Context context, String url) {
        SchemeRouter.openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        SchemeRouter.openUrl(context, url);
    }
}
