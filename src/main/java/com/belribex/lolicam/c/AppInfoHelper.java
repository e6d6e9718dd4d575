package com.belribex.lolicam.c;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Call;

import com.ali.fixHelper;
import com.belribex.lolicam.FeedbackActivity;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;
import com.belribex.lolicam.entity.ErrorResult;
import com.belribex.lolicam.entity.FeedbackInfo;
import com.belribex.lolicam.entity.UpdateApp;
import com.belribex.lolicam.util.JsonParser;
import com.belribex.lolicam.util.PrefsStore;
import com.belribex.lolicam.util.Version;
import com.belribex.lolicam.widget.UpdateDialog;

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
     * This field is set from the FeedbackInfo argument of sendFeedback, and the constructor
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

    /**
     * Asks the server for the latest version: a newer one is offered in an UpdateDialog, else the
     * user is told this one is the latest.
     */
    public void fetchInfo() {
        callback = new AppInfoCallback(MODE_ONE);
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getAppUpdate.php", buildInfoParams(), callback);
    }

    
    /**
     * The common parameters, signed with the request's timestamp.
     */
    private Map<String, String> buildInfoParams() {
        return ApiClient.signedParams();
    }

    
    /**
     * Keeps the update answer (PrefsStore.UPDATE_CONFIG), which the UpdateDialog shows.
     */
    private void saveInfo() {
        PrefsStore.saveString(context, PrefsStore.KEY_UPDATE_CONFIG, PrefsStore.UPDATE_CONFIG);
    }

    /**
     * Posts the feedback; the answer goes to the open FeedbackActivity (onFeedbackResult).
     */
    public void sendFeedback( FeedbackInfo info) {
        feedbackInfo = info;
        callback = new AppInfoCallback(MODE_TWO);
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/addFeedback.php", buildFeedbackParams(), callback);
    }

    
    private Map<String, String> buildFeedbackParams() {
        Map<String, String> params = buildInfoParams();
        params.put("content", feedbackInfo.getContent());
        return params;
    }

    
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
        public void a( Request request,  int id) {
        }

        /**
         * Update: a newer version than the installed one is saved and offered. Feedback: "ret" 1 is
         * stored; any other answer shows the server's message.
         */
        public void handleResponse( String json,  int id) {
            if (requestType == MODE_ONE) {
                UpdateApp app = JsonParser.parseUpdateApp(json).getData();
                Version installed = new Version(LoliCamApplication.getAppVersion());
                if (app != null && new Version(app.getVersion()).compareTo(installed) > 0) {
                    PrefsStore.UPDATE_CONFIG = json;
                    saveInfo();
                    new UpdateDialog(context, R.style.loading_dialog).show();
                } else {
                    ApiClient.showToast(context,
                            context.getString(R.string.update_latest, installed.toString()));
                }
            }
            if (requestType == MODE_TWO) {
                ErrorResult result = JsonParser.parseError(json);
                if ("1".equals(result.getRet())) {
                    feedbackAnswered(context.getString(R.string.feedback_thanks));
                } else {
                    ApiClient.showToast(context, result.getMsg());
                    feedbackAnswered(null);
                }
            }
        }

        @Override
        public native void a( float progress,  long total,  int id);

        @Override
        public void a( Call call,  Exception exception,  int id) {
            ApiClient.showNetError(context);
            if (requestType == MODE_TWO) {
                feedbackAnswered(null);
            }
        }

        @Override
        public void a( Object response,  int id) {
            handleResponse((String) response, id);
        }

        @Override
        public void a( int id) {
        }

        /**
         * The feedback screen may have been left while the request went.
         */
        private void feedbackAnswered(String message) {
            if (FeedbackActivity.instance != null) {
                FeedbackActivity.instance.onFeedbackResult(message);
            }
        }

    }

}
