/*
 * Builds the sections of a scenic-spot detail screen by appending views to a vertical LinearLayout
 * and, in one case, placing the audio guide in the header's bottom area. build stores the scenic
 * data and the ordering flag, then calls the add methods in one of two fixed orders. Each add
 * method skips its section when the data it needs is null or empty. The shared hasContent flag
 * lets addDivider draw a grey bar only between sections, never above the first one. The
 * constructor resolves the gap sizes, so it runs before build.
 */
package com.bralera.yyn.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.RecommendListActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.CityCardDetailTravelStrategyView;
import com.bralera.yyn.ui.view.FunctionModuleLongItemView;
import com.bralera.yyn.ui.view.FunctionModuleView;
import com.bralera.yyn.ui.view.ScenicDetailAudioGuide;
import com.bralera.yyn.ui.view.ScenicDetailHeaderView;
import com.bralera.yyn.ui.view.ScenicDetailIKown;
import com.bralera.yyn.ui.view.ScenicDetailMapView;
import com.bralera.yyn.ui.view.ScenicDetailTicketsView;
import com.bralera.yyn.utils.BroadcastNavigator;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.ListUtils;

public class ScenicDetailLayoutBuilder {

    private BaseActivity activity;
    private Scenic scenic;

    private LinearLayout container;
    private ScenicDetailHeaderView headerView;

    /**
     * Each section view is kept after build and stays null when its section is skipped.
     */
    CityCardDetailTravelStrategyView travelStrategyView;
    FunctionModuleView bestSpotView;
    FunctionModuleView liveView;
    FunctionModuleLongItemView travelNotesView;
    FunctionModuleView guidesView;
    ScenicDetailIKown ikownView;
    ScenicDetailMapView mapView;
    ScenicDetailTicketsView ticketsView;
    ScenicDetailAudioGuide audioGuideView;

    /**
     * Besides ordering, this flag controls dividers: when it is true, no section adds one.
     */
    private boolean ticketsFirst;

    /**
     * Top margin given to every section, read from px_60 once in the constructor.
     */
    int sectionGap;
    int blockGap;
    /**
     * Becomes true once any section is added to the container; the audio guide placed in the
     * header does not count.
     */
    private boolean hasContent;


    public ScenicDetailLayoutBuilder(BaseActivity activity, LinearLayout container, ScenicDetailHeaderView headerView) {
        this.activity = activity;
        this.container = container;
        this.headerView = headerView;
        sectionGap = activity.getResources().getDimensionPixelSize(R.dimen.px_60);
        blockGap = activity.getResources().getDimensionPixelSize(R.dimen.px_40);
    }

    /**
     * Both orders begin with the audio guide and then the map. With ticketsFirst the tickets
     * follow the map; otherwise they come last, after the notice. Example: ticketsFirst false,
     * with data for only a map, travel notes and tickets, gives map, divider, travel notes,
     * divider, tickets.
     */
    public void build(boolean ticketsFirst, Scenic scenic) {
        this.ticketsFirst = ticketsFirst;
        this.scenic = scenic;

        if (this.ticketsFirst) {
            addAudioGuide();
            addMap();
            addTickets();
            addLive();
            addBestSpot();
            addTravelStrategy();
            addTravelNotes();
            addGuides();
            addNotice();
        } else {
            addAudioGuide();
            addMap();
            addLive();
            addBestSpot();
            addTravelStrategy();
            addTravelNotes();
            addGuides();
            addNotice();
            addTickets();
        }
    }

    /**
     * Full width and wrap-content height, with only a top margin, so stacked sections get equal
     * gaps.
     */
    private LinearLayout.LayoutParams sectionParams() {
        return createParams(0, sectionGap, 0, 0);
    }

    private LinearLayout.LayoutParams createParams(int l, int t, int r, int b) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(l, t, r, b);
        return params;
    }

    private void addTravelStrategy() {

        // The section is added only when tips exist; a null scenic also skips every other section.
        if (scenic == null || scenic.getTips() == null) {
            return;
        }
        travelStrategyView = new CityCardDetailTravelStrategyView(activity);
        container.addView(travelStrategyView, sectionParams());

        travelStrategyView.setTravelStrategyContent(scenic.getTips());

        hasContent = true;

    }

    private void addMap() {
        if (!hasMap()) {
            return;
        }
        mapView = new ScenicDetailMapView(activity);
        container.addView(mapView, sectionParams());
        mapView.setData(scenic);
        hasContent = true;
    }

    private void addLive() {
        if (scenic == null || scenic.getLive() == null) {
            return;
        }
        final ArticleItem live = scenic.getLive();
        liveView = new FunctionModuleView(activity);
        container.addView(liveView, sectionParams());
        // The look-all click opens the recommend list only while the module is not over; isOpen is
        // captured once, when the section is built.
        final boolean isOpen = !live.isOver();
        liveView.bindModule(live, isOpen, new FunctionModuleView.OnModuleViewClickListener<Article>() {
            @Override
            public void onItemClick(Article i) {
                // Tapping an item opens the broadcast detail, using the article's id and item
                // type.
                BroadcastNavigator.startBroadcastDetail(activity, i.getId(), i.getItemType());
            }

            @Override
            public void onLookAllClick() {
                if (isOpen) {
                    RecommendListActivity.startIntent(activity, live.getContext(), live.getTitle());
                }
            }
        });

        hasContent = true;
    }

    private void addBestSpot() {
        // Unlike live, this section also needs a non-empty article list; a list of size zero skips
        // it.
        if (scenic == null || scenic.getBestSpot() == null || ListUtils.size(scenic.getBestSpot().getArticleList()) <= 0) {
            return;
        }
        final ArticleItem bestSpot = scenic.getBestSpot();
        bestSpotView = new FunctionModuleView(activity);
        container.addView(bestSpotView, sectionParams());

        final boolean isOpen = !bestSpot.isOver();
        bestSpotView.bindModule(bestSpot, isOpen, new FunctionModuleView.OnModuleViewClickListener<Article>() {
            @Override
            public void onItemClick(Article i) {
                // Tapping an item opens its H5 URL in the web view screen.
                BaseWebViewActivity.startIntent(activity, i.getH5Url());
            }

            @Override
            public void onLookAllClick() {
                if (isOpen) {
                    RecommendListActivity.startIntent(activity, bestSpot.getContext(), bestSpot.getTitle());
                }
            }
        });

        hasContent = true;
    }

    private void addTravelNotes() {
        if (scenic == null || scenic.getTravelNotes() == null) {
            return;
        }
        // A divider appears only in the default order, and only if an earlier section was added.
        if (!ticketsFirst) {
            addDivider();
        }
        ArticleItem item = scenic.getTravelNotes();

        travelNotesView = new FunctionModuleLongItemView(activity);
        container.addView(travelNotesView, sectionParams());
        travelNotesView.bindItem(item, !item.isOver(), new FunctionModuleView.ArticleClickHandler(activity, item));

        hasContent = true;
    }

    private void addGuides() {
        if (scenic == null || scenic.getGuides() == null) {
            return;
        }
        if (!ticketsFirst) {
            addDivider();
        }
        ArticleItem item = scenic.getGuides();
        guidesView = new FunctionModuleView(activity);
        container.addView(guidesView, sectionParams());
        guidesView.bindModule(item, !item.isOver(), new FunctionModuleView.ArticleClickHandler(activity, item));

        hasContent = true;
    }

    private void addNotice() {
        if (scenic == null || scenic.getNotice() == null) {
            return;
        }
        if (!ticketsFirst) {
            addDivider();
        }
        ikownView = new ScenicDetailIKown(activity);
        container.addView(ikownView, sectionParams());

        ikownView.setData(scenic.getNotice());

        hasContent = true;
    }

    private void addTickets() {
        // A ticket list of size zero or less skips the section.
        if (scenic == null || ListUtils.size(scenic.getTicketList()) <= 0) {
            return;
        }
        if (!ticketsFirst) {
            addDivider();
        }
        ticketsView = new ScenicDetailTicketsView(activity);
        container.addView(ticketsView, sectionParams());

        // The section title comes from a string resource, and the scenic id is passed along with
        // the tickets.
        ticketsView.bindTickets(CommonUtils.getStringById(R.string.scenic_detail_tickets), scenic.getTicketList(), scenic.getId());

        hasContent = true;
    }

    private void addAudioGuide() {
        if (scenic == null || scenic.getAudio() == null) {
            return;
        }
        audioGuideView = new ScenicDetailAudioGuide(activity);
        // With a map, the guide goes into the header's bottom area with a px_10 bottom margin and
        // false as the last bindData argument, and hasContent stays false. If the header has no
        // bottom layout, the guide is created but not added anywhere. Without a map, the guide
        // becomes a normal section.
        boolean hasMap = hasMap();
        if (hasMap) {
            if (headerView.getBottomContentLayout() != null) {
                audioGuideView.bindData(activity, scenic, false);
                headerView.getBottomContentLayout().addView(audioGuideView,
                        createParams(0, 0, 0, activity.getResources().getDimensionPixelSize(R.dimen.px_10)));
            }
        } else {
            audioGuideView.bindData(activity, scenic, true);
            container.addView(audioGuideView, sectionParams());
            hasContent = true;
        }
    }


    private void addDivider() {
        // With nothing in the container yet, no divider is added, so a divider never sits above
        // the first section.
        if (hasContent) {
            View v = new View(activity);
            // The bar is px_10 tall, with a px_60 top margin that matches the section gap.
            int h = activity.getResources().getDimensionPixelSize(R.dimen.px_10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
            params.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.px_60);
            v.setBackgroundColor(activity.getResources().getColor(R.color.color_f8f8f8));
            container.addView(v, params);
        }
    }

    public void stopAudio() {
        // audioGuideView stays null until addAudioGuide gets past its audio check, so this does
        // nothing before build or when the scenic has no audio.
        if (audioGuideView != null) {
            audioGuideView.onResume();
        }
    }

    private boolean hasMap() {
        // Both addMap and addAudioGuide use this check, so the map section and the guide's
        // placement always agree.
        return scenic != null && scenic.getMap() != null;
    }
}
