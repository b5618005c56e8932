/*
 * Binds restaurant list rows, and isAd decides whether a row is a feed ad or a real restaurant. Ad
 * rows hide the distance, score and price views, show the ad container, and fill the image and
 * title from the AdDateEntry. The ad's close control passes the ad category and the row position
 * to AdFragmentHelper. Restaurant rows show the first photo, the name, an average price, a credit
 * score, and a distance that relies on setShowDistance and setLocation being called beforehand.
 * Both branches set visibility explicitly because a recycled row may last have been bound by the
 * other branch.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocationUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PassengerUtil;

public class FoodAdapter extends BaseItemAdapter<Restaurant> {

    private Context context;
    /**
     * Distance display is on unless setShowDistance(false) is called.
     */
    private boolean showDistance = true;
    /**
     * A zero latitude or longitude counts as no location, so distance stays hidden until
     * setLocation supplies nonzero values.
     */
    private double latitude, longitude;

    public FoodAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    public void setShowDistance(boolean show) {
        showDistance = show;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_food_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, Restaurant restaurant, int position, int viewType) {
        AsyncImageView imgView = holder.findView(R.id.list_food_img_aiv, AsyncImageView.class);
        TextView nameView = holder.findView(R.id.list_food_name_tv, TextView.class);
        TextView distanceView = holder.findView(R.id.list_food_distance_tv, TextView.class);
        TextView avgPriceView = holder.findView(R.id.list_food_score_tv, TextView.class);
        TextView priceView = holder.findView(R.id.list_food_avgprice_tv, TextView.class);
        TextView avgTxtView = holder.findView(R.id.list_food_score_tip_tv, TextView.class);

        ConstraintLayout adContainer = holder.findView(R.id.cl_ad_feed_container, ConstraintLayout.class);
        if (restaurant != null) {
            if (restaurant.isAd()) {
                distanceView.setVisibility(View.GONE);
                avgPriceView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                avgTxtView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);

                // The close control is found inside the ad container rather than through the
                // holder.
                LinearLayout adCloseView = adContainer.findViewById(R.id.ll_ad_close);

                final AdDateEntry adDateEntry = restaurant.getAd_date();

                imgView.setUrl4(adDateEntry.getImgUrl(), DefaultColorPicker.nextColor());
                nameView.setText(adDateEntry.getTitle());

                adCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to FragmentActivity, so the RecyclerView must belong
                        // to one. The position passed is the one captured at bind time.
                        AdFragmentHelper.AppConfig.getInstance((FragmentActivity) context).handleLogic(adDateEntry.getCategory(),position);
                    }
                });
            } else {
                priceView.setVisibility(View.VISIBLE);
                avgTxtView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
                // Only the first photo URL is used for the row image.
                String imgUrl = ListUtils.get(restaurant.getPhoto_urls(), 0);
                imgView.setUrl4(imgUrl, DefaultColorPicker.nextColor());

                nameView.setText(restaurant.getName());

                // Distance is computed only when display is enabled and both the device location
                // and the restaurant's coordinates are nonzero.
                if (showDistance
                        && latitude != 0.0d && longitude != 0.0d
                        && restaurant.getLatitude() != 0.0f && restaurant.getLongitude() != 0.0f) {

                    double distance = TencentLocationUtils.distanceBetween(
                            latitude, longitude, restaurant.getLatitude(), restaurant.getLongitude()
                    );

                    // Only results strictly between 0 and 30000 are shown; a zero distance, or one
                    // of 30000 or more, hides the view.
                    if (distance > 0.0d && distance < 30000.0d) {
                        distanceView.setVisibility(View.VISIBLE);
                        distanceView.setText(PassengerUtil.formatDistance(context, distance));
                    } else {
                        distanceView.setVisibility(View.GONE);
                    }
                } else {
                    distanceView.setVisibility(View.GONE);
                }

                if (restaurant.getAvg_price() > 0) {
                    String price = context.getString(R.string.food_item_price, restaurant.getAvg_price());
                    // applySizeSpan styles the range from 0 to 1, which is the first character of
                    // the formatted price, with size 10.
                    priceView.setText(CommonUtils2.applySizeSpan(price, 10, 0, 1));
                    avgTxtView.setText(R.string.food_avg_txt);
                } else {
                    // Without a positive average price, the price text is cleared and the tip
                    // shows the no-price string instead.
                    priceView.setText("");
                    avgTxtView.setText(R.string.food_no_price);
                }

                // A missing credit, or a grade of zero or below, hides the score view.
                if (restaurant.getCredit() == null || restaurant.getCredit().getGrade() <= 0.0d) {
                    avgPriceView.setVisibility(View.GONE);
                } else {
                    avgPriceView.setVisibility(View.VISIBLE);

                    // The grade is formatted with the pattern 0.0, which gives one digit after the
                    // point.
                    String score = CommonUtils2.formatDoublePattern(restaurant.getCredit().getGrade(), "0.0");
                    score = context.getString(R.string.credit_grade_score, score);
                    // Bold covers everything except the last three characters; for example, an
                    // eight-character score string has its first five characters bolded.
                    avgPriceView.setText(CommonUtils2.applyBoldSpan(score, 0, score.length() - 3));
                }
            }
        }
    }

}
