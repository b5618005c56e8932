/*
 * Image carousel on top of CycleViewPager. It keeps its own copy of the image URLs and supplies a
 * PagerItemProvider whose createItemView builds an AsyncImageView for a position, loading the URL
 * at that index. The corner radius and scale type fields are read when createItemView runs, not
 * when they are set. So views created earlier keep the values they were built with.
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

public class CycleImageViewPager extends CycleViewPager {

    protected List<String> imageUrls = new ArrayList<String>();
    protected ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;
    protected int cornersRadius = 0;

    private PagerItemProvider pagerAdapter = new PagerItemProvider() {

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @NonNull
        @Override
        public View createItemView(int position) {
            AsyncImageView imageView = new AsyncImageView(context);
            // Zero keeps square corners by not attaching rounding params.
            if (cornersRadius != 0) {
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                RoundingParams params = new RoundingParams();
                params.setCornersRadius((float) cornersRadius);
                hierarchy.setRoundingParams(params);
            }
            imageView.setUrl(ListUtils.get(imageUrls, position));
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
        // Null or empty lists hide the view and return before the stored URLs change.
        if (urls == null || urls.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing before addAll stops URLs from piling up across calls. Later changes to the
        // caller's list do not reach imageUrls.
        imageUrls.clear();
        imageUrls.addAll(urls);
        // Overwrites any indicator drawable chosen earlier, on every call.
        setIndicatorResId(R.drawable.live_theme_indicator_selector);
        setPagerAdapter(pagerAdapter);
    }

    public void setDefaultImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public CycleImageViewPager(Context context) {
        super(context);
    }

    public CycleImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
