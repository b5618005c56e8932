/*
 * One row of a mixed list, tagged by a type string, normally one of the TYPE_ constants. It
 * carries whichever payload that row uses: a banner list, a button list, a middle list or a single
 * LineBean, plus a title and subtitle. The class only stores these and does not enforce which
 * payload goes with which type. On first call when the field is null, each list getter creates an
 * empty list and stores it, so items callers add to the returned list stay in the model.
 * getLineBean can still return null.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.model.TravelLineItemResponse.BannerBean;
import com.bralera.yyn.model.TravelLineItemResponse.ButtonBean;
import com.bralera.yyn.model.TravelLineItemResponse.LineBean;
import com.bralera.yyn.model.TravelLineItemResponse.MiddleBean;

import java.util.ArrayList;
import java.util.List;

public class TravelLineItemModel {
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_BUTTON = "button";
    public static final String TYPE_DEST = "dest";
    public static final String TYPE_FUN = "fun";
    public static final String TYPE_LINE_AD = "line_ad";
    public static final String TYPE_LINE_BIG_AD = "line_big_ad";
    public static final String TYPE_LINE_CONTENT = "line_content";
    public static final String TYPE_LINE_TITLE = "line_title";
    public static final String TYPE_RANK = "rank";
    public List<BannerBean> bannerList;
    public List<ButtonBean> buttonList;
    /**
     * Starts as true. Nothing in this class reads or clears it.
     */
    public boolean isForceRefesh = true;
    public LineBean lineBean;
    public List<MiddleBean> list;
    private String subTitle;
    private String title;
    /**
     * The field is public, so it can be assigned directly as well as through setType. getType
     * still maps null to "".
     */
    public String type;

    public TravelLineItemModel(){}

    public List<BannerBean> getBannerList() {
        // The new list is kept in the field, so later calls return the same instance.
        if (this.bannerList == null) {
            this.bannerList = new ArrayList();
        }
        return this.bannerList;
    }

    public List<ButtonBean> getButtonList() {
        if (this.buttonList == null) {
            this.buttonList = new ArrayList();
        }
        return this.buttonList;
    }

    public LineBean getLineBean() {
        return this.lineBean;
    }

    public List<MiddleBean> getList() {
        if (this.list == null) {
            this.list = new ArrayList();
        }
        return this.list;
    }

    public String getSubTitle() {
        return this.subTitle == null ? "" : this.subTitle;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getType() {
        return this.type == null ? "" : this.type;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setButtonList(List<ButtonBean> buttonList) {
        this.buttonList = buttonList;
    }

    public void setLineBean(LineBean lineBean) {
        this.lineBean = lineBean;
    }

    public void setList(List<MiddleBean> list) {
        this.list = list;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
