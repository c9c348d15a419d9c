/*
 * Defines how the crack-detection intro screen and its presenter talk to each other. The view
 * receives a config to display and a loading flag. The abstract presenter hands its dependencies
 * straight to BasePresenterImp.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro

import android.content.Context
import alrelio.consumer.mirrortestsdk.base.contract.BasePresenterImp
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi

interface CrackDetectionIntroContract {
    interface IntroView : BaseView {
        fun showConfig(config: CrackDConfig)
        fun setLoading(loading: Boolean)
    }

    /**
     * The view, preferences and context are declared nullable, but each is forced non-null before
     * it reaches the base class, so passing null throws NullPointerException during construction.
     */
    abstract class AbstractIntroPresenter(alrelioRepository: RemoteApi,
                                          schedulerProvider: SchedulerProvider,
                                          view: BaseView?,
                                          pref: AlrelioPref?,
                                          context: Context?)
        : BasePresenterImp(alrelioRepository, schedulerProvider, view!!, pref!!, context!!)

}
