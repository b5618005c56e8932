package com.bralera.yyn.model;

/**
 * The type Main travel btn config bean.
 */
public class MainTravelBtnConfigBean {

    /**
     * Unlike the string fields, floor_tag has no fallback, so getFloor_tag may return null.
     */
    private FloorTagBean floor_tag;

    /**
     * String getters return an empty string in place of null.
     */
    private String name; //显示名
    private String icon; //图标
    private String tag;
    private String scheme;
    private String url;
    private String brief; //简介

    /**
     * Gets brief.
     *
     * @return the brief
     */
    public String getBrief() {
        return brief == null ? "" : brief;
    }

    /**
     * Gets floor tag.
     *
     * @return the floor tag
     */
    public FloorTagBean getFloor_tag() {
        return floor_tag;
    }

    /**
     * Gets icon.
     *
     * @return the icon
     */
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name == null ? "" : name;
    }


    /**
     * Gets scheme.
     *
     * @return the scheme
     */
    public String getScheme() {
        return scheme == null ? "" : scheme;
    }

    /**
     * Gets tag.
     *
     * @return the tag
     */
    public String getTag() {
        return tag == null ? "" : tag;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    /**
     * Sets brief.
     *
     * @param brief the brief
     */
    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Sets floor tag.
     *
     * @param floor_tag the floor tag
     */
    public void setFloor_tag(FloorTagBean floor_tag) {
        this.floor_tag = floor_tag;
    }

    /**
     * Sets icon.
     *
     * @param icon the icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Sets scheme.
     *
     * @param scheme the scheme
     */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Sets tag.
     *
     * @param tag the tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The type Floor tag bean.
     */
    public static class FloorTagBean {
        /**
         * Both getters never return null.
         */
        private String type;
        private String tag_name;

        /**
         * Gets tag name.
         *
         * @return the tag name
         */
        public String getTag_name() {
            return tag_name == null ? "" : tag_name;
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
         * Sets tag name.
         *
         * @param tag_name the tag name
         */
        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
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
