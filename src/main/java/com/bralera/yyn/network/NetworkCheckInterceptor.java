/*
 * Fails a call early with NoNetworkException when NetworkStateManager reports no connection.
 * Because it is an IOException, it reaches Retrofit's onFailure, where BaseCallback calls
 * onNoNetwork.
 */
package com.bralera.yyn.network;

import androidx.annotation.NonNull;

import com.bralera.yyn.manager.NetworkStateManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 用于网络请求前检查网络是否可用
 */
public class NetworkCheckInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            throw new NoNetworkException();
        }
        return chain.proceed(chain.request());
    }
}
