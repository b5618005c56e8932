/*
 * Holds what the custom-made tour request page is filled from, as read-only beans under data: the
 * reference line with its end cities, the designer, the service names to pick from, and a
 * description. The types have only getters, so a form that edits choices must keep them elsewhere.
 * Any part that is never filled is null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * What the custom-made tour request page shows: the reference line, the designer, the services to pick and the notes.
 */
@Keep
public class CustomSubmitBean extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TravelLineBean travelLine;
        private DesignerBean designer;
        private List<String> services;
        private DescriptionBean description;

        public TravelLineBean getTravelLine() {
            return travelLine;
        }

        public DesignerBean getDesigner() {
            return designer;
        }

        public List<String> getServices() {
            return services;
        }

        public DescriptionBean getDescription() {
            return description;
        }

        public static class TravelLineBean {
            private String id;
            private String title;
            /**
             * endCitys holds CityBean pairs of id and title in the order received, so a line with
             * several end cities gives several entries.
             */
            private List<CityBean> endCitys;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<CityBean> getEndCitys() {
                return endCitys;
            }
        }

        /**
         * CityBean is declared at DataBean level rather than inside TravelLineBean, though only
         * endCitys uses it here.
         */
        public static class CityBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * This DesignerBean is a separate type from the designer entries in CustomHomeBean and has
         * title where those have name.
         */
        public static class DesignerBean {
            private String id;
            private String title;
            private String image;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }

        public static class DescriptionBean {
            private String title;
            private String brief;

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }
        }
    }
}
