/*
 * Loads the diagnosis configuration for a completion screen and always finishes by calling the
 * view's onDone. fetchDiagnosisConfig shows progress and subscribes to the config request with
 * this presenter as callback, tagged "getDiagnosisConfig". A successful reply is passed on as it
 * arrives. On failure or error, the response is parsed from the bundled raw diagnosis_config JSON
 * instead. Either way it reaches handleConfigResponse, which stores any data in AlrelioPref under
 * "DiagnosisConfig". For any other tag, the callbacks only hide progress.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import java.util.HashMap
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.contract.CompletionContract
import alrelio.consumer.diagnosissdk.network.ApiCallHelper
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.util.JsonUtils
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

@ActivityScope
class DiagnosisConfigPresenter(alrelioRepository: DiagnosisServiceWrapper,
                               schedulerProvider: SchedulerProvider, mBaseView: BaseView,
                               mAlrelioPref: AlrelioPref, @ApplicationContext context: Context) :
    CompletionContract.CompletionBasePresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {


    /**
     * This cast throws at construction if the view does not implement CompletionContract.CompletionView.
     */
    private val view: CompletionContract.CompletionView = mBaseView as CompletionContract.CompletionView

    private var repository3: DiagnosisServiceWrapper = alrelioRepository
    private var schedulers: SchedulerProvider = schedulerProvider

    fun fetchDiagnosisConfig() {
        view.showProgress()
        // The tag must match the when branches in the callbacks below; with any other tag the
        // reply would only hide progress.
        ApiCallHelper.subscribeApi("getDiagnosisConfig", repository.getDiagnosisConfig(),
            schedulerProvider, this)
    }

    override fun onSuccess(tag: String?, alrelioResponse: AlrelioResponse<out Any>?,
                           params: HashMap<String, Any?>?) {
        view.hideProgress()
        when(tag) {
            "getDiagnosisConfig" -> {
                // Generic types are erased at runtime, so this cast does not check the element
                // type. It relies on the getDiagnosisConfig call producing DiagnosisConfig data.
                handleConfigResponse(alrelioResponse as AlrelioResponse<DiagnosisConfig>?)
            }
        }
    } 

    private fun handleConfigResponse(response: AlrelioResponse<DiagnosisConfig>?) {
            view.hideProgress()
            // A null response or null data skips the save. onDone still runs, so the view moves on
            // even when no configuration was stored.
            response?.data?.let {
                alrelioPref?.putObject("DiagnosisConfig", response.data)
            }
            view.onDone()

    }

    /**
     * Unlike onError, this does not call the base handler; it goes straight to the bundled
     * fallback.
     */
    override fun onFailure(callTag: String?, alrelioResponse: AlrelioResponse<out Any>?,
                           params: HashMap<String, Any?>?) {
        view.hideProgress()
       when (callTag) {
            "getDiagnosisConfig" -> {
                // The bundled JSON is parsed into the same AlrelioResponse wrapper as the network
                // reply, so handleConfigResponse treats both alike.
                val diagnosisConfig : AlrelioResponse<DiagnosisConfig>? =  JsonUtils.getJsonFromRawResource(context, R.raw.diagnosis_config,
                    ConfigOnFailureTypeToken().type) as AlrelioResponse<DiagnosisConfig>?
                handleConfigResponse(diagnosisConfig)
            }
        }
    }

    /**
     * The base class handles the error first. The fallback then parses the same raw resource,
     * using a token that describes the same type as the failure path.
     */
    override fun onError(callTag: String, e: Throwable, params: HashMap<String, Any?>?) {
        super.onError(callTag, e, params)
        view.hideProgress()
        when (callTag) {
            "getDiagnosisConfig" -> {
                val diagnosisConfig : AlrelioResponse<DiagnosisConfig>? =  JsonUtils.getJsonFromRawResource(context, R.raw.diagnosis_config,
                    ConfigOnErrorTypeToken().type) as AlrelioResponse<DiagnosisConfig>?
                handleConfigResponse(diagnosisConfig)
            }
        }
    }


}
