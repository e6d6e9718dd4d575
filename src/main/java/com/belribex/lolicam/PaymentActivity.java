/*
 * Pro purchase screen. On start it loads the offer from the server and shows its title, prices and
 * enabled channel buttons. A tapped channel button becomes a server order that PaymentManager pays
 * through that channel. Results come back through onPayResult and drive one loading overlay; on
 * success, RESULT_OK is set for the caller and the offer fades into the VIP view. Callback classes
 * reach private state through the access$ methods. The screen slides in on start and out on back,
 * and finishes only when the slide-out ends.
 */
package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.c.ApiClient;
import com.belribex.lolicam.c.PayDataHelper;
import com.belribex.lolicam.entity.ProEdition;
import com.belribex.lolicam.payment.BasePayment;
import com.belribex.lolicam.payment.PaymentManager;

import java.util.Map;

public class PaymentActivity extends BaseActivity
        implements View.OnClickListener, Animation.AnimationListener,
        PaymentManager.PayResultListener {
    /**
     * The request code that start uses, so the caller can match the RESULT_OK this screen sets on
     * success.
     */
    public static final int REQUEST_CODE_PAYMENT = 1011;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILURE = 2;
    private static final int STATE_LOADING = 3;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    private View normalView;
    private View vipView;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    private PaymentManager paymentHelper;
    private View normalLayout;
    private TextView priceText;
    /**
     * Null until the offer has loaded, and again after a failed load; showResult, the price tap
     * and handleBuyClick all branch on it or depend on it.
     */
    private ProEdition.ProEditionData proEdition;
    private TextView originalPriceText;
    private View vipLayout;
    private View closeView;
    private PaymentFragment paymentFragment;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{2682, 2683, 2684, 2685, 2686, 2687, 2688, 2689, 2690, 2691, 2692, 2693, 2694, 2695,
                2696, 2697, 2698, 2699, 2700});
    }

    /**
     * Stores the offer for PaymentActivity$1 and returns it.
     */
    static ProEdition.ProEditionData access$2400(PaymentActivity activity, ProEdition.ProEditionData data) {
        activity.proEdition = data;
        return data;
    }

    static PaymentManager access$2500(PaymentActivity activity) {
        return activity.paymentHelper;
    }

    static void access$2600(PaymentActivity activity) {
        activity.showResult();
    }

    static ProEdition.ProEditionData access$2700(PaymentActivity activity) {
        return activity.proEdition;
    }

    static void access$2800(PaymentActivity activity) {
        activity.requestProEdition();
    }

    /**
     * Does nothing when the pay_open flag is false, so callers can invoke it without checking.
     */
    public static void start(Activity activity) {
        if (activity.getResources().getBoolean(R.bool.pay_open)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        }
    }

    /**
     * Asks the server for an order on the channel the button names (its tag is the
     * PaymentManager.PLATFORM_* id); PaymentActivity$2 hands the order to that channel.
     */
    private void handleBuyClick(View v) {
        showPaymentState(STATE_LOADING);
        Map<String, String> params = ApiClient.signedParams();
        // Needs the offer loaded, since proEdition supplies the product id.
        params.put("productId", proEdition.getProductId());
        // The tag must be a String, because PaymentActivity$2 parses the same value as an int
        // platform id.
        params.put("platform", (String) v.getTag());
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/createPayOrder.php", params, new PaymentActivity$2(this, v));
    }

    /**
     * Loading shows the overlay and returns. Every other state hides it, and only success also
     * sets RESULT_OK and starts the fade-out; when that ends, onAnimationEnd swaps in the VIP
     * layout.
     */
    private void showPaymentState(int state) {
        if (state == STATE_LOADING) {
            findViewById(R.id.pay_loading).setVisibility(View.VISIBLE);
            return;
        }
        dismissLoading();
        if (state == STATE_SUCCESS) {
            setResult(RESULT_OK);
            normalLayout.startAnimation(fadeOutAnim);
        }
    }

    private void requestProEdition() {
        showPaymentState(STATE_LOADING);
        // Shows loading first; PaymentActivity$1 hides it again through showResult on either
        // outcome.
        new PayDataHelper(this).loadPayData(new PaymentActivity$1(this, STATE_LOADING));
    }

    /**
     * Shows the offer, or, when it could not be had, a price line that asks again when tapped.
     */
    private void showResult() {
        dismissLoading();
        if (proEdition == null) {
            priceText.setText(R.string.pay_retry);
            return;
        }
        ((TextView) findViewById(R.id.pay_title)).setText(proEdition.getTitle());
        priceText.setText(proEdition.getPrice());
        originalPriceText.setText(proEdition.getOriginPrice());
        paymentFragment.setPrice(proEdition.getOriginPrice(), proEdition.getPrice());
        // Each switch flag shows or hides one channel's button, so only channels the server
        // enables can be tapped.
        ProEdition.PaySwitch paySwitch = proEdition.getPaySwitch();
        findViewById(R.id.pay_wechat).setVisibility(paySwitch.isWechatPay() ? View.VISIBLE : View.GONE);
        findViewById(R.id.pay_alipay).setVisibility(paySwitch.isAlipay() ? View.VISIBLE : View.GONE);
        findViewById(R.id.pay_qq).setVisibility(paySwitch.isQqPay() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the channel's BasePayment.STATUS_* to the screen: paid turns to the VIP view, being
     * processed keeps loading, cancelled and failed are said in a toast.
     */
    @Override
    public void onPayResult(int action, int errorCode, String message) {
        if (errorCode == BasePayment.STATUS_SUCCESS) {
            showPaymentState(STATE_SUCCESS);
        } else if (errorCode == BasePayment.STATUS_PROCESSING) {
            showPaymentState(STATE_LOADING);
        } else {
            showPaymentState(STATE_FAILURE);
            // Cancelled and failed payments share one toast, with the channel's message as the
            // format argument; for example, STATUS_CANCELED gives R.string.pay_cancelled filled
            // with that message.
            Toast.makeText(this, getString(errorCode == BasePayment.STATUS_CANCELED ? R.string.pay_cancelled
                    : R.string.pay_failed, message), Toast.LENGTH_SHORT).show();
        }
    }

    public native void notifyPayment(String orderNo, int channel);

    @Override
    protected void initViews() {
        normalView = findViewById(R.id.normal_view);
        normalLayout = findViewById(R.id.normal_layout);
        vipView = findViewById(R.id.vip_view);
        vipLayout = findViewById(R.id.vip_layout);
        priceText = (TextView) findViewById(R.id.price_text);
        originalPriceText = (TextView) findViewById(R.id.original_price_text);
        // The OR keeps the view's other paint flags and adds strike-through for the old price.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        priceText.setOnClickListener(this);
        findViewById(R.id.pay_wechat).setOnClickListener(this);
        findViewById(R.id.pay_alipay).setOnClickListener(this);
        // These three buttons, the close view and the price line all share onClick, which treats
        // any view other than close and price as a buy button.
        findViewById(R.id.pay_qq).setOnClickListener(this);
        paymentFragment = new PaymentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.payment_fragment, paymentFragment).commit();
        // slideInAnim is loaded in onCreate, which must therefore run first.
        normalView.startAnimation(slideInAnim);
    }

    @Override
    protected void initData() {
        requestProEdition();
    }

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only fadeOutAnim and slideOutAnim have this activity as listener, so only those two
        // reach here.
        if (animation == fadeOutAnim) {
            normalLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            vipView.startAnimation(fadeInAnim);
        } else if (animation == slideOutAnim) {
            finish();
            // The slide-out has already played, so finishing uses no further transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        // Back plays the slide-out instead of finishing; onAnimationEnd finishes once it ends.
        normalView.startAnimation(slideOutAnim);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            onBackPressed();
        } else if (v == priceText) {
            // Tapping the price retries only while no offer is loaded; once an offer is shown, the
            // tap does nothing.
            if (proEdition == null) {
                requestProEdition();
            }
        } else {
            handleBuyClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        paymentHelper = new PaymentManager();
        // Registered here and unregistered in onDestroy before super, so pay results reach
        // onPayResult only while this screen exists.
        paymentHelper.registerReceiverWithListener(this, this);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.pay_fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.pay_fade_out);
        slideOutAnim.setAnimationListener(this);
        fadeOutAnim.setAnimationListener(this);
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

    /**
     * Public because PaymentActivity$2 hides the overlay when the order request fails.
     */
    public void dismissLoading() {
        findViewById(R.id.pay_loading).setVisibility(View.GONE);
    }

    /**
     * Shows the ways to pay that the offer switches on (PaymentFragment's buy panel was tapped).
     */
    public void showPaymentList(View v) {
        findViewById(R.id.pay_list).setVisibility(View.VISIBLE);
    }
}
