package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils, not on Maven Central), under the
 * member names the app calls: g() is post(), d() is get(). Requests go through okhttp3.
 */
public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** post(): a form post */
    public static PostFormBuilder g() {
        return new PostFormBuilder();
    }

    /** get() */
    public static GetBuilder d() {
        return new GetBuilder();
    }
}
