/*
 * Base presenter that holds the repository, scheduler provider, view, preferences and context
 * handed in by a concrete presenter, plus one CompositeDisposable for its Rx subscriptions. As the
 * ApiCallbacks implementation it receives network call outcomes. A finished call's disposable is
 * removed from the container, an expired session hides progress and tells the view, and any other
 * error shows a generic toast. resolveErrorMessage picks the message to show for a response.
 */
package alrelio.consumer.diagnosissdk.activitydi

import android.content.Context
import android.text.TextUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

abstract class BaseDiagnosisPresenter(alrelioRepository: DiagnosisApi, schedulerProvider: SchedulerProvider,
                                      baseView: BaseView, alrelioPref: AlrelioPref,
                                      @JvmField protected val context: Context) : ApiCallbacks {

    @JvmField protected var repository: DiagnosisApi = alrelioRepository
    /**
     * clear() in clearDisposables disposes every held subscription but keeps this container usable
     * for new ones, unlike dispose().
     */
    @JvmField protected val compositeDisposable: CompositeDisposable = CompositeDisposable()
    @JvmField protected var schedulerProvider: SchedulerProvider = schedulerProvider
    @JvmField protected val baseView: BaseView = baseView
    @JvmField protected val alrelioPref: AlrelioPref = alrelioPref

    protected fun getRepository(): DiagnosisApi {
        return repository
    }

    protected fun getSchedulerProvider(): SchedulerProvider {
        return schedulerProvider
    }

    protected fun getCompositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    protected fun getBaseView(): BaseView {
        return baseView
    }

    protected fun getContext(): Context {
        return context
    }

    fun getAlrelioPref(): AlrelioPref {
        return alrelioPref
    }

    fun clearDisposables() {
        compositeDisposable.clear()
    }

    /**
     * callTag is ignored and a null disposable does nothing; CompositeDisposable.remove also
     * disposes the item it removes.
     */
    override fun deleteSubscriberOnComplete(callTag: String?, disposable: Disposable?) {
        if (disposable != null) {
            compositeDisposable.remove(disposable)
        }
    }

    /**
     * Hides the progress indicator before reporting the expiry, so no spinner stays on screen
     * behind the expired-session handling.
     */
    override fun onSessionExpired() {
        if(baseView != null) {
            baseView.hideProgress()
            baseView.accessTokenExpired()
        }
    }

    /**
     * callTag doubles as the logger tag; the toast always shows the generic string whatever e is,
     * and the tag map is not used.
     */
    override fun onError(callTag: String, e: Throwable, tag: HashMap<String, Any?>?) {
        com.orhanobut.logger.Logger.d(callTag, "onNext: Failed -- $callTag : ${e.message}")

        baseView?.hideProgress()
        baseView?.showToastMessage(context.getString(R.string.serv_something_went_wrong), true)
    }

    /**
     * Falls back to the generic string when the response is null or its msg is null or empty, e.g.
     * msg "" gives serv_something_went_wrong while msg "Invalid code" is returned as is.
     */
    open fun resolveErrorMessage(response: AlrelioResponse<*>?): String {
        var msg = if (response != null && !TextUtils.isEmpty(response.msg))
            response.msg
        else
            context.getString(R.string.serv_something_went_wrong)

        return msg
    }
}
