/*
 * Shows a flat list of comments with one row layout, where the first row also carries a header
 * with the total comment count. The caller changes the list through addDataList, addComment and
 * removeComment, none of which notify the view, and sets totalCount and groupHidden before
 * binding. onBindViewHolder fills each row from its Comment and wires the like area, the more
 * button and the row click to the single CommentActionListener. onGoodClick also receives the like
 * views so it can play the animation, and the holder's animator listener swaps the static icon and
 * the animation view while it runs.
 */
package com.bralera.yyn.adapter;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:评论列表adapter
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveCommentViewHolder> {

	/**
	 * Shown in the first row's header only when it is above zero.
	 */
	private int totalCount = 0;

	private List<Comment> comments = new ArrayList<>();

	private Context context;

	private LiveListAdapter.CommentActionListener listener;

	private boolean groupHidden = false;

	private boolean showTopDivider = true;

	/**
	 * Replaces the list without notifying the view. The argument must be non-null.
	 */
	public void addDataList(List<Comment> comments) {
		if (this.comments != null) {
			this.comments.clear();
			this.comments.addAll(comments);
		}
	}

	/**
	 * Matches comments by id and removes one entry, the last match: with ids [a, b, a] and model
	 * a, index 2 is removed. Stored comments need non-null ids, since equals is called on them.
	 * The caller must notify the view after a true result.
	 */
	public boolean removeComment(Comment model) {
		if (model == null) {
			return false;
		}

		if (comments.size() > 0) {
			int index = -1;
			for (int i = 0, size = comments.size(); i < size; i++) {
				Comment comment = comments.get(i);
				if (comment != null && comment.getId().equals(model.getId())) {
					index = i;
				}
			}
			if (index != -1) {
				comments.remove(index);
				return true;
			}
		}
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		// All rows share one layout, so every position gets type 0.
		return 0;
	}

	@Override
	public int getItemCount() {
		return ListUtils.size(comments);
	}

	public LiveListAdapter(@NonNull Context context) {
		this.context = context;
	}

	public void setListener(LiveListAdapter.CommentActionListener listener) {
		this.listener = listener;
	}

	/**
	 * onGoodClick gets the row's animation view, icon and count text, so the handler can animate
	 * and update them in place.
	 */
	public interface CommentActionListener {

		void onItemClick2(Comment comment);

		void onGoodClick(Comment comment, LottieAnimationView view, ImageView check, TextView tv);

		void onMoreClick(Comment comment);
	}

	@NonNull
	@Override
	public LiveListAdapter.LiveCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context)
				.inflate(R.layout.item_live_detail_comment, parent, false);
		return new LiveListAdapter.LiveCommentViewHolder(itemView);
	}

	/**
	 * A new comment goes to the top and so takes the header row. No change is signalled to the
	 * view.
	 */
	public void addComment(Comment comment) {
		if (comment != null) {
			comments.add(0, comment);
		}
	}

	/**
	 * Returns true only when both lists are non-empty and each new comment's id equals the id at
	 * the same index of the current list. With current ids [a, b, c], new [a, b] gives true and
	 * new [a, x] gives false. A new comment with a null id, or any index where ListUtils.get
	 * returns null, gives false.
	 */
	public boolean hasSameIds(List<Comment> newComments) {
		boolean same = false;
		if (ListUtils.size(newComments) > 0 && ListUtils.size(comments) > 0) {
			boolean empty = true;
			for (int i = 0; i < newComments.size(); i++) {
				empty = false;
				Comment newComment = ListUtils.get(newComments, i);
				Comment comment = ListUtils.get(comments, i);
				if (newComment != null && comment != null && newComment.getId() != null && newComment.getId().equals(comment.getId())) {
					same = true;
				} else {
					same = false;
					break;
				}
			}
			if (empty) {
				same = false;
			}
		}

		return same;
	}

	public void setGroupHidden(boolean hidden) {
		groupHidden = hidden;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public void onBindViewHolder(@NonNull LiveCommentViewHolder holder, int position) {
		Comment comment = ListUtils.get(comments, position);
		if (comment != null && holder != null &&
				!TextUtils.isEmpty(comment.getContent())) {
			// Only the first row shows the header group, unless groupHidden is set, and it never
			// shows the divider. Every other row hides the header and shows the divider according
			// to showTopDivider.
			if (position == 0) {
				holder.mGroupLlt.setVisibility(groupHidden ? View.GONE : View.VISIBLE);
				holder.mTopDivider.setVisibility(View.GONE);
			} else {
				holder.mTopDivider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
				holder.mGroupLlt.setVisibility(View.GONE);
			}

			if (totalCount > 0) {
				holder.mTotalCountTxt.setVisibility(View.VISIBLE);
				holder.mTotalCountTxt.setText(context.getString(R.string.live_comment_count, totalCount));
			} else {
				holder.mTotalCountTxt.setVisibility(View.GONE);
			}

			holder.mHeadIv.setUrl(comment.getUser().getHead());
			holder.mTimeTxt.setText(comment.getTime());
			holder.mPersonNameTxt.setText(comment.getUser().getNick());


			// A like count that is empty or "0" is shown blank, and the reply count below follows
			// the same rule.
			if (!TextUtils.isEmpty(comment.getUp()) && !comment.getUp().equals("0")) {
				holder.mGoodCountTxt.setText(comment.getUp());
			} else {
				holder.mGoodCountTxt.setText("");
			}


			if (!TextUtils.isEmpty(comment.getRepnum()) && !comment.getRepnum().equals("0")) {
				holder.mCommentCountTxt.setText(comment.getRepnum());
			} else {
				holder.mCommentCountTxt.setText("");
			}

			// is_up equal to 1 picks the blue icon and main-colour count. Each bind resets the row
			// to the static icon and hides the animation view, so a recycled row starts without an
			// animation showing.
			boolean hasUp = comment.getIs_up() == 1;

			holder.mGoodAnimationView.setVisibility(View.GONE);
			holder.mGoodIv.setVisibility(View.VISIBLE);
			if (hasUp) {
				holder.mGoodIv.setImageResource(R.drawable.icon_good_blue);
				holder.mGoodCountTxt.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
			} else {
				holder.mGoodIv.setImageResource(R.drawable.icon_good_hui);
				holder.mGoodCountTxt.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
			}

			holder.mCommentContentTxt.setText(comment.getContent());

			// The click handlers capture this bind's comment and holder, and the next bind of the
			// holder replaces them.
			holder.mGoodRlt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null && holder != null) {
						listener.onGoodClick(comment, holder.mGoodAnimationView, holder.mGoodIv, holder.mGoodCountTxt);
					}
				}
			});
			// The previous listener is removed before the new one is added, so a recycled holder
			// keeps one listener instead of gaining one per bind.
			holder.mGoodAnimationView.removeAnimatorListener(holder.mGoodAnimatorListener);
			holder.mGoodAnimationView.addAnimatorListener(holder.mGoodAnimatorListener = new Animator.AnimatorListener() {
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
				public void onClick(View v) {
					if (listener != null) {
						listener.onMoreClick(comment);
					}
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick2(comment);
					}
				}
			});
		} else if (holder != null) {
			// A row of an empty comment shows none of an earlier comment and acts on none.
			holder.mGoodRlt.setOnClickListener(null);
			holder.mMoreBtn.setOnClickListener(null);
			holder.itemView.setOnClickListener(null);
			holder.mCommentContentTxt.setText(null);
			holder.mPersonNameTxt.setText(null);
		}
	}


	static class LiveCommentViewHolder extends RecyclerView.ViewHolder {

		View mTopDivider;

		ConstraintLayout mGroupLlt;

		TextView mTotalCountTxt;

		AsyncImageView mHeadIv;

		TextView mPersonNameTxt;

		TextView mTimeTxt;


		RelativeLayout mGoodRlt;

		ImageView mGoodIv;

		LottieAnimationView mGoodAnimationView;

		TextView mGoodCountTxt;

		TextView mCommentCountTxt;

		TextView mCommentContentTxt;

		View mMoreBtn;

		Animator.AnimatorListener mGoodAnimatorListener;

		LiveCommentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
