/*
 * Shows a titled list of order passengers, one inflated row each, and can let the user tick rows.
 * bindPassengers builds a ViewHodler for each non-null passenger, tags the row with its passenger
 * and sends row clicks to onClick. onClick finds the holder by passenger, toggles its check icon
 * and the shared selected set, then passes that set to the listener. initView must run first
 * because it resolves titleView and listLayout.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.AirOrderPassenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AirOrderPassengerView extends LinearLayout implements View.OnClickListener {
    private Context context;

    protected TextView titleView;
    protected LinearLayout listLayout;

    private boolean selectable = false;
    private List<AirOrderPassenger> passengers = new ArrayList<>();
    /**
     * Keyed by passenger object, so lookups depend on AirOrderPassenger's equals and hashCode;
     * equal passengers share one entry and the last holder wins.
     */
    private HashMap<AirOrderPassenger, ViewHodler> viewHolders = new HashMap<>();
    /**
     * The same set is returned by getSelectPassengers and handed to the listener, so changes made
     * outside alter this view's selection.
     */
    private Set<AirOrderPassenger> selectedPassengers = new HashSet<>();

    private OnOrderPassengerSelectedListener listener;


    public interface OnOrderPassengerSelectedListener {
        void onOrderPassengerSelected(Set<AirOrderPassenger> selectedPassengers);
    }


    public AirOrderPassengerView(Context context) {
        super(context);
        initView(context, null);
    }


    public AirOrderPassengerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public AirOrderPassengerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public Set<AirOrderPassenger> getSelectPassengers() {
        return selectedPassengers;
    }


    @Override
    public void onClick(View v) {
        // Only rows built in bindPassengers carry a passenger tag, so clicks on any other view are
        // ignored.
        Object object = v.getTag();
        if (object == null || !(object instanceof AirOrderPassenger)) {
            return;
        }

        AirOrderPassenger passenger = (AirOrderPassenger)object;
        ViewHodler viewHodler = viewHolders.get(passenger);
        if (viewHodler == null) {
            return;
        }

        // Each click toggles: the first click on a row checks it and adds the passenger, and the
        // second unchecks and removes it.
        if (selectedPassengers.contains(passenger)) {
            viewHodler.setChecked(false);
            selectedPassengers.remove(passenger);
        } else {
            viewHodler.setChecked(true);
            selectedPassengers.add(passenger);
        }

        if (listener != null) {
            listener.onOrderPassengerSelected(selectedPassengers);
        }
    }


    public void setOnOrderPassengerSelectedListener(OnOrderPassengerSelectedListener listener) {
        this.listener = listener;
    }


    public void showPassengerSection(String title, List<AirOrderPassenger> list, boolean selectable) {
        titleView.setText(title);
        bindPassengers(list, selectable);
    }


    public void bindPassengers(List<AirOrderPassenger> list, boolean selectable) {
        // A null or empty list hides the whole section and leaves earlier rows, holders and
        // selection as they were.
        if (list == null || list.size() <= 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        this.selectable = selectable;
        passengers.addAll(list);
        // Every non-empty bind starts from no selection, so earlier ticks are dropped along with
        // the old rows.
        viewHolders.clear();
        selectedPassengers.clear();
        listLayout.removeAllViews();
        for (AirOrderPassenger passenger: list) {
            // Null entries are skipped, so the row count can be lower than the list size.
            if (passenger == null) {
                continue;
            }
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.list_air_order_passenger_item, listLayout, false);
            // The holder enables the row only when it is selectable and the passenger is
            // refundable; Android does not deliver clicks to a disabled row, so onClick never sees
            // it.
            ViewHodler viewHodler = new ViewHodler(context, itemView, passenger, this.selectable);
            // The tag is what onClick reads back to find the passenger and its holder.
            itemView.setTag(passenger);
            itemView.setOnClickListener(this);
            listLayout.addView(itemView);
            viewHolders.put(passenger, viewHodler);
        }
    }


    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        setOrientation(VERTICAL);
        // Attaching to this makes the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_air_order_passenger, this, true);
        listLayout = findViewById(R.id.view_air_order_passenger_list_ll);
        titleView = findViewById(R.id.view_air_order_passenger_title_tv);
    }


    protected static class ViewHodler {
        private Context context;

        protected AppCompatImageView checkIcon;
        protected TextView userName;
        protected TextView status;
        protected TextView identify;
        protected View line;


        ViewHodler(Context context, View root, AirOrderPassenger passenger, boolean selectable) {
            this.context = context;
            ButterKnife.bind(this, root);
            // With a null passenger the views are bound but keep their inflated text.
            if (passenger == null) {
                return;
            }

            if (passenger.isChild()) {
                userName.setText(this.context.getString(R.string.air_passenger_child, passenger.getName()));
            } else {
                userName.setText(passenger.getName());
            }

            String card_id = passenger.getCard_type_number();
            // The card type name becomes a format pattern; for example, a name "X" and number
            // "123" give "X : 123", formatted with a fixed Locale.CHINA.
            String card_type_name = passenger.getCard_type_name() + " : %s";
            identify.setText(String.format(Locale.CHINA, card_type_name, card_id));
            status.setText(passenger.getTicket_status_name());

            // Enabled reflects refundability, and the icon is shown only in selectable mode.
            checkIcon.setEnabled(passenger.isRefund_able());
            checkIcon.setVisibility(selectable ? VISIBLE : GONE);
            // 仅在可选且可退时允许点击
            root.setEnabled(selectable && passenger.isRefund_able());
        }


        /**
         * Checked is stored as the icon's selected state, so a selector drawable can show it.
         */
        public void setChecked(boolean checked) {
            checkIcon.setSelected(checked);
        }
    }

}
