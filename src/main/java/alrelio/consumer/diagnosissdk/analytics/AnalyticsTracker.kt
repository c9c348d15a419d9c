/*
 * Top-level analytics helpers, exposed to Java as the class AnalyticsTracker. Each one forwards an
 * event to the SDK instance's onCompletionCallback along with its requestCode, using 0 when there
 * is no instance. If either the instance or the callback is null, the event is dropped silently.
 */
@file:JvmName("AnalyticsTracker")

package alrelio.consumer.diagnosissdk.analytics

import android.text.TextUtils
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio
import alrelio.consumer.mirrortestsdk.util.Optional

fun trackEventWithCount(eventName: String, label: String, screenName: String,
                               value: String?, noOfTests: Int) {
    val attributes = HashMap<String, Any>()

    // Example: screenName "Home" and label "Start" give "Home - Start"; an empty screenName gives
    // just "Start".
    attributes["name"] = (if (TextUtils.isEmpty(screenName)) "" else "$screenName - ") + label
    attributes["origin"] = Optional.orElse(screenName,"").get()
    // The count is attached only when positive, so trackEvent, which passes 0, never sends
    // no_of_tests.
    if(noOfTests > 0)
        attributes["no_of_tests"] = noOfTests

    Alrelio.instance?.onCompletionCallback?.
            sendAnalyticsEvent(false, eventName, attributes, Alrelio.instance?.requestCode ?: 0)
}

fun trackEvent(eventName: String, label: String, screenName: String, value: String?) {
    trackEventWithCount(eventName, label, screenName, value, 0)
}

/**
 * Drops the event when the name is null or empty or the map is null; it differs from sendEvent
 * only in passing false as the first argument.
 */
fun sendEventWithoutLog(eventName: String?, data: HashMap<String, Any?>?) {
    if (!TextUtils.isEmpty(eventName) && data != null)
        Alrelio.instance?.onCompletionCallback?.
                sendAnalyticsEvent(false, eventName, data, Alrelio.instance?.requestCode ?: 0)
}

fun sendEvent(eventName: String?, data: HashMap<String, Any>?) {
    if (!TextUtils.isEmpty(eventName) && data != null)
        Alrelio.instance?.onCompletionCallback?.
                sendAnalyticsEvent(true, eventName, data, Alrelio.instance?.requestCode ?: 0)
}
