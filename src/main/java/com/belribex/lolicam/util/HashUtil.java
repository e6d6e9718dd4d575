package com.belribex.lolicam.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way hash of ids and signatures: the lowercase hex MD5 of the UTF-8 text.
 */
public class HashUtil {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints "ff"; %02x pads, so 5
                // prints "05".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
