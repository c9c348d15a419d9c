package alrelio.consumer.mirrortestsdk.util;

import android.content.Context;
import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Builds the signed request header: a time value encrypted with AES/CBC under a key derived from
 * the SDK's secret and salt, with a random value per request as the IV.
 */
public class AuthorizationUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The current Unix time in seconds, the value each request signs.
     */
    public static String getTempAuthorization(Context context, AlrelioPref pref) {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getRandomHexString(int length) {
        StringBuilder builder = new StringBuilder(length);
        while (builder.length() < length) {
            builder.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return builder.toString();
    }

    /**
     * Base64 of AES/CBC/PKCS5(plainText) with the key PBKDF2(secret, salt) and the IV taken from the
     * hex random value; "" when it can't be built.
     */
    public static String encrypt(Context context, String secret, String randomHex, String salt, String plainText) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] key = factory.generateSecret(new PBEKeySpec(secret.toCharArray(),
                    salt.getBytes(StandardCharsets.UTF_8), 1000, 256)).getEncoded();
            byte[] iv = new byte[16];
            for (int i = 0; i < iv.length && 2 * i + 1 < randomHex.length(); i++) {
                iv[i] = (byte) Integer.parseInt(randomHex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e(e, "Authorization header not built");
            return "";
        }
    }
}
