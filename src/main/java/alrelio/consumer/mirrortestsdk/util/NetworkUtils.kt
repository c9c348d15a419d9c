/*
 * Subscribes an API Single on the IO scheduler and delivers its outcome on the main thread. It
 * routes the outcome to exactly one ApiCallbacks method, passing the call tag and the optional
 * params map where the method takes them. The returned Disposable lets the caller cancel the call.
 * ApiCallBackEmptyImplementer gives empty bodies for all five callbacks.
 */
package alrelio.consumer.mirrortestsdk.util

import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse
import com.orhanobut.logger.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Runs API calls on the IO scheduler and hands each result to the callbacks on the main thread,
 * under the call's tag.
 */
object NetworkUtils {

    /**
     * A successful envelope with data goes to onSuccess, any other envelope to onFailure. HTTP 401
     * goes to onSessionExpired, every other error to onError.
     */
    @JvmStatic
    @JvmOverloads
    fun makeNetworkCall(
        callTag: String,
        call: Single<out AlrelioResponse<*>>,
        schedulerProvider: SchedulerProvider,
        callbacks: ApiCallbacks,
        params: HashMap<String, out Any?>? = null
    ): Disposable {
        // This is an unchecked cast and not a copy: the callbacks receive the caller's own map, or
        // null when none was passed.
        @Suppress("UNCHECKED_CAST")
        val params = params as HashMap<String, Any>?
        return call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<AlrelioResponse<*>>() {
                override fun onSuccess(response: AlrelioResponse<*>) {
                    Logger.i("onSuccess : $callTag")
                    // An envelope with success true but null data still counts as a failure, e.g.
                    // {success:true, data:null} reaches onFailure.
                    if (response.isSuccess && response.data != null) {
                        callbacks.onSuccess(callTag, response, params)
                    } else {
                        callbacks.onFailure(callTag, response, params)
                    }
                    // Only the success path asks the callbacks to drop this subscriber under its
                    // tag; onError does not call deleteSubscriberOnComplete.
                    callbacks.deleteSubscriberOnComplete(callTag, this)
                }

                override fun onError(error: Throwable) {
                    Logger.e(error, "onError : $callTag")
                    // Only HTTP 401 takes the session-expired path, and that path gets no tag or
                    // params. Any other HTTP code, as well as I/O and parsing errors, goes to
                    // onError.
                    if (error is HttpException && error.code() == 401) {
                        callbacks.onSessionExpired()
                    } else {
                        callbacks.onError(callTag, error, params)
                    }
                }
            })
    }

    /**
     * ApiCallbacks that does nothing; callers override what they need.
     */
    open class ApiCallBackEmptyImplementer : ApiCallbacks {
        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, errorData: HashMap<String, Any>?) {
        }

        override fun onFailure(callTag: String, response: AlrelioResponse<*>?, errorData: HashMap<String, Any>?) {
        }

        override fun onError(callTag: String, error: Throwable, errorData: HashMap<String, Any>?) {
        }

        override fun onSessionExpired() {
        }

        override fun deleteSubscriberOnComplete(tag: String, disposable: Disposable?) {
        }
    }
}
