/*
 * Carries a city's audio-guide listing. DataBean pairs the city's featured topic with a list of
 * ListBean entries, one per scenic area. Each ListBean holds display data: name, image, grade,
 * busi_time, tags, a preformatted distance and suggested days, plus is_special and special_url. No
 * field has a setter, so every value comes from outside the class, and a missing one keeps its
 * Java default.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The scenic areas of a city that have audio guides, and the city's featured topic.
 */
@Keep
public class GuideCityListResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reuses GuideTopicResponse's nested topic type, so a change to that class changes this
         * response's shape too.
         */
        private GuideTopicResponse.DataBean.ScenicTopicBean scenic_topic;
        private List<ListBean> list;

        public GuideTopicResponse.DataBean.ScenicTopicBean getScenic_topic() {
            return scenic_topic;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One scenic area in the city list; its string fields are null and is_special is false
         * when the response omits them.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String image;
            private boolean is_special;
            private String special_url;
            private String grade;
            private String busi_time;
            private List<SpecialTagEntity> tags;
            /** Distance from the user, already formatted for display (e.g. "1.2km"). */
            private String distance;
            /** Suggested visit time in days; 0 when unknown. */
            private double visit_days;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            /**
             * The getter is named getIs_special, not isIs_special; callers must use this name.
             */
            public boolean getIs_special() {
                return is_special;
            }

            public String getSpecial_url() {
                return special_url;
            }

            public String getGrade() {
                return grade;
            }

            public String getBusi_time() {
                return busi_time;
            }

            public List<SpecialTagEntity> getTags() {
                return tags;
            }

            public String getDistance() {
                return distance;
            }

            public double getVisit_days() {
                return visit_days;
            }
        }
    }
}
