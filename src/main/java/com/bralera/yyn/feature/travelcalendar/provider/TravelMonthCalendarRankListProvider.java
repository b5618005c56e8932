/*
 * Binds a TcRank into a list row made of a title, a top background image and a nested vertical
 * list of TcRankItem entries. onBindViewHolder builds a fresh SimpleAdapter on every bind,
 * registers the item provider for TcRankItem and fills it from the entity's list. A click anywhere
 * on the row goes to itemClick, which may open the entity's URL and then always calls
 * trackArticleClick to log an analytics event. Nothing is stored in fields; the click listener
 * captures the holder and entity of the latest bind.
 */
package com.bralera.yyn.feature.travelcalendar.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.travelcalendar.model.TcRank;
import com.bralera.yyn.feature.travelcalendar.model.TcRankItem;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders;
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.List;
import java.util.Properties;

public final class TravelMonthCalendarRankListProvider extends ItemViewProvider<TcRank> {
    @Override
    public int getLayoutId() {
        return R.layout.item_travel_month_calander_rank_list;
    }

    @Override
    public void onBindViewHolder(@Nullable final SimpleViewHolder holder, @Nullable final TcRank entity, int position) {
        // Each view lookup yields null when the holder is null, and every later use of these views
        // checks for null first.
        RecyclerView rvRanks = holder != null ? (RecyclerView) holder.getView(R.id.rv_item_travel_month_calander_rank_list) : null;
        AsyncImageView topBgView = holder != null ? (AsyncImageView) holder.getView(R.id.iv_travel_month_calander_rank_list_top_bg) : null;
        TextView vTitle = holder != null ? (TextView) holder.getView(R.id.iv_travel_month_calander_rank_list_top_title) : null;

        // A new adapter replaces any earlier one on the recycled RecyclerView, so no rank items
        // from a previous row carry over.
        SimpleAdapter mRankListAdapter = new SimpleAdapter(holder != null ? holder.getContext() : null, rvRanks);
        mRankListAdapter.register(new TravelMonthCalendarRankListItemProvider(), TcRankItem.class);
        if (rvRanks != null) {
            rvRanks.setAdapter(mRankListAdapter);
            rvRanks.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            // Recycled RecyclerViews keep their decorations, so the divider is added only once;
            // without this check each rebind would stack another divider. The transparent divider
            // acts as spacing with 14dp side margins before the first and after the last item.
            if (rvRanks.getItemDecorationCount() == 0) {
                DividerBuilders.ColorDividerBuilder dividerBuilder;
                dividerBuilder = new DividerBuilders.ColorDividerBuilder(holder.getContext());
                dividerBuilder.color(Color.TRANSPARENT);
                dividerBuilder.marginLeft(DisplayUtil.dpToPixels(holder.getContext(), 14.0F));
                dividerBuilder.marginRight(DisplayUtil.dpToPixels(holder.getContext(), 14.0F));
                dividerBuilder.showLastDivider();
                dividerBuilder.showFirstDivider();
                RecyclerView.ItemDecoration dec = dividerBuilder.build();
                rvRanks.addItemDecoration(dec);
            }
        }
        // A null entity or a null list leaves Items empty, which clears the nested list instead of
        // showing stale ranks.
        Items mItemsRankList = new Items();
        if (entity != null) {
            List<TcRankItem> list = entity.getList();
            if (list != null) {
                mItemsRankList.addAll(list);
            }
        }
        mRankListAdapter.setItems(mItemsRankList);
        mRankListAdapter.notifyDataSetChanged();

        if (vTitle != null) {
            vTitle.setText(entity != null ? entity.getTitle() : null);
        }

        if (topBgView != null) {
            topBgView.setUrl(entity == null ? null : entity.getImage());
        }

        // The listener is reset on each bind, so a click always uses the entity bound most
        // recently.
        final View itemVie = holder == null ? null : holder.itemView;
        if (itemVie != null) {
            itemVie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(holder == null ? null : holder.getContext(), entity);
                }
            });
        }
    }

    private void itemClick(Context context, TcRank entity) {
        // Navigation needs both a non-empty URL and a context, while tracking below runs even when
        // neither is present.
        if (!TextUtils.isEmpty(entity == null ? null : entity.getUrl()) && context != null) {
            SchemeRouter.openUrl(context, entity == null ? null : entity.getUrl());
        }
        trackArticleClick(entity);
    }

    private void trackArticleClick(TcRank entity) {
        // Properties is a Hashtable and rejects null values, so title and category are added only
        // when present, while "type" is always "more".
        Properties properties = new Properties();
        Object title = entity == null ? null : entity.getTitle();
        if (title != null) {
            properties.put("title", title);
        }
        Object category = entity == null ? null : entity.getItem_type();
        if (category != null) {
            properties.put("category", category);
        }
        properties.put("type", "more");
        AnalyticsManager.trackEvent("travel_calendar_month_rank_click", properties);
    }
}
