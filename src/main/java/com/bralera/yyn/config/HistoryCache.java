/*
 * Persists small pieces of user history and UI state in named preference files through PrefsUtil:
 * recent cities per pinyin key, recent restaurants, per-city hotel keywords plus the last keyword,
 * the last flight search, flight list sort flags, passenger contact fields, home search lists,
 * audio settings and one-shot guide flags. List histories are serialized with Gson and
 * base64-encoded. Each list saver first loads the stored list with its getter, drops a matching
 * entry, trims the list to a cap and puts the new item at the front, then writes the whole list
 * back. Flight search fields are stored as plain JSON and primitives under separate keys. Most
 * methods catch exceptions, log them with ErrorLogger and report failure through a false or null
 * result.
 */
package com.bralera.yyn.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.model.AirHomeHistory;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.StringUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryCache {
    /**
     * Keeps at most three cities per pinyin key, newest first. Example: with [A, B, C] stored,
     * saving D removes C at index 2 and yields [D, A, B]; saving B instead removes the earlier B,
     * leaving [A, C], and yields [B, A, C]. Returns false for a null city or an empty key, and
     * also when any step throws, after logging the exception.
     */
    public static boolean saveCityHistory(CommonCity city, String cityPinyin) {
        if (city != null && !TextUtils.isEmpty(cityPinyin)) {
            try {
                List<CommonCity> cityHistory = getCityHistory(cityPinyin);
                if (cityHistory != null && cityHistory.size() > 0) {
                    Iterator<CommonCity> it = cityHistory.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        CommonCity aCity = it.next();
                        // Matching is by id; a null id on the new city throws a
                        // NullPointerException, which the catch below turns into a false result.
                        if (aCity != null && city.getId().equals(aCity.getId())) {
                            // Removing through the list while iterating works only because the
                            // loop breaks at once, so the iterator is never advanced after the
                            // change; only the first match is removed.
                            cityHistory.remove(aCity);
                            break;
                        }
                    }
                }

                // Trimming before the insert keeps the size at three or fewer: a full list loses
                // its oldest entry at index 2, then the new city goes to index 0.
                if (cityHistory.size() >= 3) {
                    cityHistory.remove(2);
                }

                cityHistory.add(0, city);
                // The list is stored as base64 of its Gson JSON in the sp_city_history file, with
                // the pinyin as key, so each pinyin has its own history; getCityHistory reverses
                // both steps.
                PrefsUtil.putString("sp_city_history",
                        cityPinyin,
                        StringUtils.base64Encode(new Gson().toJson(cityHistory)));

                return true;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return false;
    }

    /**
     * Returns the empty list created here when the key is empty, when nothing is stored, or when
     * decoding or parsing throws, because the assignment below is then skipped.
     */
    public static ArrayList<CommonCity> getCityHistory(String cityPinyin) {
        ArrayList<CommonCity> commonCities = new ArrayList<>();
        if (!TextUtils.isEmpty(cityPinyin)) {
            try {
                String history = StringUtils.base64Decode(PrefsUtil.getString("sp_city_history", cityPinyin, ""));
                if (!TextUtils.isEmpty(history)) {
                    commonCities = new Gson().fromJson(history, new TypeToken<ArrayList<CommonCity>>() {}.getType());
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return commonCities;
    }

    /**
     * Uses the same newest-first scheme as saveCityHistory, matched by business id and capped at
     * ten entries under the single key restaurant. Example: with ten stored entries and no match,
     * index 9 is dropped and the new restaurant is inserted at index 0, keeping ten.
     */
    public static boolean saveRestaurantHistory(Restaurant restaurant) {
        if (restaurant != null) {
            try {
                List<Restaurant> restaurantList = getRestaurantHistory();
                if (restaurantList != null && restaurantList.size() > 0) {
                    Iterator<Restaurant> it = restaurantList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Restaurant item = it.next();
                        if (item != null && restaurant.getBusiness_id().equals(item.getBusiness_id())) {
                            restaurantList.remove(item);
                            break;
                        }
                    }
                }

                if (restaurantList.size() >= 10) {
                    restaurantList.remove(9);
                }

                restaurantList.add(0, restaurant);
                PrefsUtil.putString("sp_restaurant_history",
                        "restaurant",
                        StringUtils.base64Encode(new Gson().toJson(restaurantList)));

                return true;
            } catch (Exception e) {
                ErrorLogger.log(e);
                return false;
            }
        }
        return false;
    }

    /**
     * Overwrites the stored list with an empty string rather than removing the key.
     */
    public static boolean clearRestaurantHistory() {
        try {
            PrefsUtil.putString("sp_restaurant_history", "restaurant", "");
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Reads the list written by saveRestaurantHistory; on an empty stored value or any exception
     * the empty list created here is returned.
     */
    public static ArrayList<Restaurant> getRestaurantHistory() {
        ArrayList<Restaurant> restaurants = new ArrayList<>();
        try {
            String historyStr = StringUtils.base64Decode(PrefsUtil.getString("sp_restaurant_history", "restaurant", ""));
            if (!TextUtils.isEmpty(historyStr)) {
                restaurants = new Gson().fromJson(historyStr, new TypeToken<ArrayList<Restaurant>>() {}.getType());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return restaurants;
    }

    /**
     * Rebuilds the last flight search from the five keys that saveAirHomeHistory writes. Returns
     * null when either city is missing or is not an airport city, or when any read throws.
     */
    public static AirHomeHistory getAirHomeHistory() {
        AirHomeHistory airHomeHistory = null;
        try {
            Gson gson = new Gson();
            // The cities are stored as plain JSON, not base64. A missing key yields the default
            // empty string, which Gson parses to null.
            CommonCity startCity = gson.fromJson(PrefsUtil.getString("sp_air_ticket", "last_start_city", ""),
                    CommonCity.class);

            CommonCity endCity = gson.fromJson(PrefsUtil.getString("sp_air_ticket", "last_end_city", ""),
                    CommonCity.class);

            // A missing or past date is replaced by the current time, so a search saved last week
            // reopens with the present moment as its date.
            long date = PrefsUtil.getLong("sp_air_ticket", "last_date", System.currentTimeMillis());
            if (date < System.currentTimeMillis()) {
                date = System.currentTimeMillis();
            }

            String cabin = PrefsUtil.getString("sp_air_ticket", "last_cabin", "Economy");
            // Any stored cabin other than the two known values falls back to Economy.
            if (!"Economy".equals(cabin) && !"BusinessAndFirst".equals(cabin)) {
                cabin = "Economy";
            }
            boolean hasChild = PrefsUtil.getBoolean("sp_air_ticket", "has_child", false);

            if (startCity == null || !startCity.isAirportCity()
                    || endCity == null || !endCity.isAirportCity()) {
                return null;
            }

            airHomeHistory = new AirHomeHistory();
            airHomeHistory.setStartCity(startCity);
            airHomeHistory.setEndCity(endCity);
            airHomeHistory.setCabin(cabin);
            airHomeHistory.setDate(date);
            airHomeHistory.setHasChild(hasChild);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return airHomeHistory;
    }

    /**
     * Writes only when the history is non-null and isValid() passes. The cities go through
     * CommonUtils.toJson2 without base64, which matches the plain Gson parse in getAirHomeHistory.
     * Returns false when the write is skipped or when a write throws, in which case some keys may
     * already have been written.
     */
    public static boolean saveAirHomeHistory(AirHomeHistory airHomeHistory) {
        try {
            if (airHomeHistory != null && airHomeHistory.isValid()) {
                PrefsUtil.putString("sp_air_ticket", "last_start_city", CommonUtils.toJson2(airHomeHistory.getStartCity()));
                PrefsUtil.putString("sp_air_ticket", "last_end_city", CommonUtils.toJson2(airHomeHistory.getEndCity()));
                PrefsUtil.putLong("sp_air_ticket", "last_date", airHomeHistory.getDate());
                PrefsUtil.putString("sp_air_ticket", "last_cabin", airHomeHistory.getCabin());
                PrefsUtil.putBoolean("sp_air_ticket", "has_child", airHomeHistory.isHasChild());
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * Stores the two flags that isSortByDate and isSortOnAsc read back.
     */
    public static boolean saveSortPreferences(boolean isSortByDate, boolean isSortDateAsc) {
        try {
            PrefsUtil.putBoolean("sp_air_ticket", "is_sort_by_date", isSortByDate);
            PrefsUtil.putBoolean("sp_air_ticket", "is_sort_on_asc", isSortDateAsc);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Guide flags in sp_common_system start false, and setCreditGuideShown only ever sets true;
     * nothing here resets them.
     */
    public static boolean isCreditGuideShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_credit_guide_is_shown", false);
    }

    public static void setCreditGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_credit_guide_is_shown", true);
    }

    /**
     * Both sort flags default to true until saveSortPreferences has run.
     */
    public static boolean isSortByDate() {
        return PrefsUtil.getBoolean("sp_air_ticket", "is_sort_by_date", true);
    }

    public static boolean isSortOnAsc() {
        return PrefsUtil.getBoolean("sp_air_ticket", "is_sort_on_asc", true);
    }

    /**
     * A null or empty id is ignored, leaving any earlier id in place, and true is returned in
     * every case.
     */
    public static boolean savePassengerId(String id) {
        if (!TextUtils.isEmpty(id)) {
            PrefsUtil.putString("sp_air_ticket", "passenger_id", id);
        }
        return true;
    }

    /**
     * Returns the empty string when no id has been saved.
     */
    public static String getPassengerId() {
        return PrefsUtil.getString("sp_air_ticket", "passenger_id", "");
    }

    /**
     * Follows the same rule as savePassengerId: an empty phone keeps the stored one, and the
     * result is always true.
     */
    public static boolean savePassengerPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            PrefsUtil.putString("sp_air_ticket", "passenger_phone", phone);
        }
        return true;
    }

    public static String getPassengerPhone() {
        return PrefsUtil.getString("sp_air_ticket", "passenger_phone", "");
    }


    /**
     * Per-city history lives under key_hotel followed by the city id, so a null id gives the key
     * key_hotelnull, and an empty id gives exactly key_hotel, the slot that holds the single last
     * keyword. Returns null when nothing is stored or reading fails.
     */
    private static HotelSearchKeywordHistory getHotelHistory(String cityId) {
        try {
            String historyStr = StringUtils.base64Decode(PrefsUtil.getString("sp_hotel_history", "key_hotel" + cityId, ""));
            if (!TextUtils.isEmpty(historyStr)) {
                HotelSearchKeywordHistory historyKeywordList = new Gson().fromJson(historyStr, HotelSearchKeywordHistory.class);
                return historyKeywordList;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }


    /**
     * Reads the single most recent keyword written by saveHotelSearchKeyword, independent of city;
     * returns null when it is absent or unreadable.
     */
    public static HotelSearchKeywordHistory.HotelSearchKeyword getHotelSearchKeyword() {
        try {
            String hotelHistory = StringUtils.base64Decode(PrefsUtil.getString("sp_hotel_history", "key_hotel", ""));
            if (!TextUtils.isEmpty(hotelHistory)) {
                HotelSearchKeywordHistory.HotelSearchKeyword begin = new Gson().fromJson(hotelHistory, HotelSearchKeywordHistory.HotelSearchKeyword.class);
                return begin;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }


    public static boolean saveHotelSearchKeyword(HotelSearchKeywordHistory.HotelSearchKeyword hotelSearchKeyword) {
        if (hotelSearchKeyword != null) {
            try {
                PrefsUtil.putString("sp_hotel_history", "key_hotel", StringUtils.base64Encode(new Gson().toJson(hotelSearchKeyword)));
                return true;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return false;
    }


    /**
     * Falls back to a new empty list when no history is stored for the city.
     */
    public static List<HotelSearchKeywordHistory.HotelSearchKeyword> getHotelSearchKeywordList(String cityId) {
        HotelSearchKeywordHistory hotelSearchKeywordHistory = getHotelHistory(cityId);
        if (hotelSearchKeywordHistory != null) {
            return hotelSearchKeywordHistory.getHotelSearchKeywordList();
        }
        return new ArrayList<>();
    }

    /**
     * Replaces the whole per-city history with the given object, so callers build the updated list
     * first, as saveHotelSearchKeywordHistory does.
     */
    public static boolean saveHotelHistory(HotelSearchKeywordHistory hotelSearchKeywordHistory, String cityId) {
        if (hotelSearchKeywordHistory != null) {
            try {
                String s = new Gson().toJson(hotelSearchKeywordHistory);
                PrefsUtil.putString("sp_hotel_history", "key_hotel" + cityId, StringUtils.base64Encode(s));
                return true;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return false;
    }

    /**
     * Adds a keyword to a city's history, newest first and capped at ten, and also records it as
     * the last keyword. An entry counts as a duplicate only when both the keyword and the hotel id
     * match. An entry with an empty keyword is never added to the list but is still stored as the
     * last keyword, and an existing list of ten or more still loses its entry at index 9.
     */
    public static boolean saveHotelSearchKeywordHistory(HotelSearchKeywordHistory.HotelSearchKeyword hotelSearchKeyword, String cityId) {
        try {
            if (hotelSearchKeyword != null) {
                HotelSearchKeywordHistory oldHotelSearchKeywordHistory = getHotelHistory(cityId);
                if (oldHotelSearchKeywordHistory != null) {
                    List<HotelSearchKeywordHistory.HotelSearchKeyword> hotelSearchKeywordList = oldHotelSearchKeywordHistory.getHotelSearchKeywordList();
                    if (hotelSearchKeywordList.size() > 0) {
                        for (HotelSearchKeywordHistory.HotelSearchKeyword aCity : hotelSearchKeywordList) {
                            if (aCity != null && !TextUtils.isEmpty(hotelSearchKeyword.getKeyword())) {
                                if (aCity.getKeyword().equals(hotelSearchKeyword.getKeyword()) && aCity.getHotelId().equals(hotelSearchKeyword.getHotelId())) {
                                    // Removing inside the for-each works only because of the break
                                    // that follows; continuing the loop could make the iterator
                                    // throw ConcurrentModificationException.
                                    hotelSearchKeywordList.remove(aCity);
                                    break;
                                }
                            }
                        }
                    }
                    // Trimming before the insert keeps the list at ten entries or fewer.
                    if (hotelSearchKeywordList.size() >= 10) {
                        hotelSearchKeywordList.remove(9);
                    }
                    if (!TextUtils.isEmpty(hotelSearchKeyword.getKeyword())) {
                        hotelSearchKeywordList.add(0, hotelSearchKeyword);
                    }
                } else {
                    // With no stored history yet, a new one is started and seeded with the keyword
                    // only when the keyword is non-empty.
                    oldHotelSearchKeywordHistory = new HotelSearchKeywordHistory();
                    if (!TextUtils.isEmpty(hotelSearchKeyword.getKeyword())) {
                        List<HotelSearchKeywordHistory.HotelSearchKeyword> list = new ArrayList<>();
                        list.add(hotelSearchKeyword);
                        oldHotelSearchKeywordHistory.setHotelSearchKeywordList(list);
                    }
                }

                // Its result is ignored; the method's result comes only from saving the per-city
                // history.
                saveHotelSearchKeyword(hotelSearchKeyword);

                return saveHotelHistory(oldHotelSearchKeywordHistory, cityId);

            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * The new value is stored before togglePlayback replays the current audio.
     */
    public static void saveAudioSex(int audioSex) {
        PrefsUtil.putInt("sp_audio", "key_audio_sex", audioSex);
        AudioPlayerManager.getInstance().playAtCurrentIndex(true);
    }

    public static int getAudioSex() {
        // Defaults to 1 until saveAudioSex has stored a value.
        return PrefsUtil.getInt("sp_audio", "key_audio_sex", 1);
    }

    /**
     * Like saveAudioSex, stores the value first and then calls playAtCurrentIndex(true), so the
     * replay starts after the new season is saved.
     */
    public static void saveAudioSeason(int audioSeason) {
        PrefsUtil.putInt("sp_audio", "key_audio_season", audioSeason);
        AudioPlayerManager.getInstance().playAtCurrentIndex(true);
    }

    public static int getAudioSeason() {
        // Defaults to 0 until saveAudioSeason has stored a value.
        return PrefsUtil.getInt("sp_audio", "key_audio_season", 0);
    }

    /**
     * 保存搜索历史记录
     * @param list 关键字list
     * @param type 类型 1|live_search_history 2|city_scenic_search_history 其他|home_search_history
     * @return 保存是否成功
     */
    public static boolean saveHomeSearchHistory(List<String> list, int type) {
        try {
            if (list != null) {
                // The key mapping must match getHomeSearchHistory: types 1 and 2 choose their own
                // keys, and any other value, such as 0 or 3, shares home_search_history.
                String key = "home_search_history";
                if (type == 1) {
                    key = "live_search_history";
                } else if (type == 2) {
                    key = "city_scenic_search_history";
                }

                // The whole stored list is replaced by the given one, and an empty list is stored
                // as an empty JSON array. A null list writes nothing and returns false.
                PrefsUtil.putString("sp_home", key, StringUtils.base64Encode(new Gson().toJson(list)));

                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * 获取搜索历史记录
     * @param type 类型 1|live_search_history 2|city_scenic_search_history 其他|home_search_history
     * @return 搜索历史记录列表
     */
    public static List<String> getHomeSearchHistory(int type) {
        // The result starts as null, so unlike the other getters here this returns null, not an
        // empty list, when nothing is stored or parsing fails; callers must check for it.
        List<String> result = null;
        try {
            String key = "home_search_history";
            if (type == 1) {
                key = "live_search_history";
            } else if (type == 2) {
                key = "city_scenic_search_history";
            }

            String history = StringUtils.base64Decode(PrefsUtil.getString("sp_home", key, ""));
            if (!TextUtils.isEmpty(history)) {
                result = new Gson().fromJson(history, new TypeToken<List<String>>() {}.getType());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return result;
    }

    /**
     * Uses the same one-way flag pattern as the credit guide, under its own key.
     */
    public static boolean isTicketFaceCheckGuideShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_ticket_face_check_guide_is_shown", false);
    }

    public static void setTicketFaceCheckGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_ticket_face_check_guide_is_shown", true);
    }
}
