/*
 * Declares view callbacks for a small-video screen and nests them in one contract. A comment view
 * adds loading, remind status, video status and paged comment lists. A detail view shows loading,
 * video detail or an error. Both extend a shared comment-action view for comment, reply, toast and
 * like callbacks.
 */
package com.bralera.yyn.ui.live;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.network.model.VideoStatus;

import java.util.List;

import retrofit2.Response;

public interface SmallVideoContract {

    /**
     * 评论视图，含提醒状态和视频状态
     */
    interface SmallVideoCommentView extends CommentActionView {

        void showLoading();

        void hideLoading();

        void showRemindStatus(LiveRemindStatus status);

        void showVideoStatus(VideoStatus status);

        /**
         * This three-argument overload sits beside the inherited two-argument showCommentList, so
         * implementers must provide both.
         */
        void showCommentList(List<Comment> list, int totalNum, boolean hasMore);

        void appendCommentList(List<Comment> list, boolean hasMore);
    }

    /**
     * 视频详情视图
     */
    interface SmallVideoDetailView extends CommentActionView {

        void showDetailLoading();

        void showVideoDetail(VideoDetail.DataBean data);

        /**
         * The whole Retrofit Response is passed, so the view can read the status code or error
         * body itself.
         */
        void showDetailError(Response<VideoDetail> detailResponse);
    }

    /**
     * 评论 + 回复操作视图
     */
    interface CommentActionView {

        void showCommentList(List<Comment> list, boolean hasMore);

        void showCommentPage(List<Comment> list, int totalNum, boolean hasMore);

        void onCommentRemoved(Comment data);

        void onCommentEmpty();

        void onReplyAdded(String commentId, Comment reply);

        /**
         * It takes the same arguments as onReplyAdded, so both outcomes identify the same comment
         * and reply.
         */
        void onReplyFailed(String commentId, Comment reply);

        void showToast(String msg);

        void updateGoodState(CommentGoodInfo.InnerData data, boolean wantGood);
    }
}
