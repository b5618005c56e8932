/*
 * Displays one hotel entry: cover, name, distance-prefixed address, lowest price, an optional
 * credit grade and a share button. The constructor inflates the layout and binds the child views.
 * setData then fills them from a HotelItem. The share button's listener reads the stored item at
 * tap time to build the share content.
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

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.network.model.CityCardInfo;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.utils.FormatUtils;

public class CityHotelItemView extends RelativeLayout {
    AsyncImageView mHotelCoverIv;
    TextView mHotelNameTxt;
    TextView mHotelAddressTxt;
    TextView mHotelPriceTxt;
    TextView mItemHotelGoldenIntergrity;
    TextView mItemHotelLabel;
    ImageView mItemHotelShare;

    private Context mContext;
    private CityCardInfo.HotelItem mHotelItem;

    public CityHotelItemView(Context context) {
        this(context, null);
    }

    public CityHotelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityHotelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_city_hotel, this, true);
        ButterKnife.bind(this);
    }

    public void setData(final CityCardInfo.HotelItem hotelItem) {
        mHotelItem = hotelItem;
        // hotelItem must be non-null; without hotel details the whole row is hidden and no other
        // view is updated.
        CityCardInfo.HotelDetailBean hotelDetailBean = mHotelItem.getHotel_detail();
        if (hotelDetailBean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        mHotelNameTxt.setText(hotelDetailBean.getHotel_name());
        mHotelCoverIv.setUrl(hotelDetailBean.getCover_image_url());

        String address = hotelDetailBean.getAddress();
        // Distance, when present, goes before the address with a space, e.g. "1.2km" and "Main St"
        // give "1.2km Main St".
        if (!TextUtils.isEmpty(hotelDetailBean.getDistance())) {
            address = hotelDetailBean.getDistance() + " " +  address;
        }
        mHotelAddressTxt.setText(address);

        // A zero or negative rate shows grey placeholder text; otherwise the rate is prefixed with
        // ¥ in red, e.g. 328 shows "¥328".
        if (mHotelItem.getLow_rate() <= 0) {
            mHotelPriceTxt.setText("暂无价格");
            mHotelPriceTxt.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
        } else {
            mHotelPriceTxt.setText("¥" + mHotelItem.getLow_rate());
            mHotelPriceTxt.setTextColor(mContext.getResources().getColor(R.color.color_ff5858));
        }

        Credit credit = mHotelItem.getCredit();

        // The credit badge appears only for a positive grade, which is formatted with the "0.0"
        // pattern into the credit_grade_score string.
        if (credit != null && credit.getGrade() > 0) {
            mItemHotelGoldenIntergrity.setVisibility(VISIBLE);
            String creditScore = mContext.getString(R.string.credit_grade_score,
                    FormatUtils.formatDoubleWith(credit.getGrade(), "0.0"));
            // Bolds everything except the last three characters of the formatted string.
            mItemHotelGoldenIntergrity.setText(FormatUtils.boldSpan(creditScore, 0, creditScore.length() - 3));
        } else {
            mItemHotelGoldenIntergrity.setVisibility(GONE);
        }

        mItemHotelLabel.setText(mContext.getString(R.string.hotel_home_title));
        // Each setData replaces the previous listener, and the listener reads mHotelItem when
        // tapped, so a reused view shares the hotel it currently shows.
        mItemHotelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareModelFromSever shareData = mHotelItem.getShare();

                ShareInfo shareInfo = null;
                // Share content is built only when the server data has a URL; without one,
                // shareInfo is still null when ShareManager is called.
                if (shareData != null && !TextUtils.isEmpty(shareData.getUrl())) {
                    shareInfo = new ShareInfo(shareData.getUrl(), shareData.getPic(), shareData.getTitle());
                    shareInfo.setShare_content(shareData.getContent());
                    shareInfo.setMiniProgram(false);
                }
                ShareManager.getInstance().share(mContext, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE,
                        null, null);
            }
        });
    }
}
