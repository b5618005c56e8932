/*
 * Builds a vertical block from an ArticleItem: a title bar with an optional look-all arrow, then
 * rows of two equal-width item views separated by a fixed gap and inset by side margins. Both
 * bindModule overloads go through bindArticleItem, which stores the listener and calls addModules.
 * addModules removes every child first, so each bind replaces the previous content. Click handlers
 * read the listener field at click time, so the most recently set listener is the one notified.
 * ArticleClickHandler is a ready-made listener that routes article clicks by item type to detail
 * screens and records analytics events on some host screens.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.ui.CityCardDetailActivity;
import com.bralera.yyn.ui.RecommendListActivity;
import com.bralera.yyn.ui.ScenicDetailActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.util.List;
import java.util.Properties;

public class FunctionModuleView<T> extends LinearLayout {

    private Context context;

    /**
     * 每个item边距
     */
    private int columnGap;

    /**
     * 外边距左右各40px
     */
    private int sideMargin;

    /**
     * item view 主动分配宽度
     */
    private int itemWidth;

    /**
     * 使用第二种布局
     */
    private boolean useAltLayout = false;


    private FunctionModuleTitleBar titleBar;

    private OnModuleViewClickListener<T> listener;

    private void init(Context context) {
        this.context = context;
        columnGap = (int) this.context.getResources().getDimension(R.dimen.px_30);
        sideMargin = (int) this.context.getResources().getDimension(R.dimen.px_40);
        // Two columns fill the screen width: sideMargin + itemWidth + columnGap + itemWidth +
        // sideMargin. For example, with a 1080 px screen, a 40 px side margin and a 30 px gap,
        // each item is (1080 - 80 - 30) / 2 = 485 px; integer division may leave one pixel unused.
        itemWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                sideMargin * 2 - columnGap) / 2;

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnModuleViewClickListener(OnModuleViewClickListener<T> listener) {
        this.listener = listener;
    }

    public FunctionModuleView(Context context) {
        this(context, null);
    }

    public FunctionModuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置功能模块待展示的新闻列表
     * @param articleItem 待展示的新闻列表
     */
    public void bindModule(ArticleItem articleItem, boolean showArrow,
                               OnModuleViewClickListener<T> listener) {
        // Binds without subtitles; useAltLayout is left as it was because this path does not read
        // it.
        bindArticleItem(articleItem, showArrow, false, listener);
    }

    /**
     * 设置功能模块待展示的新闻列表，可设定另一种布局
     * @param articleItem   待展示的新闻列表
     * @param showArrow     是否展示尾部箭头
     * @param useAltLayout  true: 第二种布局。 false: 第一种布局
     */
    public void bindModule(ArticleItem articleItem, boolean showArrow, boolean useAltLayout,
                               OnModuleViewClickListener<T> listener) {
        this.useAltLayout = useAltLayout;
        bindArticleItem(articleItem, showArrow, true, listener);
    }

    private void addModules(String title, List<T> items, boolean showArrow, boolean bindSubtitle) {
        // Clearing first keeps repeated binds from stacking old rows under new ones; a null list
        // then hides the whole view instead of showing a bare title.
        removeAllViews();

        if (items == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        titleBar = new FunctionModuleTitleBar(context);
        titleBar.setPadding(sideMargin, 0, sideMargin, 0);
        addView(titleBar);
        titleBar.setTitleAndArrow(title, showArrow);
        titleBar.setOnLookAllClickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the look-all tap does nothing.
                if (listener != null) {
                    listener.onLookAllClick();
                }
            }
        });

        LinearLayout column = null;
        int i = 0;

        for (; i < items.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                    LayoutParams.WRAP_CONTENT);
            int mod = i % 2;
            // Even indices start a new row and get the left side margin; odd indices take the gap
            // on their left and the side margin on their right, closing the row. For items A, B, C
            // the rows are [A, B] and [C, ...].
            if (mod == 0) {
                // 偶数项，放入新行
                column = new LinearLayout(context);
                addView(column);
                params.leftMargin = sideMargin;
            } else if (mod == 1) {
                params.leftMargin = columnGap;
                params.rightMargin = sideMargin;
            } else {
                params.leftMargin = columnGap;
            }

            // Goes through the overridable factory so subclasses can supply their own item view.
            FunctionModuleItemView<T> itemView = createItemView(context);
            if (bindSubtitle) {
                itemView.setDataWithSubtitle(items.get(i), useAltLayout);
            } else {
                itemView.setData(items.get(i));
            }
            final int index = i;

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(items.get(index));
                    }
                }
            });

            column.addView(itemView, params);
        }

        // 补一个空白
        if (i % 2 != 0 && i == items.size()) {
            // The loop always ends with i equal to the list size, so this runs only for an odd
            // count. An invisible item view fills the empty second slot so the last item keeps its
            // half-width position; with three items, row two becomes [C, placeholder]. The
            // placeholder is always the base item view, not one from createItemView. An empty list
            // gets the title bar and no rows.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = columnGap;
            FunctionModuleItemView<T> gapView = new FunctionModuleItemView<>(context);
            column.addView(gapView, params);
            gapView.setVisibility(View.INVISIBLE);
        }

    }

    private void bindArticleItem(ArticleItem articleItem, boolean showArrow,
                                 boolean bindSubtitle, OnModuleViewClickListener<T> listener) {
        if (articleItem == null) {
            setVisibility(GONE);
            return;
        }

        // The unchecked cast means the list's element type must match T; nothing here checks it.
        setOnModuleViewClickListener(listener);
        addModules(articleItem.getTitle(),
                (List<T>) articleItem.getArticleList(),
                showArrow,
                bindSubtitle);
    }

    /**
     * Hook for subclasses to supply a different item view per entry; the base version creates a
     * plain FunctionModuleItemView.
     */
    protected FunctionModuleItemView createItemView(Context context) {
        return new FunctionModuleItemView<T>(context);
    }

    public interface OnModuleViewClickListener<T> {
        /**
         * 条目点击监听
         * @param object 条目内容
         */
        void onItemClick(T object);

        /**
         * 查看更多点击监听
         */
        void onLookAllClick();
    }


    /**
     * Listener for modules whose items are Article objects. It keeps the given Context to start
     * screens, and the ArticleItem so look-all can open the full list.
     */
    public static class ArticleClickHandler implements FunctionModuleView.OnModuleViewClickListener<Article> {

        Context context;
        ArticleItem articleItem;

        public ArticleClickHandler(Context context, ArticleItem articleItem) {
            this.context = context;
            this.articleItem = articleItem;
        }

        @Override
        public void onItemClick(Article article) {
                Properties properties = new Properties();
                properties.put("level", this.context.getString(R.string.mta_level_home));
                Properties properties1 = new Properties();
                properties1.put("title", article.getTitle());

                // Which events are recorded depends on the host screen. A CityCardDetailActivity
                // keeps the guide and travel-notes ids and adds the city card id. A
                // ScenicDetailActivity keeps only the first two. Any other context clears all
                // three, so no event is sent.
                String guideEventId = "yyn_home_city_scenic_guide_click";
                String travelNotesEventId = "yyn_home_city_scenic_travel_notes_click";
                String cityCardEventId = null;
                if (this.context instanceof CityCardDetailActivity) {
                    cityCardEventId = "yyn_city_card_travel_notes_recommend_click";
                } else if (!(this.context instanceof ScenicDetailActivity)) {
                    guideEventId = null;
                    travelNotesEventId = null;
                }
                // Scenic and district items open the destination detail screen with their type,
                // and live and video open the broadcast detail. Travel notes and guides open a web
                // page with the item type after logging. Any other type opens its H5 link in the
                // web view without a type.
                if ("scenic".equals(article.getItemType())) {
                    DestnationDetailActivity.startIntent(this.context, "scenic", article.getId());
                } else if("travel_notes".equals(article.getItemType())) {
                    if (!TextUtils.isEmpty(cityCardEventId)) {
                        // The city card event carries the level property, while the travel-notes
                        // and guide events carry the article title.
                        AnalyticsManager.trackEvent(cityCardEventId, properties);
                    }
                    if (!TextUtils.isEmpty(travelNotesEventId)) {
                        AnalyticsManager.trackEvent(travelNotesEventId, properties1);
                    }
                    // 文章webview详情页
                    BaseWebViewActivity.startIntent(this.context, article.getH5Url(), article.getTitle(), "",
                            article.getItemType());
                } else if ("live".equals(article.getItemType())) {
                    BroadcastNavigator.startBroadcastDetail(this.context, article.getId(), article.getItemType());
                } else if ("video".equals(article.getItemType())) {
                    BroadcastNavigator.startBroadcastDetail(this.context, article.getId(), article.getItemType());
                } else if ("guides".equals(article.getItemType())) {
                    if (!TextUtils.isEmpty(guideEventId)) {
                        AnalyticsManager.trackEvent(guideEventId, properties1);
                    }
                    // 攻略webview页面
                    BaseWebViewActivity.startIntent(this.context, article.getH5Url(), article.getTitle(), "",
                            article.getItemType());
                } else if ("district".equals(article.getItemType())) {
                    DestnationDetailActivity.startIntent(this.context, "district", article.getId());
                } else {
                    // 外链webview
                    BaseWebViewActivity.startIntent(this.context, article.getH5Url(), article.getTitle());
                }
        }

        @Override
        public void onLookAllClick() {
            // Look-all opens the recommend list, passing the item's context and title, only while
            // isOver() returns false; otherwise the tap does nothing.
            if (!articleItem.isOver()) {
                RecommendListActivity.startIntent(this.context, this.articleItem.getContext(), this.articleItem.getTitle());
            }
        }
    }
}
