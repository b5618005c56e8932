/*
 * Routes each Retrofit result for a NetResponse subtype to one of several overridable hooks.
 * onResponse and onFailure call onStart first and onFinish last, so both hooks run when the result
 * is delivered, not when the request is sent. A reply with code 0 goes to onSuccess, errorcode
 * 20002 goes to onUnLogin, and any other server reply goes to onResponseError. Transport failures
 * are split three ways: no network, JSON parse errors and everything else.
 */
package com.bralera.yyn.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 别的Callback的基类实现，处理一个网络请求可能出现的情况如下
 * <p></p>
 * 1.请求成功，并且服务器返回，业务数据正常
 * 2.请求成功，并且服务器返回，服务器业务错误，{@link NetResponse}的code值
 * 3.请求成功，并且服务器返回，用户未登录
 * 4.请求成功，数据本地解析异常
 * 5.请求失败，没网络，见网络请求拦截器{@link NetworkCheckInterceptor}
 * 6.请求失败，网络异常，比如超时等各种各样的异常
 */
public class BaseCallback<T extends NetResponse> implements Callback<T> {

    /**
     * Used only to build a placeholder body after a JSON parse failure. It stays null when the
     * type argument could not be resolved.
     */
    private Class<T> responseClass;

    public BaseCallback() {
        try {
            // Resolves T only for a subclass that fixes it with a concrete class, as in new
            // BaseCallback<Foo>(){}. A plain instance or a type variable makes a cast throw; the
            // exception is logged and responseClass stays null.
            Type mySuperclass = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) mySuperclass).getActualTypeArguments()[0];
            responseClass = (Class<T>) type;
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    public BaseCallback(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    public final void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        onStart();
        if (ResponseUtils.isValid(response) && response.body().getCode() == NetResponse.CODE_SUCCESS) {
            onSuccess(call, response);
        } else {
            if (ResponseUtils.isValid(response) && response.body().getErrorcode() == NetResponse.LOGIN_NET_UN_LOGIN) {
                // 未登录/登录过期
                onUnLogin(call, response);
            } else {
                onResponseError(call, response);
            }
            // Failed replies are logged with the request URL and the body's ret, errorcode and
            // msg, or with an empty string when there is no body. Logging errors are swallowed so
            // onFinish still runs.
            try {
                String responseStr = response.body() != null ? String.format(
                        "ret = %s\terrorCode = %s\tmsg = %s", response.body().getCode(),
                        response.body().getErrorcode(), response.body().getMsg()) : "";
                ErrorLogger.tag("http_request").info("REQUEST : %s\nRESPONSE : %s", call.request().url().toString(), responseStr);
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
        }
        onFinish();
    }

    @Override
    public final void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        ErrorLogger.tag("http_request").error(t);
        onStart();
        // NoNetworkException comes from NetworkCheckInterceptor before any request is sent.
        if (t instanceof NoNetworkException) {
            onNoNetwork(call, t);
        } else if (t instanceof JsonSyntaxException) {
            T t1 = null;
            if (responseClass != null) {
                try {
                    // Needs a no-argument constructor. If it throws one of the caught exceptions,
                    // t1 stays null and onResponseError receives a successful Response with a null
                    // body.
                    t1 = responseClass.newInstance();
                    t1.setCode(-1);
                    t1.setLocalErrorCode(999);
                    t1.setMsg("数据解析错误");
                } catch (InstantiationException e) {
                    ErrorLogger.error(e);
                } catch (IllegalAccessException e) {
                    ErrorLogger.error(e);
                }
            }
            onResponseError(call, Response.success(t1));
        } else {
            // Timeouts and all other failures give onResponseError a null response, so overrides
            // must check for it.
            onResponseError(call, null);
        }
        onFinish();
    }

    protected void onSuccess(@NonNull Call<T> call, @NonNull Response<T> response) {
    }

    protected void onResponseError(@NonNull Call<T> call, @Nullable Response<T> response) {
    }

    protected void onNoNetwork(@NonNull Call<T> call, @NonNull Throwable t) {
    }

    protected void onUnLogin(@NonNull Call<T> call, @NonNull Response<T> response) {

    }

    protected void onStart() {
    }

    protected void onFinish() {
    }

}
