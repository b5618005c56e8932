/*
 * Static helpers that save and load app settings and user history through PrefsUtil, each
 * addressed by a file name and key. Flags, ids and sort options are single values. City,
 * restaurant, hotel-keyword and search histories are turned into JSON with Gson and passed through
 * FormatUtils.base64Encode before storage, then run back through base64Decode and Gson on read.
 * The audio setters hand off to AudioSettings and can restart AudioPlayerManager playback. The
 * last method drives a Lottie view from a numeric position.
 */
package com.bralera.yyn.config;

import android.text.TextUtils;

import com.bralera.yyn.prefs.PrefsUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.audio.AudioSettings;
import com.bralera.yyn.feature.secretary.model.SecretarySettings;
import com.bralera.yyn.model.AirHomeHistory;
import com.bralera.yyn.model.HotelSearchKeywordHistory;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.PassengerUtil;
import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static accessors over PrefsUtil. Each value is addressed by a file name such as
 * "sp_common_system" plus a key, and getter and setter must use the same pair. Guide flags read
 * false until their mark method runs, and nothing here resets them.
 */
public class AppConfigStore {
    public static boolean isCreditGuideShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_credit_guide_is_shown", false);
    }

    public static void markCreditGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_credit_guide_is_shown", true);
    }

    public static boolean isDailyYunNanTipsShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_daily_yun_nan_tips_shown", false);
    }

    public static void markDailyYunNanTipsShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_daily_yun_nan_tips_shown", true);
    }

    public static void markScenicLiveGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_scenic_live_guide_is_shown", true);
    }

    public static void markTicketFaceCheckGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_ticket_face_check_guide_is_shown", true);
    }

    public static boolean isScenicLiveGuideShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_scenic_live_guide_is_shown", false);
    }

    public static boolean isAudioPlayerGuideShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_audio_player_guide_is_shown", false);
    }

    public static void markAudioPlayerGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_audio_player_guide_is_shown", true);
    }

    public static boolean isCarrentalMapGuideShown() {
        return PrefsUtil.getBoolean("sp_common_system", "key_carrental_map_guide_is_shown", false);
    }

    public static void markCarrentalMapGuideShown() {
        PrefsUtil.putBoolean("sp_common_system", "key_carrental_map_guide_is_shown", true);
    }

    /**
     * Each scenic id gets its own key, built by appending the id to a fixed prefix in the
     * "sp_audio" file, so the played marks for different scenics are independent; a null id
     * concatenates to the text "null".
     */
    public static boolean isAudioScenicIdPlayed(String scenicId) {
        return PrefsUtil.getBoolean("sp_audio", "key_audio_scenic_id_" + scenicId, false);
    }

    public static void markAudioScenicIdPlayed(String scenicId) {
        PrefsUtil.putBoolean("sp_audio", "key_audio_scenic_id_" + scenicId, true);
    }

    /**
     * Stores the value through AudioSettings.setGender and then calls playAtCurrentIndex(true) on
     * the shared player, so the new setting applies to the item already selected.
     */
    public static void setAudioIndex(int audioIndex) {
        AudioSettings.setGender(audioIndex);
        AudioPlayerManager.getInstance().playAtCurrentIndex(true);
    }

    /**
     * Only stores the value through AudioSettings.setSeason; setAudioPlayModeAndPlay does the same
     * and then calls playAtCurrentIndex(true).
     */
    public static void setAudioPlayMode(int audioPlayMode) {
        AudioSettings.setSeason(audioPlayMode);
    }

    public static void setAudioPlayModeAndPlay(int audioPlayMode) {
        AudioSettings.setSeason(audioPlayMode);
        AudioPlayerManager.getInstance().playAtCurrentIndex(true);
    }

    public static int getAudioPlayMode() {
        return AudioSettings.getSeason();
    }

    /**
     * The audio source lives in AudioSettings, not in a PrefsUtil file, so it is read back only
     * through getAudioSource.
     */
    public static void setAudioSource(String source) {
        AudioSettings.setResourceName(source);
    }

    public static String getAudioSource() {
        return AudioSettings.getResourceName();
    }

    /**
     * The history for each tag is one stored string, keyed by the tag in "sp_city_history". An
     * empty tag, nothing stored, or any decode or parse error all yield a new empty list, never
     * null.
     */
    public static ArrayList<CommonCity> getCityHistory(String tag) {
        ArrayList<CommonCity> cityHistoryList = new ArrayList();
        if (TextUtils.isEmpty(tag)) {
            return cityHistoryList;
        }
        try {
            String json = FormatUtils.base64Decode(PrefsUtil.getString("sp_city_history", tag, ""));
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CommonCity objects instead of maps.
                return (ArrayList) new Gson().fromJson(json, new TypeToken<ArrayList<CommonCity>>() {
                }.getType());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return cityHistoryList;
    }

    /**
     * Keeps up to three recent cities per tag, newest first, with no duplicate ids. Returns false
     * for a null city, an empty tag, or any exception, for example a null id on the new city.
     */
    public static boolean saveCityHistory(CommonCity city, String tag) {
        if (city == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        try {
            // Removal stops after the first match, so the iterator is never advanced again after
            // the list changes.
            List<CommonCity> cityHistoryList = getCityHistory(tag);
            if (cityHistoryList != null && cityHistoryList.size() > 0) {
                Iterator it = cityHistoryList.iterator();
                while (it.hasNext()) {
                    CommonCity item = (CommonCity) it.next();
                    if (item != null && city.getId().equals(item.getId())) {
                        cityHistoryList.remove(item);
                        break;
                    }
                }
            }
            // Example: [A,B,C] plus D drops C at index 2 and gives [D,A,B]. [A,B,C] plus B first
            // removes B, leaving two entries, and gives [B,A,C].
            if (cityHistoryList.size() >= 3) {
                cityHistoryList.remove(2);
            }
            cityHistoryList.add(0, city);
            // The whole list is rewritten each time, so a concurrent save for the same tag can
            // overwrite this one.
            PrefsUtil.putString("sp_city_history", tag, FormatUtils.base64Encode(new Gson().toJson(cityHistoryList)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * An empty string means no city has been stored yet.
     */
    public static String getDestAllPageLastCityId() {
        return PrefsUtil.getString("sp_common_system", "key_dest_select_all_page_last_city_id", "");
    }

    public static void setDestAllPageLastCityId(String cityId) {
        PrefsUtil.putString("sp_common_system", "key_dest_select_all_page_last_city_id", cityId);
    }

    public static String getDestLocationCityChangeHistory() {
        return PrefsUtil.getString("sp_common_system", "key_dest_location_city_change_history", "");
    }

    public static void setDestLocationCityChangeHistory(String cityCodes) {
        PrefsUtil.putString("sp_common_system", "key_dest_location_city_change_history", cityCodes);
    }

    // Compares the normalized id with the normalized stored history value
    public static boolean isDestCityChanged(String cityId) {
        return !PassengerUtil.trimCitySuffix(cityId).equals(PassengerUtil.trimCitySuffix(getDestLocationCityChangeHistory()));
    }

    /**
     * The city last named in the city-change tip; true when the given city differs from it.
     */
    public static boolean isCityChanged(String city) {
        return !PassengerUtil.trimCitySuffix(city).equals(
                PassengerUtil.trimCitySuffix(PrefsUtil.getString("sp_common_system", "key_last_tip_city", "")));
    }

    /**
     * Writes the value that isCityChanged compares against, so a tip is treated as new until this
     * is called with the same city.
     */
    public static void setLastTipCity(String city) {
        PrefsUtil.putString("sp_common_system", "key_last_tip_city", city);
    }

    /**
     * Returns -1 until setDestTabbarLastIndex has stored an index.
     */
    public static int getDestTabbarLastIndex() {
        return PrefsUtil.getInt("sp_common_system", "key_dest_select_fragment_tabbar_last_index", -1);
    }

    public static void setDestTabbarLastIndex(int index) {
        PrefsUtil.putInt("sp_common_system", "key_dest_select_fragment_tabbar_last_index", index);
    }

    /**
     * An empty id leaves any stored id as it is, yet the method still returns true; only non-empty
     * ids are written.
     */
    public static boolean saveAirPassengerId(String p_passengerId) {
        if (!TextUtils.isEmpty(p_passengerId)) {
            PrefsUtil.putString("sp_air_ticket", "passenger_id", p_passengerId);
        }
        return true;
    }

    /**
     * Uses its own "sp_select_person" file, so this id is separate from the air-ticket passenger
     * id under the same key name.
     */
    public static boolean saveSelectPersonPassengerId(String p_passengerId) {
        if (!TextUtils.isEmpty(p_passengerId)) {
            PrefsUtil.putString("sp_select_person", "passenger_id", p_passengerId);
        }
        return true;
    }

    public static boolean saveAirPassengerPhone(String p_phone) {
        if (!TextUtils.isEmpty(p_phone)) {
            PrefsUtil.putString("sp_air_ticket", "passenger_phone", p_phone);
        }
        return true;
    }

    public static String getAirPassengerId() {
        return PrefsUtil.getString("sp_air_ticket", "passenger_id", "");
    }

     public static String getSelectPersonPassengerId() {
        return PrefsUtil.getString("sp_select_person", "passenger_id", "");
    }

    public static String getAirPassengerPhone() {
        return PrefsUtil.getString("sp_air_ticket", "passenger_phone", "");
    }

    /**
     * Writes both sort flags in turn and returns false only if a write throws.
     */
    public static boolean saveAirSortOptions(boolean sortByDate, boolean sortOnAsc) {
        try {
            PrefsUtil.putBoolean("sp_air_ticket", "is_sort_by_date", sortByDate);
            PrefsUtil.putBoolean("sp_air_ticket", "is_sort_on_asc", sortOnAsc);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Both sort flags default to true, so a fresh install sorts by date in ascending order.
     */
    public static boolean isSortByDate() {
        return PrefsUtil.getBoolean("sp_air_ticket", "is_sort_by_date", true);
    }

    public static boolean isSortOnAsc() {
        return PrefsUtil.getBoolean("sp_air_ticket", "is_sort_on_asc", true);
    }

    /**
     * Returns false without writing anything when the history is null or its isValid check fails.
     */
    public static boolean saveLastAirHistory(AirHomeHistory airHomeHistory) {
        try {
            if (airHomeHistory == null || !airHomeHistory.isValid()) {
                return false;
            }
            // The cities are stored as JSON text, and getLastAirHistory reads them back with Gson
            // into CommonCity.
            PrefsUtil.putString("sp_air_ticket", "last_start_city",
                    CodeUtil.toJson2((Object) airHomeHistory.getStartCity()));
            PrefsUtil.putString("sp_air_ticket", "last_end_city",
                    CodeUtil.toJson2((Object) airHomeHistory.getEndCity()));
            // The date is stored as a long; the getter moves past values up to the current time.
            PrefsUtil.putLong("sp_air_ticket", "last_date", airHomeHistory.getDate());
            PrefsUtil.putString("sp_air_ticket", "last_cabin", airHomeHistory.getCabin());
            PrefsUtil.putBoolean("sp_air_ticket", "has_child", airHomeHistory.isHasChild());
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Rebuilds the last air search and returns null when either city is missing or not an airport
     * city, or when any read or parse throws.
     */
    public static AirHomeHistory getLastAirHistory() {
        try {
            Gson gson = new Gson();
            CommonCity startCity = gson.fromJson(
                    PrefsUtil.getString("sp_air_ticket", "last_start_city", ""),
                    CommonCity.class);
            CommonCity endCity = gson.fromJson(PrefsUtil.getString("sp_air_ticket", "last_end_city", ""),
                    CommonCity.class);
            // A missing date defaults to now, and a stored date earlier than now is raised to now,
            // so the result never holds a past time.
            long date = PrefsUtil.getLong("sp_air_ticket", "last_date", System.currentTimeMillis());
            if (date < System.currentTimeMillis()) {
                date = System.currentTimeMillis();
            }
            // Only "Economy" and "BusinessAndFirst" are kept; any other stored value, such as an
            // empty string, falls back to "Economy".
            String cabin = PrefsUtil.getString("sp_air_ticket", "last_cabin", "Economy");
            if (!("Economy".equals(cabin)
                    || "BusinessAndFirst".equals(cabin))) {
                cabin = "Economy";
            }
            boolean hasChild = PrefsUtil.getBoolean("sp_air_ticket", "has_child", false);
            // The city check comes after all reads, so an invalid city pair discards the date,
            // cabin and child flag that were already read.
            if (startCity == null || !startCity.isAirportCity() || endCity == null
                    || !endCity.isAirportCity()) {
                return null;
            }
            AirHomeHistory airHomeHistory = new AirHomeHistory();
            airHomeHistory.setStartCity(startCity);
            airHomeHistory.setEndCity(endCity);
            airHomeHistory.setCabin(cabin);
            airHomeHistory.setDate(date);
            airHomeHistory.setHasChild(hasChild);
            return airHomeHistory;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * Reads the single restaurant list in "sp_restaurant_history". Nothing stored or any error
     * gives an empty list.
     */
    public static ArrayList<Restaurant> getRestaurantHistory() {
        ArrayList<Restaurant> restaurantHistoryList = new ArrayList();
        try {
            String json = FormatUtils.base64Decode(PrefsUtil.getString("sp_restaurant_history", "restaurant", ""));
            if (!TextUtils.isEmpty(json)) {
                return (ArrayList) new Gson().fromJson(json,
                        new TypeToken<ArrayList<Restaurant>>() {
                        }.getType());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return restaurantHistoryList;
    }

    /**
     * Keeps up to ten restaurants, newest first, deduplicated by business id. Returns false for
     * null input or when any step throws, for example a null business id on the new restaurant.
     */
    public static boolean saveRestaurantHistory(Restaurant restaurant) {
        if (restaurant == null) {
            return false;
        }
        try {
            List<Restaurant> restaurantHistoryList = getRestaurantHistory();
            if (restaurantHistoryList != null && restaurantHistoryList.size() > 0) {
                Iterator it = restaurantHistoryList.iterator();
                while (it.hasNext()) {
                    Restaurant item = (Restaurant) it.next();
                    if (item != null && restaurant.getBusiness_id()
                            .equals(item.getBusiness_id())) {
                        restaurantHistoryList.remove(item);
                        break;
                    }
                }
            }
            // Example: with ten entries and a new id, index 9 (the oldest) is dropped and the new
            // restaurant goes to index 0, so the list stays at ten.
            if (restaurantHistoryList.size() >= 10) {
                restaurantHistoryList.remove(9);
            }
            restaurantHistoryList.add(0, restaurant);
            PrefsUtil.putString("sp_restaurant_history", "restaurant",
                    FormatUtils.base64Encode(new Gson().toJson(restaurantHistoryList)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Overwrites the stored list with an empty string instead of deleting the key.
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
     * Reads the single most recent keyword across all cities. Returns null when nothing is stored
     * or decoding fails.
     */
    public static HotelSearchKeywordHistory.HotelSearchKeyword getLastHotelKeyword() {
        try {
            String jsonString = FormatUtils.base64Decode(PrefsUtil.getString("sp_hotel_history", "key_hotel", ""));
            if (!TextUtils.isEmpty(jsonString)) {
                return new Gson().fromJson(
                        jsonString,
                        HotelSearchKeywordHistory.HotelSearchKeyword.class);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * Called from saveHotelKeywordToHistory on every save, including keywords with empty text.
     */
    public static boolean saveLastHotelKeyword(HotelSearchKeywordHistory.HotelSearchKeyword p_keyword) {
        if (p_keyword == null) {
            return false;
        }
        try {
            PrefsUtil.putString("sp_hotel_history", "key_hotel",
                    FormatUtils.base64Encode(new Gson().toJson(p_keyword)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Each city has its own history under "key_hotel" followed by the city id. Returns null when
     * absent or unreadable, and callers must handle that.
     */
    private static HotelSearchKeywordHistory getHotelHistory(String cityId) {
        try {
            String jsonString = FormatUtils.base64Decode(PrefsUtil.getString("sp_hotel_history", "key_hotel" + cityId, ""));
            if (!TextUtils.isEmpty(jsonString)) {
                return new Gson().fromJson(jsonString,
                        HotelSearchKeywordHistory.class);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * Rejects only a null history; the city id is appended to the key as given.
     */
    public static boolean saveHotelHistory(HotelSearchKeywordHistory p_history, String cityId) {
        if (p_history == null) {
            return false;
        }
        try {
            PrefsUtil.putString("sp_hotel_history", "key_hotel" + cityId,
                    FormatUtils.base64Encode(new Gson().toJson(p_history)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Falls back to a new empty list when no history exists for the city. Otherwise it returns
     * whatever list the stored history holds.
     */
    public static List<HotelSearchKeywordHistory.HotelSearchKeyword> getHotelSearchKeywords(
            String cityId) {
        HotelSearchKeywordHistory hotelSearchKeywordHistory = getHotelHistory(cityId);
        if (hotelSearchKeywordHistory != null) {
            return hotelSearchKeywordHistory.getHotelSearchKeywordList();
        }
        return new ArrayList();
    }

    /**
     * Merges the keyword into the city's history, then records it as the last keyword and stores
     * the history. The result is that of saveHotelHistory, or false for null input or any
     * exception.
     */
    public static boolean saveHotelKeywordToHistory(
            HotelSearchKeywordHistory.HotelSearchKeyword p_keyword, String cityId) {
        HotelSearchKeywordHistory hotelSearchKeywordHistory;
        if (p_keyword == null) {
            return false;
        }
        try {
            hotelSearchKeywordHistory = getHotelHistory(cityId);
            if (hotelSearchKeywordHistory != null) {
                List<HotelSearchKeywordHistory.HotelSearchKeyword> p_keywordList =
                        hotelSearchKeywordHistory.getHotelSearchKeywordList();
                if (p_keywordList.size() > 0) {
                    Iterator it = p_keywordList.iterator();
                    while (it.hasNext()) {
                        HotelSearchKeywordHistory.HotelSearchKeyword keyword =
                                (HotelSearchKeywordHistory.HotelSearchKeyword) it.next();
                        // Two entries are the same only when both the keyword text and the hotel
                        // id match; the same text for a different hotel is kept as a separate
                        // entry.
                        if (keyword != null) {
                            if ((!TextUtils.isEmpty(p_keyword.getKeyword())) && keyword.getKeyword()
                                    .equals(p_keyword.getKeyword()) && keyword.getHotelId()
                                    .equals(p_keyword.getHotelId())) {
                                p_keywordList.remove(keyword);
                                break;
                            }
                        }
                    }
                }
                // The trim runs even when the new keyword has empty text and is not added, so such
                // a call can shorten a full list from ten to nine.
                if (p_keywordList.size() >= 10) {
                    p_keywordList.remove(9);
                }
                // Keywords with empty text are never put in the list, but they still reach
                // saveLastHotelKeyword below.
                if (!(TextUtils.isEmpty(p_keyword.getKeyword()))) {
                    p_keywordList.add(0, p_keyword);
                }
            } else {
                // With no stored history, a new one is saved even if the keyword text is empty; in
                // that case its list is left unset.
                hotelSearchKeywordHistory = new HotelSearchKeywordHistory();
                if (!(TextUtils.isEmpty(p_keyword.getKeyword()))) {
                    List<HotelSearchKeywordHistory.HotelSearchKeyword> keywordList =
                            new ArrayList();
                    keywordList.add(p_keyword);
                    hotelSearchKeywordHistory.setHotelSearchKeywordList(keywordList);
                }
            }
            // The last-keyword entry is written before the city history. If the second write
            // fails, the two can disagree.
            saveLastHotelKeyword(p_keyword);
            return saveHotelHistory(hotelSearchKeywordHistory, cityId);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Type 1 selects the live list, type 2 the city-scenic list, and any other value the home
     * list. getHomeSearchHistory must be given the same type.
     */
    public static boolean saveHomeSearchHistory(List<String> p_historyList, int type) {
        if (p_historyList == null) {
            return false;
        }
        try {
            String key = "home_search_history";
            if (type == 1) {
                key = "live_search_history";
            } else if (type == 2) {
                key = "city_scenic_search_history";
            }
            // The caller supplies the full list, so length limits and ordering are up to the
            // caller.
            PrefsUtil.putString("sp_home", key,
                    FormatUtils.base64Encode(new Gson().toJson(p_historyList)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Uses the same type-to-key mapping as saveHomeSearchHistory.
     */
    public static List<String> getHomeSearchHistory(int type) {
        try {
            String key = "home_search_history";
            if (type == 1) {
                key = "live_search_history";
            } else if (type == 2) {
                key = "city_scenic_search_history";
            }
            String jsonString = FormatUtils.base64Decode(PrefsUtil.getString("sp_home", key, ""));
            if (!TextUtils.isEmpty(jsonString)) {
              return  new Gson().fromJson(jsonString,
                        new TypeToken<List<String>>() {
                        }.getType());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Unlike the other list getters, this returns null when nothing is stored or decoding
        // fails, so callers must check for null.
        return null;
    }

    /**
     * Stores the caller's full list under "sp_audio" with no trimming or deduplication.
     */
    public static boolean saveGuideScenicSearchHistory(List<String> p_historyList) {
        if (p_historyList == null) {
            return false;
        }
        try {
            PrefsUtil.putString("sp_audio", "guide_scenic_search_history",
                    FormatUtils.base64Encode(new Gson().toJson(p_historyList)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Returns a new empty list, not null, when nothing is stored or an error occurs.
     */
    public static List<String> getGuideScenicSearchHistory() {
        List<String> guideScenicSearchHistoryList = new ArrayList();
        try {
            String jsonString = FormatUtils.base64Decode(PrefsUtil.getString("sp_audio", "guide_scenic_search_history", ""));
            if (!TextUtils.isEmpty(jsonString)) {
                return (List) new Gson().fromJson(jsonString,
                        new TypeToken<List<String>>() {
                        }.getType());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return guideScenicSearchHistoryList;
    }

    /**
     * Stores an empty string in place of the list rather than removing the key.
     */
    public static boolean clearGuideScenicSearchHistory() {
        try {
            PrefsUtil.putString("sp_audio", "guide_scenic_search_history", "");
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Writes to the same file and key pair that getSecretarySettings reads, so the two stay
     * matched.
     */
    public static boolean saveSecretarySettings(SecretarySettings p_settings) {
        if (p_settings == null) {
            return false;
        }
        try {
            PrefsUtil.putString("key_secretary_settings", "sp_secretary",
                    FormatUtils.base64Encode(new Gson().toJson(p_settings)));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * The defaults built first are returned only when nothing is stored or parsing fails. A stored
     * value is returned as parsed and is not merged with them.
     */
    public static SecretarySettings getSecretarySettings() {
        SecretarySettings secretarySettings = new SecretarySettings();
        secretarySettings.setAuto(false);
        secretarySettings.setPerson("F007YN");
        try {
            String jsonString = FormatUtils.base64Decode(PrefsUtil.getString("key_secretary_settings", "sp_secretary", ""));
            if (!TextUtils.isEmpty(jsonString)) {
                return new Gson().fromJson(jsonString,
                        SecretarySettings.class);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return secretarySettings;
    }

    // Maps the position onto the animation progress; once the end is reached the tail part loops
    public static void animateLottieProgress(LottieAnimationView view, int showView, int start, int end) {
        // The base value is a float, so the division below is done in floating point even though
        // the arguments are ints.
        float baseValue = Constants.LOTTIE_BASE_VALUE;
        // Example: when showView equals end, the numerator and denominator match, percent is 1.0,
        // and progress is set to exactly the loop progress, the same value the end branch sets.
        float percent = ((showView - baseValue) / (end - baseValue))
                * 1.0f;
        float loopProgress = Constants.LOTTIE_LOOP_PROGRESS;
        // Progress is set before any bounds change, so the bounds set below apply to later
        // playback.
        view.setProgress(percent * loopProgress);
        // Below start, the minimum is reset to 0 so the start of the animation can be reached
        // again after an earlier call raised it.
        if (showView < start) {
            view.setMinProgress(0.0f);
        }
        // Once the end is reached, playback is limited to the part from the loop point to 1.0.
        // RESTART starts each cycle from the minimum progress. The early return skips the
        // zero check below.
        if (showView >= end) {
            view.setMinProgress(loopProgress);
            view.setMaxProgress(1.0f);
            view.setProgress(loopProgress);
            view.setRepeatMode(LottieDrawable.RESTART);
            view.playAnimation();
            return;
        }
        // Zero clears the minimum and stops playback. When start is above zero, the branch at the
        // start check has already cleared the minimum, so only the cancel adds anything.
        if (showView == 0) {
            view.setMinProgress(0.0f);
            view.cancelAnimation();
        }
    }
}
