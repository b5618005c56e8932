/*
 * Shows one comment's replies in a pull-to-refresh list, with a loading and error view, an
 * animated like button, a collapse text and a footer showing the reply count. Data arrives in two
 * steps: setComments or setMoreComments stage a list, then showComments or appendComments hand it
 * to the adapter and set the load-more state. Pull, footer-view and retry gestures go out through
 * OnViewChangedListener. Reply and like taps go out through OnPostFooterClickListener, and only
 * when a listener is set and the current comment is valid. commentCount is shared by
 * setupFooterCommentCount, setCurrentComment and addComment, which keep the footer in step with
 * it.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveCommentDetailAdapter;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.model.CommentDetailInfo;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 直播评论详情
 */

public class LiveCommentDetailView extends RelativeLayout {
    PullRefreshRecyclerView mRecyclerView;
    LiveCommentDetailPostFooter mLiveCommentDetailPostFooter;
    LoadingView mLoadingView;
    TextView mCollapseTxt;
    TextView mGoodCountTxt;
    View mGoodLlt;
    ImageView mGoodIv;
    LottieAnimationView mGoodAnimationView;
    private OnViewChangedListener viewChangedListener;
    private LiveCommentDetailAdapter adapter;
    /**
     * Staging list for the first page. setComments copies into it, and showComments hands it to
     * the adapter.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Staging list for the next page. setMoreComments copies into it, and appendComments hands it
     * to the adapter.
     */
    private List<Comment> moreComments = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private OnPostFooterClickListener postFooterListener;
    private int commentCount;
    private Context context;
    /**
     * Starts as a new Comment rather than null, so the click handlers can call isValid before
     * setCurrentComment has run.
     */
    private Comment currentComment = new Comment();

    public LiveCommentDetailView(Context context) {
        this(context, null);
    }

    public LiveCommentDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCommentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // The listeners are attached to views that initView has just bound, so this order must
        // stay.
        bindListeners();
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_live_detail_comment, this, true);

        // Binding reads the views the inflate call above has just added, so it must come after
        // that call.
        ButterKnife.bind(this);

        adapter = new LiveCommentDetailAdapter();
        layoutManager = new LinearLayoutManager(this.context);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        mLiveCommentDetailPostFooter.setCommentPostListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reply tap is forwarded with the current comment's coral id and comment id. It
                // is dropped when no listener is set or the comment is not valid.
                if (postFooterListener != null && currentComment.isValid()) {
                    postFooterListener.onPostCommentClick(currentComment.getCoral_id(), currentComment.getId());
                }
            }
        });

        mGoodLlt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postFooterListener != null && currentComment.isValid()) {
                    postFooterListener.onGoodClick(currentComment, mGoodAnimationView, mGoodCountTxt);
                }
            }
        });

        // The animation view is visible only while it plays. Cancel is handled like end, so the
        // static like icon always comes back.
        mGoodAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mGoodIv.setVisibility(GONE);
                mGoodAnimationView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mGoodIv.setVisibility(VISIBLE);
                mGoodAnimationView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mGoodIv.setVisibility(VISIBLE);
                mGoodAnimationView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                if (viewChangedListener != null) {
                    viewChangedListener.onRetry();
                }
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (viewChangedListener != null) {
                    viewChangedListener.onPullRefresh();
                }
            }
        });
        mRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                if (viewChangedListener != null) {
                    viewChangedListener.onFootViewClick();
                }
            }
        });
    }

    public void showLoadingState() {
        this.mLoadingView.showLoading();
        this.mRecyclerView.setVisibility(GONE);
    }

    public void setEnableTopDivider(boolean enableTopDivider) {
        adapter.setShowDivider(enableTopDivider);
    }

    /**
     * Hides any like animation and shows the static icon, blue for a liked state and grey
     * otherwise.
     */
    public void setGoodBoolean(boolean goodBoolean) {
        mGoodAnimationView.setVisibility(GONE);
        mGoodIv.setVisibility(VISIBLE);
        if (goodBoolean) {
            mGoodIv.setImageResource(R.drawable.icon_good_blue);
        } else {
            mGoodIv.setImageResource(R.drawable.icon_good_hui);
        }
    }

    public void setOnCollapseClickedListerner(OnClickListener listener) {
        if (listener != null) {
            mCollapseTxt.setOnClickListener(listener);
        }
    }

    public void setOnLiveCommentDetailViewChangedListener(OnViewChangedListener listener) {
        viewChangedListener = listener;
    }

    public void setOnLiveCommentPostFooterClickedListerner(OnPostFooterClickListener listener) {
        postFooterListener = listener;
    }

    public void setupFooterCommentCount(String countText) {
        // The stored count is kept so that addComment can add one per new reply.
        commentCount = FormatUtils.parseIntOrZero(countText);
        mLiveCommentDetailPostFooter.setCommentCount(commentCount);
    }

    public void setCurrentComment(Comment comment) {
        if (comment != null) {
            currentComment = comment;

            // Replaces any count set by setupFooterCommentCount with the comment's own reply
            // number, parsed through FormatUtils.parseIntOrZero.
            commentCount = FormatUtils.parseIntOrZero(currentComment.getRepnum());
            // The like count is inserted from getUp as the format argument of the
            // live_praise_count string.
            mGoodCountTxt.setText(context.getString(R.string.live_praise_count, currentComment.getUp()));
            mLiveCommentDetailPostFooter.setCommentCount(commentCount);
        }
    }

    public void showCommentsError(boolean keepContent) {
        // The list gives way to the network error page when it is empty or the caller does not
        // keep content. For example, keepContent true with 0 items still shows the error page.
        // Otherwise the list stays, the refresh stops and a toast is shown.
        if (adapter.getComments().size() == 0 || !keepContent) {
            mRecyclerView.setVisibility(GONE);
            mLoadingView.showNetworkError();
        } else {
            mLoadingView.setVisibility(GONE);
            mRecyclerView.setVisibility(VISIBLE);

            mRecyclerView.completeRefresh();
            TipsToast.INSTANCE.show("暂无网络,请稍后刷新");
        }
    }

    public void setMoreComments(List<Comment> comments) {
        // Clearing first means each staged batch replaces the last one instead of adding to it.
        moreComments.clear();
        moreComments.addAll(comments);
    }

    public void showEmpty() {
        mLoadingView.showNoData("暂无数据");
        mRecyclerView.setVisibility(GONE);
    }

    public void addComment(Comment comment) {
        if (comment == null) {
            return;
        }

        // The new reply goes to the adapter, then the list scrolls to its first row.
        adapter.addReply(comment);

        layoutManager.scrollToPosition(0);
        // Each new reply adds one to the stored count, so a stored 5 shows 6, then 7.
        commentCount++;
        mLiveCommentDetailPostFooter.setCommentCount(commentCount);
    }

    public void finishLoadMore() {
        mRecyclerView.setLoadMoreState(false, true, true);
    }

    public void appendComments(boolean isEnd) {
        // Appends whatever setMoreComments last staged. The staged list is not cleared here, so
        // each new page needs its own setMoreComments call first.
        adapter.addMoreDataList(moreComments);
        adapter.notifyDataSetChanged();

        // The end-of-data flag picks one of the same two load-more states that showComments uses.
        if (isEnd) {
            mRecyclerView.setLoadMoreState(false, false, false);
        } else {
            mRecyclerView.setLoadMoreState(true, true, false);
        }
    }

    public void setComments(List<Comment> commentList) {
        comments.clear();
        comments.addAll(commentList);
    }

    public void showComments(boolean isEnd) {
        mLoadingView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);

        mRecyclerView.completeRefresh();

        layoutManager.scrollToPosition(0);
        // Hands the list staged by setComments to the adapter, so setComments must run first.
        adapter.addDataList(comments);
        adapter.notifyDataSetChanged();

        if (isEnd) {
            mRecyclerView.setLoadMoreState(false, false, false);
        } else {
            mRecyclerView.setLoadMoreState(true, true, false);
        }
    }

    public void showError(boolean keepContent, Response<CommentDetailInfo> response) {
        // Same choice as showCommentsError, except that the full-page error is built from the
        // server response.
        if (!keepContent || adapter.getComments().size() == 0) {
            mRecyclerView.setVisibility(GONE);
            mLoadingView.showResponseError(response);
        } else {
            mLoadingView.setVisibility(GONE);
            mRecyclerView.setVisibility(VISIBLE);

            mRecyclerView.completeRefresh();
            TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
        }
    }

    public void showContent() {
        mLoadingView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    /**
     * Receives the pull-to-refresh, footer-view and retry gestures. Each call is dropped while no
     * listener is set.
     */
    public interface OnViewChangedListener {
        void onPullRefresh();

        void onFootViewClick();

        void onRetry();
    }

    /**
     * Receives a reply tap with the coral and comment ids, and a like tap with the comment plus
     * the animation view and count text to update.
     */
    public interface OnPostFooterClickListener {
        void onPostCommentClick(String coral_id, String comment_id);

        void onGoodClick(Comment comment, LottieAnimationView goodAnimationView, TextView goodCountTxt);

    }

    /**
     * The footer clicks told as a reply to, or a like of, the comment with the given coral and
     * comment ids.
     */
    public interface LiveCommentPostListener extends OnPostFooterClickListener {
        void onReplyClick(String coralId, String commentId);

        void onReplyLikeClick(String coralId, String commentId, int likeCount, LottieAnimationView likeAnim, TextView likeCountText);

        @Override
        default void onPostCommentClick(String coral_id, String comment_id) {
            // A reply tap becomes onReplyClick with the same two ids.
            onReplyClick(coral_id, comment_id);
        }

        @Override
        default void onGoodClick(Comment comment, LottieAnimationView goodAnimationView, TextView goodCountTxt) {
            int likeCount;
            // A like count that does not parse becomes 0, for example "12" gives 12 while "1.2k"
            // or null gives 0.
            try {
                likeCount = Integer.parseInt(comment.getUp());
            } catch (NumberFormatException e) {
                likeCount = 0;
            }
            onReplyLikeClick(comment.getCoral_id(), comment.getId(), likeCount, goodAnimationView, goodCountTxt);
        }
    }



}
