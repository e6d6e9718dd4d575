package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;

import java.util.Locale;

/**
 * Feedback screen with a text input, a counter view and a submit view.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Static handle to the screen, set in onCreate and cleared in onDestroy.
     */
    public static FeedbackActivity instance;
    private TextView submitView;
    private EditText feedbackInput;
    private TextView counterView;

    static {
        fixHelper.fixfunc(new int[]{1137, 1138, 1139, 1140, 1141, 1142});
        // Runs after fixfunc, so the static field is set once the native bodies are registered.
        initStaticFields();
    }

    /**
     * Gives nested listeners the input field to read text from.
     */
    static EditText getFeedbackInput(FeedbackActivity feedbackActivity) {
        return feedbackActivity.feedbackInput;
    }

    static TextView getSubmitView(FeedbackActivity feedbackActivity) {
        return feedbackActivity.submitView;
    }

    static void initStaticFields() {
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
    public void updateLocale(Locale locale) {
        ((TextView) findViewById(R.id.feedbackTitle)).setText(R.string.set_feedback);
        feedbackInput.setHint(R.string.feedback_hint);
        submitView.setText(R.string.feedback_send);
    }

    /**
     * The answer to the sent feedback: message (the thanks) is shown and the screen closes; null
     * means it did not go through, and it can be sent again.
     */
    public void onFeedbackResult(String message) {
        submitView.setEnabled(true);
        if (message != null) {
            ApiClient.showToast(this, message);
            finish();
            overridePendingTransition(0, R.anim.push_right_no1);
        }
    }

    /**
     * Back ($1), send ($2), and the counter of the typed length against the limit.
     */
    @Override
    protected void initViews() {
        feedbackInput = findViewById(R.id.feedbackInput);
        counterView = findViewById(R.id.counterView);
        submitView = findViewById(R.id.submitView);
        findViewById(R.id.feedbackBack).setOnClickListener(new FeedbackActivity$1(this));
        submitView.setOnClickListener(new FeedbackActivity$2(this));
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        counterView.setText(getString(R.string.feedback_counter, feedbackInput.length(),
                getResources().getInteger(R.integer.feedback_max_length)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
