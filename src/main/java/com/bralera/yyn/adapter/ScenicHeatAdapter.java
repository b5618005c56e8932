/*
 * Shows a list of articles, each with its title and head image, and opens the live detail screen
 * for scenic monitoring when a row is tapped. setSourceAndArticles supplies both the rows and the
 * source name passed along on click. The context captured when holders are created is used to
 * start that screen.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.live.LiveDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class ScenicHeatAdapter extends RecyclerView.Adapter<ScenicHeatAdapter.ViewHolder> {
    private String sourceName;
    ArrayList<Article> articles;
    private Context context;

    @Override
    public int getItemCount() {
        return ListUtils.size(articles);
    }

    /**
     * Keeps the caller's list itself rather than copying it, and does not notify the RecyclerView,
     * so the caller must refresh after calling this.
     */
    public void setSourceAndArticles(String name, ArrayList<Article> data) {
        sourceName = name;
        articles = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_scenic_heat_monitoring_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // When there is no article for the position, the holder keeps whatever it showed before.
        final Article article = ListUtils.get(articles, position);
        if (article == null) {
            return;
        }

        holder.mNameTv.setText(article.getTitle());
        holder.mImageView.setUrl(article.getHeadImgUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current source name at click time, so a later setSourceAndArticles
                // call changes it for rows that are already bound.
                LiveDetailActivity.startIntentForScenicMonitor(context, sourceName, article.getId());
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mImageView;
        TextView mNameTv;
        TextView mCrowdTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
