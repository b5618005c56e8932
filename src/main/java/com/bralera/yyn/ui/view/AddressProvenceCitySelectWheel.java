/*
 * A bottom-sheet dialog with two linked wheels for choosing a province and one of its cities.
 * setProvinces keeps only provinces that have a name and at least one child. onCreateView fills
 * the province wheel, restores the last confirmed indices and loads the matching cities. Scrolling
 * the province wheel reloads the city wheel, and scrolling the city wheel updates the selected
 * city. The confirm button reports the pair to the callback and then falls through to dismiss;
 * cancel only dismisses.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.wheelview.ArrayWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.ui.view.wheelview.WheelViewAdapter;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class AddressProvenceCitySelectWheel extends SafeDialogFragment implements OnWheelScrollListener {

    protected WheelView mProvinceWheelView;
    protected WheelView mCityWheelView;
    /**
     * Sizes are converted from dp to pixels once, when the fragment is instantiated.
     */
    private int textSize = (int) DisplayUtil.dpToPixelsAlt(23.0F);
    private int dialogHeight = (int) DisplayUtil.dpToPixelsFloat(267.0F);
    private List<Address> provinces = new ArrayList<>();
    private AddressSelectListener callback;
    /**
     * These indices hold the wheel positions at the last confirm, so showing the same instance
     * again restores them in onCreateView.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int selectedIndex = 0;
    private Address selectedProvince;
    private Address selectedCity;

    public static AddressProvenceCitySelectWheel newInstance() {
        return new AddressProvenceCitySelectWheel();
    }


    public void setCallback(AddressSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Only confirm and cancel reach here, through the click listeners set up at bind time.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_address_provence_city_select_wheel_confirm:
                // If there is no callback or either selection is still null, nothing is reported,
                // but the dialog still dismisses.
                if (null != callback && selectedProvince != null && selectedCity != null) {
                    provinceIndex = mProvinceWheelView.getCurrentItem();
                    cityIndex = mCityWheelView.getCurrentItem();
                    callback.onAddressSelected(selectedProvince, selectedCity);
                }
                // falls through: confirming also closes the dialog

            case R.id.view_address_provence_city_select_wheel_cancel:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be removed before the content view is created, so it is done here rather
        // than in onResume.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }

        View view = inflater.inflate(R.layout.layout_address_provence_city_select_wheel, container, false);
        ButterKnife.bind(this, view); // 绑定黄油刀
        mProvinceWheelView.addScrollingListener(this);
        mCityWheelView.addScrollingListener(this);

        // With an empty province list, both wheels stay without adapters and nothing is selected,
        // so confirm just closes the dialog.
        if (null != provinces && provinces.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (Address key : provinces) {
                if (null != key) {
                    strings.add(key.getName());
                }
            }
            WheelViewAdapter wheelViewAdapter = new ArrayWheelAdapter(this.getContext(), strings);
            wheelViewAdapter.setTextSize(textSize);
            mProvinceWheelView.setViewAdapter(wheelViewAdapter);
            // A stale index is reset to 0; for example, index 5 with 3 provinces becomes 0, while
            // index 2 stays 2.
            provinceIndex = provinceIndex < 0 || provinceIndex >= provinces.size() ? 0 : provinceIndex;
            mProvinceWheelView.setCurrentItem(provinceIndex);
            selectedProvince = ListUtils.get(provinces, provinceIndex);
            // The saved city index is applied to the restored province, and loadCities clamps it
            // if that province has fewer cities.
            loadCities(selectedProvince, cityIndex, selectedIndex);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied in onResume, once the dialog window exists, so the sheet spans the full
            // width at a fixed height and sits at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Selection is read only when a scroll settles, not during the drag.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        try {
            if (wheel == mProvinceWheelView) {
                if (null != provinces && provinces.size() > 0) {
                    int index1 = mProvinceWheelView.getCurrentItem();
                    selectedProvince = ListUtils.get(provinces, index1);
                    // A new province always starts its city wheel at the first city, and that city
                    // becomes selectedCity.
                    loadCities(selectedProvince, 0, 0);
                }
            } else {
                // Any other wheel is treated as the city wheel; its position indexes the current
                // province's children.
                if (null != selectedProvince) {
                    if (selectedProvince.getChildren().size() > 0) {
                        int index2 = mCityWheelView.getCurrentItem();
                        selectedCity = ListUtils.get(selectedProvince.getChildren(), index2);

                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * The stored list is always cleared first, so passing null or an empty list leaves the dialog
     * with no provinces.
     */
    public void setProvinces(List<Address> provinces) {
        this.provinces.clear();
        if (provinces == null || provinces.size() <= 0) {
            return;
        }
        for (Address province : provinces) {
            if (null != province) {
                // Provinces with an empty name or no cities are dropped, so every kept province
                // can fill the city wheel.
                if (!TextUtils.isEmpty(province.getName()) && province.getChildren().size() > 0) {
                    this.provinces.add(province);
                }
            }
        }
    }

    /**
     * A null province or one with no children leaves the city wheel and selectedCity unchanged.
     */
    private void loadCities(Address province, int cityIndex, int selectedIndex) {
        if (null == province) {
            return;
        }

        if (province.getChildren().size() > 0) {
            List<String> strings = new ArrayList<>();
            for (Address key : province.getChildren()) {
                strings.add(key.getName());
            }
            // The application context is used when the fragment has no context at the moment,
            // which can happen if a scroll finishes after detaching.
            WheelViewAdapter wheelViewAdapter = new ArrayWheelAdapter(null == getContext() ? TravelApplication.getInstance() : getContext(), strings);
            wheelViewAdapter.setTextSize(textSize);
            mCityWheelView.setViewAdapter(wheelViewAdapter);
            // For example, cityIndex 4 for a province with 2 cities falls back to 0, and -1 also
            // becomes 0.
            cityIndex = cityIndex < 0 || cityIndex >= province.getChildren().size() ? 0 : cityIndex;
            mCityWheelView.setCurrentItem(cityIndex);
            selectedCity = ListUtils.get(province.getChildren(), cityIndex);
        }
    }

    /**
     * Receives the province and city that were selected when confirm was tapped.
     */
    public interface AddressSelectListener {
        void onAddressSelected(Address province, Address city);
    }
}
