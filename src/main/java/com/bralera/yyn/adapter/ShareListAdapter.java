/*
 * Feeds a list of share targets, one row per ShareItem with an icon and a name. It uses the
 * convertView and tag holder pattern, so each row's views are looked up only once. The text color
 * is fixed at construction from the theme flag. The item with id 5 picks its icon from its collect
 * info instead of using its own logo.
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

public class ShareListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShareItem> items;
    /**
     * Set once in the constructor: white when whiteTheme is true, the common text color otherwise.
     */
    private int textColor;

     public ShareListAdapter(Context context, ArrayList<ShareItem> items,boolean whiteTheme) {
        this.context = context;

        this.items = items;

         if (!whiteTheme) {
             textColor = context.getResources().getColor(R.color.common_text_color);
         } else {
             textColor = context.getResources().getColor(R.color.white);
         }

    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.get(items, position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            holder = new ShareViewHolder();
            // Inflated without a parent. The holder is stored as the view's tag, so a reused row
            // skips findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.view_share_list_item, null);
            holder.icon = (ImageView) view
                    .findViewById(R.id.share_icon);
            holder.name = (TextView) view
                    .findViewById(R.id.share_name);
            view.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }
        ShareItem item = (ShareItem) getItem(position);
        // When getItem yields null, the row keeps whatever it showed before.
        if (item != null) {
            holder.name.setTextColor(textColor);
            holder.name.setText(item.getShareName());
            //收藏
            if (5 == item.getId()) {
                // For id 5, a current favor shows ic_share_unfavor. Every other case, including
                // missing collect info, shows ic_share_favor.
                CollectInfo info = item.getCollectInfo();
                if (info != null) {
                    if(info != null && info.isCurrentFavor()) {
                        holder.icon.setImageResource(R.drawable.ic_share_unfavor);
                    }else {
                        holder.icon.setImageResource(R.drawable.ic_share_favor);
                    }
                } else {
                    holder.icon.setImageResource(R.drawable.ic_share_favor);
                }
            } else {
                holder.icon.setImageResource(item.getLogo());
            }
        }
        return view;
    }

    protected static class ShareViewHolder {
        ImageView icon;
        TextView name;
    }

}
