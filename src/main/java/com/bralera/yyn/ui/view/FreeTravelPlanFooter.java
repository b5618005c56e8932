/*
 * Shows a plan's total price in a footer bar, with an expandable breakdown of flight, hotel and
 * ticket costs and a submit button that opens the confirmation screen. setPlan stores the response
 * and input and calls loadPlanData. That first posts a message hiding the detail controls, then
 * parses the plan on a TaskManager task into per-category info lists and totals. When at least one
 * flight, hotel or scenics item was found, the task posts a show message, and the handler calls
 * updateVisibility. That sets the price and, through updatePrice, builds the detail rows, sizes
 * the scroll area and attaches click listeners. The parse and updatePrice lock the same view
 * instance, so rows are never built from half-parsed totals.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.freetravel.FreeTravelDetailConfirmActivity;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeTravelPlanFooter extends ConstraintLayout {

    private Context context;

    /**
     * Child views assigned by ButterKnife.bind in init; they are null until that call, so nothing
     * may touch them earlier in construction.
     */
    TextView mPrice;
    ScrollView mDetailScrollView;
    LinearLayout mDetailListView;
    FrameLayout mDetailView;
    TextView mDetailBtn;
    AppCompatImageView mDetailIcon;
    Button mSubmitBtn;

    /**
     * Set only by setPlan; the background parse reads both, and submit opens the confirmation
     * screen only when both are non-null.
     */
    private FreeTravelIntelligentPlanResponse planResponse;
    private FreeTravelIntelligentInput input;

    /**
     * Per-parse results: the three *Items lists and the totals feed buildDetailList, and every
     * parse empties them first through reset.
     */
    private List<FreeTravelIntelligentPlanResponse.Flight> flights = new ArrayList<>();
    private List<FreeTravelIntelligentPlanResponse.Hotel> hotels = new ArrayList<>();
    private List<FreeTravelIntelligentPlanResponse.Scenics> scenics = new ArrayList<>();
    private List<String> flightTitles = new ArrayList<>();
    private List<String> hotelTitles = new ArrayList<>();
    private List<String> scenicTitles = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.FlightInfo> flightItems = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.HotelInfo> hotelItems = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.ScenicInfo> scenicItems = new ArrayList<>();
    /**
     * Sums in yuan as floats; totalPrice comes from the plan itself, and remainingPrice is the
     * part of it the itemised sums leave over.
     */
    private float flightTotal = 0;
    private float remainingPrice = 0;
    private float hotelTotal = 0;
    private float scenicTotal = 0;
    private float totalPrice = 0;
    /**
     * Counted per item, not per row, and used only to decide whether the show message is sent.
     */
    private int flightCount = 0;
    private int hotelCount = 0;
    private int scenicCount = 0;

    /**
     * Handler codes: show turns the controls on and rebuilds the breakdown, dismiss hides them and
     * shows a zero price.
     */
    private static final int MSG_SHOW_BTN = 0x01;
    private static final int MSG_DISMISS_BTN = 0x05;
    /**
     * View changes are posted through this handler instead of being made inside the background
     * task, so the parse never touches views directly.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SHOW_BTN:
                    updateVisibility(true);
                    break;
                case MSG_DISMISS_BTN:
                    updateVisibility(false);
                    break;
            }
            // Returns true for every code, unknown ones included, so no message falls through to
            // another handler.
            return true;
        }
    });

    public FreeTravelPlanFooter(Context context) {
        this(context, null);
    }

    public FreeTravelPlanFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; init must run after super so the layout can be inflated into this
     * view.
     */
    public FreeTravelPlanFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Attached each time a plan is shown; setOnClickListener replaces the earlier listener, so
     * repeated calls leave one listener per view.
     */
    private void bindListeners() {
        mDetailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel opens when it is currently gone and closes otherwise.
                boolean flag = mDetailView.getVisibility() == View.GONE;
                toggleDetail(flag);
            }
        });
        mSubmitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the panel before leaving, then passes the stored response and input to
                // the confirmation screen.
                toggleDetail(false);
                if (planResponse != null && input != null) {
                    FreeTravelDetailConfirmActivity.startIntent(context, planResponse, input, 4);
                }
            }
        });
        // Tapping the panel's background also closes it.
        mDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDetail(false);
            }
        });
    }

    /**
     * Empties every list and zeroes every total and count, so entries from an earlier plan never
     * mix into the new parse.
     */
    private void reset() {
        flights.clear();
        hotels.clear();
        scenics.clear();
        flightTitles.clear();
        hotelTitles.clear();
        scenicTitles.clear();
        flightItems.clear();
        hotelItems.clear();
        scenicItems.clear();
        flightTotal = 0;
        remainingPrice = 0;
        hotelTotal = 0;
        scenicTotal = 0;
        totalPrice = 0;
        flightCount = 0;
        hotelCount = 0;
        scenicCount = 0;
    }

    private void adjustDetailHeight() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenH = metrics.heightPixels;
        // UNSPECIFIED specs let the list report its full content height, not the size its parent
        // allows.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mDetailListView.measure(widthMeasureSpec, heightMeasureSpec);
        int detailH = mDetailListView.getMeasuredHeight();

        ViewGroup.LayoutParams layoutParams = mDetailScrollView.getLayoutParams();

        // cap the scroll area when the list is taller than 80% of the screen
        if (detailH > screenH * 0.8) {
            // For example, on a 2000 px tall screen a 1700 px list is over the 1600 px limit and
            // gets a 1200 px scroll area, while a 1500 px list keeps WRAP_CONTENT.
            layoutParams.height = (int)(screenH * 0.6);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mDetailScrollView.setLayoutParams(layoutParams);
        mDetailScrollView.requestLayout();
    }

    /**
     * With no plan set yet, the parse started here returns at once and only the dismiss message
     * takes effect, so a new footer shows a zero price and hidden detail controls.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_free_travel_plan_footer, this, true);
        ButterKnife.bind(this);
        loadPlanData();
    }

    /**
     * Shows or hides the detail button and icon and enables submit only with a plan; only the
     * visible path rebuilds the rows inside updatePrice.
     */
    private void updateVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mDetailBtn.setVisibility(visibility);
        mDetailIcon.setVisibility(visibility);
        mSubmitBtn.setEnabled(visible);
        updatePrice(visible);
    }

    /**
     * Only opens or closes the panel and swaps the icon image; the rows are built earlier by
     * buildDetailList.
     */
    private void toggleDetail(boolean showDetail) {
        if (showDetail) {
            mDetailView.setVisibility(View.VISIBLE);
            mDetailIcon.setImageResource(R.drawable.ic_open_small_green);
        } else {
            mDetailView.setVisibility(View.GONE);
            mDetailIcon.setImageResource(R.drawable.ic_stop_small_green);
        }
    }

    /**
     * Controls are hidden before the re-parse and return only if it finds items, so a null plan or
     * empty data leaves them hidden.
     */
    private void loadPlanData() {
        handler.sendEmptyMessage(MSG_DISMISS_BTN);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                // Holds the view's lock for the whole parse; updatePrice is synchronized on the
                // same object, so it cannot read totals mid-parse.
                synchronized (FreeTravelPlanFooter.this) {
                // Returns before reset, so the fields keep their previous values while the
                // controls stay hidden.
                if (planResponse == null || planResponse.getData() == null) {
                    return;
                }
                reset();
                FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan plan = planResponse.getData();
                totalPrice = plan.getTotal_price_yuan();
                for (FreeTravelIntelligentPlanResponse.Plan p : plan.getPlan()) {
                    List<FreeTravelIntelligentPlanResponse.Item> items = p.getItem_list();
                    for (FreeTravelIntelligentPlanResponse.Item item : items) {
                        String type = item.getItem_type();
                        // Items with an empty type are skipped, and types other than flight, hotel
                        // and scenics are ignored.
                        if (FormatUtils.isEmpty(type)) {
                            continue;
                        }
                        if (type.equals("flight")) {
                            flightCount++;
                            flightTitles.add(item.getTitle());
                            FreeTravelIntelligentPlanResponse.Flight flight = item.getFlight();
                            flights.add(flight);
                            String dept = flight.getDept_city_name();
                            String arriv = flight.getArrv_city_name();

                            long adult = flight.getAudit();
                            // Each adult row costs unit price times the getAudit count, e.g. 800 ×
                            // 2 = 1600; a count of zero or less adds no row.
                            if (adult > 0) {
                                float money = flight.getPrice() * adult;
                                FreeTravelDetailConfirmContentView.FlightInfo flightInfo =
                                        new FreeTravelDetailConfirmContentView.FlightInfo(dept, arriv, true, adult, money);
                                flightItems.add(flightInfo);
                                flightTotal += money;
                            }
                            long child = flight.getChild();
                            // Child rows follow the same rule with the getChild count, so one
                            // child at a child price of 400 costs 400, unless the type 4 case
                            // below applies.
                            if (child > 0) {
                                float money = 0f;
                                // for type 4 a flight without child fares charges children the adult price
                                if (input != null && 4 == input.getType() && !flight.isSuit_child()) {
                                    money = flight.getPrice() * child;
                                } else {
                                    money = flight.getChild_price() * child;
                                }
                                FreeTravelDetailConfirmContentView.FlightInfo flightInfo =
                                        new FreeTravelDetailConfirmContentView.FlightInfo(dept, arriv, false, child, money);
                                flightItems.add(flightInfo);
                                flightTotal += money;
                            }
                        } else if (type.equals("hotel")) {
                            hotelCount++;
                            hotelTitles.add(item.getTitle());
                            FreeTravelIntelligentPlanResponse.Hotel hotel = item.getHotel();
                            hotels.add(hotel);
                            String hotelName = hotel.getHotel_name();
                            long num = hotel.getRoom_num();
                            long days = hotel.getDays();
                            // Hotel cost is taken whole from the response; the room count and days
                            // are only passed on to the HotelInfo row.
                            float money = hotel.getTotal_price_yuan();

                            FreeTravelDetailConfirmContentView.HotelInfo hotelInfo =
                                    new FreeTravelDetailConfirmContentView.HotelInfo(hotelName, num, days, money);
                            hotelItems.add(hotelInfo);
                            hotelTotal += money;
                        } else if (type.equals("scenics")) {
                            // Counted once per scenics item, while each scenic inside adds its own
                            // row, title and price, so one item holding three scenics gives
                            // scenicCount 1 and three rows.
                            scenicCount++;
                            List<FreeTravelIntelligentPlanResponse.Scenics> scenicses = item.getScenics();
                            for (FreeTravelIntelligentPlanResponse.Scenics scenic : scenicses) {
                                scenicTitles.add(item.getTitle());
                                scenics.add(scenic);
                                String scenicName = scenic.getName();
                                long num = scenic.getNum();
                                float money = scenic.getTotal_price_yuan();

                                FreeTravelDetailConfirmContentView.ScenicInfo scenicInfo =
                                        new FreeTravelDetailConfirmContentView.ScenicInfo(scenicName, num, money);
                                scenicItems.add(scenicInfo);
                                scenicTotal += money;
                            }
                        }
                    }
                }
                // whatever the itemised prices don't cover is listed as an extra flight line
                remainingPrice = totalPrice - flightTotal - hotelTotal - scenicTotal;
                // The leftover row has blank cities and a zero count; with a total of 2500,
                // flights 2000, hotel 300 and no tickets it carries 200, and it goes negative when
                // the itemised sums exceed the total.
                FreeTravelDetailConfirmContentView.FlightInfo flightInfo =
                        new FreeTravelDetailConfirmContentView.FlightInfo("", "", false, 0, remainingPrice);
                flightItems.add(flightInfo);

                // The controls are shown only when some flight, hotel or scenics item was parsed.
                if (flightCount > 0 || hotelCount > 0 || scenicCount > 0) {
                    handler.sendEmptyMessage(MSG_SHOW_BTN);
                }
                }
            }

            @Override
            public String name() {
                // Label for the queued task.
                return "parse plan data";
            }
        });
    }

    /**
     * Each call replaces the previous plan and triggers a full re-parse; a null response leaves
     * the footer hidden.
     */
    public void setPlan(FreeTravelIntelligentPlanResponse planResponse, FreeTravelIntelligentInput input) {
        this.planResponse = planResponse;
        this.input = input;
        loadPlanData();
    }

    /**
     * Shows the plan total, or 0 without a plan. With a plan it rebuilds the rows, then resizes,
     * then reattaches listeners, because adjustDetailHeight measures the rows just added.
     */
    private synchronized void updatePrice(boolean hasPlan) {
        mPrice.setText(String.format(FormatUtils.formatDoubleDefault(hasPlan ? totalPrice : 0.0)));
        if (hasPlan) {
            buildDetailList();
            adjustDetailHeight();
            bindListeners();
        }
    }

    /**
     * Rebuilds all rows from scratch, and a section appears only when its heading sum is positive.
     * The flight heading shows flightTotal plus the leftover (2000 + 200 = 2200), and its rows
     * include the leftover row.
     */
    private void buildDetailList() {
        mDetailListView.removeAllViews();
        if (flightTotal + remainingPrice > 0) {
            FreeTravelDetailConfirmTitleView view = new FreeTravelDetailConfirmTitleView(context, "机票合计", flightTotal + remainingPrice);
            mDetailListView.addView(view);
            for (FreeTravelDetailConfirmContentView.FlightInfo flightInfo : flightItems) {
                FreeTravelDetailConfirmContentView contentView = new FreeTravelDetailConfirmContentView(context, flightInfo);
                mDetailListView.addView(contentView);
            }
        }
        if (hotelTotal > 0) {
            FreeTravelDetailConfirmTitleView view = new FreeTravelDetailConfirmTitleView(context, "酒店合计", hotelTotal);
            mDetailListView.addView(view);
            for (FreeTravelDetailConfirmContentView.HotelInfo hotelInfo : hotelItems) {
                FreeTravelDetailConfirmContentView contentView = new FreeTravelDetailConfirmContentView(context, hotelInfo);
                mDetailListView.addView(contentView);
            }
        }
        if (scenicTotal > 0) {
            FreeTravelDetailConfirmTitleView view = new FreeTravelDetailConfirmTitleView(context, "门票合计", scenicTotal);
            mDetailListView.addView(view);
            for (FreeTravelDetailConfirmContentView.ScenicInfo scenicInfo : scenicItems) {
                FreeTravelDetailConfirmContentView contentView = new FreeTravelDetailConfirmContentView(context, scenicInfo);
                mDetailListView.addView(contentView);
            }
        }
    }
}
