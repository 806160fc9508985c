/*
 * Turns a string into its MD5 hash as 32 lowercase hex characters, hashing the string's UTF-8
 * bytes.
 */
package com.zalvavex.itruproq.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    // MD5 摘要，32 位小写十六进制
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps the leading zero, so byte 0x0a becomes "0a" and each of the 16 bytes
                // adds exactly two characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so a missing algorithm is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
