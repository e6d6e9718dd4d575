/*
 * Fetches pro-edition data and passes the request's events through to the caller. loadPayData
 * stores the caller's callback, then fetchPayData posts ApiClient's signed common parameters to
 * getProEdition.php with a PayDataCallback of MODE_ONE. That callback forwards the request event,
 * the raw response string, the failure and the id-only event to the stored callback, and drops
 * progress. The stored field is read when each event arrives, not when the request starts.
 */
package com.belribex.lolicam.c;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Call;

import com.ali.fixHelper;

import java.util.Map;

/**
 * Pay info provider
 */
public class PayDataHelper {
    private static final String TAG = "PayDataHelper";
    private static final boolean DEBUG = false;

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    private Context context;
    private com.zhy.http.okhttp.b.d_2 callback;

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3613, 3614, 3615, 3616, 3617, 3618});
    }

    public PayDataHelper(Context context) {
        this.context = context;
    }

    /**
     * The callback must be stored before fetchPayData, since PayDataCallback forwards every event
     * to this field.
     */
    public void loadPayData( com.zhy.http.okhttp.b.d_2 callback) {
        this.callback = callback;
        fetchPayData();
    }

    
    private Map<String, String> buildPayParams() {
        // A new map for each call, holding the common fields, appId, a fresh timestamp and its
        // sign.
        Map<String, String> params = ApiClient.signedParams();
        return params;
    }

    
    private void fetchPayData() {
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getProEdition.php", buildPayParams(),
                new PayDataCallback(MODE_ONE));
    }

    
    public native void reportPayResult( com.zhy.http.okhttp.b.d_2 callback);

    
    private native Map<String, String> buildSignParams();

    
    private native void submitPayData();

    private class PayDataCallback extends com.zhy.http.okhttp.b.d_2 {
        private int requestType;

        static {
            fixHelper.fixfunc(new int[]{1418, 1419, 1420, 1421, 1422, 1423});
        }

        public PayDataCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void a( Request response,  int id) {
            // Forwarded unchanged, with the same id.
            callback.a(response, id);
        }

        
        public void handleResponse( String json,  int id) {
            // Only MODE_ONE answers reach the caller, as the raw json string.
            if (requestType == MODE_ONE) {
                callback.a(json, id);
            }
        }

        @Override
        public void a( float progress,  long total,  int id) {
        }

        @Override
        public void a( Call call,  Exception exception,  int id) {
            callback.a(call, exception, id);
        }

        @Override
        public void a( Object response,  int id) {
            // The response is cast to String, so any other type would throw ClassCastException.
            handleResponse((String) response, id);
        }

        @Override
        public void a( int id) {
            // Forwarded with the id.
            callback.a(id);
        }

    }


}
