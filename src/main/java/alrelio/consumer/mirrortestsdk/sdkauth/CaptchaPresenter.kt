/*
 * Requests a temporary consumer from the remote API, with an optional captcha answer, and reports
 * the result to a CaptchaView. fetchTempConsumer starts a call tagged getTempConsumer.
 * NetworkUtils answers through onSuccess, onFailure or onError, and each of these acts only on
 * that tag. On success the id and auth are stored in preferences before the view is notified.
 */
package alrelio.consumer.mirrortestsdk.sdkauth

import android.content.Context
import android.text.TextUtils

import java.util.HashMap

import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.qualifiers.AlrelioRepository
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.TempConsumer
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi
import alrelio.consumer.mirrortestsdk.util.NetworkUtils
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

@ActivityScope
class CaptchaPresenter constructor(
    @AlrelioRepository repository: RemoteApi,
    scheduler: SchedulerProvider,
    mBaseView: BaseView,
    mAlrelioPref: AlrelioPref,
    @ApplicationContext context: Context
) : CaptchaContract.CaptchaBasePresenter(
    repository,
    scheduler,
    mBaseView,
    mAlrelioPref, context
) {

    private val alrelioRepository = repository
    private val schedulerProvider = scheduler
    /**
     * Throws ClassCastException at construction unless the supplied view implements CaptchaView.
     */
    private val view: CaptchaContract.CaptchaView = baseView as CaptchaContract.CaptchaView

    /**
     * Progress is shown here and hidden in whichever callback ends the call.
     */
    fun fetchTempConsumer(captchaValue: String?, identifier: String?) {
        view.showProgress()
        val map = HashMap<String, Any?>()
        map["DeviceType"] = "android"
        map["FirstRegisteredFrom"] = alrelioPref?.restClientAppName
        // TextUtils.isEmpty is true for null and for empty strings, so in both cases neither
        // captcha key is sent. The identifier is sent even when it is null.
        if (!TextUtils.isEmpty(captchaValue)) {
            map["captcha"] = captchaValue
            map["challengeResponse"] = captchaValue // same as above
        }
        map["identifier"] = identifier
        // The tag must match the string checked in the callbacks, or the results are ignored.
        compositeDisposable.add(
            NetworkUtils.makeNetworkCall(
                "getTempConsumer",
                mAlrelioRepository.getTempConsumer(map),
                mSchedulerProvider,
                this
            )
        )
    }

    override fun onSuccess(
        callTag: String?,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any?>?
    ) {
        if (callTag == "getTempConsumer") {
            view.hideProgress()
            saveTempConsumer(response)
        }
    }

    override fun onFailure(
        callTag: String?,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any?>?
    ) {
        if (callTag == "getTempConsumer") {
            view.hideProgress()
            // With a null response, the message passed to the view is null.
            view.showToastMessage(response?.msg, true)
            view.onCaptchaRequestFailed()
        }
    }

    override fun onError(callTag: String, e: Throwable, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        if (callTag == "getTempConsumer"
        ) {
            showConnectionError()
        }
    }

    private fun showConnectionError() {
        view.hideProgress()
        view.showToastMessage(
            context.getString(R.string.serv_internet_connection_error),
            true
        )
        view.onCaptchaRequestFailed()
    }

    private fun saveTempConsumer(response: AlrelioResponse<*>?) {
        // With null data nothing more happens, and the view gets neither onTempConsumerLoaded nor
        // onCaptchaRequestFailed.
        if (response?.data != null) {
            // Throws ClassCastException if data is not a TempConsumer. A null id is stored as 0
            // and a null auth as an empty string, while the view gets the raw nullable values.
            val tmpConsumer = response.data as TempConsumer?
            alrelioPref?.putInt("TempConsumerID", tmpConsumer?.tempConsumerID ?: 0)
            alrelioPref?.putString("TempAuth", tmpConsumer?.tempAuth ?: "")
            view.onTempConsumerLoaded(tmpConsumer?.tempAuth, tmpConsumer?.tempConsumerID)
        }
    }

}
