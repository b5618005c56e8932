package com.bralera.yyn.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a call to a LiveData of {@link ApiResponse}: the call is sent when the LiveData first
 * gets an active observer, and its outcome is posted with the same rules as {@link BaseCallback}
 * (ret 0 is success, errorcode 20002 a login failure, {@link NoNetworkException} no network).
 * A body that cannot be parsed becomes an error whose body is a new instance of the response
 * class with code -1 and local error code 999.
 */
public class ResourceCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<NetResponse>>> {

    private final Type responseType;
    private final Class<? extends NetResponse> responseClass;

    public ResourceCallAdapter(Type responseType, Class<? extends NetResponse> responseClass) {
        this.responseType = responseType;
        this.responseClass = responseClass;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<NetResponse>> adapt(@NonNull final Call<R> call) {
        return new LiveData<ApiResponse<NetResponse>>() {
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                            postValue(toApiResponse(response));
                        }

                        @Override
                        public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                            postValue(toApiResponse(t));
                        }
                    });
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private ApiResponse<NetResponse> toApiResponse(Response<R> response) {
        Response<NetResponse> netResponse = (Response<NetResponse>) (Response<?>) response;
        if (ResponseUtils.isValid(netResponse)) {
            if (netResponse.body().getCode() == NetResponse.CODE_SUCCESS) {
                return ApiResponse.Companion.success(netResponse);
            }
            if (netResponse.body().getErrorcode() == NetResponse.LOGIN_NET_UN_LOGIN) {
                return ApiResponse.Companion.loginFailure(netResponse);
            }
        }
        return ApiResponse.Companion.error(netResponse);
    }

    private ApiResponse<NetResponse> toApiResponse(Throwable t) {
        if (t instanceof NoNetworkException) {
            return ApiResponse.Companion.noNetwork();
        }
        if (t instanceof JsonSyntaxException && responseClass != null) {
            try {
                NetResponse body = responseClass.newInstance();
                body.setCode(-1);
                body.setLocalErrorCode(999);
                body.setMsg("数据解析错误");
                return ApiResponse.Companion.error(Response.success(body));
            } catch (InstantiationException | IllegalAccessException e) {
                return ApiResponse.Companion.error(null);
            }
        }
        return ApiResponse.Companion.error(null);
    }
}
