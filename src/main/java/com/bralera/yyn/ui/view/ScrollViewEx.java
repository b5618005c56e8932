/*
 * A ScrollView that passes each scroll position change on to one optional listener after the base
 * class has handled it. l and t are the new horizontal and vertical offsets, and oldl and oldt are
 * the previous ones.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView{

    private OnScrollListener scrollListener;

    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null){
            scrollListener.onScrolled(l,t,oldl,oldt);
        }
    }

    public interface OnScrollListener{
        void onScrolled(int l,int t,int oldl,int oldt);
    }

    /**
     * Replaces any earlier listener, and null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener listener){
        scrollListener = listener;
    }
}
