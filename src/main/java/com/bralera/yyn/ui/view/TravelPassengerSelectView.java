/*
 * Shows up to five passengers plus a trailing add entry as selectable tags in a grid, with a list
 * of rows below it for the passengers the user has picked. Grid taps arrive through onItemClick,
 * which asks the PassengerSelectListener whether a passenger may be selected, toggles the tag and
 * adds or drops the matching row. A row's delete icon comes back through onPassengerDelete, which
 * also clears the tag. The selection lives in selectedPassengers, keyed by passenger id, and
 * passengerViews and viewHolders map the same ids to grid tags and rows. The grid is filled only
 * by setData, which restoreSelection also calls.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.listener.PassengerActionListener;
import com.bralera.yyn.listener.PassengerSelectListener;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TravelPassengerSelectView extends LinearLayout implements PassengerActionListener, AverageGridLayout.OnAverageItemClickListener {

    protected TextView titleTv;
    protected AverageGridLayout gridLayout;
    protected LinearLayout passengerListLayout;

    private Context context;
    /**
     * Grid order: the shown passengers first, then addPassenger last; grid positions index into
     * this list.
     */
    private List<Passenger> passengers = new ArrayList<>();
    /**
     * Grid tag per passenger id, rebuilt on every refresh; a later passenger with the same id
     * replaces the earlier entry.
     */
    private HashMap<String, TextView> passengerViews = new HashMap<>();
    /**
     * Insertion-ordered, so listeners and getSelectPassengers see passengers in the order they
     * were first selected; putting an id again keeps its original place.
     */
    private LinkedHashMap<String, Passenger> selectedPassengers = new LinkedHashMap<>();
    private PassengerSelectListener passengerClickListener;
    private ViewGroup.MarginLayoutParams itemLayoutParams;
    /**
     * Row holder per selected passenger id; whether an id is present here decides whether removal
     * does anything.
     */
    private HashMap<String, ViewHodler> viewHolders = new HashMap<>();
    private Passenger addPassenger;

    public TravelPassengerSelectView(Context context) {
        super(context);
        initView(context, null);
    }

    public TravelPassengerSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TravelPassengerSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_passenger_select, this, true);
        titleTv = findViewById(R.id.view_passenger_select_title_tv);
        gridLayout = findViewById(R.id.view_passenger_select_agl);
        passengerListLayout = findViewById(R.id.view_passenger_select_list_ll);
        gridLayout.setOnAverageItemClickListener(this);
        // placeholder entry shown as the "add passenger" button
        addPassenger = new Passenger();
        addPassenger.setId("add_passenger");
        addPassenger.setName(this.context.getString(R.string.air_booking_add_people));

        // One params object is shared by every grid tag: content width, 30 dp tall.
        itemLayoutParams = new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (int) DensityUtils.dpToPx(30.0F));
    }

    public void setTitleText(String titleText) {
        titleTv.setText(titleText);
    }

    public void setOnPassengerClickListener(PassengerSelectListener passengerClickListener) {
        this.passengerClickListener = passengerClickListener;
    }

    /**
     * Discards any earlier selection and its rows without notifying the listener, then rebuilds
     * the grid.
     */
    public void setData(List<Passenger> passengers) {
        selectedPassengers.clear();
        viewHolders.clear();
        passengerListLayout.removeAllViews();
        this.passengers.clear();
        this.passengers.add(addPassenger);
        passengerViews.clear();
        if (passengers != null && passengers.size() > 0) {
            List<Passenger> showPasengers;
            // Only the first five are shown; for eight passengers the grid gets five names plus
            // the add entry, six tags in all.
            if (passengers.size() > 5) {
                showPasengers = passengers.subList(0, 5);
            } else {
                showPasengers = passengers;
            }
            // Inserting at index 0 keeps the add entry after the shown passengers.
            this.passengers.addAll(0, showPasengers);
        }
        refreshPassengerViews();
    }

    public void restoreSelection(List<Passenger> passengers, LinkedHashMap<String, Passenger> selectPassengers) {
        setData(passengers);
        selectedPassengers.clear();
        viewHolders.clear();
        // setData already drops the list rows; rows from the earlier selection are also cleared
        // here before being re-added.
        passengerListLayout.removeAllViews();
        // Entries are re-selected in map order and the add placeholder is skipped; a passenger
        // that is not in the grid still gets a row, just without a highlighted tag.
        if (selectPassengers != null && selectPassengers.size() > 0) {
            for (Map.Entry<String, Passenger> passengerEntry : selectPassengers.entrySet()) {
                Passenger passenger = passengerEntry.getValue();
                if (passenger != null && !"add_passenger".equals(passenger.getId())) {
                    View view = passengerViews.get(passenger.getId());
                    if (view != null) {
                        view.setSelected(true);
                    }
                    addSelectedPassenger(passenger);
                }
            }
        }
    }

    public void refreshPassengerViews() {
        if (passengers != null && passengers.size() > 0) {
            gridLayout.setVisibility(VISIBLE);
            gridLayout.removeAllViews();
            passengerViews.clear();
            // Tags are added in list order so a grid position matches a passengers index; null
            // entries get no tag.
            for (int i = 0, size = passengers.size(); i < size; i++) {
                Passenger passenger = passengers.get(i);
                if (passenger != null) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.air_passenger_btn_selector);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(context.getResources().getColorStateList(R.color.air_tag_color_selector));
                    textView.setText(passenger.getName());
                    passengerViews.put(passenger.getId(), textView);
                    gridLayout.addView(textView, itemLayoutParams);
                }
            }
        }
    }

    private void addSelectedPassenger(Passenger passenger) {
        if (passenger != null) {
            ViewHodler viewHodler = viewHolders.get(passenger.getId());
            // An existing holder for this id is reused, so selecting the same id twice never adds
            // a second row; the row is only rebound to the new object.
            if (viewHodler == null) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.list_air_passenger_item, passengerListLayout, false);
                viewHodler = new ViewHodler(context, itemView);
                passengerListLayout.addView(itemView);
                viewHolders.put(passenger.getId(), viewHodler);
            }
            selectedPassengers.put(passenger.getId(), passenger);
            viewHodler.setListener(this);
            viewHodler.bind(passenger);
        }
    }

    private void removeSelectedPassenger(Passenger passenger) {
        if (passenger != null && !TextUtils.isEmpty(passenger.getId())) {
            String id = passenger.getId();
            ViewHodler viewHodler = viewHolders.remove(id);
            // Blank ids are ignored, and the selection entry is dropped only when a row exists for
            // the id. The grid tag is unhighlighted here too, which matters when deletion starts
            // from the row's icon rather than the grid.
            if (viewHodler != null && viewHodler.itemView != null) {
                selectedPassengers.remove(id);
                passengerListLayout.removeView(viewHodler.itemView);
                View textView = passengerViews.get(id);
                if (textView != null) {
                    textView.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onPassengerEdit(Passenger passenger) {
        if (passenger != null && passengerClickListener != null) {
            passengerClickListener.onEditItemClick(passenger);
        }
    }

    @Override
    public void onPassengerDelete(Passenger passenger) {
        // Without a listener a row deletion is ignored and the row stays.
        if (passenger != null && passengerClickListener != null) {
            removeSelectedPassenger(passenger);
            passengerClickListener.onPassengerSelectChanged(selectedPassengers);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // When no passenger comes back for the position, or no listener is set, the tap is
        // ignored.
        Passenger passenger = ListUtils.get(passengers, position);
        if (passengerClickListener != null && passenger != null) {
            if (!"add_passenger".equals(passenger.getId())) {
                if (!view.isSelected()) {
                    // The listener can refuse a new selection; the tag then stays unselected and
                    // no change callback fires.
                    if (passengerClickListener.isSelectEnable(passenger)) {
                        view.setSelected(true);
                        addSelectedPassenger(passenger);
                        passengerClickListener.onPassengerSelectChanged(selectedPassengers);
                    }
                } else {
                    view.setSelected(false);
                    removeSelectedPassenger(passenger);
                    passengerClickListener.onPassengerSelectChanged(selectedPassengers);
                }
            } else {
                // The add entry never toggles; it only forwards to onAddPassengerClick.
                passengerClickListener.onAddPassengerClick();
            }
        }

    }

    /**
     * Returns the map's live values view in selection order, so it reflects later selections and
     * deletions.
     */
    public Collection<Passenger> getSelectPassengers() {
        return selectedPassengers.values();
    }

    public void setShowPassageListView(boolean isShow) {
        passengerListLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void clearListBottomMargin() {
        // The cast requires the list's layout params to be LinearLayout.LayoutParams;
        // setLayoutParams is called again so the zeroed margin takes effect.
        LinearLayout.LayoutParams lp = (LayoutParams) passengerListLayout.getLayoutParams();
        lp.bottomMargin = 0;
        passengerListLayout.setLayoutParams(lp);
    }

    /**
     * Row for one selected passenger: shows the name and ID number, hides the arrow, and reports
     * taps on its delete icon with the passenger it last bound.
     */
    protected static class ViewHodler {

        private Context context;

        private Passenger passenger;
        protected View itemView;
        @BindView(R.id.list_airp_item_name_tv)
        protected TextView userName;
        @BindView(R.id.list_airp_item_identify_tv)
        protected TextView identify;
        @BindView(R.id.list_airp_item_arrow_aciv)
        protected View arrow;

        private PassengerActionListener listener;

        ViewHodler(Context context, View itemView) {
            this.context = context;
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            arrow.setVisibility(View.INVISIBLE);
        }

        public void bind(Passenger passenger) {
            // Without a current identity the texts are blanked and the stored passenger is left
            // unchanged, so a row that never bound a passenger with an identity ignores delete
            // taps.
            if (passenger == null || passenger.getCurrentIdentity() == null) {
                userName.setText("");
                identify.setText("");
            } else {
                this.passenger = passenger;
                userName.setText(passenger.getName());
                // The ID label from resources, then " : ", then the identity's number.
                identify.setText(String.format(context.getString(R.string.ID) + " : %s", passenger.getCurrentIdentity().getId_num()));
            }
        }

        public void setListener(PassengerActionListener listener) {
            this.listener = listener;
        }

        @OnClick(R.id.list_airp_item_delete_aciv)
        public void onClick(final View view) {
            if (listener != null && passenger != null) {
                listener.onPassengerDelete(passenger);
            }
        }
    }
}
