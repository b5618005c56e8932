/*
 * Response to a like action on a comment. InnerData carries the comment id and its current like
 * count, both read through nullToEmpty. The count is kept as a String, so callers must parse it
 * before doing any arithmetic.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

public class CommentGoodInfo extends NetResponse {

    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    public static class InnerData {

        private String comment_id;

        private String up;    //当前评价的点赞数

        public String getComment_id() {
            return FormatUtils.nullToEmpty(comment_id);
        }

        public String getUp() {
            return FormatUtils.nullToEmpty(up);
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }
}
