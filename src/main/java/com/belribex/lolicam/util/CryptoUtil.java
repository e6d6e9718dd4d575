package com.belribex.lolicam.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private CryptoUtil() {
    }

    private static final String AES_ALGORITHM = "AES";
    private static final String TRIPLE_DES_ALGORITHM = "DESede";
    private static final String DES_ALGORITHM = "DES";

    public static String encryptAes(String key, String iv, String data) throws Exception {
        return encrypt(AES_ALGORITHM, key, iv, data);
    }

    public static String decryptAes(String key, String iv, String data) throws Exception {
        return decrypt(AES_ALGORITHM, key, iv, data);
    }

    public static String encryptTripleDes(String key, String iv, String data) throws Exception {
        return encrypt(TRIPLE_DES_ALGORITHM, key, iv, data);
    }

    public static String decryptTripleDes(String key, String iv, String data) throws Exception {
        return decrypt(TRIPLE_DES_ALGORITHM, key, iv, data);
    }

    public static String encryptDes(String key, String iv, String data) throws Exception {
        return encrypt(DES_ALGORITHM, key, iv, data);
    }

    public static String decryptDes(String key, String iv, String data) throws Exception {
        return decrypt(DES_ALGORITHM, key, iv, data);
    }

    private static String encrypt(String algorithm, String key, @android.support.annotation.Nullable String iv, String data) throws Exception {
        String mode = iv == null ? "ECB" : "CBC";
        byte[] dataBytes = data.getBytes("UTF-8");
        byte[] keyBytes = key.getBytes("UTF-8");
        byte[] ivBytes = iv != null ? iv.getBytes("UTF-8") : null;
        byte[] encryptBytes;
        if (AES_ALGORITHM.equals(algorithm)) {
            encryptBytes = aesCrypt(mode, "PKCS5Padding", true, keyBytes, ivBytes, dataBytes);
        } else if (TRIPLE_DES_ALGORITHM.equals(algorithm)) {
            encryptBytes = tripleDesCrypt(mode, "PKCS5Padding", true, keyBytes, ivBytes, dataBytes);
        } else if (DES_ALGORITHM.equals(algorithm)) {
            encryptBytes = desCrypt(mode, "PKCS5Padding", true, keyBytes, ivBytes, dataBytes);
        } else {
            throw new IllegalArgumentException("algorithm " + algorithm + " is not supported");
        }
        return Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
    }

    private static String decrypt(String algorithm, String key, @android.support.annotation.Nullable String iv, String data) throws Exception {
        String mode = iv == null ? "ECB" : "CBC";
        byte[] decryptBytes = Base64.decode(data, Base64.NO_WRAP);
        byte[] keyBytes = key.getBytes("UTF-8");
        byte[] ivBytes = iv != null ? iv.getBytes("UTF-8") : null;
        byte[] bytes;
        if (AES_ALGORITHM.equals(algorithm)) {
            bytes = aesCrypt(mode, "PKCS5Padding", false, keyBytes, ivBytes, decryptBytes);
        } else if (TRIPLE_DES_ALGORITHM.equals(algorithm)) {
            bytes = tripleDesCrypt(mode, "PKCS5Padding", false, keyBytes, ivBytes, decryptBytes);
        } else if (DES_ALGORITHM.equals(algorithm)) {
            bytes = desCrypt(mode, "PKCS5Padding", false, keyBytes, ivBytes, decryptBytes);
        } else {
            throw new IllegalArgumentException("algorithm " + algorithm + " is not supported");
        }
        return new String(bytes);
    }

    /**
     * AES encrypt/decrypt data
     *
     * @param mode    {@code ECB} or {@code CBC} mode
     * @param padding padding scheme, e.g. {@code PKCS5Padding}
     * @param key     AES key must be 128/192/256 bits long
     * @return either encrypted or decrypted data
     */
    public static byte[] aesCrypt(String mode, String padding, boolean isEncrypt, byte[] key, @android.support.annotation.Nullable byte[] iv, byte[] data) throws Exception {
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new IllegalArgumentException("AES only supports 128/192/256 bit key.");
        }
        if ("ECB".equals(mode)) {
            iv = null;
        } else {
            if (iv == null) {
                iv = "0000000000000000".getBytes("UTF-8");
            } else {
                if ((iv.length) != 16) {
                    throw new IllegalArgumentException("AES IV must be 16 bytes long.");
                }
            }
        }
        return crypt(AES_ALGORITHM, mode, padding, isEncrypt, key, iv, data);
    }

    /**
     * Triple DES encrypt/decrypt data
     *
     * @param mode    {@code ECB} or {@code CBC} mode
     * @param padding padding scheme, e.g. {@code PKCS5Padding}
     * @param key     Triple DES key must be 128/192 bits long
     * @return either encrypted or decrypted data
     */
    public static byte[] tripleDesCrypt(String mode, String padding, boolean isEncrypt, byte[] key, @android.support.annotation.Nullable byte[] iv, byte[] data) throws Exception {
        if (key.length != 16 && key.length != 24) {
            throw new IllegalArgumentException("Triple DES only supports 128/192 bit key.");
        }
        if ("ECB".equals(mode)) {
            iv = null;
        } else {
            if (iv == null) {
                iv = "00000000".getBytes("UTF-8");
            } else {
                if ((iv.length) != 8) {
                    throw new IllegalArgumentException("DESede IV must be 8 bytes long.");
                }
            }
        }
        return crypt(TRIPLE_DES_ALGORITHM, mode, padding, isEncrypt, key, iv, data);
    }

    /**
     * Single DES encrypt/decrypt data
     *
     * @param mode    {@code ECB} or {@code CBC} mode
     * @param padding padding scheme, e.g. {@code PKCS5Padding}
     * @param key     DES key must be 64 bits long
     * @return either encrypted or decrypted data
     */
    public static byte[] desCrypt(String mode, String padding, boolean isEncrypt, byte[] key, @android.support.annotation.Nullable byte[] iv, byte[] data) throws Exception {
        if (key.length != 8) {
            throw new IllegalArgumentException("DES only supports 64 bit key.");
        }
        if ("ECB".equals(mode)) {
            iv = null;
        } else {
            if (iv == null) {
                iv = "00000000".getBytes("UTF-8");
            } else {
                if (iv.length != 8) {
                    throw new IllegalArgumentException("DES IV must be 8 bytes long.");
                }
            }
        }
        return crypt(DES_ALGORITHM, mode, padding, isEncrypt, key, iv, data);
    }

    public static byte[] crypt(String algorithm, String mode, String padding, boolean isEncrypt, byte[] key, byte[] iv, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, algorithm);
        String transform = algorithm + "/" + mode + "/" + padding;
        int opmode = isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        Cipher cipher = Cipher.getInstance(transform);
        if (iv != null) {
            cipher.init(opmode, secretKeySpec, new IvParameterSpec(iv));
        } else {
            cipher.init(opmode, secretKeySpec);
        }
        return cipher.doFinal(data);
    }
}
