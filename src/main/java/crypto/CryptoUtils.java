/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding. Any key string is
 * hashed with SHA-256 into a 256-bit AES key, so both sides must use the same string. encrypt puts
 * a fresh 16-byte IV in front of the ciphertext, and decrypt splits the decoded bytes at that same
 * 16-byte boundary.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密字符串：密钥由给定的字符串经 SHA-256 得出，每次加密用随机 IV，
 * 结果为 Base64(IV + 密文)。
 */
public abstract class CryptoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /** 本地存储所用的密钥 */
    public static String defaultKey() {
        return "apmobilesecuritysdk.store";
    }

    public static String encrypt(String key, String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A new IV on each call means encrypting the same text twice gives different output.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        // Padding rounds up to whole 16-byte blocks: a 5-byte text gives 16 bytes of ciphertext,
        // and a 16-byte text gives 32.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        // NO_WRAP keeps the result on one line and matches the flag decrypt uses.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String cipherText) throws GeneralSecurityException {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 decoded bytes are the IV and the rest is ciphertext; a wrong key usually
        // fails the padding check with a GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // The 32-byte digest selects AES-256.
        return new SecretKeySpec(digest, "AES");
    }
}
