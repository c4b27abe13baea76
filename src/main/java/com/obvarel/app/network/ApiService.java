/*
 * Builds one shared OkHttp client and Retrofit instance, and exposes the IApi proxy that Retrofit
 * generates from them. The constructor sets 60-second connect, read and write timeouts and limits
 * the client to HTTP/1.1. It then points Retrofit at the host from Constant.getHost() and adds
 * RxJava2 and Gson adapters, so IApi methods return Single values holding Gson-parsed results.
 * Callers reach the client and the API through getInstance().
 */
package com.obvarel.app.network;

import com.obvarel.app.Constant;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {
    private static ApiService sInstance;

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private IApi mApi;

    private String mLanguage = "";

    private ApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The protocol list holds only HTTP/1.1, so the client never negotiates HTTP/2, even with
        // a server that offers it.
        builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .protocols(Arrays.asList(Protocol.HTTP_1_1));

        mOkHttpClient = builder.build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.getHost())
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // IApi paths are relative and resolve against the base URL; Retrofit rejects a base URL
        // that does not end in a slash.
        mApi = mRetrofit.create(IApi.class);
    }

    private String getBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "no body";
        }
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    /**
     * Builds the instance inside a lock on the class the first time the field is found null; later
     * calls return that same object and its client.
     */
    public static ApiService getInstance() {
        if (sInstance == null) {
            synchronized (ApiService.class) {
                sInstance = new ApiService();
            }
        }

        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public IApi getApi() {
        return mApi;
    }
}
