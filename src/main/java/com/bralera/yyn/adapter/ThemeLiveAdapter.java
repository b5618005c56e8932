/*
 * Shows a list of themed live entries, each an Article whose status marks it as live, upcoming, a
 * replay or untagged. addDataList replaces the rows, and setGroupTitle with setGroupTitlePosition
 * choose one row that also shows a group header. onCreateViewHolder inflates rows and keeps the
 * parent's context. onBindViewHolder uses that context to fill the cover, title, status tag, count
 * and start time, and to wire a detail-opening click and a share button. updateScanCount decides
 * whether the count icon and text appear at all.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ThemeLiveAdapter extends RecyclerView.Adapter<ThemeLiveAdapter.ViewHolder> {

    /**
     * Taken from the parent when a row is created. Binding, string lookups, navigation and sharing
     * all use it, so it is null before the first row exists.
     */
    private Context liveContext;

    private List<Article> liveList = new ArrayList<>();
    private String groupTitle;
    /**
     * Defaults to 0, so once a group title is set, the first row shows it unless another position
     * is given.
     */
    private int groupTitlePosition;//需要显示标题的item

    /**
     * Keeps the same list instance: clears it, then copies every element of dataList in.
     */
    public void addDataList(List<Article> dataList) {
        if (liveList != null) {
            liveList.clear();
            liveList.addAll(dataList);
        }
    }


    @Override
    public int getItemCount() {
        return ListUtils.size(liveList);
    }

    public void setGroupTitlePosition(int groupTitlePosition) {
        this.groupTitlePosition = groupTitlePosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        liveContext = parent.getContext();
        View itemView = LayoutInflater.from(liveContext).inflate(R.layout.item_theme_live, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Article article = ListUtils.get(liveList, position);
        if (article != null) {
            if (holder != null) {

                // Needs both the matching position and a non-empty title. With the title null or
                // empty, the header is hidden on every row; it is also hidden explicitly on other
                // rows because holders are recycled.
                if (position == groupTitlePosition && !TextUtils.isEmpty(groupTitle)) {
                    holder.mGroupTitle.setText(groupTitle);
                    holder.mGroupTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.mGroupTitle.setVisibility(View.GONE);
                }

                holder.mTitleTxt.setText(article.getTitle());
                holder.mCoverIv.setUrl(article.getPic());
                // Status "1" is live, "2" is an upcoming notice and "3" is a replay, while any
                // other value hides the tag and the count. Live and replay rows show the audience
                // with the people icon; upcoming rows show the reminder count with the order icon.
                switch (article.getOpstatus()) {
                    //直播
                    case "1":
                        holder.mTagTxt.setVisibility(View.VISIBLE);
                        holder.mTagTxt.setBackgroundResource(R.drawable.bg_live_red_radius_10);
                        holder.mTagTxt.setText("直播中");

                        updateScanCount(holder.mScanCountIv, holder.mScanCountTxt, R.drawable.ic_play_people, article.getAudience(), article.getAudience());
                        break;
                    //预告
                    case "2":
                        holder.mTagTxt.setVisibility(View.VISIBLE);
                        holder.mTagTxt.setBackgroundResource(R.drawable.bg_live_radius_10);
                        holder.mTagTxt.setText("预告");

                        // The raw reminder count decides visibility while the formatted string is
                        // displayed. For example, "0" hides both views, and "12" shows
                        // live_theme_order_count filled with "12".
                        updateScanCount(holder.mScanCountIv, holder.mScanCountTxt, R.drawable.ic_play_order, article.getRemind_count(), liveContext.getString(R.string.live_theme_order_count, article.getRemind_count()));
                        break;
                    //回放
                    case "3":
                        holder.mTagTxt.setVisibility(View.VISIBLE);
                        holder.mTagTxt.setBackgroundResource(R.drawable.bg_live_radius_10);
                        holder.mTagTxt.setText("回放");

                        updateScanCount(holder.mScanCountIv, holder.mScanCountTxt, R.drawable.ic_play_people, article.getAudience(), article.getAudience());
                        break;
                    default:
                        holder.mTagTxt.setVisibility(View.GONE);
                        holder.mScanCountTxt.setVisibility(View.GONE);
                        holder.mScanCountIv.setVisibility(View.GONE);
                }

                //直播间开播时间
                long eventTime = article.getEvent_time();
                // A start time of 0 means none, so the clock icon and time text are hidden; any
                // other value is formatted as month, day, hour and minute.
                if (eventTime == 0) {
                    holder.mBroadcastTimeIv.setVisibility(View.GONE);
                    holder.mLiveBroadcastTime.setVisibility(View.GONE);
                } else {
                    String timeContext = FormatUtils.formatTimestamp(eventTime, "MM月dd日 HH:mm");
                    holder.mLiveBroadcastTime.setVisibility(View.VISIBLE);
                    holder.mBroadcastTimeIv.setVisibility(View.VISIBLE);
                    holder.mLiveBroadcastTime.setText(timeContext);
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only items typed "live" or "video" open the detail screen and report the
                        // click event; taps on other types do nothing.
                        if ("live".equals(article.getItemType()) || "video".equals(article.getItemType())) {
                            BroadcastNavigator.startBroadcastDetail(liveContext, article.getId(), article.getItemType());
                            CodeUtil.reportLiveEvent(article, "yyn_live_list_item_click");
                        }
                    }
                });

                holder.mShareIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareModelFromSever shareModelFromSever = article.getShare();
                        // Without share data from the server the tap does nothing.
                        if (shareModelFromSever != null) {
                            ShareInfo shareInfo = new ShareInfo(shareModelFromSever.getUrl(), shareModelFromSever.getPic(), shareModelFromSever.getTitle());
                            shareInfo.setShare_content(shareModelFromSever.getContent());

                            // Shared as a mini program, with its id and page path taken from the
                            // server share data.
                            shareInfo.setMiniProgram(true);
                            shareInfo.setMiniProgramId(shareModelFromSever.getWxapp_id());
                            shareInfo.setMiniProgramPath(shareModelFromSever.getPage());

                            // The report carries the article id and ref, the LIVE resource type,
                            // the share event name, and the title and type as properties.
                            ShareReporteModel shareReporteModel = new ShareReporteModel();
                            shareReporteModel.setId(article.getId());
                            shareReporteModel.setResourceType(EventTrackManager.ReportItemType.LIVE.toString());
                            shareReporteModel.set__ref(article.get__ref());
                            shareReporteModel.setMta_id("yyn_live_share_click");
                            Properties properties = new Properties();
                            properties.put("title", shareModelFromSever.getTitle());
                            properties.put("type", CodeUtil.getStringResource(R.string.video_event));
                            shareReporteModel.setProperties(properties);

                            ShareManager.getInstance().share(liveContext, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, shareReporteModel);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows or hides the count icon and text together. Visibility follows whether audience is zero
     * or negative by FormatUtils, while scanCount is the text shown, so a caller can test a raw
     * number and display a formatted one.
     */
    private void updateScanCount(AppCompatImageView scanCountIv, TextView scanCountTxt, @DrawableRes int drawableRes, String audience, String scanCount) {
        if (FormatUtils.isZeroOrNegative(audience)) {
            scanCountIv.setVisibility(View.GONE);
            scanCountTxt.setVisibility(View.GONE);
        } else {
            scanCountIv.setImageResource(drawableRes);
            scanCountIv.setVisibility(View.VISIBLE);
            scanCountTxt.setVisibility(View.VISIBLE);
            scanCountTxt.setText(scanCount);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are package-visible so the binding class in this package can assign them
         * directly.
         */
        TextView mGroupTitle;
        AsyncImageView mCoverIv;
        TextView mTitleTxt;
        TextView mTagTxt;
        TextView mLiveBroadcastTime;
        TextView mScanCountTxt;
        AppCompatImageView mScanCountIv;
        AppCompatImageView mBroadcastTimeIv;
        ImageView mShareIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every view field from itemView; the fields are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes effect on the next bind; a null or empty title keeps the header hidden on all rows.
     */
    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

}
