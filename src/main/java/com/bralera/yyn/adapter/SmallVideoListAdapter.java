/*
 * Shows a list of small-video rows, where each row is either an ad or a regular video, both taken
 * from one Article list. addDataList replaces the data wholesale. onCreateViewHolder inflates rows
 * and keeps the parent's context, which onBindViewHolder then uses to fill each row and attach its
 * click handlers. Ad rows open the ad link in a web view or show a close dialog; regular rows
 * forward clicks to the listener given to setItemClickListener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频列表的Adapter
 */
public class SmallVideoListAdapter extends RecyclerView.Adapter<SmallVideoListAdapter.ViewHolder> {

    /**
     * Taken from the RecyclerView parent when a row is created, so it is null until the first
     * onCreateViewHolder; every bind and click handler relies on it.
     */
    private Context adapterContext;
    private OnVideoItemClickListener videoClickListener;
    private List<Article> videoList = new ArrayList<>();

    /**
     * Keeps the same list instance: clears it, then copies every element of dataList in, so later
     * changes to dataList do not reach the rows.
     */
    public void addDataList(List<Article> dataList) {
        if (videoList != null) {
            videoList.clear();
            videoList.addAll(dataList);
        }
    }


    @Override
    public int getItemCount() {
        return ListUtils.size(videoList);
    }

    /**
     * 视频列表点击的回调
     *
     * @param videoClickListener 视频点击事件
     */
    public void setItemClickListener(OnVideoItemClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ad close click casts this context to FragmentActivity, so the list must be hosted in
        // one.
        adapterContext = parent.getContext();
        View itemView = LayoutInflater.from(adapterContext).inflate(R.layout.item_small_video, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Article article = ListUtils.get(videoList, position);
        // Rows whose article is null are left exactly as they were last bound.
        if (article != null) {
            if (holder != null) {
                // Rows are recycled, so each branch sets the visibility of every optional view it
                // uses; otherwise a row last bound as an ad would keep its ad label and close
                // button when reused for a video, and the reverse.
                if (article.isAd()) {
                    final AdDateEntry adDate = article.getAd_date();
                    holder.mScanCountTxt.setVisibility(View.GONE);
                    holder.mLiveAnimView.setVisibility(View.GONE);
                    holder.mCoverBgTxt.setVisibility(View.GONE);

                    holder.tv_ad_hit.setVisibility(View.VISIBLE);
                    holder.ll_ad_close.setVisibility(View.VISIBLE);

                    // Ad rows take image, title and link from the ad entry rather than from the
                    // article's own fields, and always use the normal text color.
                    holder.mCoverIv.setUrl(adDate.getImgUrl());
                    holder.mTitleTxt.setText(adDate.getTitle());
                    holder.mTitleTxt.setTextColor(adapterContext.getResources().getColor(R.color.common_text_color));

                    holder.ll_ad_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the ad category and the position captured at bind time to the
                            // close dialog of the activity's ad helper.
                            AdFragmentHelper.Companion.getForActivity((FragmentActivity) adapterContext).showCloseDialog(adDate.getCategory(), position);
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the ad link in a web view, tagged with an analytics event name
                            // and the ad title.
                            BaseWebViewActivity.startIntent(adapterContext, adDate.getLink(), "yyn_ad_video_feeds_detail_read", AnalyticsManager.buildTitleProperties(adDate.getTitle()));
                        }
                    });
                } else {
                    holder.tv_ad_hit.setVisibility(View.GONE);
                    holder.ll_ad_close.setVisibility(View.GONE);

                    holder.mCoverIv.setUrl(article.getPic());
                    holder.mTitleTxt.setText(article.getTitle());

                    //观看人数
                    String audience = article.getAudience();
                    // For example, an audience of "36" shows the text from live_same_city_count
                    // filled with "36", while null or "" hides the view.
                    if (!TextUtils.isEmpty(audience)) {
                        holder.mScanCountTxt.setVisibility(View.VISIBLE);
                        holder.mScanCountTxt.setText(adapterContext.getString(R.string.live_same_city_count, audience));
                    } else {
                        holder.mScanCountTxt.setVisibility(View.GONE);
                    }

                    //是否选中
                    if (article.isIs_selected()) {
                        holder.mCoverBgTxt.setVisibility(View.VISIBLE);
                        holder.mLiveAnimView.setVisibility(View.VISIBLE);

                        // The playing flag is read from and kept on the view itself, so rebinding
                        // a selected row does not restart its animation, and an unselected
                        // recycled row stops one left running.
                        if (!holder.mLiveAnimView.isPlaying()) {
                            holder.mLiveAnimView.playAnim();
                            holder.mLiveAnimView.setPlaying(true);
                        }

                        holder.mTitleTxt.setTextColor(adapterContext.getResources().getColor(R.color.common_app_main_color));
                    } else {
                        holder.mCoverBgTxt.setVisibility(View.GONE);
                        holder.mLiveAnimView.setVisibility(View.GONE);

                        if (holder.mLiveAnimView.isPlaying()) {
                            holder.mLiveAnimView.stopAnim();
                            holder.mLiveAnimView.setPlaying(false);
                        }

                        holder.mTitleTxt.setTextColor(adapterContext.getResources().getColor(R.color.common_text_color));
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks are ignored while no listener is set.
                            if (videoClickListener != null) {
                                videoClickListener.onItemClick(v, article, position);
                            }
                        }
                    });
                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView mCoverIv;
        TextView mTitleTxt;
        TextView mScanCountTxt;
        LottieAnimView mLiveAnimView;
        TextView mCoverBgTxt;
        TextView tv_ad_hit;
        LinearLayout ll_ad_close;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnVideoItemClickListener {
        void onItemClick(View view, Article article, int position);
    }
}
