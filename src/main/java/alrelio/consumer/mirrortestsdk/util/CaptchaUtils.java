package alrelio.consumer.mirrortestsdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Runs Google's reCAPTCHA (SafetyNet) and reports the token or the failure.
 */
public class CaptchaUtils {

    public interface CaptchaCallback {
        void onCaptchaResponse(boolean success, String token, String error);
    }

    /**
     * Exactly one of the two listeners reports to the callback; a missing token counts as a
     * failure.
     */
    public static void callGoogleCaptcha(final Context context, final CaptchaCallback callback) {
        SafetyNet.getClient(context).verifyWithRecaptcha(context.getString(R.string.google_captcha_key))
                .addOnSuccessListener(result -> handleResult(context, callback, result))
                .addOnFailureListener(e -> callback.onCaptchaResponse(false, "",
                        context.getString(R.string.failed_capcha_validation)));
    }

    private static void handleResult(Context context, CaptchaCallback callback, SafetyNetApi.RecaptchaTokenResponse result) {
        if (result != null && !TextUtils.isEmpty(result.getTokenResult())) {
            callback.onCaptchaResponse(true, result.getTokenResult(), "");
        } else {
            callback.onCaptchaResponse(false, "", context.getString(R.string.failed_capcha_validation));
        }
    }
}
