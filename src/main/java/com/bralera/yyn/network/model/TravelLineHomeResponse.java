/*
 * Models a response holding banners, hot search words, line type entries and card floors, where
 * each floor carries tags that in turn group TravelLine lists. getData and every collection getter
 * create and store an empty Data or list on the first call when the field is null. Callers can
 * therefore iterate without null checks, and anything they add stays on the object. String getters
 * go through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

@Keep
public class TravelLineHomeResponse extends NetResponse {
    private Data data;

    /**
     * Creates and stores a Data when the JSON had no data key, so callers always get an object
     * whose lists read as empty rather than null.
     */
    public Data getData() {
        if (null == data) {
            data = new Data();
        }
        return data;
    }

    @Keep
    public static class TravelBanner {
        private String desc;

        private String img;

        private String url;

        public String getDesc() {
            return FormatUtils.nullToEmpty(desc);
        }

        public String getImg() {
            return FormatUtils.nullToEmpty(img);
        }

        public String getUrl() {
            return FormatUtils.nullToEmpty(url);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A floor holds a title pair, tags and a list of lines; showTags and selected_tag_position are
     * filled from JSON only if keys with those exact names appear, and otherwise only through
     * their setters.
     */
    @Keep
    public static class TravelCardFloor {
        private String main_title;

        private String sub_title;

        private ArrayList<TravelTags> tags;

        private ArrayList<TravelLine> list;

        private ArrayList<TravelTags> showTags;

        /**
         * Starts at -1, below any real index of 0 or more; Gson builds this class through its
         * implicit no-arg constructor, so the -1 survives when the JSON omits the key.
         */
        private int selected_tag_position = -1;

        public ArrayList<TravelLine> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public String getMain_title() {
            return FormatUtils.nullToEmpty(main_title);
        }

        public int getSelected_tag_position() {
            return selected_tag_position;
        }

        /**
         * Kept apart from tags: both hold TravelTags, but each list is stored on its own, so
         * filling one does not change the other.
         */
        public ArrayList<TravelTags> getShowTags() {
            if (null == showTags) {
                showTags = new ArrayList<>();
            }
            return showTags;
        }

        public String getSub_title() {
            return FormatUtils.nullToEmpty(sub_title);
        }

        public ArrayList<TravelTags> getTags() {
            if (null == tags) {
                tags = new ArrayList<>();
            }
            return tags;
        }

        public void setList(ArrayList<TravelLine> list) {
            this.list = list;
        }

        public void setMain_title(String main_title) {
            this.main_title = main_title;
        }

        public void setSelected_tag_position(int selected_tag_position) {
            this.selected_tag_position = selected_tag_position;
        }

        public void setShowTags(ArrayList<TravelTags> showTags) {
            this.showTags = showTags;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTags(ArrayList<TravelTags> tags) {
            this.tags = tags;
        }
    }

    /**
     * A tag with its own titles and a list of TravelLine items; TravelCardFloor holds these in its
     * tags and showTags lists.
     */
    @Keep
    public static class TravelTags {
        private String main_title;

        private String sub_title;

        private ArrayList<TravelLine> list;

        public ArrayList<TravelLine> getList() {
            if (null == list) {
                list = new ArrayList<>();
            }
            return list;
        }

        public String getMain_title() {
            return FormatUtils.nullToEmpty(main_title);
        }

        public String getSub_title() {
            return FormatUtils.nullToEmpty(sub_title);
        }

        public void setList(ArrayList<TravelLine> list) {
            this.list = list;
        }

        public void setMain_title(String main_title) {
            this.main_title = main_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }
    }

    /**
     * Each getter below replaces a missing list with a stored empty one, so repeated calls return
     * the same instance.
     */
    @Keep
    public static class Data {
        private ArrayList<TravelBanner> banner;

        private ArrayList<String> hot_search;

        private ArrayList<TravelCardFloor> card_floor;

        private ArrayList<LineType> line_types;

        public ArrayList<TravelBanner> getBanner() {
            if (null == banner) {
                banner = new ArrayList<>();
            }
            return banner;
        }

        public ArrayList<TravelCardFloor> getCard_floor() {
            if (null == card_floor) {
                card_floor = new ArrayList<>();
            }
            return card_floor;
        }

        public ArrayList<String> getHot_search() {
            if (null == hot_search) {
                hot_search = new ArrayList<>();
            }
            return hot_search;
        }

        public ArrayList<LineType> getLine_types() {
            if (null == line_types) {
                line_types = new ArrayList<>();
            }
            return line_types;
        }

        public void setBanner(ArrayList<TravelBanner> banner) {
            this.banner = banner;
        }

        public void setCard_floor(ArrayList<TravelCardFloor> card_floor) {
            this.card_floor = card_floor;
        }

        public void setHot_search(ArrayList<String> hot_search) {
            this.hot_search = hot_search;
        }

        public void setLine_types(ArrayList<LineType> line_types) {
            this.line_types = line_types;
        }
    }
}
