package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Stand-in for okhttputils' GetBuilder: a(String) is url(String), a() is build().
 */
public class GetBuilder {
    private String url;

    public GetBuilder a(String url) {
        this.url = url;
        return this;
    }

    public RequestCall a() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
