/*
 * Runs a reCAPTCHA check through the SafetyNet client and reports the outcome to a
 * CaptchaCallback. verify starts the asynchronous request with the site key from string resources,
 * and the success and failure listeners route to the two helpers, each of which calls the callback
 * once. On success the token is passed with an empty error; otherwise the token is empty and a
 * localized failure message is given.
 */
package alrelio.android.consumer.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;

import alrelio.android.consumer.R;

public class CaptchaVerifier {

    public static void verify(final Context context, final CaptchaCallback captchaCallback) {
        SafetyNet.getClient(context).verifyWithRecaptcha(context.getString(R.string.google_captcha_key))
                .addOnSuccessListener(result -> handleResult(captchaCallback, context, result))
                .addOnFailureListener(t -> handleError(captchaCallback, context, t));
    }

    // A missing or empty token counts as a failed verification.
    private static void handleResult(CaptchaCallback captchaCallback, Context context,
            SafetyNetApi.RecaptchaTokenResponse result) {
        if (result != null && !TextUtils.isEmpty(result.getTokenResult())) {
            captchaCallback.onCaptchaResponse(true, result.getTokenResult(), "");
        } else {
            captchaCallback.onCaptchaResponse(false, "",
                    context.getString(R.string.failed_capcha_validation));
        }
    }

    /**
     * The exception is not passed on; every failure maps to the same message as an empty token.
     */
    private static void handleError(CaptchaCallback captchaCallback, Context context, Exception e) {
        captchaCallback.onCaptchaResponse(false, "",
                context.getString(R.string.failed_capcha_validation));
    }
}
