package com.bralera.yyn.network;

import android.text.TextUtils;

import okhttp3.Request;
import retrofit2.Response;

/**
 * Helpers for the request headers and the responses of the app's API.
 */
public final class ResponseUtils {

    /**
     * Shown when a failed request carries no message of the server's.
     */
    private static final String DEFAULT_ERROR_MESSAGE = "网络异常，请检查网络后重试";

    private ResponseUtils() {
    }

    /**
     * True for an HTTP 2xx answer with a parsed body; the body's ret is not looked at.
     */
    public static boolean isValid(Response<? extends NetResponse> response) {
        return response != null && response.isSuccessful() && response.body() != null;
    }

    /**
     * The server's message of a failed request, or a generic text when there is none (no answer,
     * no body or an empty msg).
     */
    public static String getErrorMessage(Response<? extends NetResponse> response) {
        if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
            return response.body().getMsg();
        }
        return DEFAULT_ERROR_MESSAGE;
    }

    /**
     * True when the body carries an error of its own, a server errorcode or a local error code,
     * so its code and message can be shown to the user.
     */
    public static boolean check(NetResponse netResponse) {
        return netResponse != null && (netResponse.getErrorcode() != 0 || netResponse.getLocalErrorCode() != 0);
    }

    /**
     * The API answers JSON only; the request says so.
     */
    public static void appendRequestHeaders(Request.Builder builder) {
        builder.header("Accept", "application/json");
    }
}
