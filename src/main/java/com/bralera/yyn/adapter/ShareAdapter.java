/*
 * Supplies share targets to an AdapterView as rows of R.layout.view_share_list_item, each with an
 * icon and a name. The text color is fixed in the constructor from the white flag. getView reuses
 * a row's ShareViewHolder, which is stored as the row's tag. The entry with id 5 takes its icon
 * from its CollectInfo rather than from getLogo.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.ShareItem;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShareItem> shareItems;
    private boolean whiteText = false;
    /**
     * Resolved once in the constructor: R.color.white when white is true,
     * R.color.common_text_color otherwise.
     */
    private int textColor;

    public ShareAdapter(Context context, ArrayList<ShareItem> shareItems, boolean white) {
        this.context = context;
        this.shareItems = shareItems;
        if (!white) {
            textColor = context.getResources().getColor(R.color.common_text_color);
        } else {
            textColor = context.getResources().getColor(R.color.white);
        }
        whiteText = white;
    }

    @Override
    public int getCount() {
        return ListUtils.size(shareItems);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.get(shareItems, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder = null;
        // A new row is inflated and its two views are looked up once. Recycled rows get the views
        // back from the tag, which only rows built here carry.
        if (convertView == null) {
            holder = new ShareViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_share_list_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.share_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.share_name);
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }
        ShareItem item = (ShareItem) getItem(position);
        if (item != null) {
            holder.nameView.setTextColor(textColor);
            holder.nameView.setText(item.getShareName());
            // the favorite entry shows its icon from the current collect state
            if (5 == item.getId()) {
                CollectInfo collectInfo = item.getCollectInfo();
                if (collectInfo != null) {
                    // A currently favored item shows ic_share_unfavor; a missing CollectInfo, or
                    // one not favored, shows ic_share_favor.
                    if (collectInfo != null && collectInfo.isCurrentFavor()) {
                        holder.iconView.setImageResource(R.drawable.ic_share_unfavor);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_share_favor);
                    }

                } else {
                    holder.iconView.setImageResource(R.drawable.ic_share_favor);
                }
            } else {
                holder.iconView.setImageResource(item.getLogo());
            }
        }

        return convertView;
    }

    /**
     * Keeps a row's icon and name views so that getView does not look them up again when the row
     * is reused.
     */
    protected static class ShareViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
