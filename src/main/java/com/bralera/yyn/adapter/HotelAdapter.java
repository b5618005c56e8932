/*
 * Binds one hotel or guesthouse search result per row of a RecyclerView list, filling the
 * item_hotel layout from a HotelList.Hotel. bindItem sets the cover image, name, distance plus
 * address, labels, lowest price, credit badge and recommend title in one pass. The distance
 * depends on LocationManager's singleton state, which is read fresh on every bind. Each optional
 * view is set on both branches, so a recycled row keeps nothing from the hotel it showed before.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.network.model.HotelList;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.ticket.view.TicketTagView;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;
import com.bralera.yyn.utils.PassengerUtil;

import java.util.ArrayList;

/**
 * description:民宿 酒店搜索列表适配器
 */


public class HotelAdapter extends BaseItemAdapter<HotelList.Hotel> {
    /**
     * Taken from the RecyclerView at construction and used to format the distance and load strings
     * and colors.
     */
    private Context context;

    public HotelAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_hotel;
    }

    /**
     * A null item leaves the recycled row exactly as it was last bound.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, HotelList.Hotel item, int position, int screenTop) {
        if (item != null) {
            String imageUrl = item.getCover_image_url();

            AsyncImageView imageView = holder.findView(R.id.item_hotel_cover_iv, AsyncImageView.class);
            TextView textPic = (TextView) holder.findView(R.id.item_hotel_cover_iv_no_pic);
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setUri(Uri.parse(String.format("res://%s/%s", TravelApplication.getInstance().getPackageName(), R.drawable.hotel_no_bg_default)), DefaultColorPicker.nextColor());
                textPic.setVisibility(View.VISIBLE);
            } else {
                imageView.setUrl(imageUrl);
                textPic.setVisibility(View.GONE);
            }

            // Runs after the branch above only when a cover URL exists, so the placeholder is kept otherwise.
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.findView(R.id.item_hotel_cover_iv, AsyncImageView.class)
                        .setUrl(item.getCover_image_url());
            }

            holder.findView(R.id.item_hotel_name, TextView.class).setText(item.getHotel_name());

            String distance = "";
            // Distance is computed only when the user is inside the province and a location fix
            // exists; otherwise it stays empty and the address is shown alone.
            if (LocationManager.INSTANCE.isInYunnanProvince()) {
                TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
                if (tencentLocation != null) {
                    double distanceInDouble = TencentLocationUtils.distanceBetween(tencentLocation.getLatitude(), tencentLocation.getLongitude(), item.getLat(), item.getLng());
                    distance = PassengerUtil.formatDistance(context, distanceInDouble);
                }
            }
            String address = item.getAddress();
            String originAddress;
            // Example: a formatted distance D and an address A give the text "D A", with one space
            // between them.
            if (!TextUtils.isEmpty(distance)) {
                originAddress = String.format("%s %s", distance, address);
            } else {
                originAddress = address;
            }
            holder.findView(R.id.item_hotel_location, TextView.class).setText(originAddress);

            TicketTagView tagView = (TicketTagView) holder.findView(R.id.item_hotel_tag);
            // INVISIBLE rather than GONE keeps the tag area's space, so rows with and without
            // labels lay out alike.
            if (item.getLabels().isEmpty()) {
                tagView.setVisibility(View.INVISIBLE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setData((ArrayList) item.getLabels());
            }

            TextView tvPrice = (TextView) holder.findView(R.id.item_hotel_price);
            // Only the exact string "0" counts as no price; it shows a fixed no-price text at 12sp
            // in grey instead of the formatted price.
            if (item.getLow_rate().equals("0")) {
                tvPrice.setText("暂无价格");
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            } else {
                String price = context.getString(R.string.prices, item.getLow_rate());
                // The 16sp size is set before the span so that it is the base size for the whole
                // price text.
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvPrice.setText(CommonUtils2.applySizeSpan(price, 11, 0, 1));
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_ff5858));
            }

            TextView labelIntergrity = (TextView) holder.findView(R.id.item_hotel_golden_intergrity);

            Credit credit = item.getCredit();
            // The badge shows only when credit is present with a grade above zero; the grade is
            // formatted to one decimal, so 4 becomes "4.0".
            if (credit != null && credit.getGrade() > 0) {
                labelIntergrity.setVisibility(View.VISIBLE);
                String ratings = context.getString(R.string.credit_grade_score, CommonUtils2.formatDoublePattern(credit.getGrade(), "0.0"));
                // The bold span runs from the first character up to three characters before the
                // end, so the last three characters of the formatted text stay normal.
                labelIntergrity.setText(CommonUtils2.applyBoldSpan(ratings, 0, ratings.length() - 3));
            } else {
                labelIntergrity.setVisibility(View.GONE);
            }

            if (item.isShowRecommendTitle()) {
                holder.findView(R.id.item_hotel_search_recommend_title).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.item_hotel_search_recommend_title).setVisibility(View.GONE);
            }
        }
    }
}
