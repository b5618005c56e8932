/*
 * Looks up city and district records in a district list. The list comes from JSON cached in
 * preferences or, before any refresh has stored one, from a bundled asset file. The two refresh
 * methods fetch lists from the server and write them under the preference keys that
 * loadDistrictList and loadComplaintDistrictList read, so lookups see a newer list only after a
 * refresh completes. Every finder reloads and reparses the whole list on each call. The finders
 * differ in what they match on (id, adcode or CodeUtil.isSameCity) and in what they return when
 * nothing matches: the Kunming record or null.
 */
package com.bralera.yyn.manager;

import com.bralera.yyn.network.ApiClient;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.DistrictList;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import com.bralera.yyn.prefs.PrefsUtil;
import debug.log.ErrorLogger;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Response;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class CityManager2 {

    /**
     * Returns the pair (id, formatted address) for an adcode that may belong to a city or to one
     * of its districts. A city match leaves the district as "-"; a district match fills both
     * names. The inner break only ends that city's districts, so the remaining cities are still
     * scanned. With no list, both values stay empty. With a list but no match, the id is empty and
     * both names are "-".
     */
    public static Pair<String, String> getCityAddress(String code) {
        List<CommonCity> cities = loadDistrictList();
        String cityId = "";
        String address = "";
        if (cities != null && cities.size() > 0) {
            String city = "-";
            String district = "-";
            for (CommonCity currentCity : cities) {
                if (currentCity.getAdcode().equals(code)) {
                    city = currentCity.getName();
                    cityId = currentCity.getId();
                    break;
                }
                for (CommonCity currentDistrict : currentCity.getDistrict_list()) {
                    if (currentDistrict.getAdcode().equals(code)) {
                        city = currentCity.getName();
                        district = currentDistrict.getName();
                        cityId = currentDistrict.getId();
                        break;
                    }
                }
            }
            address = String.format(TravelApplication.getInstance().getString(R.string.complaint_address_format), city, district);
        }
        return new Pair<>(cityId, address);
    }

    /**
     * 获取更新后的城市数据
     */
    @Nullable
    public static List<CommonCity> loadDistrictList() {
        // An empty stored string means no refresh has saved a list yet. Any I/O or parse failure
        // on the asset path is logged and gives null.
        String disTrictString = PrefsUtil.getString("sp_common_system", "yun_nan_district_list", "");
        if (TextUtils.isEmpty(disTrictString)) { // 未更新过，加载本地asset
            BufferedSource sourse = null;
            InputStream is = null;
            try {
                is = TravelApplication.getInstance().getResources().getAssets().open("config/yunnan_district_list.cache");
                sourse = Okio.buffer(Okio.source(is));
                disTrictString = sourse.readUtf8();

                List<CommonCity> cityList = new Gson().fromJson(disTrictString, new TypeToken<List<CommonCity>>() {
                }.getType());

                return cityList;
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                // The source and the stream are closed on every exit, including the return inside
                // the try.
                CodeUtil.closeQuietly(sourse);
                CodeUtil.closeQuietly(is);
            }
            return null;
        }
        return parseCityList(disTrictString);
    }

    /**
     * 获取供客诉使用的城市均数据
     */
    @Nullable
    public static List<CommonCity> loadComplaintDistrictList() {
        String cityString = PrefsUtil.getString("sp_common_system", "yun_nan_district_list_for_complaint", "");

        // Falls back to the same asset as loadDistrictList, so before a complaint refresh both
        // methods return the same data.
        if (TextUtils.isEmpty(cityString)) { // 未更新过，加载本地asset
            BufferedSource sourse = null;
            InputStream is = null;
            try {
                is = TravelApplication.getInstance().getResources().getAssets().open("config/yunnan_district_list.cache");
                sourse = Okio.buffer(Okio.source(is));
                cityString = sourse.readUtf8();

                return new Gson().fromJson(cityString, new TypeToken<List<CommonCity>>() {
                }.getType());
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                CodeUtil.closeQuietly(sourse);
                CodeUtil.closeQuietly(is);
            }
            return null;
        }

        return parseCityList(cityString);
    }

    /**
     * An id match ends the scan at once. Otherwise the last entry passing CodeUtil.isSameCity
     * wins. Failing that, the list entry sharing Kunming's id replaces the built-in record.
     * Example: if the Kunming entry comes first it becomes the result, yet a later isSameCity
     * entry still overrides it, because that assignment is unconditional. An empty id skips only
     * the id test.
     */
    public static CommonCity findCityByIdOrDefault(String id) {
        final CommonCity kunMingCity = getKunmingCity();
        CommonCity result = kunMingCity;
        try {
            List<CommonCity> cities = loadDistrictList();

            if (cities != null && cities.size() > 0) {
                for (CommonCity city : cities) {
                    if (city == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(id) && id.equals(city.getId())) {
                        result = city;
                        break;
                    }

                    if (CodeUtil.isSameCity(city)) {
                        result = city;
                    }

                    // The reference comparison holds only while the built-in record is still the
                    // result, so an isSameCity match is never overwritten here.
                    if (result == kunMingCity && kunMingCity.getId().equals(city.getId())) {
                        result = city;
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return result;
    }

    public static CommonCity getLocalCityInYunnan() {
        CommonCity result = null;
        try {
            // Returns null when isInYunnanProvince() is false, when no entry passes isSameCity, or
            // on an exception; there is no Kunming fallback.
            if (LocationManager.INSTANCE.isInYunnanProvince()) {
                List<CommonCity> cities = loadDistrictList();

                if (cities != null && cities.size() > 0) {
                    for (CommonCity city : cities) {
                        if (city == null) {
                            continue;
                        }
                        if (CodeUtil.isSameCity(city)) {
                            result = city;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return result;
    }

    /**
     * A JSON parse failure is logged and returns null instead of throwing.
     */
    private static List<CommonCity> parseCityList(String disTrictString) {
        List<CommonCity> cityList = null;
        try {
            cityList = new Gson().fromJson(disTrictString, new TypeToken<List<CommonCity>>() {
            }.getType());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return cityList;
    }


    /**
     * The cache is replaced only for a non-empty list with non-empty JSON, so an empty reply keeps
     * the previous cache or the asset fallback.
     */
    public static void refreshDistrictList() {
        ApiClient.getService().getDistrictList("34").enqueue(new NetCallback<DistrictList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<DistrictList> call, @NonNull Response<DistrictList> response) {
                super.onSuccessCallback(call, response);

                List<CommonCity> cityList = response.body().getData().getCity_list();
                if (!cityList.isEmpty()) {
                    String json = FormatUtils.toJsonString(cityList);
                    if (!TextUtils.isEmpty(json)) {
                        PrefsUtil.putString("sp_common_system", "yun_nan_district_list", json);
                    }
                }
            }
        });
    }

    /**
     * Serializes with CodeUtil.toJson2 and stores the result without an emptiness check on the
     * JSON.
     */
    public static void refreshComplaintDistrictList() {
        ApiServices.getApiService().getComplaintDistrictList("34").enqueue(new NetCallback<DistrictList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<DistrictList> call, @NonNull Response<DistrictList> response) {
                super.onSuccessCallback(call, response);
                List<CommonCity> cityList = response.body().getData().getCity_list();
                if (!cityList.isEmpty()) {
                    String json = CodeUtil.toJson2(cityList);
                    PrefsUtil.putString("sp_common_system", "yun_nan_district_list_for_complaint", json);
                }
            }
        });
    }

    /**
     * Returns the first entry passing isSameCity at once. If none passes, it returns the list
     * entry carrying Kunming's id, or the built-in record when that entry is absent or the list
     * fails to load.
     */
    public static CommonCity getDefaultCity() {
        CommonCity kunMingCity = getKunmingCity();
        CommonCity result = kunMingCity;
        try {
            List<com.bralera.yyn.network.model.CommonCity> cities = loadDistrictList();

            if (cities != null && cities.size() > 0) {
                for (com.bralera.yyn.network.model.CommonCity city : cities) {
                    if (city == null) {
                        continue;
                    }
                    if (CodeUtil.isSameCity(city)) {
                        result = city;

                        return result;
                    }
                    if (result == kunMingCity && kunMingCity.getId().equals(city.getId())) {
                        result = city;
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return result;
    }

    /**
     * Matches on id only and returns null for an empty id, no list, no match or an exception.
     */
    public static CommonCity findCityById(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                List<CommonCity> cities = loadDistrictList();
                if (cities != null && cities.size() > 0) {
                    for (CommonCity city : cities) {
                        if (city == null) {
                            continue;
                        }
                        if (id.equals(city.getId())) {
                            return city;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    public static CommonCity getKunmingCity() {
        // 昆明市的信息
        return new CommonCity("385", "34", "530100", "昆明市", 2, "云南", "KMG", Collections.singletonList("KMG"));
    }

    /**
     * Goes through findCityOrDistrictByAdcode, so an adcode not found in the list yields null.
     */
    public static CommonCity getCurrentCity() {
        String cityCode = LocationManager.INSTANCE.getCityCode();
        return CityManager2.findCityOrDistrictByAdcode(cityCode);
    }

    /**
     * Checks each city before its own districts and returns the first adcode match. No match or an
     * exception falls back to the Kunming record.
     */
    public static CommonCity findCityByAdcode(String adCode) {
        try {
            List<CommonCity> cities = CityManager2.loadDistrictList();
            if (cities != null && cities.size() > 0) {
                for (CommonCity city : cities) {
                    if (city == null) {
                        continue;
                    }
                    if (TextUtils.equals(city.getAdcode(), adCode)) {
                        return city;
                    }
                    for (CommonCity district : city.getDistrict_list()) {
                        if (TextUtils.equals(district.getAdcode(), adCode)) {
                            return district;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return getKunmingCity();
    }

    /**
     * 按行政区划代码查找城市，匹配到县或区时返回其所属的市
     *
     * @param adCode 行政区划代码
     * @return 城市信息
     */
    public static CommonCity findCityOrDistrictByAdcode(String adCode) {
        // The whole list is scanned with no early exit, so a later equal adcode overwrites an
        // earlier one. No match returns null; the Kunming record comes back only when an exception
        // is thrown.
        try {
            CommonCity result = null;
            List<CommonCity> cities = CityManager2.loadDistrictList();

            if (cities != null && cities.size() > 0) {
                for (CommonCity city : cities) {
                    if (TextUtils.equals(city.getAdcode(), adCode)) {
                        result = city;
                    }
                    for (CommonCity district : city.getDistrict_list()) {
                        if (TextUtils.equals(district.getAdcode(), adCode)) {
                            result = district;
                        }
                    }
                }
            }

            // A result whose name contains 县 or 区 is replaced by the last city for which
            // CodeUtil.isSameCityCode(city adcode, adCode) holds. If none holds, the district
            // itself is kept.
            if (result != null && (result.getName().contains("县") || result.getName().contains("区"))) {
                for (CommonCity city : cities) {
                    if (CodeUtil.isSameCityCode(city.getAdcode(), adCode)) {
                        result = city;
                    }
                }
            }

            return result;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return getKunmingCity();
    }
}
