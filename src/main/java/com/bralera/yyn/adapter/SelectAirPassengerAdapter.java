/*
 * Shows a user's stored passengers so some can be picked for an air booking. Each row is checked
 * against a private copy of the selected set, keyed by passenger id, and passengers that
 * PassengerUtils rejects are shown disabled with a warning. This adapter never changes the
 * selection itself: setSelectedPassengers replaces the copy, and rows show the new state at their
 * next bind. The edit icon only forwards its passenger to a PassengerEditListener.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.PassengerUtils;

import java.util.TreeMap;

public class SelectAirPassengerAdapter extends BaseListAdapter<Passenger> {
    /**
     * Owned by the adapter and filled by copying, so later changes to the caller's map do not
     * affect it; only its keys are read.
     */
    private TreeMap<String, Passenger> selectedPassengers = new TreeMap<>();
    private PassengerEditListener editListener;

    public SelectAirPassengerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setSelectedPassengers(TreeMap<String, Passenger> selectedPassengers) {
        // The map is cleared first, so a null or empty argument removes every selection.
        this.selectedPassengers.clear();
        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            this.selectedPassengers.putAll(selectedPassengers);
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_select_air_passenger;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final Passenger passenger, int position, int viewType) {
        if (passenger == null) {
            return;
        }
        // The validity flag enables the row and the image and hides the warning. The selection
        // flag sets only the image's selected state, so an invalid passenger can still appear
        // selected.
        boolean enabled = PassengerUtils.isValidPassenger(passenger);
        boolean selected = selectedPassengers.containsKey(passenger.getId());

        holder.getView(R.id.item_select_air_passenger_root_ll, View.class).setEnabled(enabled);
        holder.getView(R.id.item_select_air_passenger_warning_tv, View.class).setVisibility(enabled ? View.GONE : View.VISIBLE);
        holder.getView(R.id.item_select_air_passenger_img, AppCompatImageView.class).setEnabled(enabled);
        holder.getView(R.id.item_select_air_passenger_img, AppCompatImageView.class).setSelected(selected);
        holder.getView(R.id.item_select_air_passenger_name, TextView.class).setText(passenger.getName());

        final TextView idTv = holder.getView(R.id.item_select_air_passenger_identity, TextView.class);
        Passenger.Identity identity = passenger.getCurrentIdentity();
        // The identity line is hidden when the current identity is missing or invalid. Otherwise
        // it reads the document type name from Constants.documentTypeNames by id type, followed by
        // " : " and the id number.
        if (identity == null || !identity.isValid()) {
            idTv.setVisibility(View.GONE);
        } else {
            idTv.setVisibility(View.VISIBLE);
            String idType = identity.getId_type();
            idTv.setText(String.format(Constants.documentTypeNames.get(idType) + " : %s", identity.getId_num()));
        }

        // The listener is replaced on every bind and captures the passenger of the row as it is
        // now.
        holder.getView(R.id.item_select_air_passenger_edit_aciv, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null && passenger != null) {
                    editListener.onPassengerEdit(passenger);
                }
            }
        });
    }

    public void setEditListener(PassengerEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Called with the passenger whose edit icon was tapped.
     */
    public interface PassengerEditListener {
        void onPassengerEdit(Passenger passenger);
    }
}
