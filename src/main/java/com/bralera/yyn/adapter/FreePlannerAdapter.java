/*
 * Binds selectable travel planner rows for a SelectAdapter: a check icon from isSelected, logo,
 * name, description, order count and price. A null item or a null inherited context makes convert
 * return without touching the row.
 */
package com.bralera.yyn.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelPlannerInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;

public class FreePlannerAdapter extends SelectAdapter<FreeTravelPlannerInfo> {

    public FreePlannerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_free_travel_planner_select_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, FreeTravelPlannerInfo travelPlanner, int position,
                           int viewType) {

        if (travelPlanner == null || context == null) {
            return;
        }

        // The check icon is redrawn on every bind, so a recycled row shows this item's selection.
        holder.findView(R.id.list_planner_item_selected_aciv, AppCompatImageView.class)
                .setImageResource(travelPlanner.isSelected() ?
                        R.drawable.ic_check_press : R.drawable.ic_check_normal);

        // The color comes from the row position, so a rebound row keeps the same color.
        holder.findView(R.id.list_planner_item_img_iv, AsyncImageView.class)
                .setUrl4(travelPlanner.getLogo(), DefaultColorPicker.getColorAt(position));

        holder.findView(R.id.list_planner_item_title_tv, TextView.class)
                .setText(travelPlanner.getName());

        holder.findView(R.id.list_planner_item_role_tv, TextView.class)
                .setText(travelPlanner.getDesc());

        holder.findView(R.id.list_planner_item_receiving_tv, TextView.class)
                .setText(context.getString(R.string.free_travel_receiving, travelPlanner.getOrder_num()));

        CurrencyTextView priceView = holder.findView(R.id.list_planner_item_price_tv, CurrencyTextView.class);
        // Zero shows the free label. Any other price is read as hundredths and shown with two
        // decimals, so 500 becomes 5.00.
        if (travelPlanner.getPrice() == 0) {
            priceView.setText(R.string.free_travel_free);
        } else {
            priceView.setTextByCurrency(CommonUtils2.formatTwoDecimals(((double) travelPlanner.getPrice()) / 100d));
        }
    }
}
