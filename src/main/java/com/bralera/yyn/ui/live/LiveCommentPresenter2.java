/*
 * Drives the comment section of a live article: it pages comments for the article's coral id, and
 * likes, posts, replies to and deletes comments. It also sends praise for the live itself and
 * hands every result to a CommentView. setArticle must run before loadComments or praiseLive do
 * anything. Requests are made through ArgumentCallback with the id they were made for. The
 * callbacks of loadComments, sendComment and likeComment compare that id with current state and
 * drop responses that no longer match. Loaded pages build up in the shared comments list, and
 * lastCursor holds the paging position between calls.
 */
package com.bralera.yyn.ui.live;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.CommentInfo;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.util.MediaPlayerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LiveCommentPresenter2 implements BaseView {

    /**
     * Current article; while it is null, loadComments and praiseLive return at once and several
     * callbacks drop their results.
     */
    protected Article article;
    protected String articleId;
    // Paging cursor for the next comment page; null starts from the first page
    protected String lastCursor = null;
    /**
     * Holds every loaded comment across pages. A reload clears it, and the same list instance is
     * passed to the view after each page.
     */
    protected List<Comment> comments = new ArrayList<>();
    /**
     * One dialog instance shared by sendComment and replyComment: it is shown before the request
     * and dismissed from the callbacks.
     */
    protected LoadingDialog loadingDialog = LoadingDialog.newInstance();

    private CommentView view;

    LiveCommentPresenter2(@NonNull CommentView view) {
        this.view = view;
    }

    public void setArticle(@NonNull Article article) {
        this.article = article;
        this.articleId = article.getId();
    }

    /**
     * With reload true the cursor resets and the first page is fetched. With reload false the next
     * page is fetched only when lastCursor is non-empty, so a call before any load, or once no
     * cursor is returned, does nothing.
     */
    public void loadComments(boolean reload) {
        if (article == null || TextUtils.isEmpty(article.getCoral_id())) {
            return;
        }

        if (reload || !TextUtils.isEmpty(lastCursor)) {
            if (reload) {
                lastCursor = null;
            }
            // The request is keyed by the coral id, not the article id, and this local shadows the
            // articleId field.
            String articleId = article.getCoral_id();
            ApiServices.getExtraApi().requestLiveCommentList(articleId, lastCursor).enqueue(new ArgumentCallback<CommentListInfo>(articleId) {

                @Override
                protected void onSuccessCallback(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                    CommentListInfo.InnerData data = response.body().getData();
                    // Ignore responses that belong to a different article
                    if (data == null || article == null || !article.getCoral_id().equals(getArgument())) {
                        return;
                    }
                    lastCursor = data.getLast();
                    // Any hasnext other than 0 means more pages exist; for example, hasnext 1
                    // gives lastPage false.
                    boolean lastPage = true;
                    if (0 != data.getHasnext()) {
                        lastPage = false;
                    }
                    // A reload replaces the list and reports the server's total. A later page
                    // appends and passes the whole accumulated list to showMoreCommentList.
                    if (reload) {
                        comments.clear();
                        if (ListUtils.size(data.getOri_list()) > 0) {
                            List<Comment> oriList = attachCoralId(data.getOri_list(), getArgument());
                            comments.addAll(oriList);
                        }
                        view.showCommentList(comments, data.getOritotal(), lastPage);
                    } else {
                        if (ListUtils.size(data.getOri_list()) > 0) {
                            List<Comment> oriList = attachCoralId(data.getOri_list(), getArgument());
                            comments.addAll(oriList);
                        }
                        view.showMoreCommentList(comments, lastPage);
                    }
                }

                @Override
                protected void onFailureCallback(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                    handleFailure();
                }

                @Override
                protected void onHandledNoNetWorkCallback(Call<CommentListInfo> call, Throwable t) {
                    handleFailure();
                }

                // A failed reload for the same article shows an empty list with total 0. A failed
                // next-page load leaves the list untouched and only hides the comment input.
                private void handleFailure() {
                    if (reload) {
                        if (article != null && article.getCoral_id().equals(getArgument())) {
                            comments.clear();
                            view.showCommentList(comments, 0, false);
                        }
                    } else {
                        view.hideCommentInput();
                    }
                }

                // Stamps the coral id on each non-null top-level comment and on each of its
                // replies, in place, so likeComment and deleteComment can later read it from the
                // comment. Returns the same list.
                private List<Comment> attachCoralId(List<Comment> list, String coralId) {
                    if (ListUtils.size(list) > 0) {
                        for (Comment comment : list) {
                            if (comment == null) {
                                continue;
                            }
                            comment.setCoral_id(coralId);
                            List<Comment> realList = comment.getReply_list().getRep_list();
                            if (ListUtils.size(realList) > 0) {
                                for (Comment realComment : realList) {
                                    realComment.setCoral_id(coralId);
                                }
                            }
                        }
                    }
                    return list;
                }

            });
        }
    }

    /**
     * Null or invalid comments are skipped without a request. likeStatus is not sent to the
     * server; it is handed back to the view unchanged with the server's result.
     */
    public void likeComment(Comment comment, final boolean likeStatus) {

        if (null == comment) {
            return;
        }

        if (!comment.isValid()) {
            return;
        }

        ApiServices.getExtraApi().postCommentGood(comment.getCoral_id(), comment.getId()).enqueue(new ArgumentCallback<CommentGoodInfo>(comment.getId()) {
            @Override
            protected void onSuccessCallback(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
                CommentGoodInfo.InnerData data = response.body().getData();
                // Only applies the result when the returned comment id matches the id the request
                // was made for.
                if (data != null && data.getComment_id().equals(getArgument())) {
                    if (view != null) {
                        view.updateCommentGoodState(data, likeStatus);
                    }
                }
            }

            @Override
            protected void onFailureCallback(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
                // A non-empty server message is shown in preference to the generic server-error
                // text.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(Call<CommentGoodInfo> call, Throwable t) {
                TipsToast.INSTANCE.show(R.string.live_network_error);
            }
        });
    }

    /**
     * Returns without showing the dialog when the coral id or content is empty or no
     * FragmentManager is given.
     */
    public void sendComment(String sourceId, final String coralId, String content, String quoteId, FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(coralId) || TextUtils.isEmpty(content) || fragmentManager == null) {
            return;
        }
        loadingDialog.show(fragmentManager, "");
        // An empty quote id is sent as "normal".
        if (TextUtils.isEmpty(quoteId)) {
            quoteId = "normal";
        }
        ApiServices.getExtraApi().postComment(sourceId, coralId, content, quoteId).enqueue(new ArgumentCallback<CommentInfo>(coralId) {
            @Override
            protected void onSuccessCallback(Call<CommentInfo> call, Response<CommentInfo> response) {
                // The dialog is dismissed before the checks, so it closes even when the new
                // comment is then dropped.
                MediaPlayerUtils.dismissDialog(loadingDialog);
                Comment comment = response.body().getData();
                // The new comment is added only if an article is still set and the coral id
                // matches the one captured for this request.
                if (comment == null || view == null || article == null || TextUtils.isEmpty(coralId) || !coralId.equals(getArgument())) {
                    return;
                }
                view.addReplyComment(coralId, comment);
            }

            @Override
            protected void onFailureCallback(Call<CommentInfo> call, Response<CommentInfo> response) {
                // Failure tips are shown only while an article is set and the coral id still
                // matches the captured one.
                if (article == null || TextUtils.isEmpty(coralId) || !coralId.equals(getArgument())) {
                    return;
                }
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    MediaPlayerUtils.dismissDialogWithTips(loadingDialog, response.body().getMsg());
                } else {
                    MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "发表失败，请稍后再试～");
                }
            }

            @Override
            protected void onLoginStateFailture(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (article == null || TextUtils.isEmpty(coralId) || !coralId.equals(getArgument())) {
                    return;
                }
                MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "发表失败，请重新登录后再试～");
            }

            @Override
            protected void onHandledNoNetWorkCallback(Call<CommentInfo> call, Throwable t) {
                if (article == null || TextUtils.isEmpty(coralId) || !coralId.equals(getArgument())) {
                    return;
                }
                MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "发表失败，请稍后再试～");
            }
        });
    }

    /**
     * The callback is keyed by the parent comment id, which is passed to updateReplyComment so the
     * view can find where the reply belongs.
     */
    public void replyComment(String coralId, final String commentId, String content, FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(coralId) || TextUtils.isEmpty(commentId) || TextUtils.isEmpty(content) || fragmentManager == null) {
            return;
        }
        loadingDialog.show(fragmentManager, "");
        ApiServices.getExtraApi().replyComment(coralId, content, commentId).enqueue(new ArgumentCallback<CommentInfo>(commentId) {
            @Override
            protected void onSuccessCallback(Call<CommentInfo> call, Response<CommentInfo> response) {
                MediaPlayerUtils.dismissDialog(loadingDialog);
                Comment comment = response.body().getData();
                if (comment == null || view == null) {
                    return;
                }
                // The reply returned by the server is given the coral id it was posted under.
                comment.setCoral_id(coralId);
                view.updateReplyComment(getArgument(), comment);
            }

            @Override
            protected void onFailureCallback(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    MediaPlayerUtils.dismissDialogWithTips(loadingDialog, response.body().getMsg());
                } else {
                    MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "回复失败，请稍后再试～");
                }
            }

            @Override
            protected void onLoginStateFailture(Call<CommentInfo> call, Response<CommentInfo> response) {
                MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "发表失败，请重新登录后再试～");
            }

            @Override
            protected void onHandledNoNetWorkCallback(Call<CommentInfo> call, Throwable t) {
                MediaPlayerUtils.dismissDialogWithTips(loadingDialog, "回复失败，请稍后再试～");
            }
        });
    }

    /**
     * Nothing is sent until the user confirms in the dialog. The left button only closes it, and
     * the right button sends the delete.
     */
    public void deleteComment(final Comment comment, FragmentManager fragmentManager) {
        if (comment == null || !comment.isValid() || fragmentManager == null) {
            return;
        }

        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", CodeUtil.getStringResource(R.string.live_comment_delete_dialog), CodeUtil.getStringResource(R.string.live_comment_delete_no), CodeUtil.getStringResource(R.string.live_comment_delete));
        confirmDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
            }

            @Override
            public void doRightClick() {
                // The delete uses the coral id stamped on the comment when it was loaded. The view
                // removes the comment only after the server reports success.
                ApiServices.getExtraApi().deleteComment(comment.getCoral_id(), comment.getId()).enqueue(new NetCallback<NetResponse>() {
                    @Override
                    protected void onSuccessCallback(Call<NetResponse> call, Response<NetResponse> response) {
                        if (view != null) {
                            view.removeComment(comment);
                        }
                    }

                    @Override
                    protected void onFailureCallback(Call<NetResponse> call, Response<NetResponse> response) {
                        if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        } else {
                            TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(Call<NetResponse> call, Throwable t) {
                        TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
                    }
                });
            }
        });
        confirmDialog.show(fragmentManager, "");
    }

    public void praiseLive(final String praiseParam) {
        if (null == article) {
            return;
        }

        // Event and slow lives are praised as type "live", and anything else as "video".
        String type = (article.isEventLive() || article.isSlowLive()) ? "live" : "video";

        // Only the success path is handled here; the view shows the like count the server returns.
        ApiServices.getExtraApi().likeLive(article.getId(), type, praiseParam).enqueue(new NetCallback<LivePraiseInfo>() {
            @Override
            protected void onSuccessCallback(Call<LivePraiseInfo> call, Response<LivePraiseInfo> response) {
                LivePraiseInfo.LivePraise praise = response.body().getData();
                if (null == article || null == praise) {
                    return;
                }

                if (view != null) {
                    view.showToast(praise.getLikes());
                }
            }
        });
    }
}
