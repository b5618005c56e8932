package com.bralera.yyn.manager;

import android.app.Activity;

/**
 * Routes a link from a screen ({@link SchemeRouter#routeUrl}); an empty link does nothing.
 */
public class RouteManager {

    public static void route(Activity activity, String url) {
        SchemeRouter.routeUrl(activity, url);
    }

    public static void routeUrl(Activity activity, String url) {
        SchemeRouter.routeUrl(activity, url);
    }
}
