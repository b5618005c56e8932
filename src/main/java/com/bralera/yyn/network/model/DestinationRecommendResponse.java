/*
 * Lists the sections of the destination recommendation page under data. Each SectionBean is an
 * ISectionEntity with a key, a title, a flat item list, and tab data as tabBars plus a
 * list-of-lists totalData; only selectIndex can change after the object is filled.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.ISectionEntity;
import com.bralera.yyn.model.TabBarEntity;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The sections of the destination recommendation page.
 */
@Keep
public class DestinationRecommendResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SectionBean> list;

        public List<SectionBean> getList() {
            return list;
        }

        public static class SectionBean implements ISectionEntity {
            private String key;
            private String title;
            /**
             * list and totalData are separate fields, so a section may fill either or both;
             * nothing here copies one into the other.
             */
            private List<ArticleEntityV3> list;
            private List<TabBarEntity> tabBars;
            private List<List<ArticleEntityV3>> totalData;
            /**
             * selectIndex defaults to 0 when it is never set and is not range-checked here.
             */
            private int selectIndex;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public List<ArticleEntityV3> getList() {
                return list;
            }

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
