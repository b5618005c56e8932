/*
 * Models the custom-made tour home page as a tree of read-only beans under data: a banner list, a
 * line block whose tabs each hold their own line cards, a designer block, and an introduction with
 * icon links and a learn-more link. Banners, line cards, designers, icons and the learn-more link
 * each carry a url, and line cards and designers also carry Tag lists. The only state a screen can
 * change is isSelected on a line tab; every other field has just a getter. Nothing here creates
 * the nested lists, so any branch that is never filled stays null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Tag;
import com.bralera.yyn.network.NetResponse;

import java.util.List;

/**
 * The custom-made tour home page: banners, example lines by tab, the designers and the how-to.
 */
@Keep
public class CustomHomeBean extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * banner is a list of image and url pairs, null rather than empty when it is never filled.
         */
        private List<BannerBean> banner;
        private LineBean line;
        private DesignerBean designer;
        private IntroductionBean introduction;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public LineBean getLine() {
            return line;
        }

        public DesignerBean getDesigner() {
            return designer;
        }

        public IntroductionBean getIntroduction() {
            return introduction;
        }

        public static class BannerBean {
            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * LineBean nests two levels: its list holds tabs, and each tab's own list holds the line
         * cards under it, so the cards for tab i are getList().get(i).getList().
         */
        public static class LineBean {
            private String title;
            private List<LineTabBean> list;

            public String getTitle() {
                return title;
            }

            public List<LineTabBean> getList() {
                return list;
            }

            /**
             * isSelected is transient and starts false, so freshly built tabs have none selected;
             * nothing here keeps only one tab selected, so whoever calls setSelected(true) on one
             * tab must clear the rest.
             */
            public static class LineTabBean {
                private String title;
                private List<LineDetailBean> list;

                /**
                 * The tab shown; kept by the page, not sent by the server.
                 */
                private transient boolean isSelected;
                
                public boolean isSelected() {
                    return isSelected;
                }
                
                public void setSelected(boolean selected) {
                    isSelected = selected;
                }

                public String getTitle() {
                    return title;
                }

                public List<LineDetailBean> getList() {
                    return list;
                }

                public static class LineDetailBean {
                    private String id;
                    private String title;
                    private String image;
                    /**
                     * price is kept as a string and returned as given; no number is parsed from it
                     * here.
                     */
                    private String price;
                    private String url;
                    private List<Tag> tags;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public List<Tag> getTags() {
                        return tags;
                    }
                }
            }
        }

        /**
         * DesignerBean has the same title-plus-list shape as LineBean, but its list holds
         * designers directly, with no tab level.
         */
        public static class DesignerBean {
            private String title;
            private List<DesignerDetailBean> list;

            public String getTitle() {
                return title;
            }

            public List<DesignerDetailBean> getList() {
                return list;
            }

            public static class DesignerDetailBean {
                private String id;
                private String name;
                private String image;
                private String url;
                private List<Tag> tags;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getUrl() {
                    return url;
                }

                public List<Tag> getTags() {
                    return tags;
                }
            }
        }

        /**
         * IntroductionBean keeps a title, a list of icon links and a single learn-more link
         * object, which is null if it is never filled.
         */
        public static class IntroductionBean {
            private String title;
            private List<IconBean> icon;
            private LearnMoreBean learnMore;

            public String getTitle() {
                return title;
            }

            public List<IconBean> getIcon() {
                return icon;
            }

            public LearnMoreBean getLearnMore() {
                return learnMore;
            }

            /**
             * IconBean and LearnMoreBean have the same two fields, a title and a url, but are
             * separate types.
             */
            public static class IconBean {
                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class LearnMoreBean {
                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
