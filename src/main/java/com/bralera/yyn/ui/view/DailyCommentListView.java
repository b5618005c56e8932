/*
 * Builds the comment panel for one article. The panel uses a LiveVideoPresenter that is given this
 * view and receives results through the LiveDetailView methods here: comment pages, new comments,
 * replies, removals, like results and the praise count. Row actions from the adapter, menu choices
 * and submissions from the comment dialog become presenter calls. Actions that need a logged-in
 * user first store the target comment or the dialog arguments, then start a login through
 * ActivityResultFragment. onResult resumes the stored action. setArticle must run before the
 * footer actions and the presenter calls, and the context must be a FragmentActivity because it is
 * cast to one for every dialog.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.DailyYunnanCommentListAdapter;
import com.bralera.yyn.fragment.ActivityResultFragment;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.live.LiveComplaintActivity;
import com.bralera.yyn.ui.live.LiveDetailView;
import com.bralera.yyn.ui.live.LiveVideoPresenter;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import app.listener.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一云南的评论列表
 * <p>
 * 1.展示评论
 * 2.添加评论
 * 3.刷新评论
 * 4.删除已经自己添加的评论
 * 5.回复别人的评论
 * 6.点赞
 * 7.投诉
 */

public class DailyCommentListView extends RelativeLayout implements LiveDetailView, LiveCommentDialog.OnCommentSubmitListener,
        DailyYunnanCommentListAdapter.CommentActionListener, ActivityResultFragment.ResultListener {
    // 登录后需要继续执行的操作
    private static final int REQUEST_CODE_LOGIN_2 = 0;
    /**
     * Request codes passed to the login helper and switched on in onResult, so each must stay
     * distinct. In onResult this one leads to likeComment with false.
     */
    private static final int REQUEST_CODE_DELETE_1 = 1;
    /**
     * Used for a new top-level comment, for a reply from the comment row and for the reply menu
     * item. After login, onResult only shows the dialog again with the arguments that were set
     * before login.
     */
    private static final int REQUEST_CODE_COMMENT_1 = 2;
    private static final int REQUEST_CODE_COMMENT_2 = 3;
    /**
     * After login, onResult opens the complaint screen for the comment stored in mSelectedComment.
     */
    private static final int REQUEST_CODE_COMPLAIN = 4;

    PullRefreshRecyclerView mRecyclerView;
    LiveCommentListPostFooter mCommentFooterView;
    TextView mCollapseTxt;
    TextView fragmentCommentPostTitleHint;
    LoadingView mLoadingView;
    // 上下文信息
    private Context mContext;
    /**
     * Parsed from the article's comment field in setArticle and shown in the footer until a loaded
     * page supplies a total.
     */
    private int mArticleCommentCount;
    private LiveVideoPresenter mPresenter;
    //列表适配器
    private DailyYunnanCommentListAdapter mAdapter;
    //记录当前操作的comment
    private Comment mSelectedComment;
    /**
     * Set from the server total in showCommentList, raised by one per added comment and lowered by
     * one per removal, never going below 0. It drives the empty state and the adapter's position
     * offset.
     */
    private int mCommentCount;
    private LinearLayout mEmptyFooter;
    /**
     * One dialog instance is reused for new comments and replies. Its arguments are reset before
     * each show, and onResult shows it again with those same arguments.
     */
    private LiveCommentDialog mCommentDialog = LiveCommentDialog.newInstance();
    //拦截登录返回的fragment
    ActivityResultFragment mLoginRequester;
    private LinearLayoutManager mLayoutManager;
    //记录当前点赞的TextView
    private TextView mPraiseCountTxt;
    //记录当前点赞的动画
    private LottieAnimationView mPraiseAnimView;
    //和文章相关的信息
    private Article mArticle;
    /**
     * Set by the host through setOnCommentFooterViewListerner. It may stay null, and each use
     * checks for that.
     */
    private CommentFooterListener mFooterListener;


    public DailyCommentListView(Context context) {
        this(context, null);
    }

    public DailyCommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<Comment> comments = new ArrayList<>();
        List<Comment> commentList = new ArrayList<>();
        // The presenter is handed this view, so its results arrive through the LiveDetailView
        // overrides below.
        mPresenter = new LiveVideoPresenter(this);
        initView(context);
        // Must follow initView, because the listeners are attached to the adapter and views that
        // initView creates and binds.
        bindListeners();
    }

    /**
     * Example: deleting the last comment takes mCommentCount from 1 to 0, which hides the
     * load-more footer and shows the empty footer. Adding one takes it back to 1 and reverses
     * both.
     */
    private void updateEmptyState() {
        if (mCommentCount <= 0) {
            mRecyclerView.setLoadMoreFooterViewVisibility(false);
            mEmptyFooter.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setLoadMoreFooterViewVisibility(true);
            mEmptyFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views, sets up the recycler with a vertical linear layout and the comment adapter,
     * and adds a separately inflated footer. That footer's empty section shows an empty-data hint
     * with an icon above it, 25 dp apart, pushed down by a 111 dp top margin.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_daily_list_comment, this, true);
        ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DailyYunnanCommentListAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        View mLayoutFooter = View.inflate(context, R.layout.layout_live_footer, null);
        mEmptyFooter = mLayoutFooter.findViewById(R.id.layout_live_footer_empty_llt);
        mEmptyFooter.findViewById(R.id.layout_live_footer_hot_comment_tv).setVisibility(View.GONE);
        TextView mNoDataTxt = mEmptyFooter.findViewById(R.id.layout_live_footer_no_data_tv);
        mNoDataTxt.setText(R.string.daily_yun_nan_data_empty_tips);
        mNoDataTxt.setCompoundDrawablePadding(DisplayUtil.dpToPixels(getContext(), 25.0f));
        mNoDataTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nothing, 0, 0);
        // The cast requires the hint text's layout params to be LinearLayout params, as the footer
        // layout gives it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNoDataTxt.getLayoutParams();
        layoutParams.topMargin = DisplayUtil.dpToPixels(getContext(), 111.0f);
        mNoDataTxt.setLayoutParams(layoutParams);
        mRecyclerView.addFooterView(mLayoutFooter);
        // The empty footer stays hidden until the first loaded page lets updateEmptyState decide.
        mEmptyFooter.setVisibility(View.GONE);
        ViewCompat.setElevation(mCommentFooterView, 0);
        mCommentFooterView.mCommentCountTxt.setVisibility(GONE);
    }


    /**
     * A null listener is ignored, so any earlier collapse listener stays attached.
     */
    public void setOnCollapseClickedListerner(OnClickListener onClickListener) {
        if (onClickListener != null) {
            mCollapseTxt.setOnClickListener(onClickListener);
        }
    }

    public void setOnCommentFooterViewListerner(CommentFooterListener listerner) {
        mFooterListener = listerner;
    }


    private void bindListeners() {
        //评价回复和提交
        mCommentDialog.setOnCommentSubmitListener(this);
        mAdapter.setActionListener(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                showLoading();
                mPresenter.loadComments(true);
            }
        });
        mCommentFooterView.setOnCommentPostFooterViewListerner(new LiveCommentListPostFooter.OnFooterActionListener() {
            @Override
            public void onTotalClick() {
                // Jumps to a fixed list position: 1 when there are comments, otherwise 2.
                if (mCommentCount > 0) {
                    mLayoutManager.scrollToPosition(1);
                } else {
                    mLayoutManager.scrollToPosition(2);
                }
            }

            @Override
            public void onPraiseClick() {
                // Sends a praise for the article through the presenter. The praise count itself is
                // applied in showToast.
                loadMoreComments();
            }

            @Override
            public void onCommentClick() {
                if (mArticle != null) {
                    // A null comment id configures the dialog for a top-level comment on the
                    // article. The arguments are set before the login check, so the dialog shown
                    // after login keeps them.
                    mCommentDialog.setArgs(mArticle.getCoral_id(), null);
                    if (LoginManager.getInstance().isLogin()) {
                        mCommentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                    } else {
                        requireLogin(REQUEST_CODE_COMMENT_1);
                    }
                }
            }

            @Override
            public void onShareClick(Article article) {
                if (mFooterListener != null) {
                    mFooterListener.onShareFooterClicked();
                }
            }
        });
        final FootViewClickListener listener = new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                // The false flag requests the next page, unlike refresh and retry, which pass
                // true.
                mPresenter.loadComments(false);
            }
        };
        mRecyclerView.setOnClickFootViewListener(listener);
    }

    private void loadMoreComments() {
        // mArticle is read without a null check, so setArticle must have run first.
        mPresenter.praiseLive(mArticle.get__ref());
    }

    /**
     * Handles the result of a new top-level comment. With both the article and the result present,
     * the comment is added, the count goes up by one, and the empty state, adapter offset and
     * footer count are updated. The list then scrolls to position 1 and the draft is cleared.
     * Otherwise a failure toast is shown.
     */
    @Override
    public void addReplyComment(String mCoralId, Comment commentResult) {
        if (mArticle != null && commentResult != null) {
            commentResult.setCoral_id(mCoralId);
            mAdapter.addComment(commentResult);
            mCommentCount += 1;
            updateEmptyState();
            mAdapter.onPositionChanged(mCommentCount);
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPosition(1);
            mCommentFooterView.setCommentCount(mCommentCount);
            TipsToast.INSTANCE.show(R.string.live_comment_post_success);
            mCommentDialog.removeDraft();
        } else {
            TipsToast.INSTANCE.show(R.string.live_comment_post_fail);
        }
    }

    public void openCommentInput() {
        // Simulates a tap on the footer's comment text, so that view's own click handling decides
        // what opens.
        mCommentFooterView.mCommentTv.performClick();
    }

    /**
     * Shows the loading view and hides the recycler before requesting the first page.
     */
    public void refresh() {
        showLoading();
        mPresenter.loadComments(true);
    }

    public void showContent() {
        mLoadingView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        mLoadingView.showLoading();
        mRecyclerView.setVisibility(GONE);
    }

    /**
     * A null article is ignored. The comment field is converted with FormatUtils.parseIntOrZero
     * before it is shown in the footer.
     */
    public void setArticle(Article mArticle) {
        if (mArticle != null) {
            this.mArticle = mArticle;
            mArticleCommentCount = FormatUtils.parseIntOrZero(mArticle.getComment());
            mCommentFooterView.setCommentCount(mArticleCommentCount);
            mPresenter.setArticle(this.mArticle);
        }
    }

    /**
     * Success is reported only when the adapter actually removed the comment. Math.max keeps the
     * count at 0 or above: for example, 0 - 1 becomes max(0, -1) = 0.
     */
    @Override
    public void removeComment(Comment commentResult) {
        if (commentResult != null && mAdapter.removeComment(commentResult)) {
            TipsToast.INSTANCE.show(R.string.live_comment_delete_success);
            mCommentCount = Math.max(0, mCommentCount - 1);
            updateEmptyState();
            mAdapter.onPositionChanged(mCommentCount);
            mAdapter.notifyDataSetChanged();
            mCommentFooterView.setCommentCount(mCommentCount);
        } else {
            TipsToast.INSTANCE.show(R.string.live_comment_delete_fail);
        }
    }

    /**
     * Ignored until setArticle has supplied an article. The server total replaces mCommentCount
     * before updateEmptyState reads it. The footer is rebound with the article's like count and
     * the total, and the list scrolls back to the top.
     */
    @Override
    public void showCommentList(List<Comment> comments, int total, boolean hasMore) {
        if (mArticle != null) {
            mLoadingView.hide();
            mRecyclerView.setVisibility(VISIBLE);
            mCommentFooterView.setVisibility(VISIBLE);
            mCommentCount = total;
            mAdapter.onPositionChanged(mCommentCount);
            mAdapter.addDataList(comments);
            mAdapter.notifyDataSetChanged();
            mCommentFooterView.bindData(mArticle, mArticle.getLike(), total);
            mRecyclerView.setLoadMoreState(!hasMore, !hasMore, false);
            mRecyclerView.scrollToPosition(0);
            updateEmptyState();
        }
    }

    /**
     * Appends a further page without touching mCommentCount. Both load-more flags are the negation
     * of hasMore, as on the first page.
     */
    @Override
    public void showMoreCommentList(List<Comment> comments, boolean hasMore) {
        mAdapter.addDataList(comments);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreState(!hasMore, !hasMore, false);
    }


    @Override
    public void hideCommentInput() {
        mRecyclerView.setLoadMoreState(false, true, true);
    }

    /**
     * Needs the like data, the comment stored by onGoodClick and its animation view. The stored
     * comment gets the new up count and is marked liked, and the Lottie animation plays. The
     * one-shot end listener removes itself so that later plays of the same row view do not refresh
     * again, then rebinds the list. The count text is set at once only when showAnimation is
     * false.
     */
    @Override
    public void updateCommentGoodState(final CommentGoodInfo.InnerData mData, boolean showAnimation) {
        if (mData != null && mSelectedComment != null) {
            if (mPraiseAnimView == null) {
                return;
            }
            mSelectedComment.setUp(mData.getUp());
            mSelectedComment.setIs_up(1);
            mPraiseAnimView.setVisibility(View.VISIBLE);
            mPraiseAnimView.playAnimation();
            final LottieAnimationView animView = mPraiseAnimView;
            animView.addAnimatorListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animView.removeAnimatorListener(this);
                    mAdapter.notifyDataSetChanged();
                }
            });
            if (!showAnimation) {
                if (mPraiseCountTxt != null) {
                    mPraiseCountTxt.setText(getResources().getString(R.string.live_praise_count, mData.getUp()));
                }
            }
        }
    }

    @Override
    public void updateReplyComment(String mCoralId, Comment mCommentResult) {
        if (mCommentResult != null) {
            // Replies are tracked under this analytics event name before the local list is
            // updated.
            AnalyticsManager.trackEvent("yyn_live_playbackl_comment");
            addReply(mCoralId, mCommentResult);
            TipsToast.INSTANCE.show(R.string.live_comment_reply_success);
            mCommentDialog.removeDraft();
        } else {
            TipsToast.INSTANCE.show(R.string.live_comment_reply_fail);
        }
    }

    /**
     * Applies a reply only when the stored comment's id equals mCoralId. A matching top-level
     * comment gets its reply count string bumped (for example "4" becomes "5") and the reply put
     * first in its list. A match on one of its replies instead updates the parent top-level
     * comment the same way. The first match ends the search, and reply lists are dereferenced
     * without null checks.
     */
    private void addReply(String mCoralId, Comment commentResult) {
        if (mSelectedComment != null && mSelectedComment.getId().equals(mCoralId)) {
            for (Comment comment : mAdapter.getComments()) {
                if (comment.getId().equals(mCoralId)) {
                    comment.setRepnum("" + (FormatUtils.parseIntOrZero(comment.getRepnum()) + 1));
                    comment.getReply_list().getRep_list().add(0, commentResult);
                    mAdapter.notifyDataSetChanged();
                    break;
                } else {
                    for (Comment reply : comment.getReply_list().getRep_list()) {
                        if (reply.getId().equals(mCoralId)) {
                            comment.setRepnum("" + (FormatUtils.parseIntOrZero(comment.getRepnum()) + 1));
                            comment.getReply_list().getRep_list().add(0, commentResult);
                            mAdapter.notifyDataSetChanged();
                            return;
                        }

                    }
                }
            }
        }
    }

    /**
     * The three video-detail callbacks of LiveDetailView do nothing in this comment view.
     */
    @Override
    public void showVideoDetail(VideoDetail.DataBean videoDetailBean) {

    }

    @Override
    public void showVideoDetailResponse(retrofit2.Response<VideoDetail> article) {

    }

    @Override
    public void showVideoDetailError() {

    }

    /**
     * Stores the given praise count on the article, shows it in the footer and passes it with the
     * article to the host listener. mArticle must already be set.
     */
    @Override
    public void showToast(String praiseCount) {
        mArticle.setLike(praiseCount);
        if (mCommentFooterView != null) {
            mCommentFooterView.setPraiseCount(praiseCount);
        }
        if (mFooterListener != null) {
            mFooterListener.onLikeChanged(praiseCount, mArticle);
        }
    }


    @Override
    public void onSubmit(String mCoralId, String mCommentId, String mCommentInfo, boolean isSubmit) {
        // isSubmit true sends a reply to the given comment id. false posts a new comment of type
        // "video" on the article's id, which needs mArticle to be set.
        if (isSubmit) {
            mPresenter.replyComment(mCoralId, mCommentId, mCommentInfo, ((FragmentActivity) mContext).getSupportFragmentManager());
        } else {
            mPresenter.sendComment(mArticle.getId(), mCoralId, mCommentInfo, "video", ((FragmentActivity) mContext).getSupportFragmentManager());
        }
    }

    @Override
    public void onGoodClick(Comment comment, LottieAnimationView iv, ImageView ivComment, TextView tvLike) {
        if (comment == null) {
            return;
        }
        // The comment and row views are stored before the login check, so onResult can like the
        // same comment once login succeeds.
        mSelectedComment = comment;
        mPraiseAnimView = iv;
        mPraiseCountTxt = tvLike;
        if (LoginManager.getInstance().isLogin()) {
            mPresenter.likeComment(comment, true);
        } else {
            requireLogin(REQUEST_CODE_LOGIN_2);
        }
    }

    @Override
    public void onCommentClick(Comment comment) {
        if (comment == null) {
            return;
        }
        this.mSelectedComment = comment;
        // The dialog arguments target the tapped comment and are set before the login check, so
        // the dialog shown after login replies to it.
        mCommentDialog.setArgs(mSelectedComment.getCoral_id(), mSelectedComment.getId());
        if (LoginManager.getInstance().isLogin()) {
            mCommentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
        } else {
            requireLogin(REQUEST_CODE_COMMENT_1);
        }
    }

    @Override
    public void onReplyClick(Comment comment, final Comment replyTargetComment) {
        if (replyTargetComment != null) {
            ArrayList<String> mList = new ArrayList<>();
            // The owner of a comment is offered reply and delete, anyone else reply and complain.
            // The item text is later matched in handleMenuItem, so both places must use the same
            // string resources.
            if (CodeUtil.isCommentOwner(replyTargetComment)) {
                mList.add(getResources().getString(R.string.live_comment_reply_other));
                mList.add(getResources().getString(R.string.live_comment_delete));
            } else {
                mList.add(getResources().getString(R.string.live_comment_reply_other));
                mList.add(getResources().getString(R.string.live_comment_complain));
            }
            CommonListDialog commonListDialog = CommonListDialog.createWithTitle(replyTargetComment.getUser().getNick() + ":" + replyTargetComment.getContent(), mList);
            commonListDialog.setItemListener(new CommonListDialog.ItemClickListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    handleMenuItem(replyTargetComment, item);
                }
            });
            commonListDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
        }
    }


    /**
     * Handles the one-item menu from onMoreClick. For the comment's owner, position 0 is delete,
     * which goes straight to the presenter. Any other case opens the complaint screen, and that
     * requires login.
     */
    private void handleMenuChoice(Comment comment, int pos) {
        if (comment == null) {
            return;
        }
        mSelectedComment = comment;
        if (CodeUtil.isCommentOwner(comment) && pos == 0) {
            mPresenter.deleteComment(comment, ((FragmentActivity) mContext).getSupportFragmentManager());
        } else {
            if (LoginManager.getInstance().isLogin()) {
                LiveComplaintActivity.startIntent(mContext, mSelectedComment);
            } else {
                requireLogin(REQUEST_CODE_COMPLAIN);
            }
        }
    }

    private void handleMenuItem(Comment comment, String item) {
        if (comment == null) {
            return;
        }
        mSelectedComment = comment;
        // The selected label is compared with the same string resources used to build the menu. A
        // text that matches none of the three items does nothing.
        if (CodeUtil.isCommentOwner(mSelectedComment) && item.equals(getResources().getString(R.string.live_comment_delete))) {
            mPresenter.deleteComment(comment, ((FragmentActivity) mContext).getSupportFragmentManager());
        } else {
            if (item.equals(getResources().getString(R.string.live_comment_reply_other))) {
                if (comment != null) {
                    mSelectedComment = comment;
                    // Reply mode also passes the target user's nick to the dialog, unlike the
                    // plain comment setup.
                    mCommentDialog.setReplyArgs(mSelectedComment.getCoral_id(), mSelectedComment.getId(), mSelectedComment.getUser().getNick());
                    if (LoginManager.getInstance().isLogin()) {
                        mCommentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                    } else {
                        requireLogin(REQUEST_CODE_COMMENT_1);
                    }
                }
            } else {
                if (item.equals(getResources().getString(R.string.live_comment_complain))) {
                    if (LoginManager.getInstance().isLogin()) {
                        LiveComplaintActivity.startIntent(mContext, mSelectedComment);
                    } else {
                        requireLogin(REQUEST_CODE_COMPLAIN);
                    }
                }
            }
        }
    }

    @Override
    public void onMoreClick(final Comment comment) {
        if (comment != null) {
            ArrayList<String> mData = new ArrayList<>();
            // Exactly one item is offered: delete for the owner, complain otherwise. That item is
            // therefore always at position 0 in handleMenuChoice.
            if (CodeUtil.isCommentOwner(comment)) {
                mData.add(getResources().getString(R.string.live_comment_delete));
            } else {
                mData.add(getResources().getString(R.string.live_comment_complain));
            }
            CommonListDialog mDialog = CommonListDialog.createWithData(mData);
            mDialog.setItemListener(new CommonListDialog.ItemClickListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    handleMenuChoice(comment, position);
                }

            });
            mDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
        }
    }


    /**
     * The login result comes back to onResult with the same request code, which tells it which
     * stored action to resume.
     */
    private void requireLogin(int requestCode) {
        if (mLoginRequester == null) {
            mLoginRequester = ActivityResultFragment.getOrCreate((FragmentActivity) mContext);
        }
        mLoginRequester.startLoginForResult(requestCode, this);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // 登录成功
        if (resultCode == Activity.RESULT_OK && LoginManager.getInstance().isLogin()) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN_2:
                    mPresenter.likeComment(mSelectedComment, true);
                    break;
                case REQUEST_CODE_COMMENT_1:
                case REQUEST_CODE_COMMENT_2:
                    mCommentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                    break;
                case REQUEST_CODE_DELETE_1:
                    mPresenter.likeComment(mSelectedComment, false);
                    break;
                case REQUEST_CODE_COMPLAIN:
                    LiveComplaintActivity.startIntent((FragmentActivity) mContext, mSelectedComment);
                    break;
            }
        }
    }

    /**
     * Lets the host react to the footer's share tap and to changes in the article's like count.
     */
    public interface CommentFooterListener {
        void onShareFooterClicked();

        void onLikeChanged(String praiseCount, Article article);
    }
}
