/*
 * Shows a comment thread in a RecyclerView, where each Comment becomes either a top-level row or a
 * reply row, chosen by its reply flag. getItemViewType maps a comment to a CellType and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then recomputes the type for
 * the same position to cast the holder and fill it. addDataList and addMoreDataList change the
 * list without notifying the view, while addReply inserts and refreshes. showDivider is one flag
 * shared by all reply rows.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:列表adapter 分为主评论和二级评论
 */
public class LiveCommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Comment> comments = new ArrayList<>();

	private Context context;

	private boolean showDivider = true;

	public void setShowDivider(boolean showDivider) {
		this.showDivider = showDivider;
	}

	/**
	 * Replaces the whole list without notifying the view. The argument must be non-null, and the
	 * caller calls notifyDataSetChanged afterwards.
	 */
	public void addDataList(List<Comment> comments) {
		if (this.comments != null) {
			this.comments.clear();
			this.comments.addAll(comments);
		}
	}

	/**
	 * Appends a page of comments and ignores a null page. No change is signalled to the
	 * RecyclerView.
	 */
	public void addMoreDataList(List<Comment> comments) {
		if (comments != null) {
			this.comments.addAll(comments);
		}
	}

	public LiveCommentDetailAdapter() {
	}

	/**
	 * 主评论（一级）与二级评论对应不同的视图类型
	 */
	@Override
	public int getItemViewType(int position) {
		// A position for which ListUtils.get yields null gets CELL_TYPE_DEFAULT.
		Comment model = ListUtils.get(comments, position);
		if (model != null) {
			//标记为 true 为二级评论
			if (model.isReply()) {
				return CellType.CELL_REPLY_COMMENT;
			} else {
				return CellType.CELL_HOST_COMMENT;
			}
		} else {
			return CellType.CELL_TYPE_DEFAULT;
		}
	}

	@Override
	public int getItemCount() {
		return ListUtils.size(comments);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent's context is stored in the field on every holder creation and used for
		// inflating.
		context = parent.getContext();
		RecyclerView.ViewHolder vh = null;
		switch (viewType) {
			case CellType.CELL_HOST_COMMENT:
				View hostView = LayoutInflater.from(context)
						.inflate(R.layout.item_live_host_comment, parent, false);
				vh = new LiveHostCommentViewHolder(hostView);
				break;
			case CellType.CELL_REPLY_COMMENT:
				View replyView = LayoutInflater.from(context)
						.inflate(R.layout.item_live_reply_comment, parent, false);
				vh = new LiveReplyCommentViewHolder(replyView);
				break;
		}
		return vh;
	}

	public List<Comment> getComments() {
		if (comments == null) {
			comments = new ArrayList<>();
		}
		return comments;
	}

	/*在列表中插入数据*/
	public void addReply(Comment comment) {
		if (comment == null) {
			return;
		}
		// The reply flag makes getItemViewType choose the reply layout. Index 1 keeps the
		// top-level comment at 0 first, so [host, r1] becomes [host, new, r1]. The list must
		// already hold at least one item, or the insert throws.
		comment.setReply(true);
		//在列表的第二项插入数据
		comments.add(1, comment);
		notifyDataSetChanged();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Comment comment = ListUtils.get(comments, position);
		if (comment != null && holder != null) {
			// The type is computed from the same position as in onCreateViewHolder, so the cast
			// below matches the holder's class.
			int type = getItemViewType(position);

			switch (type) {
				case CellType.CELL_HOST_COMMENT:
					//一级评论条目绑定
					bindHostComment(position, comment, (LiveHostCommentViewHolder) holder);
					break;
				case CellType.CELL_REPLY_COMMENT:
					//二级评论条目绑定
					bindReplyComment(position, comment, (LiveReplyCommentViewHolder) holder);
					break;

			}

		}
	}

	/**
	 * ViewType
	 * 通过这个里定义的数据来判断视图
	 */
	interface CellType {

		int CELL_TYPE_DEFAULT = 0;

		int CELL_HOST_COMMENT = 1;

		int CELL_REPLY_COMMENT = 2;

	}

	/**
	 * 一级评论条目绑定
	 */
	private void bindHostComment(int position, Comment comment, LiveHostCommentViewHolder holder) {
		// Null or empty content is shown as an empty string. The comment's user must be non-null,
		// since its head and nick are read without a check.
		String contentText = comment.getContent();
		if (TextUtils.isEmpty(contentText)) {
			contentText = "";
		}
		holder.mContentTxt.setText(contentText);
		//加载图片
		holder.mHeadIv.setUrl(comment.getUser().getHead());
		//用户名称
		holder.mPersonNameTxt.setText(comment.getUser().getNick());
		holder.mTimeTxt.setText(comment.getTime());
	}

	/**
	 * 二级评论条目绑定
	 */
	private void bindReplyComment(int position, Comment comment, LiveReplyCommentViewHolder holder) {
		// Works like bindHostComment, plus the divider, whose visibility follows showDivider for
		// every reply row.
		String contentText = comment.getContent();
		if (TextUtils.isEmpty(contentText)) {
			contentText = "";
		}
		//分割线显示
		holder.mCommentDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
		holder.mContentTxt.setText(contentText);
		//加载图片
		holder.mHeadIv.setUrl(comment.getUser().getHead());
		//用户名称
		holder.mPersonNameTxt.setText(comment.getUser().getNick());
		holder.mTimeTxt.setText(comment.getTime());
	}

	/**
	 * 一级评论Vh
	 */
	public static class LiveHostCommentViewHolder extends RecyclerView.ViewHolder {

		AsyncImageView mHeadIv;

		TextView mPersonNameTxt;

		TextView mTimeTxt;

		TextView mContentTxt;

		public LiveHostCommentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 二级评论vh
	 */
	public static class LiveReplyCommentViewHolder extends RecyclerView.ViewHolder {

		AsyncImageView mHeadIv;

		TextView mPersonNameTxt;

		TextView mTimeTxt;

		TextView mContentTxt;

		View mCommentDivider;


	   public LiveReplyCommentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


}
