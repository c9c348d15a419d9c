/*
 * Pairs a confirm-request screen with the presenter that builds the request, advance-payment and
 * decision-matrix payloads for it. The presenter receives its view as a BaseView2 and casts it to
 * View, so the object passed in must implement both. Results return to the view through the View
 * callbacks after each server call. The Presenter's abstract methods are package-private, so only
 * code in this package can drive them.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import io.reactivex.Flowable;

import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

interface ConfirmRequestContract {
    /**
     * These are the callbacks the presenter drives. Implementations must also satisfy BaseView2,
     * because the presenter uses its loading and message calls as well.
     */
    interface View extends BaseView2 {

        /**
         * Called together with showServiceRequest, with the same object, whenever a raise or route
         * call returns data.
         */
        void showRequestDetails(ConsumerServiceRequest serviceRequest);

        /**
         * Receives the advance-pay stream itself, not a resolved amount; the presenter never
         * subscribes to it, so subscribing is left to the receiver.
         */
        void showPayableAmount(Flowable<AlrelioResponse<ConsumerPayableAmount>> payableAmount);

        void showLoadingMessage(String message);

        void showAdvanceDetail(AdvanceDetailResponse response);

        void showConsumerProfile(Consumer consumer);

        /**
         * Driven either straight from the invoice-for-claim flag or from a decision-matrix lookup
         * when only claim approval data is present.
         */
        void setDecisionMatrixEnabled(boolean isDecisionMatrixEnabled);

        void showServiceRequest(ConsumerServiceRequest request);
    }

    abstract class Presenter extends BasePresenter {
        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper) {
            super(dataSource, schedulerProvider, view, context, commonHelper);
        }

        /**
         * vendorDetailResponse and consumerPayableAmount may be null; advancePayments may carry
         * "SoldPlan", "Variant" and "isClaimRequest" entries and may itself be null.
         */
        abstract void routeServiceRequest(ConsumerServiceRequest request, HashMap<String, Object> advancePayments, String paymentId, ConsumerPayableAmount consumerPayableAmount, Vendor vendorDetailResponse, String paymentProcessId);

        abstract void raiseSelfCourierRequest(ConsumerServiceRequest request, String paymentId, String paymentProcessId);

        abstract void getAdvancePay(ConsumerServiceRequest request, InvoiceForClaimArguments invoiceForClaim, ClaimApprovedArguments claimApprovalArguments);

        abstract void raiseRequestUnderClaim(ConsumerServiceRequest request, InvoiceForClaimArguments invoiceForClaim, String paymentId, String paymentProcessId);

        /**
         * Makes no server call when invoiceForClaim is present, and does nothing when both it and
         * claimApprovalArguments are null.
         */
        abstract void getValueOfDecisionMatrix(ConsumerServiceRequest request, InvoiceForClaimArguments invoiceForClaim, ClaimApprovedArguments claimApprovalArguments, ConsumerProduct product);

        abstract void getAdvanceDetail(ConsumerServiceRequest request, ClaimApprovedArguments claimApprovalArguments);

        /**
         * isDecisionMatrixEnable is sent to the server as the IsClaimRequest flag.
         */
        abstract void getAdvancePayForUpgrade(ProductVariant productVariant, SoldPlan selectedPlan, ConsumerServiceRequest serviceRequest, boolean isDecisionMatrixEnable);
    }
}
