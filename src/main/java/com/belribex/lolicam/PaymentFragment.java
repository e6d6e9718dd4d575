package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Payment option panel inside PaymentActivity. selected tracks this option's selection state.
 */
public class PaymentFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView titleText;
    private TextView priceText;
    private TextView descText;

    private boolean selected;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{4102, 4103, 4104, 4105, 4106, 4107, 4108, 4109});
    }

    private native void onViewClick(final View v);

    private native void updateBalance();

    private native void refreshPrice();

    @Nullable
    @Override
    public native View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState);

    public native void loadData();

    /**
     * Takes two price strings, the original and the discounted one, shown in the panel.
     */
    public native void setPrice(String origPrice, String dimePrice);

    public native void showPayDialog();

    @Override
    public native void onClick(View v);
}
