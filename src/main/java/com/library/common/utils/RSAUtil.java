/*
 * Turns a text into RSA ciphertext with a given public key and returns it as one-line Base64,
 * ready to send.
 */
package com.library.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a secret with the server's RSA public key (X.509, Base64) before it is sent.
 */
public class RSAUtil {
    public static String encryptByPublicKey(String publicKey, String plain) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 padding takes 11 bytes, so a 2048-bit key accepts at most 245 bytes of UTF-8
        // input; longer text makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
