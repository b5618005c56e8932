/*
 * Lists travel agencies, each row showing a logo, a name and a partly bold score line, and passes
 * a tapped row's agency to a TravelAgencyListener. setData copies the given list into the
 * adapter's own list, so changes to the caller's list have no effect until the next setData. The
 * adapter itself is the click listener for bound rows and finds the agency through the tag set
 * during binding.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.TravelAgencyListener;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TravelAgency;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelAgencyAdapter extends RecyclerView.Adapter<TravelAgencyAdapter.ViewHolder> implements View.OnClickListener {
    private Context viewContext;

    private TravelAgencyListener agencyClickListener;
    /**
     * The adapter's own list, never null. setData clears it and refills it.
     */
    private List<TravelAgency> agencies = new ArrayList<>();

    public void setOnAgencyClickListener(TravelAgencyListener agencyClickListener) {
        this.agencyClickListener = agencyClickListener;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(agencies);
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when no listener is set or the row's tag is not a TravelAgency.
        if (agencyClickListener != null && v.getTag() != null && v.getTag() instanceof TravelAgency) {
            TravelAgency travelAgency = (TravelAgency) v.getTag();
            agencyClickListener.onAgencySelected(travelAgency);
        }
    }

    public void setData(List<TravelAgency> data) {
        agencies.clear();
        // Null or empty input leaves the list empty, and the refresh below still runs so that old
        // rows disappear.
        if (data != null && data.size() > 0) {
            agencies.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TravelAgencyAdapter.ViewHolder holder, int position) {
        TravelAgency agency = ListUtils.get(this.agencies, position);
        if (agency != null) {
            holder.titleTv.setText(agency.getName());
            // The logo URL and a colour from DefaultBgColors.nextColor are both passed to the
            // image view.
            holder.imgIv.loadImageWithColor(agency.getLogo(), DefaultBgColors.nextColor());
            // viewContext is set in onCreateViewHolder. boldSpan bolds every character but the
            // last three, so a 10-character text passes 0 and 7.
            String scoreText = viewContext.getString(R.string.credit_grade_score, agency.getPercentileGrade());
            holder.scoreTv.setText(FormatUtils.boldSpan(scoreText, 0, scoreText.length() - 3));
            // The tag carries the agency to onClick. It is reset on each bind, so a recycled row
            // reports the agency it currently shows.
            holder.itemView.setTag(agency);
            holder.itemView.setOnClickListener(this);
        }
    }

    @NonNull
    @Override
    public TravelAgencyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten with each parent's context; onBindViewHolder needs it to build the score
        // string.
        this.viewContext = parent.getContext();
        View view = LayoutInflater.from(viewContext)
                .inflate(R.layout.list_travel_agency_item, parent, false);
        return new TravelAgencyAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView imgIv;
        TextView titleTv;
        TextView scoreTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills imgIv, titleTv and scoreTv through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
