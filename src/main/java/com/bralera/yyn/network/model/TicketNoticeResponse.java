/*
 * A NetResponse holding ticket notices as a tree. data has a ticket_name and a list of NoticeBean.
 * Each NoticeBean has a name, tags and a list of ContentBeanX. Each ContentBeanX has a label and a
 * list of ContentBean, and each ContentBean is a text piece with an int is_highlight. Unlike the
 * other ticket responses, its getters return fields as they are, with no null replacement, except
 * getTags.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

public class TicketNoticeResponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<NoticeBean> notice;

        private String ticket_name;

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public String getTicket_name() {
            return ticket_name;
        }

        public void setNotice(List<NoticeBean> notice) {
            this.notice = notice;
        }

        public void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }

        public static class NoticeBean {

            private List<ContentBeanX> content;

            private String name;

            private List<String> tags;


            public List<ContentBeanX> getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            /**
             * Hands the stored list to ListUtils.sanitize on every call and then returns that same
             * list reference, not a copy.
             */
            public List<String> getTags() {
                ListUtils.sanitize(tags);
                return tags;
            }

            public void setContent(List<ContentBeanX> content) {
                this.content = content;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            /**
             * A labelled section within a notice, holding its ContentBean pieces in order.
             */
            public static class ContentBeanX {

                private List<ContentBean> content;

                private String label;

                public List<ContentBean> getContent() {
                    return content;
                }

                public String getLabel() {
                    return label;
                }

                public void setContent(List<ContentBean> content) {
                    this.content = content;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                /**
                 * One piece of section text with its is_highlight int, which this class only
                 * stores and returns.
                 */
                public static class ContentBean {

                    private String content;

                    private int is_highlight;

                    public String getContent() {
                        return content;
                    }

                    public int getIs_highlight() {
                        return is_highlight;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setIs_highlight(int is_highlight) {
                        this.is_highlight = is_highlight;
                    }
                }
            }
        }
    }
}
