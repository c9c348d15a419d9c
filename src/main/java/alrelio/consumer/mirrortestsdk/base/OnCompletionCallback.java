package alrelio.consumer.mirrortestsdk.base;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The host's callback: the SDK reports each test's outcome, an expired session and analytics
 * events through it, each with the request code the host started the test with.
 */
public interface OnCompletionCallback {

    void onComplete(int status, String message, String result, HashMap<String, Object> responseObject, Bundle extras, int requestCode);

    void onAccessTokenExpired(int requestCode);

    void sendAnalyticsEvent(boolean showAnalytics, String eventName, HashMap<String, Object> attributes, int requestCode);
}
