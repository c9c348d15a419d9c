/*
 * Receives SMS Retriever broadcasts from Google Play services, pulls the digits out of a
 * successfully retrieved message, and types them one per box into the OTP screen held at
 * construction. The Context passed in must be an OTPActivity, since it is cast when a code
 * arrives.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class OTPSmsReceiver extends BroadcastReceiver {

    /**
     * Held for the receiver's lifetime and cast to OTPActivity on use.
     */
    private Context activity;

    public OTPSmsReceiver(Context mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        com.orhanobut.logger.Logger.d("intent action : " + intent.getAction());

        // Broadcasts with any other action are only logged.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                // A missing status ends handling, and only the SUCCESS code is acted on; other
                // status codes fall through the switch.
                if (status == null) {
                    return;
                }
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        com.orhanobut.logger.Logger.d("Message received");
                        if (!TextUtils.isEmpty(message)) {
                            // Each run of characters other than digits, '-' or '?' becomes one
                            // space, and trim removes the ends; for example, "Your code is 482913"
                            // becomes "482913".
                            String otp = message.replaceAll("[^-?0-9]+", " ");
                            otp = otp.trim();

                            com.orhanobut.logger.Logger.i("OTP CODE received", new Object[0]);

                            OTPActivity otpActivity = (OTPActivity) activity;
                            if (otpActivity != null) {
                                // Boxes one to four take characters 0 to 3 by position, so the
                                // cleaned text needs at least four characters or charAt throws
                                // StringIndexOutOfBoundsException.
                                otpActivity.etOTP1.setText(String.valueOf(otp.charAt(0)));
                                otpActivity.etOTP2.setText(String.valueOf(otp.charAt(1)));
                                otpActivity.etOTP3.setText(String.valueOf(otp.charAt(2)));
                                otpActivity.etOTP4.setText(String.valueOf(otp.charAt(3)));
                                // Boxes five and six are filled only when the cleaned text is
                                // longer than five characters; for example, "4829" fills four
                                // boxes, "48291" still fills four, and "482913" fills six.
                                if (otp.trim().length() > 5) {
                                    otpActivity.etOTP5.setText(String.valueOf(otp.charAt(4)));
                                    otpActivity.etOTP6.setText(String.valueOf(otp.charAt(5)));
                                }
                            }
                        }
                        break;
                }
            }

        }
    }
}
