package com.bralera.yyn.model;

import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Main travel secondary page list response.
 */
public class MainTravelSecondaryPageListResponse extends NetResponse {

    /**
     * May be null, and getData returns it without a fallback.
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
        * String getters in this class return an empty string in place of null.
        */
       private String id;
       private String title;
       private String context;
       /**
        * A primitive int, so it reads as 0 when never set.
        */
       private int open;
       private String image;
       /**
        * A primitive boolean, so it is false when never set.
        */
       private boolean over;
       private List<MainTravelArticle> list;

        /**
         * Gets context.
         *
         * @return the context
         */
        public String getContext() {
            return context == null ? "" : context;
        }

        /**
         * Gets id.
         *
         * @return the id
         */
        public String getId() {
            return id == null ? "" : id;
        }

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
            // Never returns null: creates and stores an empty list, so additions through the
            // result persist.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * Gets open.
         *
         * @return the open
         */
        public int getOpen() {
            return open;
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
         * Is over boolean.
         *
         * @return the boolean
         */
        public boolean isOver() {
            return over;
        }

        /**
         * Sets context.
         *
         * @param context the context
         */
        public void setContext(String context) {
            this.context = context;
        }

        /**
         * Sets id.
         *
         * @param id the id
         */
        public void setId(String id) {
            this.id = id;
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
         * Sets open.
         *
         * @param open the open
         */
        public void setOpen(int open) {
            this.open = open;
        }

        /**
         * Sets over.
         *
         * @param over the over
         */
        public void setOver(boolean over) {
            this.over = over;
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
