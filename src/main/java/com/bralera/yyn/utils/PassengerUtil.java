/*
 * Static, stateless helpers for passenger booking data. They pick an identity document from a
 * passenger's ordered list, check passengers for completeness and filter them, and deep-copy
 * lists. They also format distances, city names, word lists and calendar days. The identity and
 * completeness checks depend on the TravelDictionary tables of known id types and age types, and
 * filterPassengers reuses isPassengerComplete.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bralera.yyn.R;
import com.bralera.yyn.config.TravelDictionary;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PassengerUtil {

    /**
     * 查找指定类型身份证
     *
     * @param identities 乘车人身份有序列表
     * @param type 需要查找的身份类型
     * @return 返回对应身份。如果不存在直接返回null
     */
    public static Passenger.Identity findIdentityOfType(List<Passenger.Identity> identities, String type) {
        // An id type missing from TravelDictionary.idTypeNames returns null without scanning; null
        // and invalid entries are skipped, so the first valid identity of that type wins.
        if (identities != null && identities.size() > 0 && TravelDictionary.idTypeNames.containsKey(type)) {
            for (Passenger.Identity identity : identities) {
                if (identity == null || !identity.isValid()) {
                    continue;
                }

                if (type.equals(identity.getId_type())) {
                    return identity;
                }
            }
        }
        return null;
    }

    /**
     * 查找指定类型的有效证件，找不到时返回第一个有效证件
     *
     * @param identities 乘车人身份有序列表
     * @param type 需要查找的身份类型
     * @return 返回第一个有效的身份证或者指定类型的身份证
     */
    public static Passenger.Identity findValidIdentity(List<Passenger.Identity> identities, String type) {
        // Unknown types return null even when valid identities exist, so the first-valid fallback
        // applies only to known types.
        if (identities != null && identities.size() > 0 && TravelDictionary.idTypeNames.containsKey(type)) {
            List<Passenger.Identity> list = new ArrayList<>();

            Passenger.Identity identity = null;
            for (Passenger.Identity item:identities) {
                if (item == null || !item.isValid()) {
                    continue;
                }

                // Only the first element of list is ever read, as the fallback once the loop ends
                // without a match.
                list.add(item);

                if (type.equals(item.getId_type())) {
                    identity = item;
                    break;
                }
            }

            if (identity != null) {
                return identity;
            } else {
                //返回第一个有效证件
                if (list.size() > 0) {
                    return list.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 创建深复制
     * @param src 原列表
     * @param <T> 泛型
     * @return 深复制列表
     */
    public static <T> List<T> deepCopy(List<T> src) {
        // Round-trips the list through Java serialization, so the list and every element must be
        // Serializable; any failure prints the trace and returns null, as a null src does.
        if (src != null) {
            try {
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(byteOut);
                out.writeObject(src);
                ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
                ObjectInputStream in = new ObjectInputStream(byteIn);

                // The cast holds because the bytes were written from src just above.
                @SuppressWarnings("unchecked")
                List<T> dest = (List<T>)in.readObject();
                return dest;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 判断乘车人基本字段是否合法
     *
     * @param p 乘车人
     * @return 是 or 否
     */
    public static boolean isPassengerComplete(Passenger p) {
        // Requires a name, a mobile, a valid current identity and an age type listed in
        // TravelDictionary.passengerTypes.
        return p != null
                && !TextUtils.isEmpty(p.getName())
                && !TextUtils.isEmpty(p.getMobile())
                && p.getCurrentIdentity() != null
                && p.getCurrentIdentity().isValid()
                && TravelDictionary.passengerTypes.contains(p.getAge_type())
                ;
    }

    /**
     * 根据身份证规则验证乘车人信息
     *
     * @param p 乘车人
     * @return 是 or 否
     */
    public static boolean isIdCardPassengerValid(Passenger p) {
        // Unlike isPassengerComplete, this checks the current identity with isValidIdentityCard
        // and ignores the age type.
        return p != null
                && !TextUtils.isEmpty(p.getName())
                && !TextUtils.isEmpty(p.getMobile())
                && p.getCurrentIdentity() != null
                && p.getCurrentIdentity().isValidIdentityCard();
    }

    /**
     * 判断乘车人是否拥有 身份信息 和 年龄类型
     *
     * @param p 乘车人
     * @return 是 or 否
     */
    public static boolean hasIdentityAndAgeType(Passenger p) {
        // Checks only that the identity list is non-empty, not that any entry is valid; a null
        // getIdentity() throws here.
        return p != null
                && !TextUtils.isEmpty(p.getName())
                && !TextUtils.isEmpty(p.getMobile())
                && p.getIdentity().size() > 0
                && TravelDictionary.passengerTypes.contains(p.getAge_type());
    }

    public static String formatDistance(Context context, double distanceInMeters) {
        if (context == null) {
            return "";
        }
        // For example, 850 m passes 850 to the meter string, 12345 m passes 12.345f to the dotted
        // kilometer string, and 250000 m truncates to 250 for the whole kilometer string.
        if (distanceInMeters < 1000) {
            return context.getString(R.string.food_distance_meter_txt, (int)distanceInMeters);
        } else if (distanceInMeters < 100 * 1000) {
            return context.getString(R.string.food_distance_dot_kilometer_txt, (float)distanceInMeters / 1000);
        }
        return context.getString(R.string.food_distance_kilometer_txt, (int)(distanceInMeters / 1000));
    }

    public static String trimCitySuffix(String str) {
        String ret = "";
        if (!TextUtils.isEmpty(str)) {
            ret = str.trim();
            // Cuts at the first 市 after trimming, so "北京市" gives "北京" and any text after a 市 is
            // dropped; null or empty input gives "".
            if (ret.contains("市")) {
                ret = ret.substring(0, ret.indexOf("市"));
            }
        }
        return ret;
    }

    /**
     * 在给定乘车人列表中采集出限定乘车人
     * @param src 源乘车人列表
     * @param filter 过滤器。只会提出过滤器中包含的乘车人
     * @return 返回过滤之后的或其人列表。如果没有任何过滤到直接返回空列表。
     */
    public static ArrayList<Passenger> filterPassengers(List<Passenger> src, TreeMap<String, Passenger> filter) {
        ArrayList<Passenger> passengers = new ArrayList<>();
        // Matches passenger ids against the filter's keys; listed but incomplete passengers are
        // dropped, and null or empty inputs give an empty list, never null.
        if (src != null && src.size() > 0 && filter != null && filter.size() > 0) {
            for (Passenger passenger:src) {
                if (passenger != null && filter.containsKey(passenger.getId()) && isPassengerComplete(passenger)) {
                    passengers.add(passenger);
                }
            }
        }
        return passengers;
    }

    public static String joinWords(String[] value) {
        String ret = "";
        if (value != null && value.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String val:value) {
                if (val != null) {
                    // Every kept word, the last included, gets a trailing space, so {"a", null,
                    // "b"} gives "a b ".
                    sb.append(val).append(" ");
                }
            }
            ret = sb.toString();
        }
        return ret;
    }

    /*
    *
    * 获取map第一个元素
    * */
    public static Passenger firstPassenger(LinkedHashMap<String, Passenger> map){
        // LinkedHashMap iterates in insertion order, so this returns the earliest inserted
        // non-null passenger.
        if (map!=null && map.size()>0){
            for (Map.Entry<String, Passenger> next : map.entrySet()) {
                if (next!=null && next.getValue()!=null){
                    return next.getValue();
                }
            }
        }
        return null;
    }

    public static long toMillis(CalendarMonthAdapter.CalendarDay day) {
        if (day == null) {
            return 0L;
        }
        // Uses the default time zone, so the result is local midnight; day.month goes straight to
        // Calendar.set, which counts months from 0.
        Calendar c = Calendar.getInstance();
        c.set(day.year, day.month, day.day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
