package alrelio.consumer.mirrortestsdk.base;

import java.util.HashMap;

/**
 * OnCompletionCallback for callers that only want onComplete: the other two callbacks do nothing.
 */
public abstract class OnCompletionCallbackImpl implements OnCompletionCallback {

    @Override
    public void onAccessTokenExpired(int requestCode) {
    }

    @Override
    public void sendAnalyticsEvent(boolean showAnalytics, String eventName, HashMap<String, Object> attributes, int requestCode) {
    }
}
