/*
 * Loads the crack-detection configuration for the intro screen and hands it to the view.
 * fetchConfig turns loading on and starts a tagged network call whose outcome returns through
 * onSuccess, onFailure or onError. Each of these clears loading. For the config tag, each shows
 * either the received config or a default CrackDConfig.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro

import android.content.Context
import java.util.HashMap
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.qualifiers.AlrelioRepository
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi
import alrelio.consumer.mirrortestsdk.util.NetworkUtils
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

class CrackDetectionIntroPresenter(@AlrelioRepository alrelioRepository: RemoteApi, schedulerProvider: SchedulerProvider,
                               baseView: BaseView, alrelioPref: AlrelioPref,
                               @ApplicationContext context: Context) :

        CrackDetectionIntroContract.AbstractIntroPresenter(alrelioRepository, schedulerProvider, baseView, alrelioPref, context) {

    private val introView: CrackDetectionIntroContract.IntroView
    /**
     * Call this only after construction, because it relies on introView being set in init.
     */
    fun fetchConfig() {
        introView.setLoading(true)
        // The "fetchCrackDConfig" tag must match the tags checked in the callbacks. The
        // subscription is held in compositeDisposable.
        compositeDisposable.add(NetworkUtils.makeNetworkCall("fetchCrackDConfig", mAlrelioRepository.getCrackDConfig(context.getString(R.string.serv_x_access_token), RetrofitClient.accessToken), mSchedulerProvider, this, null))
    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, details: HashMap<String, Any>?) {
        introView.setLoading(false)
        // Success needs a non-null response flagged isSuccess and carrying data. Anything else
        // falls through to onFailure, so a rejected request still ends with the default config.
        if (null != response && response.isSuccess && null != response.data) {

            when (callTag) {
                "fetchCrackDConfig" -> {
                    // The cast assumes data is a CrackDConfig for this tag and throws
                    // ClassCastException otherwise.
                    introView.showConfig(response.data as CrackDConfig)
                }
            }
        } else onFailure(callTag, response, details)
    }

    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, details: HashMap<String, Any>?) {
        introView.setLoading(false)
        // An unknown tag only clears loading and shows nothing.
        when (callTag) {
            "fetchCrackDConfig" -> {
                introView.showConfig(CrackDConfig())
            }
        }
    }

    override fun onError(callTag: String, throwable: Throwable, details: HashMap<String, Any>?) {
        // The base error handling runs first. The rest mirrors onFailure by clearing loading and
        // showing the default config.
        super.onError(callTag, throwable, details)
        introView.setLoading(false)
        when (callTag) {
            "fetchCrackDConfig" -> {
                introView.showConfig(CrackDConfig())
            }
        }
    }

    init {
        // This cast fails with ClassCastException unless the supplied view implements IntroView.
        introView = baseView as CrackDetectionIntroContract.IntroView
    }
}
