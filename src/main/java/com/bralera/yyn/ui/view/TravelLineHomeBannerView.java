/*
 * Wraps a cycling image pager that fills this frame, keeping the banner list beside the image list
 * so a tapped page position maps back to its banner. setData copies the banners and extracts their
 * images in the same order. It hides the view when there are none.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.TravelLineHomeResponse;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner carousel of the travel line home. Tapping a banner opens its link.
 */
public class TravelLineHomeBannerView extends FrameLayout {

    private final CycleImageViewPager pager;
    private final List<TravelLineHomeResponse.TravelBanner> banners = new ArrayList<>();

    public TravelLineHomeBannerView(Context context) {
        this(context, null);
    }

    public TravelLineHomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new CycleImageViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setOnPageItemClickListener(new OnPageItemClickListener() {
            @Override
            public void onPageItemClicked(View pageView, int position) {
                // Positions outside the current list are ignored, e.g. a tap arriving after
                // setData emptied it.
                if (position >= 0 && position < banners.size()) {
                    SchemeRouter.openUrl(getContext(), banners.get(position).getUrl());
                }
            }
        });
    }

    /** Shows the banners' images; no banners hide the view. */
    public void setData(List<TravelLineHomeResponse.TravelBanner> data) {
        banners.clear();
        List<String> images = new ArrayList<>();
        if (data != null) {
            // Banners and images are added in the same order, so index i of one matches index i of
            // the other.
            banners.addAll(data);
            for (TravelLineHomeResponse.TravelBanner banner : data) {
                images.add(banner.getImg());
            }
        }
        // A null or empty list hides the view but still hands the empty image list to the pager.
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
        pager.setData(images);
    }
}
