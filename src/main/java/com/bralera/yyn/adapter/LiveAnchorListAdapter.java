/*
 * Shows comments on the anchor side of a live view, one row per comment with avatar, nick, time
 * and text. addDataList and prependComment fill the list, and removeComment trims it; none of
 * these notify the RecyclerView themselves. isSameLeadingComments compares a fresh batch with the
 * stored head of the list by id. Taps on a row or its more button pass the bound comment to the
 * CommentActionListener given through setCommentActionListener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * comment list for anchor
 */
public class LiveAnchorListAdapter extends RecyclerView.Adapter<LiveAnchorListAdapter.LiveAnchorCommentViewHolder> {
    private List<Comment> comments = new ArrayList<>();

    private Context context;
    private LiveListAdapter.CommentActionListener commentActionListener;

    public LiveAnchorListAdapter(@NonNull Context context) {
        this.context = context;
    }


    /**
     * Replaces the whole list with the given comments; the adapter keeps its own list, so later
     * changes to dataList do not show here.
     */
    public void addDataList(List<Comment> dataList) {
        if (comments != null){
            comments.clear();
            comments.addAll(dataList);
        }
    }

    public boolean removeComment(Comment commentItem) {

        if (commentItem == null || comments.size() <= 0) {
            return false;
        }

        int size = comments.size();

        Comment comment;
        int index = -1;
        // The loop does not stop at a match, so when several comments share the id the last one is
        // removed; for ids [7, 9, 7] and a target of 7, index ends at 2.
        for (int i = 0; i < size; i++) {
            comment = comments.get(i);
            if (comment != null && comment.getId().equals(commentItem.getId())) {
                index = i;
            }
        }

        if (index != -1) {
            comments.remove(index);
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(comments);
    }

    public void setCommentActionListener(LiveListAdapter.CommentActionListener commentActionListener) {
        this.commentActionListener = commentActionListener;
    }

    @NonNull
    @Override
    public LiveAnchorCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveAnchorCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_detail_comment_anchor, parent, false));
    }

    /**
     * True only when every new comment has a non-null id equal to the id at the same index of the
     * stored list. Stored [a, b, c] with new [a, b] gives true, new [b] gives false, and an empty
     * list on either side gives false.
     */
    public boolean isSameLeadingComments(List<Comment> newComments) {
        if (ListUtils.size(newComments) <= 0 || ListUtils.size(comments) <= 0) {
            return false;
        }

        boolean isContain = false;

        int size = newComments.size();
        Comment newComment, oldComment;
        for (int i = 0; i < size; i++){

            newComment = ListUtils.get(newComments, i);
            oldComment = ListUtils.get(comments, i);

            // When ListUtils.get yields null for an index past the stored list, the comparison
            // fails and the result is false.
            if (newComment != null && oldComment != null && newComment.getId() != null && newComment.getId().equals(oldComment.getId())) {
                isContain = true;
                continue;
            }

            isContain = false;
            break;
        }

        return isContain;
    }

    public void prependComment(Comment comment) {
        if (comment != null) {
            comments.add(0, comment);
        }
    }

    public void onPositionChanged(int firstVisiblePosition) {

    }

    @Override
    public void onBindViewHolder(@NonNull LiveAnchorCommentViewHolder holder, int position) {
        final Comment comment = ListUtils.get(comments, position);
        if (comment != null && holder != null && !TextUtils.isEmpty(comment.getContent())) {

            // The divider sits above each row, so it is hidden for the first row and shown for the
            // rest; both branches are set because holders are reused across positions.
            if (position == 0) {
                holder.mTopDivider.setVisibility(View.GONE);
            } else {
                holder.mTopDivider.setVisibility(View.VISIBLE);
            }

            holder.mHeadIv.setUrl(comment.getUser().getHead());

            holder.mTimeTxt.setText(comment.getTime());
            holder.mPersonNameTxt.setText(comment.getUser().getNick());
            holder.mCommentContentTxt.setText(comment.getContent());

            holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentActionListener != null) {
                        commentActionListener.onMoreClick(comment);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentActionListener != null) {
                        commentActionListener.onItemClick2(comment);
                    }
                }
            });
        } else {
            // Rows whose comment is missing or has empty content are blanked and made unclickable,
            // so a reused holder does not keep the previous comment's text or listeners.
            holder.mMoreBtn.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.mTimeTxt.setText(null);
            holder.mPersonNameTxt.setText(null);
            holder.mCommentContentTxt.setText(null);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // One view type for every row, so all holders come from the same layout.
        return 0;
    }


    static class LiveAnchorCommentViewHolder extends RecyclerView.ViewHolder {

        View mTopDivider;
        AsyncImageView mHeadIv;
        TextView mPersonNameTxt;
        TextView mTimeTxt;
        TextView mCommentContentTxt;
        View mMoreBtn;

        LiveAnchorCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
