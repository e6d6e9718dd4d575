/*
 * Buy panel shown inside PaymentActivity. setPrice puts the current price in the price line and
 * the original price, struck through, in the description. A tap anywhere on the panel asks the
 * activity to show the list of payment channels.
 */
package com.belribex.lolicam;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;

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

    /**
     * Casts the host, so this fragment works only inside PaymentActivity.
     */
    private void onViewClick(final View v) {
        ((PaymentActivity) getActivity()).showPaymentList(v);
    }

    private native void updateBalance();

    private void refreshPrice() {
        // The OR adds strike-through and keeps the other flags, so repeated calls change nothing
        // further.
        descText.setPaintFlags(descText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_donate, container, false);
        titleText = (TextView) rootView.findViewById(R.id.donate_title);
        priceText = (TextView) rootView.findViewById(R.id.donate_price);
        descText = (TextView) rootView.findViewById(R.id.donate_desc);
        rootView.setOnClickListener(this);
        return rootView;
    }

    public native void loadData();

    /**
     * Writes to views made in onCreateView, so the fragment's view must exist before this is
     * called.
     */
    public void setPrice(String origPrice, String dimePrice) {
        priceText.setText(dimePrice);
        descText.setText(origPrice);
        refreshPrice();
    }

    public native void showPayDialog();

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }
}
