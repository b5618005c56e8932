/*
 * Feeds a list of Article items into a RecyclerView, sizing each cell so that two fit side by side
 * across the screen. Callers replace the list with addDataList or extend it with addMoreDataList,
 * and may set a compact flag and a source screen name before binding. Each bind sets up the item
 * view's content and width, picks margins from the position's parity, and attaches a click
 * listener. The listener opens a screen chosen by the article's item type, and records analytics
 * first when the source name matches one of two screens. Click handlers use the context captured
 * in onCreateViewHolder.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.CityCardDetailActivity;
import com.bralera.yyn.ui.ScenicDetailActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.FunctionModuleItemView;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RecommentListAdapter extends RecyclerView.Adapter<RecommentListAdapter.RecommendViewHolder> {
    protected Context context;

    private List<Article> articles;
    private LinearLayout.LayoutParams layoutParams;
    private String sourceName;
    private boolean isCompact;
    private int itemWidth;
    // item 之间较大的间隙:20
    private int largeSpacing;
    // item 之间较小的间隙:7.5
    private int smallSpacing;

    public RecommentListAdapter() {
        this.articles = new ArrayList<>();
        this.sourceName = "";
        this.isCompact = false;
        // Both spacings are dp values converted to pixels with the screen density and then
        // truncated. At density 3 this gives 60 px for the large spacing and 22 px for the small
        // one (22.5 cut down).
        largeSpacing = (int) (PhoneInfoManager.INSTANCE.getDensity() * 20);
        smallSpacing = (int) (7.5 * PhoneInfoManager.INSTANCE.getDensity());
        // Each cell gets one large outer margin and one small inner margin. At 1080 px and density
        // 3 the width is (1080 - 2*(60+22))/2 = 458, and 60+458+22+22+458+60 fills exactly 1080.
        // Integer division drops any odd pixel.
        itemWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - 2 * (largeSpacing + smallSpacing)) / 2;
    }

    /**
     * Replaces the contents of the existing list in place; a null argument leaves it empty.
     * Neither this method nor addMoreDataList notifies the RecyclerView, so the caller has to
     * trigger a refresh.
     */
    public void addDataList(List<Article> articles) {
        this.articles.clear();
        if (articles != null) {
            this.articles.addAll(articles);
        }
    }

    public void addMoreDataList(List<Article> articles) {
        if (articles != null) {
            this.articles.addAll(articles);
        }
    }

    /**
     * Returns the adapter's own list, so edits made by the caller change what the next refresh
     * displays.
     */
    public List<Article> getData() {
        if (articles == null) {
            articles = new ArrayList<>();
        }
        return articles;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(articles);
    }

    public void setCompact(boolean compact) {
        isCompact = compact;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Click handlers later use the context saved here to start screens.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);
        return new RecommendViewHolder(view);
    }


    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        Article article = ListUtils.get(articles, position);
        // Binding is skipped when the position has no article or when the holder's view was not
        // bound.
        if (article == null || holder == null || holder.mFunctionModuleItemView == null) {
            return;
        }

        bindItemLayout(holder, position, article);
        bindClickListener(holder, article);
    }

    protected void bindItemLayout(RecommendViewHolder holder, int position, Article article) {
        final FunctionModuleItemView functionModuleItemView = holder.mFunctionModuleItemView;
        functionModuleItemView.setDataWithSubtitle(article, isCompact);
        functionModuleItemView.setTitleTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Even positions get the large margin on the outer left and the small one on the inner
        // right; odd positions mirror this. The pattern matches the columns only while items are
        // laid out two per row, in order.
        if (position % 2 == 0) {
            layoutParams.leftMargin = largeSpacing;
            layoutParams.rightMargin = smallSpacing;
        } else {
            layoutParams.rightMargin = largeSpacing;
            layoutParams.leftMargin = smallSpacing;
        }

        functionModuleItemView.setLayoutParams(layoutParams);
    }

    protected void bindClickListener(RecommendViewHolder holder, Article article) {
        holder.mFunctionModuleItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event names start as null and are filled only when a source name is set and
                // matches a known screen. Every trackEvent below is guarded by an empty check, so
                // when nothing matches, the click only navigates.
                String key_travel_notes_recommend = null;
                String key_scenic_recommend = null;
                String key_district_recommend = null;
                String value_travel_notes = null;
                Properties sourceProperty = null;
                Properties attrs = null;
                String guide = null;
                if (!TextUtils.isEmpty(sourceName)) {
                    attrs = new Properties();
                    attrs.put("level", context.getString(R.string.mta_level_second_page));

                    sourceProperty = new Properties();
                    sourceProperty.put("title", article.getTitle());
                    // From the city card screen all five event names are set, including the
                    // recommend events that carry the level attribute.
                    if (CityCardDetailActivity.class.getName().equals(sourceName)) {
                        key_travel_notes_recommend = "yyn_city_card_travel_notes_recommend_click";
                        key_scenic_recommend = "yyn_city_card_scenic_recommend_click";
                        key_district_recommend = "yyn_city_card_district_recommend_click";
                        value_travel_notes = "yyn_home_city_scenic_travel_notes_click";
                        guide = "yyn_home_city_scenic_guide_click";
                    } else if (ScenicDetailActivity.class.getName().equals(sourceName)) {
                        value_travel_notes = "yyn_home_city_scenic_travel_notes_click";
                        guide = "yyn_home_city_scenic_guide_click";
                    }
                }

                // Scenic and district items open the destination detail screen with that type and
                // the item id. Travel_notes and guides open the web view with the H5 URL and the
                // title. Live and video open the broadcast detail, and bestspot opens the web view
                // with only the URL. Any other type does nothing.
                if ("scenic".equals(article.getItemType())) {
                    if (!TextUtils.isEmpty(key_scenic_recommend)) {
                        AnalyticsManager.trackEvent(key_scenic_recommend, attrs);
                    }
                    DestnationDetailActivity.startIntent(context, "scenic", article.getId());
                } else if ("travel_notes".equals(article.getItemType())) {
                    if (!TextUtils.isEmpty(key_travel_notes_recommend)) {
                        AnalyticsManager.trackEvent(key_travel_notes_recommend, attrs);
                    }
                    if (!TextUtils.isEmpty(value_travel_notes)) {
                        AnalyticsManager.trackEvent(value_travel_notes, sourceProperty);
                    }
                    BaseWebViewActivity.startIntent(context, article.getH5Url(), article.getTitle(), "", article.getItemType());
                } else if ("live".equals(article.getItemType()) || "video".equals(article.getItemType())) {
                    BroadcastNavigator.startBroadcastDetail(context, article.getId(), article.getItemType());
                } else if ("guides".equals(article.getItemType())) {
                    if (!TextUtils.isEmpty(guide)) {
                        AnalyticsManager.trackEvent(guide, sourceProperty);
                    }
                    BaseWebViewActivity.startIntent(context, article.getH5Url(), article.getTitle(), "", article.getItemType());
                } else if ("district".equals(article.getItemType())) {
                    if (!TextUtils.isEmpty(key_district_recommend)) {
                        AnalyticsManager.trackEvent(key_district_recommend, attrs);
                    }
                    DestnationDetailActivity.startIntent(context, "district", article.getId());
                } else if ("bestspot".equals(article.getItemType())) {
                    BaseWebViewActivity.startIntent(context, article.getH5Url());
                }
            }
        });
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        FunctionModuleItemView mFunctionModuleItemView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
