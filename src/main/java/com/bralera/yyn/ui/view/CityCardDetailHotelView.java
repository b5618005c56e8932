/*
 * Builds the "stay" (hotel) block of a city card. It adds a title bar and then one
 * CityHotelItemView per hotel. Each render clears and rebuilds every child view. When the device's
 * location is known, lies in the requested city and is inside Yunnan, each hotel's detail gets a
 * distance string before its item view is bound. Clicks on the "look all" arrow or on an item are
 * passed to the listener that is set when the click happens.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.map.geolocation.TencentLocation;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.model.CityCardInfo;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;

/**
 * 首页城市卡片详情：住
 */

public class CityCardDetailHotelView<T> extends LinearLayout {

    /**
     * Set once by initView and used for resources, strings and every child view it creates.
     */
    private Context hostContext;

    /**
     * Replaced by a new instance on each render.
     */
    private FunctionModuleTitleBar titleBar;

    /**
     * Read when a click happens, not when the view is rendered, so changing it later affects views
     * that already exist.
     */
    private FunctionModuleView.OnModuleViewClickListener listener;

    public CityCardDetailHotelView(Context context) {
        this(context, null);
    }

    public void setOnModuleViewClickListener(FunctionModuleView.OnModuleViewClickListener listener) {
        this.listener = listener;
    }

    public CityCardDetailHotelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        hostContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public CityCardDetailHotelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Replaces the current listener and always shows the "look all" arrow. data must not be null,
     * and the list is cast unchecked to the view's element type.
     */
    public void bindHotelsBean(CityCardInfo.HotelsBean data, final String cityName, FunctionModuleView.OnModuleViewClickListener listener) {
        setOnModuleViewClickListener(listener);
        renderHotels(data.getTitle(), cityName, (List<T>) data.getList(), true);
    }

    /**
     * 显示酒店列表
     */
    public void renderHotels(String title, final String cityName, final List<T> hotels, boolean showAll) {
        // Clearing first stops repeated renders from stacking duplicate title bars and rows. A
        // null list hides the whole block, while an empty list still shows the title bar with no
        // rows.
        this.removeAllViews();
        if (hotels == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        titleBar = new FunctionModuleTitleBar(hostContext);

        // The title bar gets px_40 left and right padding, px_20 bottom padding and none on top.
        int paddingBigHor = (int) hostContext.getResources().getDimension(R.dimen.px_40);
        int paddingSmallVucui = (int) hostContext.getResources().getDimension(R.dimen.px_20);
        titleBar.setPadding(paddingBigHor, 0, paddingBigHor,
            paddingSmallVucui);
        addView(titleBar);
        titleBar.setTitleAndArrow(title, showAll);

        titleBar.setOnLookAllClickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CityCardDetailHotelView.this.listener != null) {
                    listener.onLookAllClick();
                }
            }
        });
        // All three checks must pass. City match means the located city name contains cityName, so
        // a located "X City" matches "X".
        boolean needShowDistance = false;
        TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
        if (tencentLocation != null) {
            String locationCityName = LocationManager.INSTANCE.getCityName();
            if (!TextUtils.isEmpty(locationCityName) && locationCityName.contains(cityName)) {
                if (LocationManager.INSTANCE.isInYunnanProvince()) {
                    needShowDistance = true;
                }
            }
        }
        for (int i = 0; i < hotels.size(); i++) {
            // Every element is cast to HotelItem whatever T is; null entries skip the distance
            // step but are still passed to setData.
            final CityCardInfo.HotelItem item = (CityCardInfo.HotelItem) hotels.get(i);
            if (needShowDistance && item != null && item.getHotel_detail() != null
                && item.getHotel_detail().getLoc() != null) {
                List<Double> location = item.getHotel_detail().getLoc().getCoordinates();
                // The coordinates are read longitude-first: index 0 is longitude and index 1 is
                // latitude. A list of any size other than 2 is skipped.
                if (location != null && location.size() == 2) {
                    double latitude1 = location.get(1);
                    double longitude1 = location.get(0);
                    double longitude2 = tencentLocation.getLongitude();
                    double latitude2 = tencentLocation.getLatitude();
                    // The current position is passed first and the hotel's second, and the result
                    // is prefixed with the distance_prefix_txt string.
                    String distanceStr = hostContext.getString(R.string.distance_prefix_txt) + FormatUtils.distanceBetweenText(hostContext, latitude2, longitude2, latitude1, longitude1);
                    // Writes into the shared data item so that setData on the next line picks up
                    // the distance.
                    item.getHotel_detail().setDistance(distanceStr);
                }
            }
            CityHotelItemView hotelItemView = new CityHotelItemView(hostContext);
            hotelItemView.setData(item);

            addView(hotelItemView);
            // The index is captured so that the click hands back the original list element, not
            // the possibly null cast item.
            final int position = i;
            hotelItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(hotels.get(position));
                    }
                }
            });
        }
    }
}
