/*
 * Asks the server to send a verification code to a mobile number, and submits a code the user
 * entered, each as an asynchronous API call. Both reduce the outcome to ResultCallback. onSuccess
 * runs when the call succeeds. onFailure runs on an error response or when there is no network.
 * The callback may be null, in which case the result is dropped.
 */
package com.bralera.yyn.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class VerificationManager {

    /**
     * Carries no detail of why a call failed, so a caller cannot read the server's error from
     * here.
     */
    public interface ResultCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * The code, mobile and type go to the server unchanged.
     */
    public static void submitCode(String code, String mobile, String type, @Nullable final ResultCallback callback) {
        ApiClient.getService()
                .submitCode(code, mobile, type)
                .enqueue(new BaseCallback<NetResponse>() {
                    @Override
                    protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                        // Unlike the error path, the base class's onSuccess handling is not run
                        // here.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                        // BaseCallback's own handling runs first, then the caller is told of the
                        // failure.
                        super.onResponseError(call, response);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                        // The base handling is skipped for a missing network; only the caller's
                        // onFailure runs.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Same flow as submitCode, with the same three outcomes and the same null handling of the
     * callback.
     */
    public static void sendCode(String mobile, String type, @Nullable final ResultCallback callback) {
        ApiClient.getService()
                .sendCode(mobile, type)
                .enqueue(new BaseCallback<NetResponse>() {
                    @Override
                    protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                        super.onResponseError(call, response);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }
}
