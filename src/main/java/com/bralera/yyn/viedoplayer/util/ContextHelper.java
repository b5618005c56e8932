/*
 * Resolves any context to its Activity and changes that Activity's window for playback. Each
 * public window method does nothing when the context leads to no Activity. releaseScreenOn clears
 * the flag that keepScreenOn adds. showSystemUI clears the window flag that hideSystemUI adds and
 * resets the decor visibility it set.
 */
package com.bralera.yyn.viedoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers for the player: finds the host activity of a context, keeps the screen on during
 * playback and hides or shows the system bars for full screen.
 */
public enum ContextHelper {

    /**
     * Holds no state, so callers share INSTANCE.
     */
    INSTANCE;

    /**
     * Walks the ContextWrapper chain; null when no activity is found.
     */
    public Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an Activity nor a wrapper, such as an application context,
            // ends the search.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            // Wrappers such as themed contexts hold the Activity as a base context, so unwrapping
            // reaches it.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void keepScreenOn(Context context) {
        Window window = window(context);
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void releaseScreenOn(Context context) {
        Window window = window(context);
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void hideSystemUI(Context context) {
        Window window = window(context);
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // With IMMERSIVE_STICKY, a swipe shows the bars for a while without leaving full
            // screen.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void showSystemUI(Context context) {
        Window window = window(context);
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // SYSTEM_UI_FLAG_VISIBLE is zero, so it clears every decor visibility flag, not only
            // the ones hideSystemUI set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private Window window(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.getWindow();
    }
}
