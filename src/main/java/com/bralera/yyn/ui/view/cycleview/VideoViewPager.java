/*
 * Hosts a full-size ViewPager on a black background and drives it with a VideoPagerAdapter for a
 * list of articles. bindData hands the adapter the articles, a movable view and the selection
 * listener, attaches it and picks the start page. setOnPagerSelectedListener also forwards the
 * listener when the adapter already exists, and null or empty input hides the view.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.adapter.VideoPagerAdapter;
import com.bralera.yyn.model.Article;

import java.util.List;

public class VideoViewPager extends FrameLayout {

    protected OnPagerSelectedListener pagerSelectedListener;

    protected ViewPager viewPager;
    protected VideoPagerAdapter adapter;

    public VideoViewPager(Context context) {
        super(context);
        initView(context);
    }

    public VideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adapter = new VideoPagerAdapter(context, viewPager);
    }

    public void setOnPagerSelectedListener(OnPagerSelectedListener listener) {
        this.pagerSelectedListener = listener;
        if (adapter != null) {
            adapter.setPageListener(pagerSelectedListener);
        }
    }

    public void bindData(ViewGroup movableView, List<Article> datas, int itemPos) {
        if (movableView != null && datas != null && datas.size() > 0) {
            setVisibility(VISIBLE);
            adapter.setData(datas);
            adapter.setMovableView(movableView);
            adapter.setPageListener(pagerSelectedListener);
            viewPager.setAdapter(adapter);
            if (datas.size() > 2) {
                // For more than two items the start is size*1000 + itemPos, so the position modulo
                // size equals itemPos: 5 items and itemPos 2 give 5002, and 5002 % 5 = 2.
                int initialPosition = datas.size() * 1000 + itemPos;
                adapter.setInitialPosition(initialPosition);
                viewPager.setCurrentItem(initialPosition);
            } else {
                // Two or fewer items start at page 0 and ignore itemPos.
                adapter.setInitialPosition(0);
                viewPager.setCurrentItem(0);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void clear() {
        if (adapter != null) {
            // Only clears the adapter's data; the view keeps its visibility.
            adapter.clearData();
        }
    }

    public interface OnPagerSelectedListener {

        void onPagerSelected(Article article);
    }
}
