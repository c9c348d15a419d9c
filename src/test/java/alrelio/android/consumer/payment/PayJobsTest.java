/*
 * Robolectric tests for the invoice screen: paying through Stripe or Razorpay, approving an
 * estimate, and e-mailing a paid invoice. invoiceOf seeds the backend's consumers and
 * serviceRequests tables, opens InvoiceActivity and settles it. The payment screens do not launch
 * one another under Robolectric, so the tests do each hop by hand. Each takes the
 * started-for-result intent, builds the next activity from it, and hands results back with
 * receiveResult, going from the invoice to CommonPaymentActivity to the gateway and back. Stripe's
 * test source is static, so it carries across tests and is cleared after each.
 */
package alrelio.android.consumer.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.stripe.android.Stripe;
import com.stripe.android.model.Source;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.common.CommonPaymentActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Paying through the gateway, and the invoice's estimate approval and e-mail. */
public class PayJobsTest extends SignedInTestSupport {

    /**
     * The source set with Stripe.setSourceForTest is static; resetting it after every test keeps
     * one test's source out of the next.
     */
    @After
    public void tearDown() {
        Stripe.setSourceForTest(null);
    }

    /**
     * Adds consumer 42 and the given request row before the screen is built, so its first loads
     * find them. The request's ConsumerServiceRequestID has to match the id passed in the intent
     * (7, 8 or 9 below).
     */
    private InvoiceActivity invoiceOf(String request, Intent intent) throws Exception {
        backend.table("consumers").add(new Gson().fromJson(
                "{\"ConsumerID\":42,\"Name\":\"Asha\",\"EmailID\":\"asha@example.com\",\"MobileNo\":\"9000000001\"}", JsonObject.class));
        backend.table("serviceRequests").add(new Gson().fromJson(request, JsonObject.class));
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        return invoice;
    }

    /**
     * ConsumerProductID 11 and ConsumerID 42 match the request rows and the consumer row that
     * invoiceOf seeds.
     */
    private static ConsumerProduct product() {
        return new Gson().fromJson("{\"ConsumerProductID\":11,\"ConsumerID\":42}", ConsumerProduct.class);
    }

    /** The unpaid invoice offers Pay → CommonPaymentActivity → StripeActivity; unpaid until the test gives Stripe a source. */
    @Test
    public void pay_throughStripe_unpaidUntilTestGivesSource() throws Exception {
        InvoiceActivity invoice = invoiceOf("{\"ConsumerServiceRequestID\":7,\"ConsumerProductID\":11,\"ServiceTypeID\":2,\"CountryID\":226}",
                InvoiceActivity.createIntent(app, product(), 7, 2, false));
        assertTrue(backend.served("ConsumerServicerequest/getInvoice"));
        assertTrue(backend.served("OnlinePayment/getConsumerServicePaymentStatus"));
        // With no paidRequests row the invoice counts as unpaid: Pay is shown and Email hidden.
        // paidInvoice_emailed adds that row to reach the other state.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.btnPay).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.btnEmail).getVisibility());
        invoice.findViewById(R.id.btnPay).performClick();
        AppUnderTest.settle(backend);
        // The invoice starts the payment screen for a result, so the intent is taken from the
        // for-result queue and later answered with receiveResult.
        Intent toCommon = shadowOf(invoice).getNextStartedActivityForResult().intent;
        CommonPaymentActivity common = Robolectric.buildActivity(CommonPaymentActivity.class, toCommon).setup().get();
        Intent toStripe = shadowOf(common).getNextStartedActivityForResult().intent;
        StripeActivity stripe = Robolectric.buildActivity(StripeActivity.class, toStripe).setup().get();
        ViewGroup card = stripe.findViewById(R.id.cwCardDetails);
        String[] typed = {"4242424242424242", "12/30", "123"};
        // The card widget's first three children take the card number, the expiry and the CVC, in
        // that order; each is typed by its index.
        for (int i = 0; i < typed.length; i++) ((EditText) card.getChildAt(i)).setText(typed[i]);

        stripe.findViewById(R.id.btnMakeStripePayment).performClick();
        AppUnderTest.settle(backend);
        // With no source set, the tap neither finishes the screen nor sends a charge request.
        assertFalse(stripe.isFinishing());
        assertFalse(backend.served("StripePayment/charge"));

        // With a source set, the same tap goes through. payment_status 1007 passes unchanged from
        // StripeActivity through CommonPaymentActivity to the invoice, which then opens tracking.
        Stripe.setSourceForTest(new Source("src_test", new HashMap<>(), null));
        stripe.findViewById(R.id.btnMakeStripePayment).performClick();
        AppUnderTest.settle(backend);
        Intent paid = shadowOf(stripe).getResultIntent();
        assertEquals(1007, paid.getIntExtra("payment_status", 0));
        shadowOf(common).receiveResult(toStripe, Activity.RESULT_OK, paid);
        Intent done = shadowOf(common).getResultIntent();
        assertEquals(1007, done.getIntExtra("payment_status", 0));
        shadowOf(invoice).receiveResult(toCommon, Activity.RESULT_OK, done);
        assertEquals(TrackRequestActivity.class.getName(),
                shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
    }

    /** An Indian request's Razorpay checkout starts with the stand-in's key; its status, checked by process id, ends unpaid. */
    @Test
    public void pay_throughRazorpay_checkoutStartedThenUnpaid() throws Exception {
        InvoiceActivity invoice = invoiceOf("{\"ConsumerServiceRequestID\":7,\"ConsumerProductID\":11,\"ServiceTypeID\":2,\"CountryID\":105}",
                InvoiceActivity.createIntent(app, product(), 7, 2, false));
        invoice.findViewById(R.id.btnPay).performClick();
        AppUnderTest.settle(backend);
        Intent toCommon = shadowOf(invoice).getNextStartedActivityForResult().intent;
        CommonPaymentActivity common = Robolectric.buildActivity(CommonPaymentActivity.class, toCommon).setup().get();
        // CommonPaymentActivity queues the checkout launch; idling runs it, so the for-result
        // intent exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCheckout = shadowOf(common).getNextStartedActivityForResult().intent;
        assertEquals("com.razorpay.CheckoutActivity", toCheckout.getComponent().getClassName());
        // The checkout options carry the amount as a quoted string, which the assertion matches
        // exactly.
        assertTrue(toCheckout.getStringExtra("OPTIONS").contains("\"amount\":\"94400\""));

        // the served checkout's own result handling can't run under Robolectric: its answer is handed on as it would be
        common.onPaymentError(Checkout.NETWORK_ERROR, "network");
        // Settling after the error lets the status check by process id reach the backend before
        // the result is read.
        AppUnderTest.settle(backend);
        assertTrue(backend.served("OnlinePayment/razor/status"));
        // The error leaves CommonPaymentActivity with payment_status 1002 as its result.
        assertEquals(1002, shadowOf(common).getResultIntent().getIntExtra("payment_status", 0));
    }

    /** Approving an estimate records it at the stand-in and closes the invoice. */
    @Test
    public void estimate_approved() throws Exception {
        InvoiceActivity invoice = invoiceOf("{\"ConsumerServiceRequestID\":8,\"ConsumerProductID\":11,\"ServiceTypeID\":2}",
                InvoiceActivity.createEstimationIntent(app, product(), 8, 2, true, false));
        invoice.findViewById(R.id.btnApprove).performClick();
        AppUnderTest.settle(backend);
        // Approval changes the request row's Status at the backend rather than on the device.
        assertEquals("Estimation approved", backend.table("serviceRequests").get(0).get("Status").getAsString());
        assertTrue(invoice.isFinishing());
    }

    /** A paid invoice can be e-mailed; a malformed address is refused, a good one reaches the stand-in. */
    @Test
    public void paidInvoice_emailed() throws Exception {
        // A paidRequests row for request 9 marks the invoice as paid, which makes the Email button
        // usable.
        backend.table("paidRequests").add(new Gson().fromJson("{\"ConsumerServiceRequestID\":9}", JsonObject.class));
        InvoiceActivity invoice = invoiceOf("{\"ConsumerServiceRequestID\":9,\"ConsumerProductID\":11,\"ServiceTypeID\":2}",
                InvoiceActivity.createIntent(app, product(), 9, 2, false));
        invoice.findViewById(R.id.btnEmail).performClick();
        // The e-mail button opens a dialog; the address is typed into its etInput field and sent
        // with btnYes.
        android.app.Dialog mail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText address = mail.findViewById(R.id.etInput);
        address.setText("asha@example");
        mail.findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        // The first address is refused on the device: no emailInvoice request is made.
        assertFalse(backend.served("Consumer/emailInvoice"));
        address.setText("asha@example.com");
        mail.findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        // The backend records each mail it sends in its mails table, with the recipient under
        // "to".
        assertEquals("asha@example.com", backend.table("mails").get(0).get("to").getAsString());
    }
}
