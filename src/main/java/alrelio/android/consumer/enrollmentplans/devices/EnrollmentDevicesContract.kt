/*
 * Declares the contract between the enrollment-devices screen and its presenter. The view
 * interface lists the UI callbacks the presenter drives: progress, added and eligible device
 * lists, product details, and the empty, offline and filtered states. The abstract presenter only
 * forwards its dependencies to BasePresenter.
 */
package alrelio.android.consumer.enrollmentplans.devices

import android.content.Context

import java.util.ArrayList

import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BasePresenter
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.adapters.AdapterItem
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.source.ConsumerDataSource

class EnrollmentDevicesContract {
    interface EnrollmentDevicesView: BaseView2 {
        fun showProgress(message: String?)
        fun showAddedDevices(devices: ArrayList<ConsumerProduct>?)
        fun showAddedDevicesError()
        /**
         * pageCount carries the server's total page count alongside the devices from one page.
         */
        fun showEligibleDevices(devices: ArrayList<ConsumerProduct>?, pageCount: Int)
        fun showProductDetails(product: ConsumerProduct)
        fun showEmptyState(show: Boolean)
        fun showNoNetwork()
        fun showFilteredDevices(devices: ArrayList<AdapterItem>)
    }

    /**
     * Adds no members of its own. The implementation casts the BaseView2 it receives to
     * EnrollmentDevicesView.
     */
    abstract class EnrollmentDevicesPresenter(
            alrelioDataSource: ConsumerDataSource,
            schedulerProvider: SchedulerProvider2,
            baseView: BaseView2,
            context: Context,
            analyticsManager: AnalyticsTracker)
        : BasePresenter(alrelioDataSource, schedulerProvider, baseView, context, analyticsManager) {

    }
}
