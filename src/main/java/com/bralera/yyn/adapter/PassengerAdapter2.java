/*
 * Binds passengers into rows of R.layout.item_select_air_passenger and marks a row selected when
 * the passenger's id is a key of a private TreeMap filled by setSelectedPassengers. convert shows
 * the name, with a self suffix when getIs_me is 1, and the current identity's type name and
 * number. The edit control passes the bound passenger to the OnPassengerEditListener set through
 * setOnItemClickListener. The selection map is read at bind time, so a new selection shows in a
 * row only when that row is bound again.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.config.TravelDictionary;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.PassengerUtil;

import java.util.TreeMap;

public class PassengerAdapter2 extends BaseRecyclerAdapter<Passenger> {

    /**
     * The adapter keeps its own map: setSelectedPassengers copies the caller's entries into it, so
     * later changes to the caller's map do not reach the rows.
     */
    private TreeMap<String, Passenger> selectedPassengers = new TreeMap<>();
    private PassengerAdapter2.OnPassengerEditListener passengerEditListener;
    private Context context;

    public PassengerAdapter2(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    /**
     * The map is cleared first, so passing null or an empty map leaves no passenger selected.
     */
    public void setSelectedPassengers(TreeMap<String, Passenger> selectedPassengers) {
        this.selectedPassengers.clear();
        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            this.selectedPassengers.putAll(selectedPassengers);
        }
    }

    public void setOnItemClickListener(PassengerAdapter2.OnPassengerEditListener listener) {
        passengerEditListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_select_air_passenger;
    }

    @Override
    protected void convert(BaseViewHolder holder, Passenger item, int position, int viewType) {
        // Null passengers, and those failing isIdCardPassengerValid, are not shown; the row is
        // cleared so it keeps nothing of an earlier passenger.
        if (item == null || !PassengerUtil.isIdCardPassengerValid(item)) {
            holder.findView(R.id.item_select_air_passenger_img, AppCompatImageView.class).setSelected(false);
            holder.findView(R.id.item_select_air_passenger_name, TextView.class).setText(null);
            holder.findView(R.id.item_select_air_passenger_identity, TextView.class).setVisibility(View.GONE);
            holder.findView(R.id.item_select_air_passenger_edit_aciv, View.class).setOnClickListener(null);
            return;
        }

        final Passenger passenger = item;
        // Selection is decided by the id key alone; the Passenger values stored in the map are not
        // read here.
        boolean selected = selectedPassengers.containsKey(item.getId());
        holder.findView(R.id.item_select_air_passenger_warning_tv, View.class).setVisibility(View.GONE);
        holder.findView(R.id.item_select_air_passenger_img, AppCompatImageView.class).setSelected(selected);
        // When getIs_me is 1, the bracketed self string is appended to the name; any other value
        // shows the name alone.
        holder.findView(R.id.item_select_air_passenger_name, TextView.class).setText(
                item.getIs_me() == 1 ?
                        item.getName().concat(context.getString(R.string
                                .setting_common_passenger_self_brackets)) : item.getName()
        );
        TextView identityTxt = holder.findView(R.id.item_select_air_passenger_identity, TextView.class);
        identityTxt.setVisibility(View.VISIBLE);

        Passenger.Identity currentIdentity = item.getCurrentIdentity();

        // The type name is looked up in TravelDictionary.idTypeNames by getId_type and followed by
        // " : " and the id number, giving text such as "<type name> : <number>".
        identityTxt.setText(String.format(
                TravelDictionary.idTypeNames.get(currentIdentity.getId_type()) + " : %s", currentIdentity.getId_num())
        );
        // A new listener is set on every bind so that a click sends this bind's passenger.
        // passengerEditListener is read at click time, so a listener set after binding still
        // receives the click.
        holder.findView(R.id.item_select_air_passenger_edit_aciv, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passengerEditListener != null) {
                    passengerEditListener.onPassengerEdit(passenger);
                }
            }
        });
    }

    /**
     * Callback for a row's edit control; it receives the passenger that the row was bound to.
     */
    public interface OnPassengerEditListener {
        void onPassengerEdit(Passenger passenger);
    }

}
