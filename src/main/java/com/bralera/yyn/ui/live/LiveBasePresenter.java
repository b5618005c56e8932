/*
 * Drives the comment traffic for one article on the live and short video screens. It loads paged
 * comment lists, likes, posts, replies to and deletes comments, and likes the live itself, and it
 * reports each result to the CommentActionView given at construction. setArticle must run first,
 * because loadComments and likeLive return early while article is null. List requests are tagged
 * with the coral id they were sent for. Their callbacks compare that tag with the current article
 * and drop a response that arrives after the article has changed. Post and reply show the shared
 * loadingDialog before each request, and their callbacks dismiss it, with or without a tip.
 */
package com.bralera.yyn.ui.live;

import com.bralera.yyn.network.ApiServices;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.TaggedCallback;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.CommentInfo;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.ui.view.CommonDialogFragment;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.util.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LiveBasePresenter {
    protected Article article;
    protected String articleId;
    /**
     * Paging cursor taken from the server's "last" value. Null means start from the first page,
     * and a null or empty value stops any non-refresh load.
     */
    protected String commentCursor = null;
    /**
     * Accumulated comments across pages. The whole list, not just the newest page, is handed to
     * the view each time.
     */
    protected List<Comment> comments = new ArrayList<>();

    private SmallVideoContract.CommentActionView commentView;
    /**
     * One dialog instance, shared by postComment, replyComment and subclass requests such as
     * setLiveRemind.
     */
    protected LoadingDialog loadingDialog = LoadingDialog.newInstance();

    LiveBasePresenter(@NonNull SmallVideoContract.CommentActionView commentView) {
        this.commentView = commentView;
    }

    /**
     * Caches the id alongside the article. Subclasses may also write both fields directly.
     */
    public void setArticle(@NonNull Article article) {
        this.article = article;
        this.articleId = article.getId();
    }

    /**
     * refresh=true restarts from the first page and replaces the list. refresh=false appends the
     * next page and only runs when a cursor exists. For example, a refresh that returns last "p2"
     * and hasnext 1 stores "p2", so the next non-refresh call sends "p2". Once the server returns
     * an empty last, further paging calls return here.
     */
    public void loadComments(final boolean refresh) {
        if (article == null || TextUtils.isEmpty(article.getCoral_id()) ||
                (!refresh && TextUtils.isEmpty(commentCursor))) {
            return;
        }
        if (refresh) {
            // Clearing the cursor makes the request fetch the first page rather than continue from
            // an older position.
            commentCursor = null;
        }
        String coral_id = article.getCoral_id();
        // The coral id is captured as the tag so the callback can tell whether the article changed
        // while the request was in flight.
        ApiClient.getService().getLiveCommentList(coral_id, commentCursor).enqueue(new TaggedCallback<CommentListInfo>(coral_id) {
            @Override
            protected void onSuccess(Call<CommentListInfo> call, Response<CommentListInfo> response) {
                CommentListInfo.InnerData data = response.body().getData();
                // Drops stale responses whose coral id no longer matches the current article.
                if (data == null || article == null || !article.getCoral_id().equals(getTag())) {
                    return;
                }

                // The cursor is stored before the view is updated, so a load-more triggered by the
                // view already sees the new position.
                commentCursor = data.getLast();
                // Only hasnext equal to 0 marks the last page; any other value means more pages
                // exist.
                boolean isLastPage = data.getHasnext() == 0;
                if (refresh) {
                    // Clearing before adding makes a refresh replace the list instead of appending
                    // to it.
                    comments.clear();
                    if (ListUtils.size(data.getOri_list()) > 0) {
                        comments.addAll(attachCoralId(data.getOri_list(), getTag()));
                    }
                    // Only the refresh path passes the server's total count; the append path below
                    // passes just the list and last-page flag.
                    commentView.showCommentPage(comments, data.getOritotal(), isLastPage);
                } else {
                    if (ListUtils.size(data.getOri_list()) > 0) {
                        comments.addAll(attachCoralId(data.getOri_list(), getTag()));
                    }
                    commentView.showCommentList(comments, isLastPage);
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

            // A failed refresh shows an empty first page with total 0 and not-last-page, but only
            // while the article still matches the tag. A failed page load calls onCommentEmpty
            // without checking the tag.
            private void handleLoadError() {
                if (refresh) {
                    if (article != null && article.getCoral_id().equals(getTag())) {
                        comments.clear();
                        commentView.showCommentPage(comments, 0, false);
                    }
                } else {
                    commentView.onCommentEmpty();
                }
            }

            // Stamps each non-null comment in place with the coral id it was loaded under.
            // likeComment and deleteComment later read comment.getCoral_id() to address the
            // request. Returns the same list.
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

    /**
     * isLike is not sent to the server; it only tells the view which state to apply. The request
     * is tagged with the comment id, and success is applied only when the returned comment_id
     * equals that tag.
     */
    public void likeComment(final Comment comment, final boolean isLike) {
        if (comment == null || !comment.isValid()) {
            return;
        }
        ApiClient.getService().likeLiveComment(comment.getCoral_id(), comment.getId()).enqueue(new TaggedCallback<CommentGoodInfo>(comment.getId()) {
            @Override
            protected void onSuccess(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
                CommentGoodInfo.InnerData data = response.body().getData();
                if (data == null || !data.getComment_id().equals(getTag()) || commentView == null) {
                    return;
                }

                commentView.updateGoodState(data, isLike);
            }

            @Override
            protected void onResponseError(Call<CommentGoodInfo> call, Response<CommentGoodInfo> response) {
                // Falls back to a string resource when the server sent no message.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                } else {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }
            }

            @Override
            protected void onNoNetwork(Call<CommentGoodInfo> call, Throwable t) {
                TipsToast.INSTANCE.show(R.string.live_network_error);
            }
        });
    }

    /**
     * url is passed through unchanged to the request. An empty title is replaced with "normal".
     * Nothing is sent when the coral id or content is empty or there is no FragmentManager to host
     * the dialog.
     */
    public void postComment(String url, String coralId, String content, String title, FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(coralId) || TextUtils.isEmpty(content) || fragmentManager == null) {
            return;
        }
        // The dialog is shown before the request is enqueued, so every callback path below is
        // responsible for closing it.
        loadingDialog.show(fragmentManager, "");
        title = TextUtils.isEmpty(title) ? "normal" : title;
        ApiServices.getExtraApi().postComment(url, coralId, content, title).enqueue(new TaggedCallback<CommentInfo>(coralId) {
            @Override
            protected void onSuccess(Call<CommentInfo> call, Response<CommentInfo> response) {
                // Dismissed first, so it closes even when the result is then ignored.
                VideoUtils.dismissDialog(loadingDialog);
                Comment comment = response.body().getData();
                if (comment == null || commentView == null || article == null || TextUtils.isEmpty(coralId)) {
                    return;
                }
                if (coralId.equals(getTag())) {
                    // The view receives the coral id as the key for a top-level comment;
                    // replyComment passes the parent comment id instead.
                    commentView.onReplyAdded(coralId, comment);
                }
            }

            @Override
            protected void onResponseError(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (article == null || TextUtils.isEmpty(coralId)) {
                    return;
                }
                if (coralId.equals(getTag())) {
                    if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                        // The fixed failure tip is used when the server gave no message.
                        VideoUtils.dismissDialogWithTip(loadingDialog, "发表失败，请稍后再试～");
                    } else {
                        VideoUtils.dismissDialogWithTip(loadingDialog, response.body().getMsg());
                    }
                }
            }

            @Override
            protected void onNoNetwork(Call<CommentInfo> call, Throwable t) {
                if (article == null || TextUtils.isEmpty(coralId)) {
                    return;
                }
                if (coralId.equals(getTag())) {
                    VideoUtils.dismissDialogWithTip(loadingDialog, "发表失败，请稍后再试～");
                }
            }

            @Override
            protected void onUnLogin(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (article == null || TextUtils.isEmpty(coralId)) {
                    return;
                }
                if (coralId.equals(getTag())) {
                    VideoUtils.dismissDialogWithTip(loadingDialog, "发表失败，请重新登录后再试～");
                }
            }
        });
    }

    /**
     * The request is tagged with the parent comment id, which success hands to onReplyAdded to
     * place the reply. The service takes content before commentId, unlike this method's parameter
     * order.
     */
    public void replyComment(String coralId, String commentId, String content, FragmentManager fragmentManager) {
        if (TextUtils.isEmpty(coralId) || TextUtils.isEmpty(commentId) ||
                TextUtils.isEmpty(content) || fragmentManager == null) {
            return;
        }
        // Shown before enqueue; each callback below dismisses it.
        loadingDialog.show(fragmentManager, "");
        ApiServices.getExtraApi().replyComment(coralId, content, commentId).enqueue(new TaggedCallback<CommentInfo>(commentId) {
            @Override
            protected void onSuccess(Call<CommentInfo> call, Response<CommentInfo> response) {
                VideoUtils.dismissDialog(loadingDialog);
                Comment comment = response.body().getData();
                if (comment == null || commentView == null) {
                    return;
                }

                commentView.onReplyAdded(getTag(), comment);
            }

            @Override
            protected void onResponseError(Call<CommentInfo> call, Response<CommentInfo> response) {
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                    VideoUtils.dismissDialogWithTip(loadingDialog, "回复失败，请稍后再试～");
                } else {
                    VideoUtils.dismissDialogWithTip(loadingDialog, response.body().getMsg());
                }
            }

            @Override
            protected void onNoNetwork(Call<CommentInfo> call, Throwable t) {
                VideoUtils.dismissDialogWithTip(loadingDialog, "回复失败，请稍后再试～");
            }

            @Override
            protected void onUnLogin(Call<CommentInfo> call, Response<CommentInfo> response) {
                VideoUtils.dismissDialogWithTip(loadingDialog, "发表失败，请重新登录后再试～");
            }
        });
    }

    /**
     * Shows a confirmation dialog first; the delete request is sent only from the right button. On
     * success, the view removes the same Comment object that was passed in.
     */
    public void deleteComment(final Comment comment, FragmentManager fragmentManager) {
        if (comment == null || !comment.isValid() || fragmentManager == null) {
            return;
        }
        CommonDialogFragment dialog = CommonDialogFragment.newInstance("",
                CommonUtils.getStringById(R.string.live_comment_delete_dialog),
                CommonUtils.getStringById(R.string.live_comment_delete_no),
                CommonUtils.getStringById(R.string.live_comment_delete));

        dialog.setListener(new CommonDialogFragment.OnDialogButtonListener() {
            @Override
            public void onLeftClick() {
                // nothing to do
            }

            @Override
            public void onRightClick() {
                // Uses an untagged callback, so the removal is applied even if the article changed
                // meanwhile.
                ApiServices.getExtraApi().deleteComment(comment.getCoral_id(), comment.getId()).enqueue(new BaseCallback<NetResponse>() {
                    @Override
                    protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {
                        if (commentView != null) {
                            commentView.onCommentRemoved(comment);
                        }
                    }

                    @Override
                    protected void onResponseError(Call<NetResponse> call, Response<NetResponse> response) {
                        if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                            TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
                        } else {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onNoNetwork(Call<NetResponse> call, Throwable t) {
                        TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
                    }
                });
            }
        });
        dialog.show(fragmentManager, "");
    }

    /**
     * Event and slow lives are liked as type "live", and everything else as "video". source is
     * passed through unchanged.
     */
    public void likeLive(String source) {
        if (article == null) {
            return;
        }
        String type = article.isEventLive() || article.isSlowLive() ? "live" : "video";
        ApiClient.getService().likeLive(article.getId(), type, source).enqueue(new BaseCallback<LivePraiseInfo>() {
            @Override
            protected void onSuccess(Call<LivePraiseInfo> call, Response<LivePraiseInfo> response) {
                LivePraiseInfo.LivePraise data = response.body().getData();
                // Ignores the result if the article was cleared while the request was pending.
                if (article == null) {
                    return;
                }
                if (data != null && commentView != null) {
                    // The returned like count is shown through the view's toast.
                    commentView.showToast(data.getLikes());
                }
            }
        });
    }
}
