package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * More of a destination's content: the tab titles and one page of items of the chosen tab.
 */
@Keep
public class DestScenicMoreResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String brief;
        private List<TagNameListBean> tag_name_list;
        private TagListBean tag_list;

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public List<TagNameListBean> getTag_name_list() {
            return tag_name_list;
        }

        public TagListBean getTag_list() {
            return tag_list;
        }
    }

    public static class TagNameListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class TagListBean {
        private List<ArticleEntityV3> list;
        private boolean over;
        private String context;

        public List<ArticleEntityV3> getList() {
            return list;
        }

        public boolean getOver() {
            return over;
        }

        public String getContext() {
            return context;
        }
    }
}
