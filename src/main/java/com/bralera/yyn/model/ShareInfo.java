/*
 * Holds what a share action needs: target URL, picture, title and content text, an image resource
 * id, a click listener, a mini-program flag with its id and path, and two full-screen live-share
 * style flags. The constructor sets only URL, picture and title; everything else keeps its default
 * until a setter runs. String getters pass fields through FormatUtils.nullToEmpty, except
 * getMiniProgramId, which returns its field as stored.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.utils.FormatUtils;

public class ShareInfo {
    private String share_url = "";
    private String share_pic = "";
    private String share_title = "";
    private String share_content = "";

    /**
     * Stays 0 unless setShareImgResId is called.
     */
    private int mShareImgResId = 0;

    private ShareManager.ShareItemClickListener mItemClickListener;

    private boolean isMiniProgram;
    private String miniProgramId;
    private String miniProgramPath;
    private boolean isFullScreenLiveShare;
    private boolean isFullScreenLiveShareDarkStyle;//直播间分享暗黑模式


    /**
     * share_content is not a parameter, so it stays "" until setShare_content runs; null arguments
     * are stored as given and only the getters pass them through nullToEmpty.
     */
    public ShareInfo(String urlStr, String picStr, String titleStr) {
        this.share_url = urlStr;
        this.share_pic = picStr;
        this.share_title = titleStr;
    }

    public ShareManager.ShareItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Returns the field as stored, so it is null when setMiniProgramId was never called.
     */
    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return FormatUtils.nullToEmpty(miniProgramPath);
    }

    public int getShareImgResId() {
        return mShareImgResId;
    }

    public String getShare_content() {
        return FormatUtils.nullToEmpty(share_content);
    }

    public String getShare_pic() {
        return FormatUtils.nullToEmpty(share_pic);
    }

    public String getShare_title() {
        return FormatUtils.nullToEmpty(share_title);
    }

    public String getShare_url() {
        return FormatUtils.nullToEmpty(share_url);
    }

    public boolean isFullScreenLiveShare() {
        return isFullScreenLiveShare;
    }

    public boolean isFullScreenLiveShareDarkStyle() {
        return isFullScreenLiveShareDarkStyle;
    }

    public boolean isMiniProgram() {
        return isMiniProgram;
    }


    public void setFullScreenLiveShare(boolean fullScreenLiveShare) {
        isFullScreenLiveShare = fullScreenLiveShare;
    }

    public void setFullScreenLiveShareDarkStyle(boolean fullScreenLiveShareDarkStyle) {
        isFullScreenLiveShareDarkStyle = fullScreenLiveShareDarkStyle;
    }

    /**
     * Sets the listener that getItemClickListener returns.
     */
    public void setItemClickListenner(ShareManager.ShareItemClickListener itemClickListenner) {
        this.mItemClickListener = itemClickListenner;
    }

    public void setMiniProgram(boolean miniProgram) {
        isMiniProgram = miniProgram;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setShareImgResId(int shareImgResId) {
        this.mShareImgResId = shareImgResId;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
