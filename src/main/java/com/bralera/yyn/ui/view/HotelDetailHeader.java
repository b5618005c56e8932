/*
 * The header of the hotel detail screen. It shows cover image, name, phone, address, credit score,
 * image count, stay dates and the nearest scenic spot, and wires taps to the photo album, the date
 * dialogs, the phone dialer, the map and the destination page. Construction inflates the layout
 * and binds the fields through HotelDetailHeader_ViewBinding; after that, bindData fills
 * everything and updateDates refreshes just the dates. The checkInDay and checkOutDay fields are
 * shared state: both methods write them, and the date click handlers read them at click time.
 * Those handlers and the credit handler cast the context to BaseActivity to show dialogs.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CreditGuideActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.hotel.HotelPhotoAlbumActivity;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

public class HotelDetailHeader extends ConstraintLayout {
	AsyncImageView mHotelCoverIv;

	View mIntergrityLayout;

	TextView mIntergrityTxt;

	TextView mCheckInDateTxt;

	TextView mCheckOutDateTxt;

	TextView mStayAllNightTxt;

	TextView mHotelNameTxt;

	TextView mHotelPhoneTxt;

	TextView mAddressTxt;

	TextView mPicCountTxt;

	TextView mNoHouseTipTxt;

	RelativeLayout mAddressRlt;

    RelativeLayout mTelRlt;

	TextView mViewHotelDetailHeaderCoverIvNoPic;

    AsyncImageView viewHotelDetailHeaderNearbyScenicImg;

    TextView viewHotelDetailHeaderNearbyScenicLine0;

    TextView viewHotelDetailHeaderNearbyScenicLine1;

    ConstraintLayout viewHotelDetailHeaderNearbyScenicContainer;

    AppCompatImageView viewHotelDetailHeaderLocationArrow;

    /**
     * Kept for the click handlers; the credit and date handlers cast it to BaseActivity to reach
     * its support fragment manager.
     */
    private Context context;
	/**
	 * Written by bindData and updateDates and read only inside the date click handlers, so a
	 * dialog always opens with the most recently set dates.
	 */
	private CalendarDay checkInDay;
	private CalendarDay checkOutDay;

	public HotelDetailHeader(Context context) {
		this(context, null);
	}

	public HotelDetailHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotelDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
	    this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_hotel_detail_header, this, true);
		ButterKnife.bind(this);
	}

	public void setNoHouseTipVisibility(boolean isVisible) {
		// The null check protects calls made before binding or after unbind.
		if (null != mNoHouseTipTxt) {
			mNoHouseTipTxt.setVisibility(isVisible ? VISIBLE : GONE);
		}
	}

    public void bindData(final String hotelId, final HotelDetail.HotelDetailBean detail, CalendarDay checkInDay, CalendarDay checkOutDay, final HotelDetail.NearestScenic nearestScenic) {
	    // An empty or null hotel id, or a null detail, hides the header and leaves all fields and
	    // listeners from any earlier call untouched.
	    if (TextUtils.isEmpty(hotelId) || detail == null) {
	        setVisibility(View.GONE);
	        return;
        }
        setVisibility(View.VISIBLE);

        double lng = detail.getLng();
        double lat = detail.getLat();

        // A zero longitude or latitude is treated as having no location. This is the same test the
        // address click applies, so the arrow shows exactly when a tap opens the map.
        if (lng != 0 && lat != 0) {
            viewHotelDetailHeaderLocationArrow.setVisibility(VISIBLE);
        } else {
            viewHotelDetailHeaderLocationArrow.setVisibility(GONE);
        }
        this.checkInDay = checkInDay;
		this.checkOutDay = checkOutDay;

		mHotelNameTxt.setText(detail.getHotel_name());

		String coverUrl = detail.getCover_image_url();
		if (TextUtils.isEmpty(coverUrl)) {
			mHotelCoverIv.loadUriWithResource(Uri.parse(String.format("res://%s/%s", TravelApplication.getInstance().getPackageName(), R.drawable.hotel_no_bg_default)),
				DefaultBgColors.nextColor());
			mViewHotelDetailHeaderCoverIvNoPic.setVisibility(VISIBLE);
		} else {
			mHotelCoverIv.setUrl(coverUrl);
			mViewHotelDetailHeaderCoverIvNoPic.setVisibility(GONE);
		}

		mHotelPhoneTxt.setText(detail.getPhone());
		mAddressTxt.setText(detail.getAddress());

		/* 信用 */
		final Credit credit = detail.getCredit();
		// The whole credit block is hidden when there is no credit or the credit has no index.
		if (credit == null || credit.getIndex() == null) {
			mIntergrityLayout.setVisibility(GONE);
		} else {
			mIntergrityLayout.setVisibility(VISIBLE);

			String creditTipStr = context.getResources().getString(R.string.credit_grade_score,
				FormatUtils.formatDoubleWith(credit.getGrade(), "0.0"));
			// boldSpan is given the range from 0 to the text's length minus 3, so all but the last
			// three characters of the formatted string are passed for bolding; for an 8-character
			// string that is 0 to 5.
			mIntergrityTxt.setText(FormatUtils.boldSpan(creditTipStr, 0, creditTipStr.length() - 3));
			mIntergrityTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CreditCardDialogFragment creditCardDialogFragment = CreditCardDialogFragment.newInstance();
					creditCardDialogFragment.setCredit(credit);

					creditCardDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
				}
			});
			// For as long as AppConfigStore.isCreditGuideShown returns false, each bindData call
			// that reaches this line starts the guide screen, anchored on the credit layout.
			if (!AppConfigStore.isCreditGuideShown()) {
				CreditGuideActivity.startIntent(context, mIntergrityLayout, creditTipStr);
			}
		}

		/* 图集 */
		mPicCountTxt.setText(detail.getHotel_images_num() + "张");

		// Both days must be non-null here; they are dereferenced directly.
		mCheckInDateTxt.setText(checkInDay.getCalendarZhMonthDay());
		mCheckOutDateTxt.setText(checkOutDay.getCalendarZhMonthDay());
		// The check-out day is passed first; if getDaysBetween returns 2, the label reads "共2晚".
		mStayAllNightTxt.setText("共" + CalendarUtils.getDaysBetween(checkOutDay, checkInDay) + "晚");

		mHotelCoverIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelPhotoAlbumActivity.startIntent(context, hotelId);
				AnalyticsManager.onEvent("yyn_hotel_detail_gallery_click");
			}
		});
		mCheckInDateTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read instead of the method's parameters, so dates changed through
				// updateDates reach the dialog; the last argument is true for the check-in label
				// and false for the check-out label.
				HotelCalendarDateSelectedDialog calendarFragment = HotelCalendarDateSelectedDialog.newInstance(HotelDetailHeader.this.checkInDay,
					HotelDetailHeader.this.checkOutDay, true);

				calendarFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
			}
		});
		mCheckOutDateTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HotelCalendarDateSelectedDialog calendarFragment = HotelCalendarDateSelectedDialog.newInstance(HotelDetailHeader.this.checkInDay,
					HotelDetailHeader.this.checkOutDay, false);

				calendarFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
			}
		});
		mTelRlt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Surrounding whitespace and every hyphen are removed before dialing, so " 12-34 "
				// becomes "1234".
				String tel = detail.getPhone().trim().replace("-", "");
				// ACTION_DIAL only opens the dialer with the number filled in. Any exception from
				// parsing or starting the activity is logged, and the analytics event below is
				// sent either way.
				try {
					Uri uri = Uri.parse(String.format("tel:%1$s", tel));
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					context.startActivity(it);
				} catch (Exception e) {
					ErrorLogger.logException(e);
				}
				AnalyticsManager.onEvent("yyn_hotel_detail_tel_click");
			}
		});
		mAddressRlt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same non-zero rule as the location arrow applies; with a zero coordinate the
				// tap does nothing and sends no event.
				if (detail.getLat() != 0 && detail.getLng() != 0) {
					MapDetailActivity.startIntent(context, detail.getHotel_name(), detail.getAddress(), detail.getLat(), detail.getLng());
					AnalyticsManager.onEvent("yyn_hotel_detail_location_click");
				}
			}
		});


        // The nearest scenic spot is optional; without it the block is hidden and keeps no
        // listener from this call.
        if (nearestScenic != null) {
            viewHotelDetailHeaderNearbyScenicContainer.setVisibility(VISIBLE);
            viewHotelDetailHeaderNearbyScenicImg.setUrl(nearestScenic.getImage());
            viewHotelDetailHeaderNearbyScenicLine0.setText(nearestScenic.getName());
            viewHotelDetailHeaderNearbyScenicLine1.setText(nearestScenic.getDistance_intro());

            viewHotelDetailHeaderNearbyScenicContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The destination screen is opened with the type string "scenic" and the
                    // spot's id.
                    DestnationDetailActivity.startIntent(context, "scenic", nearestScenic.getId());
                }
            });
        } else {
            viewHotelDetailHeaderNearbyScenicContainer.setVisibility(GONE);
        }
	}

	/**
	 * The labels change here, and so do the checkInDay and checkOutDay fields read by the date
	 * dialogs.
	 */
	public void updateDates(CalendarDay checkInDay, CalendarDay checkOutDay) {
		this.checkInDay = checkInDay;
		this.checkOutDay = checkOutDay;
		// Both days must be non-null; the labels use the same formatting and night count as
		// bindData.
		mCheckInDateTxt.setText(checkInDay.getCalendarZhMonthDay());
		mCheckOutDateTxt.setText(checkOutDay.getCalendarZhMonthDay());
		mStayAllNightTxt.setText("共" + CalendarUtils.getDaysBetween(checkOutDay, checkInDay) + "晚");
	}

}
