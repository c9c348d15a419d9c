/*
 * Drives the bill-upload screen from start to finish against the test backend. setUp grants camera
 * and storage permissions and stores device 11. pickPhoto opens the screen, lays out the bill list
 * and feeds a picture back through the image picker, and addBill wraps it to check that a stored
 * document and a visible Next button follow. Each test starts the screen through one of its three
 * intent builders and checks where Next leads: a device update and the area search, a raised claim
 * and the response page, or a finished screen returning RESULT_OK.
 */
package alrelio.android.consumer.service.claimFulfilment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** A bill photo is uploaded and stored for the device, then each mode (10, 11, 16) moves on its own way. */
public class UploadInvoiceJobsTest extends SignedInTestSupport {

    /**
     * One Gson shared by every test, used to parse the JSON fixtures both into app models and into
     * backend rows.
     */
    static final Gson GSON = new Gson();
    /**
     * The device as JSON, parsed twice: once into the model handed to the screen and once into the
     * backend row. Both therefore start as product 11 of consumer 42 with IsUnderWarranty false.
     */
    static final String DEVICE = "{\"ConsumerProductID\":11,\"ConsumerID\":42,\"BrandID\":4,\"IsUnderWarranty\":false}";

    /**
     * Built fresh for each test instance from DEVICE; the claim test later expects its service
     * request ID to match the claim raised by Next.
     */
    final ConsumerProduct product = GSON.fromJson(DEVICE, ConsumerProduct.class);

    @Before
    public void setUp() {
        // Granted before any screen is built, so the screen's camera and storage permission checks
        // find them already held.
        shadowOf(app).grantPermissions(AppConfig.cameraAndStoragePermissions);
        // The device row the tests read back, for example IsUnderWarranty after the warranty
        // answer is changed.
        backend.table("consumerProducts").add(GSON.fromJson(DEVICE, JsonObject.class));
    }

    /** Taps the add tile, and the photo screen comes back with the given picture. */
    UploadInvoiceActivity pickPhoto(Intent intent, Bitmap photo) throws Exception {
        // setup() takes the activity through create, start and resume; settle then lets the
        // backend answer the calls the screen makes on opening.
        UploadInvoiceActivity screen = Robolectric.buildActivity(UploadInvoiceActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView bills = screen.findViewById(R.id.rvProductInvoice);
        // The list has no window in a unit test, so it is measured and laid out at exactly 1080 by
        // 400; without this, findViewHolderForAdapterPosition(0) would return null.
        bills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bills.layout(0, 0, 1080, 400);
        // Position 0 holds the add tile; clicking its rlAddDoc starts the picker, which the next
        // lines check.
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlAddDoc).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageUtilityActivity.class.getName(), pick.getComponent().getClassName());
        // The result intent below is null, so the picture reaches the screen only through this
        // static field and must be set before receiveResult. Passing null as photo gives a picker
        // that returns OK with no picture.
        ImageUtilityActivity.capturedBitmap = photo;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        // Lets the document upload finish, so callers can assert on productDocuments and the Next
        // button.
        AppUnderTest.settle(backend);
        return screen;
    }

    UploadInvoiceActivity addBill(Intent intent) throws Exception {
        // Any small bitmap will do; 40 by 30 ARGB_8888 is enough for a picture to be present and
        // uploaded.
        UploadInvoiceActivity screen = pickPhoto(intent, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The first stored document must belong to device 11, the ID carried by DEVICE.
        assertEquals(11, backend.table("productDocuments").get(0).get("ConsumerProductID").getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnNext).getVisibility());
        return screen;
    }

    @Test
    public void warrantyMode_billAndChangedAnswer_updateTheDevice_thenServiceArea() throws Exception {
        // Mode 10 with the device's warranty flag still false.
        UploadInvoiceActivity screen = addBill(UploadInvoiceActivity.createPushedIntent(app, product, "repair", 10, false));
        // tvYes flips the warranty answer from the stored false to yes, which Next must write back
        // to the device.
        screen.findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        screen.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        // The backend row now reads true, showing Next updated the device before it opened the
        // area search.
        assertTrue(backend.table("consumerProducts").get(0).get("IsUnderWarranty").getAsBoolean());
        assertEquals(SearchAreaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimMode_billOnACoverageNeedingApproval_raisesTheClaim() throws Exception {
        // Sold plan 77 for device 11 with one eligible plan, 102; the claim arguments and product
        // details below point at these same IDs.
        backend.table("soldPlans").add(GSON.fromJson("{\"soldPlanID\":77,\"status\":1,\"planAmount\":89,"
                + "\"consumerProductID\":11,\"eligiblePlans\":[{\"PlanID\":102,\"Group\":1}]}", JsonObject.class));
        InvoiceForClaimArguments args = new InvoiceForClaimArguments();
        args.setConsumerID(42);
        args.setConsumerProductID(11);
        args.setSoldPlanID(77);
        args.setDescriptionOfDamage("The screen cracked when it fell on the floor");
        // Coverage 772 has SkipClaimApproval false, the case where the bill upload is followed by
        // raising the claim.
        UploadInvoiceActivity screen = addBill(UploadInvoiceActivity.createClaimIntent(11, app, product, args,
                GSON.fromJson("{\"SoldPlanID\":77,\"PlanID\":102,\"Status\":1,"
                        + "\"selectedSoldPlanCoverage\":{\"SoldPlanCoverageID\":772,\"PlanCoverageID\":2,\"SkipClaimApproval\":false}}", ProductDetails.class), "repair", true));
        screen.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        // Row 0 is the claim that Next created.
        JsonObject claim = backend.table("serviceRequests").get(0);
        assertEquals("Claim raised", claim.get("Status").getAsString());
        // The raised claim's ID must also end up on the product object the test holds.
        assertEquals(claim.get("ConsumerServiceRequestID").getAsInt(), product.getConsumerServiceRequestID());
        assertEquals(RaiseRequestResponseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void planActivationMode_noPictureAddsNoBill_aBillReturnsOk() throws Exception {
        // Mode 16 with a null photo: the picker reports success but delivers no picture.
        UploadInvoiceActivity empty = pickPhoto(UploadInvoiceActivity.createPlanIntent(16, app, product, new ArrayList<>(), "2026-06-01", false), null);
        assertEquals(app.getString(R.string.unable_to_get_image), ShadowToast.getTextOfLatestToast());
        // With no picture, nothing reaches productDocuments and Next stays hidden.
        assertTrue(backend.table("productDocuments").isEmpty());
        assertEquals(View.GONE, empty.findViewById(R.id.btnNext).getVisibility());
        // A second screen with the same intent; the documents table is still empty, so addBill's
        // row 0 is this bill.
        UploadInvoiceActivity screen = addBill(UploadInvoiceActivity.createPlanIntent(16, app, product, new ArrayList<>(), "2026-06-01", false));
        screen.findViewById(R.id.btnNext).performClick();
        // One main-loop turn lets the click handler run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Plan activation ends with RESULT_OK and finishes, rather than starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** Plan groups handed to plan activation bring their bill instructions. */
    @Test
    public void planActivationMode_planGroups_showTheirInstructions() throws Exception {
        ArrayList<PlanGroup> groups = new ArrayList<>();
        groups.add(GSON.fromJson("{\"PlanObject\":[{\"PlanConfig\":{\"invoiceInstructions\":\"The bill must show the IMEI\"}}]}", PlanGroup.class));
        // Built directly with a planGroups extra added to the plan intent; no photo is picked in
        // this test.
        UploadInvoiceActivity screen = Robolectric.buildActivity(UploadInvoiceActivity.class, UploadInvoiceActivity
                .createPlanIntent(16, app, product, new ArrayList<>(), "2026-06-01", false).putParcelableArrayListExtra("planGroups", groups)).setup().get();
        AppUnderTest.settle(backend);
        // The help text is the invoiceInstructions from the first plan's PlanConfig.
        assertEquals("The bill must show the IMEI", ((TextView) screen.findViewById(R.id.tvInvoiceHelp)).getText().toString());
    }
}
