/*
 * Image carousel on top of CycleViewFixedWidthHeightPager. setData copies a list of image URLs
 * into imageUrls and hands the parent a PagerItemProvider that builds one AsyncImageView per
 * position. Corner radius and scale type are read only inside createItemView, which the parent
 * calls from setPagerAdapter. So setCornersRadius and setDefaultImageScaleType must be called
 * before setData to affect the pages.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CycleImageFixedWidthHeightViewPager extends CycleViewFixedWidthHeightPager {

    protected List<String> imageUrls = new ArrayList<String>();
    protected ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;
    protected int cornersRadius = 0;

    /**
     * With two URLs the parent asks for each position twice, producing four image views.
     */
    private PagerItemProvider pagerAdapter = new PagerItemProvider() {

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @NonNull
        @Override
        public View createItemView(int position) {
            AsyncImageView imageView = new AsyncImageView(context);
            // A radius of 0 skips rounding params entirely, keeping square corners.
            if (cornersRadius != 0) {
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                RoundingParams params = new RoundingParams();
                params.setCornersRadius((float) cornersRadius);
                hierarchy.setRoundingParams(params);
            }
            imageView.setUrl(ListUtils.get(imageUrls, position));
            // The parent's addPageView sets the same index tag again and reports it on clicks.
            imageView.setTag(position);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            imageView.setDefaultImageScaleType(scaleType);
            return imageView;
        }

    };

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    public void setData(List<String> urls) {
        // Null or empty input hides the carousel and keeps the previous URLs and pages.
        if (urls == null || urls.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageUrls.clear();
        imageUrls.addAll(urls);
        // Each call replaces any indicator drawable set earlier with this one, before the parent
        // builds its dots.
        setIndicatorResId(R.drawable.live_theme_indicator_selector);
        setPagerAdapter(pagerAdapter);
    }

    public void setDefaultImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public CycleImageFixedWidthHeightViewPager(Context context) {
        super(context);
    }

    public CycleImageFixedWidthHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
