package com.bralera.yyn.ui.audioguide.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lays a view over the bottom of an activity's content, above whatever its layout holds.
 */
public final class ViewAttacher {

    private ViewAttacher() {
    }

    /**
     * @param bottomMargin room left below the view, in pixels
     */
    public static void attach(Activity activity, View view, int bottomMargin) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = bottomMargin;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view, params);
    }
}
