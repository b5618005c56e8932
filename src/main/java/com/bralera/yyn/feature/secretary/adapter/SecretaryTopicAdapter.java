/*
 * Shows scenario topics as a row of text items and reports taps through a callback interface.
 * setData swaps in the list and refreshes everything, onCreateViewHolder inflates each row, and
 * onBindViewHolder sets the name, the click listener and the right margin. The callback is read at
 * click time, so setCallback can be called before or after the data arrives.
 */
package com.bralera.yyn.feature.secretary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.model.SecretaryTopic;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

/**
 * Desc:     话题list适配器
 */

public class SecretaryTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SecretaryTopic.Scences> mDatas = null;
    private SecretaryTopicAdapterItemClick mItemClick;
    /**
     * A single params object is shared by all bound rows; each bind rewrites its margins before
     * assigning it.
     */
    private RelativeLayout.LayoutParams mLayoutParams = null;
    /**
     * Gap in pixels taken from the px_20 dimension resource.
     */
    private int mDividerMargin;

    public SecretaryTopicAdapter(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDividerMargin = ctx.getResources().getDimensionPixelOffset(R.dimen.px_20);
    }

    @Override
    public int getItemCount() {
        // Reports zero items until setData is given a non-null list.
        return null != mDatas ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        final SecretaryTopic.Scences topic = ListUtils.get(mDatas, position);
        // Rows whose topic is null, or whose holder is of another type, are left as they were.
        if (null != topic && h instanceof TopicViewHolder) {
            TopicViewHolder holder = (TopicViewHolder) h;
            holder.topicName.setText(topic.getName());

            // The listener captures the topic bound at this moment, so a click reports that topic
            // even after the list has been replaced and before the row is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemClick) {
                        mItemClick.onItemClick(topic);
                    }
                }
            });

            //设置item间距
            if (position == 0) {
                mLayoutParams.setMargins(0, 0, mDividerMargin, 0);
            } else if (position == getItemCount() - 1) {
                mLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                mLayoutParams.setMargins(0, 0, mDividerMargin, 0);
            }
            holder.itemView.setLayoutParams(mLayoutParams);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but leaves the attaching to
        // RecyclerView.
        View v = mInflater.inflate(R.layout.list_secretary_topic_item, parent, false);
        return new TopicViewHolder(v);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView topicName;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            topicName = itemView.findViewById(R.id.item_secretary_topic_content_tv);
        }
    }

    public void setCallback(SecretaryTopicAdapterItemClick callback) {
        mItemClick = callback;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row.
     */
    public void setData(List<SecretaryTopic.Scences> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public interface SecretaryTopicAdapterItemClick {

        void onItemClick(SecretaryTopic.Scences topic);
    }
}
