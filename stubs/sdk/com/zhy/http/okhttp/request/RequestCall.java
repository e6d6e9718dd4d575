/*
 * Enqueues the request on the shared client, parses the body on okhttp's thread, and posts every
 * callback call to the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.b.b_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' RequestCall: b(callback) is execute(callback). The request runs on
 * okhttp's threads; every callback is delivered on the main thread.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void b(final b_2 callback) {
        // Fixed at 0 in this stub, unlike okhttputils, which passes the request's own id.
        final int id = 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callback.a(request, id));
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(handler, callback, call, new IOException("request failed, response code: " + response.code()), id);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    handler.post(() -> {
                        callback.a(result, id);
                        callback.a(id);
                    });
                } catch (Exception e) {
                    fail(handler, callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler handler, final b_2 callback, final Call call, final Exception e, final int id) {
        handler.post(() -> {
            callback.a(call, e, id);
            callback.a(id);
        });
    }
}
