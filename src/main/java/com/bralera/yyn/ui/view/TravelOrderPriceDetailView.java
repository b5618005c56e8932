/*
 * Shows an order's price breakdown as a bottom panel over a dimming mask. A caller fills it with
 * setPriceDetailsWithPostFee or setData. Both inflate one row per ProductPriceItem into the
 * FakeRecyclerView and then set dataLoaded, and show and hide run their animations only after
 * that. show slides the content panel up from its own height while fading the mask in. hide slides
 * the panel back down and fades the mask out, and the listener added in initViews turns the whole
 * view GONE when that hide set ends. Tapping the mask calls hide.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.utils.CommonUtils2;

import java.util.List;

public class TravelOrderPriceDetailView extends ConstraintLayout{
    @BindView(R.id.view_travel_price_detail_mask_v)
    View mMaskView;
    @BindView(R.id.view_travel_price_detail_root_ll)
    View mContentView;

    @BindView(R.id.view_travel_post_cl)
    View mPostFeeLayout;
    @BindView(R.id.view_travel_post_price_tv)
    TextView mPostPriceTv;

    @BindView(R.id.frv_view_travel_product_price_container)
    FakeRecyclerView<ProductPriceItem> frvViewTravelProductPriceContainer;

    /**
     * The mask fade animators are built once in initViews and reused by every show or hide set;
     * the slide animators are rebuilt on each call because they depend on the content panel's
     * current height.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    private AnimatorSet hideAnimatorSet = new AnimatorSet();

    /**
     * False while rows are being rebuilt and true once a fill method finishes; show and hide do
     * nothing while it is false, so a panel that was never filled never opens.
     */
    private boolean dataLoaded = false;
    /**
     * Set as soon as show or hide accepts a call, before the posted animation runs, so isShowing
     * reports the requested state rather than the animation's progress.
     */
    private boolean showing = false;

    public TravelOrderPriceDetailView(Context context) {
        super(context);

        initViews(context, null);
    }

    public TravelOrderPriceDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public TravelOrderPriceDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_travel_price_detail_layout, this, true);
        // Binding must follow inflation because every bound view is a child of the layout just
        // inflated into this view.
        ButterKnife.bind(this);

        showAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        showAnimatorSet.setDuration(200);

        hideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideAnimatorSet.setDuration(200);
        // This is the only listener on the initial hide set; hide copies it onto each new set it
        // builds, so every finished hide leaves the view GONE.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    @OnClick(R.id.view_travel_price_detail_mask_v)
    public void onClickView(View view) {
        hide();
    }

    /**
     * Prices are shown as given, with a ￥ prefix, and counts with an x prefix. postPrice is in
     * hundredths, so 1250 becomes 12.5 before formatting. The postage row appears only when
     * showPost is true and postPrice is above zero.
     */
    public void setPriceDetailsWithPostFee(List<ProductPriceItem> data, boolean showPost, final int postPrice) {
        dataLoaded = false;

        // With an empty list, the previous rows and the container's visibility are left as they
        // were.
        if (data.size() > 0) {
            frvViewTravelProductPriceContainer.setVisibility(VISIBLE);

            frvViewTravelProductPriceContainer.removeAllViews();
            frvViewTravelProductPriceContainer.setData(data, LinearLayout.VERTICAL, R.layout.item_travel_price_detail_layout, new FakeRecyclerView.OnItemBindListener<ProductPriceItem>() {
                @Override
                public void onBindItem(View view, ProductPriceItem data, int position) {
                    TextView title = view.findViewById(R.id.view_travel_product_title_tv);
                    TextView price = view.findViewById(R.id.view_travel_product_prcie_tv);
                    TextView count = view.findViewById(R.id.view_travel_product_count_tv);

                    title.setText(data.getTitle());
                    price.setText("￥" + data.getPrice());
                    count.setText("x" + data.getCount());
                }
            });
        }

        if (showPost && postPrice > 0) {
            mPostFeeLayout.setVisibility(VISIBLE);
            mPostPriceTv.setText(getContext().getString(R.string.prices, CommonUtils2.formatTwoDecimals(postPrice / 100f)));
        } else {
            mPostFeeLayout.setVisibility(GONE);
        }

        dataLoaded = true;
    }


    /**
     * Variant with no count text and no postage row; it uses the car-rental row layout and adds 15
     * dp of vertical margin around the rows.
     */
    public void setData(List<ProductPriceItem> data) {
        dataLoaded = false;

        if (data.size() > 0) {
            frvViewTravelProductPriceContainer.setVisibility(VISIBLE);

            frvViewTravelProductPriceContainer.removeAllViews();
            // The cast requires the container's parent to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams) frvViewTravelProductPriceContainer.getLayoutParams();
            // Converts dp to pixels with the device density; for example, 15 * 3.0 gives 45 px.
            paramsLL.topMargin = (int) (PhoneInfoManager.INSTANCE.getDensity() * 15);
            paramsLL.bottomMargin = (int) (PhoneInfoManager.INSTANCE.getDensity() * 15);
            frvViewTravelProductPriceContainer.setData(data, LinearLayout.VERTICAL, R.layout.item_carrental_price_detail_layout, new FakeRecyclerView.OnItemBindListener<ProductPriceItem>() {
                @Override
                public void onBindItem(View view, ProductPriceItem data, int position) {
                    TextView title = view.findViewById(R.id.view_travel_product_title_tv);
                    TextView price = view.findViewById(R.id.view_travel_product_prcie_tv);
                    TextView count = view.findViewById(R.id.view_travel_product_count_tv);

                    title.setText(data.getTitle());
                    price.setText("￥" + data.getPrice());
                }
            });
        }

        mPostFeeLayout.setVisibility(GONE);

        dataLoaded = true;
    }

    /**
     * Caps the price rows on screen at max; longer lists scroll inside that height.
     */
    public void setMaxShowEntry(final int max) {
        final View scroll = findViewById(R.id.view_travel_price_detail_root_scroll);
        // Posted so the rows are laid out first and the first row's height is known when this
        // runs.
        frvViewTravelProductPriceContainer.post(new Runnable() {
            @Override
            public void run() {
                // Shrinks the scroll area only when there are more rows than max, and assumes
                // every row is as tall as the first; for example, 5 rows of 40 px with max 3 give
                // a 120 px scroll height.
                if (frvViewTravelProductPriceContainer.getChildCount() > max && max > 0) {
                    ViewGroup.LayoutParams lp = scroll.getLayoutParams();
                    lp.height = frvViewTravelProductPriceContainer.getChildAt(0).getHeight() * max;
                    scroll.setLayoutParams(lp);
                }
            }
        });
    }

    public void show() {
        // A call made while a show set is still running is ignored, so repeated taps do not
        // restart the slide.
        if (dataLoaded && showAnimatorSet != null && !showAnimatorSet.isRunning()) {
            showing = true;
            // Posted so mContentView has been measured and getHeight gives the real slide
            // distance.
            post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling a running hide fires its end listener, which sets the view GONE,
                    // so the visibility calls must come after this line.
                    hideAnimatorSet.cancel();
                    setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);
                    ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                    slideUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // A fresh set is needed each time because the slide animator is new; it still
                    // shares the one mask fade animator.
                    showAnimatorSet = new AnimatorSet();
                    showAnimatorSet.setDuration(200);
                    showAnimatorSet.playTogether(slideUpAnimator, showAnimator);
                    showAnimatorSet.start();
                }
            });
        }
    }

    public void hide() {
        // A call made while a hide is still running is ignored; the check reads whichever set is
        // current at call time.
        if (dataLoaded && hideAnimatorSet != null && !hideAnimatorSet.isRunning()) {
            showing = false;
            post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator slideDownAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
                    slideDownAnimator.setInterpolator(new DecelerateInterpolator(2));
                    AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                    hideAnimatorSetNew.setDuration(200);
                    // Carries the GONE-on-end listener from the previous set to the new one;
                    // without it the view would stay visible after sliding out.
                    for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                        hideAnimatorSetNew.addListener(listener);
                    }
                    hideAnimatorSet = hideAnimatorSetNew;
                    hideAnimatorSet.playTogether(slideDownAnimator, hideAnimator);
                    hideAnimatorSet.start();
                }
            });
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Holds the text for one price row; the getters return empty strings in place of null, so
     * bound rows never display "null".
     */
    public static class ProductPriceItem {
        private String title;
        private String price;
        private String count;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCount() {
            return count == null ? "" : count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
