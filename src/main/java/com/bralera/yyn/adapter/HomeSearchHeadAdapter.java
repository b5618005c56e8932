/*
 * Shows a row of search shortcut buttons, each an icon and a name, sized to a fifth of the screen
 * width. The adapter is built with a HomeSearchActivity and gets its list through setData. On a
 * tap it logs an analytics event with the button type and hands the button's scheme to
 * activity.forward. onCreateViewHolder builds the layout parameters that onBindViewHolder later
 * applies, so binding relies on a holder having been created first.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.HomeSearchButtonModel;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;
import java.util.Properties;

public class HomeSearchHeadAdapter extends RecyclerView.Adapter<HomeSearchHeadAdapter.ViewHolder> {

    List<HomeSearchButtonModel> buttonModels;
    Context context;
    HomeSearchActivity activity;
    LinearLayout.LayoutParams itemLayoutParams;

    public HomeSearchHeadAdapter(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeSearchButtonModel buttonModel = ListUtils.get(buttonModels, position);
        if (buttonModel != null) {
            holder.mHeadIcon.setUrl(buttonModel.getScheme_icon());
            holder.mHeadName.setText(buttonModel.getName());
            // The same LayoutParams object is applied to every bound item; on a 1080 px wide
            // screen the width is 1080 / 5 = 216 px, so five items fill the row.
            holder.containerView.setLayoutParams(itemLayoutParams);
        }
        // The listener is set on every bind, replacing the one a recycled holder carried from its
        // previous position.
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null){
                    Properties properties = new Properties();
                    properties.put("type", buttonModel.getType());
                    AnalyticsManager.trackEvent("yyn_search_result_group_click_count", properties);
                    activity.forward(buttonModel.getScheme());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(buttonModels);
    }

    /**
     * 给Adapter添加数据
     */
    public void setData(List<HomeSearchButtonModel> buttonModels){
        // Keeps the caller's list itself, not a copy, and redraws all items.
        this.buttonModels = buttonModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_home_search_head, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Recomputed and replaced on each holder creation; the value stays the same as long as the
        // screen width does.
        int width = PhoneInfoManager.INSTANCE.getScreenWidthPx() / 5;
        itemLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View containerView;
        AsyncImageView mHeadIcon;
        TextView mHeadName;

        ViewHolder(View view) {
            super(view);
            containerView = view;
            ButterKnife.bind(this, view);
        }
    }
}
