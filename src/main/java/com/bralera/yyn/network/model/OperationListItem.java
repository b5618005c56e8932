/*
 * Maps the car rental home page data: a Banner list, a question page url, a phone number and a
 * HomeService block. Each banner has an image and a gotoBtn value. The HomeService title heads a
 * list of CarHomeServiceBean entries.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * What the car rental home page runs: banners, the help link, the service phone and the basic services.
 */
@Keep
public class OperationListItem {
    private List<Banner> list;
    /**
     * The field name is spelled url_qustion; the getter follows the same spelling.
     */
    private String url_qustion;
    private String tel;
    private HomeService home_service;

    public List<Banner> getList() {
        return list;
    }

    public String getUrl_qustion() {
        return url_qustion;
    }

    public String getTel() {
        return tel;
    }

    public HomeService getHome_service() {
        return home_service;
    }

    /**
     * gotoBtn is kept as a raw string; this class does not interpret it.
     */
    public static class Banner {
        private String image;
        private String gotoBtn;

        public String getImage() {
            return image;
        }

        public String getGotoBtn() {
            return gotoBtn;
        }
    }

    public static class HomeService {
        private String title;
        private List<CarHomeServiceBean> list;

        public String getTitle() {
            return title;
        }

        public List<CarHomeServiceBean> getList() {
            return list;
        }
    }
}
