/*
 * The top section of the travel line home screen: a search box, a banner, a category navigation
 * view and an empty-state text. setData() fills the search hint, banner and navigation from one
 * response object and keeps that object for the search click. The click opens TravelSearchActivity
 * with the first hot search term, or with an empty string when no term is available.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelLineHomeResponse;
import com.bralera.yyn.ui.travelline.TravelSearchActivity;

/**
 * 旅游路线头部 —— banner + 轮播 + 分类
 */
public class TravelLineHeaderView extends LinearLayout {
    protected TextView mSearch;

    protected TravelNavigationView mNavigationView;

    protected TextView mEmptyTv;

    protected TravelLineHomeBannerView mTravelLineHomeBannerView;

    /**
     * Null until setData receives a non-null value. The search click reads the first hot search
     * term from it.
     */
    private TravelLineHomeResponse.Data homeData = null;

    public TravelLineHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public TravelLineHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TravelLineHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * A null argument is ignored and the previous data and views stay as they are. getHot_search()
     * must not return null, because size() is called on it directly.
     */
    public void setData(TravelLineHomeResponse.Data data) {
        if (data != null) {
            homeData = data;
            // The first hot search term becomes the search box text; an empty list falls back to
            // the default hint string.
            if (data.getHot_search().size() > 0) {
                mSearch.setText(data.getHot_search().get(0));
            } else {
                mSearch.setText(R.string.travel_line_search_hint);
            }

            mTravelLineHomeBannerView.setData(data.getBanner());
            mNavigationView.setData(data.getLine_types());
        }
    }

    public void setEmptyVisible(boolean value) {
        mEmptyTv.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * A null text leaves the current empty-state text unchanged.
     */
    public void setmEmptyText(String text) {
        if (text != null) {
            mEmptyTv.setText(text);
        }
    }

    /**
     * Inflation attaches the layout before binding so that the bound ids exist. The click listener
     * captures this constructor's context to start the search screen.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_header, this, true);

        setOrientation(VERTICAL);
        ButterKnife.bind(this);

        mSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query sent to the search screen matches the text setData put in the box, or
                // is "" when there is no data or no hot search term.
                if (homeData != null && homeData.getHot_search().size() > 0) {
                    TravelSearchActivity.startIntent(context, homeData.getHot_search().get(0));
                } else {
                    TravelSearchActivity.startIntent(context, "");
                }
            }
        });
    }
}
