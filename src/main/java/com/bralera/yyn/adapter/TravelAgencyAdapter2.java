/*
 * Binds travel agencies into list rows: the name, the logo loaded with a placeholder color, and a
 * score line. The score line shows a credit grade string when the model reports a valid grade and
 * falls back to a score description otherwise. With neither, the score view is hidden but keeps
 * its space.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.TextSpanUtils;

public class TravelAgencyAdapter2 extends BaseListAdapter<TravelAgency> {

    private Context mContext;

    public TravelAgencyAdapter2(RecyclerView recyclerView) {
        super(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, TravelAgency model,
            int position, int type) {
        if (model != null) {
            TextView mTxtTitle = (TextView) holder.getView(R.id.list_travel_agency_list_title_tv);
            AsyncImageView mImgTour = (AsyncImageView) holder.getView(
                    R.id.list_travel_agency_list_aiv);
            TextView mTxtJiDian = (TextView) holder.getView(
                    R.id.list_travel_agency_list_score_tv);

            mTxtTitle.setText(model.getName());
            // DefaultBgColors.nextColor is called on each bind, so the placeholder color can
            // change as rows are rebound.
            mImgTour.loadImageWithColor(model.getLogo(), DefaultBgColors.nextColor());

            if (model.isValidGrade()) {
                String creditGradeStr = mContext.getString(R.string.credit_grade_score,
                        model.getPercentileGrade());
                // Every character except the last three is bold; for a 10-character string,
                // characters 0 to 6 are bold and 7 to 9 are plain.
                mTxtJiDian.setText(TextSpanUtils.boldSpan(
                        creditGradeStr, 0,
                        creditGradeStr.length() - 3));
                mTxtJiDian.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(model.getCx_score_desc())) {
                    mTxtJiDian.setText(model.getCx_score_desc());
                    mTxtJiDian.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the view's space in the layout.
                    mTxtJiDian.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_travel_agency_list_item;
    }
}
