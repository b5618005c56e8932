package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The banners and the special offers of the hotel home page.
 */
@Keep
public class HoteHomeBannerData {
    private List<HoteHomeBanner> list;
    private Special special;

    public List<HoteHomeBanner> getList() {
        return list;
    }

    public Special getSpecial() {
        return special;
    }

    public static class Special {
        private List<HoteHomeBanner> list;

        public List<HoteHomeBanner> getList() {
            return list;
        }
    }
}
