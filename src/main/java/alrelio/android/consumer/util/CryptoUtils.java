/*
 * Builds a JSON authorization payload and encrypts text with AES in CBC mode under a key derived
 * from a password, returning Base64. encrypt derives the key from a Base64 salt and a password
 * through deriveKey, runs cipher with a Base64 IV, and Base64-encodes the ciphertext. randomHex
 * produces random hex strings of a chosen length.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.orhanobut.logger.Logger;
import alrelio.android.consumer.R;
import alrelio.android.consumer.data.models.TempAuthorization;

public class CryptoUtils {

  /**
   * The payload holds the current time in milliseconds as a decimal string, two string resources
   * and the fixed number 97, serialized by Gson.
   */
  public static String buildAuthJson(Context context) {
    Long tsLong = System.currentTimeMillis();

    TempAuthorization tempAuthorization =
        new TempAuthorization(tsLong.toString(), context.getString(R.string.temp_ac), context.getString(R.string.rest_client_app_name), 97);
    String authJson = new Gson().toJson(tempAuthorization);
    return authJson;
  }

  /**
   * The salt and iv must be Base64 without line wrapping, or decodeBase64 throws
   * IllegalStateException; the text is encoded as UTF-8 before encryption.
   */
  public static String encrypt(Context context, String salt, String iv, String tempKey, String text) {
    try {
        SecretKey key = deriveKey(context, salt, tempKey);
        String result = encodeBase64(cipher(Cipher.ENCRYPT_MODE, key, iv, text.getBytes("UTF-8")));
        return result;
    } catch (UnsupportedEncodingException e) {
      throw wrap(e);
    }
  }

  /**
   * Integer.toHexString gives one to eight characters per int because leading zeros are dropped,
   * so the loop appends until at least size characters exist; for size 10, an 8-character chunk
   * plus another makes 16, cut to 10. Size 0 skips the loop and returns an empty string.
   */
  public static String randomHex(int size) {
    Random random = new SecureRandom();
    StringBuilder hex = new StringBuilder();

    // Append enough random strings to get enough characters
    while (hex.length() < size) {
      hex.append(Integer.toHexString(random.nextInt()));
    }

    // Take as many characters as desired
    return hex.toString().substring(0, size);
  }

  /**
   * PKCS5 padding rounds the output up to whole 16-byte blocks, so 20 bytes of input encrypt to
   * 32; key, IV, block and padding errors are rethrown as IllegalStateException.
   */
  private static byte[] cipher(int mode, SecretKey key, String iv, byte[] input) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(mode, key, new IvParameterSpec(decodeBase64(iv)));
      return cipher.doFinal(input);
    } catch (InvalidKeyException | InvalidAlgorithmParameterException |
            IllegalBlockSizeException | BadPaddingException e) {
      throw wrap(e);
    } catch (NoSuchPaddingException e) {
      Logger.d(e.getLocalizedMessage());
    } catch (NoSuchAlgorithmException e) {
      Logger.d(e.getLocalizedMessage());
    }
    return null;
  }

  public static SecretKey deriveKey(Context context, String encryptKey, String key) {
    SecretKeyFactory factory;
    try {
      factory = SecretKeyFactory.getInstance(context.getString(R.string.secret_key_shared_preference));
      // The password is stretched over 64 iterations into 256 bits, and those bytes are rewrapped
      // as an AES key so the AES cipher accepts them whatever algorithm name the factory uses.
      KeySpec spec = new PBEKeySpec(key.toCharArray(), decodeBase64(encryptKey), 64, 256);
      return new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
    } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
      throw wrap(e);
    }
  }

  private static String encodeBase64(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }

  private static byte[] decodeBase64(String input) {
    try {
      return Base64.decode(input, Base64.NO_WRAP);
    } catch (Exception ex) {
      throw new IllegalStateException(ex);
    }
  }

  private static IllegalStateException wrap(Exception e) {
    return new IllegalStateException(e);
  }
}
