/*
 * Shows article cards in two columns, each with a cover image and an item-type label. addDataList
 * replaces the article list and addMoreDataList appends to it; when enabled, each call sorts the
 * whole list by item type. A separate image list is kept for the full-screen image viewer. Card
 * width and margins are computed once from the screen, and each card's margins alternate by
 * column. Tapping a video opens its broadcast detail and logs an event; any other card opens
 * ImageDetailActivity over the whole image list. None of these methods notifies the adapter, so
 * the caller must.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoAndPictureGridAdapter extends RecyclerView.Adapter<VideoAndPictureGridAdapter.VideoAndPictureViewHolder> {
    private Context context;
    private List<Article> articleList;
    private List<Image> imageList;
    /**
     * When true, every add re-sorts the full article list by item type.
     */
    private boolean sortByItemType;

    private int cardMarginLarge, cardMarginSmall, cardWidth;

    public VideoAndPictureGridAdapter(boolean sortByItemType) {
        articleList = new ArrayList<>();
        imageList = new ArrayList<>();

        // Example: density 2 and a 1080 px screen give a large margin of 40, a small margin of 15,
        // and a card width of (1080 - 110) / 2 = 485.
        cardMarginLarge = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
        cardMarginSmall = (int) (7.5 * PhoneInfoManager.INSTANCE.getDensity());
        cardWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (cardMarginLarge + cardMarginSmall) * 2) / 2;
        this.sortByItemType = sortByItemType;
    }

    /**
     * Replaces the list; a null argument leaves it empty and skips the sort.
     */
    public void addDataList(List<Article> dataList) {
        articleList.clear();
        if (dataList != null) {
            articleList.addAll(dataList);
            sortList();
        }
    }

    /**
     * Appends and then sorts the combined list, so new items can land before older ones.
     */
    public void addMoreDataList(List<Article> dataList) {
        if (dataList != null) {
            articleList.addAll(dataList);
            sortList();
        }
    }

    public List<Article> getData() {
        if (articleList == null) {
            articleList = new ArrayList<>();
        }
        return articleList;
    }

    /**
     * Appends without checking for duplicates.
     */
    public void addImages(List<Image> list) {
        if (list == null) {
            return;
        }
        imageList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(articleList);
    }

    @Override
    public void onBindViewHolder(VideoAndPictureViewHolder holder, final int position) {
        final Article article = ListUtils.get(articleList, position);
        if (article == null || holder == null || holder.mRoot == null) {
            return;
        }

        // A fresh placeholder color comes from DefaultBgColors on every bind.
        holder.mCoverImg.loadImageResource(article.getPic(), DefaultBgColors.nextColor());

        holder.mLabelTv.setText(article.getTag());
        // Visibility is reset to VISIBLE first, so a recycled card whose label was hidden shows it
        // again for video, live or image items.
        holder.mLabelTv.setVisibility(View.VISIBLE);

        if ("video".equals(article.getItemType()) || "live".equals(article.getItemType())) {
            //为视频和直播做处理
            holder.mLabelTv.setBackgroundResource(R.drawable.home_news_item_flag_video_live_bg);
        } else if ("image".equals(article.getItemType())) {
            holder.mLabelTv.setBackgroundResource(R.drawable.home_news_item_flag_bg);
        } else {
            holder.mLabelTv.setVisibility(View.GONE);
        }


        // The height of -2 is WRAP_CONTENT. Even positions form the left column, with the large
        // margin on the outer left side and the small one inside; odd positions mirror this. Both
        // columns get the large top margin.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardWidth, -2);
        if (position % 2 == 0) {
            cardParams.leftMargin = cardParams.topMargin = cardMarginLarge;
            cardParams.rightMargin = cardMarginSmall;
        } else {
            cardParams.rightMargin = cardParams.topMargin = cardMarginLarge;
            cardParams.leftMargin = cardMarginSmall;
        }

        holder.mRoot.setLayoutParams(cardParams);

        // The click uses the context field, which is only set in onCreateViewHolder.
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("video".equals(article.getItemType())) {
                    BroadcastNavigator.startBroadcastDetail(context, article.getId(), "video");
                    CodeUtil.trackEventWithTitleAndType("yyn_video_scenic_click", article.getTitle(), "\u66f4\u591a\u89c6\u9891");

                } else {
                    // The cast holds because imageList is only ever assigned a new ArrayList in
                    // this class; the article's image position is where the viewer opens.
                    ImageDetailActivity.startIntent(context, (ArrayList<Image>) imageList, article.getImage_position(), imageList.size());
                }
            }
        });

    }

    @Override
    public VideoAndPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here for the click listeners bound later.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_video_and_pciture, parent, false);
        VideoAndPictureViewHolder vh = new VideoAndPictureViewHolder(v);
        return vh;
    }

    private void sortList() {
        if (sortByItemType) {
            Collections.sort(articleList, new ArticleTypeComparator());
        }
    }

    /**
     * Orders item types in reverse string order, so "video" comes before "live" and "live" before
     * "image". Collections.sort is stable, so articles with equal types keep their relative order.
     */
    private class ArticleTypeComparator implements Comparator<Article> {

        @Override
        public int compare(Article o1, Article o2) {
            String type1 = o1.getItemType();
            String type2 = o2.getItemType();
            return type2.compareTo(type1);
        }
    }

    public List<Image> getImages() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    /**
     * A null argument keeps the current images; otherwise the list is refilled in place.
     */
    public void setImages(List<Image> images) {
        if (images == null) {
            return;
        }
        imageList.clear();
        imageList.addAll(images);
    }

    /**
     * The fields stay package-visible so ButterKnife.bind can fill them through the matching view
     * binding.
     */
    public class VideoAndPictureViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mRoot;
        AsyncImageView mCoverImg;
        TextView mLabelTv;

        public VideoAndPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
