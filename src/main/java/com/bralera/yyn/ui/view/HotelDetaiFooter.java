/*
 * A footer view for the hotel detail screen, filled from a HotelDetail.HotelDetailBean: an opening
 * and renovation line, an arrival and departure notice, a facility grid, and a tappable area that
 * opens HotelFacilityDetailActivity. Each constructor ends in the three-argument one, which
 * inflates the layout into this view and calls ButterKnife.bind. That bind fills the
 * package-private view fields through HotelDetaiFooter_ViewBinding, so setData and
 * setTopDividerVisibility depend on construction having finished. setData can be called again;
 * each call resets every visibility it controls and replaces the click listener, so the view shows
 * only the latest bean.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.hotel.HotelFacilityDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelDetaiFooter extends ConstraintLayout {

	FakeRecyclerView<HotelDetail.Facility> mFacilityRecyclerView;

	TextView mTipContentTxt;

	RelativeLayout mMoreIv;

	TextView mHotelOpenTimeTxt;

	ImageView mTopDivider;

    ConstraintLayout viewHotelDetailFooterFacilityContainer;

    ConstraintLayout viewHotelDetailFooterTipsContainer;

    /**
     * Kept from construction for the facility click handler, which passes it to
     * HotelFacilityDetailActivity.startIntent.
     */
    private Context context;

    public HotelDetaiFooter(Context context) {
		this(context, null);
	}

	public HotelDetaiFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotelDetaiFooter(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
	    this.context = context;
		// Passing this as the root with attach set to true makes the inflated views children of
		// this footer, so the bind on the next line can find them by id.
		LayoutInflater.from(context).inflate(R.layout.view_hotel_detail_footer, this, true);
		// After this call every annotated field holds a view from the layout;
		// findRequiredViewAsType in the binding throws if an id is missing or has the wrong type.
		ButterKnife.bind(this);
	}

	/**
	 * A null detail hides the whole footer and returns. A non-null detail sets the footer back to
	 * VISIBLE.
	 */
	public void setData(final HotelDetail.HotelDetailBean detail) {
		if (detail == null) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);

		// The listener captures this call's detail, so a later setData call replaces it and a tap
		// always opens the latest hotel.
		mMoreIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelFacilityDetailActivity.startIntent(context, detail);
			}
		});

		String establishmentDate = detail.getEstablishment_date();
		String renovationDate = detail.getRenovation_date();
		// This is reset to VISIBLE first because an earlier call may have hidden it, and the view
		// keeps that state across calls.
		mHotelOpenTimeTxt.setVisibility(View.VISIBLE);
		// One of the three branches always runs: with no establishment date the line is hidden;
		// with establishment X and no renovation it reads "X开业"; with both it reads "X开业,Y装修".
		if (TextUtils.isEmpty(establishmentDate)) {
			mHotelOpenTimeTxt.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(establishmentDate) && TextUtils.isEmpty(renovationDate)) {
			mHotelOpenTimeTxt.setText(establishmentDate + "开业");
		} else if (!TextUtils.isEmpty(establishmentDate) && !TextUtils.isEmpty(renovationDate)) {
			mHotelOpenTimeTxt.setText(establishmentDate + "开业," + renovationDate + "装修");
		}

		// The notice text is set even when empty; whether its container shows is decided further
		// down from the same getter.
		mTipContentTxt.setText(detail.getArr_dep_notice());

		// The array is copied into an ArrayList so the grid gets a List built from the show
		// facilities.
		List<HotelDetail.Facility> tempFacilities = new ArrayList<>();
		tempFacilities.addAll(Arrays.asList(detail.getShow_facilities()));

		mFacilityRecyclerView.setData(tempFacilities, 2, R.layout.layout_hotel_facility, new FakeRecyclerView.OnItemBindListener<HotelDetail.Facility>() {
			@Override
			public void onBindItem(View convertView, HotelDetail.Facility item, int position) {
				// A missing row view or a null facility entry leaves that cell unbound rather than
				// throwing.
				if (convertView == null || item == null) {
					return;
				}

				((AsyncImageView) convertView.findViewById(R.id.layout_hotel_facility_label)).loadImageResource(item.getIcon_url(), R.drawable.ic_common_facility);
				((TextView) convertView.findViewById(R.id.layout_hotel_facility_name)).setText(item.getName());
			}
		});

        // TextUtils.isEmpty is true for both null and "", so either value hides the tips block.
        if (TextUtils.isEmpty(detail.getArr_dep_notice())) {
            viewHotelDetailFooterTipsContainer.setVisibility(GONE);
        } else {
            viewHotelDetailFooterTipsContainer.setVisibility(VISIBLE);
        }
        // This visibility follows getFacilities, while the grid is filled from getShow_facilities;
        // a null or zero-length facilities array hides the whole facility block.
        if (detail.getFacilities() == null || detail.getFacilities().length == 0) {
            viewHotelDetailFooterFacilityContainer.setVisibility(GONE);
        } else {
            viewHotelDetailFooterFacilityContainer.setVisibility(VISIBLE);
        }
	}

	public void setTopDividerVisibility(boolean isVisible) {
		// The null check protects calls made before the fields are bound or after unbind has
		// cleared them.
		if (null != mTopDivider) {
			mTopDivider.setVisibility(isVisible ? VISIBLE : GONE);
		}
	}

}
