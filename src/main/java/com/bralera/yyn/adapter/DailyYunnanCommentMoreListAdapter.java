/*
 * Shows the replies of one top-level comment inside that row's nested RecyclerView. The parent
 * adapter fills it with addDataList, appends later pages with addMoreDataList and sets the footer
 * state with setFooterInfo. Only the last reply shows the load-more footer, and only while the
 * remaining count is positive. Taps on a reply or on the footer go to a ReplyActionListener, which
 * must be set before any row is tapped. The adapter keeps a reference to the RecyclerView it sits
 * in so that getItemCount can show or hide it.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyYunnanCommentMoreListAdapter extends RecyclerView.Adapter<DailyYunnanCommentMoreListAdapter.ViewHolder> {
    /**
     * The nested list this adapter is displayed in; getItemCount shows it when there are replies
     * and hides it when there are none.
     */
    private final RecyclerView recyclerView;
    private List<Comment> replies = new ArrayList<>();
    /**
     * Holds the hasNext value from setFooterInfo; here it is only checked for being positive.
     */
    private int remainingCount;
    private Context context;
    private ReplyActionListener replyActionListener;

    public DailyYunnanCommentMoreListAdapter(@NonNull Context context, @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    /**
     * Replaces the contents but keeps the same list object; callers must notify afterward.
     */
    public void addDataList(List<Comment> list) {
        if (replies != null) {
            replies.clear();
            replies.addAll(list);
        }
    }

    public void addMoreDataList(List<Comment> list) {
        if (replies != null) {
            replies.addAll(list);
        }
    }

    // Also hides the host RecyclerView when there are no replies.
    @Override
    public int getItemCount() {
        int count = ListUtils.size(replies);
        if (count > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            return count;
        } else {
            recyclerView.setVisibility(View.GONE);
            return 0;
        }
    }

    // A positive hasNext shows the "load more" footer on the last reply.
    public void setFooterInfo(String last, int hasNext) {
        // The last argument is not stored; only hasNext is kept.
        this.remainingCount = hasNext;
        // Rebinds the current last reply so its footer appears or disappears to match the new
        // count.
        notifyItemChanged(replies.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_daily_detail_more_comment, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setReplyActionListener(ReplyActionListener replyActionListener) {
        this.replyActionListener = replyActionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final Comment comment = ListUtils.get(replies, i);
        holder.itemLiveDetailCommentHeadIv.setUrl(comment.getUser().getHead());
        holder.itemLiveDetailCommentContentTxt.setText(comment.getContent());

        // Without a parent, the whole nickname is colored; for the nick "Ann" the span covers
        // characters 0 to 3.
        if (FormatUtils.isEmpty(comment.getParent())) {
            SpannableString spannableString = new SpannableString(comment.getUser().getNick());
            int length = String.valueOf(comment.getUser().getNick()).length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999)),
                    0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.itemLiveDetailCommentPersonNameTxt.setText(spannableString);
        } else {
            holder.itemLiveDetailCommentPersonNameTxt.setText(comment.getUser().getNick());
            String replaySymbol = context.getString(R.string.conmment_replay);
            // The text is the nick, then the reply marker string, then the parent name. Only the
            // marker is colored: for the nick "Ann" and a 3-character marker, the span covers
            // characters 3 to 6.
            SpannableString spannableString = new SpannableString(comment.getUser().getNick() + replaySymbol + comment.getParent());
            int index = String.valueOf(comment.getUser().getNick()).length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_666666)), index, index + replaySymbol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.itemLiveDetailCommentPersonNameTxt.setText(spannableString);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyActionListener.onReplyClick(comment);
            }
        });

        ViewGroup.LayoutParams layoutParams = holder.itemLiveDetailCommentContentTxt.getLayoutParams();
        // For example, with 5 replies and a remaining count of 1, the footer shows only on
        // position 4.
        if (i == replies.size() - 1 && remainingCount > 0) {
            holder.itemLiveDetailCommentFootTxt.setVisibility(View.VISIBLE);
            holder.itemLiveDetailCommentFootTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyActionListener.onLoadMore();
                }
            });
            // goneBottomMargin is the margin ConstraintLayout uses when the bottom target view is
            // GONE. It is 0 on the footer row and 12dp on every other row.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).goneBottomMargin = (int) DisplayUtil.dpToPixelsFloat(0f);
            }

        } else {
            holder.itemLiveDetailCommentFootTxt.setVisibility(View.GONE);
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).goneBottomMargin = (int) DisplayUtil.dpToPixelsFloat(12f);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;

    }

    /**
     * Its fields are filled by ButterKnife.bind when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView itemLiveDetailCommentHeadIv;
        TextView itemLiveDetailCommentPersonNameTxt;
        TextView itemLiveDetailCommentContentTxt;
        TextView itemLiveDetailCommentFootTxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onLoadMore takes no arguments because the listener set by the parent already captures which
     * comment and adapter to load for.
     */
    public interface ReplyActionListener {
        void onReplyClick(Comment comment);

        void onLoadMore();
    }
}
