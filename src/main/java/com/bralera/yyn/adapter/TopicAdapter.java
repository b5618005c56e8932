/*
 * Shows topic strings in a RecyclerView, one R.layout.list_secretary_topic_item row per topic.
 * setTopics replaces the list and redraws all rows. A row click passes the clicked view, tagged
 * with its topic string, to the listener set through setOnItemClickListener. Each row gets a right
 * margin of R.dimen.px_20, except the last row, which gets none.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> topics = null;

    private Context context;
    private LayoutInflater inflater;
    /**
     * A single LayoutParams object, created in the constructor, is set on every bound row, and its
     * margins are changed on each bind.
     */
    private RelativeLayout.LayoutParams itemLayoutParams = null;
    private View.OnClickListener itemClickListener = null;
    private int itemMargin;

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_secretary_topic_content_tv);
        }
    }

    public TopicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.px_20);
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_secretary_topic_item, parent, false);
        TopicViewHolder holder = new TopicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null items and holders of any other type are left unbound.
        String item = ListUtils.get(topics, position);
        if (item != null && holder instanceof TopicViewHolder) {
            TopicViewHolder viewHolder = (TopicViewHolder) holder;
            viewHolder.contentView.setText(item);
            // The tag carries the topic, so a listener handed the view can get the topic through
            // getTag.
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // itemClickListener is read at click time, so a listener set after binding
                    // still receives the click.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(view);
                    }
                }
            });
            // The first and middle rows get a right margin of itemMargin; only the row at
            // getItemCount() - 1 gets none. With a single topic, position 0 is also the last row,
            // but the first branch wins, so that row keeps the margin.
            if (position == 0) {
                itemLayoutParams.setMargins(0, 0, itemMargin, 0);
            } else if (position == getItemCount() - 1) {
                itemLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                itemLayoutParams.setMargins(0, 0, itemMargin, 0);
            }
            viewHolder.itemView.setLayoutParams(itemLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // A null topics list counts as zero rows, so no binding happens before setTopics.
        return topics != null ? topics.size() : 0;
    }
}
