/*
 * Binds restaurant rows, some of which are feed ads. Ad rows hide the distance, score, price and
 * icon views and show the ad's image, its title and a close control. The close control asks the
 * activity's AdFragmentHelper to show a close dialog for that ad's category and position. Regular
 * rows show the first photo, the name, the distance from the user when it is known and under 30
 * km, the average price or a no-price label, and a one-decimal credit grade. setUserLocation and
 * setShowDistance only store values, and rows use them on their next bind.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocationUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PassengerUtils;

public class RestaurantAdapter extends BaseListAdapter<Restaurant> {
    /**
     * Measured in metres, so a computed distance of 30000 or more is hidden.
     */
    private static final int MAX_DISTANCE = 30 * 1000; // 最大距离30公里

    private Context context;

    private boolean showDistance = true;

    /**
     * A value of 0 in either field counts as unknown and turns off the distance line.
     */
    private double userLatitude;
    private double userLongitude;

    public RestaurantAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setUserLocation(double userLatitude, double userLongitude) {
        this.userLatitude = userLatitude;
        this.userLongitude = userLongitude;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final Restaurant data, final int position, int viewType) {

        final AsyncImageView img = holder.getView(R.id.list_food_img_aiv, AsyncImageView.class);
        final TextView nameTv = holder.getView(R.id.list_food_name_tv, TextView.class);
        final TextView distanceTv = holder.getView(R.id.list_food_distance_tv, TextView.class);
        final TextView scoreTv = holder.getView(R.id.list_food_score_tv, TextView.class);
        final TextView avgpriceTv = holder.getView(R.id.list_food_avgprice_tv, TextView.class);
        final TextView pricetipTv = holder.getView(R.id.list_food_score_tip_tv, TextView.class);
        final LinearLayout iconLl = holder.getView(R.id.list_food_icon_ll, LinearLayout.class);
        final ConstraintLayout adLayout = holder.getView(R.id.cl_ad_feed_container, ConstraintLayout.class);
        if (data == null) {
            return;
        }
        // Every visibility is set in both branches, because an ad row and a restaurant row may
        // share a recycled view.
        if (data.isAd()) {
            distanceTv.setVisibility(View.GONE);
            scoreTv.setVisibility(View.GONE);
            avgpriceTv.setVisibility(View.GONE);
            pricetipTv.setVisibility(View.GONE);
            iconLl.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
            final LinearLayout adClose = adLayout.findViewById(R.id.ll_ad_close);
            // The ad entry is dereferenced unchecked, so an ad item must carry one.
            final AdDateEntry adDate = data.getAd_date();
            img.loadImageResource(adDate.getImgUrl(), DefaultBgColors.nextColor());
            nameTv.setText(adDate.getTitle());
            // context is cast to FragmentActivity, so the RecyclerView must sit in one. The
            // position captured at bind time is passed on.
            adClose.setOnClickListener(v -> AdFragmentHelper.Companion.getForActivity((FragmentActivity) context).showCloseDialog(adDate.getCategory(), position));
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            scoreTv.setVisibility(View.VISIBLE);
            avgpriceTv.setVisibility(View.VISIBLE);
            pricetipTv.setVisibility(View.VISIBLE);
            // The icon strip is hidden only when live data is empty and mkl_url is blank. If
            // either one is present, the strip shows.
            if (FormatUtils.isEmpty(data.getLive()) && FormatUtils.isBlank(data.getMkl_url())){
                iconLl.setVisibility(View.GONE);
            }else {
                iconLl.setVisibility(View.VISIBLE);
            }
            adLayout.setVisibility(View.GONE);

            avgpriceTv.setVisibility(View.VISIBLE);
            pricetipTv.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
            // The first photo URL, or whatever ListUtils.get returns when there are no photos, is
            // loaded along with a color from nextColor().
            img.loadImageResource(ListUtils.get(data.getPhoto_urls(), 0), DefaultBgColors.nextColor());
            nameTv.setText(data.getName());

            // Example: a restaurant 1200 m from the user shows the formatted distance, while 0 m
            // or 35000 m hides it. Any coordinate that is exactly 0 skips the calculation.
            if (showDistance && userLatitude != 0 && userLongitude != 0 && data.getLatitude() != 0 && data.getLongitude() != 0) {
                double distance = TencentLocationUtils.distanceBetween(userLatitude, userLongitude, data.getLatitude(), data.getLongitude());
                if (distance > 0 && distance < MAX_DISTANCE) {
                    distanceTv.setVisibility(View.VISIBLE);
                    distanceTv.setText(PassengerUtils.formatDistance(context, distance));
                } else {
                    distanceTv.setVisibility(View.GONE);
                }
            } else {
                distanceTv.setVisibility(View.GONE);
            }

            // A non-positive average price shows the no-price label and leaves the price text
            // empty.
            if (data.getAvg_price() > 0) {
                avgpriceTv.setText(FormatUtils.sizeSpan(context.getString(R.string.food_item_price, data.getAvg_price()), 10, 0, 1));
                pricetipTv.setText(R.string.food_avg_txt);
            } else {
                avgpriceTv.setText("");
                pricetipTv.setText(R.string.food_no_price);
            }

            if (data.getCredit() != null && data.getCredit().getGrade() > 0) {
                scoreTv.setVisibility(View.VISIBLE);
                // The grade is formatted with the pattern "0.0", so 4 becomes 4.0, and a grade of
                // 0 or a missing credit hides the score.
                String scoreText = context.getString(R.string.credit_grade_score, FormatUtils.formatDoubleWith(data.getCredit().getGrade(), "0.0"));
                // The range passed to boldSpan runs from 0 to length minus 3, which leaves out the
                // string's last three characters.
                scoreTv.setText(FormatUtils.boldSpan(scoreText, 0, scoreText.length() - 3));
            } else {
                scoreTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_food_item;
    }

}
