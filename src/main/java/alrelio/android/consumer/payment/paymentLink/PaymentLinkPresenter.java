/*
 * Sends a single payment-status request and turns its outcome into calls on the payment link view.
 * requestPaymentStatus shows loading, builds the request body and subscribes under the tag
 * "getPaymentStatus". The shared request helper reports back to this presenter through onSuccess,
 * onFailure or onError. Each of these hides the loading indicator before anything else.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PaymentLinkPresenter extends PaymentLinkContract.PaymentLinkBasePresenter {

    private final PaymentLinkContract.PaymentLinkView view;

    @Inject
    PaymentLinkPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The injected BaseView2 must also implement PaymentLinkView; if it does not, this cast
        // throws when the presenter is constructed.
        this.view = (PaymentLinkContract.PaymentLinkView) view;
    }

    public void requestPaymentStatus(int consumerId, String amount, int consumerProductID, int consumerServiceRequestID, String paymentID, String id, String redirectUrl) {
        view.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerID", consumerId);
        hashMap.put("amount", amount);
        hashMap.put("ConsumerProductID", consumerProductID);
        hashMap.put("ConsumerServiceRequestID", consumerServiceRequestID);
        hashMap.put("paymentID", paymentID);
        hashMap.put("id", id);
        // The caller passes the URL that matched the redirect, and it is sent under this key.
        hashMap.put("redirect_url", redirectUrl);
        // Adding the subscription to compositeDisposable means dispose() from the activity cancels
        // a request still in flight.
        compositeDisposable.add(ApiRequests.request("getPaymentStatus", dataSource.getPaymentStatus(hashMap), schedulerProvider, this, compositeDisposable));

    }

    @Override
    public void onSuccess(String what, AlrelioResponse response, HashMap<String, Object> additionalData) {
        setLoading(false);
        // Responses are routed by the tag given to ApiRequests.request, so other tags fall through
        // and are ignored.
        switch (what) {
            case "getPaymentStatus":
                view.onPaymentSuccessful();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String what, AlrelioResponse response, HashMap<String, Object> additionalData) {
        setLoading(false);
        switch (what) {
            case "getPaymentStatus":
                view.onPaymentFailed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String what, Throwable throwable, HashMap<String, Object> additionalData) {
        super.onError(what, throwable, additionalData);
        // Only the error path passes true, so only a thrown error shows the "unable to verify"
        // message. A failure response calls onPaymentFailed instead.
        setLoading(true);
    }

    private void setLoading(boolean hasError) {
        view.hideLoading();
        if (hasError)
            view.showMessage(context.getString(R.string.unable_to_verify_payment_status), true);
    }

}
