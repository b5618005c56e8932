/*
 * Checks every response for the not-logged-in errorcode 20002, runs the registered callback when
 * it appears, and returns the response unchanged. The callback runs on the thread executing the
 * call, before Retrofit parses the body. It runs independently of BaseCallback.onUnLogin, which
 * reacts to the same code.
 */
package com.bralera.yyn.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.Charset;

import debug.log.ErrorLogger;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class ReLoginInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Gson gson = new Gson();
    private Runnable reLoginCallback;

    public void setReLoginCallback(Runnable reLoginCallback) {
        this.reLoginCallback = reLoginCallback;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body and reads a clone, so the original bytes stay unread
                    // for the interceptors and converter that consume them later.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    String responseBodyJson = buffer.clone().readString(UTF8);
                    // An empty body yields null, which the check below allows. Malformed JSON is
                    // logged and the response is still returned.
                    NetResponse netResponse = gson.fromJson(responseBodyJson, NetResponse.class);
                    if (netResponse != null
                            && netResponse.getErrorcode() == NetResponse.LOGIN_NET_UN_LOGIN
                            && reLoginCallback != null) {
                        reLoginCallback.run();
                    }
                } catch (JsonSyntaxException e) {
                    ErrorLogger.error(e);
                }
            }
        } catch (IOException e) {
            ErrorLogger.error(e);
        }
        return response;

    }
}
