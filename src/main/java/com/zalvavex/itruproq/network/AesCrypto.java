/*
 * Converts text to and from Base64-wrapped AES ciphertext using AES/ECB/PKCS5Padding. The key is
 * the UTF-8 bytes of a key string. decrypt Base64-decodes its input and then deciphers it; encrypt
 * ciphers and then Base64-encodes. The two are independent static calls that share only the
 * charset. Both report failure by returning null instead of throwing, so every caller has to
 * null-check the result.
 */
package com.zalvavex.itruproq.network;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * NO_WRAP means the input is expected as a single unbroken Base64 line, matching what
     * encodeBase64 produces.
     */
    public static byte[] decodeBase64(String baseStr) {
        return Base64.decode(baseStr, Base64.NO_WRAP);
    }

    /**
     * NO_WRAP leaves out line breaks and the trailing newline, so the result can go into a JSON
     * field or header unchanged.
     */
    public static String encodeBase64(byte[] binaryData) {
        return Base64.encodeToString(binaryData, Base64.NO_WRAP);
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @param key     解密密码，为16个字符
     * @return 解密成字符串
     */
    public static String decrypt(String content, String key) {
        try {
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            // The length check above counts characters, not bytes: 16 ASCII characters give 16
            // bytes, an AES-128 key, but any multibyte character makes raw longer than 16.
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted = decodeBase64(content);// 先用base64解密
            try {
                // A wrong key or altered ciphertext usually fails the padding check here and
                // yields null rather than garbled text.
                byte[] original = cipher.doFinal(encrypted);
                return new String(original, "utf-8");
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

    /**
     * Unlike decrypt, this does no key check: a null key or null clearText throws inside the try,
     * and a key that is not 16, 24 or 32 bytes makes init throw; in each case the error is logged
     * and null is returned.
     */
    public static String encrypt(String clearText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = buildKeySpec(key);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(clearText.getBytes(CHARSET));
            return encodeBase64(encrypted);
        } catch (Exception e) {
            logException(e);
        }
        return null;
    }

    public static String DEFAULT_KEY = "YOUR_16_CHAR_KEY"; // 128-BIT KEY
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    private static final String TAG = AesCrypto.class.getSimpleName() + " --> ";

    /**
     * Prints the stack trace and also writes the exception to the Android error log under TAG.
     */
    private static void logException(Exception e) {
        e.printStackTrace();
        Log.e(TAG, TAG + e);
    }

    /**
     * No length validation; the AES cipher rejects the key at init if its byte length is not 16,
     * 24 or 32.
     */
    public static SecretKeySpec buildKeySpec(String key) {
        return new SecretKeySpec(key.getBytes(CHARSET), "AES");
    }
}
