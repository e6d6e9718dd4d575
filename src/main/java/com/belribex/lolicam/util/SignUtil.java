package com.belribex.lolicam.util;

/**
 * Request signatures: the hash (HashUtil) of the concatenated parameters and secret.
 */
public class SignUtil {

    /**
     * Callers must concatenate parameters and secret themselves; the text is hashed as given.
     */
    public static String sign(String text) {
        return HashUtil.hash(text);
    }

    /**
     * The name c.ApiClient signs with; the same signature as sign.
     */
    public static String encrypt(String text) {
        return sign(text);
    }
}
