package com.shop.deakea.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * Signing and encryption of request fields: the signature is a digest the server recomputes from
 * the same fields, and single values are encrypted with the server's RSA public key.
 */
public class RSAUtils {

    /**
     * The server's RSA public key (X.509, Base64).
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz6JUFBOuZndL6jUjvRa6"
            + "gXdkS9zg39d7atd8pcHdBMAymfWWctsCEp1S+FamlxQHxuX0QgXB9iy3b0/7374tMWwL76HMahmUBOZok2xs6+Q7"
            + "vgxvEv5nLRNu9H0JT0LkxeOjxqm+lOS9NJopd6AG8BOPSQ/ZXOxD3kU3kS6Jd5e3xZYwQxvK8BG40qmYbspgDDBN"
            + "YfWQrLyXUCQF85KAbkEa455tAaBLwKzEVRken1+EoW+La1DKeczTnz2bx7Z1mgIjRY5jkRBCS/K+1fdb1+QWURVU"
            + "or4EQD4UHzLB/ga0NMy/6+bW6q7MGLippHbzzezGlezm2AZBiwXC62y0PQIDAQAB";

    /**
     * Joins the non-empty entries as "key=value" pairs in key order with "&", e.g.
     * "mobile=13800000000&nonce=12345678&timestamp=1600000000000", and returns the SHA-256 of that
     * text as lowercase hex.
     */
    public static String getSignCheckContentV1(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy sorts by key, so the caller's map order never changes the signature. A
        // null key or null map throws here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // An empty or null value is skipped, so a field sent empty signs the same as a field
            // not sent.
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            if (content.length() > 0) content.append('&');
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(content.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros, so the result is always 64 characters for the 32 digest
            // bytes.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * RSA (PKCS#1 padding) encryption of value with PUBLIC_KEY, as Base64.
     */
    public static String encryptByPubKeyStr(String value) {
        try {
            // The key is parsed again on every call.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // With PKCS#1 padding, one block holds at most the key length in bytes minus 11. A
            // longer value throws and ends up as IllegalStateException. The random padding makes
            // the output differ on each call.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
