/*
 * Binds selectable travel agency rows for a SelectAdapter. Each row shows a logo, name, credit
 * grade, price and order count, plus a check icon that mirrors isSelected. Binding stops when the
 * item or the context inherited from SelectAdapter is null.
 */
package com.bralera.yyn.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelAgencyInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;

public class FreeAgencyAdapter extends SelectAdapter<FreeTravelAgencyInfo> {

    public FreeAgencyAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_free_travel_agency_select_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, FreeTravelAgencyInfo travelPlanner, int position,
                           int viewType) {
        // context is inherited from SelectAdapter and is not set here.
        if (travelPlanner == null || context == null) {
            return;
        }

        // getColorAt(position) ties the color passed with the logo to the row position, so a row
        // gets the same color each time it is rebound.
        holder.findView(R.id.list_agency_item_img_iv, AsyncImageView.class)
                .setUrl4(travelPlanner.getLogo(), DefaultColorPicker.getColorAt(position));

        holder.findView(R.id.list_agency_item_title_tv, TextView.class)
                .setText(travelPlanner.getName());

        // Without credit the rank view is cleared, so it does not keep text from an earlier bind.
        if (travelPlanner.getCredit() != null) {
            holder.findView(R.id.list_agency_item_rank_tv, TextView.class)
                    .setText(context.getString(R.string.credit_grade_score,
                            CommonUtils2.formatDoublePattern(travelPlanner.getCredit().getGrade(), "0.0")));
        } else {
            holder.findView(R.id.list_agency_item_rank_tv, TextView.class).setText("");
        }

        CurrencyTextView priceView = holder.findView(R.id.list_agency_item_price_tv, CurrencyTextView.class);
        // A price of zero shows the free label. Other prices are treated as hundredths and shown
        // with two decimals, so 12345 becomes 123.45.
        if (travelPlanner.getPrice() == 0) {
            priceView.setText(R.string.free_travel_free);
        } else {
            priceView.setTextByCurrency(CommonUtils2.formatTwoDecimals(((double) travelPlanner.getPrice()) / 100d));
        }

        // The check icon is redrawn on every bind, so a recycled row never shows another item's
        // selection.
        holder.findView(R.id.list_agency_item_selected_aciv, AppCompatImageView.class)
                .setImageResource(travelPlanner.isSelected() ?
                        R.drawable.ic_check_press : R.drawable.ic_check_normal);

        // The order count is inserted into the free_travel_receiving format string.
        holder.findView(R.id.list_agency_item_receiving_tv, TextView.class)
                .setText(context.getString(R.string.free_travel_receiving, travelPlanner.getOrder_num()));
    }
}
