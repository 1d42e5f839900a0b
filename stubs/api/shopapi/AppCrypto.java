// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part is the server side of app/ui/RequestSigner: it checks signatures and
// decrypts with the test credentials of o.\u02c9 (the same fields MainApplication reads).
package shopapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * RequestSigner's counterpart: AES/CBC (PKCS#7 padding, which the JDK names PKCS5Padding) with the
 * first 16 key bytes as IV over UTF-16LE text, Base64; signature = hex HMAC-SHA512 over UTF-8 of
 * nonce + secret + data.
 */
public final class AppCrypto {

    private AppCrypto() {
    }

    /** The AES key (its first 16 bytes are the IV). */
    static byte[] aesKey() {
        return o.\u02c9.\u02ca;
    }

    static byte[] hmacKey() {
        return o.\u02c9.\u141d;
    }

    static String secret() {
        return new String(o.\u02c9.\u02cf, StandardCharsets.UTF_8);
    }

    /** Whether {@code signature} signs {@code data} with {@code nonce}, as RequestSigner.hmacSign. */
    public static boolean verify(String nonce, String data, String signature) {
        if (nonce == null || data == null || signature == null) {
            return false;
        }
        byte[] expected = sign(nonce, data).getBytes(StandardCharsets.US_ASCII);
        return MessageDigest.isEqual(expected, signature.toLowerCase().getBytes(StandardCharsets.US_ASCII));
    }

    /** RequestSigner.hmacSign. */
    public static String sign(String nonce, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(hmacKey(), "HmacSHA512"));
            byte[] raw = mac.doFinal((nonce + secret() + data).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : raw) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts RequestSigner's Base64 ciphertext back to the text it encrypted. */
    public static String decrypt(String base64) throws Exception {
        byte[] key = aesKey();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_16LE);
    }

    /** Encrypts as RequestSigner does (for tests of the stand-in itself). */
    public static String encrypt(String text) throws Exception {
        byte[] key = aesKey();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_16LE)));
    }
}
