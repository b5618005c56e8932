/*
 * A bottom-anchored dialog with two linked wheels: the first lists cities, the second the
 * districts of whichever city is selected. A caller must supply data through setCityData or
 * setCityDataWithUnfilled before the view is created, because onCreateView fills the wheels only
 * when the list is already set. Turning the city wheel rebuilds the district wheel through a
 * change listener. Confirm turns the chosen pair into display names plus a code and passes them to
 * the pick listener; confirm and cancel both dismiss.
 */
package com.bralera.yyn.ui.view;

import debug.log.ErrorLogger;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.OnWheelChangedListener;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictPickerDialog extends BaseDialogFragment {
    public static DistrictPickerDialog newInstance(){
        return new DistrictPickerDialog();
    }

    /**
     * Wheel item text size in pixels, converted once when the fragment is constructed.
     */
    private int itemTextSize = (int)DensityUtils.dipToPx(23.0F);
    private List<CommonCity> cities;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private DistrictPickListener pickListener;

    /**
     * Fixed window height in pixels, applied in onResume.
     */
    private int dialogHeight = (int)DensityUtils.dpToPx(267.0F);

    /**
     * Runs on every city wheel change; any exception from rebuilding the districts is logged
     * instead of propagating out of the wheel callback.
     */
    private OnWheelChangedListener districtChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            try {
                // Rebuilds the district wheel from the city the wheel now shows.
                updateDistrictWheel();
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the content view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }

        View content = inflater.inflate(R.layout.layout_district_pick_wheel, container, false);
        cityWheel = (WheelView) content.findViewById(R.id.layout_date_picker_wheel_city);
        districtWheel = (WheelView) content.findViewById(R.id.layout_date_picker_wheel_district);
        content.findViewById(R.id.layout_date_picker_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener or data, confirm only dismisses.
                if(pickListener != null && cities != null){
                    int selectedCityIndex = cityWheel.getCurrentItem();
                    int selectedDistrictIndex = districtWheel.getCurrentItem();
                    // A null city or district skips the callback but still falls through to
                    // dismiss.
                    if (cities.get(selectedCityIndex) != null && cities.get(selectedCityIndex).getDistrict_list().get(selectedDistrictIndex) != null) {
                        String cityName = cities.get(selectedCityIndex).getName();
                        String districtName = cities.get(selectedCityIndex).getDistrict_list().get(selectedDistrictIndex).getName();
                        // No city: empty code; placeholder district: the city's code; otherwise the district's code
                        String adCode = "---".equals(cityName) ? ""
                                : "---".equals(districtName) || "不填".equals(districtName) ? cities.get(selectedCityIndex).getId() : cities.get(selectedCityIndex).getDistrict_list().get(selectedDistrictIndex).getId();
                        // Example: city "---" gives code "" and city name "-"; a real city with
                        // district "不填" gives the city's id and district name "". The code is
                        // computed first, so these renames do not affect it.
                        if ("---".equals(cityName)) {
                            cityName = "-";
                        }
                        if ("---".equals(districtName)) {
                            districtName = "-";
                        }
                        if("不填".equals(districtName)) {
                            districtName = "";
                        }
                        pickListener.onDistrictPicked(cityName, districtName, adCode);
                    }
                }
                dismiss();
            }
        });
        content.findViewById(R.id.layout_date_picker_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (cities != null) {
            List<String> cityNames = new ArrayList<>();
            for (CommonCity city : cities) {
                cityNames.add(city.getName());
            }
            // Uses the fragment's context, which is attached while the view is being created.
            ListWheelAdapter cityAdapter = new ListWheelAdapter(getContext(), null);
            cityAdapter.setItems(cityNames);
            cityAdapter.setTextSize(itemTextSize);
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCurrentItem(0);
            // The listener is added after index 0 is selected, and the districts for that first
            // city are then filled by a direct call.
            cityWheel.addChangedListener(districtChangeListener);
            updateDistrictWheel();
        }
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (null != window) {
            // Full width, fixed height, pinned to the bottom; set in onResume because the window
            // layout is applied once the dialog is showing.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void updateDistrictWheel() {
        // Relies on cities being non-null, which holds because the listener and the first call are
        // set up only when the list is present.
        int i = cityWheel.getCurrentItem();
        if (cities.get(i) != null) {
            CommonCity city = cities.get(i);
            List<String> districtNames = new ArrayList<>();
            for (CommonCity district : city.getDistrict_list()) {
                districtNames.add(district.getName());
            }
            // Falls back to the application context when the fragment is not attached.
            ListWheelAdapter districtAdapter = new ListWheelAdapter(getContext() == null ? TravelApplication.getInstance() : getContext(), null);
            districtAdapter.setItems(districtNames);
            districtAdapter.setTextSize(itemTextSize);
            districtWheel.setViewAdapter(districtAdapter);
            // Each city change resets the district selection to the first entry.
            districtWheel.setCurrentItem(0);
        }
    }

    // Prepends a "---" placeholder to the city list and to every district list
    public void setCityData(List<CommonCity> cities){
        // Mutates the caller's list in place; calling it twice inserts the placeholders again.
        this.cities = cities;
        CommonCity none = new CommonCity();
        none.setName("---");
        none.setId("---");
        cities.add(0, none);
        // The loop also visits the placeholder city just inserted, so it gets a "---" district
        // too, which keeps index 0 valid for the confirm handler.
        for(CommonCity city : cities){
            CommonCity district = new CommonCity();
            district.setName("---");
            district.setId("---");
            city.getDistrict_list().add(0, district);
        }
    }

    /**
     * Adds a "不填" district to the front of every city but no placeholder city; confirm reports it
     * as an empty district name with the city's id.
     */
    public void setCityDataWithUnfilled(List<CommonCity> cities){
        this.cities = cities;
        for(CommonCity city : cities){
            CommonCity district = new CommonCity();
            district.setName("不填");
            district.setId("---");
            city.getDistrict_list().add(0, district);
        }
    }

    public void setPickListener(DistrictPickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * Receives the display city name, the display district name and the chosen code on confirm.
     */
    public interface DistrictPickListener{
        void onDistrictPicked(String cityName, String districtName, String adCode);
    }
}
