/*
 * Binds one agency row per FreeTravelAgencyInfo into the list_free_travel_agency_select_item
 * layout. Each row gets a logo, a name, a credit grade, a price, a check mark and an order count.
 * Every view is set on each bind, so a recycled row carries nothing over from the agency it showed
 * before. The check mark only reflects the item's isSelected flag; this adapter never changes that
 * flag.
 */
package com.bralera.yyn.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelAgencyInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;

public class FreeTravelAgencyAdapter extends ContextListAdapter<FreeTravelAgencyInfo> {
    public FreeTravelAgencyAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, FreeTravelAgencyInfo item, int position,
                                       int viewType) {
        // With a null item or no inherited context, nothing below runs and the row keeps exactly
        // what it showed when it was last bound.
        if (item == null || context == null) {
            return;
        }

        // The logo loads together with a color from DefaultBgColors.colorAt(position), so the
        // color is picked by row position rather than by agency.
        holder.<AsyncImageView>getView(R.id.list_agency_item_img_iv, AsyncImageView.class)
                .loadImageResource(item.getLogo(), DefaultBgColors.colorAt(position));

        holder.<TextView>getView(R.id.list_agency_item_title_tv, TextView.class)
                .setText(item.getName());

        // With no credit the rank text is cleared, so a recycled row does not show an earlier
        // grade.
        if (item.getCredit() != null) {
            holder.<TextView>getView(R.id.list_agency_item_rank_tv, TextView.class)
                    .setText(context.getString(R.string.credit_grade_score,
                            FormatUtils.formatDoubleWith(item.getCredit().getGrade(), "0.0")));
        } else {
            holder.<TextView>getView(R.id.list_agency_item_rank_tv, TextView.class)
                    .setText("");
        }

        CurrencyTextView priceView = holder.getView(R.id.list_agency_item_price_tv, CurrencyTextView.class);
        // A price of exactly 0 shows the free label. Any other value is divided by 100.0 before
        // formatting, so 2550 becomes 25.5 and is then shown through the currency view.
        if (item.getPrice() == 0) {
            priceView.setText(R.string.free_travel_free);
        } else {
            priceView.setTextByCurrency(FormatUtils.formatDoubleDefault(item.getPrice() / 100.0));
        }

        holder.<AppCompatImageView>getView(R.id.list_agency_item_selected_aciv, AppCompatImageView.class)
                .setImageResource(item.isSelected() ? R.drawable.ic_check_press : R.drawable.ic_check_normal);

        holder.<TextView>getView(R.id.list_agency_item_receiving_tv, TextView.class)
                .setText(context.getString(R.string.free_travel_receiving, item.getOrder_num()));
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_free_travel_agency_select_item;
    }
}
