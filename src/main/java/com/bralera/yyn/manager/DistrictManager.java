/*
 * Keeps two city lists from the remote service as JSON strings in the preferences store, and reads
 * them back as CommonCity lists. When nothing is stored yet, the readers parse a bundled asset
 * file instead. Lookup helpers build on getDistrictList to pick the current, requested or default
 * city, and to turn an adcode into an id and a formatted address. No fields hold state: the
 * preferences store is the only thing shared. Readers see server data only after a fetch callback
 * has stored it, and every read call parses the whole JSON again.
 */
package com.bralera.yyn.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.DistrictList;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.StringUtils;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import debug.log.ErrorLogger;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Response;

public final class DistrictManager {

    /**
     * Stores the result under the complaint key asynchronously. An empty list leaves any value
     * stored earlier in place.
     */
    public static void fetchComplaintDistrictList() {
        Call<DistrictList> call = ApiClient.getService().getComplaintDistrictList("34");

        call.enqueue(new BaseCallback<DistrictList>() {
            @Override
            protected void onSuccess(@NonNull Call<DistrictList> call, @NonNull Response<DistrictList> response) {
                super.onSuccess(call, response);
                List<CommonCity> districtList = response.body().getData().getCity_list();
                if (!districtList.isEmpty()) {
                    // Serialized with CommonUtils.toJson2, unlike the StringUtils.toJson3 call
                    // used for the main list.
                    String districtListStr = CommonUtils.toJson2(districtList);
                    PrefsUtil.putString("sp_common_system", "yun_nan_district_list_for_complaint", districtListStr);
                }
            }
        });
    }

    /**
     * Returns null if the stored JSON fails to parse or if reading or parsing the asset throws.
     * Gson also yields null for an empty asset.
     */
    @Nullable
    public static List<CommonCity> getComplaintDistrictList() {
        String districtListStr = PrefsUtil.getString("sp_common_system", "yun_nan_district_list_for_complaint", "");

        List<CommonCity> districtList;

        // An empty string means nothing is stored yet. The asset result is not written back, so
        // each call re-reads the file until a fetch succeeds.
        if (TextUtils.isEmpty(districtListStr)) {
            InputStream inputStream = null;
            BufferedSource source = null;
            try {
                inputStream = TravelApplication.getInstance().getResources()
                        .getAssets().open("config/yunnan_district_list.cache");
                source = Okio.buffer(Okio.source(inputStream));
                districtListStr = source.readUtf8();
                districtList = new Gson().fromJson(districtListStr, new TypeToken<List<CommonCity>>() {}.getType());
                // The finally block still runs after this return, so both streams are closed on
                // success and on failure.
                return districtList;
            } catch (Exception e) {
                ErrorLogger.report(e);
            } finally {
                // Either value may still be null if opening the asset threw.
                CommonUtils.closeQuietly(source);
                CommonUtils.closeQuietly(inputStream);
            }
        } else {
            districtList = parseDistrictList(districtListStr);
            return districtList;
        }

        // Reached only when the asset path threw.
        return null;
    }

    /**
     * Stores under the key read by getDistrictList and every lookup below. An empty list or an
     * empty JSON string is not stored.
     */
    public static void fetchDistrictList() {
        Call<DistrictList> call = ApiClient.getService().getDistrictList("34");

        call.enqueue(new BaseCallback<DistrictList>() {
            @Override
            protected void onSuccess(@NonNull Call<DistrictList> call, @NonNull Response<DistrictList> response) {
                super.onSuccess(call, response);
                List<CommonCity> districtList = response.body().getData().getCity_list();
                if (!districtList.isEmpty()) {
                    String districtListStr = StringUtils.toJson3(districtList);
                    if (!TextUtils.isEmpty(districtListStr)) {
                        PrefsUtil.putString("sp_common_system", "yun_nan_district_list", districtListStr);
                    }
                }
            }
        });
    }

    @Nullable
    public static List<CommonCity> getDistrictList() {
        String districtListStr = PrefsUtil.getString("sp_common_system", "yun_nan_district_list", "");

        List<CommonCity> districtList;

        if (TextUtils.isEmpty(districtListStr)) {
            InputStream inputStream = null;
            BufferedSource source = null;
            try {
                inputStream = TravelApplication.getInstance().getResources()
                        .getAssets().open("config/yunnan_district_list.cache");
                source = Okio.buffer(Okio.source(inputStream));
                districtListStr = source.readUtf8();
                districtList = new Gson().fromJson(districtListStr, new TypeToken<List<CommonCity>>() {}.getType());
                return districtList;
            } catch (Exception e) {
                ErrorLogger.report(e);
            } finally {
                CommonUtils.closeQuietly(source);
                CommonUtils.closeQuietly(inputStream);
            }
        } else {
            districtList = parseDistrictList(districtListStr);
            return districtList;
        }

        return null;
    }

    /**
     * Used by both readers when a stored string exists. A malformed string is reported and becomes
     * null, with no fallback to the asset.
     */
    private static List<CommonCity> parseDistrictList(String districtListStr) {
        List<CommonCity> districtList;
        try {
            districtList = new Gson().fromJson(districtListStr, new TypeToken<List<CommonCity>>() {}.getType());
        } catch (Exception e) {
            ErrorLogger.report(e);
            districtList = null;
        }
        return districtList;
    }

    /**
     * Returns the first entry that CommonUtils.isCommonCityCurrent accepts. Otherwise it returns
     * the last entry whose id equals the built-in city's id, else the built-in object itself.
     * Example: no entry is current and one has id "385", so that list entry is returned instead of
     * the constructed one.
     */
    public static CommonCity getDefaultCity() {
        CommonCity defaultCity = new CommonCity("385", "34", "530100", "昆明市", 2,
                "云南", "KMG", Collections.singletonList("KMG"));
        // Starts as the built-in city. After it is replaced, its id still matches, so a later
        // entry with the same id replaces it again.
        CommonCity currentCity = defaultCity;
        try {
            List<CommonCity> cityList = getDistrictList();
            if (cityList == null) {
                return defaultCity;
            }
            if (cityList.size() <= 0) {
                return defaultCity;
            }
            for (CommonCity city : cityList) {
                if (city != null) {
                    if (CommonUtils.isCommonCityCurrent(city)) {
                        return city;
                    } else if (currentCity.getId().equals(city.getId())) {
                        // prefer the list entry that carries the default city's id
                        currentCity = city;
                    }
                }
            }
        } catch (Exception e) {
            // An exception falls through to return the built-in city, or the list entry already
            // adopted.
            ErrorLogger.report(e);
        }
        return currentCity;
    }

    /**
     * No fallback here. It returns null when isInYunnanProvince() is false, when the list is null
     * or empty, or when no entry is current.
     */
    public static CommonCity findCurrentCity() {
        try {
            if (LocationManager.INSTANCE.isInYunnanProvince()) {
                List<CommonCity> cityList = getDistrictList();
                if (cityList == null) {
                    return null;
                }
                if (cityList.size() <= 0) {
                    return null;
                }
                for (CommonCity city : cityList) {
                    if (city != null) {
                        if (CommonUtils.isCommonCityCurrent(city)) {
                            return city;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        return null;
    }

    /**
     * Returns the first entry whose id equals cityId exactly. A null or empty id returns null
     * without loading the list.
     */
    public static CommonCity findCityById(String cityId) {
        try {
            if (!TextUtils.isEmpty(cityId)) {
                List<CommonCity> cityList = getDistrictList();
                if (cityList == null) {
                    return null;
                }
                if (cityList.size() <= 0) {
                    return null;
                }
                for (CommonCity city : cityList) {
                    if (city != null) {
                        if (cityId.equals(city.getId())) {
                            return city;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        return null;
    }

    /**
     * Priority order: the first entry whose id equals cityId (returned at once), then the last
     * current entry, then the last entry with the built-in id, then the built-in object. Example:
     * cityId "999" is absent and the list has a current entry and a "385" entry, so the current
     * entry is returned.
     */
    public static CommonCity findCityOrDefault(String cityId) {
        CommonCity defaultCity = new CommonCity("385", "34", "530100", "昆明市", 2,
                "云南", "KMG", Collections.singletonList("KMG"));
        CommonCity currentCity = null;
        CommonCity targetCity = defaultCity;
        try {
            List<CommonCity> cityList = getDistrictList();
            if (cityList == null) {
                return defaultCity;
            }
            if (cityList.size() <= 0) {
                return defaultCity;
            }
            for (CommonCity city : cityList) {
                if (city != null) {
                    // An empty cityId skips straight to the current and default checks for every
                    // entry.
                    if (!TextUtils.isEmpty(cityId) && cityId.equals(city.getId())) {
                        return city;
                    } else {
                        if (CommonUtils.isCommonCityCurrent(city)) {
                            currentCity = city;
                        }
                        // prefer the list entry that carries the default city's id
                        if (targetCity.getId().equals(city.getId())) {
                            targetCity = city;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
            // On error, any current entry found so far is dropped in favour of the default-id
            // result.
            return targetCity;
        }
        return currentCity != null ? currentCity : targetCity;
    }

    /**
     * Returns a pair of id and address. An adcode matching a city gives that city's id and "-" as
     * the district. An adcode matching one of its districts gives the district's id and name, with
     * the parent city's name. With no match, id stays "" and both format arguments are "-". With a
     * null or empty list, the address is "" too.
     */
    public static Pair<String, String> getAddressByAdcode(String adcode) {
        String source = "-";
        String districtName = "-";
        String id = "";
        String address = "";
        List<CommonCity> cityList = getDistrictList();
        if (cityList != null && cityList.size() > 0) {
            for (CommonCity city : cityList) {
                if (city.getAdcode().equals(adcode)) {
                    source = city.getName();
                    id = city.getId();
                    break;
                } else {
                    // Each city's district_list is searched only when the city's own adcode
                    // differs.
                    List<CommonCity> districtList = city.getDistrict_list();
                    for (CommonCity district : districtList) {
                        if (district.getAdcode().equals(adcode)) {
                            source = city.getName();
                            id = district.getId();
                            districtName = district.getName();
                            break;
                        }
                    }
                }
            }
            // The format receives the city name first, then the district name.
            address = String.format(TravelApplication.getInstance().getString(R.string.complaint_address_format), source, districtName);
        }
        return new Pair<>(id, address);
    }
}
