/*
 * Scrollable picker that lists the districts of one province, headed by a whole-city entry, and
 * reports the chosen district to a listener. updateCities builds the list from CityManager2, works
 * out which row to highlight and fills the adapter. A tap handled in CityRegionAdapter moves the
 * highlight, notifies the listener and logs an analytics event. The highlighted row lives in the
 * static selectedIndex, which the view and its adapter share; because it is static, every instance
 * of this view shares it too. Set a listener before calling updateCities, which calls it whenever
 * a district matches.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 功能描述：城市区域、景点选择视图
 */
public class HotelRegionScenicView extends ConstraintLayout {

    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private CityRegionAdapter adapter;

    /**
     * Index of the highlighted row in the current list, where -1 means no highlight. Because it is
     * static, every instance and the adapter read the same value.
     */
    private static int selectedIndex = -1;

    private CityRegionSelectedListener listener;

    public HotelRegionScenicView(Context context) {
        this(context, null);
    }

    public HotelRegionScenicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelRegionScenicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /* 城市选择器对外提供的监听接口 */
    public interface CityRegionSelectedListener {

        /**
         * 初始选中区域名称回调
         */
        void onCitySelected(String name);

        /**
         * 区域(景点)选择后回调
         */
        void onDistrictSelected(String districtId, String districtName);
    }

    /**
     * 外界设置监听
     */
    public void setOnCityRegionSelectedListener(CityRegionSelectedListener listener) {
        this.listener = listener;
        // The adapter is created in the constructor, so it exists here. The listener is handed on
        // because row clicks are handled inside the adapter.
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * 初始化View
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_region_scenic, this, true);
        ButterKnife.bind(this);
        adapter = new CityRegionAdapter(mPullToRefreshRecyclerView);
        mPullToRefreshRecyclerView.setAdapter(adapter);
        // Giving the view a click listener makes it consume taps on its empty area, so those taps
        // do not fall through to views beneath it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopClickPropagation
            }
        });
    }

    /**
     * 城市Adapter
     */
    public static class CityRegionAdapter extends BaseListAdapter<CommonCity> {

        private Context context;
        private CityRegionSelectedListener listener;

        public CityRegionAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            // The context is kept so binding can resolve the highlight and normal text colors.
            this.context = recyclerView.getContext();
        }

        public void setListener(CityRegionSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_hotel_region;
        }

        @Override
        protected void onBindViewHolderImp(final CommonViewHolder holder, final CommonCity city, final int position, int viewType) {
            if (city == null) {
                return;
            }

            TextView textView = holder.getView(R.id.item_hotel_region_txt, TextView.class);
            textView.setText(city.getName());

            // Every rebind recolors the rows: the row at selectedIndex takes the app main color,
            // and every other row takes the normal text color.
            if (selectedIndex == position) {
                textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
            }

            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating the shared index and redrawing the whole list moves the highlight
                    // from the old row to this one.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    // The callback and the analytics event both run only when a listener is set.
                    // Tapping the whole-city row reports an empty id.
                    if(listener != null) {
                        listener.onDistrictSelected(city.getId() + "", city.getName());
                        Properties properties = new Properties();
                        properties.put("district", city.getName());
                        AnalyticsManager.trackEvent("yyn_hotel_list_district_click", properties);
                    }
                }
            });
        }
    }

    /**
     * 更新城市区域列表
     */
    public void updateCities(String provinceId, String districtId) {

        List<CommonCity> currentCities = new ArrayList<>();

        List<CommonCity> cities = CityManager2.loadDistrictList();
        if (cities != null) {
            for(int i=0; i<cities.size(); i++) {
                // Provinces are matched by exact id. When provinceId is empty or matches none,
                // currentCities stays an empty list and ends up holding only the whole-city entry.
                if (!TextUtils.isEmpty(cities.get(i).getId()) && !TextUtils.isEmpty(provinceId) && cities.get(i).getId().equals(provinceId)) {
                    currentCities = cities.get(i).getDistrict_list();
                    break;
                }
            }
        }

        // The whole-city entry always goes first with an empty id, so the district search below
        // never selects it.
        CommonCity all = new CommonCity();
        all.setId("");
        all.setName("全城");
        currentCities.add(0, all);

        // With an empty or unknown districtId, nothing is selected.
        selectedIndex = -1;
        if (!TextUtils.isEmpty(districtId)) {
            for(int i=0; i<currentCities.size(); i++) {
                CommonCity item =  currentCities.get(i);
                // For example, a district that was third in the province list now sits at index 3
                // because of the inserted entry, so a match there sets selectedIndex to 3.
                if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(districtId)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // Only a found match calls onCitySelected, which passes that row's name to the listener.
        if (selectedIndex != -1 && selectedIndex >= 0 && selectedIndex < currentCities.size() && currentCities.get(selectedIndex) != null) {
            listener.onCitySelected(currentCities.get(selectedIndex).getName());
        }

        adapter.addDataList(currentCities);
        adapter.notifyDataSetChanged();
    }

    /**
     * 置空选中城市或区域
     */
    public void clearSelection() {
        // Removes the highlight without notifying the listener.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }
}
