/*
 * Provides shared plumbing for presenters: it keeps the repository, scheduler provider, view and
 * preferences it is given, and collects RxJava subscriptions in one CompositeDisposable that
 * unsubscribe clears. As an ApiCallbacks implementation it handles network outcomes by hiding the
 * view's progress, then either reporting token expiry or showing a generic error toast.
 * getAppConfigForVersionCheck sends the app-config request through NetworkUtils. On success it
 * caches the config, broadcasts it on RxBus and refreshes the stored country on the provider's io
 * context.
 */
package alrelio.consumer.mirrortestsdk.base.contract

import android.content.Context
import android.text.TextUtils
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi
import alrelio.consumer.mirrortestsdk.util.NetworkUtils
import alrelio.consumer.mirrortestsdk.util.RxBus
import alrelio.consumer.mirrortestsdk.util.getCurrentCountryRegionWithDefault
import alrelio.consumer.mirrortestsdk.util.updateCurrentCountry
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

abstract class BasePresenterImp(alrelioRepository: RemoteApi,
                                schedulerProvider: SchedulerProvider,
                                baseView: BaseView,
                                alrelioPref: AlrelioPref,
                                protected val context: Context) : ApiCallbacks {

    protected var mAlrelioRepository: RemoteApi = alrelioRepository
    protected var mSchedulerProvider: SchedulerProvider = schedulerProvider
    /**
     * Holds the in-flight subscriptions. clear() disposes all of them but leaves the container
     * usable for later additions, whereas dispose() would reject them.
     */
    protected val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Every view call below goes through ?., so a null view turns those updates into no-ops.
     */
    protected val baseView: BaseView? = baseView
    val alrelioPref: AlrelioPref? = alrelioPref


    fun unsubscribe() {
        compositeDisposable.clear()
    }

    /**
     * Drops a finished call's disposable from the container, and remove also disposes it. A null
     * disposable is ignored, and the tag is not used.
     */
    override fun deleteSubscriberOnComplete(tag: String, disposable: Disposable?) {
        if (disposable != null) {
            compositeDisposable.remove(disposable)
        }
    }

    /**
     * Progress is hidden first so the indicator does not stay on screen behind the expiry
     * handling.
     */
    override fun onSessionExpired() {
        baseView?.hideProgress()
        baseView?.accessTokenExpired()

    }

    /**
     * The specific failure is only logged under the call tag. The user always sees the same
     * generic message, and errorData is ignored.
     */
    override fun onError(callTag: String, error: Throwable, errorData: HashMap<String, Any>?) {

        Logger.t(callTag).d("onNext: Failed -- $callTag : ${error.message}")

        baseView?.hideProgress()
        baseView?.showToastMessage(context.getString(R.string.serv_something_went_wrong), true)

    }

    /**
     * API to get AppConfigData Response
     */
    fun getAppConfigForVersionCheck() {
        NetworkUtils.makeNetworkCall(
                "GetAppConfig",
                mAlrelioRepository.getAppConfigAsync(),
                mSchedulerProvider,
                object : NetworkUtils.ApiCallBackEmptyImplementer() {
                    override fun onSuccess(callTag: String,
                                           response: AlrelioResponse<*>?,
                                           errorData: HashMap<String, Any>?) {

                        // Failed responses, and successful ones without data, are dropped here
                        // without further action.
                        if (response != null && response.isSuccess && response.data != null) {

                            //Store Response data model into Shared Preference against "DiagnosisAppConfig"
                            alrelioPref?.putObject("DiagnosisAppConfig", response.data)

                            // Subscribers to "checkVersion" receive the same config object that
                            // was just stored.
                            RxBus.publish("checkVersion", response.data!!)

                            // This coroutine runs in GlobalScope rather than compositeDisposable,
                            // so unsubscribe does not cancel it. It starts after the publish, so
                            // subscribers may see the config before the country is updated.
                            GlobalScope.launch(mSchedulerProvider.io()) {
                                val currentCountry = getCurrentCountryRegionWithDefault(false, alrelioPref!!)
                                updateCurrentCountry(currentCountry, false, alrelioPref)
                            }

                        }

                    }
                })

    }

    /**
     * Returns the server's msg when it is non-empty and otherwise the generic string. For example,
     * a null response gives the generic text.
     */
    open fun getErrorMsg(responseErr:AlrelioResponse<Any>?) : String {

        var errorMessage=context.getString(R.string.serv_something_went_wrong)

        if(responseErr!=null && !TextUtils.isEmpty(responseErr.msg)){
            errorMessage=responseErr.msg
        }

        return errorMessage
    }

}
