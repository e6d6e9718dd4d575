/*
 * Test screen with one button per payment channel. A tap asks the server for an order on the
 * button's channel and sends the reply to that channel's callback (PaymentTestActivity$1, $2 or
 * $3), which pays through the shared PaymentManager. onPayResult shows each result as a toast.
 * Nothing is loaded at start.
 */
package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.payment.PaymentManager;
import com.belribex.lolicam.widget.LogoutButton;

import java.util.Map;

public class PaymentTestActivity extends BaseActivity implements View.OnClickListener,
        PaymentManager.PayResultListener {
    /**
     * Made at construction, so it exists when onCreate registers its receiver.
     */
    private PaymentManager paymentHelper = new PaymentManager();
    private LogoutButton loadingDialog;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{345, 346, 347, 348, 349, 350, 351, 352, 353, 354, 355, 356, 357, 358});
    }

    /**
     * Accessor the three callback classes use to reach the private PaymentManager.
     */
    static PaymentManager access$2400(PaymentTestActivity activity) {
        return activity.paymentHelper;
    }

    /**
     * Plain start without a result, unlike PaymentActivity.start.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PaymentTestActivity.class);
        activity.startActivity(intent);
    }

    private native void setLoadingState(boolean completed);

    private native void setAutoRefresh(boolean refresh);

    private native void setPayButtonEnabled(boolean enabled);

    private native String getOrderId();

    /**
     * Shows the raw values; for example, platform 2 with status 0 and message "ok" reads "platform
     * 2: status 0 ok".
     */
    @Override
    public void onPayResult(int platform, int resultCode, String message) {
        Toast.makeText(this, "platform " + platform + ": status " + resultCode + " " + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.test_pay_wechat).setOnClickListener(this);
        findViewById(R.id.test_pay_alipay).setOnClickListener(this);
        findViewById(R.id.test_pay_qq).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Asks the server for an order on the button's channel (its tag is the platform id); each
     * channel's answer comes back to its own callback, which hands the order to that channel.
     */
    @Override
    public void onClick(View v) {
        Map<String, String> params = ApiClient.signedParams();
        params.put("platform", (String) v.getTag());
        // The tag must be a numeric String, otherwise parseInt throws before any request is sent.
        // Any id other than WeChat or Alipay goes to the QQ callback.
        int platform = Integer.parseInt((String) v.getTag());
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/createPayOrder.php", params,
                platform == PaymentManager.PLATFORM_WECHAT ? new PaymentTestActivity$1(this)
                        : platform == PaymentManager.PLATFORM_ALIPAY ? new PaymentTestActivity$2(this)
                        : new PaymentTestActivity$3(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_test);
        // Registered in onCreate and unregistered in onDestroy before super, so results arrive
        // only while the screen exists.
        paymentHelper.registerReceiverWithListener(this, this);
    }

    @Override
    protected void onDestroy() {
        paymentHelper.unregisterReceiver(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
