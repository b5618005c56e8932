/*
 * Network response for a token refresh. It holds a list of UserCookie entries and a nested data
 * field of this same type, so cookies can be read at either level.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

@Keep
public class RefreshTokenModel extends NetResponse {

    private List<UserCookie> cookie;
    private RefreshTokenModel data;

    public List<UserCookie> getCookie() {
        return cookie;
    }

    public RefreshTokenModel getData() {
        return data;
    }

    public void setCookie(List<UserCookie> cookie) {
        this.cookie = cookie;
    }

    public void setData(RefreshTokenModel data) {
        this.data = data;
    }
}
