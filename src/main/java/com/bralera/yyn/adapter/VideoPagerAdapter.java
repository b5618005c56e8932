/*
 * Pages through articles in a ViewPager, each page showing a cover and a title. With more than two
 * articles the pager loops over a huge page count. A single movableView is moved into whichever
 * page is current, and pageListener is told which article it now sits on. Page views are cached by
 * pager position, so the settled page can be found again in onPageScrollStateChanged. setData,
 * setMovableView and setPageListener should come before pages are instantiated, and
 * setInitialPosition should match the pager's starting item.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.cycleview.VideoViewPager;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public static class ViewHolder {
        ViewGroup mRootView;
        AsyncImageView mDefaultBgImage;
        TextView mTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    protected ViewGroup movableView;
    /**
     * Set only when setData receives a non-empty list; clearData and an empty setData leave the
     * previous value.
     */
    protected int dataCount = 0;
    protected int initialPosition = 0;
    protected int currentPosition = 0;
    protected List<Article> articles = new ArrayList<>();
    /**
     * Keyed by pager position, not article index; filled in instantiateItem and emptied in
     * destroyItem.
     */
    protected SparseArray<ViewGroup> viewCache = new SparseArray<>();
    protected ViewPager viewPager;
    protected LayoutInflater inflater;
    protected FrameLayout.LayoutParams pageParams;

    protected VideoViewPager.OnPagerSelectedListener pageListener;

    public VideoPagerAdapter(@NonNull Context context, @NonNull ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        inflater = LayoutInflater.from(context);
        pageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Maps a pager position to an article index only when looping. For example, with 5 articles,
     * 12 maps to 2 and -3 maps to -3 + 5 = 2; with two or fewer articles the position is returned
     * unchanged.
     */
    private int getRealItem(int realItem) {
        int item = realItem;
        if (dataCount > 2) {
            if (realItem >= 0) {
                item = realItem % dataCount;
            } else {
                item = (realItem % dataCount) + dataCount;
            }
        }
        return item;
    }

    public void setPageListener(VideoViewPager.OnPagerSelectedListener listener) {
        pageListener = listener;
    }

    public void setInitialPosition(int position) {
        initialPosition = position;
        currentPosition = position;
    }

    public void clearData() {
        viewCache.clear();
        articles.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        viewCache.remove(position);
    }

    // More than two items loop through an effectively endless page count
    @Override
    public int getCount() {
        return dataCount > 2 ? Integer.MAX_VALUE : dataCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realItem = position;
        Article article = null;

        // With no articles, no page is created and null is returned.
        if (articles.size() > 0) {
            if (dataCount > 2) {
                if (position >= 0) {
                    // For example, position 7 with 3 articles picks index 1.
                    realItem = position % dataCount;
                } else {
                    realItem = articles.size() + position % dataCount;
                }
            }

            article = ListUtils.get(articles, realItem);

            ViewGroup mediaLayout = (ViewGroup) inflater.inflate(R.layout.list_live_video_pager_item, container, false);
            // Cached before the movable view is attached, so a later scroll-settle lookup by
            // position finds this page.
            viewCache.put(position, mediaLayout);

            bindPage(new ViewHolder(mediaLayout), article);

            // The movable view joins only the page at currentPosition. The listener fires only
            // when that page is not the initial position, so creating the first page does not
            // report a selection.
            attachMovableView(mediaLayout, position == currentPosition, position != initialPosition, article);

            container.addView(mediaLayout);
            return mediaLayout;
        }

        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only when a scroll settles on a new item. It updates currentPosition, maps it to an
        // article and moves the shared view there; if that page is not cached, attachMovableView
        // receives null and does nothing.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPager != null && viewPager.getCurrentItem() != currentPosition) {
                currentPosition = viewPager.getCurrentItem();
                int realItem = getRealItem(currentPosition);
                Article article = ListUtils.get(articles, realItem);
                attachMovableView(viewCache.get(currentPosition), true, true, article);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Clears cached pages and articles without notifying the pager; dataCount changes only for a
     * non-empty list.
     */
    public void setData(List<Article> dataList) {
        viewCache.clear();
        articles.clear();
        if (dataList != null && dataList.size() > 0) {
            dataCount = dataList.size();
            articles.addAll(dataList);
        }
    }

    public void setMovableView(ViewGroup view) {
        movableView = view;
    }

    public void bindPage(ViewHolder viewHolder, Article article) {
        if (viewHolder == null || article == null) {
            return;
        }

        viewHolder.mTitle.setText(article.getTitle());

        viewHolder.mDefaultBgImage.loadImageResource(article.getPic(), R.color.transparent);
        // The loaded cover is cropped to fill the page.
        viewHolder.mDefaultBgImage.setDefaultImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * Nothing happens unless isAttach holds and root, movableView, article and pageListener are
     * all non-null. The view is removed from its old parent first because a View can have only one
     * parent, and then added with full-size params.
     */
    protected void attachMovableView(ViewGroup root, boolean isAttach, boolean isCurrent, Article article) {
        if (isAttach && root != null) {
            if (movableView != null && article != null && pageListener != null) {
                if (movableView.getParent() != null) {
                    ((ViewGroup)movableView.getParent()).removeView(movableView);
                }
                root.addView(movableView, pageParams);

                if (isCurrent) {
                    pageListener.onPagerSelected(article);
                }
            }
        }
    }
}
