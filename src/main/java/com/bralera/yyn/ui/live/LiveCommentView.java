/*
 * Display callbacks that LiveCommentPresenter drives: the loading indicator, a replaced or
 * appended comment list with a last-page flag, video status and remind status.
 */
package com.bralera.yyn.ui.live;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.VideoStatus;

import java.util.List;

public interface LiveCommentView extends CommentView {
    void showLoading();

    void hideLoading();

    void showComments(List<Comment> comments, int total, boolean isLast);

    void showMoreComments(List<Comment> comments, boolean isLast);

    void showVideoStatus(VideoStatus videoStatus);

    void showRemindStatus(LiveRemindStatus liveRemindStatus);
}
