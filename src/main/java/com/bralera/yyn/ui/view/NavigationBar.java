/*
 * Bottom tab bar of five tabs, each held as a TabItem (button, static icon, remote-image icon,
 * Lottie animation and title), built in fixed order when the layout is inflated and addressed by
 * list position 0 to 4. A click on a tagged view goes through setSelectedStatus. That method first
 * restyles the other tabs through updateUnselectedTabs, then styles the chosen one from remote
 * tab-bar data in RemoteConfigManager.pageStartData or, without it, from local resources. Remote
 * images are looked up by URL in tabCache. setTabState drives a tab's two-part animation, and the
 * listeners set by setAnimatorListener and playSelectAnimation replace each other on the same
 * view. replaceWithYunyingTab swaps a list entry for a pair of plain images.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Map;

public class NavigationBar extends ConstraintLayout implements View.OnClickListener {

    /**
     * Indexed by tab position, and each button's tag holds that same index, which is how onClick
     * finds its entry.
     */
    protected ArrayList<TabItem> tabs = new ArrayList<>();

    /**
     * Remote tab images keyed by their URL. While this is null, unforced setTabTitle calls still
     * apply, and updateHomeTitle skips the remote title lookup.
     */
    protected Map<String, Bitmap> tabCache;

    private OnNavigationListener onNavigationListener;
    /**
     * selectedIndex is the value passed to listeners. previousIndex is the last index styled by
     * setSelectedStatus, and it lets a repeat selection of the same tab skip animView.playAnimation().
     */
    private int selectedIndex = 0;
    private int previousIndex = 0;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Clears the list so the five entries added below keep positions 0 to 4.
        tabs.clear();
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);

        // Each entry is filled from the inflated layout and tagged with its position; onClick
        // reads the tag back as an int.
        TabItem home = new TabItem();
        home.button = findViewById(R.id.navigation_btn_home);
        home.iconView = (ImageView) findViewById(R.id.navigation_home_img);
        home.animView= (LottieAnimView) findViewById(R.id.navigation_home_anim);
        home.titleView = (TextView) findViewById(R.id.navigation_home_txt);
        home.activityIconView = (ImageView) findViewById(R.id.navigation_home_activity_img);
        home.button.setTag(0);
        tabs.add(home);

        TabItem destination = new TabItem();
        destination.button = findViewById(R.id.navigation_btn_dest);
        destination.iconView = (ImageView) findViewById(R.id.navigation_dest_img);
        destination.animView= (LottieAnimView) findViewById(R.id.navigation_dest_anim);
        destination.titleView = (TextView) findViewById(R.id.navigation_dest_txt);
        destination.activityIconView = (ImageView) findViewById(R.id.navigation_dest_activity_img);
        destination.button.setTag(1);
        tabs.add(destination);

        TabItem travel = new TabItem();
        travel.button = findViewById(R.id.navigation_btn_travel);
        travel.iconView = findViewById(R.id.navigation_travel_img);
        travel.animView= (LottieAnimView) findViewById(R.id.navigation_travel_anim);
        travel.titleView = findViewById(R.id.navigation_travel_txt);
        travel.activityIconView = (ImageView) findViewById(R.id.navigation_travel_activity_img);
        travel.button.setTag(2);
        tabs.add(travel);

        TabItem govInform = new TabItem();
        govInform.button = findViewById(R.id.navigation_btn_gov);
        govInform.iconView = findViewById(R.id.navigation_gov_img);
        govInform.animView= (LottieAnimView) findViewById(R.id.navigation_gov_anim);
        govInform.titleView = findViewById(R.id.navigation_gov_txt);
        govInform.activityIconView = (ImageView) findViewById(R.id.navigation_gov_activity_img);
        govInform.button.setTag(3);
        tabs.add(govInform);

        TabItem personal = new TabItem();
        personal.button = findViewById(R.id.navigation_btn_mine);
        personal.iconView = findViewById(R.id.navigation_mine_img);
        personal.animView= (LottieAnimView) findViewById(R.id.navigation_mine_anim);
        personal.titleView = findViewById(R.id.navigation_mine_txt);
        personal.activityIconView = (ImageView) findViewById(R.id.navigation_mine_activity_img);
        personal.button.setTag(4);
        tabs.add(personal);

        // Styles the home tab as selected before any click listener exists. Without remote tab-bar
        // data, previousIndex is still 0, so activateTab plays the animation only because a new
        // TabItem starts with selected set to true.
        setSelectedStatus(0);

        home.button.setOnClickListener(this);
        destination.button.setOnClickListener(this);
        travel.button.setOnClickListener(this);
        govInform.button.setOnClickListener(this);
        personal.button.setOnClickListener(this);
        // The bar itself listens too, but no tag is set on it here, so onClick ignores those
        // clicks.
        setOnClickListener(this);

        // Installs the select listener on every tab's animation view, replacing any listener
        // already there.
        for(int index = 0; index < tabs.size(); index++){
            playSelectAnimation(tabs.get(index));
        }
    }

    /**
     * Makes this the tab's only animation listener. The static icon hides while the animation
     * runs. At the end the icon comes back in its selected state, the animation view hides, and
     * every tab other than selectedIndex is restyled as unselected.
     */
    private void playSelectAnimation(TabItem tabItem){
        if(tabItem != null){
            tabItem.animView.removeAllAnimatorListeners();
            tabItem.animView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    tabItem.iconView.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    tabItem.iconView.setVisibility(VISIBLE);
                    tabItem.iconView.setSelected(true);
                    tabItem.animView.setVisibility(INVISIBLE);
                    updateUnselectedTabs(selectedIndex);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    public void setTabCache(Map<String, Bitmap> tabCache) {
        this.tabCache = tabCache;
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.onNavigationListener = listener;
    }

    /**
     * setSelectedStatus drops out-of-range tags, so the listener then receives the earlier
     * selectedIndex. For example, with tab 2 selected, a view tagged 7 reports 2.
     */
    @Override
    public void onClick(View view) {
        if (view != null && view.getTag() != null) {
            // Unboxes an Integer tag; a tag of any other type throws ClassCastException here.
            int index = (int) view.getTag();
            setSelectedStatus(index);
            if (onNavigationListener != null) {
                onNavigationListener.onTabSelected(selectedIndex);
            }
        }
    }

    public interface OnNavigationListener {
        void onTabSelected(int index);
    }

    /**
     * Returns the title currently displayed, or an empty string when ListUtils.get yields no entry
     * for the index.
     */
    public String getTabTitle(int index){
        final TabItem tabItem = ListUtils.get(tabs, index);
        return tabItem != null ? tabItem.titleView.getText().toString() : "";
    }

    /**
     * Other tabs are restyled first and then the chosen one. previousIndex is written last so that
     * updateSelectedTab and activateTab compare against the tab selected before this call;
     * reselecting the current tab makes both indices equal.
     */
    public void setSelectedStatus(int index) {
        // Out-of-range indices change nothing, neither the styling nor either index.
        if (index < 0 || index >= tabs.size()) {
            return;
        }

        updateUnselectedTabs(index);
        selectedIndex = index;
        TabItem tabItem = tabs.get(index);
        // A YunyingTab is shown only by swapping its two images; its other view fields are never
        // set.
        if (tabItem instanceof YunyingTab) {
            final YunyingTab yunyingTab = (YunyingTab) tabItem;
            yunyingTab.unselectedImg.setVisibility(GONE);
            yunyingTab.selectedImg.setVisibility(VISIBLE);
        } else {
            // Remote styling needs both the config data and its tab bar; otherwise local resources
            // are used.
            if (RemoteConfigManager.pageStartData != null
                    && RemoteConfigManager.pageStartData.getTab_bar() != null) {
                updateSelectedTab(index, tabItem);
            } else {
                activateTab(index, tabItem);
            }
        }
        previousIndex = index;
    }

    /**
     * Restyles every tab except index as unselected. updateHomeTitle runs for every position with
     * selected false, so the home title returns to its normal text on each pass. When called from
     * setSelectedStatus with home chosen, the selected styling that follows sets it again.
     */
    private void updateUnselectedTabs(int index) {
        for (int ii = 0; ii < tabs.size(); ii++) {
            final TabItem currentTab = tabs.get(ii);
            if (ii != index) {
                if (currentTab instanceof YunyingTab) {
                    final YunyingTab yunyingTab = (YunyingTab) currentTab;
                    yunyingTab.unselectedImg.setVisibility(VISIBLE);
                    yunyingTab.selectedImg.setVisibility(GONE);
                } else {
                    currentTab.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    currentTab.animView.setVisibility(INVISIBLE);
                    updateUnselectedTab(ii, currentTab);
                }
            }
            updateHomeTitle(currentTab, ii, false);
        }
    }

    /**
     * Without remote tab-bar data, the static icon shows in its unselected state and the
     * remote-image icon hides. With it, the static icon hides, and the remote-image icon takes the
     * tab's unselected image and title from tab1 to tab5 by position; for example, index 3 reads
     * getTab4().
     */
    private void updateUnselectedTab(int index, TabItem currentTab) {
        if (RemoteConfigManager.pageStartData == null ||
                RemoteConfigManager.pageStartData.getTab_bar() == null) {
            currentTab.iconView.setVisibility(View.VISIBLE);
            currentTab.iconView.setSelected(false);
            currentTab.activityIconView.setVisibility(GONE);
            currentTab.titleView.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.color_999999));
        } else {
            PageStart.TabBar tabBar = RemoteConfigManager.pageStartData.getTab_bar();
            String url = "";
            String title = "";
            currentTab.iconView.setVisibility(View.GONE);
            currentTab.activityIconView.setVisibility(View.VISIBLE);
            // Positions outside 0 to 4 leave url and title unset, so the title is cleared.
            switch (index) {
                case 0:
                    url = tabBar.getTab1().getImageUrl();
                    title = tabBar.getTab1().getTitle();
                    break;
                case 1:
                    url = tabBar.getTab2().getImageUrl();
                    title = tabBar.getTab2().getTitle();
                    break;
                case 2:
                    url = tabBar.getTab3().getImageUrl();
                    title = tabBar.getTab3().getTitle();
                    break;
                case 3:
                    url = tabBar.getTab4().getImageUrl();
                    title = tabBar.getTab4().getTitle();
                    break;
                case 4:
                    url = tabBar.getTab5().getImageUrl();
                    title = tabBar.getTab5().getTitle();
                default:
                    break;
            }
            // A URL missing from the cache leaves whatever bitmap the view already holds.
            if (tabCache != null && tabCache.containsKey(url)) {
                currentTab.activityIconView.setImageBitmap(tabCache.get(url));
                currentTab.activityIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            currentTab.titleView.setText(title);
        }
    }

    /**
     * The remote-image icon is shown unless the tab's selected flag is clear while a tab bar and
     * an active remote animation both exist. In that case the animation view shows instead, and it
     * plays only when the selection moved from another tab.
     */
    private void updateSelectedTab(int index, TabItem tabItem) {
        if (RemoteConfigManager.pageStartData == null ||
                RemoteConfigManager.pageStartData.getTab_bar() == null) {
            return;
        }
        PageStart.TabBar tabBar = RemoteConfigManager.pageStartData.getTab_bar();
        tabItem.iconView.setVisibility(View.GONE);
        if(tabItem.selected || (!tabItem.hasTabBar || !tabItem.rocketActive)){
            tabItem.activityIconView.setVisibility(VISIBLE);
            tabItem.animView.setVisibility(INVISIBLE);
        }else {
            tabItem.animView.setVisibility(VISIBLE);
            tabItem.activityIconView.setVisibility(INVISIBLE);
            if(index != previousIndex){
                tabItem.animView.playAnimation();
            }
        }
        String url = "";
        // Fallback color string kept only for positions outside 0 to 4; cases 0 to 4 replace it
        // with the remote title color.
        String textColor = "#36B374";
        switch (index) {
            case 0:
                url = tabBar.getTab1().getSelectedImageUrl();
                textColor = tabBar.getTab1().getTitleColor();
                break;
            case 1:
                url = tabBar.getTab2().getSelectedImageUrl();
                textColor = tabBar.getTab2().getTitleColor();
                break;
            case 2:
                url = tabBar.getTab3().getSelectedImageUrl();
                textColor = tabBar.getTab3().getTitleColor();
                break;
            case 3:
                url = tabBar.getTab4().getSelectedImageUrl();
                textColor = tabBar.getTab4().getTitleColor();
                break;
            case 4:
                url = tabBar.getTab5().getSelectedImageUrl();
                textColor = tabBar.getTab5().getTitleColor();
            default:
                break;
        }
        if (tabCache != null && tabCache.containsKey(url)) {
            tabItem.activityIconView.setImageBitmap(tabCache.get(url));
            tabItem.activityIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Color.parseColor throws on a malformed or unknown color string. The error is logged, and
        // the home title update inside the same try is then skipped.
        try {
            tabItem.titleView.setTextColor(Color.parseColor(textColor));
            updateHomeTitle(tabItem, index, true);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Local styling used when there is no remote tab bar. animView.playAnimation() is skipped on reselecting
     * the same tab unless its selected flag is set.
     */
    private void activateTab(int index, TabItem tabItem) {
        // Shows the animation view in place of the remote-image icon. Hiding the static icon is
        // left to whichever animation listener is installed, when the animation starts.
        tabItem.activityIconView.setVisibility(View.GONE);
        tabItem.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_app_main_color));
        updateHomeTitle(tabItem, index, true);
        tabItem.animView.setVisibility(View.VISIBLE);
        if(index != previousIndex || tabItem.selected) {
            tabItem.animView.playAnimation();
        }
    }

    /**
     * Replaces the entry at index with a YunyingTab whose images are tagged with index, so their
     * clicks route through onClick like the original button did. The original button becomes
     * INVISIBLE and keeps its layout space. Both images are found by fixed IDs, so every
     * YunyingTab built here refers to the same pair of views. An out-of-range index throws from
     * tabs.get after the images are already set up.
     */
    public void replaceWithYunyingTab(int index, Bitmap unselected, Bitmap selected) {
        final YunyingTab yunyingTab = new YunyingTab(this);
        yunyingTab.unselectedImg.setImageBitmap(unselected);
        yunyingTab.unselectedImg.setTag(index);
        yunyingTab.unselectedImg.setOnClickListener(this);

        yunyingTab.selectedImg.setImageBitmap(selected);
        yunyingTab.selectedImg.setTag(index);
        yunyingTab.selectedImg.setOnClickListener(this);

        TabItem originalTab = tabs.get(index);
        if (originalTab.button != null) {
            originalTab.button.setVisibility(View.INVISIBLE);
        }

        tabs.set(index, yunyingTab);
        updateUnselectedTabs(selectedIndex);
    }

    /**
     * Writes only when forced or while tabCache is null, so once a cache exists, unforced titles
     * are ignored and the remote titles stay.
     */
    public void setTabTitle(String title, int index, boolean force) {
        if (force || tabCache == null) {
            final TabItem tabItem = ListUtils.get(tabs, index);
            if (tabItem != null) {
                tabItem.titleView.setText(title);
            }
        }
    }

    // Only the home tab's title changes: back-to-top title or its normal title.
    private void updateHomeTitle(TabItem tabItem, int index, boolean selected) {
        // The back-to-top title is used only when the caller passes selected and the tab's own
        // selected flag is clear. It is the remote rocket name if one is given, else the
        // navi_home_backtop string. Every other combination shows the remote tab1 title or,
        // failing that, the navi_home string.
        if (index == 0) {
            String title = "";
            if (!tabItem.selected && selected) {
                // hasTabBar is set true only in setTabState when pageStartData was non-null, and
                // this dereference depends on that.
                if (tabItem.hasTabBar && RemoteConfigManager.pageStartData.getTab_bar() != null) {
                    PageStart.RocketMan rocketMan = RemoteConfigManager.pageStartData.getTab_bar().getRocket_man();
                    if (rocketMan != null && !TextUtils.isEmpty(rocketMan.getName())) {
                        title = rocketMan.getName();
                    }
                }

                if (TextUtils.isEmpty(title)) {
                    title = getContext().getString(R.string.navi_home_backtop);
                }
            } else {
                // index is always 0 here, so this only requires tabCache to be set and non-empty.
                if (tabItem.hasTabBar && tabCache != null && tabCache.size() > index) {
                    PageStart.Tab tab = getTab(index);
                    if (tab != null){
                        title = tab.getTitle();
                    }
                }

                if (TextUtils.isEmpty(title)) {
                    title = getContext().getString(R.string.navi_home);
                }

            }
            setTabTitle(title, index, true);
        }
    }

    /**
     * Runs one half of a tab's two-part animation: clearing selected plays progress 0 to div, and
     * setting it plays div to 1. div starts at 0.6 and only the unselected branch replaces it with
     * the rocket's value, so a remote div of 0.4 plays 0 to 0.4 on clearing but 0.6 to 1 on
     * setting. The flags are stored before the animView null check, so they change even when
     * nothing animates.
     */
    public void setTabState(int index, boolean selected) {
        final TabItem tab = ListUtils.get(tabs, index);
        if (tab == null) return;
        tab.selected = selected;
        tab.hasTabBar = RemoteConfigManager.pageStartData != null
                && RemoteConfigManager.pageStartData.getTab_bar() != null;
        final LottieAnimationView anim = tab.animView;
        if(anim == null) return;
        float div = 0.6f;
        if (!selected) {
            // Loads a remote rocket animation from its URL. If loading fails, the failure listener
            // marks it inactive, hides the animation view and shows the remote-image icon instead.
            if (tab.hasTabBar && RemoteConfigManager.pageStartData.getTab_bar().getRocket_man() != null) {
                final PageStart.RocketMan rocketMan = RemoteConfigManager.pageStartData.getTab_bar().getRocket_man();
                if (!TextUtils.isEmpty(rocketMan.getLot_json())) {
                    tab.rocketActive = true;
                    anim.setAnimationFromUrl(rocketMan.getLot_json());
                    div = rocketMan.getDivFloat();
                    anim.setFailureListener(throwable -> {
                        tab.rocketActive = false;
                        anim.setVisibility(View.INVISIBLE);
                        tab.activityIconView.setVisibility(View.VISIBLE);
                    });
                }
            }
            // Falls back to the bundled asset, so rocketActive is true after this branch until a
            // load failure clears it.
            if(!tab.hasTabBar || !tab.rocketActive){
                tab.rocketActive = true;
                anim.setAnimation("anim/navi_home_top.json");
            }
            anim.setMinAndMaxProgress(0.0f, div);
            // The selected branch installs no listener, so the one set here also handles the
            // selected half; its end handler acts only once the selected flag is true again.
            setAnimatorListener(tab);
        } else {
            anim.setMinAndMaxProgress(div, 1.f);
        }

        // Skipped when a tab bar exists but rocketActive is false, for example after a failed
        // remote load.
        if(!tab.hasTabBar || tab.rocketActive) {
            anim.setVisibility(View.VISIBLE);
            anim.playAnimation();
        }
        updateHomeTitle(tab, index, true);
    }

    /**
     * Maps positions 0 to 4 to tab1 to tab5 and returns null for any other. It dereferences
     * pageStartData and its tab bar without checks, so callers must have confirmed that both
     * exist.
     */
    public PageStart.Tab getTab(int index){
        final PageStart.TabBar tabBar = RemoteConfigManager.pageStartData.getTab_bar();
        switch (index) {
            case 0:
                return tabBar.getTab1();
            case 1:
                return tabBar.getTab2();
            case 2:
                return tabBar.getTab3();
            case 3:
                return tabBar.getTab4();
            case 4:
                return tabBar.getTab5();
        }
        return null;
    }

    /**
     * Replaces the tab's animation listeners. At the start, the listener hides whichever icon the
     * animation covers. At the end, and only while the selected flag is set, it brings back the
     * remote-image icon. Without a tab bar, it instead loads the bundled navi_home.json over the
     * full range, swaps in the playSelectAnimation listener and plays, so the local flow ends on
     * the regular select animation.
     */
    public void setAnimatorListener(TabItem tabItem) {
        if (tabItem != null) {
            tabItem.animView.removeAllAnimatorListeners();
            tabItem.animView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (tabItem != null) {
                        if(tabItem.hasTabBar) {
                            tabItem.activityIconView.setVisibility(INVISIBLE);
                        } else {
                            tabItem.iconView.setVisibility(INVISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if(tabItem != null && tabItem.selected) {
                        if(tabItem.hasTabBar){
                            tabItem.activityIconView.setVisibility(VISIBLE);
                        } else {
                            tabItem.animView.setAnimation("anim/navi_home.json");
                            tabItem.animView.setMinAndMaxProgress(0.0f, 1.f);
                            playSelectAnimation(tabItem);
                            tabItem.animView.playAnimation();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * View references and flags for one tab. selected starts true; setTabState is the only writer
     * of selected and hasTabBar, and rocketActive also changes in its failure listener.
     */
    private static class TabItem {
        private View button;
        private TextView titleView;
        private ImageView iconView, activityIconView;
        private LottieAnimView animView;
        private boolean selected = true;
        private boolean hasTabBar = false;
        private boolean rocketActive = false;
    }

    /**
     * Tab drawn as two images, one per state. Its lookups search the parent bar's inflated layout,
     * so it must be built after inflation.
     */
    private static class YunyingTab extends TabItem {
        private ImageView unselectedImg;
        private ImageView selectedImg;

        private YunyingTab(View parent) {
            unselectedImg = parent.findViewById(R.id.layout_navigation_bar_yunying_unselected);
            selectedImg = parent.findViewById(R.id.layout_navigation_bar_yunying_selected);
        }
    }
}
