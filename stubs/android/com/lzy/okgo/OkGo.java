/*
 * Stand-in for OkGo (com.lzy.okgo), an HTTP library no registry serves: only the members the app
 * calls, done with OkHttp. The system property "okgo.server" (e.g. http://127.0.0.1:8080) sends
 * every request to that server, keeping its path and query.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }

    public static <T> Request<T> put(String url) {
        return new Request<>("PUT", url);
    }
}
