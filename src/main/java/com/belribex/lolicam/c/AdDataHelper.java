/*
 * Fetches the ad setting from the server, keeps the raw answer in preferences, and then tells the
 * caller. loadAd stores the caller's callback and starts fetchAdData, which posts ApiClient's
 * signed common parameters to getAd.php with an AdDataCallback of MODE_ONE. When the answer
 * arrives, it is cast to a String and logged while DEBUG is true. It is then saved under
 * PrefsStore.KEY_AD_SETTING, and parseAdData passes PrefsStore.AD_SETTING on to the caller's
 * callback. Failures go straight to that same stored callback.
 */
package com.belribex.lolicam.c;

import android.content.Context;
import android.util.Log;

import okhttp3.Request;
import okhttp3.Call;

import com.ali.fixHelper;
import com.belribex.lolicam.util.PrefsStore;

import java.util.Map;

/**
 * Ad data provider
 */
public class AdDataHelper {
    private static final String TAG = "AdDataHelper";
    /**
     * While true, every ad answer is written to the log in full.
     */
    private static final boolean DEBUG = true;

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;

    private Context context;
    private com.zhy.http.okhttp.b.d_2 callback;

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3633, 3634, 3635, 3636, 3637, 3638, 3639});
    }

    /**
     * Only the context is stored, so the callback field stays null until loadAd or a report method
     * sets it.
     */
    public AdDataHelper(Context context) {
        this.context = context;
    }

    /**
     * The callback field is shared by every request. A second loadAd before the first answer means
     * both answers reach the newer callback, because AdDataCallback reads the field only when an
     * answer arrives.
     */
    public void loadAd( com.zhy.http.okhttp.b.d_2 callback) {
        this.callback = callback;
        fetchAdData();
    }

    
    private Map<String, String> buildAdParams() {
        return ApiClient.signedParams();
    }

    
    private void fetchAdData() {
        // A fresh signed map is built for each request, so each carries its own timestamp and
        // sign.
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getAd.php", buildAdParams(), new AdDataCallback(MODE_ONE));
    }

    
    public native void reportAdShow( com.zhy.http.okhttp.b.d_2 callback);

    
    public native void reportAdClick( com.zhy.http.okhttp.b.d_2 callback);

    
    private void saveAdData(String json) {
        PrefsStore.saveString(context, PrefsStore.KEY_AD_SETTING, json);
    }

    
    /**
     * Hands the saved answer to the caller's callback.
     */
    private void parseAdData() {
        // Passes the static PrefsStore.AD_SETTING, not the json argument saved just before,
        // together with MODE_ONE as the id.
        callback.a(PrefsStore.AD_SETTING, MODE_ONE);
    }

    /**
     * A non-static inner class, so it reaches the outer helper's context and callback fields.
     */
    private class AdDataCallback extends com.zhy.http.okhttp.b.d_2 {
        private int requestType;

        static {
            fixHelper.fixfunc(new int[]{151, 152, 153, 154, 155, 156});
        }

        public AdDataCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void a( Request request,  int id) {
        }

        
        /**
         * Only MODE_ONE answers are saved and handed on. Any other request type is just logged
         * while DEBUG is true.
         */
        public void handleResponse( String json,  int id) {
            if (DEBUG) {
                Log.d(TAG, "ad answer " + requestType + ": " + json);
            }
            if (requestType == MODE_ONE) {
                saveAdData(json);
                parseAdData();
            }
        }

        @Override
        public void a( float progress,  long total,  int id) {
        }

        @Override
        public void a( Call call,  Exception exception,  int id) {
            // Needs callback to be set, which loadAd does before the request starts.
            callback.a(call, exception, id);
        }

        @Override
        public void a( Object response,  int id) {
            // The response is cast to String, so any other type would throw ClassCastException
            // here.
            handleResponse((String) response, id);
        }

        @Override
        public void a( int id) {
        }

    }


}
