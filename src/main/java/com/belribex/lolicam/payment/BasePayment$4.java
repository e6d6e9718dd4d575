/*
 * X509TrustManager bound to one BasePayment whose three trust callbacks are all declared native.
 * The client and server checks can throw CertificateException to reject a chain, and
 * getAcceptedIssuers returns the accepted issuers.
 */
package com.belribex.lolicam.payment;

import com.ali.fixHelper;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class BasePayment$4 implements X509TrustManager {
    final BasePayment payment;

    static {
        fixHelper.fixfunc(new int[]{958, 959, 960});
    }

    BasePayment$4(BasePayment payment) {
        this.payment = payment;
    }

    @Override
    public native void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException;

    @Override
    public native void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException;

    @Override
    public native X509Certificate[] getAcceptedIssuers();
}
