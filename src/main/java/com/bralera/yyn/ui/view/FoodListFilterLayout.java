/*
 * An overlay holding a dimming mask and four FilterView panels (district, price, sort, option), of
 * which selectFilter shows one, chosen by the tapped tab's id. toggleFilter then opens that panel
 * or, if it is already showing, closes it. Opening slides the panel down from above while fading
 * the mask in. Closing slides it back up and fades the mask out, and the hide set's end listener
 * makes the layout and mask GONE. Both directions do nothing until setFilterItems has filled the
 * panels. loadCategories can later refill the option panel from a network response.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.listener.FilterViewListener;
import app.listener.FilterViewStateListener;

import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.network.model.FoodCategory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FoodListFilterLayout extends RelativeLayout {

    View mMaskView;

    FilterView mDistrictFilterView;

    FilterView mPriceFilterView;

    FilterView mSortFilterView;

    FilterView mOptionFilterView;

    /**
     * Holds the panel picked by the last selectFilter, which show and hide animate. While it is
     * null both return early, so nothing opens before the first selection.
     */
    private View currentFilterView;

    /**
     * Created once and added into each new show or hide set, so the same mask animators are reused
     * on every open and close.
     */
    private ObjectAnimator maskShowAnimator;

    private ObjectAnimator maskHideAnimator;

    private FilterViewStateListener filterChangedListener;

    private float filterViewHeight;

    /**
     * True when selectFilter picks the panel that is already current while this layout is visible,
     * which makes toggleFilter close the panel instead of reopening it.
     */
    private boolean sameFilterShowing = false;

    /**
     * Written inside the posted runnables, so isFilterOpened reports the old state until the
     * posted show or hide has run.
     */
    private boolean filterOpened = false;

    private boolean dataReady = false;

    private AnimatorSet showAnimatorSet = new AnimatorSet();
    private AnimatorSet hideAnimatorSet = new AnimatorSet();

    public FoodListFilterLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public FoodListFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FoodListFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnFilterViewClickListener(FilterViewListener listener) {
        mDistrictFilterView.setOnFilterViewClickListener(listener);
        mPriceFilterView.setOnFilterViewClickListener(listener);
        mSortFilterView.setOnFilterViewClickListener(listener);
        mOptionFilterView.setOnFilterViewClickListener(listener);
    }

    /**
     * Fills all four panels. When originRegionCode is non-empty, it first preselects the first
     * district item whose data is a String equal to the code. For example, if the third item
     * matches, position 2 is selected. With a non-empty code the district list must be non-null.
     * No match leaves the district selection unchanged.
     */
    public void setFilterItems(List<FilterItem> districtFilterItemList, List<FilterItem> priceFilterItemList,
                               List<FilterItem> sortFilterItemList, List<FilterItem> optionFilterItemList,
                               String originRegionCode) {
        dataReady = false;

        // 设置用户所处地区信息
        if (!TextUtils.isEmpty(originRegionCode)) {
            for (int i = 0; i < districtFilterItemList.size(); i++) {
                FilterItem item = districtFilterItemList.get(i);
                Object data = item.getData();
                if (data instanceof String) {
                    if (((String) data).equals(originRegionCode)) {
                        mDistrictFilterView.setSelectPosition(i);
                        break;
                    }
                }
            }
        }

        mDistrictFilterView.setData(0, districtFilterItemList);
        mPriceFilterView.setData(2, priceFilterItemList);
        mSortFilterView.setData(1, sortFilterItemList);
        mOptionFilterView.setData(3, optionFilterItemList);

        dataReady = true;
    }

    public void setOnFoodFilterViewChangedListener(FilterViewStateListener listener) {
        filterChangedListener = listener;
    }

    public void selectFilter(View filterView, int position) {
        switch (filterView.getId()) {
            case R.id.food_filter_nearby_ll:
                // Compared before currentFilterView is reassigned below. Tapping the district tab
                // a second time while it is open gives true, so the panel closes.
                sameFilterShowing = currentFilterView == mDistrictFilterView && getVisibility() == View.VISIBLE;
                // bringToFront draws the chosen panel above its siblings. The other three are made
                // INVISIBLE, and an id matching no case does nothing.
                mDistrictFilterView.bringToFront();
                mDistrictFilterView.setVisibility(View.VISIBLE);

                mPriceFilterView.setVisibility(View.INVISIBLE);
                mSortFilterView.setVisibility(View.INVISIBLE);
                mOptionFilterView.setVisibility(View.INVISIBLE);

                currentFilterView = mDistrictFilterView;

                mDistrictFilterView.setSelectPosition(position);
                toggleFilter();
                break;
            case R.id.food_filter_option_ll:
                sameFilterShowing = currentFilterView == mOptionFilterView && getVisibility() == View.VISIBLE;
                mOptionFilterView.bringToFront();
                mDistrictFilterView.setVisibility(View.INVISIBLE);
                mPriceFilterView.setVisibility(View.INVISIBLE);
                mSortFilterView.setVisibility(View.INVISIBLE);
                mOptionFilterView.setVisibility(View.VISIBLE);

                currentFilterView = mOptionFilterView;

                mOptionFilterView.setSelectPosition(position);
                toggleFilter();
                break;
            case R.id.food_filter_price_ll:
                sameFilterShowing = currentFilterView == mPriceFilterView && getVisibility() == View.VISIBLE;
                mPriceFilterView.bringToFront();
                mDistrictFilterView.setVisibility(View.INVISIBLE);
                mPriceFilterView.setVisibility(View.VISIBLE);
                mSortFilterView.setVisibility(View.INVISIBLE);
                mOptionFilterView.setVisibility(View.INVISIBLE);

                currentFilterView = mPriceFilterView;

                mPriceFilterView.setSelectPosition(position);
                toggleFilter();
                break;
            case R.id.food_filter_sort_ll:
                sameFilterShowing = currentFilterView == mSortFilterView && getVisibility() == View.VISIBLE;
                mSortFilterView.bringToFront();
                mDistrictFilterView.setVisibility(View.INVISIBLE);
                mPriceFilterView.setVisibility(View.INVISIBLE);
                mSortFilterView.setVisibility(View.VISIBLE);
                mOptionFilterView.setVisibility(View.INVISIBLE);

                currentFilterView = mSortFilterView;

                mSortFilterView.setSelectPosition(position);
                toggleFilter();
                break;
            default:
                break;
        }
    }

    public boolean isFilterOpened() {
        return filterOpened;
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot true makes the inflated views children of this, which ButterKnife.bind then
        // searches, so bind must follow the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_food_list_filter, this, true);
        ButterKnife.bind(this);

        // A tap on this layout outside the panels closes the open one.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilter();
            }
        });

        maskShowAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        showAnimatorSet.setDuration(500);

        maskHideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideAnimatorSet.setDuration(500);
        // Copied into every replacement hide set. When a close ends, or is cancelled
        // (AnimatorSet.cancel also delivers onAnimationEnd), the layout and mask become GONE.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                mMaskView.setVisibility(View.GONE);
            }
        });
    }

    private void toggleFilter() {
        if (!sameFilterShowing) {
            showFilter();
        } else {
            hideFilter();
        }
    }

    private void showFilter() {
        // Returns silently, without notifying the listener, while data is loading, a show is still
        // running, or no panel is selected.
        if (!dataReady || showAnimatorSet == null || showAnimatorSet.isRunning() || currentFilterView == null) {
            return;
        }

        if (filterChangedListener != null) {
            filterChangedListener.onFilterViewOpen();
        }

        // Posted, so the work runs on a later message-loop turn, after selectFilter's visibility
        // changes. The listener above has already heard of the open.
        post(new Runnable() {
            @Override
            public void run() {

                // Cancelling a running close fires its end listener, which sets this layout GONE,
                // so the check below then replays the full slide-in.
                if (hideAnimatorSet.isRunning()) {
                    hideAnimatorSet.cancel();
                }
                // If the layout is already visible, another panel was showing, so the new panel
                // just snaps to 0 without animating.
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                    mMaskView.setVisibility(View.VISIBLE);

                    // For a panel 600 px tall, it starts at -600, fully above its resting place,
                    // and ends at 0.
                    ObjectAnimator offScreenAnim = ObjectAnimator.ofFloat(currentFilterView, "translationY", -currentFilterView.getHeight(), 0);
                    offScreenAnim.setInterpolator(new AccelerateDecelerateInterpolator());

                    // A new set is built each time because playTogether adds to a set's existing
                    // children.
                    showAnimatorSet = new AnimatorSet();
                    showAnimatorSet.setDuration(500);
                    showAnimatorSet
                            .playTogether(offScreenAnim, maskShowAnimator);

                    showAnimatorSet.start();
                } else {
                    currentFilterView.setTranslationY(0);
                }

                filterViewHeight = currentFilterView.getHeight();

                filterOpened = true;
            }
        });
    }

    public void hideFilter() {

        if (!dataReady || hideAnimatorSet == null || hideAnimatorSet.isRunning() || currentFilterView == null) {
            return;
        }

        if (filterChangedListener != null) {
            filterChangedListener.onFilterViewClose();
        }

        post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator returnAnim = ObjectAnimator.ofFloat(currentFilterView, "translationY", 0, -currentFilterView.getHeight());
                returnAnim.setInterpolator(new DecelerateInterpolator());

                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(500);
                // A fresh set keeps earlier slide animators out of this one. Copying the listeners
                // keeps the end listener that sets everything GONE.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                hideAnimatorSet.playTogether(returnAnim, maskHideAnimator);

                hideAnimatorSet.start();

                filterViewHeight = 0;
                filterOpened = false;

            }
        });
    }


    /**
     * Requests categories for address and type asynchronously. A failure, a null body or an empty
     * list leaves the option panel as it was.
     */
    public void loadCategories(String address, String type) {
        ApiServices.getApiService().getFoodCondition(address, type).enqueue(
                new NetCallback<FoodCategory>() {
                    @Override
                    protected void onFailureCallback(
                            @androidx.annotation.NonNull Call<FoodCategory> call, @Nullable
                            retrofit2.Response<FoodCategory> response) {
                        super.onFailureCallback(call, response);
                    }

                    @Override
                    protected void onSuccessCallback(
                            @androidx.annotation.NonNull Call<FoodCategory> call, @androidx.annotation.NonNull
                            retrofit2.Response<FoodCategory> response) {

                        FoodCategory categoryBean = response.body();
                        if (categoryBean != null) {

                            if (categoryBean.getData().size() > 0) {
                                List<FilterItem> mData = new ArrayList<>();

                                // Position 0 is the "all" entry with empty data. Each category
                                // then serves as both data and label, so ["Noodles", "Hotpot"]
                                // yields three items.
                                mData.add(new FilterItem("", getResources().getString(R.string.air_filter_mCategory_all)));
                                for (int i = 0, size = categoryBean.getData().size(); i < size; i++) {
                                    String category = categoryBean.getData().get(i);
                                    mData.add(new FilterItem(category, category));
                                }

                                mOptionFilterView.setSelectPosition(0);
                                mOptionFilterView.setData(3, mData);
                            }
                        }
                    }
                });
    }



}
