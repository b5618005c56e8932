/*
 * Lists a home sub-page's buttons, reusing HomeFragmentResp.Button so they share one model with
 * the home page.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The buttons of a home sub-page.
 */
@Keep
public class HomeServiceResp extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeFragmentResp.Button> button;

        public List<HomeFragmentResp.Button> getButton() {
            return button;
        }
    }
}
