/*
 * Extends the base presenter for the live chat screen. It adds a video status fetch, a live
 * reminder request and a second paged comment list for the anchor's thread, all reported through
 * SmallVideoCommentView. The anchor list keeps its own cursor (commentPage) and list
 * (liveComments), separate from the base comment fields. Its callbacks drop responses whose tag no
 * longer equals article.getAnchor_coral_id(). As in the base class, setArticle must run before
 * anchor comments can load.
 */
package com.bralera.yyn.ui.live;

import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.TaggedCallback;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.VideoStatus;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.util.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LiveChatPresenter extends LiveBasePresenter {
    private SmallVideoContract.SmallVideoCommentView liveView;
    /**
     * Cursor for the anchor list, with the same meaning as the base commentPage-style cursor: null
     * restarts, empty stops paging.
     */
    private String commentPage;
    protected List<Comment> liveComments = new ArrayList<>();

    /**
     * The same view object serves as the base comment view, so base comment callbacks and anchor
     * callbacks all reach it.
     */
    LiveChatPresenter(SmallVideoContract.SmallVideoCommentView liveView) {
        super(liveView);
        this.liveView = liveView;
    }

    /**
     * Both ids are required. A response error and a missing network both call showLoading rather
     * than an error state. On success, the whole response body goes to the view.
     */
    public void fetchVideoStatus(String videoId, String vn, String source) {
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(vn)) {
            return;
        }
        ApiClient.getService().getLiveDetailById(videoId, vn, source).enqueue(new BaseCallback<VideoStatus>() {
            @Override
            protected void onSuccess(Call<VideoStatus> call, Response<VideoStatus> response) {
                liveView.showVideoStatus(response.body());
            }

            @Override
            protected void onResponseError(Call<VideoStatus> call, Response<VideoStatus> response) {
                liveView.showLoading();
            }

            @Override
            protected void onNoNetwork(Call<VideoStatus> call, Throwable t) {
                liveView.showLoading();
            }
        });
    }


    /**
     * Uses the shared loadingDialog. A successful response without data still counts as failure
     * and shows a fixed tip.
     */
    public void setLiveRemind(String vnId, FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(vnId) || fragmentManager == null) {
            return;
        }
        loadingDialog.show(fragmentManager, "");
        ApiClient.getService().getLiveRemindStatus(vnId).enqueue(new BaseCallback<LiveRemindStatus>() {
            @Override
            protected void onSuccess(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                VideoUtils.dismissDialog(loadingDialog);
                if (response == null || response.body() == null || response.body().getData() == null) {
                    TipsToast.INSTANCE.show("设置失败，稍后再试");
                    return;
                }
                liveView.showRemindStatus(response.body());
            }

            @Override
            protected void onResponseError(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                // Only codes accepted by isFailCode show the server's message with a suffix; every
                // other case gets the fixed tip.
                if (response != null && response.body() != null && isFailCode(response.body().getErrorcode())) {
                    VideoUtils.dismissDialogWithTip(loadingDialog, response.body().getMsg() + "，请稍后再试");
                } else {
                    VideoUtils.dismissDialogWithTip(loadingDialog, "设置失败，稍后再试");
                }
            }

            @Override
            protected void onNoNetwork(Call<LiveRemindStatus> call, Throwable t) {
                VideoUtils.dismissDialogWithTip(loadingDialog, "暂无网络，稍后再试");
            }

            @Override
            protected void onUnLogin(Call<LiveRemindStatus> call, Response<LiveRemindStatus> response) {
                VideoUtils.dismissDialogWithTip(loadingDialog, "设置失败，稍后再试");
            }

            // True for 40000 through 50000 inclusive, or any code below 1000. For example, 40001
            // and 500 use the server message, while 2000 and 50001 use the fixed tip.
            private boolean isFailCode(int errorcode) {
                return (errorcode >= 40000 && errorcode <= 50000) || errorcode < 1000;
            }
        });
    }

    /**
     * Mirrors loadComments for the anchor's coral id. refresh=true resets commentPage and replaces
     * liveComments; refresh=false appends the next page and only runs while a cursor exists.
     */
    public void loadAnchorComments(final boolean refresh) {
        if (article == null || TextUtils.isEmpty(article.getAnchor_coral_id()) ||
                (!refresh && TextUtils.isEmpty(commentPage))) {
            return;
        }
        if (refresh) {
            commentPage = null;
        }
        String coralId = article.getAnchor_coral_id();
        ApiClient.getService().getLiveCommentList(coralId, commentPage).enqueue(new TaggedCallback<CommentListInfo>(coralId) {
            @Override
            protected void onSuccess(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                CommentListInfo.InnerData data = response.body().getData();
                if (data == null || article == null || !article.getAnchor_coral_id().equals(getTag())) {
                    return;
                }

                // The cursor is stored before the view is notified, so a follow-up append already
                // uses it.
                commentPage = data.getLast();
                boolean isLastPage = data.getHasnext() == 0;
                if (refresh) {
                    liveComments.clear();
                    if (ListUtils.size(data.getOri_list()) > 0) {
                        liveComments.addAll(attachCoralId(data.getOri_list(), getTag()));
                    }
                    // The refresh path passes the server's total; the append path below uses
                    // appendCommentList without a total.
                    liveView.showCommentList(liveComments, data.getOritotal(), isLastPage);
                } else {
                    if (ListUtils.size(data.getOri_list()) > 0) {
                        liveComments.addAll(attachCoralId(data.getOri_list(), getTag()));
                    }
                    liveView.appendCommentList(liveComments, isLastPage);
                }
            }

            @Override
            protected void onResponseError(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                handleLoadError();
            }

            @Override
            protected void onNoNetwork(Call<CommentListInfo> call, Throwable t) {
                handleLoadError();
            }

            // A failed refresh shows an empty list only while the anchor coral id still matches. A
            // failed append just hides the loading indicator.
            private void handleLoadError() {
                if (refresh) {
                    if (article != null && article.getAnchor_coral_id().equals(getTag())) {
                        liveComments.clear();
                        liveView.showCommentList(liveComments, 0, false);
                    }
                } else {
                    liveView.hideLoading();
                }
            }

            // Stamps each non-null comment with the anchor coral id so that later like or delete
            // requests address the anchor thread.
            private List<Comment> attachCoralId(List<Comment> sources, String coralId) {
                if (ListUtils.size(sources) > 0) {
                    for (Comment source : sources) {
                        if (source != null) {
                            source.setCoral_id(coralId);
                        }
                    }
                }
                return sources;
            }
        });
    }
}
