/*
 * Checks one path of the payment web page. When the web view is sent to the payable's RedirectUrl
 * with its process id, PaymentLinkActivity asks the backend for the outcome. The backend answers
 * unpaid, and the screen finishes with paymentSuccessful set to false.
 */
package alrelio.android.consumer.payment.paymentLink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Reaching the payment page's redirect verifies with the stand-in, which answers unpaid. */
public class PaymentUnpaidJobTest extends SignedInTestSupport {

    @Test
    public void paymentLink_staysUnpaid() throws Exception {
        // PaymentUrl points at the backend's pay route. RedirectUrl is the relative "/paid", and
        // PaymentProcessID PP9001 is the id the redirect carries below.
        ConsumerPayableAmount payable = new Gson().fromJson("{\"PaymentUrl\":\"" + backend.baseUrl() + "pay\","
                + "\"RedirectUrl\":\"/paid\",\"PaymentProcessID\":\"PP9001\",\"PaymentAmount\":\"100\"}", ConsumerPayableAmount.class);
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11}", ConsumerProduct.class);
        PaymentLinkActivity pay = Robolectric.buildActivity(PaymentLinkActivity.class,
                PaymentLinkActivity.createIntent(app, payable, product, 9001)).setup().get();

        // No page loads under Robolectric, so the redirect is simulated by calling the web view
        // client's shouldOverrideUrlLoading directly with baseUrl + "paid?id=PP9001".
        shadowOf(pay.wvPayment).getWebViewClient().shouldOverrideUrlLoading(pay.wvPayment, backend.baseUrl() + "paid?id=PP9001");
        AppUnderTest.settle(backend);

        assertTrue(backend.served("OnlinePayment/postPaymentAction"));
        assertTrue(pay.isFinishing());
        // The default here is true, so the assertion holds only if the activity put false into its
        // result.
        assertFalse(shadowOf(pay).getResultIntent().getBooleanExtra("paymentSuccessful", true));
    }
}
