package com.bralera.yyn.model;

import androidx.annotation.Keep;

/**
 * An entry of the about page: its title, the page it opens, or (is share 1) what it shares.
 */
@Keep
public class SettingStatment {
    private String title;
    private String url;
    private int is_share;
    private ShareModelFromSever share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int is_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public ShareModelFromSever getShare() {
        return share;
    }

    public void setShare(ShareModelFromSever share) {
        this.share = share;
    }
}
