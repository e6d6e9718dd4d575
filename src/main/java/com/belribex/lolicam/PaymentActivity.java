package com.belribex.lolicam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.ProEdition;
import com.belribex.lolicam.payment.PaymentManager;

/**
 * Purchase screen. It loads the pro edition offer, runs payment, animates between normal and VIP
 * views, and reports the result.
 */
public class PaymentActivity extends BaseActivity
        implements View.OnClickListener, Animation.AnimationListener,
        PaymentManager.PayResultListener {
    /**
     * Request code used by start(). onActivityResult in the caller must match it.
     */
    public static final int REQUEST_CODE_PAYMENT = 1011;
    /**
     * Values passed to showPaymentState. They must stay distinct.
     */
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
     * Setter used from inner classes. It returns the stored value so it works as an assignment
     * expression.
     */
    static ProEdition.ProEditionData access$2400(PaymentActivity activity, ProEdition.ProEditionData data) {
        activity.proEdition = data;
        return data;
    }

    static PaymentManager access$2500(PaymentActivity activity) {
        return activity.paymentHelper;
    }

    /**
     * Let the inner HTTP callbacks call the private showResult and requestProEdition.
     */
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
     * Does nothing when the pay_open resource is false. The caller then gets no result for
     * REQUEST_CODE_PAYMENT.
     */
    public static void start(Activity activity) {
        if (activity.getResources().getBoolean(R.bool.pay_open)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        }
    }

    private native void handleBuyClick(View v);

    private native void showPaymentState(int state);

    private native void requestProEdition();

    private native void showResult();

    @Override
    public native void onPayResult(int action, int errorCode, String message);

    public native void notifyPayment(String orderNo, int channel);

    @Override
    protected native void initViews();

    @Override
    protected native void initData();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onAnimationEnd(Animation animation);

    @Override
    public native void onAnimationRepeat(Animation animation);

    @Override
    public native void onAnimationStart(Animation animation);

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    public native void dismissLoading();

    public native void showPaymentList(View v);
}
