package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.Locale;

/**
 * Feedback screen with a text input, a counter view and a submit view. Its behaviour is in native
 * methods.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Static handle to the screen. __clinit__ sets it to null, and nothing in this file assigns
     * it.
     */
    public static FeedbackActivity instance;
    private TextView submitView;
    private EditText feedbackInput;
    private TextView counterView;

    // Registers the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{1137, 1138, 1139, 1140, 1141, 1142});
        // Runs after fixfunc, so the static field is set once the native bodies are registered.
        __clinit__();
    }

    /**
     * Gives nested listeners the input field to read text from.
     */
    static EditText access$2400(FeedbackActivity feedbackActivity) {
        return feedbackActivity.feedbackInput;
    }

    static TextView access$2500(FeedbackActivity feedbackActivity) {
        return feedbackActivity.submitView;
    }

    static void __clinit__() {
        instance = null;
    }

    /**
     * Launches the screen from any activity. The transition call must follow startActivity to take
     * effect.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        activity.overridePendingTransition(R.anim.push_right_no, R.anim.push_right_no1);
    }

    @Override
    public native void a(Locale locale);

    /**
     * Takes a message string; what it does with it is not defined in this file.
     */
    public native void b(String message);

    @Override
    protected native void l();

    @Override
    protected native void m();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();
}
