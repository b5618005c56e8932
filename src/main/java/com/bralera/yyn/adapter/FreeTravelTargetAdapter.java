/*
 * Lists destinations from a loaded city list, each row showing an image, an abbreviation, scenic
 * text and an add button that passes the destination's abbreviation and city id to the selecting
 * activity. setCityList replaces the data and redraws. The adapter reports one more row than there
 * are destinations; rows without a destination are shown blank with no add action.
 */
package com.bralera.yyn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.ui.freetravel.FreeTravelTargetSelectActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class FreeTravelTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Dest> destList;
    private FreeTravelTargetSelectActivity activity;

    public FreeTravelTargetAdapter(FreeTravelTargetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one, so the last position has an index past the list and
        // takes the empty-row branch below.
        return ListUtils.size(destList) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final Dest dest = ListUtils.get(destList, i);
        ViewHolder item = (ViewHolder) holder;
        // When no destination is found for the index, the row is cleared and gets no add
        // action.
        if (dest != null) {
            item.mImgIv.setVisibility(View.VISIBLE);
            item.mImgIv.setUrl(dest.getThumbUrl());
            item.mTitleTv.setText(dest.getAbbr());
            item.mTextTv.setText(dest.getScenics());

            // The click handler captures this row's destination, so it adds the city shown when
            // the row was bound.
            item.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    activity.addCity(dest.getAbbr(), dest.getCityId());
                }
            });
        } else {
            item.mImgIv.setVisibility(View.INVISIBLE);
            item.mTitleTv.setText(null);
            item.mTextTv.setText(null);
            // Removing the listener keeps a recycled row from still adding the destination it
            // showed before.
            item.mAddBtn.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_free_travel_target_item, viewGroup, false);
        return new ViewHolder(rootView);
    }

    public void setCityList(CityList cityList) {
        // A null city list is ignored, leaving the previous destinations shown.
        if (cityList != null) {
            this.destList = cityList.getData();
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mImgIv;
        TextView mTitleTv;
        TextView mTextTv;
        TextView mTagOneTv;
        TextView mTagTwoTv;
        FrameLayout mAddBtn;

        /**
         * ButterKnife.bind fills the view fields here, so they are set before onBindViewHolder
         * uses them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
