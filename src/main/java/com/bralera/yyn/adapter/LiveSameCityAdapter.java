/*
 * Binds Article rows for a pull-to-refresh list: cover image, title, an optional audience count
 * and ranking text. The row whose id matches selectedId gets a looping Lottie animation and the
 * main app color. Its animation view is kept in playingAnim so that stopAnim can cancel it outside
 * the bind pass. selectedId is read only while binding, so after it changes the rows have to be
 * bound again before the highlight moves.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.RankingLevel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;

public class LiveSameCityAdapter extends BaseListAdapter<Article>{
    private Context context;
    /**
     * Id of the highlighted article; with null no row matches, because equals against null returns
     * false.
     */
    private String selectedId;
    /**
     * Animation view of the last row bound as selected; only stopAnim sets it back to null.
     */
    private LottieAnimView playingAnim;

    public LiveSameCityAdapter(@NonNull RecyclerView view){
        super(view);
        context = view.getContext();
    }

    public void setSelectedId(String id){
        selectedId = id;
    }

    /**
     * Acts only when isAnimating() on the held view returns true; the field is then null, so a second call
     * does nothing.
     */
    public void stopAnim(){
        if (playingAnim != null && playingAnim.isAnimating()){
            playingAnim.loop(false);
            playingAnim.cancelAnimation();
            playingAnim = null;
        }
    }

    @Override
    protected int getLayoutResId(int viewType){
        // Every view type uses the same row layout.
        return R.layout.item_live_same_city;
    }

    @Override
    protected void onBindViewHolderImp(com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder holder, Article model, int position, int viewType){
        // With no model or a null context the row keeps whatever a previous bind put in it.
        if (model == null || context == null){
            return;
        }
        AsyncImageView coverImg = (AsyncImageView) holder.getView(R.id.item_live_same_city_cover_img);
        TextView titleTxt = (TextView) holder.getView(R.id.item_live_same_city_title_txt);
        TextView watchTxt = (TextView) holder.getView(R.id.item_live_same_city_look_count_txt);
        LottieAnimView liveAnim = (LottieAnimView) holder.getView(R.id.item_live_same_city_live_anim);
        TextView rankTxt = (TextView) holder.getView(R.id.tvTopRank);

        // 设置封面图
        coverImg.setUrl(model.getPic());

        // 设置标题
        titleTxt.setText(model.getTitle());

        // 显示观众数量
        String audience = model.getAudience();
        if (!TextUtils.isEmpty(audience)){
            watchTxt.setVisibility(View.VISIBLE);
            // The audience text fills the placeholder of a formatted string resource; an empty or
            // null value hides the count instead.
            watchTxt.setText(context.getString(R.string.live_same_city_count, audience));
        }else {
            watchTxt.setVisibility(View.GONE);
        }

        // 显示排行
        RankingLevel rankingLevel = model.getRanking_level();
        // Level 0 means unranked and shows the no-rank text; any other level is turned into a
        // string for the top-rank resource, so 3 is passed as "3".
        if (rankingLevel.getRanking_level() == 0){
            rankTxt.setText(context.getString(R.string.live_none_rank));
        }else {
            rankTxt.setText(context.getString(R.string.live_top, rankingLevel.getRanking_level() + ""));
        }

        // 播放动画
        model.getType();

        String articleId = model.getId();
        if (articleId.equals(selectedId)){
            // 选中此项
            playingAnim = liveAnim;
            liveAnim.setVisibility(View.VISIBLE);
            // Recycled views may arrive in either state, so each branch checks isAnimating() first, and
            // repeat binds of the same row make no second playAnimation() or cancelAnimation() call.
            if (!liveAnim.isAnimating()){
                liveAnim.playAnimation();
                liveAnim.loop(true);
            }

            titleTxt.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
        }else {
            liveAnim.setVisibility(View.GONE);
            if (liveAnim.isAnimating()){
                liveAnim.cancelAnimation();
                liveAnim.loop(false);
            }

            titleTxt.setTextColor(context.getResources().getColor(R.color.common_text_color));
        }
    }
}
