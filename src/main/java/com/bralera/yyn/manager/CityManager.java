/*
 * Provides static lookups over city lists kept as JSON in the "sp_city" preferences file. The two
 * cache methods fetch the general and flight city lists from the API and store each non-empty
 * result under its own key. The loaders read those keys back and, when the entry is blank,
 * unparsable or has no groups, parse a bundled asset instead. The find methods scan a loaded list,
 * a TreeMap of keyed groups, and return the first match, or null after logging any exception. The
 * remaining factories build placeholder city objects from the id fields and string resources.
 */
package com.bralera.yyn.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.CommonCityList;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okio.BufferedSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Response;

public final class CityManager {

    /**
     * Id given to each object built by getYunnanProvince; as a public non-final field, reassigning
     * it changes the id of objects built afterwards, not of earlier ones.
     */
    public static String yunnanProvinceId = "out_yn";
    /**
     * Read by getUnlimitedCity each time it builds its placeholder, just as outsideProvinceCityId
     * below is read by getOutsideProvince.
     */
    public static String unlimitedCityId = "";
    public static String outsideProvinceCityId = "-1";

    public static void cacheAllCities() {
        // The request runs asynchronously, so the cache is not yet updated when this returns; a
        // missing data block or an empty list leaves any earlier cached list in place.
        ApiClient.getService().getGlobalCityList().enqueue(new BaseCallback<CommonCityList>() {

            @Override
            protected void onSuccess(@NonNull Call<CommonCityList> call,
                                     @NonNull Response<CommonCityList> response) {
                CommonCityList.DataBean dataBean = response.body().getData();
                if (dataBean != null && dataBean.getList().size() > 0) {
                    PrefsUtil.putString("sp_city", "key_all_city", CommonUtils.toJson2(dataBean));
                }
            }
        });
    }

    // 机票所有城市接口
    public static void cacheAirCities() {
        // Same flow as cacheAllCities, but the flight list goes under "key_air_city", which only
        // getYunnanCitiesAir reads, and through it findAirCityById.
        ApiClient.getService().getFlightCityList().enqueue(new BaseCallback<CommonCityList>() {

            @Override
            protected void onSuccess(@NonNull Call<CommonCityList> call,
                                     @NonNull Response<CommonCityList> response) {
                CommonCityList.DataBean dataBean = response.body().getData();
                if (dataBean != null && dataBean.getList().size() > 0) {
                    PrefsUtil.putString("sp_city", "key_air_city", CommonUtils.toJson2(dataBean));
                }
            }
        });
    }

    /**
     * Filters the loaded list down to cities whose pid equals "34", keeping each group that still
     * holds at least one such city and dropping the rest. The hot list is copied over as it is,
     * without the pid filter. Returns null only when no list could be loaded; otherwise the result
     * may hold an empty map.
     */
    @Nullable
    public static CommonCityList.DataBean getYunnanCities() {
        CommonCityList.DataBean dataBean = loadAllCities();
        CommonCityList.DataBean yunnanCities = null;
        if (dataBean != null && dataBean.getList().size() > 0) {
            TreeMap<String, ArrayList<CommonCity>> list = dataBean.getList();
            yunnanCities = new CommonCityList.DataBean();
            yunnanCities.setHot(dataBean.getHot());
            TreeMap<String, ArrayList<CommonCity>> newList = new TreeMap<>();
            for (Map.Entry<String, ArrayList<CommonCity>> entry : list.entrySet()) {
                String key = entry.getKey();
                ArrayList<CommonCity> value = entry.getValue();
                if (value != null && value.size() > 0) {
                    ArrayList<CommonCity> data = new ArrayList<>();
                    for (CommonCity c : value) {
                        if (c != null && c.getPid().equals("34")) {
                            data.add(c);
                        }
                    }
                    if (data.size() > 0) {
                        newList.put(key, data);
                    }
                }
            }
            yunnanCities.setList(newList);
        }
        return yunnanCities;
    }

    /***
     * 读取所有城市，缓存为空时从assets读取
     */
    public static CommonCityList.DataBean loadAllCities() {
        // A blank preference means nothing is cached yet or clearCityCache ran, so parsing is
        // skipped and the asset is read.
        String json = PrefsUtil.getString("sp_city", "key_all_city", "");
        CommonCityList.DataBean dataBean = null;
        if (!TextUtils.isEmpty(json)) {
            dataBean = parseCityData(json);
        }

        // The asset is used both when parsing fails, since parseCityData then returns null, and
        // when the cached list has no groups. If reading the asset also fails, the exception is
        // logged and null is returned, so callers must check for null.
        if (dataBean == null || dataBean.getList().size() == 0) {
            InputStream inputStream = null;
            BufferedSource source = null;
            try {
                inputStream = TravelApplication.getInstance().getResources().getAssets().open("config/city_list.cache");
                source = Okio.buffer(Okio.source(inputStream));
                json = source.readUtf8();
                dataBean = new Gson().fromJson(json, CommonCityList.DataBean.class);
            } catch (Exception e) {
                debug.log.ErrorLogger.log(e);
            } finally {
                // Closed in finally so the asset is released whether parsing succeeds or throws;
                // the buffered source is closed before the raw stream it wraps.
                CommonUtils.closeQuietly(source);
                CommonUtils.closeQuietly(inputStream);
            }
        }
        return dataBean;
    }

    // 获取机票的城市接口
    @Nullable
    public static CommonCityList.DataBean getYunnanCitiesAir() {
        // Follows the same steps as loadAllCities, but reads the flight list key and falls back to
        // config/air_city_list.cache; unlike getYunnanCities, it applies no pid filter.
        String json = PrefsUtil.getString("sp_city", "key_air_city", "");
        CommonCityList.DataBean dataBean = null;
        if (!TextUtils.isEmpty(json)) {
            dataBean = parseCityData(json);
        }

        if (dataBean == null || dataBean.getList().size() == 0) {
            InputStream inputStream = null;
            BufferedSource source = null;
            try {
                inputStream = TravelApplication.getInstance().getResources().getAssets()
                        .open("config/air_city_list.cache");
                source = Okio.buffer(Okio.source(inputStream));
                json = source.readUtf8();
                dataBean = new Gson().fromJson(json, CommonCityList.DataBean.class);
            } catch (Exception e) {
                debug.log.ErrorLogger.log(e);
            } finally {
                CommonUtils.closeQuietly(source);
                CommonUtils.closeQuietly(inputStream);
            }
        }
        return dataBean;
    }

    /**
     * Returns null instead of throwing on malformed JSON, which both loaders treat like a cache
     * miss.
     */
    private static CommonCityList.DataBean parseCityData(String json) {
        CommonCityList.DataBean dataResult = null;
        try {
            dataResult = new Gson().fromJson(json, CommonCityList.DataBean.class);
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
        return dataResult;
    }

    /***
     * 返回当前定位所在城市
     */
    public static CommonCity getCurrentCity() {
        // The scan runs only when the location manager holds a six-character city code. The match
        // itself is left to CommonUtils.isCommonCityCurrent, and the first city it accepts, in
        // ascending group-key order, is returned.
        try {
            String curAdcode = LocationManager.INSTANCE.getCityCode();
            if (curAdcode != null && curAdcode.length() == 6) {
                CommonCityList.DataBean dataBean = loadAllCities();
                if (dataBean != null && dataBean.getList().size() > 0) {
                    for (Map.Entry<String, ArrayList<CommonCity>> entry : dataBean.getList()
                            .entrySet()) {
                        ArrayList<CommonCity> data = entry.getValue();
                        if (data != null && data.size() > 0) {
                            for (CommonCity city : data) {
                                if (CommonUtils.isCommonCityCurrent(city)) {
                                    return city;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
        return null;
    }

    /***
     * 城市id对应城市
     */
    public static CommonCity findCityById(String cityId) {
        try {
            // A null or all-whitespace id skips the scan; the id is trimmed first, so " 12 "
            // matches a city whose id is "12".
            if (cityId != null && !TextUtils.isEmpty(cityId.trim())) {
                cityId = cityId.trim();
                CommonCityList.DataBean dataBean = loadAllCities();
                if (dataBean != null && dataBean.getList().size() > 0) {
                    for (Map.Entry<String, ArrayList<CommonCity>> entry : dataBean.getList()
                            .entrySet()) {
                        ArrayList<CommonCity> data = entry.getValue();
                        if (data != null && data.size() > 0) {
                            for (CommonCity city : data) {
                                if (city != null && cityId.equals(city.getId())) {
                                    return city;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }

        // Reached for a blank id, an unknown id or a caught exception alike, so this log entry
        // alone does not mean the id was absent from the list.
        debug.log.ErrorLogger.e("CityManager # getCity(String cityId) == NULL! cityId = %s", cityId);
        return null;
    }

    /**
     * Same trimmed-id scan as findCityById, but over the flight list from getYunnanCitiesAir, and
     * it returns null without the not-found log.
     */
    public static CommonCity findAirCityById(String cityId) {
        try {
            if (cityId != null && !TextUtils.isEmpty(cityId.trim())) {
                cityId = cityId.trim();
                CommonCityList.DataBean dataBean = getYunnanCitiesAir();
                if (dataBean != null && dataBean.getList().size() > 0) {
                    for (Map.Entry<String, ArrayList<CommonCity>> entry : dataBean.getList()
                            .entrySet()) {
                        ArrayList<CommonCity> data = entry.getValue();
                        if (data != null && data.size() > 0) {
                            for (CommonCity city : data) {
                                if (city != null && cityId.equals(city.getId())) {
                                    return city;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
        return null;
    }

    /***
     * adcode对应城市
     */
    @Nullable
    public static CommonCity findCityByAdcode(@Nullable String adcode) {
        try {
            // Adcodes that are not exactly six characters are rejected up front. Matching goes
            // through CommonUtils.isSameRegion rather than equals, and the first city it accepts,
            // in group-key order, wins.
            if (adcode != null && adcode.length() == 6) {
                CommonCityList.DataBean dataBean = loadAllCities();
                if (dataBean != null && dataBean.getList().size() > 0) {
                    for (Map.Entry<String, ArrayList<CommonCity>> entry : dataBean.getList()
                            .entrySet()) {
                        ArrayList<CommonCity> data = entry.getValue();
                        if (data != null && data.size() > 0) {
                            for (CommonCity city : data) {
                                if (city != null
                                        && CommonUtils.isSameRegion(adcode, city.getAdcode())) {
                                    return city;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * The city with that id, else the city of that adcode.
     */
    @Nullable
    public static CommonCity findCommonCity(@Nullable String idOrAdcode) {
        // The id lookup runs first; when it fails, findCityById writes its not-found log even if
        // the adcode lookup then succeeds. A value whose length is not six can match only by id.
        CommonCity city = findCityById(idOrAdcode);
        return city != null ? city : findCityByAdcode(idOrAdcode);
    }

    /**
     * The home page's default city (CityManager2.getDefaultCity).
     */
    public static CommonCity getDefaultCity() {
        return CityManager2.getDefaultCity();
    }

    /**
     * True for a 6-digit adcode of mainland China, i.e. not of Taiwan (71), Hong Kong (81) or
     * Macao (82).
     */
    public static boolean isMainlandAdcode(@Nullable String adcode) {
        // Any non-digit or any length other than six fails the pattern, so "12345" and "71000a"
        // both return false, while "710000" passes the pattern but is excluded by its prefix.
        if (adcode == null || !adcode.matches("\\d{6}")) {
            return false;
        }
        return !(adcode.startsWith("71") || adcode.startsWith("81") || adcode.startsWith("82"));
    }

    /**
     * True when the adcode names a city of the cached city lists.
     */
    public static boolean isCityAvailable(@Nullable String adcode) {
        // Shares the isSameRegion matching of findCityByAdcode, including its six-character check
        // and its fallback to the bundled list.
        return findCityByAdcode(adcode) != null;
    }

    /**
     * True when a city of that adcode is among the hot cities of the cached lists.
     */
    public static boolean isHotCity(@Nullable String adcode) {
        CommonCityList.DataBean dataBean = loadAllCities();
        // Unlike findCityByAdcode, this compares adcodes by exact equality and reads only the hot
        // list, so a city present in the groups but not among the hot cities gives false.
        if (adcode == null || dataBean == null || dataBean.getHot() == null) {
            return false;
        }
        for (CommonCity city : dataBean.getHot()) {
            if (city != null && adcode.equals(city.getAdcode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the cached city list, so the next read falls back to the built-in list until it is
     * fetched again.
     */
    public static void clearCityCache() {
        // Only the general list key is cleared; the flight list under "key_air_city" stays cached.
        PrefsUtil.putString("sp_city", "key_all_city", "");
    }

    public static CommonCity getNoCity() {
        // Builds a new placeholder on each call, with an empty id and the no-city string as its
        // name.
        return new CommonCity("", TravelApplication.getInstance().getString(R.string.no_city));
    }

    /***
     * 云南省
     */
    public static CommonCity getYunnanProvince() {
        // Each factory below returns a fresh object, so a caller may change the one it receives
        // without affecting later calls.
        CommonCity yunnan = new CommonCity();
        yunnan.setId(yunnanProvinceId);
        yunnan.setName(TravelApplication.getInstance().getString(R.string.yunnan_province));
        return yunnan;
    }

    /***
     * 全部云南省
     */
    public static CommonCity getAllProvince() {
        // Carries the same name as getYunnanProvince but an empty id instead of yunnanProvinceId,
        // so the two placeholders differ only by id.
        CommonCity yunnan = new CommonCity();
        yunnan.setId("");
        yunnan.setName(TravelApplication.getInstance().getString(R.string.yunnan_province));
        return yunnan;
    }

    /***
     * 省外
     */
    public static CommonCity getOutsideProvince() {
        CommonCity yunnan = new CommonCity();
        yunnan.setId(outsideProvinceCityId);
        // The name comes from the string resource on each call, so it follows the app's current
        // language.
        yunnan.setName(TravelApplication.getInstance().getString(R.string.travel_line_list_city_outside_province));
        return yunnan;
    }

    /***
     * 不限
     */
    public static CommonCity getUnlimitedCity() {
        CommonCity yunnan = new CommonCity();
        yunnan.setId(unlimitedCityId);
        yunnan.setName(TravelApplication.getInstance().getString(R.string.travel_line_list_city_unlimited));
        return yunnan;
    }
}
