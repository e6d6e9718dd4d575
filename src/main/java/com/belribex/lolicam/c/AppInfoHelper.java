package com.belribex.lolicam.c;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Call;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.FeedbackInfo;

import java.util.Map;

/**
 * App information provider
 */
public class AppInfoHelper {
    private static final String TAG = "AppInfoHelper";
    private static final boolean DEBUG = true;

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    private static final int MODE_FOUR = 4;

    private Context context;
    /**
     * The callback field is typed as the inner AppInfoCallback, unlike the d_2 fields in the other
     * helpers.
     */
    private AppInfoCallback callback;
    /**
     * This field is separate from the FeedbackInfo argument of sendFeedback, and the constructor
     * leaves it null.
     */
    private FeedbackInfo feedbackInfo;

    static {
        // the native method bodies are bound by fixHelper
        fixHelper.fixfunc(new int[]{3582, 3583, 3584, 3585, 3586, 3587, 3588, 3589, 3590, 3591});
    }

    public AppInfoHelper(Context context) {
        // Only the context is stored. The callback and feedbackInfo fields start out null.
        this.context = context;
    }

    public native void fetchInfo();

    
    private native Map<String, String> buildInfoParams();

    
    private native void saveInfo();

    public native void sendFeedback( FeedbackInfo info);

    
    private native Map<String, String> buildFeedbackParams();

    
    private native void uploadInfo();

    
    private native void reportFailure();

    
    private native Map<String, String> buildReportParams();

    public native void clearCache();

    public native void cancelRequest();

    /**
     * This is an inner, non-static class, so each instance keeps a reference to its AppInfoHelper.
     * Its native bodies are bound by its own static block.
     */
    private class AppInfoCallback extends com.zhy.http.okhttp.b.d_2 {
        private int requestType;

        static {
            fixHelper.fixfunc(new int[]{4028, 4029, 4030, 4031, 4032, 4033});
        }

        public AppInfoCallback(int type) {
            requestType = type;
        }

        @Override
        public native void a( Request response,  int id);

        
        public native void handleResponse( String json,  int id);

        @Override
        public native void a( float progress,  long total,  int id);

        @Override
        public native void a( Call call,  Exception exception,  int id);

        @Override
        public native void a( Object response,  int id);

        @Override
        public native void a( int id);

    }

}
