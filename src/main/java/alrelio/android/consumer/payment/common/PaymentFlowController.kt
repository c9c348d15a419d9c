/*
 * Runs the steps before the payment screen opens for a host activity, using a presenter injected
 * at construction. loadPayableAmount hands the amount request to the presenter.
 * handlePayableAmount and notifyFailure report outcomes to the PaymentCallback along with the
 * shared extras map. updateExtras replaces that map and asks for the consumer profile, and
 * openPaymentScreen adds contact fields and starts CommonPaymentActivity for a result. The view
 * methods forward loading and messages to the activity only while one is set.
 */
package alrelio.android.consumer.payment.common

import android.content.Intent
import android.widget.Toast

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import alrelio.android.consumer.ConsumerComponentImpl
import alrelio.android.consumer.base.activity.ActivityModule
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.payment.PaymentCallback
import alrelio.android.consumer.payment.models.ConsumerPayableAmount
import alrelio.android.consumer.payment.util.getExtraOrDefault
import alrelio.android.consumer.payment.util.toPaymentParams
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse

class PaymentFlowController(
    private var activity: BaseActivity?,
    private var requestCode: Int,
    private var callback: PaymentCallback) : PaymentFlowContract.PaymentFlowView {

    @Inject
    lateinit var presenter: CommonPaymentPresenter

    private var extras : HashMap<String, Any> = HashMap()

    /**
     * Injection runs in the constructor, so the lateinit presenter is set before any public method
     * can be called.
     */
    init {
        inject()
    }

    private fun inject() {
        ConsumerComponentImpl.builder()
            .setActivityComponent(activity?.activityComponent)
            .setActivityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun showLoading() {
        // Progress is shown only when a dialog exists and is not already showing, so a second call
        // while it is visible does nothing.
        if(activity != null && activity?.loadingDialog != null && !(activity?.loadingDialog!!.isShowing)) {
            activity?.showProgress("",false)
        }
    }

    override fun hideLoading() {
        if(activity != null && activity?.loadingDialog != null && activity?.loadingDialog!!.isShowing) {
            activity?.dismissProgress()
        }
    }

    override fun showMessage(msg: String?, isShowButton: Boolean) {
        if(activity != null) {
            AppUtils.showToast(activity!!, msg, Toast.LENGTH_SHORT, isShowButton)
        }
    }

    override fun navigateToLogin() {
    }

    fun loadPayableAmount(consumerPayableCall: Flowable<AlrelioResponse<ConsumerPayableAmount>>) {
        presenter.fetchPayableAmount(consumerPayableCall)
    }

    fun handlePayableAmount(consumerPayableAmount: ConsumerPayableAmount) {
        // The extras are replaced by the amount's payment parameters, so anything stored earlier
        // through updateExtras is dropped.
        extras = consumerPayableAmount.toPaymentParams() as HashMap<String, Any>
        callback.onPaymentAmount(consumerPayableAmount, extras)
    }

    /**
     * The error carries whatever extras are held at that moment, which is an empty map if nothing
     * has set them yet.
     */
    fun notifyFailure(reason: String) {
        callback.onPaymentError(reason, extras)
    }

    fun updateExtras(extras: HashMap<String, Any>) {
        this.extras = extras
        presenter.fetchConsumerProfile(extras)
    }

    fun openPaymentScreen(consumer: Consumer?, extras: HashMap<String, Any>?) {
        // If either the consumer or the extras are null, the method returns and no screen is
        // started.
        if(consumer == null)
            return
        if(extras == null)
            return
        // These keys are the ones RazorpayLauncher reads to prefill the checkout contact details.
        extras["name"] = consumer.name
        extras["PhoneNumber"] = consumer.mobileNo
        extras["emailId"] = consumer.emailID
        presenter.trackPaymentInitiated(extras["ConsumerProduct"] as ConsumerProduct, extras["PlanArray"] as ArrayList<PlanDetail>?)
        // The payment info call runs unless the extras hold "should_call_add_payment_info" set to
        // false, because a missing value defaults to true.
        if (extras.getExtraOrDefault("should_call_add_payment_info", Boolean::class.java, true) == true)
            presenter.addPaymentInfo(extras)
        val intent = Intent(activity, CommonPaymentActivity::class.java)
        // The whole map travels under "hashmap_extra", and the host activity receives the outcome
        // under requestCode.
        intent.putExtra("hashmap_extra",extras)
        activity?.startActivityForResult(intent, requestCode)
    }
}
