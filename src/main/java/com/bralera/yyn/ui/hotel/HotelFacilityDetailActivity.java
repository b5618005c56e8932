/*
 * Shows a hotel's facility details (opening and renovation dates, room count, description and
 * facility groups) from a HotelDetailBean passed as a Parcelable extra. startIntent packs the bean
 * under PARAM_HOTEL_DETAIL. onCreate inflates the layout, binds the views through ButterKnife,
 * then sets the title, the back listener and the data, in that order. initData closes the screen
 * when the extra is absent; otherwise it fills a two-level list, with an outer FakeRecyclerView
 * holding one item per facility group and, inside each, a FakeRecyclerView of that group's
 * facilities.
 */
package com.bralera.yyn.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelFacilityDetailActivity extends BaseActivity {

    /**
     * Extra key shared by startIntent and initData; both must use the same key for the bean to
     * arrive.
     */
    public static final String PARAM_HOTEL_DETAIL = "house_detail";

    /**
     * Package-private so the binding class can assign them; all stay null until ButterKnife.bind
     * runs in onCreate.
     */
    TitleBar mTitleBar;
    FakeRecyclerView mFacilityFakeRecyclerView;
    ImageView mFirstDeivider;
    /**
     * The date and decoration views work as label and value pairs: the label is never written
     * here, only hidden together with its value when the date is empty.
     */
    TextView mOpenDateTxt;
    TextView mOpenTimeTxt;
    TextView mDecrationLabelTxt;
    TextView mDecrationTimeTxt;
    TextView mRoomCountTxt;
    TextView mDescriptionTxt;

    private void initTitleBar() {
        mTitleBar.setTitleText(getResources().getString(R.string.hotel_facility_title));

    }

    private void initData() {
        // A missing extra, as when the activity is started without startIntent, closes the screen
        // before any view is filled.
        HotelDetail.HotelDetailBean hotelInfo = getIntent().getParcelableExtra(PARAM_HOTEL_DETAIL);
        if (hotelInfo == null) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(hotelInfo.getEstablishment_date())) {
            mOpenTimeTxt.setText(hotelInfo.getEstablishment_date());
        } else {
            mOpenTimeTxt.setVisibility(View.GONE);
            mOpenDateTxt.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(hotelInfo.getRenovation_date())) {
            mDecrationLabelTxt.setVisibility(View.GONE);
            mDecrationTimeTxt.setVisibility(View.GONE);
        } else {
            mDecrationTimeTxt.setText(hotelInfo.getRenovation_date());
        }
        mDescriptionTxt.setText(hotelInfo.getIntro_editor());
        // Shows the room count as the number followed by a fixed unit suffix.
        mRoomCountTxt.setText(hotelInfo.getRoom_total_amount() + "间");

        List<HotelDetail.FacilitiesBean> facilityList = new ArrayList<>();
        facilityList.addAll(Arrays.asList(hotelInfo.getFacilities()));
        mFacilityFakeRecyclerView.setData(facilityList, 1, R.layout.layout_facility_detail, new FakeRecyclerView.OnItemBindListener<HotelDetail.FacilitiesBean>() {
            @Override
            public void onBindItem(View item, HotelDetail.FacilitiesBean facilityBean, int position) {
                TextView sectionTitle = item.findViewById(R.id.layout_facility_detail_name);
                sectionTitle.setText(facilityBean.getTitle());

                FakeRecyclerView facilityRecyclerView = item.findViewById(R.id.layout_facility_detail_content);
                HotelDetail.Facility[] facilities = facilityBean.getItems();
                if (facilities == null || facilities.length == 0) {
                    // A group with no items is hidden, but its inner list is still set below with
                    // an empty list, so null never reaches setData.
                    item.setVisibility(View.GONE);
                }

                List<HotelDetail.Facility> facilityList = new ArrayList<>();
                if (facilities != null) {
                    facilityList.addAll(Arrays.asList(facilities));
                }
                facilityRecyclerView.setData(facilityList, 2, R.layout.layout_hotel_facility, new FakeRecyclerView.OnItemBindListener<HotelDetail.Facility>() {
                    @Override
                    public void onBindItem(View item, HotelDetail.Facility facility, int position) {
                        // Skips a null row or entry, leaving that row's views as inflated.
                        if(item == null || facility == null){
                            return;
                        }
                        AsyncImageView labelImg = item.findViewById(R.id.layout_hotel_facility_label);
                        // Every row gets the same drawable argument; only the name text changes
                        // from one facility to the next.
                        labelImg.loadImageResource("", R.drawable.ic_common_facility);
                        TextView labelName = item.findViewById(R.id.layout_hotel_facility_name);
                        labelName.setText(facility.getName());
                    }
                });
            }
        });
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
    }

    public static void startIntent(@NonNull Context context, HotelDetail.HotelDetailBean hotelDetailBean) {
        // A null context returns without starting anything, despite the NonNull annotation.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HotelFacilityDetailActivity.class);
        intent.putExtra(PARAM_HOTEL_DETAIL, hotelDetailBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // The content must be set before binding, because the binding looks views up in it.
        // Binding must come before the init calls that use the fields, and initData runs last
        // because it may finish the activity.
        setContentView(R.layout.activity_facility_detail);
        ButterKnife.bind(this);

        initTitleBar();
        initListener();
        initData();
    }
}
