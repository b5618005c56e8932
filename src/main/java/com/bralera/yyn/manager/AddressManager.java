/*
 * Returns the address list for callers, preferring a JSON copy saved in preferences under
 * "sp_address_list"/"key_all_address" and otherwise reading the bundled asset
 * "config/address_list.cache". refreshAddressList fetches a fresh list from the network
 * asynchronously and only rewrites that saved copy, so getAddressList sees the new data on its
 * next call. The two methods share no state except the preference entry.
 */
package com.bralera.yyn.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.network.model.AddressList;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.CodeUtil;

import java.io.InputStream;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 地址信息管理类
 */
public final class AddressManager {

    /**
     * 获取所有的地址列表
     */
    public static List<Address> getAddressList() {
        List<Address> result = null;
        // The preference cache wins over the bundled asset whenever it holds text that parses.
        String addressSPValue = com.bralera.yyn.prefs.PrefsUtil.getString("sp_address_list", "key_all_address", "");
        if (!TextUtils.isEmpty(addressSPValue)) {
            result = parseAddressList(addressSPValue);
        }

        // Reached when the preference value is empty or parseAddressList returned null for
        // malformed JSON.
        if (result == null) {
            InputStream inputStream = null;
            BufferedSource source = null;
            try {
                AssetManager am = TravelApplication.getInstance().getResources().getAssets();
                inputStream = am.open("config/address_list.cache");
                source = Okio.buffer(Okio.source(inputStream));
                String addressListJson = source.readUtf8();
                result = new Gson().fromJson(addressListJson, new TypeToken<List<Address>>() {
                }.getType());
            } catch (Exception e) {
                // Any failure opening, reading or parsing the asset is logged and leaves result
                // null.
                debug.log.ErrorLogger.error(e);
            } finally {
                CodeUtil.closeQuietly(source);
                CodeUtil.closeQuietly(inputStream);
            }
        }

        // Null only when both the preference copy and the asset fail; otherwise a list, possibly
        // empty.
        return result;
    }

    /**
     * 刷新当前地址列表
     */
    public static void refreshAddressList() {
        // Runs asynchronously and returns at once; nothing is handed back to the caller.
        ApiServices.getApiService().getFlightCityRelationList().enqueue(new NetCallback<AddressList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<AddressList> call, @NonNull Response<AddressList> response) {
                super.onSuccessCallback(call, response);

                List<Address> addressData = response.body().getData();
                // An empty server list is not saved, so the previous cached copy stays in use.
                if (!addressData.isEmpty()) {
                    com.bralera.yyn.prefs.PrefsUtil.putString("sp_address_list", "key_all_address", CodeUtil.toJson2(addressData));
                }
            }
        });
    }

    /**
     * Returns null instead of throwing on bad JSON, which is what lets getAddressList fall back to
     * the asset.
     */
    private static List<Address> parseAddressList(String json) {
        List<Address> addressList = null;

        try {
            addressList = new Gson().fromJson(json, new TypeToken<List<Address>>() {
            }.getType());
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
        }

        return addressList;
    }
}
