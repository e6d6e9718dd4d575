/*
 * HostnameVerifier bound to one BasePayment; the native verify method decides for each hostname
 * and SSLSession, and the SuppressLint annotation silences lint's BadHostnameVerifier check on it.
 */
package com.belribex.lolicam.payment;

import android.annotation.SuppressLint;

import com.ali.fixHelper;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class BasePayment$3 implements HostnameVerifier {
    final BasePayment payment;

    static {
        fixHelper.fixfunc(new int[]{196, 1});
    }

    BasePayment$3(BasePayment payment) {
        this.payment = payment;
    }

    @Override
    @SuppressLint({"BadHostnameVerifier"})
    public native boolean verify(String hostname, SSLSession session);
}
