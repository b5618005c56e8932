/*
 * Shows a horizontal strip of images and videos. setData replaces the items and refreshes, and
 * each bind loads the item's url, shows the play icon for videos, and shows the date for videos
 * that have one. Every row forwards its click to one shared listener, tagging the clicked view
 * with the holder's position so the listener can tell which item was hit.
 */
package com.bralera.yyn.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveScrollAdapter extends RecyclerView.Adapter<LiveScrollAdapter.ViewHolder> {

	private List<LiveScrollItem> items = new ArrayList<>();

	private View.OnClickListener itemClickListener;

	@Override
	public int getItemCount() {
		return ListUtils.size(items);
	}

	/**
	 * A null or empty list leaves the strip empty, and the view is refreshed either way.
	 */
	public void setData(List<LiveScrollItem> list) {
		items.clear();
		if (list != null && list.size() > 0) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}


	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_live_horizontal_item, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		LiveScrollItem item = ListUtils.get(items, position);
		if (item != null) {
			holder.mImage.setUrl(item.url);
			holder.mPlayIcon.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
			holder.mDate.setText(item.date);
			holder.mDate.setVisibility( (!item.isVideo || TextUtils.isEmpty(item.date)) ? View.GONE : View.VISIBLE);//视频且时间不为空时显示时间

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// The position is read at click time, so it reflects any moves since the
						// bind. Listeners read it from the tag stored under R.string.live_tag_id.
						v.setTag(R.string.live_tag_id, holder.getAdapterPosition());
						itemClickListener.onClick(v);
					}
				}
			});
		}
	}

	/**
	 * The one-argument constructor makes an image item, and the two-argument one makes a video
	 * with a date.
	 */
	public static class LiveScrollItem {
		public String url;
		public String date;
		boolean isVideo;

		public LiveScrollItem(String url) {
			this.url = url;
			this.isVideo = false;
		}

		public LiveScrollItem(String url, String date) {
			this.isVideo = true;
			this.url = url;
			this.date = date;
		}

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		AsyncImageView mImage;

		View mPlayIcon;

		TextView mDate;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
