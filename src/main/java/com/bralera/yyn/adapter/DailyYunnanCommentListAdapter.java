/*
 * Shows a list of top-level comments; each row has the author, time, like and reply counts, the
 * content and a nested list of replies. onBindViewHolder fills a row from one Comment and passes
 * taps to a CommentActionListener that is set from outside. For a like tap, the row's animation,
 * icon and count views go to the listener, and an animator listener swaps the icon and the
 * animation while it plays. Each bind builds a fresh DailyYunnanCommentMoreListAdapter for the
 * replies, and a load-more request from it calls loadMoreReplies. That method appends the next
 * page both to the Comment model and to the reply adapter. Callers that change rows through
 * addDataList, addComment or removeComment must notify the adapter themselves, since those methods
 * do not.
 */
package com.bralera.yyn.adapter;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommentDetailInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyYunnanCommentListAdapter extends RecyclerView.Adapter<DailyYunnanCommentListAdapter.LiveCommentViewHolder> {
    /**
     * This list is never reassigned, so the list returned by getComments is the same one the
     * adapter reads.
     */
    private List<Comment> comments = new ArrayList<>();
    private Context context;
    private CommentActionListener actionListener;
    /**
     * Shared by all rows: it is set when a reply page request starts and cleared in
     * onBeforeCallback or on no network. While it is set, load-more requests from any row are
     * ignored.
     */
    private boolean isLoadingMore;

    public DailyYunnanCommentListAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents but keeps the same list object, so a reference taken from getComments
     * stays valid; addAll throws on a null argument.
     */
    public void addDataList(List<Comment> commentList) {
        if (comments != null) {
            comments.clear();
            comments.addAll(commentList);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(comments);
    }

    /**
     * Removes the top-level comment with the same id, or else the reply with the same id.
     */
    public boolean removeComment(Comment comment) {
        // Returns false at once for a null comment or an empty list.
        if (comment == null || comments.size() <= 0) {
            return false;
        }
        int firstPosition = -1;
        int secondPosition = -1;
        int secondPosition2 = -1;
        // The scan never breaks early, so when several rows or replies share the id, the last
        // match wins: with matches at rows 2 and 5, row 5 is removed.
        for (int i = 0, j = comments.size(); i < j; i++) {
            Comment oneComment = comments.get(i);
            if (oneComment != null && oneComment.getId().equals(comment.getId())) {
                firstPosition = i;
            }
            List<Comment> childList = (oneComment == null || oneComment.getReply_list() == null)
                    ? null : oneComment.getReply_list().getRep_list();
            if (ListUtils.size(childList) > 0) {
                for (int m = 0; m < childList.size(); m++) {
                    Comment oneChildComment = childList.get(m);
                    if (oneChildComment != null && oneChildComment.getId().equals(comment.getId())) {
                        secondPosition = i;
                        secondPosition2 = m;
                    }
                }
            }
        }
        // A top-level match takes priority over a reply match. If row 1 and a reply inside row 3
        // both carry the id, only row 1 is removed.
        if (firstPosition != -1) {
            comments.remove(firstPosition);
            return true;
        } else if (secondPosition != -1 && secondPosition2 != -1) {
            Comment secondComment = comments.get(secondPosition);
            List<Comment> childList = secondComment.getReply_list().getRep_list();
            // Only the model's reply list changes here; the row must be rebound before its nested
            // list shows the removal.
            childList.remove(secondPosition2);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public LiveCommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_daily_detail_comment, viewGroup, false);
        return new LiveCommentViewHolder(view);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void addComment(Comment comment) {
        if (comment != null) {
            // Inserting at position 0 puts the new comment at the top; a null comment is ignored.
            comments.add(0, comment);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveCommentViewHolder holder, int i) {
        final Comment comment = ListUtils.get(comments, i);

        // Only a missing comment or holder is skipped; rows without content are still bound.
        if (comment == null || holder == null) {
            return;
        }
        holder.mHeadIv.setUrl(comment.getUser().getHead());
        holder.mTimeTxt.setText(comment.getTime());
        holder.mPersonNameTxt.setText(comment.getUser().getNick());

        // An empty or "0" count shows as blank text. For example, up "12" shows "12", while "0"
        // leaves only the icon.
        if (TextUtils.isEmpty(comment.getUp()) || comment.getUp().equals("0")) {
            holder.mGoodCountTxt.setText("");
        } else {
            holder.mGoodCountTxt.setText(comment.getUp());
        }

        if (TextUtils.isEmpty(comment.getRepnum()) || comment.getRepnum().equals("0")) {
            holder.mCommentCountTxt.setText("");
        } else {
            holder.mCommentCountTxt.setText(comment.getRepnum());
        }

        // Only an is_up value of 1 counts as liked; any other value renders the grey icon and grey
        // count.
        boolean hasClick = comment.getIs_up() == 1;

        // Holders are recycled, so the icon and animation are reset on every bind. Otherwise a row
        // bound while the animation was showing would keep the icon hidden.
        holder.mGoodAnimationView.setVisibility(View.GONE);
        holder.mGoodIv.setVisibility(View.VISIBLE);
        if (hasClick) {
            holder.mGoodIv.setImageResource(R.drawable.icon_good_blue);
            holder.mGoodCountTxt.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
        } else {
            holder.mGoodIv.setImageResource(R.drawable.icon_good_hui);
            holder.mGoodCountTxt.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
        }

        holder.mCommentContentTxt.setText(comment.getContent());

        holder.mGoodClt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null && holder != null) {
                    actionListener.onGoodClick(comment, holder.mGoodAnimationView, holder.mGoodIv, holder.mGoodCountTxt);
                }
            }
        });

        // Earlier listeners are removed first so that they do not pile up on the same animation
        // view across rebinds.
        holder.mGoodAnimationView.removeAllAnimatorListeners();
        // Shows the animation in place of the icon while it plays, and restores the icon when it
        // ends or is cancelled, so only one of the two is visible.
        holder.mGoodAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (holder != null) {
                    holder.mGoodIv.setVisibility(View.GONE);
                    holder.mGoodAnimationView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (holder != null) {
                    holder.mGoodIv.setVisibility(View.VISIBLE);
                    holder.mGoodAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (holder != null) {
                    holder.mGoodIv.setVisibility(View.VISIBLE);
                    holder.mGoodAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onMoreClick(comment);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCommentClick(comment);
                }
            }
        });

        // A new reply adapter is built on every bind. Replies loaded during an earlier bind
        // survive only through the Comment's reply list, which is read again here.
        final DailyYunnanCommentMoreListAdapter adapter = new DailyYunnanCommentMoreListAdapter(context, holder.mRecyclerView);
        holder.mRecyclerView.setAdapter(adapter);
        if (comment.getReply_list() != null && ListUtils.size(comment.getReply_list().getRep_list()) > 0) {
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            adapter.addDataList(comment.getReply_list().getRep_list());
            // This listener captures the row's comment and reply adapter, so load-more fetches and
            // appends replies for the comment currently shown in this row.
            adapter.setReplyActionListener(new DailyYunnanCommentMoreListAdapter.ReplyActionListener() {
                @Override
                public void onReplyClick(Comment replayComment) {
                    actionListener.onReplyClick(comment, replayComment);
                }

                @Override
                public void onLoadMore() {
                    if (!isLoadingMore) {
                        loadMoreReplies(comment, adapter);
                    }
                }
            });
            // Passes the page marker and hasnext value of the reply list; a positive hasnext shows
            // the load-more footer on the last reply.
            adapter.setFooterInfo(comment.getReply_list().getLast(), comment.getReply_list().getHasnext());
            adapter.notifyDataSetChanged();
        } else {
            holder.mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the next page of replies after the last loaded one and appends it to the reply list.
     */
    private void loadMoreReplies(final Comment parentComment, final DailyYunnanCommentMoreListAdapter adapter) {
        // The flag is set before the request is queued, so onLoadMore ignores a second tap while
        // this request is pending.
        isLoadingMore = true;
        // Asks for the replies that follow the reply list's last marker, using the parent's coral
        // id and id.
        ApiServices.getExtraApi().getCommentDetail(
                parentComment.getCoral_id(),
                parentComment.getId(),
                parentComment.getReply_list().getLast()
        ).enqueue(new NetCallback<CommentDetailInfo>() {
            @Override
            protected void onSuccessCallback(@NonNull retrofit2.Call<CommentDetailInfo> call,
                                             @NonNull retrofit2.Response<CommentDetailInfo> r) {
                CommentDetailInfo.InnerData data = r.body().getData();
                if (data != null) {
                    List<Comment> list = data.getRep_list();
                    for (Comment c: list) {
                        // Each reply in the new page takes the parent's coral id before it is
                        // stored.
                        c.setCoral_id(parentComment.getCoral_id());
                    }
                    // Storing the new last and hasnext values on the model makes the next request
                    // continue after this page. A later rebind also rebuilds the footer from these
                    // values.
                    parentComment.getReply_list().setLast(data.getLast());
                    parentComment.getReply_list().setHasnext(data.getHasnext());
                    parentComment.getReply_list().getRep_list().addAll(list);
                    adapter.setFooterInfo(data.getLast(), data.getHasnext());
                    // The old item count is the insert position: with 3 replies shown and 2
                    // received, the new items go to positions 3 and 4.
                    int size = adapter.getItemCount();
                    adapter.addMoreDataList(list);
                    adapter.notifyItemRangeInserted(size, list.size());
                } else {
                    TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
                }
            }

            @Override
            protected void onFailureCallback(@NonNull retrofit2.Call<CommentDetailInfo> call,
                                             @Nullable retrofit2.Response<CommentDetailInfo> r) {
                TipsToast.INSTANCE.show("服务器错误,请稍后刷新");
            }

            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
                // Clears the flag so that later load-more requests are honored again; the
                // no-network path below clears it separately.
                isLoadingMore = false;
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull retrofit2.Call<CommentDetailInfo> call, @NonNull Throwable t) {
                isLoadingMore = false;
                TipsToast.INSTANCE.show("网络中断,加载失败");
            }
        });
    }

    static class LiveCommentViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mHeadIv;
        TextView mPersonNameTxt;
        TextView mTimeTxt;
        ConstraintLayout mGoodClt;
        ImageView mGoodIv;
        LottieAnimationView mGoodAnimationView;
        TextView mGoodCountTxt;
        TextView mCommentCountTxt;
        TextView mCommentContentTxt;
        View mMoreBtn;
        RecyclerView mRecyclerView;

        LiveCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager is set once per holder, not per bind, so every nested reply list
            // lays out vertically.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share a single view type.
        return 0;

    }

    /**
     * onGoodClick receives the row's animation, icon and count views, so the listener itself plays
     * the animation and updates the icon and count.
     */
    public interface CommentActionListener {
        void onGoodClick(Comment comment, LottieAnimationView animation, ImageView goodIv, TextView countTxt);

        void onMoreClick(Comment comment);

        void onCommentClick(Comment comment);

        /**
         * The top-level comment comes first and the tapped reply second.
         */
        void onReplyClick(Comment commentWithReplies, Comment comment);
    }

    public void onPositionChanged(int position) {
    }
}
