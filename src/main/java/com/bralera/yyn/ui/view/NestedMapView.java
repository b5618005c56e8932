/*
 * Keeps a parent scroll container from stealing gestures on the map: a finger press tells the
 * parent not to intercept touches, a finger release lets it intercept again, and the map's own
 * interception result is kept.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.tencentmap.mapsdk.maps.MapView;

public class NestedMapView extends MapView {
    public NestedMapView(Context context, AttributeSet attrs) {
        // XML inflation path; passes 0 so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public NestedMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下的时候阻止父布局拦截TouchEvent
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                //手指松开的时候允许父布局拦截TouchEvent
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            default:
                break;
        }

        // The parent-flag changes only affect ancestors; this view's interception decision stays
        // with the map.
        return super.onInterceptTouchEvent(event);
    }
}
