/*
 * Shows a list of Article items as long cards in a RecyclerView. setData stores the list and
 * refreshes it, onCreateViewHolder inflates home_news_long_item and records the parent's Context,
 * and onBindViewHolder fills each card. The saved Context is later read by styleDivider and by the
 * share click, so binding relies on a holder having been created first, which RecyclerView does
 * before it binds. Card taps go to the listener given to setOnClickListener, with the Article
 * stored as the view's tag. The share icon hands a ShareInfo built from the article to
 * ShareManager.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.MtaShareInfoKt;

import java.util.List;

public class FunctionModuleLongItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Card width is the screen width less 20 density-scaled units on each side. For example, a
     * 1080 px screen at density 3 gives 1080 - (60 + 60) = 960 px.
     */
    private int itemWidth = (int) (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (20 * PhoneInfoManager.INSTANCE.getDensity() + 20 * PhoneInfoManager.INSTANCE.getDensity()));
    /**
     * Height is 43% of the width, truncated: 960 * 0.43 = 412.8, so 412 px.
     */
    private int itemHeight = (int) (itemWidth * 0.43);
    /**
     * Set in onCreateViewHolder and null until the first holder is created.
     */
    private Context context;
    /**
     * Receives card taps with the tapped Article in the view's tag. If it is never set, taps do
     * nothing.
     */
    private View.OnClickListener onClickListener;
    /**
     * Held by reference and not copied, so later changes to the caller's list show only after a
     * refresh.
     */
    private List<Article> articles;

    @Override
    public int getItemCount() {
        return ListUtils.size(articles);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LongViewHolder viewHolder = (LongViewHolder) holder;
        Article article = ListUtils.get(articles, position);
        // A null article returns early and leaves the recycled holder showing whatever its
        // previous binding set.
        if (article == null) {
            return;
        }

        int size = ListUtils.size(articles);
        // Every card but the last shows a styled divider. With 3 articles, positions 0 and 1 show
        // it and position 2 hides it.
        if (position < (size - 1)) {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            styleDivider(viewHolder.dividerView);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
        }
        viewHolder.labelTV.setText(article.getTag());
        // Live items get the live label background; any other item_type, including null, gets the
        // default one.
        if ("live".equals(article.getItem_type())) {
            viewHolder.labelTV.setBackgroundResource(R.drawable.home_news_item_flag_video_live_bg);
        } else {
            viewHolder.labelTV.setBackgroundResource(R.drawable.home_news_item_flag_bg);
        }
        viewHolder.shareIV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share data is read when the icon is tapped, not at bind time. shareModel
                // stays null when the article has no share data or an empty share URL, and that
                // null is still passed to ShareManager.
                ShareModelFromSever shareInfo = article.getShare();
                ShareInfo shareModel = null;
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) {
                    shareModel = new ShareInfo(shareInfo.getUrl(), shareInfo.getPic(), shareInfo.getTitle());
                    shareModel.setShare_content(shareInfo.getContent());
                    shareModel.setMiniProgram(false);
                    MtaShareInfoKt.setMtaShareInfoOfTravelNotesStrategyGuide(shareModel, article.getItemType());
                }
                ShareManager.getInstance().share(context, shareModel, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, null);
            }
        });
        viewHolder.iconIV.setUrl(article.getPic());

        // The author row needs both an avatar URL and an author name; if either is missing, all
        // three header views are hidden.
        if (FormatUtils.isEmpty(article.getHeadImgUrl()) || FormatUtils.isEmpty(article.getAuthor())) {
            viewHolder.headLL.setVisibility(View.GONE);
            viewHolder.headIV.setVisibility(View.GONE);
            viewHolder.headNameTV.setVisibility(View.GONE);
        } else {
            viewHolder.headLL.setVisibility(View.VISIBLE);
            viewHolder.headIV.setVisibility(View.VISIBLE);
            viewHolder.headNameTV.setVisibility(View.VISIBLE);
            viewHolder.headIV.setUrl(article.getHeadImgUrl());
            viewHolder.headNameTV.setText(article.getAuthor());
        }

        if ("live".equals(article.getItem_type()) && !FormatUtils.isEmpty(article.getAudience())) {
            viewHolder.playCount.setVisibility(View.VISIBLE);
            viewHolder.playCount.setText(article.getAudience());
        } else {
            viewHolder.playCount.setVisibility(View.GONE);
        }


        if ("live".equals(article.getItem_type()) && !FormatUtils.isEmpty(article.getAudience())) {
            viewHolder.playCount.setVisibility(View.VISIBLE);
            viewHolder.playCount.setText(article.getAudience());
        } else {
            viewHolder.playCount.setVisibility(View.GONE);
        }

        // A view count of "0" or an empty value counts as zero and hides the count; the collect
        // count below follows the same rule.
        boolean viewNumIsZero = "0".equals(article.getView_num()) || TextUtils.isEmpty(article.getView_num());
        if (viewNumIsZero) {
            viewHolder.viewCount.setVisibility(View.GONE);
        } else {
            viewHolder.viewCount.setVisibility(View.VISIBLE);
            viewHolder.viewCount.setText(article.getView_num());
        }
        boolean collectNumIsZero = "0".equals(article.getCollect_num()) || TextUtils.isEmpty(article.getCollect_num());
        if (collectNumIsZero) {
            viewHolder.collectCount.setVisibility(View.GONE);
        } else {
            viewHolder.collectCount.setVisibility(View.VISIBLE);
            viewHolder.collectCount.setText(article.getCollect_num());
        }
        // The bottom row is hidden only when both counts are zero and there is no audience figure.
        if (viewNumIsZero && collectNumIsZero && FormatUtils.isEmpty(article.getAudience())) {
            viewHolder.bottomLL.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLL.setVisibility(View.VISIBLE);
        }
        viewHolder.nameTV.setText(article.getTitle());

        // A new params object sizing the image to itemWidth by itemHeight is built on every bind.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article reaches the shared listener as the tapped view's tag, since one
                // listener serves every card.
                v.setTag(article);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        viewHolder.iconIV.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for styleDivider and the share handler, which run during and after binding.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.home_news_long_item, parent, false);
        LongViewHolder viewHolder = new LongViewHolder(view);

        return viewHolder;
    }

    public void setData(List<Article> articles) {
        this.articles = articles;
        // Refreshes the whole list rather than sending per-item change events.
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Sets the divider to the common line height, with 20 dp side and top margins, a 10 dp bottom
     * margin and color_eeeeee. The cast requires the divider's parent to be a LinearLayout; any
     * other parent makes it throw ClassCastException.
     */
    private void styleDivider(View v) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.common_line_height);

        layoutParams.leftMargin = (int) DisplayUtil.dpToPixelsFloat(20.0F);
        layoutParams.rightMargin = (int) DisplayUtil.dpToPixelsFloat(20.0F);
        layoutParams.topMargin = (int) DisplayUtil.dpToPixelsFloat(20.0F);
        layoutParams.bottomMargin = (int) DisplayUtil.dpToPixelsFloat(10.0F);

        v.setBackgroundColor(ContextCompat.getColor(context,R.color.color_eeeeee));
    }

    /**
     * Adds only the divider view to the holder from HomeNewsAdapter, which supplies every other
     * field used in binding. dividerView is filled by the matching ViewBinding class.
     */
    static class LongViewHolder extends HomeNewsAdapter.LongViewHolder {
        View dividerView;

        public LongViewHolder(View itemView) {
            super(itemView);
        }
    }
}
