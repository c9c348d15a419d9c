/*
 * Requests a temporary consumer from the backend and stores its id and auth token in preferences.
 * requestTempConsumer shows progress and builds the request parameters. It then subscribes through
 * ApiCallHelper under the tag "getTempConsumer", with this presenter as callback, and adds the
 * disposable to compositeDisposable. The tag routes the outcome. Success saves the result and
 * passes it to showResult. A server failure or an error hides progress, shows a toast and ends the
 * diagnosis through onDiagnosisComplete.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.text.TextUtils
import java.util.HashMap
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract
import alrelio.consumer.diagnosissdk.diagnosis.model.TempConsumer
import alrelio.consumer.diagnosissdk.network.ApiCallHelper
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

@ActivityScope
class TempConsumerPresenter constructor(
    alrelioRepository: DiagnosisServiceWrapper,
    schedulerProvider: SchedulerProvider,
    mBaseView: BaseView,
    mAlrelioPref: AlrelioPref,
    @ApplicationContext context: Context
) :DiagnosisContract.DiagnosisPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {

    private var alrelioRepository = alrelioRepository
    private var schedulerProvider2 = schedulerProvider
    /**
     * The base view must be a DiagnosisContract.DiagnosisView; any other view makes construction
     * throw ClassCastException.
     */
    private var captchaView=baseView as DiagnosisContract.DiagnosisView

    fun requestTempConsumer(captchaRespose: String?, imei2: String?)
    {
        captchaView.showProgress()
        val params= HashMap<String,Any?>()
        params["DeviceType"]="android"
        params["FirstRegisteredFrom"]=alrelioPref?.restClientAppName
        // The captcha answer is sent only when non-empty, under both keys with the same value.
        // identifier is always put, even when imei2 is null.
        if(!TextUtils.isEmpty(captchaRespose)){
            params["captcha"]=captchaRespose
            params["challengeResponse"]=captchaRespose
        }

        params["identifier"]=imei2

        val apiCallable= repository.getTempConsumer(params)
        val disposable=ApiCallHelper.subscribeApi("getTempConsumer",apiCallable,schedulerProvider,this)
        compositeDisposable.add(disposable)

    }


    override fun onSuccess(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {

        when (callTag) {

            "getTempConsumer" -> {

                captchaView.hideProgress()
                saveTempConsumer(response)
            }



        }

    }

    override fun onFailure(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {



        when (callTag) {

            "getTempConsumer" -> {
                captchaView.hideProgress()
                // Shows the message carried by the server's failure response; a null response
                // gives a null message.
                captchaView.showToastMessage(response?.msg,true)
                captchaView.onDiagnosisComplete()

            }

        }

    }

    override fun onError(callTag: String, e: Throwable, params: HashMap<String, Any?>?) {
        // The base class's error handling runs before the tag-specific connection error is shown.
        super.onError(callTag, e, params)
        when (callTag) {

            "getTempConsumer" -> {
                showConnectionError()
            }

        }
    }

    private fun showConnectionError() {
        captchaView.hideProgress()
        captchaView.showToastMessage(context.getString(R.string.serv_internet_connection_error),true)
        captchaView.onDiagnosisComplete()
    }

    private fun saveTempConsumer(response: AlrelioResponse<*>?) {
        // With null data nothing further happens: progress is already hidden, but neither
        // showResult nor onDiagnosisComplete is called.
        if (response?.data != null) {
            // A missing id or auth is stored as 0 or "". If alrelioPref is null nothing is stored,
            // but showResult still runs.
            val tempConsumer = response.data as TempConsumer?

            alrelioPref?.putInt("TempConsumerID", tempConsumer?.tempConsumerID ?: 0)
            alrelioPref?.putString("TempAuth", tempConsumer?.tempAuth ?: "")
            captchaView.showResult(tempConsumer?.tempAuth,tempConsumer?.tempConsumerID)

        }
    }

}
