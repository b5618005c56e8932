/*
 * Shows ranked travel lines in a RecyclerView, where each row is either an ad or a normal line
 * with price, sign-up count and an optional tag. setData replaces the list and refreshes
 * everything. onCreateViewHolder captures the parent's context, which onBindViewHolder then needs
 * for string resources. Every bound row carries its TravelLine as the view tag, and the adapter
 * itself is the click listener: it turns a tap back into that line and passes it on with an empty
 * source string.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.listener.TravelLineListener;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelRankHeaderAdapter extends RecyclerView.Adapter<TravelRankHeaderAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * This list is owned by the adapter, and callers change its contents only through setData.
     */
    private List<TravelLine> lines = new ArrayList<>();
    private TravelLineListener clickListener;

    public void setClickListener(TravelLineListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(lines);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set, and any view whose tag isn't a TravelLine is
        // skipped.
        if (clickListener != null && v.getTag() != null && v.getTag() instanceof TravelLine) {
            clickListener.onLineSelected((TravelLine) v.getTag(), "");
        }
    }

    public void setData(List<TravelLine> lines) {
        this.lines.clear();
        if (null != lines && lines.size() > 0) {
            this.lines.addAll(lines);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TravelLine line = ListUtils.get(lines, position);
        // A position with no line leaves the holder showing whatever it was last bound to.
        if (line == null) {
            return;
        }
        holder.itemView.setTag(line);
        holder.itemView.setOnClickListener(this);
        // Rows are recycled between ad and normal lines, so each branch sets both group
        // visibilities and the ad texts explicitly rather than relying on layout defaults.
        if (line.isAd()) {
            holder.mGroupAdContainer.setVisibility(View.VISIBLE);
            holder.mGroupPriceAndCountContainer.setVisibility(View.GONE);
            // Ad rows take their title, host and image from the ad entry instead of from the line
            // itself.
            AdDateEntry adDateEntry = line.getAd_date();
            holder.mTvAdHint.setText(holder.mAdHintText);
            holder.mTvAdOwner.setText(adDateEntry.getHost());
            holder.mTitleTv.setText(adDateEntry.getTitle());
            holder.mImgIv.loadImageWithColor(adDateEntry.getImgUrl(), DefaultBgColors.nextColor());
        } else {
            holder.mGroupAdContainer.setVisibility(View.GONE);
            holder.mGroupPriceAndCountContainer.setVisibility(View.VISIBLE);
            holder.mTvAdHint.setText("");
            holder.mTvAdOwner.setText("");
            holder.mTitleTv.setText(line.getName());
            holder.mImgIv.loadImageWithColor(line.getCover_img(), DefaultBgColors.nextColor());
            // context is non-null here only because RecyclerView creates a holder, and so runs
            // onCreateViewHolder, before binding it.
            holder.mCountTv.setText(context.getString(R.string.travel_rank_people, line.getSign_num()));
            holder.mPriceTv.setText(SpannableTextUtils.redPriceSpan(context.getString(R.string.travel_price, line.getBase_price_yuan())));
            // An empty or null special tag hides the tag view, so a recycled row can't show a
            // previous line's tag.
            if (TextUtils.isEmpty(line.getSpecial_tag())) {
                holder.mTagTv.setVisibility(View.GONE);
            } else {
                holder.mTagTv.setVisibility(View.VISIBLE);
                holder.mTagTv.setText(line.getSpecial_tag());
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, since the adapter has no constructor that takes a context.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_travel_rank_item, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mImgIv;
        TextView mTitleTv;
        TextView mCountTv;
        TextView mPriceTv;
        TextView mTagTv;
        Group mGroupAdContainer;
        TextView mTvAdHint;
        TextView mTvAdOwner;
        Group mGroupPriceAndCountContainer;
        // The ad hint text from the layout, kept so ad rows can show it again after a reuse.
        CharSequence mAdHintText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mAdHintText = mTvAdHint.getText();
        }
    }
}
