/*
 * Computes lowercase hex digests of strings with MessageDigest, SHA-256 and MD5, turning a missing
 * algorithm into an unchecked exception. The string's bytes come from the platform default
 * charset.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DigestUtil {
    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static Mac getMacDigest(String algorithm) {
        try {
            return Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getSha256Digest() {
        return getDigest("SHA-256");
    }

    private static byte[] encodeSHA256(byte[] bytes) {
        return getSha256Digest().digest(bytes);
    }

    public static String encodeSHA256(String str) {
        // BigInteger with signum 1 reads the digest as a positive number, and %064x pads it to 64
        // hex digits, so leading zero bytes stay as "00".
        return String.format("%064x", new BigInteger(1, encodeSHA256(str.getBytes())));
    }

    private static byte[] encodeHMacSH256(byte[] key, byte[] data) {
        SecretKeySpec signingKey = new SecretKeySpec(key, "HMACSHA256");
        Mac mac = getMacDigest("HMACSHA256");
        try {
            mac.init(signingKey);
            return mac.doFinal(data);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String encodeMD5(String str) {
        return encodeMD5(str.getBytes());
    }

    private static String encodeMD5(byte[] str) {
        // %032x pads the 16-byte MD5 to 32 hex digits in the same way.
        return String.format("%032x", new BigInteger(1, getMD5Digest().digest(str)));
    }

    private static MessageDigest getMD5Digest() {
        return getDigest("MD5");
    }

    /**
     * Builds the same 32-digit hex as encodeMD5 by hand; if MD5 is not available it prints the
     * trace and returns "".
     */
    public static String md5(String str){
        MessageDigest md5 = null;
        String strDes = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] bs = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                int x = b;
                // Java bytes are signed, so adding 256 maps for example -1 to 255 before the hex
                // conversion.
                if (x < 0) {
                    x += 256;
                }
                // Single-digit values get a leading zero, for example 10 becomes "0a", so each
                // byte always takes two characters.
                if (x < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(x));
            }
            strDes = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strDes;
    }
}
