/*
 * Shows a list of Article items as carousel pages, each a live card with cover, title, status tag,
 * count, time and share button. setData copies the list, registers this view as the page click
 * listener and passes the inner PagerItemProvider to setPagerAdapter, which calls back into
 * createItemView for each article. Page clicks open the broadcast detail for live or video items
 * and report the click, and the share icon builds a mini-program share with a tracking report.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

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

public class CyclelArticelViewPager extends CycleViewPager implements OnPageItemClickListener {

    public CyclelArticelViewPager(Context context) {
        super(context);
    }

    public CyclelArticelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Backing list that the provider reads at call time; only setData replaces it.
     */
    private List<Article> articles = new ArrayList<>();

    private PagerItemProvider itemProvider = new PagerItemProvider() {

        @Override
        public int getItemCount() {
            return articles.size();
        }

        @NonNull
        @Override
        public View createItemView(int position) {
            // Inflated without a parent; its fields are filled through ViewHolder.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_theme_live, null);
            final ViewHolder viewHolder = new ViewHolder(itemView);
            final Article article = ListUtils.get(articles, position);
            // If no article comes back for the position, the unfilled inflated layout is still
            // returned.
            if (article != null) {
                viewHolder.mTitleTxt.setText(article.getTitle());
                viewHolder.mCoverIv.setUrl(article.getPic());
                // opstatus picks the tag: "1" is live (red background, audience count), "2" a
                // preview (reminder count), "3" a replay (audience count); any other value hides
                // the tag and the count.
                switch (article.getOpstatus()) {
                    case "1": {
                        viewHolder.mTagTxt.setVisibility(View.VISIBLE);
                        viewHolder.mTagTxt.setBackgroundResource(R.drawable.bg_live_red_radius_10);
                        viewHolder.mTagTxt.setText("直播中");
                        setCountInfo(viewHolder.mScanCountIv, viewHolder.mScanCountTxt, R.drawable.ic_play_people, article.getAudience(), article.getAudience());
                        break;
                    }
                    case "2": {
                        viewHolder.mTagTxt.setVisibility(View.VISIBLE);
                        viewHolder.mTagTxt.setBackgroundResource(R.drawable.bg_live_radius_10);
                        viewHolder.mTagTxt.setText("预告");
                        // The raw remind count decides visibility, while the formatted string is
                        // what is shown.
                        setCountInfo(viewHolder.mScanCountIv, viewHolder.mScanCountTxt, R.drawable.ic_play_order, article.getRemind_count(), context.getString(R.string.live_theme_order_count, article.getRemind_count()));
                        break;
                    }
                    case "3": {
                        viewHolder.mTagTxt.setVisibility(View.VISIBLE);
                        viewHolder.mTagTxt.setBackgroundResource(R.drawable.bg_live_radius_10);
                        viewHolder.mTagTxt.setText("回放");
                        setCountInfo(viewHolder.mScanCountIv, viewHolder.mScanCountTxt, R.drawable.ic_play_people, article.getAudience(), article.getAudience());
                        break;
                    }
                    default: {
                        viewHolder.mTagTxt.setVisibility(View.GONE);
                        viewHolder.mScanCountTxt.setVisibility(View.GONE);
                        viewHolder.mScanCountIv.setVisibility(View.GONE);
                        break;
                    }
                }

                long event_time = article.getEvent_time();
                // A zero event_time hides the time icon and text; otherwise it is shown as a
                // relative day.
                if (event_time == 0) {
                    viewHolder.mBroadcastTimeIv.setVisibility(View.GONE);
                    viewHolder.mLiveBroadcastTime.setVisibility(View.GONE);
                } else {
                    String eventTime = FormatUtils.formatRelativeDay(event_time);
                    viewHolder.mLiveBroadcastTime.setVisibility(View.VISIBLE);
                    viewHolder.mBroadcastTimeIv.setVisibility(View.VISIBLE);
                    viewHolder.mLiveBroadcastTime.setText(eventTime);
                }

                viewHolder.mShareIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ShareModelFromSever shareModelFromSever = article.getShare();
                        // Nothing happens if the article has no server share data.
                        if (shareModelFromSever != null) {
                            ShareInfo shareInfo = new ShareInfo(shareModelFromSever.getUrl(), shareModelFromSever.getPic(), shareModelFromSever.getTitle());
                            shareInfo.setShare_content(shareModelFromSever.getContent());
                            // Shared as a mini program using the server-provided app id and page.
                            shareInfo.setMiniProgram(true);
                            shareInfo.setMiniProgramId(shareModelFromSever.getWxapp_id());
                            shareInfo.setMiniProgramPath(shareModelFromSever.getPage());

                            //report event
                            ShareReporteModel shareReporteModel = new ShareReporteModel();
                            // The report carries the article id, the LIVE type, its __ref and the
                            // click event id, plus title and type properties.
                            shareReporteModel.setId(article.getId());
                            shareReporteModel.setResourceType(EventTrackManager.ReportItemType.LIVE.toString());
                            shareReporteModel.set__ref(article.get__ref());
                            shareReporteModel.setMta_id("yyn_live_share_click");
                            Properties properties = new Properties();
                            properties.put("title", shareModelFromSever.getTitle());
                            properties.put("type", CodeUtil.getStringResource(R.string.video_event));
                            shareReporteModel.setProperties(properties);

                            ShareManager.getInstance().share(context, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, shareReporteModel);
                        }
                    }
                });
            }
            return itemView;
        }

        private void setCountInfo(AppCompatImageView imageView, TextView textView, int resId, String count, String resources) {
            // count is tested and resources is displayed; a count that
            // FormatUtils.isZeroOrNegative rejects hides both icon and text.
            if (!FormatUtils.isZeroOrNegative(count)) {
                imageView.setImageResource(resId);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(resources);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fields are filled by ButterKnife.bind through CyclelArticelViewPager$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        AsyncImageView mCoverIv;
        TextView mTitleTxt;
        TextView mTagTxt;
        TextView mLiveBroadcastTime;
        TextView mScanCountTxt;
        AppCompatImageView mScanCountIv;
        AppCompatImageView mBroadcastTimeIv;
        ImageView mShareIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onPageItemClicked(View view, int position) {
        // position is the real item index taken from the page tag, so it indexes articles
        // directly.
        final Article article = ListUtils.get(articles, position);
        // Only live or video items navigate and report the click; other types are ignored.
        if (article != null && ("live".equals(article.getItemType()) || "video".equals(article.getItemType()))) {
            BroadcastNavigator.startBroadcastDetail(context, article.getId(), article.getItemType());
            CodeUtil.reportLiveEvent(article, "yyn_live_list_item_click");
        }
    }

    public void setData(List<Article> articleList) {
        // Null or empty input hides the view and keeps the previous articles.
        if (articleList != null && articleList.size() > 0) {
            setVisibility(View.VISIBLE);
            //data
            articles.clear();
            articles.addAll(articleList);
            //bind click
            setOnPageItemClickListener(this);
            // articles is filled before this call because setPagerAdapter reads the item count and
            // builds every page at once.
            setPagerAdapter(itemProvider);
        } else {
            setVisibility(View.GONE);
        }
    }
}
