/*
 * Callback that receives a captcha outcome: a success flag, the token and an error message.
 */
package alrelio.android.consumer.user;

public interface CaptchaCallback {
    void onCaptchaResponse(boolean success, String response, String errorMessage);
}
