package com.bralera.yyn.manager;

import com.bralera.yyn.network.model.CommonCityList;

/**
 * The cached city list of the city pickers ({@link CityManager#getYunnanCities()}).
 */
public class CityCacheManager {

    public static CommonCityList.DataBean getCachedCities() {
        return CityManager.getYunnanCities();
    }

    public static void clearCache() {
        CityManager.clearCityCache();
    }
}
