/*
 * Wraps the home payload in a NetResponse; getData returns the HomeModel as stored, or null if
 * nothing was set.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

/**
 * Description:首页资讯返回类
 */
@Keep
public class HomeModelResp extends NetResponse {

    private HomeModel data;

    public HomeModel getData() {
        return data;
    }
}
