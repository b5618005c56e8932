/*
 * Shows one row per journey of a customized free-travel trip. Each row has a title, a tag, a date
 * line and a nested list of flight, hotel or scenic ticket items. Tapping a row's add button or
 * one of its items saves the row position, holder, journey and operation type (add or update) in
 * adapter fields. It then asks the activity for flights or opens a flight, hotel or ticket page.
 * When the selection comes back as an event, the matching handler appends or replaces an item
 * using that saved state, then refreshes the row's divider and the select-changed listener.
 * setData must supply both the input and the customize before any add or update starts.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.FlightInfoEvent;
import com.bralera.yyn.event.HotelInfoEvent;
import com.bralera.yyn.event.ScenicTicketEvent;
import com.bralera.yyn.model.FreeTravelCustomize;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.ui.airticket.AirTicketHomeActivity;
import com.bralera.yyn.ui.airticket.AirTicketListActivity;
import com.bralera.yyn.ui.airticket.AirTicketProductActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelJourneyCustomizeActivity;
import com.bralera.yyn.ui.hotel.HotelDetailActivity;
import com.bralera.yyn.ui.hotel.HotelListActivity;
import com.bralera.yyn.ui.ticket.TicketActivity;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FreeTravelCustomizeJourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two values optType takes; they decide whether a returned selection is appended or
     * replaces an existing item.
     */
    private static final String OPT_ADD = "opt_add";
    private static final String OPT_UPDATE = "opt_update";
    /**
     * Labels for the add dialog. A dialog index is passed straight through as the type argument of
     * addJourneyItem, so the array order must match its cases 0, 1 and 2.
     */
    ArrayList<String> addTypes;
    Context context;

    private RecyclerView recyclerView;
    FragmentManager fragmentManager;
    private FreeTravelCustomize customize;
    private FreeTravelIntelligentInput intelligentInput;
    /**
     * Row index of the pending operation; onSelectionEvent uses it to look the holder up again.
     */
    private int position;
    /**
     * Holder of the pending row. In add mode it is null when the row is not laid out at that
     * moment.
     */
    private ViewHolder holder;
    private OnSelectChangedListener listener;
    /**
     * Null until the first add or update; each new operation overwrites it.
     */
    private String optType;
    /**
     * Journey whose item list the next returned selection changes; while it is null, the event
     * handlers change nothing.
     */
    private FreeTravelCustomize.Journey journey;
    private FreeTravelJourneyCustomizeActivity activity;
    /**
     * Index of the item to replace in update mode; only startJourneyItemUpdate sets it.
     */
    private int itemPosition;

    // Constructor.
    public FreeTravelCustomizeJourneyAdapter(FreeTravelJourneyCustomizeActivity activity,
            FragmentManager manager, RecyclerView recyclerView) {
        this.activity = activity;
        this.context = activity;
        fragmentManager = manager;
        this.recyclerView = recyclerView;
        // The add types are read once, when the adapter is built.
        String[] types = activity.getResources().getStringArray(R.array.free_travel_journey_add_type);
        this.addTypes = new ArrayList<>();
        this.addTypes.addAll(Arrays.asList(types));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_free_travel_customize_journey, parent, false);
        return new ViewHolder(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        // One row per journey; 0 until setData supplies a customize.
        return customize != null ? ListUtils.size(customize.getJourneys()) : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only this ViewHolder type, so the cast holds for every row.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindJourney(viewHolder, position);
        bindAddButton(viewHolder, position);
    }

    private void bindJourney(ViewHolder viewHolder, int position) {
        // An out-of-range position or a null journey returns before any view is set, so a recycled
        // holder keeps whatever it showed last.
        if (position >= customize.getJourneys().size()) {
            return;
        }

        StringBuilder title = new StringBuilder();
        StringBuilder tag = new StringBuilder();
        StringBuilder subTitle = new StringBuilder();
        final FreeTravelCustomize.Journey journey = customize.getJourneys().get(position);
        if (journey == null) {
            return;
        }

        // set journey title.
        if (journey.getStartCity() != null) {
            title.append(journey.getStartCity().getName());
        }

        // set journey tag
        String addText = context.getString(R.string.free_travel_journey_add);
        // The first and last rows show "start-end" cities, a tag from the start_off string (row 0)
        // or the backing_out string, a full start date, and the add-flight label. For example,
        // with 5 journeys, rows 0 and 4 take this branch and rows 1 to 3 take the else branch.
        if (position == 0 || position == getItemCount() - 1) {
            title.append("-");
            if (journey.getEndCity() != null) {
                title.append(journey.getEndCity().getName());
            }
            tag.append(position == 0 ? context.getString(R.string.free_travel_journey_start_off) :
                    context.getString(R.string.free_travel_journey_backing_out));
            if (journey.getStartDate() != null) {
                subTitle.append(DateUtils2.formatDate(journey.getStartDate(),
                        "yyyy\u5e74MM\u6708dd\u65e5"));
            }
            addText = context.getString(R.string.free_travel_journey_add_flight);
        } else {
            // Middle rows show the day count and a start-to-end range; a missing date leaves its
            // side of the range empty.
            tag.append(context.getString(R.string.free_travel_journey_days, journey.getDay()));
            String start = "";
            String end = "";
            if (journey.getStartDate() != null) {
                start = DateUtils2.formatDate(journey.getStartDate(), "MM\u6708dd\u65e5");
            }
            if (journey.getEndDate() != null) {
                end = DateUtils2.formatDate(journey.getEndDate(), "MM\u6708dd\u65e5");
            }
            subTitle.append(context.getString(R.string.free_travel_journey_time, start, end));
        }

        viewHolder.mJourneyTitleTv.setText(title.toString());
        viewHolder.mJourneyTagTv.setText(tag.toString());
        viewHolder.mJourneySubTitleTv.setText(subTitle.toString());
        viewHolder.mJourneyAddItemTv.setText(addText);

        // set journey item adapter
        viewHolder.mJourneyContentRv.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.mJourneyContentRv.setNestedScrollingEnabled(false);
        // The inner adapter is created once per holder and reused on every rebind; bindJourney
        // points it at the current journey's items.
        if (viewHolder.contentAdapter == null) {
            viewHolder.contentAdapter = new JourneyItemAdapter(viewHolder.mJourneyContentRv, this);
            viewHolder.mJourneyContentRv.setAdapter(viewHolder.contentAdapter);
        }
        viewHolder.contentAdapter.bindJourney(customize, journey);
        viewHolder.contentAdapter.notifyDataSetChanged();
        // The listener is replaced on each bind, so the journey, holder and position it holds
        // match the row shown now. A tap starts an update of that item.
        viewHolder.contentAdapter.setItemOnClickListener(new BaseListAdapter
                .OnItemClickListener<FreeTravelCustomize.JourneyItem>() {
            @Override
            public void onItemClick(View v, FreeTravelCustomize.JourneyItem data,
                    int itemPosition, int viewType) {
                startJourneyItemUpdate(journey, data, viewHolder, position, itemPosition);
            }
        });
    }

    private void bindAddButton(ViewHolder holder, int position) {
        // A new listener is set on each bind, so it holds this bind's position.
        holder.mJourneyAddItemLl.setOnClickListener(new AddItemClickListener(this, position, holder));
    }

    /**
     * add flight, hotel or ticket information
     *
     * @param position   journey position
     * @param type       0 flight, 1 hotel, 2 scenic ticket
     * @param replaceTop flag passed on to the flight list request
     */
    public void addJourneyItem(int position, int type, boolean replaceTop) {
        // get throws for a position past the journey list. A null journey returns before any saved
        // state changes.
        FreeTravelCustomize.Journey journey = customize.getJourneys().get(position);
        if (journey == null) {
            return;
        }
        // State is saved before any page opens, because the selection arrives later through one of
        // the event handlers.
        this.optType = OPT_ADD;
        this.position = position;
        // findViewHolderForAdapterPosition returns null when the row is not currently laid out.
        holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        this.journey = journey;
        // A type other than 0, 1 or 2 leaves the state set but opens nothing.
        switch (type) {
            // request flight list
            case 0:
                searchFlights(replaceTop);
                break;
            // open hotel list page
            case 1:
                openHotel(null);
                break;
            // open scenic list page
            case 2:
                openTicket(null);
                break;
            default:
                break;
        }
    }

    /**
     * open journey flight、hotel、ticket update journey item
     *
     * @param journey journey info.
     * @param data journey item info.
     * @param holder item view holder.
     * @param position journey position.
     * @param itemPosition journey item position.
     */
    private void startJourneyItemUpdate(FreeTravelCustomize.Journey journey,
            FreeTravelCustomize.JourneyItem data, ViewHolder holder, int position, int itemPosition) {
        // Update mode plus itemPosition makes the returned selection replace the tapped item
        // instead of appending a new one.
        this.optType = OPT_UPDATE;
        this.position = position;
        this.holder = holder;
        this.journey = journey;
        this.itemPosition = itemPosition;
        // openFlight gets replaceTop false here, so a flight without full product data opens the
        // list page rather than the home page. An item of any other class opens nothing.
        if (data instanceof FreeTravelCustomize.FlightInfo) {
            openFlight((FreeTravelCustomize.FlightInfo) data, false);
        } else if (data instanceof FreeTravelCustomize.HotelInfo) {
            openHotel((FreeTravelCustomize.HotelInfo) data);
        } else if (data instanceof FreeTravelCustomize.ScenicTicketInfo) {
            openTicket((FreeTravelCustomize.ScenicTicketInfo) data);
        }
    }

    /**
     * request flight list request.
     *
     * @param replaceTop flag passed on to the flight list request.
     */
    public void searchFlights(boolean replaceTop) {
        // check input params.
        if (journey.getStartCity() == null || journey.getEndCity() == null
                || journey.getStartDate() == null || journey.getEndDate() == null) {
            return;
        }
        // Reached only when both cities and both dates are set; otherwise nothing is sent.
        activity.sendFlightListRequest(replaceTop, journey);
    }

    /**
     * open flight product, home or list page.
     *
     * @param flight flight item info.
     * @param replaceTop open the air ticket home page when no flight is selected.
     */
    public void openFlight(FreeTravelCustomize.FlightInfo flight, boolean replaceTop) {
        // Cabin class comes from the selected product; it falls back to "Economy" when there is no
        // product or its class is empty.
        String cabinClass = flight != null && flight.getFlightProduct() != null
                && !TextUtils.isEmpty(flight.getFlightProduct().getCabin_class())
                ? flight.getFlightProduct().getCabin_class() : "Economy";
        // isChild is true when at least one child is in the input.
        boolean isChild = intelligentInput.getChild() > 0;
        // The end date in milliseconds, or 0 when it is missing.
        long date = 0;
        // With no pending journey, no page opens.
        if (journey == null) {
            return;
        }
        if (journey.getEndDate() != null) {
            date = journey.getEndDate().getTime();
        }
        int totalPassenger = intelligentInput.getAdult() + intelligentInput.getChild();
        // if flight info is not null open flight product page.
        if (flight != null && flight.getFlight() != null && flight.getFlightProduct() != null) {
            // The product page opens only when both the flight and its product are present.
            AirTicketProductActivity.startIntent(context, flight.getFlight(), journey.getStartCity(), journey.getEndCity(),
                    cabinClass, isChild, totalPassenger, flight.getFlightProduct().getP_id(), flight.getSid(), "from_free_travel_customize");
        } else if (replaceTop) {
            // open air ticket home page
            String startCityId = "385",
                    endCityId = "385";
            // A city that is not an airport city falls back to id "385", and collisions are then
            // moved to "381". For example, if neither city is an airport city, both start as
            // "385"; the else branch then sets the end to "381", giving 385 to 381. If the end
            // city is an airport city with id "385", the start becomes "381" instead.
            if (journey.getStartCity().isAirportCity()) {
                startCityId = journey.getStartCity().getId();
            }
            if (journey.getEndCity().isAirportCity()) {
                endCityId = journey.getEndCity().getId();
                if ("385".equals(endCityId)) {
                    startCityId = "381";
                }
            } else {
                if ("385".equals(startCityId)) {
                    endCityId = "381";
                }
            }
            // The home page gets the date in seconds; for example, 86,400,000 ms becomes 86,400.
            AirTicketHomeActivity.startIntent(context, startCityId,
                    endCityId, date / 1000, isChild, totalPassenger, "from_free_travel_customize");
        } else {
            // The list page gets the same date in milliseconds.
            AirTicketListActivity.startIntent(context, journey.getStartCity(), journey.getEndCity(),
                    date, cabinClass, isChild, totalPassenger, "from_free_travel_customize");
        }
    }

    /**
     * open hotel detail or hotel list page.
     */
    private void openHotel(FreeTravelCustomize.HotelInfo hotel) {
        // The start city and both dates are required. The start date becomes the check-in day and
        // the end date the check-out day.
        if (journey.getStartCity() == null || journey.getStartDate() == null
                || journey.getEndDate() == null) {
            return;
        }
        // generate input params.
        HotelSearchKeywordHistory.HotelSearchKeyword keyword =
                new HotelSearchKeywordHistory.HotelSearchKeyword();
        keyword.setCity(journey.getStartCity());
        keyword.setCheckInDay(CalendarUtils.dayOf(journey.getStartDate().getTime()));
        keyword.setCheckOutDay(CalendarUtils.dayOf(journey.getEndDate().getTime()));
        int totalPassenger = intelligentInput.getAdult() + intelligentInput.getChild();
        // open hotel detail page when a hotel is selected, else hotel list page.
        if (hotel != null && hotel.getHotelOrderDetailForm() != null) {
            // The detail page is used only when the hotel has an order detail form, which supplies
            // the room id and rate plan id; otherwise the list page opens with the search keyword.
            HotelDetailActivity.startIntent(context, hotel.getHotelId(), hotel.getCheckInDate(),
                    hotel.getCheckOutDate(), hotel.getHotelOrderDetailForm().getRoom_id(),
                    hotel.getHotelOrderDetailForm().getRate_plan_id(),
                    totalPassenger, "from_free_travel_customize");
        } else {
            HotelListActivity.startIntent(context, keyword, totalPassenger, "from_free_travel_customize");
        }
    }

    /**
     * open ticket detail or ticket list page.
     */
    private void openTicket(FreeTravelCustomize.ScenicTicketInfo ticket) {
        if (journey.getStartCity() == null || journey.getStartDate() == null) {
            return;
        }

        // open ticket detail page when a ticket is selected, else ticket list page.
        int totalPassenger = intelligentInput.getAdult() + intelligentInput.getChild();
        // A selected ticket opens its detail page; without one, the ticket list for the start city
        // and start date opens.
        if (ticket != null) {
            try {
                // A use date that does not parse as yyyy-MM-dd is logged, and no page opens.
                Date selectDate = DateUtils2.parseDate(ticket.getUseDate(), "yyyy-MM-dd");
                TicketDetailActivity.startIntent(context, ticket.getSpotId(), ticket.getResourceId(),
                        selectDate, "from_free_travel_customize", totalPassenger);
            } catch (ParseException e) {
                debug.log.ErrorLogger.error(e);
            }
        } else {
            TicketActivity.startIntent(context, journey.getStartCity().getId(),
                    journey.getStartDate(), "from_free_travel_customize", totalPassenger);
        }
    }

    /**
     * set customize page data.
     * @param input customize input info.
     * @param customize customize page info.
     */
    public void setData(FreeTravelIntelligentInput input, FreeTravelCustomize customize) {
        // Only stores the references; it does not refresh the list, and later changes to customize
        // show on the next bind.
        intelligentInput = input;
        this.customize = customize;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }

    /**
     * flight information select callback event.
     *
     * @param event flight information event.
     */
    public void onSelectionEvent(FlightInfoEvent event) {
        // Only the flight handler looks the holder up again from the saved position, because
        // addJourneyItem may have found no laid-out row.
        if (event == null || event.getFlightInfo() == null) {
            return;
        }
        if (holder == null) {
            holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        }
        // The saved lists and views change only when an operation was started and its row holder
        // was found.
        if (journey != null && holder != null) {
            if (OPT_ADD.equals(optType)) {
                appendJourneyItem(event.getFlightInfo());
            } else if (OPT_UPDATE.equals(optType)) {
                replaceJourneyItem(event.getFlightInfo());
            }
            refreshJourneyState();
        }
    }

    /**
     * hotel information select callback event.
     *
     * @param event hotel information event.
     */
    public void onJourneyItemEvent(HotelInfoEvent event) {
        // Unlike the flight handler, a null holder ends the call here with no second lookup.
        if (event == null || event.getHotelInfo() == null || journey == null || holder == null) {
            return;
        }
        if (OPT_ADD.equals(optType)) {
            appendJourneyItem(event.getHotelInfo());
        } else if (OPT_UPDATE.equals(optType)) {
            replaceJourneyItem(event.getHotelInfo());
        }
        refreshJourneyState();
    }

    /**
     * scenic ticket information select callback event.
     *
     * @param event scenic ticket information event.
     */
    public void onProductEvent(ScenicTicketEvent event) {
        if (event == null || event.getScenicTicketInfo() == null || journey == null || holder == null) {
            return;
        }
        if (OPT_ADD.equals(optType)) {
            appendJourneyItem(event.getScenicTicketInfo());
        } else if (OPT_UPDATE.equals(optType)) {
            replaceJourneyItem(event.getScenicTicketInfo());
        }
        refreshJourneyState();
    }

    /**
     * add journey item.
     *
     * @param item journey item.
     */
    private void appendJourneyItem(FreeTravelCustomize.JourneyItem item) {
        // The item is added to the journey's own list. addDataList is called only when the inner
        // adapter's getData returns a different list object.
        List<FreeTravelCustomize.JourneyItem> journeyItems = journey.getJourneyItems();
        journeyItems.add(item);
        if (holder.contentAdapter.getData() != journeyItems) {
            holder.contentAdapter.addDataList(journeyItems);
        }
        holder.contentAdapter.notifyDataSetChanged();
    }

    /**
     * replace journey item.
     *
     * @param item journey item.
     */
    private void replaceJourneyItem(FreeTravelCustomize.JourneyItem item) {
        List<FreeTravelCustomize.JourneyItem> journeyItems = journey.getJourneyItems();
        // An itemPosition at or past the list size leaves the list unchanged; the caller still
        // refreshes the row state.
        if (itemPosition >= ListUtils.size(journeyItems)) {
            return;
        }

        // Removing and then inserting at the same index keeps the order. For example, replacing
        // index 1 of [A, B, C] with D gives [A, D, C].
        journeyItems.remove(itemPosition);
        journeyItems.add(itemPosition, item);
        if (holder.contentAdapter.getData() != journeyItems) {
            holder.contentAdapter.addDataList(journeyItems);
        }
        holder.contentAdapter.notifyDataSetChanged();
    }

    /**
     * refresh journey count.
     */
    private void refreshJourneyState() {
        // Uses the holder saved for the pending operation.
        refreshJourneyState(holder);
    }

    /**
     * refresh journey count and the divider of the given row.
     */
    private void refreshJourneyState(ViewHolder holder) {
        // refresh journey item divider visible state.
        if (holder != null) {
            // The top divider shows only when the row's inner list has at least one item; a null
            // holder skips this step but the listener is still notified.
            holder.mJourneyContentDividerTop.setVisibility(holder.contentAdapter.getItemCount() > 0
                    ? View.VISIBLE : View.GONE);
        }

        // refresh journey count.
        if (listener != null) {
            listener.onSelectChanged();
        }
    }

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    /**
     * option journey item view holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled and cleared by the generated ViewHolder_ViewBinding.
         */
        TextView mJourneyTitleTv;
        TextView mJourneyTagTv;
        TextView mJourneySubTitleTv;
        RecyclerView mJourneyContentRv;
        View mJourneyContentDividerTop;
        View mJourneyContentDividerBottom;
        TextView mJourneyAddItemTv;
        LinearLayout mJourneyAddItemLl;

        /**
         * Null until the first bindJourney for this holder.
         */
        JourneyItemAdapter contentAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the view fields through the generated binding class for this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * journey item adapter.
     */
    static class JourneyItemAdapter extends BaseListAdapter<FreeTravelCustomize.JourneyItem> {
        private Context context;
        private FreeTravelCustomize customize;
        private FreeTravelCustomize.Journey journey;
        private FreeTravelCustomizeJourneyAdapter parentAdapter;

        public JourneyItemAdapter(RecyclerView recyclerView, FreeTravelCustomizeJourneyAdapter adapter) {
            super(recyclerView);
            // The context comes from the inner recycler view; the parent adapter is kept so
            // deletes can refresh the outer row.
            this.context = recyclerView.getContext();
            this.parentAdapter = adapter;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final FreeTravelCustomize.JourneyItem data,
                final int position, int viewType) {
            ConstraintLayout journeyItem = holder.getView(R.id.journey_item_root_cl, ConstraintLayout.class);
            AsyncImageView imageView = holder.getView(R.id.journey_item_image_iv, AsyncImageView.class);
            AsyncImageView flightImage = holder.getView(R.id.journey_item_flight_image_iv, AsyncImageView.class);
            TextView journeyTitle = holder.getView(R.id.journey_item_title_tv, TextView.class);

            boolean isFlight;
            // Constraints are cloned from the item layout on every bind and then reattached by
            // item type, so a recycled row never keeps the other type's constraints. A flight
            // places the title after the flight image and the stub after the delete icon. Other
            // items align the title with the subtitle and place the stub after the image.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(context, R.layout.item_free_travel_customize_journey_item);
            if (data instanceof FreeTravelCustomize.FlightInfo) {
                isFlight = true;
                flightImage.setUrl(data.getImage());
                // The cast to int drops the fraction of the pixel value.
                constraintSet.connect(R.id.journey_item_title_tv, ConstraintSet.START, R.id.journey_item_flight_image_iv,
                        ConstraintSet.END, (int) DisplayUtil.dpToPixelsFloat(5.0F));
                constraintSet.connect(R.id.journey_item_image_stub_view, ConstraintSet.START, R.id.journey_item_del_iv,
                        ConstraintSet.END, 0);
            } else {
                isFlight = false;
                imageView.setUrl(data.getImage());
                constraintSet.connect(R.id.journey_item_title_tv, ConstraintSet.START, R.id.journey_item_sub_title_tv,
                        ConstraintSet.START, 0);
                constraintSet.connect(R.id.journey_item_image_stub_view, ConstraintSet.START, R.id.journey_item_image_iv,
                        ConstraintSet.END, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            }
            constraintSet.applyTo(journeyItem);
            imageView.setVisibility(isFlight ? View.GONE : View.VISIBLE);
            flightImage.setVisibility(isFlight ? View.VISIBLE : View.GONE);
            // If any text getter throws, the error is logged and the texts after it are not set on
            // this bind.
            try {
                // set journey item info.
                journeyTitle.setText(data.getTitle());
                holder.getView(R.id.journey_item_sub_title_tv, TextView.class).setText(data.getSubTitle(context));
                holder.getView(R.id.journey_item_content_tv, TextView.class).setText(data.getContent());
                // Price and count read the whole customize passed to bindJourney.
                holder.getView(R.id.journey_item_price_tv, TextView.class).setText(data.getPrice(context, customize));
                holder.getView(R.id.journey_item_count_tv, TextView.class).setText(data.getCount(context, customize));
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
            // set journey item delete listener.
            holder.getView(R.id.journey_item_del_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index from bind time; a tap with an index at or past the
                    // current list size does nothing.
                    List<FreeTravelCustomize.JourneyItem> journeyItems = getData();
                    if (position >= ListUtils.size(journeyItems)) {
                        return;
                    }
                    journeyItems.remove(position);
                    if (journey != null) {
                        // setJourneyItems stores the list that was just changed on the journey.
                        journey.setJourneyItems(journeyItems);
                    }
                    notifyDataSetChanged();
                    // Refreshes the row that contains the tapped view, not the holder saved for a
                    // pending operation. If no containing holder is found, only the listener is
                    // notified.
                    parentAdapter.refreshJourneyState((FreeTravelCustomizeJourneyAdapter.ViewHolder)
                            parentAdapter.recyclerView.findContainingViewHolder(v));

                }
            });
        }

        public void bindJourney(FreeTravelCustomize customize, FreeTravelCustomize.Journey journey) {
            this.customize = customize;
            this.journey = journey;
            // journey must be non-null; the outer bindJourney returns before this point when it is
            // null.
            addDataList(journey.getJourneyItems());
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_free_travel_customize_journey_item;
        }
    }
}
