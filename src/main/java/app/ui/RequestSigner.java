/*
 * Builds a CipherData for a request. The payload is encrypted with AES-CBC and Base64-encoded, a
 * time value in seconds is attached, and the whole is signed with HMAC-SHA512. The signature
 * covers the time value, a shared secret and the ciphertext, in that order. Every failure is
 * caught, and the method concerned returns an empty string in place of its value.
 */
package app.ui;

import android.util.Base64;

import com.torlanix.data.aes.CipherData;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RequestSigner {

    /**
     * The payload text is turned into bytes as UTF-16LE before encryption, so each ASCII character
     * becomes two bytes.
     */
    private static String utf16Charset = "UTF-16LE";

    private byte[] aesKey;

    private byte[] hmacKey;

    private String secret;

    public RequestSigner(byte[] aesKey, byte[] hmacKey, byte[] secret) {
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        try {
            // The secret bytes are decoded as UTF-8 once here and later joined into every signed
            // message as text.
            this.secret = new String(secret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 makes every byte a three-digit hex number; dropping the first digit
            // keeps two digits with any leading zero, so 0x0a becomes "10a" and then "0a".
            buf.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return buf.toString();
    }

    public static String currentTimestamp() {
        // The result is the current Unix time in seconds plus 28800; at 1000000000 seconds it
        // returns "1000028800".
        long expireAt = 8 * 3600 + System.currentTimeMillis() / 1000;
        return Long.toString(expireAt);
    }

    private String aesEncrypt(String src) {
        String result = "";
        try {
            final byte[] sourceBytes = src.getBytes(utf16Charset);
            final SecretKeySpec key = new SecretKeySpec(this.aesKey, "AES");
            final IvParameterSpec ivSpec = new IvParameterSpec(this.aesKey, 0, 16);
            Cipher cipher;
            // PKCS7 padding pads the UTF-16LE bytes to a whole number of 16-byte AES blocks.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] encrypted = cipher.doFinal(sourceBytes);
            // NO_WRAP keeps the Base64 output on a single line with no line breaks.
            byte[] base64Encoded = Base64.encode(encrypted, Base64.NO_WRAP);
            return new String(base64Encoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception, so callers receive "" rather than an error.
        return result;
    }

    public final String hmacSign(String nonce, String ciphertext) {
        String result = "";
        try {
            final SecretKeySpec key = new SecretKeySpec(this.hmacKey, "HmacSHA512");
            Mac hmacSha512;
            hmacSha512 = Mac.getInstance("HmacSHA512");
            hmacSha512.init(key);
            // The signed text is nonce, secret and ciphertext joined with no separators, then
            // encoded as UTF-8.
            byte[] rawHmac = hmacSha512.doFinal(String.format("%s%s%s", nonce,
                    this.secret, ciphertext).getBytes("UTF-8"));
            // A 64-byte HMAC-SHA512 result becomes a 128-character lowercase hex string.
            result = toHex(rawHmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final CipherData buildCipherData(String payload) {
        CipherData data = new CipherData();
        data.encryptedData = this.aesEncrypt(payload);
        data.timestamp = RequestSigner.currentTimestamp();
        // The signature depends on both the timestamp and the ciphertext, so it must be computed
        // after both are set.
        data.signature = this.hmacSign(data.timestamp, data.encryptedData);
        return data;
    }
}
