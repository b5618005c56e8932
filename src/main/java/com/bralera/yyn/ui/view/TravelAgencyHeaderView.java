/*
 * Shows a travel agency's logo, name, credit score and, for contract agencies with a phone, a
 * phone row. Each constructor runs initView(), which inflates the layout and binds the fields with
 * ButterKnife before setData() can use them. setData() hides the whole view for null or an agency
 * without a valid grade. Otherwise it stores the agency, which onClickView() later reads to dial
 * its phone.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DefaultColorPicker;
import com.bralera.yyn.utils.PhoneUtil;

public class TravelAgencyHeaderView extends ConstraintLayout {

    private Context context;
    private TravelAgency agency;

    @BindView(R.id.list_travel_agency_detail_aiv)
    protected AsyncImageView mImageAiv;
    @BindView(R.id.list_travel_agency_detail_score_tv)
    protected TextView mScoreTv;
    @BindView(R.id.list_travel_agency_detail_title_tv)
    protected TextView mTitleTv;
    @BindView(R.id.list_travel_agency_detail_score_divider)
    protected View mScoreDivider;
    @BindView(R.id.list_travel_agency_detail_icon_layout)
    protected View mPhoneLayout;
    @BindView(R.id.list_travel_agency_detail_tel_tv)
    protected TextView mPhoneTv;
    @BindView(R.id.list_travel_agency_detail_tel_aciv)
    protected AppCompatImageView mPhoneAciv;

    public TravelAgencyHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public TravelAgencyHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TravelAgencyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_travel_agency_header, this, true);
        // Must follow inflate: binding looks up the @BindView ids and @OnClick target among the
        // inflated children.
        ButterKnife.bind(this);
    }

    public void setData(TravelAgency agency) {
        if (agency == null || !agency.isValidGrade()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.agency = agency;
        mImageAiv.loadImageWithColor(agency.getLogo(), DefaultColorPicker.nextColor());
        mTitleTv.setText(agency.getName());

        // set score
        String score = context.getString(R.string.credit_grade_score, agency.getPercentileGrade());
        // The bold span starts at 0 and ends three characters before the end of the formatted
        // score; for a 10-character string it ends at 7.
        mScoreTv.setText(CommonUtils2.applyBoldSpan(score, 0, score.length() - 3));

        // The phone row appears only when both conditions hold; otherwise it is removed from the
        // layout.
        if (agency.isContract() && !TextUtils.isEmpty(agency.getPhone())) {
            mPhoneLayout.setVisibility(VISIBLE);
            mPhoneTv.setText(context.getString(R.string.travel_agency_tel, agency.getPhone()));
        } else {
            mPhoneLayout.setVisibility(GONE);
        }
    }

    /**
     * With no id given, ButterKnife binds this click to the view itself, so a tap anywhere on the
     * header triggers it.
     */
    @OnClick
    public void onClickView(View view) {
        // This checks only for a stored phone, not contract status, so a tap dials even when the
        // phone row is hidden.
        if (agency != null && !TextUtils.isEmpty(agency.getPhone())) {
            PhoneUtil.dialPhone(context, agency.getPhone());
        }
    }
}
