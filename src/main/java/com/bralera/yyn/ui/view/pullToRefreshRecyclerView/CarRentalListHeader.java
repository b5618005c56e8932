/*
 * Header view that inflates its own layout into this LinearLayout. It shows the loading view's
 * no-data message at text size 12 and lets callers show or hide a tip text.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.utils.CodeUtil;

public class CarRentalListHeader extends LinearLayout {
    private LoadingView loadingView;
    private TextView tipView;

    public CarRentalListHeader(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.carrental_carlist_header, this, true);
        loadingView = findViewById(R.id.activity_carrental_car_select_list_nodata_view);
        tipView = findViewById(R.id.activity_carrental_car_select_cars_tip_tv);
        // The empty-state message is shown as soon as the header is built.
        loadingView.showNoData(CodeUtil.getStringResource(R.string.carrental_car_list_recommend_nodata_tip));
        loadingView.getEmptyTextView().setTextSize(12);
    }

    public void setTipVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden tip takes no space.
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }
}
