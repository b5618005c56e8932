package com.bralera.yyn.network;

/**
 * The app's API service as the newer screens reach it; every accessor hands out the one
 * ApiServices.ApiService built on HttpManager's Retrofit.
 */
public final class HttpServiceInterface {

    private HttpServiceInterface() {
    }

    public static ApiServices.ApiService getApiService() {
        return ApiServices.getApiService();
    }

    public static ApiServices.ApiService getHttpRequest() {
        return ApiServices.getApiService();
    }

    public static ApiServices.ApiService getServer() {
        return ApiServices.getApiService();
    }

    public static ApiServices.ApiService getInstance() {
        return ApiServices.getApiService();
    }
}
