package com.bralera.yyn.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralera.yyn.listener.RequestBuilderListener;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Enum singleton holding the shared Gson, OkHttpClient and Retrofit. The constructor runs once,
 * when INSTANCE is first used.
 */
public enum HttpManager {

    INSTANCE;

    private static final String DEVELOP_BASE_URL = "http://dev.example/"; // 开发环境
    private static final String DEBUG_BASE_URL = "http://testgw.example/test/"; // 测试环境
    private static final String RELEASE_BASE_URL = "https://gw.example/"; // 线上地址
    private ReLoginInterceptor mReLoginInterceptor;
    private CommonParamInterceptor mCommonParameterInterceptor;
    private Gson gson;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    HttpManager() {
        mReLoginInterceptor = new ReLoginInterceptor();
        mCommonParameterInterceptor = new CommonParamInterceptor();
        // Fields start null in the constructor, so both checks always pass here.
        if (gson == null) {
            // Static, transient and volatile fields are skipped, so NetResponse.localErrorCode is
            // never read from or written to JSON.
            gson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
                    .setPrettyPrinting()
                    .setLenient()
                    .create();
        }
        if (okHttpClient == null) {
            initOkhttpClient();
        }
        // Retrofit keeps the client it was built with. Later setOkHttpClient or initOkhttpClient
        // calls do not affect it unless setRetrofit is also called.
        // Callbacks run on the main thread, as Retrofit's Android default does (that default is
        // chosen by the VM's name, which hosts other than Dalvik do not carry).
        retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getHost())
                .client(okHttpClient)
                .build();

    }

    /**
     * Application interceptors run in the order added. Common headers are added first, the
     * connectivity check can abort before anything is sent, and the relogin check inspects the
     * response last.
     */
    public void initOkhttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(mCommonParameterInterceptor)
                .addInterceptor(new NetworkCheckInterceptor())
                .addInterceptor(new HttpLogginInterceptor())
                .addInterceptor(mReLoginInterceptor);
        // Connect, read and write each time out after 15 seconds.
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        MultiTrustManager sslTrustManager = new MultiTrustManager();
        // The custom socket factory is installed only when an SSL context was created; otherwise
        // the client's default is used.
        javax.net.ssl.SSLContext sslContext = sslTrustManager.createSslContext();
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), sslTrustManager);
        }

        okHttpClient = builder.build();
    }

    /**
     * The system property yyn.api.host (e.g. "http://127.0.0.1:8080/", for a local stand-in
     * server) when set; otherwise the release address.
     */
    private String getHost() {
        return System.getProperty("yyn.api.host", RELEASE_BASE_URL);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * 需要登录返回时，被调用
     */
    public void registerNeedLogin(Runnable r) {
        mReLoginInterceptor.setReLoginCallback(r);
    }

    /**
     * 用于添加额外请求头
     */
    public void setOnSetHeaderCallBack(RequestBuilderListener l) {
        mCommonParameterInterceptor.setHeaderCallback(l);
    }

}
