/*
 * Holds fixed lookup data for travel booking screens: the accepted passenger type codes, two maps
 * between identity document codes and their localized display strings, and a builder for the hotel
 * sort options. The two maps are filled in static initializers through CommonUtils.getStringById,
 * so their text is resolved once, when the class is first initialized. getHotelOrderList, by
 * contrast, resolves its strings again on every call.
 */
package com.bralera.yyn.config;

import com.bralera.yyn.R;
import com.bralera.yyn.model.HotelOrder;
import com.bralera.yyn.ui.view.HotelOrderView;
import com.bralera.yyn.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TravelDictionary {

    /**
     * Serves as a membership test for the three passenger type codes. Double-brace initialization
     * creates an anonymous HashSet subclass, and the serialVersionUID is declared because HashSet
     * is Serializable.
     */
    public static final HashSet<String> passengerTypes = new HashSet<String>() {
        private static final long serialVersionUID = 177003463818282699L;

        {
            add("CHI");
            add("ADU");
            add("BAB");
        }
    };

    /**
     * Maps each document code to its display string. idTypeCodes below is the reverse, so a code
     * added to one map must be added to the other with the same resource.
     */
    public static final Map<String, String> idTypeNames = new HashMap<String, String>() {
        {
            put("ID", CommonUtils.getStringById(R.string.ID));
            put("PASSPORT", CommonUtils.getStringById(R.string.PASSPORT));
            put("STC", CommonUtils.getStringById(R.string.STC));
            put("MTC", CommonUtils.getStringById(R.string.MTC));
            put("DRLC", CommonUtils.getStringById(R.string.DRLC));
            put("RP", CommonUtils.getStringById(R.string.RP));
            put("MTP", CommonUtils.getStringById(R.string.MTP));
            put("HMP", CommonUtils.getStringById(R.string.HMP));
            put("ISC", CommonUtils.getStringById(R.string.ISC));
            put("PRC", CommonUtils.getStringById(R.string.PRC));
            put("TC", CommonUtils.getStringById(R.string.TC));
            put("IP", CommonUtils.getStringById(R.string.IP));
            put("SOC", CommonUtils.getStringById(R.string.SOC));
            put("TID", CommonUtils.getStringById(R.string.TID));
            put("RNT", CommonUtils.getStringById(R.string.RNT));
            put("PLC", CommonUtils.getStringById(R.string.PLC));
            put("BRC", CommonUtils.getStringById(R.string.BRC));
            put("OTHER", CommonUtils.getStringById(R.string.OTHER));
        }
    };

    /**
     * Keys are the resolved display strings, so a lookup must use the exact text shown to the
     * user. If two resources resolved to the same text, the later put would win and one code could
     * no longer be reached.
     */
    public static final Map<String, String> idTypeCodes = new HashMap<String, String>() {
        {
            put(CommonUtils.getStringById(R.string.ID), "ID");
            put(CommonUtils.getStringById(R.string.PASSPORT), "PASSPORT");
            put(CommonUtils.getStringById(R.string.STC), "STC");
            put(CommonUtils.getStringById(R.string.MTC), "MTC");
            put(CommonUtils.getStringById(R.string.DRLC), "DRLC");
            put(CommonUtils.getStringById(R.string.RP), "RP");
            put(CommonUtils.getStringById(R.string.MTP), "MTP");
            put(CommonUtils.getStringById(R.string.HMP), "HMP");
            put(CommonUtils.getStringById(R.string.ISC), "ISC");
            put(CommonUtils.getStringById(R.string.PRC), "PRC");
            put(CommonUtils.getStringById(R.string.TC), "TC");
            put(CommonUtils.getStringById(R.string.IP), "IP");
            put(CommonUtils.getStringById(R.string.SOC), "SOC");
            put(CommonUtils.getStringById(R.string.TID), "TID");
            put(CommonUtils.getStringById(R.string.RNT), "RNT");
            put(CommonUtils.getStringById(R.string.PLC), "PLC");
            put(CommonUtils.getStringById(R.string.BRC), "BRC");
            put(CommonUtils.getStringById(R.string.OTHER), "OTHER");
        }
    };

    /**
     * Builds a new list on each call, with the four sort options in fixed order. Each position
     * equals the item's index in the list, and each id comes from the matching
     * HotelOrderView.OrderType value.
     */
    public static final List<HotelOrder> getHotelOrderList() {
        List<HotelOrder> hotelOrderTypes = new ArrayList<>();
        HotelOrder smartOrder = new HotelOrder();
        smartOrder.setPosition(0);
        smartOrder.setId(HotelOrderView.OrderType.SMART_ORDER.getValue());
        smartOrder.setValue(CommonUtils.getStringById(R.string.hotel_smart_order));
        hotelOrderTypes.add(smartOrder);

        HotelOrder intergrityOrder = new HotelOrder();
        intergrityOrder.setPosition(1);
        intergrityOrder.setId(HotelOrderView.OrderType.INTERGRITY_ORDER.getValue());
        intergrityOrder.setValue(CommonUtils.getStringById(R.string.hotel_intergrity_order));
        hotelOrderTypes.add(intergrityOrder);

        HotelOrder priceOrder = new HotelOrder();
        priceOrder.setPosition(2);
        priceOrder.setId(HotelOrderView.OrderType.PRICE_ORDER.getValue());
        priceOrder.setValue(CommonUtils.getStringById(R.string.hotel_price_order));
        hotelOrderTypes.add(priceOrder);

        HotelOrder distanceOrder = new HotelOrder();
        distanceOrder.setPosition(3);
        distanceOrder.setId(HotelOrderView.OrderType.DISTANCE_ORDER.getValue());
        distanceOrder.setValue(CommonUtils.getStringById(R.string.hotel_distance_order));
        hotelOrderTypes.add(distanceOrder);

        return hotelOrderTypes;
    }

}
