/*
 * Pager adapter that makes a fixed list of views appear to scroll endlessly. With more than one
 * view it reports Integer.MAX_VALUE pages and maps each page index back to a view by modulo. The
 * same View objects are reused and moved between parents. getStartPosition offers a start page far
 * from zero so swiping backwards also works.
 */
package com.bralera.yyn.ui.view.cycleview;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LoopPagerAdapter extends PagerAdapter {
    protected List<View> views = new ArrayList<>();


    /** 设置资源 */
    public void setData(List<View> views) {
        // Null or empty input is ignored, so the current views are kept.
        if(views != null && views.size() > 0){
            this.views.clear();
            this.views.addAll(views);
        }
    }

    public void reset(ViewPager pager) {
        views.clear();
    }

    @Override public int getCount() {
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    @Override public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // Do Nothing
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        View childView = null;
        if (views.size() > 0) {
            int childCount = views.size();
            // Example: with three views, page 3004 maps to view 3004 % 3 = 1.
            int targetPosition = position % childCount;
            if (targetPosition < 0) {
                targetPosition += views.size();
            }
            childView = views.get(targetPosition);
            // A view can have only one parent, so a reused view is detached before it is added
            // again.
            if (childView != null && childView.getParent() != null) {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            container.addView(childView);
        }
        return childView;
    }

    int getRealItem(int position) {
        if (views.size() > 0) {
            int childCount = views.size();
            return position % childCount;
        }
        return 0;
    }

    int getStartPosition() {
        if (views.size() > 1) {
            // Example: with three views the start page is 3000, which maps to view 0.
            return views.size() * 1000;
        }
        return 0;
    }
}
