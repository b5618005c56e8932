/*
 * Builds the travel guide block of a city card: a title bar, a cover image, a location line and a
 * content text, all taken from the first article of an ArticleItem. Both setters point the title
 * bar, cover, location and content at one listener that records analytics and, if the article has
 * a web URL, opens it in BaseWebViewActivity. onMeasure moves the cover container left by half the
 * width it exceeds the cover by, measured from the left margin saved when the view was inflated.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;

import java.util.List;
import java.util.Properties;

/**首页城市卡片详情：旅游攻略
 */

public class CityCardDetailTravelStrategyView extends RelativeLayout {
    /**
     * This field and the view fields below it are set by ButterKnife.bind in initView and are null
     * before that.
     */
    FunctionModuleTitleBar mFunctionModuleTitleBar;

    AsyncImageView mCoverIv;

    TextView mTravelStrategyContentTxt;

    TextView mLocationTxt;

    TextView mCityNameTxt;

    RelativeLayout mRelativeLayout;

    /**
     * The left margin from the inflated layout, captured once so each measure pass starts from it
     * and not from the changed value.
     */
    private int originalLeftMargin;

    private Context hostContext;

    public CityCardDetailTravelStrategyView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: originalLeftMargin 20, container 300 wide and cover 200 wide give dist 50, so
        // the left margin becomes -30.
        int dist = (mRelativeLayout.getMeasuredWidth() - mCoverIv.getMeasuredWidth()) / 2;
        MarginLayoutParams layoutParams = (MarginLayoutParams) mRelativeLayout.getLayoutParams();
        // Starting from the saved margin, not the current one, keeps repeated measure passes from
        // shifting the container further each time.
        layoutParams.leftMargin = originalLeftMargin - dist;
        mRelativeLayout.setLayoutParams(layoutParams);
    }

    public CityCardDetailTravelStrategyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_city_card_detail_travel_strategy, this, true);
        ButterKnife.bind(this);
        // This must come after bind, since mRelativeLayout is only set by the binding, and its
        // params come from the inflated XML.
        MarginLayoutParams lp = (MarginLayoutParams) mRelativeLayout.getLayoutParams();
        originalLeftMargin = lp.leftMargin;
    }

    public CityCardDetailTravelStrategyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Hides the city name and uses the article's own title as the location text. Only the first
     * article is used; a null or empty list leaves the previous cover, texts and listeners as they
     * were.
     */
    public void setTravelStrategyContent(ArticleItem data){
        mCityNameTxt.setVisibility(GONE);
        mFunctionModuleTitleBar.setTitleAndArrow(data.getTitle(), true);
        List<Article> articles = data.getArticleList();
        if (articles != null && articles.size() > 0) {
            final Article article = articles.get(0);
            if (article != null) {
                mCoverIv.setUrl(article.getPic());
                mLocationTxt.setText(article.getTitle());
                mTravelStrategyContentTxt.setText(article.getContent());
                OnClickListener onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the click with the article title as its only property. The web
                        // page opens only when the H5 URL is non-empty, but the event is recorded
                        // either way.
                        Properties properties = new Properties();
                        properties.put("title", article.getTitle());
                        AnalyticsManager.recordEvent("yyn_home_city_scenic_strategy_click", properties);
                        if (!TextUtils.isEmpty(article.getH5Url())) {
                            BaseWebViewActivity.startIntent(hostContext, article.getH5Url(), article.getTitle(), "",article.getItemType());
                        }
                    }
                };
                mFunctionModuleTitleBar.setOnLookAllClickerListener(onClickListener);
                mCoverIv.setOnClickListener(onClickListener);
                mLocationTxt.setOnClickListener(onClickListener);
                mTravelStrategyContentTxt.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Unlike setTravelStrategyContent, this fills the city name without changing its visibility,
     * shows the location as "city/region" (for example "A/B"), and sends an extra event before the
     * titled one.
     */
    public void bindTravelStrategy(String cityName, String regionName, ArticleItem data) {
        mCityNameTxt.setText(cityName);
        mFunctionModuleTitleBar.setTitleAndArrow(data.getTitle(), true);
        List<Article> articles = data.getArticleList();
        if (articles != null && articles.size() > 0) {
            final Article article = articles.get(0);
            if (article != null) {
                mCoverIv.setUrl(article.getPic());
                mLocationTxt.setText(cityName + "/" + regionName);
                mTravelStrategyContentTxt.setText(article.getContent());
                OnClickListener onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A plain event without properties, sent before the titled event recorded
                        // next.
                        AnalyticsManager.sendEvent("yyn_city_card_strategy_click");
                        Properties properties = new Properties();
                        properties.put("title", article.getTitle());
                        AnalyticsManager.recordEvent("yyn_home_city_scenic_strategy_click", properties);
                        if (!TextUtils.isEmpty(article.getH5Url())) {
                            BaseWebViewActivity.startIntent(hostContext, article.getH5Url(), article.getTitle(), "",article.getItemType());
                        }
                    }
                };
                mFunctionModuleTitleBar.setOnLookAllClickerListener(onClickListener);
                mCoverIv.setOnClickListener(onClickListener);
                mLocationTxt.setOnClickListener(onClickListener);
                mTravelStrategyContentTxt.setOnClickListener(onClickListener);
            }
        }
    }
}
