/*
 * Hosts a hosted payment page in a WebView and checks the payment with the server once the page
 * reaches the redirect address. The payable amount, product and service request ID travel in the
 * launching Intent, and setupPaymentView reads them before the page loads. PaymentWebViewClient
 * loads every other address inside the same WebView. When an address contains the redirect URL, it
 * calls verifyPayment, which hands the request to PaymentLinkPresenter. The presenter then reports
 * back through onPaymentSuccessful, which opens the tracking screen, or through onPaymentFailed,
 * which returns a result to the caller.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

public class PaymentLinkActivity extends BaseActivity implements PaymentLinkContract.PaymentLinkView {

    @Inject
    PaymentLinkPresenter presenter;

    @BindView(R.id.wvPayment)
    WebView wvPayment;

    private ConsumerPayableAmount payableAmount;

    private ConsumerProduct product;

    /**
     * Zero means no ID was supplied; it is also the default that getIntExtra falls back to.
     */
    private int serviceRequestId = 0;


    /**
     * The extra keys written here must match the ones setupPaymentView reads, or the screen stays
     * blank.
     */
    public static Intent createIntent(Context context, ConsumerPayableAmount payableAmount, ConsumerProduct product, int serviceRequestID) {
        Intent intent = new Intent(context, PaymentLinkActivity.class);
        intent.putExtra("ConsumerPayableAmount", payableAmount);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestID);
        intent.putExtra("ConsumerProduct", product);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        baseToolbar.setVisibility(View.GONE);
        // Runs after setContentView because it uses the bound wvPayment view.
        setupPaymentView();
    }


    private void setupPaymentView() {
        Intent intent = getIntent();
        // If there is no Intent, the extras are never read and no page is loaded.
        if (intent == null) {
            return;
        }

        payableAmount = intent.getParcelableExtra("ConsumerPayableAmount");
        serviceRequestId = intent.getIntExtra("ConsumerServiceRequestID", 0);
        product = intent.getParcelableExtra("ConsumerProduct");

        // A URL made only of spaces counts as missing, and so does an ID of 0; either one leaves
        // the WebView empty.
        if (payableAmount == null || payableAmount.getPaymentUrl().trim().isEmpty() || serviceRequestId == 0) {
            return;
        }

        // The client is attached before loadUrl so that every redirect from the first page passes
        // through PaymentWebViewClient.
        wvPayment.setWebViewClient(new PaymentWebViewClient());
        WebSettings settings = wvPayment.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Turns off the cache so the payment page is fetched fresh on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvPayment.loadUrl(payableAmount.getPaymentUrl());
        validateRequestId();


    }

    /**
     * Shows an error and closes the screen when no service request ID is present.
     */
    public void validateRequestId() {
        if (serviceRequestId == 0) {
            showMessage(context.getString(R.string.something_went_wrong), true);
            finish();
        }
    }


    @Override
    public void showLoading() {
        showProgress(getString(R.string.verifying_payment_dont_press_back), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String messageID, boolean isError) {
        showMessage(messageID, 0, isError);
    }

    @Override
    public void onPaymentSuccessful() {
        // Builds a ConsumerServiceRequest that carries only the ID, which is enough for the
        // tracking screen to find the request. CLEAR_TOP removes any activities above an existing
        // tracking screen in the task.
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("paymentSuccessful", true);
        ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
        serviceRequest.setConsumerServiceRequestID(serviceRequestId);
        intent.putExtra("ConsumerServiceRequest", serviceRequest);
        intent.putExtra("ConsumerProduct", product);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPaymentFailed() {
        showMessage(getString(R.string.payment_failed), false);
        // The result is RESULT_OK even on failure, so the caller must read the paymentSuccessful
        // extra to tell the two outcomes apart.
        Intent intent = new Intent();
        intent.putExtra("paymentSuccessful", false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Loads every page in place and verifies the payment once the redirect URL is reached.
    private class PaymentWebViewClient extends WebViewClient {
        /**
         * Returning true stops the WebView from handling the navigation itself. Other addresses
         * are loaded explicitly, while a matching address is never shown and goes to verification
         * instead. For example, if the redirect is "/pay/return", a URL ending in
         * "/pay/return?ref=7" contains it and triggers the check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("URL : " + request.getUrl().toString() + " RedirectURL :  " + payableAmount.getRedirectUrl());
            if (request.getUrl().toString().contains(payableAmount.getRedirectUrl())) {
                verifyPayment(request.getUrl().toString());
            } else
                view.loadUrl(request.getUrl().toString());
            return true;
        }

        /**
         * Same matching as above, for older platform versions that call the String overload.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("URL : " + url + " RedirectURL :  " + payableAmount.getRedirectUrl());
            if (url.contains(payableAmount.getRedirectUrl())) {
                verifyPayment(url);
            } else
                view.loadUrl(url);

            return true;
        }
    }

    /**
     * The URL that matched is sent to the server as the redirect address of the status request.
     */
    private void verifyPayment(String paymentUrl) {
        presenter.requestPaymentStatus(deviceInfo.getConsumerId(), payableAmount.getAmount(), product.getConsumerProductID(), serviceRequestId, payableAmount.getId(), payableAmount.getId(), paymentUrl);
    }

    @Override
    protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's pending requests before the activity is torn down, so no
        // callback reaches a destroyed view.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }
}
