package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.MainTravelRecommendLineResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Main travel response.
 */
public class MainTravelResponse extends NetResponse {

    /**
     * May be null when the response carries no data, and getData returns it as is.
     */
    private DataBean data;

    /**
     * Gets data.
     *
     * @return the data
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The type Data bean.
     */
    public static class DataBean {

        /**
         * button and banner are never returned as null: their getters create and keep an empty
         * list.
         */
        private List<MainTravelBtnConfigBean> button;
        private List<MainTravelArticle> banner;
        /**
         * line, play, special_benefits and recently_new have no fallback, and their getters may
         * return null.
         */
        private MainTravelRecommendLineResponse.DataBean line;
        private PlayBean play;

        private GroupListBean special_benefits;
        private GroupListBean recently_new;

        /**
         * Gets banner.
         *
         * @return the banner
         */
        public List<MainTravelArticle> getBanner() {
            // The created list is stored, so later calls return the same instance and items added
            // to it persist.
            if (banner == null) {
                banner = new ArrayList<>();
            }
            return banner;
        }

        /**
         * Gets button.
         *
         * @return the button
         */
        public List<MainTravelBtnConfigBean> getButton() {
            if (button == null) {
                button = new ArrayList<>();
            }
            return button;
        }

        /**
         * Gets line.
         *
         * @return the line
         */
        public MainTravelRecommendLineResponse.DataBean getLine() {
            return line;
        }

        /**
         * Gets play.
         *
         * @return the play
         */
        public PlayBean getPlay() {
            return play;
        }

        /**
         * Gets recently new.
         *
         * @return the recently new
         */
        public GroupListBean getRecently_new() {
            return recently_new;
        }

        /**
         * Gets special benefits.
         *
         * @return the special benefits
         */
        public GroupListBean getSpecial_benefits() {
            return special_benefits;
        }

        /**
         * Sets banner.
         *
         * @param banner the banner
         */
        public void setBanner(List<MainTravelArticle> banner) {
            this.banner = banner;
        }

        /**
         * Sets button.
         *
         * @param button the button
         */
        public void setButton(List<MainTravelBtnConfigBean> button) {
            this.button = button;
        }

        /**
         * Sets line.
         *
         * @param line the line
         */
        public void setLine(MainTravelRecommendLineResponse.DataBean line) {
            this.line = line;
        }

        /**
         * Sets play.
         *
         * @param play the play
         */
        public void setPlay(PlayBean play) {
            this.play = play;
        }

        /**
         * Sets recently new.
         *
         * @param recently_new the recently new
         */
        public void setRecently_new(GroupListBean recently_new) {
            this.recently_new = recently_new;
        }

        /**
         * Sets special benefits.
         *
         * @param special_benefits the special benefits
         */
        public void setSpecial_benefits(GroupListBean special_benefits) {
            this.special_benefits = special_benefits;
        }

        /**
         * The type Group list bean.
         */
        public static class GroupListBean {
            /**
             * String getters here return an empty string for null, and getList creates and keeps
             * an empty list.
             */
            private String title;
            private String more_title;
            private String more_url;
            private List<ListBean> list;
            /**
             * Defaults to false and is only changed through setSelected.
             */
            private boolean selected;

            /**
             * Gets list.
             *
             * @return the list
             */
            public List<ListBean> getList() {
                // Lazily creates and stores an empty list. A later setList(null) makes the next
                // call start a new one.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            /**
             * Gets more title.
             *
             * @return the more title
             */
            public String getMore_title() {
                return more_title == null ? "" : more_title;
            }

            /**
             * Gets more url.
             *
             * @return the more url
             */
            public String getMore_url() {
                return more_url == null ? "" : more_url;
            }

            /**
             * Gets title.
             *
             * @return the title
             */
            public String getTitle() {
                return title == null ? "" : title;
            }


            /**
             * Is selected boolean.
             *
             * @return the boolean
             */
            public boolean isSelected() {
                return selected;
            }

            /**
             * Sets list.
             *
             * @param list the list
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Sets more title.
             *
             * @param more_title the more title
             */
            public void setMore_title(String more_title) {
                this.more_title = more_title;
            }

            /**
             * Sets more url.
             *
             * @param more_url the more url
             */
            public void setMore_url(String more_url) {
                this.more_url = more_url;
            }

            /**
             * Sets selected.
             *
             * @param selected the selected
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Sets title.
             *
             * @param title the title
             */
            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The type List bean.
             */
            public static class ListBean {
                /**
                 * Each entry has its own nested article list, lazily created like the group's
                 * list.
                 */
                private String image;
                private String title;
                private String type;
                private List<MainTravelArticle> list;

                /**
                 * Gets image.
                 *
                 * @return the image
                 */
                public String getImage() {
                    return image == null ? "" : image;
                }

                /**
                 * Gets list.
                 *
                 * @return the list
                 */
                public List<MainTravelArticle> getList() {
                    // Stores the new list, so callers can add to the returned list and the
                    // additions remain.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    return list;
                }

                /**
                 * Gets title.
                 *
                 * @return the title
                 */
                public String getTitle() {
                    return title == null ? "" : title;
                }

                /**
                 * Gets type.
                 *
                 * @return the type
                 */
                public String getType() {
                    return type == null ? "" : type;
                }

                /**
                 * Sets image.
                 *
                 * @param image the image
                 */
                public void setImage(String image) {
                    this.image = image;
                }

                /**
                 * Sets list.
                 *
                 * @param list the list
                 */
                public void setList(List<MainTravelArticle> list) {
                    this.list = list;
                }

                /**
                 * Sets title.
                 *
                 * @param title the title
                 */
                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Sets type.
                 *
                 * @param type the type
                 */
                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * The type Play bean.
         */
        public static class PlayBean {

            /**
             * getList never returns null, but getTitle is the only other accessor and falls back
             * to an empty string.
             */
            private List<MainTravelArticle> list;
            private String title;

            /**
             * Gets list.
             *
             * @return the list
             */
            public List<MainTravelArticle> getList() {
                // Lazily creates and keeps an empty list, so the returned instance stays the same
                // across calls.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            /**
             * Gets title.
             *
             * @return the title
             */
            public String getTitle() {
                return title == null ? "" : title;
            }

            /**
             * Sets list.
             *
             * @param list the list
             */
            public void setList(List<MainTravelArticle> list) {
                this.list = list;
            }

            /**
             * Sets title.
             *
             * @param title the title
             */
            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
