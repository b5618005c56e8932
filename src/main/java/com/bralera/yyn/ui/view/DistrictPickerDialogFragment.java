/*
 * Shows city and district wheels filled from a list of CommonCity and reports the chosen names and
 * an id through OnDistrictPickListener. setCities must be called before the view is created: it
 * stores the list and adds a "不填" entry at the head of every city's district list. onCreateView
 * fills the city wheel and calls updateDistrictWheel, and the city wheel's change listener calls
 * it again to reload the districts for the selected city. Confirm maps placeholder names to the
 * strings and id passed to the listener, then dismisses.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.wheelview.ArrayWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.WheelScrollListener;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.ui.view.wheelview.WheelViewAdapter;
import com.bralera.yyn.utils.DisplayUtil;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class DistrictPickerDialogFragment extends SafeDialogFragment {

    private WheelView cityWheel;
    private WheelView districtWheel;
    private int textSize = (int) DisplayUtil.dpToPixelsAlt(23);
    private int windowHeight = (int) DisplayUtil.dpToPixelsFloat(267);
    private OnDistrictPickListener pickListener;

    /**
     * Shared with the caller, whose district lists setCities changes in place. If it is null, both
     * wheels are left without adapters.
     */
    private List<CommonCity> cities;

    public static DistrictPickerDialogFragment newInstance() {
        return new DistrictPickerDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }

        View rootView = inflater.inflate(R.layout.layout_district_pick_wheel, container, false);
        cityWheel = rootView.findViewById(R.id.layout_date_picker_wheel_city);
        districtWheel = rootView.findViewById(R.id.layout_date_picker_wheel_district);
        rootView.findViewById(R.id.layout_date_picker_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener or no cities, the click only dismisses the dialog.
                if (pickListener != null && cities != null) {
                    int cityIndex = cityWheel.getCurrentItem();
                    int districtIndex = districtWheel.getCurrentItem();
                    if (cities.get(cityIndex) != null && cities.get(cityIndex).getDistrict_list().get(districtIndex) != null) {
                        String cityName = cities.get(cityIndex).getName();
                        String districtName = cities.get(cityIndex).getDistrict_list().get(districtIndex).getName();
                        // A city named "---" gives an empty id. A district named "---" or the
                        // inserted "不填" entry gives the city's own id. Any other district gives
                        // its own id, so the "---" id stored on the inserted entry is never
                        // returned.
                        String districtId =
                                "---".equals(cityName) ? "" : (("---".equals(districtName) || "不填".equals(districtName))? cities.get(cityIndex).getId()// 选择的是所有
                                    : cities.get(cityIndex).getDistrict_list().get(districtIndex).getId());//选择的是县份
                        // Names are rewritten only after the id is chosen, because the id checks
                        // need the raw names. "---" is reported as "-" and "不填" as an empty name.
                        cityName = "---".equals(cityName) ? "-" : cityName;
                        districtName = "---".equals(districtName) ? "-" : districtName;
                        districtName = "不填".equals(districtName) ? "" : districtName;
                        pickListener.onDistrictPicked(cityName, districtName, districtId);
                    }
                }
                dismiss();
            }
        });
        rootView.findViewById(R.id.layout_date_picker_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The city wheel follows the order of the cities list, so a wheel index also serves as a
        // list index in the confirm handler and in updateDistrictWheel.
        if (cities != null) {
            List<String> cityNamesList = new ArrayList<>();
            for (CommonCity city : cities) {
                cityNamesList.add(city.getName());
            }
            WheelViewAdapter adapter = new ArrayWheelAdapter(getContext(), cityNamesList);
            adapter.setTextSize(textSize);
            cityWheel.setViewAdapter(adapter);
            cityWheel.setCurrentItem(0);
            cityWheel.addChangingListener(wheelChangeListener);
            updateDistrictWheel();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width, 267dp tall, anchored at the bottom, the same as the date picker.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Each call inserts another entry, so districts [A, B] become ["不填", A, B], and a second call
     * adds a second "不填". A null list throws NullPointerException in the loop.
     */
    public void setCities(List<CommonCity> cities) {
        this.cities = cities;
        for (CommonCity city : cities) {
            CommonCity cityAll = new CommonCity();
            cityAll.setName("不填");
            cityAll.setId("---");
            city.getDistrict_list().add(0, cityAll);
        }
    }

    /**
     * Registered only on the city wheel. Errors are logged instead of thrown.
     */
    private WheelScrollListener wheelChangeListener = new WheelScrollListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            try {
                updateDistrictWheel();
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    };

    /**
     * Rebuilds the district names for the selected city and resets to item 0, which after
     * setCities is the "不填" entry. When the fragment is detached, the application instance is used
     * as the context.
     */
    private void updateDistrictWheel() {
        int cityIndex = cityWheel.getCurrentItem();
        if (cities.get(cityIndex) != null) {
            CommonCity city = cities.get(cityIndex);
            List<String> districts = new ArrayList<>();
            for (CommonCity district : city.getDistrict_list()) {
                districts.add(district.getName());
            }
            WheelViewAdapter adapter = new ArrayWheelAdapter(getContext() == null ? TravelApplication.getInstance() : getContext(), districts);
            adapter.setTextSize(textSize);
            districtWheel.setViewAdapter(adapter);
            districtWheel.setCurrentItem(0);
        }
    }

    public void setPickListener(OnDistrictPickListener listener) {
        this.pickListener = listener;
    }

    public interface OnDistrictPickListener {
        void onDistrictPicked(String cityName, String districtName, String districtId);
    }
}
