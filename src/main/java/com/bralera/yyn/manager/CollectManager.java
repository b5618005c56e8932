/*
 * Sends collect and uncollect requests through the shared API service and turns each outcome into
 * one of two callback calls. Every request gets its own ResultCallback, which maps BaseCallback's
 * success to success() and each of its error paths to failure(). A null callback is allowed and
 * simply gets no call.
 */
package com.bralera.yyn.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Adds an item (id and type, e.g. "live") to the user's collection or takes it out, and reports
 * the server's answer to the callback: success only for a response with code 0.
 */
public class CollectManager {

    public interface CollectCallback {
        void success();

        void failure();
    }

    /**
     * The same callback under the name the Kotlin screens use.
     */
    public interface Callback extends CollectCallback {
    }

    /**
     * Only adding sends ref; cancelCollect names the item by id and type alone. collect is the
     * same call under another name.
     */
    public static void addCollect(String id, String type, String ref, CollectCallback callback) {
        ApiServices.getApiService().saveCollect(id, type, ref).enqueue(new ResultCallback(callback));
    }

    public static void collect(String id, String type, String ref, CollectCallback callback) {
        addCollect(id, type, ref, callback);
    }

    public static void cancelCollect(String id, String type, CollectCallback callback) {
        ApiServices.getApiService().cancelCollect(id, type).enqueue(new ResultCallback(callback));
    }

    private static class ResultCallback extends BaseCallback<NetResponse> {

        private final CollectCallback callback;

        ResultCallback(CollectCallback callback) {
            super(NetResponse.class);
            this.callback = callback;
        }

        @Override
        protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
            if (callback != null) {
                callback.success();
            }
        }

        /**
         * Server error, no network and not logged in all end in failure(), so a caller cannot tell
         * them apart from the callback.
         */
        @Override
        protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
            fail();
        }

        @Override
        protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
            fail();
        }

        @Override
        protected void onUnLogin(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
            fail();
        }

        private void fail() {
            if (callback != null) {
                callback.failure();
            }
        }
    }
}
