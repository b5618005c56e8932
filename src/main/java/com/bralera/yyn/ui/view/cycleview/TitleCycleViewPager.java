/*
 * Keeps its own copy of the banners passed to setDatas and feeds them to the parent pager through
 * titleProvider. The provider builds one page per banner on request: a full-size image loaded from
 * the banner's image url, with a single-line white title across the bottom when the banner has
 * one. Each call to setDatas with a non-empty list sets the indicator drawable and installs the
 * provider again. An empty or null list only hides the view.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A cycling banner whose pages show an image with its title along the bottom edge.
 */
public class TitleCycleViewPager extends CycleImageViewPager {

    /** One page: the image, the link it opens and the title shown on it. */
    public static class TitleBanner {
        private final String image;
        private final String url;
        private final String title;

        public TitleBanner(String image, String url, String title) {
            this.image = image;
            this.url = url;
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * titleProvider reads its size and entries, so this list must be refilled before
     * setPagerAdapter is called.
     */
    private final List<TitleBanner> banners = new ArrayList<>();

    private final PagerItemProvider titleProvider = new PagerItemProvider() {
        @Override
        public int getItemCount() {
            return banners.size();
        }

        @NonNull
        @Override
        public View createItemView(int position) {
            // The null checks below let a position with no banner still produce a page, with a
            // null image url and no title.
            TitleBanner banner = ListUtils.get(banners, position);
            FrameLayout page = new FrameLayout(context);
            page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            AsyncImageView imageView = new AsyncImageView(context);
            imageView.setDefaultImageScaleType(scaleType);
            imageView.setUrl(banner == null ? null : banner.getImage());
            page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (banner != null && !TextUtils.isEmpty(banner.getTitle())) {
                TextView titleView = new TextView(context);
                // The 12 dp padding is converted to pixels once and used on all four sides, so the
                // text sits 12 dp above the page's bottom edge.
                int padding = DisplayUtil.dpToPixels(context, 12.0F);
                titleView.setPadding(padding, padding, padding, padding);
                titleView.setTextColor(Color.WHITE);
                titleView.setTextSize(16);
                // A single line with an end ellipsis keeps a long title from making the bottom
                // strip taller.
                titleView.setSingleLine(true);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setText(banner.getTitle());
                page.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            return page;
        }
    };

    public TitleCycleViewPager(Context context) {
        super(context);
    }

    public TitleCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An empty or null list hides the banner and keeps the pages it had. */
    public void setDatas(List<TitleBanner> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing before adding replaces the pages rather than appending: calling with 3 banners
        // and then with 2 leaves 2 pages.
        banners.clear();
        banners.addAll(list);
        setIndicatorResId(R.drawable.live_theme_indicator_selector);
        setPagerAdapter(titleProvider);
    }
}
