/*
 * Builds a customized free-travel itinerary from a FreeTravelIntelligentInput and converts it into
 * the FreeTravelIntelligentPlan response model. fromFreeTravelIntelligentInput chains journeys in
 * order: a one-day outbound leg, one leg per non-null stay with dates carried forward from the
 * previous leg, and a return leg. Each Journey holds JourneyItems (flights, hotels and scenic
 * tickets), and each item prices itself in hundredths of a yuan. Flight pricing and every to*
 * conversion read passenger counts from the owning FreeTravelCustomize, so the input must be set
 * before pricing or converting. toFreeTravelIntelligentPlan sums all item prices and turns each
 * journey into a Plan.
 */
package com.bralera.yyn.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightProduct;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p> 自由行定制方案 </p>
 */
@Keep
public class FreeTravelCustomize {

    /**
     * Type code written into every plan built by toFreeTravelIntelligentPlan.
     */
    public static final int FREE_TRAVLE_TYPE_CUSTOMIZE = 4;

    /**
     * Source of start and end cities, dates, stays and adult and child counts. Flight pricing,
     * toFreeTravelIntelligentPlan and the item to* conversions all read it from here.
     */
    private FreeTravelIntelligentInput mFreeTravelIntelligentInput;

    /**
     * Ordered legs: outbound, then one per non-null stay, then return. It stays null until
     * setJourneys runs; getJourneys creates an empty list on demand.
     */
    private List<Journey> mJourneys;

    /**
     * Throws ParseException when either date string fails to parse as yyyy-MM-dd. The stay list is
     * sized directly, so it must not be null.
     */
    public static FreeTravelCustomize fromFreeTravelIntelligentInput(
            FreeTravelIntelligentInput freeTravelIntelligentInput) throws ParseException {

        FreeTravelCustomize customize = new FreeTravelCustomize();
        customize.setFreeTravelIntelligentInput(freeTravelIntelligentInput);

        List<Journey> journeys = new ArrayList<>();
        // 去程
        Journey startJourney = new Journey();
        startJourney.setStartCity(CityManager.findCityById(freeTravelIntelligentInput.getStart()));
        // The outbound leg starts and ends on the start date. Its end city is filled in later by
        // the first stay, or by the return leg if there are no stays.
        startJourney.setStartDate(DateUtils2.parseDate(freeTravelIntelligentInput.getStart_date(),
                "yyyy-MM-dd"));
        startJourney.setEndDate(DateUtils2.parseDate(freeTravelIntelligentInput.getStart_date(),
                "yyyy-MM-dd"));
        journeys.add(startJourney);

        // 行程
        for (int i = 0; i < freeTravelIntelligentInput.getStay().size(); i++) {
            FreeTravelIntelligentInput.Stay stay = freeTravelIntelligentInput.getStay().get(i);
            // A null stay adds no journey and does not move the dates forward. The next stay then
            // continues from the last leg that was added.
            if (stay == null) {
                continue;
            }
            CommonCity city = CityManager.findCityById(stay.getCity_id());
            Journey journey = new Journey();
            journey.setStartCity(city);
            journey.setStay(stay);
            journey.setDay(stay.getDay());
            // The last journey in the list precedes this stay because the list holds the outbound
            // leg plus one journey per earlier non-null stay.
            if (!journeys.isEmpty()) {
                Journey journey2 = journeys.get(journeys.size() - 1);
                // Dates chain forward from the previous leg. If the previous leg ends on day D and
                // this stay has 3 days, this leg runs from D to D+3, and the next stay starts on
                // D+3.
                journey.setStartDate(journey2.getEndDate());
                journey.setEndDate(DateUtils2.addDays(journey.getStartDate(), stay.getDay()));
                // Closes the previous leg at this stay's city, so each leg reads as from-city to
                // to-city.
                journey2.setEndCity(city);
            }
            journeys.add(journey);
        }

        // 返程
        Journey endJourney = new Journey();
        // This is the final stay leg, or the outbound leg when no stay was non-null. It gets the
        // trip's end city as its destination.
        Journey lastJourney = journeys.get(journeys.size() - 1);
        // The return leg and the last leg share both cities. The return leg starts from the last
        // leg's start city.
        endJourney.setStartCity(lastJourney.getStartCity());
        endJourney.setEndCity(CityManager.findCityById(freeTravelIntelligentInput.getEnd()));
        lastJourney.setEndCity(endJourney.getEndCity());
        // The return leg is dated by end_date alone, independently of the chained stay dates. If
        // the stay days do not add up to the gap between start_date and end_date, the last stay's
        // end date and the return date will differ.
        endJourney.setStartDate(DateUtils2.parseDate(freeTravelIntelligentInput.getEnd_date(),
                "yyyy-MM-dd"));
        endJourney.setEndDate(DateUtils2.parseDate(freeTravelIntelligentInput.getEnd_date(),
                "yyyy-MM-dd"));
        journeys.add(endJourney);
        customize.setJourneys(journeys);

        return customize;
    }

    public FreeTravelIntelligentInput getFreeTravelIntelligentInput() {
        return mFreeTravelIntelligentInput;
    }

    /**
     * Creates and keeps an empty list on first access, so iteration here and in
     * toFreeTravelIntelligentPlan does not see null.
     */
    public List<Journey> getJourneys() {
        if (mJourneys == null) {
            mJourneys = new ArrayList<>();
        }
        return mJourneys;
    }

    public void setFreeTravelIntelligentInput(FreeTravelIntelligentInput freeTravelIntelligentInput) {
        mFreeTravelIntelligentInput = freeTravelIntelligentInput;
    }

    public void setJourneys(List<Journey> journeys) {
        mJourneys = journeys;
    }

    /**
     * mFreeTravelIntelligentInput is read without a null check, so it must be set. Prices stay in
     * hundredths: a sum of 123450 gives total_price 123450 and total_price_yuan 1234.5.
     */
    public FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan toFreeTravelIntelligentPlan(
            Context context) {
        FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan plan
                = new FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan();
        FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData data
                = new FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData();

        data.setChild(mFreeTravelIntelligentInput.getChild());
        data.setAdult(mFreeTravelIntelligentInput.getAdult());

        List<FreeTravelIntelligentPlanResponse.Plan> plans = new ArrayList<>();
        int totalPrice = 0;
        // Each journey adds its item total and exactly one Plan, in itinerary order.
        for (Journey journey : getJourneys()) {
            totalPrice += journey.getTotalPrice(this);
            plans.add(journey.toPlan(context, this));
        }
        plan.setPlan(plans);
        plan.setData(data);
        plan.setType(FREE_TRAVLE_TYPE_CUSTOMIZE);
        plan.setTotal_price(totalPrice);
        // Float division converts the hundredths total to yuan. The int total is kept unchanged.
        plan.setTotal_price_yuan(totalPrice / 100.0f);
        return plan;
    }

    /**
     * A single leg of the itinerary. Stay and day are set only for stay legs, so the outbound and
     * return legs keep day 0 and a null stay.
     */
    @Keep
    public static class Journey {

        private Date mStartDate;
        private Date mEndDate;
        private CommonCity mStartCity;
        private CommonCity mEndCity;
        /**
         * Items booked on this leg. Created empty on first read by getJourneyItems.
         */
        private List<JourneyItem> mJourneyItems;
        private FreeTravelIntelligentInput.Stay mStay;
        /**
         * Length of the stay in days, copied from the stay. It feeds the plan's tag text.
         */
        private int mDay;

        public int getDay() {
            return mDay;
        }

        public CommonCity getEndCity() {
            return mEndCity;
        }

        public Date getEndDate() {
            return mEndDate;
        }

        public List<JourneyItem> getJourneyItems() {
            if (mJourneyItems == null) {
                mJourneyItems = new ArrayList<>();
            }
            return mJourneyItems;
        }

        public CommonCity getStartCity() {
            return mStartCity;
        }

        public Date getStartDate() {
            return mStartDate;
        }

        public FreeTravelIntelligentInput.Stay getStay() {
            return mStay;
        }

        public void setDay(int day) {
            mDay = day;
        }

        public void setEndCity(CommonCity endCity) {
            mEndCity = endCity;
        }

        public void setEndDate(Date endDate) {
            mEndDate = endDate;
        }

        public void setJourneyItems(List<JourneyItem> journeyItems) {
            mJourneyItems = journeyItems;
        }

        public void setStartCity(CommonCity startCity) {
            mStartCity = startCity;
        }

        public void setStartDate(Date startDate) {
            mStartDate = startDate;
        }

        public void setStay(FreeTravelIntelligentInput.Stay stay) {
            mStay = stay;
        }

        /**
         * Sums each item's price, in hundredths, using the customize for passenger counts. A leg
         * with no items totals 0.
         */
        public int getTotalPrice(FreeTravelCustomize customize) {
            int totalPrice = 0;
            for (JourneyItem journeyItem : getJourneyItems()) {
                totalPrice += journeyItem.getPrice(customize);
            }
            return totalPrice;
        }

        /**
         * Both cities have getName called on them, so both must be set. After
         * fromFreeTravelIntelligentInput, every leg has an end city assigned.
         */
        public FreeTravelIntelligentPlanResponse.Plan toPlan(Context context,
                                                             FreeTravelCustomize customize) {
            FreeTravelIntelligentPlanResponse.Plan plan
                    = new FreeTravelIntelligentPlanResponse.Plan();

            String startStr = DateUtils2.formatDate(mStartDate, "yyyy-MM-dd");
            // date and s_date both receive the formatted start date. e_date receives the end date.
            plan.setDate(startStr);
            plan.setS_date(startStr);
            plan.setE_date(DateUtils2.formatDate(mEndDate, "yyyy-MM-dd"));
            plan.setFrom_city(mStartCity.getName());
            plan.setTo_city(mEndCity.getName());
            // The days label is filled with mDay, so the outbound and return legs show 0.
            plan.setTag_name(context.getString(R.string.free_travel_journey_days, mDay));

            List<FreeTravelIntelligentPlanResponse.Item> items = new ArrayList<>();
            for (JourneyItem journeyItem : getJourneyItems()) {
                // Each conversion runs inside its own try. A failure, such as a null field in a
                // flight or a bad scenic date, is logged and drops only that item. The remaining
                // items are still added.
                try {
                    FreeTravelIntelligentPlanResponse.Item item
                            = new FreeTravelIntelligentPlanResponse.Item();
                    // An item of any other JourneyItem type keeps this empty type and gets no
                    // payload.
                    String type = "";
                    if (journeyItem instanceof FlightInfo) {
                        type = "flight";
                        item.setFlight(((FlightInfo) journeyItem).toFlight(customize));
                    } else if (journeyItem instanceof HotelInfo) {
                        type = "hotel";
                        item.setHotel(((HotelInfo) journeyItem).toHotel(customize));
                    } else if (journeyItem instanceof ScenicTicketInfo) {
                        type = "scenics";
                        // A scenic ticket is sent as a one-element list, because the response item
                        // holds a list of Scenics.
                        List<FreeTravelIntelligentPlanResponse.Scenics> scenicsList = new ArrayList<>();
                        scenicsList.add(((ScenicTicketInfo) journeyItem).toScenics(customize));
                        item.setScenics(scenicsList);
                    }
                    item.setItem_type(type);
                    items.add(item);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
            plan.setItem_list(items);
            return plan;
        }

    }

    /**
     * Each count and price has two forms: an int, with prices in hundredths of a yuan, and a
     * display string built from string resources. The customize supplies passenger counts to
     * implementations that need them.
     */
    public interface JourneyItem {

        int getCount(FreeTravelCustomize customize);
        String getCount(Context context, FreeTravelCustomize customize);

        int getPrice(FreeTravelCustomize customize);
        String getPrice(Context context, FreeTravelCustomize customize);

        String getTitle();

        String getSubTitle(Context context);

        String getContent();

        String getImage();
    }

    /**
     * Wraps a flight and the fare product chosen for it. mSid is only stored and returned.
     */
    @Keep
    public static class FlightInfo implements JourneyItem {
        private Flight mFlight;
        private FlightProduct mFlightProduct;
        private String mSid;

        @Override
        public int getCount(FreeTravelCustomize customize) {
            if (customize == null || customize.getFreeTravelIntelligentInput() == null) {
                return 0;
            }
            FreeTravelIntelligentInput freeTravelIntelligentInput =
                    customize.getFreeTravelIntelligentInput();
            int totalCount = 0;
            totalCount += freeTravelIntelligentInput.getAdult();
            totalCount += freeTravelIntelligentInput.getChild();
            return totalCount;
        }

        @Override
        public String getCount(Context context, FreeTravelCustomize customize) {
            return context.getString(R.string.free_travel_journey_flight_count,
                    getCount(customize));
        }

        @Override
        public int getPrice(FreeTravelCustomize customize) {
            if (customize == null || customize.getFreeTravelIntelligentInput() == null) {
                return 0;
            }
            FreeTravelIntelligentInput freeTravelIntelligentInput =
                    customize.getFreeTravelIntelligentInput();
            int totalPrice = 0;
            int adultPrice = mFlightProduct.getAdult_price();
            // 加上机建和燃油费
            if(null != mFlightProduct.getPolicy()){
                adultPrice += mFlightProduct.getPolicy().getAdult_tax_fee();
                adultPrice += mFlightProduct.getPolicy().getAdult_fuelsur();
            }
            int childPrice = adultPrice;
            if (mFlightProduct.isSuit_child()) {
                childPrice = mFlightProduct.getChild_price();
            }
            totalPrice += adultPrice * freeTravelIntelligentInput.getAdult();
            totalPrice += childPrice * freeTravelIntelligentInput.getChild();
            return totalPrice;
        }

        @Override
        public String getPrice(Context context, FreeTravelCustomize customize) {
            // Divides hundredths by 100.0f to get yuan before formatting into the prices resource.
            return context.getString(R.string.prices,
                    FormatUtils.formatDoubleDefault(getPrice(customize) / 100.0f));
        }

        @Override
        public String getTitle() {
            // Returns an empty string instead of failing when flight or carrier data is absent, so
            // the item can still be displayed.
            if (mFlight == null || mFlight.getCarrier() == null) {
                return "";
            }
            return mFlight.getCarrier().getAirline_name() + " " + mFlight.getFlight_number();
        }

        @Override
        public String getSubTitle(Context context) {
            // A timestamp of 0 counts as absent. The output shows departure month, day and time,
            // then arrival time only.
            if (mFlight == null || mFlight.getDept_date_time() == 0
                    || mFlight.getArrv_date_time() == 0) {
                return "";
            }

            return FormatUtils.formatTimestamp(mFlight.getDept_date_time(), "MM月dd日 HH:mm") +
                    "-" + FormatUtils.formatTimestamp(mFlight.getArrv_date_time(), "HH:mm");
        }

        @Override
        public String getContent() {
            if (mFlight == null
                    || mFlight.getDept_airport_info() == null
                    || mFlight.getArrv_airport_info() == null) {
                return "";
            }

            return mFlight.getDept_airport_info().getAirport_name() + "-" +
                    mFlight.getArrv_airport_info().getAirport_name();
        }

        @Override
        public String getImage() {
            if (mFlight == null || mFlight.getCarrier() == null) {
                return "";
            }
            return mFlight.getCarrier().getAirline_icon();
        }

        public Flight getFlight() {
            return mFlight;
        }

        public FlightProduct getFlightProduct() {
            return mFlightProduct;
        }

        public String getSid() {
            return mSid;
        }

        public void setFlight(Flight flight) {
            mFlight = flight;
        }

        public void setFlightProduct(FlightProduct flightProduct) {
            mFlightProduct = flightProduct;
        }

        public void setSid(String sid) {
            mSid = sid;
        }

        /**
         * Returns null only when the customize or its input is missing. Otherwise the flight,
         * carrier, both airport infos and the product are dereferenced unchecked, and a failure
         * here is caught and logged by Journey.toPlan.
         */
        public FreeTravelIntelligentPlanResponse.Flight toFlight(FreeTravelCustomize customize) {
            if (customize == null || customize.getFreeTravelIntelligentInput() == null) {
                return null;
            }
            FreeTravelIntelligentInput freeTravelIntelligentInput =
                    customize.getFreeTravelIntelligentInput();
            FreeTravelIntelligentPlanResponse.Flight flight
                    = new FreeTravelIntelligentPlanResponse.Flight();
            flight.setFlight_id(mFlight.getFlight_id());
            flight.setFlight_no(mFlight.getFlight_number());
            // The airline name and flight number are joined without a space, unlike getTitle.
            flight.setFlight_name(mFlight.getCarrier().getAirline_name()
                    + mFlight.getFlight_number());
            flight.setOrig(mFlight.getDept_city_code());
            flight.setDest(mFlight.getArrv_city_code());
            flight.setDept_city_name(mFlight.getDept_city_name());
            flight.setDept_airport_code(mFlight.getDept_airport_info().getAirport_code());
            flight.setDept_airport_name(mFlight.getDept_airport_info().getAirport_name());
            flight.setDept_date_time(mFlight.getDept_date_time());
            flight.setArrv_date_time(mFlight.getArrv_date_time());
            flight.setArrv_airport_code(mFlight.getArrv_airport_info().getAirport_code());
            flight.setArrv_airport_name(mFlight.getArrv_airport_info().getAirport_name());
            flight.setArrv_city_name(mFlight.getArrv_city_name());
            // Integer division truncates per-ticket prices to whole yuan; for example, 123456
            // becomes 1234. total_price keeps the hundredths value from getPrice.
            flight.setPrice(mFlightProduct.getPrice() / 100);
            flight.setChild_price(mFlightProduct.getChild_price() / 100);
            flight.setTotal_price(getPrice(customize));
            // The adult count goes into the audit field.
            flight.setAudit(freeTravelIntelligentInput.getAdult());
            flight.setChild(freeTravelIntelligentInput.getChild());
            flight.setP_id(mFlightProduct.getP_id());
            flight.setPrice_class(mFlightProduct.getPrice_class());
            flight.setPrice_class_name(mFlightProduct.getCabin_class_name());
            flight.setAirline_icon(mFlight.getCarrier().getAirline_icon());
            flight.setSuit_child(mFlightProduct.isSuit_child());
            flight.setStop_times(mFlight.getStop_times());
            ArrayList<FreeTravelIntelligentPlanResponse.PolicyPrice> policyPriceList = new ArrayList<>();
            // The policy list stays empty without a policy. Tax and fuel are per-adult amounts,
            // truncated to whole yuan by integer division.
            if(null != mFlightProduct.getPolicy()){
                FreeTravelIntelligentPlanResponse.PolicyPrice taxPrice = new FreeTravelIntelligentPlanResponse.PolicyPrice();
                taxPrice.setType("TAX");
                taxPrice.setAmount(mFlightProduct.getPolicy().getAdult_tax_fee() / 100);
                policyPriceList.add(taxPrice);
                FreeTravelIntelligentPlanResponse.PolicyPrice fuelPrice = new FreeTravelIntelligentPlanResponse.PolicyPrice();
                fuelPrice.setType("FUELSURCHARGE");
                fuelPrice.setAmount(mFlightProduct.getPolicy().getAdult_fuelsur() / 100);
                policyPriceList.add(fuelPrice);
            }
            flight.setPolicy_price(policyPriceList);
            return flight;
        }
    }

    /**
     * Pricing and night count come from the attached order form, which must be set before either
     * is read.
     */
    @Keep
    public static class HotelInfo implements JourneyItem {
        private CalendarMonthAdapter.CalendarDay mCheckInDate;
        private CalendarMonthAdapter.CalendarDay mCheckOutDate;
        private HotelOrderDetailForm mHotelOrderDetailForm;
        private HotelDetail.HotelDetailBean mHotel;
        private String mHotelId;
        private String mRoomName;
        private HotelDetail.Product mHotelProduct;

        @Override
        public int getCount(FreeTravelCustomize customize) {
            return mHotelOrderDetailForm.getNumber_of_night();

        }

        @Override
        public String getCount(Context context, FreeTravelCustomize customize) {
            // Reuses the days resource to label the night count.
            return context.getString(R.string.free_travel_journey_days, getCount(customize));
        }

        @Override
        public int getPrice(FreeTravelCustomize customize) {
            int totalPrice = 0;
            try {
                totalPrice = new BigDecimal(mHotelOrderDetailForm.getTotal_price())
                        .multiply(new BigDecimal(100))
                        .intValue();
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
            return totalPrice;
        }

        @Override
        public String getPrice(Context context, FreeTravelCustomize customize) {
            return context.getString(R.string.prices,
                    FormatUtils.formatDoubleDefault(getPrice(customize) / 100.0f));
        }

        @Override
        public String getTitle() {
            if (mHotel == null) {
                return "";
            }
            return mHotel.getHotel_name();
        }

        @Override
        public String getSubTitle(Context context) {
            if (mCheckInDate == null || mCheckOutDate == null) {
                return "";
            }
            return context.getString(R.string.free_travel_journey_time,
                    DateUtils2.formatDate(mCheckInDate.getDate(), "MM月dd日"),
                    DateUtils2.formatDate(mCheckOutDate.getDate(), "MM月dd日"));
        }

        @Override
        public String getContent() {
            return mRoomName;
        }

        @Override
        public String getImage() {
            if (mHotel == null) {
                // Returns null here, where the flight and scenic items return an empty string.
                return null;
            }
            return mHotel.getCover_image_url();
        }

        public CalendarMonthAdapter.CalendarDay getCheckInDate() {
            return mCheckInDate;
        }

        public CalendarMonthAdapter.CalendarDay getCheckOutDate() {
            return mCheckOutDate;
        }

        public HotelOrderDetailForm getHotelOrderDetailForm() {
            return mHotelOrderDetailForm;
        }

        public HotelDetail.HotelDetailBean getHotel() {
            return mHotel;
        }
        public String getHotelId() {
            return FormatUtils.nullToEmpty(mHotelId);
        }

        public String getRoomName() {
            return FormatUtils.nullToEmpty(mRoomName);
        }

        public HotelDetail.Product getHotelProduct() {
            return mHotelProduct;
        }

        public void setCheckInDate(CalendarMonthAdapter.CalendarDay checkInDate) {
            mCheckInDate = checkInDate;
        }

        public void setCheckOutDate(CalendarMonthAdapter.CalendarDay checkOutDate) {
            mCheckOutDate = checkOutDate;
        }

        public void setHotelOrderDetailForm(HotelOrderDetailForm orderDetailForm) {
            mHotelOrderDetailForm = orderDetailForm;
        }

        public void setHotel(HotelDetail.HotelDetailBean hotel) {
            mHotel = hotel;
        }

        public void setHotelId(String hotelId) {
            mHotelId = hotelId;
        }

        public void setRoomName(String roomName) {
            mRoomName = roomName;
        }

        public void setHotelProduct(HotelDetail.Product hotelProduct) {
            mHotelProduct = hotelProduct;
        }

        public FreeTravelIntelligentPlanResponse.Hotel toHotel(FreeTravelCustomize customize) {
            // Past the customize check, the form, hotel, credit, both dates and the product are
            // all dereferenced unchecked. Millisecond dates become epoch seconds by dividing by
            // 1000.
            if (customize == null || customize.getFreeTravelIntelligentInput() == null) {
                return null;
            }
            FreeTravelIntelligentPlanResponse.Hotel hotelItem
                    = new FreeTravelIntelligentPlanResponse.Hotel();

            hotelItem.setHotel_id(mHotelOrderDetailForm.getHotel_id());
            hotelItem.setAddress(mHotel.getAddress());
            hotelItem.setCover_image_url(mHotel.getCover_image_url());
            hotelItem.setHotel_name(mHotel.getHotel_name());
            hotelItem.setCredit((float) mHotel.getCredit().getGrade());
            hotelItem.setArrival_date(
                    mCheckInDate.getDate().getTime() / 1000);
            hotelItem.setDeparture_date(
                    mCheckOutDate.getDate().getTime() / 1000);
            hotelItem.setDays(mHotelOrderDetailForm.getNumber_of_night());
            hotelItem.setRoom_id(mHotelOrderDetailForm.getRoom_id());
            hotelItem.setRoom_type_id(mHotelOrderDetailForm.getRoom_type_id());
            hotelItem.setRoom_name(mRoomName);
            hotelItem.setRate_plan_name(mHotelProduct.getRate_plan_name());
            hotelItem.setRate_plan_id(mHotelOrderDetailForm.getRate_plan_id());
            // getPrice parses the form's total again on each call, so total_price and
            // total_price_yuan come from two separate conversions of the same value.
            hotelItem.setTotal_price(getPrice(customize));
            hotelItem.setTotal_price_yuan(getPrice(customize) / 100.0f);
            hotelItem.setBed_type("");
            hotelItem.setRoom_num(mHotelOrderDetailForm.getNumber_of_rooms());
            return hotelItem;
        }
    }

    /**
     * Totals and ticket counts are stored as given, not derived from passenger counts. The
     * customize argument is ignored, except for the null check in toScenics.
     */
    @Keep
    public static class ScenicTicketInfo implements JourneyItem {
        private String mScenicName;
        private String mTicketType;
        private String mGrade;
        private String mTicketName;
        private String mUseDate;
        private String mPic;

        private String mResourceId;
        private String mSpotId;// 景区id
        private String mBusiTime;// 景区时间
        /**
         * Sent as app_price by toScenics. It is separate from mTotalPrice, which is the value
         * pricing uses.
         */
        private int mPrice;
        /**
         * Hundredths of a yuan, as with the other items; toScenics divides it by 100.0f for the
         * yuan field.
         */
        private int mTotalPrice;// 总价
        private int mTotalTickets;// 票份数
        private boolean mIsFaceRecognition;

        @Override
        public int getCount(FreeTravelCustomize customize) {
            return mTotalTickets;
        }

        @Override
        public String getCount(Context context, FreeTravelCustomize customize) {
            // Shares its count resource with the flight item, so tickets are labelled the same way
            // as flight seats.
            return context.getString(R.string.free_travel_journey_flight_count,
                    getCount(customize));
        }

        @Override
        public int getPrice(FreeTravelCustomize customize) {
            return mTotalPrice;
        }

        @Override
        public String getPrice(Context context, FreeTravelCustomize customize) {
            return context.getString(R.string.prices,
                    FormatUtils.formatDoubleDefault(getPrice(customize) / 100.0f));
        }

        @Override
        public String getTitle() {
            return mScenicName == null ? "" : mScenicName;
        }

        @Override
        public String getSubTitle(Context context) {
            if (mUseDate != null) {
                return FormatUtils.reformatDate(mUseDate, "yyyy-MM-dd", "MM月dd日");
            }
            return null;
        }

        @Override
        public String getContent() {
            return mTicketType == null ? "" : mTicketType;
        }

        @Override
        public String getImage() {
            return mPic == null ? "" : mPic;
        }

        public String getBusiTime() {
            return FormatUtils.nullToEmpty(mBusiTime);
        }

        public String getGrade() {
            return FormatUtils.nullToEmpty(mGrade);
        }

        public String getPic() {
            return FormatUtils.nullToEmpty(mPic);
        }

        /**
         * This no-argument overload returns the stored unit price. The JourneyItem overload
         * returns mTotalPrice instead.
         */
        public int getPrice() {
            return mPrice;
        }

        public String getResourceId() {
            return FormatUtils.nullToEmpty(mResourceId);
        }

        public String getScenicName() {
            return FormatUtils.nullToEmpty(mScenicName);
        }

        public String getSpotId() {
            return FormatUtils.nullToEmpty(mSpotId);
        }

        public String getTicketName() {
            return FormatUtils.nullToEmpty(mTicketName);
        }

        public String getTicketType() {
            return FormatUtils.nullToEmpty(mTicketType);
        }

        public int getTotalPrice() {
            return mTotalPrice;
        }

        public int getTotalTickets() {
            return mTotalTickets;
        }

        public String getUseDate() {
            return FormatUtils.nullToEmpty(mUseDate);
        }

        public boolean isFaceRecognition() {
            return mIsFaceRecognition;
        }

        public void setBusiTime(String busiTime) {
            mBusiTime = busiTime;
        }

        public void setGrade(String grade) {
            mGrade = grade;
        }

        public void setPic(String pic) {
            mPic = pic;
        }

        public void setPrice(int price) {
            mPrice = price;
        }

        public void setResourceId(String resourceId) {
            mResourceId = resourceId;
        }

        public void setScenicName(String scenicName) {
            mScenicName = scenicName;
        }

        public void setSpotId(String spotId) {
            mSpotId = spotId;
        }

        public void setTicketName(String ticketName) {
            mTicketName = ticketName;
        }

        public void setTicketType(String ticketType) {
            mTicketType = ticketType;
        }

        public void setTotalPrice(int totalPrice) {
            mTotalPrice = totalPrice;
        }

        public void setTotalTickets(int totalTickets) {
            mTotalTickets = totalTickets;
        }

        public void setUseDate(String useDate) {
            mUseDate = useDate;
        }

        public void setFaceRecognition(boolean faceRecognition) {
            mIsFaceRecognition = faceRecognition;
        }

        /**
         * The use date must parse as yyyy-MM-dd. A null or malformed date fails here, and
         * Journey.toPlan catches the failure and drops the item.
         */
        public FreeTravelIntelligentPlanResponse.Scenics toScenics(FreeTravelCustomize customize)
                throws ParseException {
            if (customize == null || customize.getFreeTravelIntelligentInput() == null) {
                return null;
            }
            FreeTravelIntelligentPlanResponse.Scenics scenics
                    = new FreeTravelIntelligentPlanResponse.Scenics();

            scenics.setBusi_time(mBusiTime);
            scenics.setPic(mPic);
            scenics.setGrade(mGrade);
            scenics.setScenic_name(mScenicName);
            scenics.setTicket_type(mTicketType);
            scenics.setName(mTicketName);
            // The parsed date becomes epoch seconds by dividing milliseconds by 1000.
            scenics.setUse_time(DateUtils2.parseDate(mUseDate, "yyyy-MM-dd").getTime() / 1000);
            scenics.setId(mResourceId);
            scenics.setApp_price(mPrice);
            scenics.setTotal_price(mTotalPrice);
            scenics.setTotal_price_yuan(mTotalPrice / 100.0f);
            scenics.setNum(mTotalTickets);
            // The boolean flag is sent as 1 or 0.
            scenics.setIs_face_recognition(mIsFaceRecognition ? 1 : 0);

            return scenics;
        }
    }

}
