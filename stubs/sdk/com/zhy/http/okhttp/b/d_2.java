package com.zhy.http.okhttp.b;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for okhttputils' StringCallback: the response body as a String, passed to a(Object,int).
 */
public abstract class d_2 extends b_2 {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
