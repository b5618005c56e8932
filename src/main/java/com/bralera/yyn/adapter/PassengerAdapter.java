/*
 * Binds passengers into a selectable list row that shows a selection mark, the name and the
 * current identity document, with an edit button that reports the passenger to a
 * PassengerEditListener. Selection state comes from a TreeMap keyed by passenger id, which
 * setSelectedPassengers copies in. A row is marked selected when its passenger's id is among those
 * keys.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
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

public class PassengerAdapter extends BaseListAdapter<Passenger> {

    /**
     * The adapter's own map; later additions to or removals from the caller's map after
     * setSelectedPassengers do not reach it.
     */
    private TreeMap<String, Passenger> selectedPassengers = new TreeMap<>();

    private PassengerEditListener listener;

    private Context context;

    public PassengerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    public void setSelectedPassengers(TreeMap<String, Passenger> passengers) {
        selectedPassengers.clear();
        if (passengers != null && passengers.size() > 0) {
            selectedPassengers.putAll(passengers);
        }
    }


    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final Passenger model, int position, int type) {

        // Items that fail PassengerUtils.isValid show an empty, unselected row with no edit action.
        if (model == null || !PassengerUtils.isValid(model)) {
            // Each view is reset because the row may have been recycled from a valid passenger;
            // clearing the edit listener stops a stale passenger from being reported.
            holder.getView(R.id.item_select_air_passenger_img, AppCompatImageView.class).setSelected(false);
            holder.getView(R.id.item_select_air_passenger_name, TextView.class).setText("");
            holder.getView(R.id.item_select_air_passenger_identity, TextView.class).setVisibility(View.GONE);
            holder.getView(R.id.item_select_air_passenger_edit_aciv, View.class).setOnClickListener(null);
            return;
        }

        boolean isSelected = selectedPassengers.containsKey(model.getId());

        AppCompatImageView imgSelected = holder.getView(R.id.item_select_air_passenger_img,
                AppCompatImageView.class);
        TextView nameView = holder.getView(R.id.item_select_air_passenger_name, TextView.class);
        TextView infoView = holder.getView(R.id.item_select_air_passenger_identity, TextView.class);
        View warnView = holder.getView(R.id.item_select_air_passenger_warning_tv, View.class);
        View editView = holder.getView(R.id.item_select_air_passenger_edit_aciv, View.class);

        // The warning view is hidden on every valid row.
        warnView.setVisibility(View.GONE);
        imgSelected.setSelected(isSelected);

        // 设置姓名
        String name = model.getName();
        // The self label string is appended to the name only when is_me equals 1.
        if (model.getIs_me() == 1) {
            name = name.concat(context.getString(R.string.setting_common_passenger_self_brackets));
        }
        nameView.setText(name);

        // 设置ID信息

        infoView.setVisibility(View.VISIBLE);
        Passenger.Identity identity = model.getCurrentIdentity();
        // The label comes from Constants.ID_TYPE_NAMES by the identity's type and is joined with
        // the number, giving text like "label : number".
        String info = Constants.ID_TYPE_NAMES.get(identity.getId_type());
        infoView.setText(String.format(info + " : %s", identity.getId_num()));

        // The listener is read at click time, so while it is null the button does nothing.
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPassengerEdit(model);
                }
            }
        });
    }

    public void setOnPassengerEditListener(PassengerEditListener listener) {
        this.listener = listener;
    }

    public interface PassengerEditListener {
        void onPassengerEdit(Passenger passenger);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_select_air_passenger;
    }

}
