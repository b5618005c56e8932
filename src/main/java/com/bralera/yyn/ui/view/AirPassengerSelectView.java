/*
 * Lets the user pick passengers from a grid holding up to five known passengers plus an add tile,
 * and lists the picked ones underneath. Grid clicks reach onItemClick, which asks the
 * PassengerListener whether a passenger may be picked, then adds or removes a row through
 * addPassengerItem or removePassengerItem and reports the selection map. Row clicks come back
 * through PassengerCheckListener: a root click asks to edit, and a delete click unpicks the
 * passenger. Tiles, selected passengers and row holders are kept in maps keyed by passenger id.
 * Mode 1 numbers the rows, masks ID numbers and hides the list when it is empty.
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

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import app.listener.PassengerCheckListener;
import app.listener.PassengerListener;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AirPassengerSelectView extends LinearLayout implements PassengerCheckListener,
        AverageGridLayout.OnAverageItemClickListener {
    private Context context;

    protected AverageGridLayout passengerGrid;
    protected LinearLayout passengerList;
    private TextView titleView;
    private View bottomLine;

    /**
     * One params object is shared by every grid tile: wrap-content width and a 30dp height,
     * computed once in initView.
     */
    private ViewGroup.MarginLayoutParams itemParams;

    private List<Passenger> passengers = new ArrayList<>();
    /**
     * Lets code outside the grid click path, such as setPassengers and removePassengerItem, change
     * a tile's selected state by passenger id.
     */
    private HashMap<String, TextView> itemViews = new HashMap<>();
    /**
     * Insertion order keeps the order in which passengers were picked, and this map is what the
     * listener receives.
     */
    private LinkedHashMap<String, Passenger> selectedPassengers = new LinkedHashMap<>();
    private HashMap<String, ViewHodler> viewHolders = new HashMap<>();
    private PassengerListener clickListener;
    /**
     * Only the value 1 changes behaviour: list visibility, row numbering and ID masking.
     */
    private int mode = 0;
    /**
     * Sentinel tile whose id "add_passenger" makes onItemClick call onAddPassengerClick instead of
     * selecting, and makes setPassengers skip it.
     */
    private Passenger addPassenger;
    private boolean adultRestricted = false;
    private boolean childRestricted = false;
    private boolean babyRestricted = false;

    public AirPassengerSelectView(Context context) {
        super(context);
        initView(context, null);
    }

    public AirPassengerSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AirPassengerSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 各参数为 false 时，对应类型（成人、儿童、婴儿）的乘机人显示不支持提示
     */
    public void setRestrictions(boolean adultRestricted, boolean childRestricted, boolean babyRestricted) {
        // Each holder copies these flags when it is created, so calling this after rows exist does
        // not change those rows.
        this.adultRestricted = adultRestricted;
        this.childRestricted = childRestricted;
        this.babyRestricted = babyRestricted;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_passenger_select, this, true);

        passengerGrid = (AverageGridLayout) findViewById(R.id.view_passenger_select_agl);
        passengerList = (LinearLayout) findViewById(R.id.view_passenger_select_list_ll);
        passengerGrid.setOnAverageItemClickListener(this);
        titleView = (TextView) findViewById(R.id.view_passenger_select_title_tv);
        bottomLine = findViewById(R.id.vw_line_bottom);

        addPassenger = new Passenger();
        addPassenger.setId("add_passenger");
        addPassenger.setName(this.context.getString(R.string.air_booking_add_people));

        itemParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) DisplayUtil.dpToPixelsFloat(30.0F));
    }


    /**
     * setData already clears selection and holders; this then removes old rows, marks the tiles of
     * the given selected passengers and rebuilds their rows in the map's order. A selected
     * passenger outside the first five has a row but no tile.
     */
    public void setPassengers(List<Passenger> passengers, LinkedHashMap<String, Passenger> selected) {
        setData(passengers);
        selectedPassengers.clear();
        viewHolders.clear();
        passengerList.removeAllViews();
        if (selected == null || selected.size() <= 0) {
            return;
        }

        for (Map.Entry<String, Passenger> entry: selected.entrySet()) {
            Passenger passenger = entry.getValue();
            if (passenger == null
                    || "add_passenger".equals(passenger.getId())) {
                continue;
            }

            TextView view = itemViews.get(passenger.getId());
            if (view != null) {
                view.setSelected(true);
            }

            addPassengerItem(passenger);
        }
    }

    public Collection<Passenger> getSelectPassengers() {
        return selectedPassengers.values();
    }

    public void setColumn(int column) {
        passengerGrid.setColumn(column);
        passengerGrid.requestLayout();
    }

    public void setData(List<Passenger> list) {
        selectedPassengers.clear();
        viewHolders.clear();
        passengers.clear();
        passengers.add(addPassenger);
        itemViews.clear();
        if (list != null && list.size() > 0) {
            // For example, seven passengers leave the first five plus the add tile, six tiles in
            // all.
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
            // Inserting at index 0 keeps the add tile last.
            passengers.addAll(0, list);
        }

        buildPassengerViews();
    }

    private void buildPassengerViews() {
        if (passengers == null
                || passengers.size() <= 0) {
            return;
        }

        passengerGrid.setVisibility(VISIBLE);
        passengerGrid.removeAllViews();
        itemViews.clear();
        TextView view;
        for (int i = 0, size = passengers.size(); i < size; i++) {
            Passenger item = passengers.get(i);
            if (item == null) {
                continue;
            }

            view = new TextView(context);
            view.setBackgroundResource(R.drawable.air_passenger_btn_selector);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(context.getResources().getColorStateList(R.color.air_tag_color_selector));
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);//只在末尾省略
            view.setText(item.getName());

            // onItemClick maps a grid position back to a passenger by its index in passengers.
            itemViews.put(item.getId(), view);
            passengerGrid.addView(view, itemParams);
        }

    }


    public void setOnPassengerClickListener(PassengerListener listener) {
        this.clickListener = listener;
    }


    /**
     * 在已选乘机人列表中添加或刷新乘机人
     */
    private void addPassengerItem(Passenger passenger) {
        if (passenger == null) {
            return;
        }

        // An existing holder is reused, so adding the same id again rebinds the row in place
        // instead of adding a second row.
        ViewHodler viewHodler = viewHolders.get(passenger.getId());
        if (viewHodler == null) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.list_air_passenger_item, passengerList, false);
            viewHodler = new ViewHodler(context, itemView,
                    adultRestricted, childRestricted, babyRestricted);
            passengerList.addView(itemView);
            viewHolders.put(passenger.getId(), viewHodler);
        }

        // Putting an id that is already present keeps its original place in the LinkedHashMap.
        selectedPassengers.put(passenger.getId(), passenger);
        viewHodler.setListener(this);
        viewHodler.bind(passenger);

        syncListVisibility();
    }


    private void removePassengerItem(Passenger passenger) {
        if (passenger == null
                || TextUtils.isEmpty(passenger.getId())) {
            return;
        }

        String itemId = passenger.getId();
        // Without a holder nothing else changes, and the selection map keeps the id.
        ViewHodler viewHodler = viewHolders.remove(itemId);
        if (viewHodler != null
                && viewHodler.itemView != null) {
            selectedPassengers.remove(itemId);
            passengerList.removeView(viewHodler.itemView);

            TextView view = itemViews.get(itemId);
            if (view != null) {
                view.setSelected(false);
            }
        }

        syncListVisibility();
    }


    /**
     * 模式为 1 时，按已选数量显示列表，并刷新各项编号与分隔线
     */
    private void syncListVisibility() {
        // Outside mode 1, list visibility and row numbering are left as they are.
        if (mode != 1) {
            return;
        }

        int childCount = passengerList.getChildCount();
        setListVisible(childCount > 0);
        // For example, with three rows the labels end in 1, 2 and 3, and only the third row's
        // separator is made INVISIBLE, which keeps its space.
        for (int i = 0; i < childCount; i++) {
            View child = passengerList.getChildAt(i);
            TextView numView = (TextView) child.findViewById(R.id.list_airp_item_num_tv);
            numView.setVisibility(View.VISIBLE);
            numView.setText("乘车人" + (i + 1));
            child.findViewById(R.id.vw_line).setVisibility(i == childCount - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /************************************************************************************
     ************************************************************************************
     ********************************** implement method ********************************
     ************************************************************************************
     ************************************************************************************/

    @Override
    public void onPassengerChecked(Passenger passenger) {
        if (passenger == null
                || clickListener == null ) {
            return;
        }

        // A root click forwards the passenger for editing and leaves the selection unchanged.
        clickListener.onEditItemClick(passenger);
    }


    @Override
    public void onPassengerUnchecked(Passenger passenger) {
        if (passenger == null
                || clickListener == null ) {
            return;
        }

        // The tile is deselected inside removePassengerItem, and the listener then gets the
        // reduced map.
        removePassengerItem(passenger);
        clickListener.onPassengerSelectChanged(selectedPassengers);
    }


    @Override
    public void onItemClick(View itemView, int position) {
        Passenger passenger = ListUtils.get(passengers, position);
        if (clickListener == null
                || passenger == null) {
            return;
        }

        if (!"add_passenger".equals(passenger.getId())) {
            // The tile's own selected state decides the direction; isSelectEnable can veto only a
            // selection, never a deselection.
            if (!itemView.isSelected()) {
                boolean flag = clickListener.isSelectEnable(passenger);
                if (flag) {
                    itemView.setSelected(true);
                    addPassengerItem(passenger);
                    clickListener.onPassengerSelectChanged(selectedPassengers);
                }
            } else {
                itemView.setSelected(false);
                removePassengerItem(passenger);
                clickListener.onPassengerSelectChanged(selectedPassengers);
            }
        } else {
            clickListener.onAddPassengerClick();
        }
    }


    /**
     * 显示或隐藏已选乘机人列表及其分隔线
     */
    private void setListVisible(boolean visible) {
        if (visible) {
            bottomLine.setVisibility(View.VISIBLE);
            passengerList.setVisibility(View.VISIBLE);
        } else {
            // The line stays INVISIBLE, keeping its space, while the list is set to GONE and
            // collapses.
            bottomLine.setVisibility(View.INVISIBLE);
            passengerList.setVisibility(View.GONE);
        }
    }


    /**
     * @param title 乘机人标题
     */
    public void setTitle(String title) {
        // A null or empty title keeps the text already shown.
        if (titleView == null
                || FormatUtils.isEmpty(title)) {
            return;
        }

        titleView.setText(title);
    }


    /**
     * @param type 显示模式
     */
    public void setType(int type) {
        // In mode 1 the list starts hidden until a row is added; other types leave the visibility
        // as it is.
        mode = type;
        setListVisible();
    }

    private void setListVisible() {
        if (mode == 1) {
            setListVisible(false);
        }
    }

    /**
     * 更新已选乘机人的信息
     */
    public void updatePassenger(Passenger item) {
        // Only passengers that are both selected and have a row are updated; anyone else is
        // ignored.
        if (item == null
                || !selectedPassengers.containsKey(item.getId())
                || !viewHolders.containsKey(item.getId())) {
            return;
        }

        // 开始更新乘机人信息
        for (Passenger psg : passengers) {
            if (psg != null
                    && psg.getId().equals(item.getId())) {
                // The grid copy is updated in place, so later tile clicks pass on the new data.
                psg.init(item);
                break;
            }
        }

        TextView view = itemViews.get(item.getId());
        if (view != null) {
            view.setText(item.getName());
        }

        // The stored object is replaced, but its position in the selection order stays the same.
        selectedPassengers.put(item.getId(), item);
        ViewHodler viewHodler = viewHolders.get(item.getId());
        if (viewHodler != null) {
            viewHodler.bind(item);
        }
    }

    /**
     * A non-static inner class, so bind can read the outer view's mode.
     */
    protected class ViewHodler {
        private Context context;
        protected TextView userName;
        protected TextView identify;
        protected TextView error;
        protected TextView tvNum;
        protected View vwLine;
        private boolean adultRestricted;
        private boolean childRestricted;
        private boolean babyRestricted;
        protected View itemView;

        private Passenger passenger;
        private PassengerCheckListener listener;


        ViewHodler(Context context, View itemView,
                   boolean adultRestricted, boolean childRestricted, boolean bayRestricted) {
            this.context = context;
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

            this.adultRestricted = adultRestricted;
            this.childRestricted = childRestricted;
            this.babyRestricted = bayRestricted;
        }


        public void bind(Passenger passenger) {
            if (passenger == null) {
                return;
            }

            this.passenger = passenger;

            // Any other age type leaves the name and error text from an earlier bind unchanged.
            switch (passenger.getAge_type()) {
                case "ADU":
                    userName.setText(passenger.getName());
                    // The warning is shown when the matching restriction flag is false.
                    error.setVisibility(adultRestricted ? View.GONE : View.VISIBLE);
                    error.setText(R.string.air_booking_adult_unsupport);
                    break;
                case "CHI":
                    userName.setText(context.getString(R.string.air_passenger_child, passenger.getName()));
                    error.setVisibility(childRestricted ? View.GONE : View.VISIBLE);
                    error.setText(R.string.air_booking_child_unsupport);
                    break;
                case "BAB":
                    userName.setText(context.getString(R.string.air_passenger_baby, passenger.getName()));
                    error.setVisibility(babyRestricted ? View.GONE : View.VISIBLE);
                    error.setText(R.string.air_booking_baby_unsupport);
                    break;
            }

            Passenger.Identity selectedIdentity = passenger.getCurrentIdentity();
            if (selectedIdentity != null
                    && selectedIdentity.isValid()) {
                String documentType = selectedIdentity.getId_type();
                String documentName = (String) Constants.documentTypeNames.get(documentType);

                String idNum = selectedIdentity.getId_num();
                // In mode 1 the first three and last four characters are kept and exactly eleven
                // asterisks replace the middle, so "1234567890" becomes "123***********7890". A
                // number shorter than seven characters makes substring throw; the error is logged
                // and the number is shown unmasked.
                if (mode == 1) {
                    try {
                        String oldData = idNum.substring(3, idNum.length() - 4);
                        String newData = "***********";
                        idNum = idNum.substring(0, 3) + newData + idNum.substring(idNum.length() - 4);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
                // The document type name becomes a format pattern with the number put after " : ".
                documentName = documentName + " : %s";
                String ID = String.format(documentName, idNum);
                identify.setText(ID);
            } else {
                // A missing or invalid identity shows the data-lack text instead.
                identify.setText(R.string.air_passenger_data_lack);
            }

        }

        /**
         * Called for root and delete clicks, with the view id choosing between the check and
         * uncheck callbacks.
         */
        public void onClick(View view) {
            if (listener == null
                    || passenger == null) {
                return;
            }

            int id = view.getId();
            switch (id) {
                case R.id.list_airp_item_root_rl:
                    listener.onPassengerChecked(passenger);
                    break;
                case R.id.list_airp_item_delete_aciv:
                    listener.onPassengerUnchecked(passenger);
                    break;
            }
        }

        public void setListener(PassengerCheckListener listener) {
            // addPassengerItem sets this on every add, so rebound rows keep reporting to the same
            // owning view.
            this.listener = listener;
        }

    }
}
