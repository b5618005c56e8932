/*
 * Models a scenic spot's page as data with a detail block and a list of sections. The detail block
 * carries the more and notice links and a WeatherBean with a detail page link. Each
 * DestScenicScetion is an ISectionEntity with tabBars, items held in totalData as a list of lists,
 * and selectIndex, the one field a screen can change after the object is filled.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ISectionEntity;
import com.bralera.yyn.model.TabBarEntity;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * A scenic spot's page: its details and weather and its sections (tickets, hotels, food, lines, how to play, …).
 */
@Keep
public class DestScenicDetailResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        private List<DestScenicScetion> list;

        public DetailBean getDetail() {
            return detail;
        }

        public List<DestScenicScetion> getList() {
            return list;
        }

        public static class DetailBean {
            private String more_url;
            private String notice;
            private String notice_url;
            private WeatherBean weather;

            public String getMore_url() {
                return more_url;
            }

            public String getNotice() {
                return notice;
            }

            public String getNotice_url() {
                return notice_url;
            }

            public WeatherBean getWeather() {
                return weather;
            }
        }

        public static class WeatherBean {
            private String h5_url_detail;

            public String getH5_url_detail() {
                return h5_url_detail;
            }
        }

        public static class DestScenicScetion implements ISectionEntity {
            private String key;
            private String title;
            private String subTitle;
            private String moreTips;
            private String more_url;
            private List<TabBarEntity> tabBars;
            /**
             * totalData is a list of lists: totalData.get(1).get(0) is the first item of the
             * second inner list, and either level may be null.
             */
            private List<List<ArticleEntityV3>> totalData;
            /**
             * selectIndex is an int, so a section that never gets one starts at 0; nothing here
             * checks it against the sizes of tabBars or totalData, so a setter call with an index
             * outside them is left to the caller.
             */
            private int selectIndex;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getMoreTips() {
                return moreTips;
            }

            public String getMore_url() {
                return more_url;
            }

            /**
             * getTabBars is the one method here marked as implementing ISectionEntity.
             */
            @Override

            public List<TabBarEntity> getTabBars() {
                return tabBars;
            }

            public List<List<ArticleEntityV3>> getTotalData() {
                return totalData;
            }

            public int getSelectIndex() {
                return selectIndex;
            }

            public void setSelectIndex(int selectIndex) {
                this.selectIndex = selectIndex;
            }
        }
    }
}
