/*
 * Loads pages of comments for the inherited article's anchor coral id, fetches a live video's
 * status and requests a live-remind setting, reporting each result to a LiveCommentView. Comment
 * paging uses a cursor: a refresh clears the cursor and the list, and each accepted response
 * stores the server's next cursor in lastCursor2. The view always receives the accumulated
 * comments2 list. All requests run asynchronously through Retrofit enqueue. The remind flow shows
 * the inherited loading dialog first, and each of its four callbacks dismisses it.
 */
package com.bralera.yyn.ui.live;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.VideoStatus;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.util.MediaPlayerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LiveCommentPresenter extends LiveCommentPresenter2 implements LiveView {

    /**
     * Same view that was passed to the superclass, kept with the LiveCommentView type so the
     * live-only methods can be called.
     */
    private LiveCommentView view2;
    /**
     * All comments loaded since the last refresh, in page order; each view update receives this
     * whole list, not just the newest page.
     */
    protected List<Comment> comments2 = new ArrayList<>();
    /**
     * Cursor for the next page; it is null before the first load and as soon as a refresh starts,
     * so loadComments2(false) does nothing until a refresh has succeeded and returned a cursor.
     */
    private String lastCursor2;

    LiveCommentPresenter(LiveCommentView view) {
        super(view);
        this.view2 = view;
    }

    /**
     * A refresh fetches the first page and replaces the list; otherwise the page after lastCursor2
     * is fetched and appended. A load-more call with no cursor is ignored, and so is any call
     * while the article or its anchor coral id is missing.
     */
    public void loadComments2(boolean refresh) {
        if (article == null || TextUtils.isEmpty(article.getAnchor_coral_id())) {
            return;
        }

        if (refresh || !TextUtils.isEmpty(lastCursor2)) {
            if (refresh) {
                // Clearing the cursor makes the request start from the first page; if the refresh
                // fails, the cursor stays null and only another refresh can load again.
                lastCursor2 = null;
            }
            final String coralId1 = article.getAnchor_coral_id();
            ApiServices.getExtraApi()
                    .requestLiveCommentList(coralId1, lastCursor2)
                    .enqueue(new ArgumentCallback<CommentListInfo>(coralId1) {
                        @Override
                        protected void onFailureCallback(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                            notifyFailure();
                        }

                        @Override
                        protected void onHandledNoNetWorkCallback(Call<CommentListInfo> call, Throwable t) {
                            notifyFailure();
                        }

                        @Override
                        protected void onSuccessCallback(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                            // A response without data changes nothing, not even the cursor.
                            CommentListInfo.InnerData innerData = response.body().getData();
                            if (innerData == null) {
                                return;
                            }

                            // Drops a response for an anchor that is no longer the current
                            // article's, for example after the article was switched while the
                            // request was in flight; the cursor is not updated in that case.
                            if (article == null ||
                                    !article.getAnchor_coral_id().equals(getArgument())) {
                                return;
                            }

                            lastCursor2 = innerData.getLast();
                            // A hasnext of 0 marks the final page; any other value means more
                            // pages can be loaded.
                            boolean isLast = innerData.getHasnext() == 0;
                            if (refresh) {
                                comments2.clear();
                                if (ListUtils.size(innerData.getOri_list()) > 0) {
                                    comments2.addAll(bindCoralId(innerData.getOri_list(),
                                            getArgument()));
                                }
                                // Only the refresh path passes a total count (getOritotal) to the
                                // view.
                                view2.showComments(comments2, innerData.getOritotal(), isLast);
                            } else {
                                if (ListUtils.size(innerData.getOri_list()) > 0) {
                                    comments2.addAll(bindCoralId(innerData.getOri_list(),
                                            getArgument()));
                                }
                                view2.showMoreComments(comments2, isLast);
                            }
                        }

                        // Tags each non-null comment in place with the coral id it was requested
                        // for, then returns the same list.
                        private List<Comment> bindCoralId(List<Comment> comments, String coralId) {
                            if (ListUtils.size(comments) > 0) {
                                for (Comment comm : comments) {
                                    if (comm != null) {
                                        comm.setCoral_id(coralId);
                                    }
                                }
                            }
                            return comments;
                        }

                        // A failed refresh shows an empty list with total 0, but only if the
                        // article still matches; a failed load-more keeps the list and calls
                        // showLoading on the view.
                        private void notifyFailure() {
                            if (refresh) {
                                if (article != null && article.getAnchor_coral_id().equals(getArgument())) {
                                    comments2.clear();
                                    view2.showComments(comments2, 0, false);
                                }
                            } else {
                                view2.showLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Requires videoId and coralId, while appId is passed on even when empty. Failure or no
     * network only hides the loading indicator; on success the response body goes to the view.
     */
    public void loadVideoStatus(String videoId, String coralId, String appId) {
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(coralId)) {
            return;
        }
        ApiServices.getExtraApi()
                .getLiveDetailById(videoId, coralId, appId)
                .enqueue(new NetCallback<VideoStatus>() {
                    @Override
                    protected void onFailureCallback(Call<VideoStatus> call, Response<VideoStatus> response) {
                        view2.hideLoading();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(Call<VideoStatus> call, Throwable t) {
                        view2.hideLoading();
                    }

                    @Override
                    protected void onSuccessCallback(Call<VideoStatus> call, Response<VideoStatus> response) {
                        view2.showVideoStatus(response.body());
                    }
                });
    }

    /**
     * Does nothing without a live id or a fragment manager, because the dialog needs the manager
     * in order to show.
     */
    public void setLiveRemind(String liveId, FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(liveId) || fragmentManager == null) {
            return;
        }

        // Shown before the request; each of the four callbacks below dismisses it.
        loadingDialog.show(fragmentManager, "");

        ApiServices.getExtraApi()
            .getLiveRemindStatus(liveId)
            .enqueue(new NetCallback<LiveRemindStatus>() {
                @Override
                protected void onFailureCallback(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                    // For error codes that isRecoverableErrorCode accepts, the server's message is
                    // shown with a retry suffix; any other code, or a missing body, gets the fixed
                    // failure tip.
                    if (response != null && response.body() != null && isRecoverableErrorCode(response.body().getErrorcode())) {
                        MediaPlayerUtils.dismissDialogWithTips(loadingDialog, response.body().getMsg() + "，请稍后再试");
                    } else {
                        MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "设置失败，稍后再试");
                    }
                }

                @Override
                protected void onHandledNoNetWorkCallback(Call<LiveRemindStatus> call, Throwable t) {
                    MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "暂无网络，稍后再试");
                }

                @Override
                protected void onLoginStateFailture(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                    MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "设置失败，稍后再试");
                }

                @Override
                protected void onSuccessCallback(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                    MediaPlayerUtils.dismissDialog(loadingDialog);
                    // The dialog is dismissed before the body is checked, so a success without
                    // data still closes it and then falls back to a toast.
                    if (response == null || response.body() == null || response.body().getData() == null) {
                        TipsToast.INSTANCE.show("设置失败，稍后再试");
                        return;
                    }
                    view2.showRemindStatus(response.body());
                }

                // True for codes below 1000 or from 40000 to 50000 inclusive: 999 and 40000
                // qualify, while 1000 and 50001 do not.
                private boolean isRecoverableErrorCode(int code) {
                    if ((code >= 40000 && code <= 50000) || code < 1000) {
                        return true;
                    }
                    return false;
                }
            });
    }
}
