/*
 * Collects card details with Stripe's card widget and runs the payment, possibly with a web step,
 * returning the outcome as an activity result. The payment data map comes from the Intent. It
 * supplies the amount shown on screen and the request the presenter makes when the pay button is
 * pressed. When a web step is needed, loadPaymentUrl shows the page and remembers redirectUrl.
 * resetAfterPayment later passes that value to presenter.checkPaymentStatus. The result codes
 * returned to the caller are set in closeWithCancel, onPaymentIdReceived and onPaymentResult.
 */
package alrelio.android.consumer.payment.stripe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.stripe.android.model.CardParams;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardInputWidget;

import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.customViews.UrlOpeningWebViewClient;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.ValueOrDefault;

public class StripeActivity extends BaseActivity implements StripePaymentContract.View2 {

    @Inject
    StripePresenter presenter;

    @BindView(R.id.rlPaymentStatus)
    RelativeLayout rlPaymentStatus;

    @BindView(R.id.tvPaymentStatusMessage)
    TextView tvPaymentStatusMessage;

    @BindView(R.id.flLoader)
    FrameLayout flLoader;

    @BindView(R.id.rlCardDetails)
    RelativeLayout rlCardDetails;

    @BindView(R.id.cwCardDetails)
    CardInputWidget cwCardDetails;

    @BindView(R.id.btnMakeStripePayment)
    Button btnMakeStripePayment;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.wvPaynow)
    WebView wvPaynow;

    /**
     * Data from the Intent extras; onPaymentIdReceived also writes PaymentID into it before it is
     * returned in the result.
     */
    HashMap<String, Object> paymentData;

    private String redirectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the extras does not need views, but bindPaymentDetails does, so it runs only
        // after setContentView inflates the layout.
        readIntentData();
        setContentView(R.layout.activity_make_payment);
        bindPaymentDetails();
    }

    @SuppressWarnings("unchecked")
    private void readIntentData() {
        if (getIntent() != null) {
            paymentData = (HashMap<String, Object>) getIntent().getSerializableExtra("hashmap_extra");
        } else {
            // With no Intent, the screen returns code 1001 to the caller and closes.
            setResult(Activity.RESULT_OK, new Intent().putExtra("payment_status", 1001));
            finish();
        }
    }

    public void bindPaymentDetails() {
        String paymentAmount = PaymentUtilsKt.getExtra(paymentData, "PaymentAmount", String.class);
        // Falls back to the app's configured country ID when the map has no CountryID entry.
        int countryId = ValueOrDefault.valueOrDefault(PaymentUtilsKt.getExtra(paymentData, "CountryID", int.class), AppConfigHelper.getCountryId()).get();
        // The amount is divided by 100 before display, so "1999" is formatted as 19.99. An empty
        // or missing amount becomes "0", which is 0.0.
        tvAmount.setText(CurrencyFormatter.formatCurrency(context, countryId, PaymentUtilsKt.getExtra(paymentData, "CurrencyCode", String.class), Double.parseDouble(TextUtils.isEmpty(paymentAmount) ? "0" : paymentAmount) / 100));

        rlCardDetails.setVisibility(View.VISIBLE);
        // Neither asking for nor requiring a postal code means the widget accepts a card without
        // one.
        cwCardDetails.setPostalCodeRequired(false);
        cwCardDetails.setPostalCodeEnabled(false);

        cwCardDetails.setCardInputListener(new CardInputListener() {
            @Override
            public void onFocusChange(FocusField focusField) {

            }

            @Override
            public void onCardComplete() {

            }

            @Override
            public void onExpirationComplete() {

            }

            @Override
            public void onCvcComplete() {
                // The pay button appears only once the CVC is complete; the other card events are
                // ignored.
                btnMakeStripePayment.setVisibility(View.VISIBLE);
            }
        });
        baseToolbar.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        setupToolbar(getString(R.string.payment_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen at once; the exit sheet calls closeWithCancel only if the
        // user confirms leaving.
        PaymentUtilsKt.showExitPaymentSheet(context, exitDialog, StripeActivity.this::closeWithCancel);
    }

    private void closeWithCancel() {
        // Returns code 1004 to the caller.
        setResult(Activity.RESULT_OK, new Intent().putExtra("payment_status", 1004));
        finish();
    }

    @OnClick(R.id.btnMakeStripePayment)
    public void saveCard() {
        // The Stripe widget returns null when the card entry is incomplete or invalid, and that
        // case shows an error instead of calling the presenter.
        CardParams cardParams = cwCardDetails.getCardParams();
        if (cardParams != null) {
            presenter.createSource(cardParams, paymentData);
        } else {
            showMessage(getString(R.string.card_seems_invalid), true);
        }
    }

    /**
     * Hides the card form and loads the payment page in the WebView. It keeps redirectUrl for the
     * later status check in resetAfterPayment.
     */
    public void loadPaymentUrl(String redirectedUrl, String redirectUrl) {
        Logger.d("URL" + redirectedUrl);
        hideLoading();
        this.redirectUrl = redirectUrl;
        wvPaynow.setVisibility(View.VISIBLE);
        rlCardDetails.setVisibility(View.GONE);
        wvPaynow.setWebViewClient(new UrlOpeningWebViewClient(this, this, false, false, false));
        wvPaynow.getSettings().setJavaScriptEnabled(true);
        wvPaynow.loadUrl(redirectedUrl);
    }

    public void onPaymentIdReceived(String PaymentId) {
        paymentData.put("PaymentID", PaymentId);
        // Finishes with code 1007 and an empty payment ID argument; the ID travels in paymentData
        // instead.
        finishWithResult(1007, "");
    }

    public void onPaymentResult(boolean success, String response, int code) {
        if (success) {
            finishWithResult(code, response);
        } else {
            showMessage(getString(R.string.payment_failed_try_again), true);
            // On failure, the stored redirect is cleared and the page blanked, so the user is back
            // at the card form for another try.
            redirectUrl = null;
            wvPaynow.loadUrl("about:blank");
            wvPaynow.setVisibility(View.GONE);
            rlCardDetails.setVisibility(View.VISIBLE);
        }
    }

    private void finishWithResult(int result, String paymentId) {
        setResult(RESULT_OK, PaymentUtilsKt.createPaymentResult(result, paymentData, paymentId));
        finish();
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String messageID, boolean isError) {
        showMessage(messageID, 0, isError);
    }

    /**
     * Switches back to the card form and asks the presenter for the payment status using the
     * redirectUrl stored by loadPaymentUrl; it is null if no web step took place.
     */
    public void resetAfterPayment() {
        wvPaynow.setVisibility(View.GONE);
        rlCardDetails.setVisibility(View.VISIBLE);
        presenter.checkPaymentStatus(paymentData, redirectUrl);
        showLoading();
    }

    @Override
    protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

}
