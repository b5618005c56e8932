package com.bralera.yyn.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The entries of the about page and the mini programs that need a confirmation.
 */
@Keep
public class SettingStatmentData {
    private List<SettingStatment> list;
    private List<WxAppBlack> wxapp_black_list;

    public List<SettingStatment> getList() {
        return list;
    }

    public void setList(List<SettingStatment> list) {
        this.list = list;
    }

    public List<WxAppBlack> getWxapp_black_list() {
        return wxapp_black_list;
    }

    public void setWxapp_black_list(List<WxAppBlack> wxapp_black_list) {
        this.wxapp_black_list = wxapp_black_list;
    }
}
