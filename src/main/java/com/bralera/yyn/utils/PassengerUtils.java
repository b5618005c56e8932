/*
 * Forwards passenger, identity, distance, city-name and calendar-day helpers to PassengerUtil, so
 * each method here is a single call whose behaviour is set there. Several names lead to the same
 * PassengerUtil method: three passenger checks go to isPassengerComplete, two identity lookups go
 * to findIdentityOfType, and two city methods go to trimCitySuffix.
 */
package com.bralera.yyn.utils;

import android.content.Context;

import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The passenger checks of {@link PassengerUtil} under the names the booking screens call.
 */
public class PassengerUtils {

    public static Passenger.Identity findIdentityOfType(List<Passenger.Identity> identities, String type) {
        return PassengerUtil.findIdentityOfType(identities, type);
    }

    /**
     * Adds no fallback of its own and returns exactly what findIdentityOfType gives for the type.
     */
    public static Passenger.Identity getDefaultIdentity(List<Passenger.Identity> identities, String type) {
        return PassengerUtil.findIdentityOfType(identities, type);
    }

    /**
     * The valid identity of the type, else the first valid identity.
     */
    public static Passenger.Identity getValidIdentity(List<Passenger.Identity> identities, String type) {
        return PassengerUtil.findValidIdentity(identities, type);
    }

    public static <T> List<T> deepCopy(List<T> src) {
        return PassengerUtil.deepCopy(src);
    }

    /**
     * Name, mobile, a valid current identity and a known age type.
     */
    public static boolean isValidPassenger(Passenger p) {
        return PassengerUtil.isPassengerComplete(p);
    }

    public static boolean isValid(Passenger p) {
        return PassengerUtil.isPassengerComplete(p);
    }

    public static boolean hasCompleteInfo(Passenger p) {
        return PassengerUtil.isPassengerComplete(p);
    }

    /**
     * Goes to isIdCardPassengerValid, a different check from the three completeness names above.
     */
    public static boolean hasValidIdCard(Passenger p) {
        return PassengerUtil.isIdCardPassengerValid(p);
    }

    /**
     * Goes to hasIdentityAndAgeType, not to the completeness check.
     */
    public static boolean hasIdentityInfo(Passenger p) {
        return PassengerUtil.hasIdentityAndAgeType(p);
    }

    public static ArrayList<Passenger> filterValidPassengers(List<Passenger> src, TreeMap<String, Passenger> filter) {
        return PassengerUtil.filterPassengers(src, filter);
    }

    /**
     * Takes a LinkedHashMap, whose iteration follows insertion order.
     */
    public static Passenger firstPassenger(LinkedHashMap<String, Passenger> map) {
        return PassengerUtil.firstPassenger(map);
    }

    public static String formatDistance(Context context, double distanceInMeters) {
        return PassengerUtil.formatDistance(context, distanceInMeters);
    }

    /**
     * The context is not used; only the name reaches trimCitySuffix.
     */
    public static String normalizeCity(Context context, String name) {
        return PassengerUtil.trimCitySuffix(name);
    }

    public static String removeCitySuffix(String text) {
        return PassengerUtil.trimCitySuffix(text);
    }

    /**
     * The names joined with spaces ({@link PassengerUtil#joinWords}).
     */
    public static String removeCitySuffix(String[] names) {
        // Unlike the String overload of the same name, this one does not call trimCitySuffix.
        return PassengerUtil.joinWords(names);
    }

    /**
     * The conversion of the calendar day to milliseconds is defined entirely by
     * PassengerUtil.toMillis.
     */
    public static long dayToMillis(CalendarMonthAdapter.CalendarDay day) {
        return PassengerUtil.toMillis(day);
    }
}
