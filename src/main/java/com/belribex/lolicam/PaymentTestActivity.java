package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.payment.PaymentManager;
import com.belribex.lolicam.widget.LogoutButton;

/**
 * Payment test screen. It creates its own PaymentManager at construction and shows progress with a
 * LogoutButton.
 */
public class PaymentTestActivity extends BaseActivity implements View.OnClickListener,
        PaymentManager.PayResultListener {
    /**
     * Created with the activity, so it is non-null for the whole lifecycle, including early
     * accessor calls.
     */
    private PaymentManager paymentHelper = new PaymentManager();
    private LogoutButton loadingDialog;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{345, 346, 347, 348, 349, 350, 351, 352, 353, 354, 355, 356, 357, 358});
    }

    /**
     * Lets the inner HTTP callbacks reach the private payment manager.
     */
    static PaymentManager access$2400(PaymentTestActivity activity) {
        return activity.paymentHelper;
    }

    /**
     * Starts without a request code, so no result comes back to the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PaymentTestActivity.class);
        activity.startActivity(intent);
    }

    private native void setLoadingState(boolean completed);

    private native void setAutoRefresh(boolean refresh);

    private native void setPayButtonEnabled(boolean enabled);

    private native String getOrderId();

    @Override
    public native void onPayResult(int platform, int resultCode, String message);

    @Override
    protected native void initViews();

    @Override
    protected native void initData();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(@Nullable Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();
}
