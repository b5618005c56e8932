package com.bralera.yyn.network;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The callback most requests use. It hands each outcome of {@link BaseCallback} to a hook of its
 * own: onSuccessCallback (ret 0), onFailureCallback (server error, parse error or I/O failure;
 * the response is null for I/O failures), onHandledNoNetWorkCallback (no network) and
 * onLoginStateFailture (errorcode 20002). onBeforeCallback and onAfterCallback bracket each of
 * them. Every hook does nothing unless overridden.
 */
public class NetCallback<T extends NetResponse> extends TaggedCallback<T> {

    public NetCallback() {
        super(null);
    }

    /**
     * The tag is a value of the request (a keyword, a page key) that getTag returns when the
     * answer arrives, so the caller can drop answers to outdated requests.
     */
    public NetCallback(String tag) {
        super(tag);
    }

    @Override
    protected void onStart() {
        onBeforeCallback();
    }

    @Override
    protected void onFinish() {
        onAfterCallback();
    }

    @Override
    protected void onSuccess(Call<T> call, Response<T> response) {
        onSuccessCallback(call, response);
    }

    @Override
    protected void onResponseError(Call<T> call, Response<T> response) {
        onFailureCallback(call, response);
    }

    @Override
    protected void onNoNetwork(Call<T> call, Throwable t) {
        onHandledNoNetWorkCallback(call, t);
    }

    @Override
    protected void onUnLogin(Call<T> call, Response<T> response) {
        onLoginStateFailture(call, response);
    }

    protected void onBeforeCallback() {
    }

    protected void onAfterCallback() {
    }

    protected void onSuccessCallback(Call<T> call, Response<T> response) {
    }

    protected void onFailureCallback(Call<T> call, Response<T> response) {
    }

    protected void onHandledNoNetWorkCallback(Call<T> call, Throwable t) {
    }

    protected void onLoginStateFailture(Call<T> call, Response<T> response) {
    }
}
