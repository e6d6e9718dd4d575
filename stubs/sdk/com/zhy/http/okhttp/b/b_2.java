package com.zhy.http.okhttp.b;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback, under the names the app overrides: a(Request,int) onBefore,
 * a(float,long,int) inProgress, a(Call,Exception,int) onError, a(Object,int) onResponse,
 * a(int) onAfter. All but parseNetworkResponse run on the main thread.
 */
public abstract class b_2 {

    public void a(Request request, int id) {
    }

    /** upload progress; this stand-in does not report it */
    public void a(float progress, long total, int id) {
    }

    /** runs on the network thread; its result goes to a(Object,int) */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void a(Call call, Exception e, int id);

    public abstract void a(Object response, int id);

    public void a(int id) {
    }
}
