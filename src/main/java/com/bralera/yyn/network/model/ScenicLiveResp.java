/*
 * Response for the scenic live page. ScenicLiveData holds the city lives, the first page of scenic
 * lives and four filter lists. The getters for the filter lists and the defaults never return
 * null. The position and name helpers match the default values against the theme or category
 * items. Callers preselect filters by index with getDefaultThemePositions or
 * getDefaultCategoryPositions, and label them with the Names getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenic live page: the city lives, the first page of scenic lives, the filters and the filters chosen by default.
 */
@Keep
public class ScenicLiveResp extends NetResponse {
    private ScenicLiveData data;

    public ScenicLiveData getData() {
        return data;
    }

    public static class ScenicLiveData {
        private CityLive city_live;
        private LiveList scenic_live;
        private List<Item> city_list;
        private List<Item> theme_list;
        private List<Item> category_list;
        private List<Item> star_list;
        private List<String> default_theme;
        private List<String> default_category;

        public List<Item> getCityItems() {
            // These filter getters are null-safe, each returning an empty list rather than null.
            return nonNull(city_list);
        }
        
        public List<Item> getThemeItems() {
            return nonNull(theme_list);
        }
        
        public List<Item> getCategoryItems() {
            return nonNull(category_list);
        }
        
        public List<Item> getStarItems() {
            return nonNull(star_list);
        }
        
        /**
         * Values of the themes chosen by default.
         */
        public List<String> getDefaultThemes() {
            return nonNull(default_theme);
        }
        
        public List<String> getDefaultCategories() {
            return nonNull(default_category);
        }
        
        /**
         * Positions in getThemeItems() of the themes chosen by default.
         */
        public List<Integer> getDefaultThemePositions() {
            return positions(getThemeItems(), getDefaultThemes());
        }
        
        public List<Integer> getDefaultCategoryPositions() {
            return positions(getCategoryItems(), getDefaultCategories());
        }
        
        /**
         * Names of the themes chosen by default, joined by "、"; "" when none.
         */
        public String getDefaultThemeNames() {
            return names(getThemeItems(), getDefaultThemes());
        }
        
        public String getDefaultCategoryNames() {
            return names(getCategoryItems(), getDefaultCategories());
        }
        
        /**
         * Returns a fresh empty ArrayList for null, so adding to the result of a getter whose
         * field is null changes nothing that is stored.
         */
        private static <T> List<T> nonNull(List<T> list) {
            return list != null ? list : new ArrayList<T>();
        }
        
        /**
         * Walks items in order and keeps each index whose getValue() is found in values by equals.
         * Example: items with values "1", "2", "3" and values ["3", "1"] give [0, 2]. Values with
         * no item are skipped, and repeated values add nothing.
         */
        private static List<Integer> positions(List<Item> items, List<String> values) {
            List<Integer> positions = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (values.contains(items.get(i).getValue())) {
                    positions.add(i);
                }
            }
            return positions;
        }
        
        /**
         * Joins the names of matching items in item order, with "、" only between names. For the
         * example above, with the items named A, B and C, it yields "A、C", and it returns "" when
         * nothing matches.
         */
        private static String names(List<Item> items, List<String> values) {
            StringBuilder builder = new StringBuilder();
            for (Item item : items) {
                if (values.contains(item.getValue())) {
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(item.getName());
                }
            }
            return builder.toString();
        }

        public CityLive getCity_live() {
            return city_live;
        }

        public LiveList getScenic_live() {
            return scenic_live;
        }
    }

    public static class CityLive {
        private List<CityLiveItem> list;

        public List<CityLiveItem> getList() {
            return list;
        }
    }

    public static class CityLiveItem {
        private String id;
        private String city;
        private String live_name;
        private String cover_url;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public String getLive_name() {
            return live_name;
        }

        public String getCover_url() {
            return cover_url;
        }
    }

    /**
     * A separate type from ScenicLivePageResp.LiveList, though shaped the same.
     */
    public static class LiveList {
        private String context;
        private List<RecommendLiveList.HotLiveItemBean> list;

        public String getContext() {
            return context;
        }

        public List<RecommendLiveList.HotLiveItemBean> getList() {
            return list;
        }
    }
}
