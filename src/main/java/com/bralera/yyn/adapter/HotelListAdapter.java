/*
 * Binds hotel search results into item_hotel rows. Each row shows a cover image or a default
 * picture, a name, an address prefixed by the distance from the user, labels, the lowest price, a
 * credit grade, a recommend title and cover tags. The distance uses LocationManager's current
 * Tencent location, and only while LocationManager reports the user inside Yunnan province. Each
 * optional part is shown or hidden on every bind, so a recycled row follows the current hotel. A
 * null hotel skips binding entirely.
 */
package com.bralera.yyn.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.network.model.HotelList;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.ticket.view.TicketTagView;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.DoubleZeroCheck;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.PassengerUtils;

import java.util.ArrayList;

/**
 * 酒店列表适配器
 */
public class HotelListAdapter extends BaseListAdapter<HotelList.Hotel> {
    /**
     * Taken from the RecyclerView in the constructor for strings, colors and distance formatting.
     */
    private android.content.Context context;

    public HotelListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, HotelList.Hotel item, int position, int viewType) {
        if (item != null) {

            String image = item.getCover_image_url();
            AsyncImageView iv_cover = holder.getView(R.id.item_hotel_cover_iv, AsyncImageView.class);
            TextView tv_nopicture = (TextView) holder.getView(R.id.item_hotel_cover_iv_no_pic);
            if (TextUtils.isEmpty(image)) {
                String nopicture = String.format("res://%s/%s",
                        TravelApplication.getInstance().getPackageName(), R.drawable.hotel_no_bg_default);
                iv_cover.loadUriWithResource(Uri.parse(nopicture), DefaultBgColors.nextColor());
                tv_nopicture.setVisibility(View.VISIBLE);
            } else {
                iv_cover.setUrl(image);
                tv_nopicture.setVisibility(View.GONE);
            }
            holder.<TextView>getView(R.id.item_hotel_name, TextView.class)
                    .setText(item.getHotel_name());

            String locationAndDistanceText = "";
            if (LocationManager.INSTANCE.isInYunnanProvince()) {
                TencentLocation location = LocationManager.INSTANCE.getTencentLocation();
                if (location != null) {
                    // The distance is computed first but used only when both hotel coordinates are
                    // non-zero according to DoubleZeroCheck. A hotel with zero latitude or
                    // longitude shows its plain address.
                    double distance = TencentLocationUtils.distanceBetween(location.getLatitude(),
                            location.getLongitude(), item.getLat(), item.getLng());
                    if (!DoubleZeroCheck.isZero(item.getLat()) && !DoubleZeroCheck.isZero(item.getLng())) {
                        locationAndDistanceText = PassengerUtils.formatDistance(context, distance);
                    }
                }
            }
            String address = item.getAddress();
            // With a distance text D and an address X, the location line becomes "D X"; without a
            // distance it is the address alone.
            if (!TextUtils.isEmpty(locationAndDistanceText)) {
                address = String.format("%s %s", locationAndDistanceText, address);
            }
            holder.<TextView>getView(R.id.item_hotel_location, TextView.class)
                    .setText(address);

            TicketTagView tagContainer = (TicketTagView) holder.getView(R.id.item_hotel_tag);
            // getLabels must not be null here, and the raw cast needs the list to really be an
            // ArrayList. Empty labels make the tag view INVISIBLE, so it still keeps its space in
            // the row.
            if (item.getLabels().isEmpty()) {
                tagContainer.setVisibility(View.INVISIBLE);
            } else {
                tagContainer.setVisibility(View.VISIBLE);
                tagContainer.setData((ArrayList) item.getLabels());
            }

            TextView priceTextView = (TextView) holder.getView(R.id.item_hotel_price);
            // getLow_rate must not be null here. A low rate equal to the string "0" shows a grey
            // 12sp placeholder. Any other value goes through the prices string at 16sp in red,
            // with sizeSpan given size 11 over the range 0 to 1.
            if (item.getLow_rate().equals("0")) {
                priceTextView.setText("暂无价格");
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                priceTextView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            } else {
                String text = context.getString(R.string.prices, item.getLow_rate());
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                priceTextView.setText(FormatUtils.sizeSpan(text, 11, 0, 1));
                priceTextView.setTextColor(context.getResources().getColor(R.color.color_ff5858));
            }

            TextView goldenIntegrity = (TextView) holder.getView(R.id.item_hotel_golden_intergrity);
            Credit credit = item.getCredit();
            // The grade appears only for a credit with a grade above zero. The bold span ends
            // three characters before the end, so for a 10-character text it covers 0 to 7.
            if (credit != null && credit.getGrade() > 0) {
                goldenIntegrity.setVisibility(View.VISIBLE);
                String text = context.getString(R.string.credit_grade_score,
                        FormatUtils.formatDoubleWith(credit.getGrade(), "0.0"));
                goldenIntegrity.setText(FormatUtils.boldSpan(text, 0, text.length() - 3));
            } else {
                goldenIntegrity.setVisibility(View.GONE);
            }

            // The recommend title is shown or hidden on each bind from the hotel's own flag.
            if (item.isShowRecommendTitle()) {
                holder.getView(R.id.item_hotel_search_recommend_title).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.item_hotel_search_recommend_title).setVisibility(View.GONE);
            }

            TextView tags = (TextView) holder.getView(R.id.item_hotel_cover_tags);
            if (TextUtils.isEmpty(item.getTags())) {
                tags.setVisibility(View.GONE);
            } else {
                tags.setText(item.getTags());
                tags.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_hotel;
    }
}
