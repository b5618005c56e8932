/*
 * Binds one planner row per FreeTravelPlannerInfo into list_free_travel_planner_select_item. Each
 * row gets a check mark from isSelected, a logo, a name, the desc text as its role, an order count
 * and a price. It follows the agency row binding without the credit grade, and every view is set
 * on each bind so a recycled row shows only the current planner.
 */
package com.bralera.yyn.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelPlannerInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;

public class FreeTravelPlannerAdapter extends ContextListAdapter<FreeTravelPlannerInfo> {
    public FreeTravelPlannerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, FreeTravelPlannerInfo item, int position, int viewType) {
        // A null item or a missing inherited context skips binding, and the recycled row keeps its
        // old content.
        if (item == null || context == null) {
            return;
        }

        holder.<AppCompatImageView>getView(R.id.list_planner_item_selected_aciv, AppCompatImageView.class)
                .setImageResource(item.isSelected() ? R.drawable.ic_check_press : R.drawable.ic_check_normal);

        // The logo loads with a color chosen by row position through DefaultBgColors.colorAt.
        holder.<AsyncImageView>getView(R.id.list_planner_item_img_iv, AsyncImageView.class)
                .loadImageResource(item.getLogo(), DefaultBgColors.colorAt(position));

        holder.<TextView>getView(R.id.list_planner_item_title_tv, TextView.class)
                .setText(item.getName());

        holder.<TextView>getView(R.id.list_planner_item_role_tv, TextView.class)
                .setText(item.getDesc());

        holder.<TextView>getView(R.id.list_planner_item_receiving_tv, TextView.class)
                .setText(context.getString(R.string.free_travel_receiving, item.getOrder_num()));

        CurrencyTextView priceView = holder.getView(R.id.list_planner_item_price_tv, CurrencyTextView.class);
        // Zero shows the free label. Any other value is divided by 100.0, so 9900 is formatted as
        // 99.0 and passed to setTextByCurrency.
        if (item.getPrice() == 0) {
            priceView.setText(R.string.free_travel_free);
        } else {
            priceView.setTextByCurrency(FormatUtils.formatDoubleDefault(item.getPrice() / 100.0));
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_free_travel_planner_select_item;
    }
}
