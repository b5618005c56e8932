/*
 * Holds app-wide constants: a date pattern, passenger type codes, two maps between travel document
 * codes and their resource strings, layout defaults, pull-to-refresh animation values, and a
 * builder for the hotel sort options. The document maps and defaultPadding are computed once, when
 * the class is first loaded, because they read string resources and display metrics at that point.
 * After that they keep those values, so later resource or configuration changes are not reflected.
 * The hotel option list, in contrast, is rebuilt from resources on each call.
 */
package com.bralera.yyn.config;

import com.bralera.yyn.R;
import com.bralera.yyn.model.HotelOrder;
import com.bralera.yyn.ui.view.HotelOrderView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class Constants {

    /**
     * Date and time to the second, e.g. "2020-06-24 09:30:00".
     */
    public static final String FORMAT_DATE_IOS_LONG = "yyyy-MM-dd HH:mm:ss";

    /**
     * Id type to its display name, as TravelDictionary.idTypeNames.
     */
    public static final Map<String, String> ID_TYPE_NAMES = TravelDictionary.idTypeNames;

    /**
     * Three passenger type codes, added by an instance initializer in an anonymous HashSet
     * subclass; the explicit serialVersionUID belongs to that subclass.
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
     * Maps each document code to its display string, resolved through CodeUtil once at class load.
     */
    public static final Map<String, String> documentTypeNames = new HashMap<String, String>() {
        {
            put("ID", CodeUtil.getStringResource(R.string.ID));
            put("PASSPORT", CodeUtil.getStringResource(R.string.PASSPORT));
            put("STC", CodeUtil.getStringResource(R.string.STC));
            put("DRLC", CodeUtil.getStringResource(R.string.DRLC));
            put("RP", CodeUtil.getStringResource(R.string.RP));
            put("MTP", CodeUtil.getStringResource(R.string.MTP));
            put("HMP", CodeUtil.getStringResource(R.string.HMP));
            put("ISC", CodeUtil.getStringResource(R.string.ISC));
            put("PRC", CodeUtil.getStringResource(R.string.PRC));
            put("TC", CodeUtil.getStringResource(R.string.TC));
            put("IP", CodeUtil.getStringResource(R.string.IP));
            put("SOC", CodeUtil.getStringResource(R.string.SOC));
            put("TID", CodeUtil.getStringResource(R.string.TID));
            put("RBT", CodeUtil.getStringResource(R.string.RBT));
            put("PLC", CodeUtil.getStringResource(R.string.PLC));
            put("BRC", CodeUtil.getStringResource(R.string.BRC));
            put("OTHER", CodeUtil.getStringResource(R.string.OTHER));
        }
    };

    /**
     * Inverse of documentTypeNames, built from the same resources. If two codes resolved to the
     * same string, the later put would replace the earlier one and that code could not be looked
     * up.
     */
    public static final Map<String, String> documentTypeCodes = new HashMap<String, String>() {
        {
            put(CodeUtil.getStringResource(R.string.ID), "ID");
            put(CodeUtil.getStringResource(R.string.PASSPORT), "PASSPORT");
            put(CodeUtil.getStringResource(R.string.STC), "STC");
            put(CodeUtil.getStringResource(R.string.DRLC), "DRLC");
            put(CodeUtil.getStringResource(R.string.RP), "RP");
            put(CodeUtil.getStringResource(R.string.MTP), "MTP");
            put(CodeUtil.getStringResource(R.string.HMP), "HMP");
            put(CodeUtil.getStringResource(R.string.ISC), "ISC");
            put(CodeUtil.getStringResource(R.string.PRC), "PRC");
            put(CodeUtil.getStringResource(R.string.TC), "TC");
            put(CodeUtil.getStringResource(R.string.IP), "IP");
            put(CodeUtil.getStringResource(R.string.SOC), "SOC");
            put(CodeUtil.getStringResource(R.string.TID), "TID");
            put(CodeUtil.getStringResource(R.string.RBT), "RBT");
            put(CodeUtil.getStringResource(R.string.PLC), "PLC");
            put(CodeUtil.getStringResource(R.string.BRC), "BRC");
            put(CodeUtil.getStringResource(R.string.OTHER), "OTHER");
        }
    };

    /**
     * 16 dp converted to pixels once, with the display metrics in effect when the class loads.
     */
    public static float defaultPadding = DisplayUtil.dpToPixelsFloat(16f);
    public static float defaultRatio = 0.25f;

    /**
     * The pull distance (px) at which the refresh animation starts, and the animation progress at
     * which its looping tail starts.
     */
    public static final float LOTTIE_BASE_VALUE = 0f;
    public static final float LOTTIE_LOOP_PROGRESS = 0.5f;

    /**
     * Builds a new list on each call, so callers may change it freely. Positions 0 to 3 follow
     * list order, and each id is taken from the matching HotelOrderView.OrderType value.
     */
    public static final List<HotelOrder> buildHotelOrders() {
        List<HotelOrder> hotelOrders = new ArrayList<>();
        // 智能排序
        HotelOrder smartOrder = new HotelOrder();
        smartOrder.setPosition(0);
        smartOrder.setId(HotelOrderView.OrderType.SMART_ORDER.getValue());
        smartOrder.setValue(CodeUtil.getStringResource(R.string.hotel_smart_order));
        hotelOrders.add(smartOrder);
        // Second entry, position 1, pairs the INTERGRITY_ORDER type with its label.
        HotelOrder storageOrder = new HotelOrder();
        storageOrder.setPosition(1);
        storageOrder.setId(HotelOrderView.OrderType.INTERGRITY_ORDER.getValue());
        storageOrder.setValue(CodeUtil.getStringResource(R.string.hotel_intergrity_order));
        hotelOrders.add(storageOrder);
        // 价格
        HotelOrder priceOrder = new HotelOrder();
        priceOrder.setPosition(2);
        priceOrder.setId(HotelOrderView.OrderType.PRICE_ORDER.getValue());
        priceOrder.setValue(CodeUtil.getStringResource(R.string.hotel_price_order));
        hotelOrders.add(priceOrder);
        // 距离
        HotelOrder distanceOrder = new HotelOrder();
        distanceOrder.setPosition(3);
        distanceOrder.setId(HotelOrderView.OrderType.DISTANCE_ORDER.getValue());
        distanceOrder.setValue(CodeUtil.getStringResource(R.string.hotel_distance_order));
        hotelOrders.add(distanceOrder);
        // Returns four options in fixed order: smart, integrity, price, distance.
        return hotelOrders;
    }

}
