/*
 * Callbacks for a comment screen: a first page of comments with its total and last-page flag,
 * appended pages, good-state changes, adding or updating replies, removal, toasts and closing the
 * input box.
 */
package com.bralera.yyn.ui.live;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.model.CommentGoodInfo;

import java.util.List;

public interface CommentView {

    void showCommentList(List<Comment> comments, int total, boolean isLast);

    void showMoreCommentList(List<Comment> comments, boolean isLast);

    void updateCommentGoodState(CommentGoodInfo.InnerData innerData, boolean isOp);

    void addReplyComment(String coralId, Comment comment);

    void updateReplyComment(String coralId, Comment comment);

    void removeComment(Comment result);

    void showToast(String tips);

    void hideCommentInput();
}
