package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.os.Bundle
import java.util.HashMap
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallbackImpl

/**
 * Hands a host's OnCompletionCallback to code that takes an OnCompletionCallbackImpl (the mirror
 * test started through the diagnosis SDK): every call is passed on unchanged.
 */
class OnCompletionCallbackAdapter(private val callback: OnCompletionCallback) : OnCompletionCallbackImpl() {

    override fun onComplete(status: Int, message: String?, result: String?, responseObject: HashMap<String, Any>?, extras: Bundle?, requestCode: Int) {
        callback.onComplete(status, message, result, responseObject, extras, requestCode)
    }

    override fun onAccessTokenExpired(requestCode: Int) {
        callback.onAccessTokenExpired(requestCode)
    }

    override fun sendAnalyticsEvent(showAnalytics: Boolean, eventName: String?, attributes: HashMap<String, Any>?, requestCode: Int) {
        callback.sendAnalyticsEvent(showAnalytics, eventName, attributes, requestCode)
    }
}
