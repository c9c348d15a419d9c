/*
 * Pairs the captcha presenter base with the view callbacks that it drives.
 */
package alrelio.consumer.mirrortestsdk.sdkauth

import android.content.Context

import alrelio.consumer.mirrortestsdk.base.contract.BasePresenterImp
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi

interface CaptchaContract {

    /**
     * Adds no behavior and only forwards its five constructor arguments to BasePresenterImp.
     */
    abstract class CaptchaBasePresenter(
        repository: RemoteApi,
        scheduler: SchedulerProvider,
        mBaseView: BaseView,
        mAlrelioPref: AlrelioPref,
        context: Context
    ) : BasePresenterImp(repository, scheduler, mBaseView, mAlrelioPref, context) {}

    interface CaptchaView : BaseView {
        /**
         * Receives the fetched consumer's auth and id, either of which may be null;
         * onCaptchaRequestFailed covers every failure and error path.
         */
        fun onTempConsumerLoaded(tempAuth: String?, tempConsumerID: Int?)
        fun onCaptchaRequestFailed()
    }
}
