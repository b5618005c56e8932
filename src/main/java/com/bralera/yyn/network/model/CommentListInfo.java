/*
 * Response model for one page of top-level comments. InnerData holds the coral_id, a `last` paging
 * value, the total, an int hasnext flag and the list. getOri_list creates and stores an empty list
 * when absent. The outer getData is not protected the same way and returns data raw, possibly
 * null.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CommentListInfo extends NetResponse {


    private InnerData data;

    public InnerData getData() {
        return data;
    }

    public void setData(InnerData data) {
        this.data = data;
    }

    @Keep
    public static class InnerData {

        private String coral_id;      //coral 系统中的unique_id
        private String last;          //已有的评论中的最后一个顶层评论id
        private int oritotal;         //评论的总数。
        /**
         * Int rather than boolean, so an absent value reads as 0 and callers compare against
         * numbers.
         */
        private int hasnext;        //当前页是否有下一页
        private List<Comment> ori_list;       //原始评论列表。

        public String getCoral_id() {
            return FormatUtils.nullToEmpty(coral_id);
        }

        public int getHasnext() {
            return hasnext;
        }

        public String getLast() {
            return FormatUtils.nullToEmpty(last);
        }

        /**
         * A null list becomes a stored empty ArrayList. Appending to the returned list (for
         * example, merging a following page into it) therefore changes this InnerData.
         */
        public List<Comment> getOri_list() {
            if (ori_list == null) {
                ori_list = new ArrayList<>();
            }
            return ori_list;
        }

        public int getOritotal() {
            return oritotal;
        }

        public void setCoral_id(String coral_id) {
            this.coral_id = coral_id;
        }

        public void setHasnext(int hasnext) {
            this.hasnext = hasnext;
        }

        public void setLast(String last) {
            this.last = last;
        }

        public void setOri_list(List<Comment> ori_list) {
            this.ori_list = ori_list;
        }

        public void setOritotal(int oritotal) {
            this.oritotal = oritotal;
        }
    }
}
