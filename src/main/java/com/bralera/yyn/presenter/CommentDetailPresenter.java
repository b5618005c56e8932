/*
 * Drives a comment detail screen. bindComment stores the comment, resets the paging state, shows
 * loading, starts the first fetch and registers a listener for pull refresh, retry and footer
 * clicks. loadDetail fetches the first page and rebuilds the whole list as the original comment
 * followed by its replies. loadReplies fetches the page after lastCursor and hands only the new
 * replies to the view to append. Both share lastCursor, which each successful response overwrites,
 * and isLoadingMore, which is passed to the view's error methods.
 */
package com.bralera.yyn.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommentDetailInfo;
import com.bralera.yyn.ui.view.LiveCommentDetailView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentDetailPresenter {
    private Comment comment = new Comment();
    /**
     * One instance is reused for every load and cleared each time, and that same instance is
     * passed to setComments.
     */
    private List<Comment> detailList = new ArrayList<>();
    /**
     * Holds only the latest page of replies, cleared before each append, so the view receives just
     * the new items.
     */
    private List<Comment> replyList = new ArrayList<>();
    private LiveCommentDetailView view;
    /**
     * Paging cursor from the last successful response; bindComment resets it to null for a new
     * comment.
     */
    private String lastCursor;
    private boolean isLoadingMore = false;

    public CommentDetailPresenter(LiveCommentDetailView view) {
        this.view = view;
    }


    /**
     * A null comment is ignored, so the previous comment, cursor and state stay in place.
     */
    public void bindComment(Comment comment) {
        if (comment != null) {
            lastCursor = null;
            this.comment = comment;
            view.showLoadingState();
            isLoadingMore = false;
            view.setCurrentComment(comment);
            loadDetail();
            view.setOnLiveCommentDetailViewChangedListener(new LiveCommentDetailView.OnViewChangedListener() {
                @Override
                public void onPullRefresh() {
                    // Pull refresh reloads page one without the loading state, and the true flag
                    // reaches showError and showCommentsError if it fails.
                    isLoadingMore = true;
                    loadDetail();
                }

                @Override
                public void onRetry() {
                    view.showLoadingState();
                    isLoadingMore = false;
                    loadDetail();
                }

                @Override
                public void onFootViewClick() {
                    // Reads the field at click time, so the cursor from the most recent successful
                    // load is used.
                    loadReplies(lastCursor);
                }
            });
        }
    }

    private void loadDetail() {
        if (comment == null) {
            return;
        }
        ApiServices.getExtraApi()
                .getCommentDetail(comment.getCoral_id(), comment.getId(), null).enqueue(new NetCallback<CommentDetailInfo>() {
            @Override
            protected void onFailureCallback(@NonNull Call<CommentDetailInfo> call, @Nullable Response<CommentDetailInfo> response) {
                view.showError(isLoadingMore, response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CommentDetailInfo> call, @NonNull Throwable t) {
                view.showCommentsError(isLoadingMore);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<CommentDetailInfo> call, @NonNull Response<CommentDetailInfo> response) {
                CommentDetailInfo.InnerData data = response.body().getData();
                if (data != null) {
                    lastCursor = data.getLast();
                    // hasMore is derived as hasnext == 0, so hasnext 0 yields true and 1 yields
                    // false before it reaches showComments.
                    boolean hasMore = data.getHasnext() == 0;
                    // Clearing first makes each success a full replacement, so a refresh rebuilds
                    // the list instead of appending to it.
                    detailList.clear();
                    Comment oriComment = data.getOri_comm();
                    if (oriComment != null) {
                        // The original comment is marked as not a reply, goes first and supplies
                        // the footer count from its reply number; without it the list holds
                        // replies only.
                        oriComment.setReply(false);
                        detailList.add(oriComment);
                        view.setupFooterCommentCount(oriComment.getRepnum());
                    }
                    detailList.addAll(data.getRep_list());
                    view.setComments(detailList);
                    // The list is empty only when there is neither an original comment nor any
                    // reply.
                    if (detailList.size() == 0) {
                        view.showEmpty();
                    } else {
                        view.showComments(hasMore);
                    }
                } else {
                    // A body without data is reported like a failure, with no response object.
                    view.showError(isLoadingMore, null);
                }
            }
        });
    }

    private void loadReplies(String lastCursor) {
        if (comment == null) {
            return;
        }
        ApiServices.getExtraApi().getCommentDetail(comment.getCoral_id(), comment.getId(), lastCursor)
                .enqueue(new NetCallback<CommentDetailInfo>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<CommentDetailInfo> call, @Nullable Response<CommentDetailInfo> response) {
                        // Paging failures only end the load-more indicator, keeping the list and
                        // lastCursor, so another footer click asks for the same page.
                        view.finishLoadMore();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<CommentDetailInfo> call, @NonNull Throwable t) {
                        view.finishLoadMore();
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<CommentDetailInfo> call, @NonNull Response<CommentDetailInfo> response) {
                        CommentDetailInfo.InnerData data = response.body().getData();
                        if (data != null) {
                            // Qualified because the parameter lastCursor shadows the field.
                            CommentDetailPresenter.this.lastCursor = data.getLast();
                            boolean hasMore = data.getHasnext() == 0;
                            replyList.clear();
                            replyList.addAll(data.getRep_list());
                            view.setMoreComments(replyList);
                            view.appendComments(hasMore);
                        } else {
                            view.finishLoadMore();
                        }
                    }
                });
    }
}
