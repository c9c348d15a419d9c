package alrelio.android.consumer.payment.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** The invoice of a request loads from the stand-in, whose payment status is unpaid: Pay is offered. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    private final BackendServer backend = BackendServer.start();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void invoice_loadsAndStaysUnpaid() throws Exception {
        AppUnderTest.pointAt(backend);
        Application app = RuntimeEnvironment.getApplication();
        new AlrelioPreferences(app).putInt("ConsumerID", 42);
        backend.table("serviceRequests").add(new Gson().fromJson(
                "{\"ConsumerServiceRequestID\":7,\"ConsumerProductID\":11,\"ServiceTypeID\":2}", JsonObject.class));
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11}", ConsumerProduct.class);
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class,
                InvoiceActivity.createIntent(app, product, 7, 2, false)).setup().get();
        AppUnderTest.settle(backend);

        assertTrue(backend.served("ConsumerServicerequest/getInvoice"));
        assertTrue(backend.served("OnlinePayment/getConsumerServicePaymentStatus"));
        assertEquals(View.VISIBLE, invoice.btnPay.getVisibility());
        assertEquals(View.GONE, invoice.btnEmail.getVisibility());
    }
}
