/*
 * Binds a travel line list in which each row, drawn from one shared layout, is either an ad entry
 * or a normal route, chosen by the model's isAd flag. Ad rows show the ad container, plus the
 * image and title from the attached AdDateEntry, and hide the price, tag and special tag views.
 * Their close button asks the activity's AdFragmentHelper to show a close dialog for the ad's
 * category and row position. Normal rows show the cover, name and tags, a price and sign-up count
 * when the line has a contract, and an optional special tag.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.AdFragmentHelper;
import com.bralera.yyn.network.model.AdDateEntry;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TravelTagView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

public class TravelLineAdapter extends BaseListAdapter<TravelLine> {

    private Context context;

    public TravelLineAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // This context is later cast to FragmentActivity for the ad close dialog, so the list must
        // live in a FragmentActivity.
        context = recyclerView.getContext();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBindViewHolderImp(
            CommonViewHolder holder,
            TravelLine model,
            int position,
            int viewType) {
        if (model == null) {
            return;
        }
        AsyncImageView mImgThumb = holder.getView(R.id.list_travel_img_aiv, AsyncImageView.class);
        TextView mTxtName = holder.getView(R.id.list_travel_name_tv, TextView.class);
        TravelTagView mListTags = holder.getView(R.id.list_travel_tags_ll, TravelTagView.class);
        TextView mTxtPeopleCount = holder.getView(R.id.list_travel_people_tv, TextView.class);
        TextView mTxtAvgPrice = holder.getView(R.id.list_travel_avgprice_tv, TextView.class);
        TextView mTvTravelSelfSupport = (TextView) holder.getView(R.id.tv_travle_self_support);
        Group mGroupPriceAndCount = holder.getView(R.id.group_price_and_count, Group.class);
        View mLayoutAdFeed = holder.getView(R.id.cl_ad_feed_container, ConstraintLayout.class);

        // Both branches set the visibility of the shared views because one recycled row can switch
        // between ad and route items.
        if (model.isAd()) { // 广告位
            mLayoutAdFeed.setVisibility(View.VISIBLE);
            mGroupPriceAndCount.setVisibility(View.GONE);
            mTvTravelSelfSupport.setVisibility(View.GONE);
            // Clearing the tag view before hiding it drops tags left over from a route item bound
            // earlier.
            mListTags.clear();
            mListTags.setVisibility(View.GONE);
            LinearLayout mActCloseAd = mLayoutAdFeed.findViewById(R.id.ll_ad_close);
            final AdDateEntry adData = model.getAd_date();
            mImgThumb.loadImageWithColor(adData.getImgUrl(), DefaultBgColors.nextColor());
            mTxtName.setText(adData.getTitle());
            mActCloseAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the listener is created, so the dialog
                    // receives the row's position at bind time.
                    AdFragmentHelper.Companion.getForActivity((FragmentActivity) context).showCloseDialog(adData.getCategory(), position);
                }
            });
        } else {// 普通线路item
            mLayoutAdFeed.setVisibility(View.GONE);
            mGroupPriceAndCount.setVisibility(View.VISIBLE);
            mImgThumb.loadImageWithColor(model.getCover_img(), DefaultBgColors.nextColor());
            mTxtName.setText(model.getName());
            // Tags are shown only when the list has at least one entry; otherwise the view is
            // cleared and hidden.
            if (ListUtils.size(model.getTags()) > 0) {
                mListTags.setVisibility(View.VISIBLE);
                mListTags.setData(model.getTags());
            } else {
                mListTags.clear();
                mListTags.setVisibility(View.GONE);
            }
            if (model.isContract()) {
                mTxtPeopleCount.setVisibility(View.VISIBLE);
                mTxtPeopleCount.setText(this.context.getString(R.string.travel_rank_people, model.getSign_num()));
                // With a contract, the row shows the sign-up count and the base price in yuan,
                // formatted by travel_price and styled through redPriceSpan.
                String charSequence = this.context.getString(R.string.travel_price, model.getBase_price_yuan());
                mTxtAvgPrice.setText(SpannableTextUtils.redPriceSpan(charSequence));
            } else {
                // 游览无合同
                mTxtPeopleCount.setVisibility(View.GONE);
                // Without a contract, the price view shows a fixed no-price text in the gray app
                // color.
                mTxtAvgPrice.setText(R.string.travel_line_no_price);
                mTxtAvgPrice.setTextColor(CodeUtil.getAppColor(R.color.color_9b9b9b));
            }
            if (TextUtils.isEmpty(model.getSpecial_tag())) {
                mTvTravelSelfSupport.setVisibility(View.GONE);
            } else {
                mTvTravelSelfSupport.setVisibility(View.VISIBLE);
                mTvTravelSelfSupport.setText(model.getSpecial_tag());

            }
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_travel_item;
    }

}
