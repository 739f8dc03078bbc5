/*
 * Stand-in for OkGo's callback: converts the HTTP response off the main thread, then answers
 * onSuccess, or onError on a failed call or an HTTP error status, on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class Callback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws IOException;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
