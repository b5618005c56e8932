/*
 * Holds one entry of a share menu: an id, a logo int, a display name and a payload chosen by which
 * constructor is used. The five-argument constructor fills shareInfo and shareReporteModel, and
 * the four-argument ones fill either customItem or collectInfo. Every payload a constructor does
 * not take stays null until its setter runs, so callers must check which getter returns a non-null
 * value before using it.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.utils.FormatUtils;

public class ShareItem {
    private CollectInfo collectInfo;
    private ShareCustomItem customItem;

    private int id;
    private int logo;
    private String shareName;
    private ShareInfo shareInfo;
    private ShareReporteModel shareReporteModel;

    /**
     * Leaves collectInfo and customItem null.
     */
    public ShareItem(int id, int logo, String shareName, ShareInfo shareInfo, ShareReporteModel shareReporteModel) {
        this.id = id;
        this.logo = logo;
        this.shareName = shareName;
        this.shareInfo = shareInfo;
        this.shareReporteModel = shareReporteModel;
    }

    public CollectInfo getCollectInfo() {
        return collectInfo;
    }

    public int getId() {
        return id;
    }

    public int getLogo() {
        return logo;
    }

    public ShareCustomItem getShareCustomItem() {
        return customItem;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getShareName() {
        // Unlike the other getters, this one passes the stored name through
        // FormatUtils.nullToEmpty instead of returning the raw field.
        return FormatUtils.nullToEmpty(shareName);
    }

    public ShareReporteModel getShareReporteModel() {
        return shareReporteModel;
    }

    public void setCollectInfo(CollectInfo collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setShareCustomItem(ShareCustomItem customItem) {
        this.customItem = customItem;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareReporteModel(ShareReporteModel shareReporteModel) {
        this.shareReporteModel = shareReporteModel;
    }

    /**
     * Leaves shareInfo, shareReporteModel and collectInfo null.
     */
    public ShareItem(int id, int logo, String shareName, ShareCustomItem customItem) {
        this.id = id;
        this.logo = logo;
        this.shareName = shareName;
        this.customItem = customItem;
    }

    /**
     * Leaves shareInfo, shareReporteModel and customItem null.
     */
    public ShareItem(int id, int logo, String shareName, CollectInfo collectInfo) {
        this.id = id;
        this.logo = logo;
        this.shareName = shareName;
        this.collectInfo = collectInfo;
    }
}
