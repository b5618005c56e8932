/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a province, a city within it
 * and a district within that city, then reports the choice to a listener. setProvinces must fill
 * the province list before the view is created, because onCreateView builds the province wheel
 * from it once and then cascades through updateCityWheel and updateDistrictWheel, which rebuild
 * the lower wheels and refresh the selected* fields. Scroll callbacks repeat that cascade from
 * whichever wheel stopped, resetting the wheels below it to their first item. Confirm stores the
 * current wheel positions so a later showing of the same instance reopens at the last choice.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
import com.bralera.yyn.utils.DensityUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectWheel extends SafeDialogFragment implements OnWheelScrollListener {

    protected WheelView mProvinceWheelView;
    protected WheelView mCityWheelView;
    protected WheelView mDistrictWheelView;

    /**
     * Text size given to every wheel adapter, computed from 23 sp by DensityUtil when the fragment
     * is constructed.
     */
    private int textSize = (int) DensityUtil.sp(23.0F);
    /**
     * Fixed window height applied in onResume: 267 dp converted to pixels.
     */
    private int dialogHeight = (int) DisplayUtil.dpToPixelsFloat(267.0F);

    /**
     * Cleared and refilled by setProvinces but never replaced, so it is never null and holds only
     * entries that passed that method's filter.
     */
    private List<Address> provinces = new ArrayList<>();
    /**
     * Current selection, kept in step with the wheels by the update methods and
     * onScrollingFinished; confirm passes these to the listener, and city or district can be null
     * when the level above has no children.
     */
    private Address selectedProvince, selectedCity, selectedDistrict;

    // 这三个参数是保存上次选择的provinceIndex、cityIndex、districtIndex
    private int savedProvinceIndex = 0;
    private int savedCityIndex = 0;
    private int savedDistrictIndex = 0;
    /**
     * Without a listener, confirm only closes the dialog and the wheel positions are not saved.
     */
    private OnAddressSelectListener selectListener;

    public static AddressSelectWheel newInstance() {
        return new AddressSelectWheel();
    }

    public void setSelectListener(OnAddressSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Target of the click bindings for the cancel and confirm buttons. Confirm reports only when a
     * listener is set and a province is selected, and records the three wheel positions first so
     * onCreateView can restore them; both buttons dismiss the dialog either way.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_address_select_wheel_cancel:
                dismiss();
                break;
            case R.id.view_address_select_wheel_confirm:
                if (selectListener != null && this.selectedProvince != null) {
                    this.savedProvinceIndex = mProvinceWheelView.getCurrentItem();
                    this.savedCityIndex = mCityWheelView.getCurrentItem();
                    this.savedDistrictIndex = mDistrictWheelView.getCurrentItem();

                    selectListener.onAddressSelected(selectedProvince, this.selectedCity, this.selectedDistrict);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens here, before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        View view = inflater.inflate(R.layout.layout_address_select_wheel, container, false);
        // Binding fills the three WheelView fields and the button handlers; the scroll listener
        // registration below relies on those fields being set.
        ButterKnife.bind(this, view);

        mProvinceWheelView.addScrollingListener(this);
        mCityWheelView.addScrollingListener(this);
        mDistrictWheelView.addScrollingListener(this);

        // With no provinces the wheels get no adapters and the selected* fields keep their
        // previous values.
        if (provinces != null && provinces.size() > 0) {
            List<String> names = new ArrayList<>();
            for (Address province : provinces) {
                if (province != null) {
                    names.add(province.getName());
                }
            }

            WheelViewAdapter provinceAdapter = new ArrayWheelAdapter(getContext(), names);
            provinceAdapter.setTextSize(textSize);
            mProvinceWheelView.setViewAdapter(provinceAdapter);

            // Clamps the restored index, e.g. a saved index of 7 after setProvinces shrank the
            // list to 5 entries falls back to 0.
            if (this.savedProvinceIndex < 0 || this.savedProvinceIndex >= provinces.size()) {
                this.savedProvinceIndex = 0;
            }
            mProvinceWheelView.setCurrentItem(this.savedProvinceIndex);

            this.selectedProvince = ListUtils.get(this.provinces, this.savedProvinceIndex);
            // Passes the saved city and district positions on; updateCityWheel and
            // updateDistrictWheel clamp them against the new child lists.
            updateCityWheel(this.selectedProvince, this.savedCityIndex, this.savedDistrictIndex);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Set on each resume, once the dialog window exists, so the sheet spans the full width
            // at the fixed height along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Runs once a wheel settles. A province change rebuilds the city and district wheels at index
     * 0; a city change rebuilds only the district wheel; any other wheel is treated as the
     * district wheel and only updates selectedDistrict. Exceptions are logged and swallowed rather
     * than propagated.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        try {
            if (wheel == mProvinceWheelView) {
                if (provinces != null && provinces.size() > 0) {
                    int currentProvince = mProvinceWheelView.getCurrentItem();
                    selectedProvince = ListUtils.get(provinces, currentProvince);
                    updateCityWheel(selectedProvince, 0, 0);
                }
            } else if (wheel == mCityWheelView) {
                if (selectedProvince != null && selectedProvince.getChildren().size() > 0) {
                    int position = mCityWheelView.getCurrentItem();
                    selectedCity = ListUtils.get(selectedProvince.getChildren(), position);
                    updateDistrictWheel(selectedCity, 0);
                } else {
                    selectedCity = null;
                }
            } else {
                if (selectedCity != null && selectedCity.getChildren().size() > 0) {
                    int position = mDistrictWheelView.getCurrentItem();
                    selectedDistrict = ListUtils.get(selectedCity.getChildren(), position);
                } else {
                    selectedDistrict = null;
                }
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }
    }

    /**
     * Keeps only non-null entries with a non-empty name, so province wheel positions match list
     * positions one to one; later calls don't refresh an already built wheel.
     */
    public void setProvinces(List<Address> list) {
        provinces.clear();
        if (list != null && list.size() > 0) {
            for (Address item : list) {
                if (item != null && !TextUtils.isEmpty(item.getName())) {
                    provinces.add(item);
                }
            }
        }
    }

    /**
     * Rebuilds the city wheel from the province's children, selects cityIndex (or 0 if out of
     * range) and cascades into updateDistrictWheel. A province without children gets an empty
     * adapter; a null province leaves both lower wheels untouched.
     */
    private void updateCityWheel(Address selectedProvince, int cityIndex, int districtIndex) {
        if (selectedProvince != null) {
            List<String> names = new ArrayList<>();
            if (selectedProvince.getChildren().size() > 0) {
                for (Address item : selectedProvince.getChildren()) {
                    names.add(item.getName());
                }
            }
            // Falls back to the application context when the fragment is detached, so the adapter
            // can still be built.
            WheelViewAdapter cityAdapter = new ArrayWheelAdapter(getContext() == null ? TravelApplication.getInstance() : getContext(), names);
            cityAdapter.setTextSize(textSize);
            mCityWheelView.setViewAdapter(cityAdapter);

            // Example: a saved cityIndex of 4 against a province with 3 cities is reset to 0.
            if (cityIndex < 0 || cityIndex >= selectedProvince.getChildren().size()) {
                cityIndex = 0;
            }
            mCityWheelView.setCurrentItem(cityIndex);
            this.selectedCity = ListUtils.get(selectedProvince.getChildren(), cityIndex);
            updateDistrictWheel(this.selectedCity, districtIndex);
        }
    }

    /**
     * Rebuilds the district wheel for the given city. With a null city or one without children it
     * installs an empty adapter and clears selectedDistrict, so a district from an earlier city is
     * never reported.
     */
    private void updateDistrictWheel(Address selectedCity, int districtIndex) {
        if (selectedCity != null && selectedCity.getChildren().size() > 0) {
            List<String> names = new ArrayList<>();
            for (Address item : selectedCity.getChildren()) {
                names.add(item.getName());
            }
            WheelViewAdapter districtAdapter = new ArrayWheelAdapter(getContext() == null ? TravelApplication.getInstance() : getContext(), names);
            districtAdapter.setTextSize(textSize);
            mDistrictWheelView.setViewAdapter(districtAdapter);
            if (districtIndex < 0 || districtIndex >= selectedCity.getChildren().size()) {
                districtIndex = 0;
            }
            mDistrictWheelView.setCurrentItem(districtIndex);
            this.selectedDistrict = ListUtils.get(selectedCity.getChildren(), districtIndex);

        } else {
            ArrayList<String> names = new ArrayList<>();
            WheelViewAdapter districtAdapter = new ArrayWheelAdapter(getContext() == null ? TravelApplication.getInstance() : getContext(), names);
            districtAdapter.setTextSize(textSize);
            mDistrictWheelView.setViewAdapter(districtAdapter);
            mDistrictWheelView.setCurrentItem(0);
            this.selectedDistrict = null;
        }
    }

    public interface OnAddressSelectListener {
        void onAddressSelected(Address province, Address city, Address district);
    }
}
