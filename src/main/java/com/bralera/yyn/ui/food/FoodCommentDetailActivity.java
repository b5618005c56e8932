/*
 * Shows one restaurant comment in full: the author's nickname, a reformatted date, the text, up to
 * nine photos in three rows, and a restaurant card with an optional distance. Callers open it
 * through startIntent, which packs the comment and restaurant as parcelable extras. onCreate
 * inflates the layout and has ButterKnife fill the view fields. initActivity then reads the extras
 * back and either fills the screen or finishes when one is missing. bindImages and bindRestaurant
 * read the comment and restaurant fields that initActivity has just replaced, so they must run
 * after it stores them.
 */
package com.bralera.yyn.ui.food;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.map.geolocation.TencentLocationUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.model.RestComment;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.PassengerUtils;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

/**
 * The view fields are package-private and unannotated; FoodCommentDetailActivity_ViewBinding
 * assigns them directly in its constructor and nulls them in unbind, so renaming one means
 * changing that class as well.
 */
public class FoodCommentDetailActivity extends BaseActivity {

    TitleBar mTitleBar;
    AsyncImageView image1;
    AsyncImageView image2;
    AsyncImageView image3;
    AsyncImageView image4;
    AsyncImageView image5;
    AsyncImageView image6;
    AsyncImageView image7;
    AsyncImageView image8;
    AsyncImageView image9;
    TextView userName;
    TextView time;
    TextView content;
    /**
     * Label for the photo count, shown only when the comment has nine or more photos.
     */
    TextView imageTotal;
    /**
     * The three photo rows; bindImages treats image1–3 as the first row, image4–6 as the second
     * and image7–9 as the third, showing a row only when its slots are needed.
     */
    View firstImageLayout;
    View secondImageLayout;
    View thirdImageLayout;
    AsyncImageView mRestImageAciv;
    TextView mRestNameTv;
    TextView mRestCategoryTv;
    TextView mRestDistanceTv;

    /**
     * Both start as empty objects and are replaced only by non-null values in initActivity, so the
     * fields themselves are never null.
     */
    private RestComment comment = new RestComment();
    private Restaurant restaurant = new Restaurant();

    /**
     * Fills the photo grid from the comment's URL list, capped at nine. Each count from 1 to 9 has
     * its own case: rows with no photos are GONE, and unused slots inside a visible row are
     * INVISIBLE so they keep their space instead of collapsing. Each loaded image gets the next
     * placeholder colour from DefaultBgColors. The lint suppression covers the number turned into
     * text for setText at the end.
     */
    @SuppressLint("SetTextI18n")
    private void bindImages()
    {
        ArrayList<String> urls         = this.comment.getPhoto_urls();
        int               contentCount = this.comment.getPhoto_urls().size();
        // More than nine photos still fill only the nine slots; for example, 12 URLs give
        // contentCount 9 and load URLs 0 to 8.
        if (contentCount > 9) {
            contentCount = 9;
        }
        switch (contentCount)
        {
            // Rows two and three are GONE, so image4–9 need no visibility change here; only the
            // first row's slots matter.
            case 1:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.GONE);
                this.thirdImageLayout.setVisibility(View.GONE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.INVISIBLE);
                this.image3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.GONE);
                this.thirdImageLayout.setVisibility(View.GONE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.GONE);
                this.thirdImageLayout.setVisibility(View.GONE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image3.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Four photos form a 2x2 grid: the third slot of each row stays empty
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.VISIBLE);
                this.thirdImageLayout.setVisibility(View.GONE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image4.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image5.loadImageWithColor(getPhotoUrl(urls, 3), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.INVISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.image5.setVisibility(View.VISIBLE);
                this.image6.setVisibility(View.INVISIBLE);
                break;
            // Five photos: the first row is full, and the second row shows image4 and image5 with
            // image6 kept INVISIBLE.
            case 5:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.VISIBLE);
                this.thirdImageLayout.setVisibility(View.GONE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image3.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image4.loadImageWithColor(getPhotoUrl(urls, 3), DefaultBgColors.nextColor());
                this.image5.loadImageWithColor(getPhotoUrl(urls, 4), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.image5.setVisibility(View.VISIBLE);
                this.image6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.VISIBLE);
                this.thirdImageLayout.setVisibility(View.GONE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image3.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image4.loadImageWithColor(getPhotoUrl(urls, 3), DefaultBgColors.nextColor());
                this.image5.loadImageWithColor(getPhotoUrl(urls, 4), DefaultBgColors.nextColor());
                this.image6.loadImageWithColor(getPhotoUrl(urls, 5), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.image5.setVisibility(View.VISIBLE);
                this.image6.setVisibility(View.VISIBLE);
                break;
            // From seven photos on, the third row appears; image8 and image9 stay INVISIBLE until
            // the count reaches them.
            case 7:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.VISIBLE);
                this.thirdImageLayout.setVisibility(View.VISIBLE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image3.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image4.loadImageWithColor(getPhotoUrl(urls, 3), DefaultBgColors.nextColor());
                this.image5.loadImageWithColor(getPhotoUrl(urls, 4), DefaultBgColors.nextColor());
                this.image6.loadImageWithColor(getPhotoUrl(urls, 5), DefaultBgColors.nextColor());
                this.image7.loadImageWithColor(getPhotoUrl(urls, 6), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.image5.setVisibility(View.VISIBLE);
                this.image6.setVisibility(View.VISIBLE);
                this.image7.setVisibility(View.VISIBLE);
                this.image8.setVisibility(View.INVISIBLE);
                this.image9.setVisibility(View.INVISIBLE);
                break;
            case 8:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.VISIBLE);
                this.thirdImageLayout.setVisibility(View.VISIBLE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image3.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image4.loadImageWithColor(getPhotoUrl(urls, 3), DefaultBgColors.nextColor());
                this.image5.loadImageWithColor(getPhotoUrl(urls, 4), DefaultBgColors.nextColor());
                this.image6.loadImageWithColor(getPhotoUrl(urls, 5), DefaultBgColors.nextColor());
                this.image7.loadImageWithColor(getPhotoUrl(urls, 6), DefaultBgColors.nextColor());
                this.image8.loadImageWithColor(getPhotoUrl(urls, 7), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.image5.setVisibility(View.VISIBLE);
                this.image6.setVisibility(View.VISIBLE);
                this.image7.setVisibility(View.VISIBLE);
                this.image8.setVisibility(View.VISIBLE);
                this.image9.setVisibility(View.INVISIBLE);
                break;
            case 9:
                this.firstImageLayout.setVisibility(View.VISIBLE);
                this.secondImageLayout.setVisibility(View.VISIBLE);
                this.thirdImageLayout.setVisibility(View.VISIBLE);
                this.image1.loadImageWithColor(getPhotoUrl(urls, 0), DefaultBgColors.nextColor());
                this.image2.loadImageWithColor(getPhotoUrl(urls, 1), DefaultBgColors.nextColor());
                this.image3.loadImageWithColor(getPhotoUrl(urls, 2), DefaultBgColors.nextColor());
                this.image4.loadImageWithColor(getPhotoUrl(urls, 3), DefaultBgColors.nextColor());
                this.image5.loadImageWithColor(getPhotoUrl(urls, 4), DefaultBgColors.nextColor());
                this.image6.loadImageWithColor(getPhotoUrl(urls, 5), DefaultBgColors.nextColor());
                this.image7.loadImageWithColor(getPhotoUrl(urls, 6), DefaultBgColors.nextColor());
                this.image8.loadImageWithColor(getPhotoUrl(urls, 7), DefaultBgColors.nextColor());
                this.image9.loadImageWithColor(getPhotoUrl(urls, 8), DefaultBgColors.nextColor());
                this.image1.setVisibility(View.VISIBLE);
                this.image2.setVisibility(View.VISIBLE);
                this.image3.setVisibility(View.VISIBLE);
                this.image4.setVisibility(View.VISIBLE);
                this.image5.setVisibility(View.VISIBLE);
                this.image6.setVisibility(View.VISIBLE);
                this.image7.setVisibility(View.VISIBLE);
                this.image8.setVisibility(View.VISIBLE);
                this.image9.setVisibility(View.VISIBLE);
                break;
            // Reached only for zero photos, since the cap keeps the count at nine or below; all
            // rows are hidden, so the comment shows text only.
            default:
                this.firstImageLayout.setVisibility(View.GONE);
                this.secondImageLayout.setVisibility(View.GONE);
                this.thirdImageLayout.setVisibility(View.GONE);
                break;
        }
        // Uses the uncapped size, so the label can exceed what the grid holds: 12 photos fill nine
        // slots and the label reads 12, while 8 photos hide the label.
        int size = this.comment.getPhoto_urls().size();
        imageTotal.setVisibility((size >= 9) ? View.VISIBLE : View.GONE);
        imageTotal.setText(size + "");
    }

    /**
     * Receives clicks from the nine photos and the restaurant card, all wired in the view binding.
     * Only the card's id acts: it opens FoodDetailActivity with FLAG_ACTIVITY_CLEAR_TOP. If an
     * instance is already in the task, the activities above it, this one included, are closed.
     */
    public void onClick(View view) {
        if(view.getId() == R.id.activity_comment_detail_restaurant_rl) {
            Intent intent = new Intent(this,FoodDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Every caller in bindImages passes an index below the capped count, so each call asks for an
     * element that exists.
     */
    private String getPhotoUrl(ArrayList<String> urlList, int index) {
        return ListUtils.get(urlList, index);
    }

    /**
     * Fills the restaurant card with its first photo, name and category. The distance label starts
     * INVISIBLE and is shown only when every check below passes.
     */
    private void bindRestaurant() {
        if (restaurant != null) {
            mRestImageAciv.setUrl(ListUtils.get(restaurant.getPhoto_urls(), 0));
            mRestNameTv.setText(restaurant.getName());
            mRestCategoryTv.setText(restaurant.getCategorie());
            mRestDistanceTv.setVisibility(View.INVISIBLE);
            // Skips the distance when no device location is known or when the restaurant's
            // latitude or longitude is zero, which the code treats as unset.
            if (LocationManager.INSTANCE.getTencentLocation() != null
                    && restaurant.getLatitude() != 0
                    && restaurant.getLongitude() != 0) {
                double latitude = LocationManager.INSTANCE.getTencentLocation().getLatitude();
                double longitude = LocationManager.INSTANCE.getTencentLocation().getLongitude();
                // A device fix at exactly zero latitude or longitude is likewise treated as no
                // fix.
                if(latitude != 0.0 && longitude != 0.0) {
                    double distance= TencentLocationUtils.distanceBetween
                            (latitude,
                                    longitude,
                                    restaurant.getLatitude(),
                                    restaurant.getLongitude());
                    // Only a distance strictly between 0 and 30000 is shown. A zero result, such
                    // as identical coordinates, or 30000 and above, leaves the label hidden.
                    if (distance > 0 && distance < 30000) {
                        mRestDistanceTv.setVisibility(View.VISIBLE);
                        mRestDistanceTv.setText(PassengerUtils.formatDistance(this, distance));
                    }
                }
            }
        }
    }

    /**
     * Reads the extras that startIntent writes under the keys "comment" and "restaurant". When
     * both are present it stores them, fills the nickname, date and content, and then binds the
     * photos and the restaurant card. When either is missing the activity finishes without filling
     * anything.
     */
    private void initActivity() {
        mTitleBar.setBackClickListener(this);
        Restaurant restaurant = getIntent().getParcelableExtra("restaurant");
        RestComment restComment = getIntent().getParcelableExtra("comment");
        if(restComment != null && restaurant != null) {
            this.comment = restComment;
            this.restaurant = restaurant;
            userName.setText(getString(R.string.food_cmt_nick, restComment.getNick()));
            // Keeps only the date part: a value in yyyy-MM-dd HH:mm:ss form is rewritten as year,
            // month and day with Chinese unit characters, and the time is dropped.
            time.setText(FormatUtils.reformatDate(restComment.getTime(), "yyyy-MM-dd HH:mm:ss",
                    "yyyy年MM月dd日"));
            content.setText(restComment.getContent());

            // Both binders read the fields assigned just above, so these calls must stay after
            // those assignments.
            bindImages();
            bindRestaurant();
        } else {
            finish();
        }
    }

    /**
     * Starts the detail screen only when context, comment and restaurant are all non-null;
     * otherwise it does nothing. The extra keys here must match the ones initActivity reads.
     */
    public static void startIntent(Context context, RestComment comment, Restaurant restaurant)
    {
        if(context != null && comment != null && restaurant != null) {
            Intent intent = new Intent(context, FoodCommentDetailActivity.class);
            intent.putExtra("comment", comment);
            intent.putExtra("restaurant", restaurant);
            context.startActivity(intent);
        }
    }

    /**
     * ButterKnife.bind must follow setContentView because the binding looks views up in the
     * inflated layout, and initActivity must follow bind because it writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_comment_detail);
        ButterKnife.bind(this);

        initActivity();
    }

}
