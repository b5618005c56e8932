/*
 * Shows the chosen travellers as a grid of tappable tags followed by an add tag, and tracks the
 * selection in a map keyed by id. setData rebuilds the display list and repopulates the map, and
 * showPassengerTags redraws the grid from that list. onItemClick maps a tapped index back into the
 * list: tapping a traveller removes them and redraws, while tapping the add tag asks the listener
 * to add more. Clicks do nothing until setOnPassengerClickListener has supplied a listener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listener.PassengerCheckListener;
import app.listener.PassengerListener;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreeTravelDetailConfirmTouristSelectView extends LinearLayout implements PassengerCheckListener, AverageGridLayout.OnAverageItemClickListener {
    private Context context;

    /**
     * Display list whose index is what onItemClick receives from the grid; after setData it always
     * ends with addPassengerItem.
     */
    private List<Passenger> passengers = new ArrayList<>();
    /**
     * Keyed by passenger id and kept in insertion order; this same map instance is handed to the
     * listener.
     */
    private LinkedHashMap<String, Passenger> selectedPassengers = new LinkedHashMap<>();

    protected AverageGridLayout gridLayout;

    /**
     * Sentinel entry recognised by its id "add_passenger" rather than by reference.
     */
    private Passenger addPassengerItem;
    /**
     * A single params object is reused for every tag, giving content width and a fixed 30dp height
     * converted to pixels.
     */
    private MarginLayoutParams itemLayoutParams;

    private PassengerListener passengerClickListener;

    public FreeTravelDetailConfirmTouristSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context =context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tourist_select, this, true);

        gridLayout = (AverageGridLayout) findViewById(R.id.view_tourist_select_agl);
        gridLayout.setOnAverageItemClickListener(this);

        addPassengerItem = new Passenger();
        addPassengerItem.setId("add_passenger");
        addPassengerItem.setName(this.context.getString(R.string.detail_confirm_passengers_select_people));

        itemLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(30));
    }

    /**
     * Nothing is redrawn when the list is empty, so any earlier tags stay on screen; after setData
     * the list holds at least the add item.
     */
    private void showPassengerTags() {
        if (passengers != null && passengers.size() > 0) {
            gridLayout.setVisibility(VISIBLE);
            gridLayout.removeAllViews();

            int size = passengers.size();
            for (int i = 0; i < size; i++) {
                Passenger p = passengers.get(i);
                if (p != null) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.air_passenger_btn_selector);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(context.getResources().getColorStateList(R.color.air_tag_color_selector));

                    String name = p.getName();
                    textView.setText(name);

                    gridLayout.addView(textView, itemLayoutParams);
                }
            }
        }
    }

    private void addSelected(Passenger passenger) {
        if (passenger != null) {
            selectedPassengers.put(passenger.getId(), passenger);
        }
    }

    private void removeSelected(Passenger passenger) {
        // Passengers with an empty id are not removed, whereas addSelected stores any non-null
        // passenger, even one whose id is empty.
        if (passenger != null && !TextUtils.isEmpty(passenger.getId())) {
            String id = passenger.getId();
            selectedPassengers.remove(id);
        }
    }

    public void setData(LinkedHashMap<String, Passenger> data) {
        List<Passenger> datas = new ArrayList<>();
        // Values are taken in map order, and the map keys themselves are not used.
        for (String key : data.keySet()) {
            datas.add(data.get(key));
        }

        passengers.clear();
        passengers.add(addPassengerItem);

        // Inserting at index 0 places the passengers before the add item; for example, a map
        // holding A then B gives [A, B, add].
        if (datas.size() > 0) {
            this.passengers.addAll(0, datas);
        }
        showPassengerTags();

        if (data.size() > 0) {
            Set<Map.Entry<String, Passenger>> set = data.entrySet();
            for (Map.Entry<String, Passenger> item : set) {
                Passenger p = item.getValue();
                // The add sentinel is filtered out so it never becomes a selected passenger.
                if (p != null && !"add_passenger".equals(p.getId())) {
                    addSelected(p);
                }
            }
        }
    }

    public void setOnPassengerClickListener(PassengerListener listener) {
        passengerClickListener = listener;
    }

    @Override
    public void onItemClick(View v, int index) {
        Passenger passenger = ListUtils.get(passengers, index);

        if (passengerClickListener != null && passenger != null) {
            if (!"add_passenger".equals(passenger.getId())) {
                // The tapped passenger is dropped from the map, the listener sees the updated map,
                // and then setData redraws from it, so the tapped tag disappears.
                removeSelected(passenger);
                passengerClickListener.onPassengerSelectChanged(selectedPassengers);
                setData(selectedPassengers);
            } else {
                passengerClickListener.onAddPassengerClick();
            }
        }
    }

    public void clearSelected() {
        selectedPassengers.clear();
    }

    @Override
    public void onPassengerChecked(Passenger passenger) {
    }

    @Override
    public void onPassengerUnchecked(Passenger passenger) {
    }
}
