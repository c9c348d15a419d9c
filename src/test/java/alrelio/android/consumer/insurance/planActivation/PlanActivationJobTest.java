/*
 * Covers plan activation by code under Robolectric against the test backend. A code that was never
 * issued is refused; an issued one leads through plan choice and purchase date to a client-key
 * refusal from the mirror SDK; a code for an active plan offers a plan change; and a fresh code
 * activates and leads on to a claim. Every test sets the default device through
 * AlrelioApp.setDefaultDeviceProduct, and the After method clears it. The last two tests call the
 * repository directly with blockingFirst to activate a plan and to fetch eligible plan groups by
 * code, then build PlanActivationActivity from those groups.
 */
package alrelio.android.consumer.insurance.planActivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.backend.PlanRoutes;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Activation with a code: a code the stand-in never issued is refused; an issued one goes on to the purchase date and the mirror test. */
public class PlanActivationJobTest extends SignedInTestSupport {

    /**
     * Taken from signedIn.app and cast to AlrelioApp, so getAppComponent and the repository can be
     * reached without a cast at each use.
     */
    private final AlrelioApp app = (AlrelioApp) signedIn.app;

    @After
    public void tearDown() {
        AlrelioApp.setDefaultDeviceProduct(null);
    }

    @Test
    public void activationWithWrongCode_showsTheError() throws Exception {
        AlrelioApp.setDefaultDeviceProduct(new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class));
        ArrayList<PlanGroup> groups = new ArrayList<>();
        // One group, Group 1, with an empty PlanObject list is enough for the screen to open; the
        // code itself is judged by the backend.
        groups.add(new Gson().fromJson("{\"Group\":1,\"PlanObject\":[]}", PlanGroup.class));
        ScanActivationCodeActivity scan = Robolectric.buildActivity(ScanActivationCodeActivity.class,
                ScanActivationCodeActivity.createIntent(app, groups, 0, "home")).setup().get();

        // etActivationCode is reached as a field of the activity and filled directly, with no
        // typing.
        scan.etActivationCode.setText("WRONG123");
        scan.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);

        // The refusal shows in the latest dialog, a bottom sheet whose title carries the message.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvBottomSheetTitle);
        assertEquals("Invalid activation code", title.getText().toString());
    }

    /** An issued code: its plan is picked, the purchase date and terms given on DevicePurchaseDateActivity, then the mirror SDK's client-key check refuses to start. */
    @Test
    public void activationWithIssuedCode_purchaseDateThenMirrorTestRefused() throws Exception {
        String device = "{\"ConsumerProductID\":11,\"ProductID\":3,\"ConsumerID\":42,\"ProductUniqueID\":\"356938035643809\"}";
        // The device is both stored in the backend's consumerProducts table and made the default
        // device from the same JSON, so the purchase date written later lands on this row.
        backend.table("consumerProducts").add(new Gson().fromJson(device, JsonObject.class));
        AlrelioApp.setDefaultDeviceProduct(new Gson().fromJson(device, ConsumerProduct.class));
        ScanActivationCodeActivity scan = Robolectric.buildActivity(ScanActivationCodeActivity.class,
                ScanActivationCodeActivity.createIntent(app, new ArrayList<>(), 0, "home")).setup().get();
        scan.etActivationCode.setText(PlanRoutes.ISSUED_CODES[0]);
        scan.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        // The eligible plans for the code appear in a bottom-sheet dialog; clicking the first
        // row's rlPlanContainer starts DevicePurchaseDateActivity.
        RecyclerView plans = ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet);
        plans.getChildAt(0).findViewById(R.id.rlPlanContainer).performClick();

        Intent toDate = shadowOf(scan).getNextStartedActivity();
        DevicePurchaseDateActivity date = Robolectric.buildActivity(DevicePurchaseDateActivity.class, toDate).setup().get();
        AppUnderTest.settle(backend);
        date.findViewById(R.id.rlDevicePurchaseDate).performClick();
        // Tapping the date row opens a DialogFragment tagged selectDate; idle lets that fragment
        // transaction commit before findFragmentByTag looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) date.getSupportFragmentManager().findFragmentByTag("selectDate")).getDialog().findViewById(R.id.btnNext).performClick();
        // Confirming the picker without moving it must show today's date in dd MMM yyyy form.
        assertEquals(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")), ((TextView) date.findViewById(R.id.tvDevicePurchaseDate)).getText().toString());
        date.findViewById(R.id.cbTerms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Throwable> refused = new ArrayList<>();
        // A temporary RxJava error handler collects errors that reach no subscriber, rather than
        // letting RxJava pass them to the thread's uncaught exception handler, which would end the
        // test.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(refused::add); // where the app's Rx callbacks leave an exception
        try {
            date.findViewById(R.id.btnNext).performClick();
            AppUnderTest.settle(backend);
        } finally {
            // Resetting to null in finally keeps the collecting handler from outliving this test,
            // even when the click or the settle throws.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
        // Exactly one error must be caught, and its cause must name an invalid UniqueIdentifier.
        assertEquals(1, refused.size());
        assertTrue(String.valueOf(refused.get(0).getCause()).contains("Invalid UniqueIdentifier"));
        String stored = backend.table("consumerProducts").get(0).get("DateOfPurchase").getAsString(); // in the server's date-time form
        // The stored value must be today's ISO date, then T, hh:mm:ss, three millisecond digits
        // and a signed four-digit zone offset.
        assertTrue(stored, stored.matches(java.time.LocalDate.now() + "T\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4}"));
    }

    /** A code for the plan the device already has: a plan change is offered; accepted, PlanChangeHandler asks payment parameters, then the zip. */
    @Test
    public void activationOfAnActivePlan_offersAChange() throws Exception {
        String device = "{\"ConsumerProductID\":11,\"ProductID\":3,\"ConsumerID\":42,\"ProductUniqueID\":\"356938035643809\"}";
        ConsumerProduct product = new Gson().fromJson(device, ConsumerProduct.class);
        AlrelioApp.setDefaultDeviceProduct(product);
        // today is the ISO yyyy-MM-dd form of LocalDate, used both for the first activation and as
        // the screen's purchase date.
        String today = java.time.LocalDate.now().toString();
        // ISSUED_CODES[0] is activated on device 11 through the repository, so a plan is already
        // active when the screen checks ISSUED_CODES[1].
        HashMap<String, Object> first = new HashMap<>();
        first.put("ConsumerProductID", 11);
        first.put("DateOfPurchase", today);
        first.put("ActivationCodes", java.util.Collections.singletonList(java.util.Collections.singletonMap("ActivationCode", PlanRoutes.ISSUED_CODES[0])));
        app.getAppComponent().getRepository().verifyAndActivatePlan(first).blockingFirst(); // the device's warranty, active
        HashMap<String, Object> byCode = new HashMap<>();
        byCode.put("Code", PlanRoutes.ISSUED_CODES[1]);
        ArrayList<PlanGroup> groups = app.getAppComponent().getRepository().fetchEligiblePlansFromCode(byCode).blockingFirst().getData();

        // Device id 11 is passed again here, matching the default device set above.
        PlanActivationActivity activation = Robolectric.buildActivity(PlanActivationActivity.class, PlanActivationActivity.createIntent(app,
                product, groups, today, 0.0, false, 11, "home", null, null, null)).setup().get();
        RecyclerView rows = activation.findViewById(R.id.rvActivationPlans);
        // The rows are laid out first so getChildAt(0) returns the first activation row.
        AppUnderTest.laidOut(rows);
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.etPlanActivationCode)).setText(PlanRoutes.ISSUED_CODES[1]);
        // Only the code text is set, with no button pressed; settle lets the check that this
        // triggers finish.
        AppUnderTest.settle(backend);
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Plan already active", ((TextView) offer.findViewById(R.id.tvBottomSheetTitle)).getText().toString());
        // btnDone accepts the change; after settle, the payment-parameters route must have been
        // served and a DialogFragment tagged select location shown.
        offer.findViewById(R.id.btnDone).performClick();
        AppUnderTest.settle(backend);

        assertTrue(backend.served("Billing/getRequiredPaymentParams"));
        assertTrue(activation.getSupportFragmentManager().findFragmentByTag("select location") instanceof DialogFragment);
    }

    /** A fresh code's row shows the plan and its purchase date; it activates: the activated screen gets the stored sold plan; a claim on it goes through its coverages to the claim form. */
    @Test
    public void activationOfAFreshCode_passesTheSoldPlan() throws Exception {
        ConsumerProduct product = new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3,\"ConsumerID\":42}", ConsumerProduct.class);
        AlrelioApp.setDefaultDeviceProduct(product);
        HashMap<String, Object> byCode = new HashMap<>();
        byCode.put("Code", PlanRoutes.ISSUED_CODES[1]);
        ArrayList<PlanGroup> groups = app.getAppComponent().getRepository().fetchEligiblePlansFromCode(byCode).blockingFirst().getData();
        // The purchase date uses pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, where Z writes an offset like
        // +0530, so the row must turn a full date-time into a plain date.
        String purchased = java.time.OffsetDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")); // as DevicePurchaseDateActivity hands it on
        PlanActivationActivity activation = Robolectric.buildActivity(PlanActivationActivity.class, PlanActivationActivity.createIntent(app,
                product, groups, purchased, 0.0, false, 11, "home", null, null, null)).setup().get();
        RecyclerView rows = activation.findViewById(R.id.rvActivationPlans);
        AppUnderTest.laidOut(rows);
        String row = ((TextView) rows.getChildAt(0).findViewById(R.id.tvPlanUserMsg)).getText().toString();
        // trim() drops spaces around the resource text so padding in the string cannot break
        // contains; a "null" in the row would mean a missing value was printed.
        assertTrue(row, row.startsWith("Extended Warranty") && row.contains(app.getString(R.string.plan_purchased_with_dob).trim())
                && row.endsWith(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy"))) && !row.contains("null"));
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.etPlanActivationCode)).setText(PlanRoutes.ISSUED_CODES[1]);
        // As before, setting the code text starts activation; settle lets it reach the backend and
        // start the next screen.
        AppUnderTest.settle(backend);

        android.content.Intent next = shadowOf(activation).getNextStartedActivity();
        ArrayList<SoldPlan> sold = next.getParcelableArrayListExtra("activatedPlans");
        // activatedPlans holds SoldPlan parcelables; the first one's id must equal soldPlanID of
        // the first row the backend stored in soldPlans.
        assertEquals(backend.table("soldPlans").get(0).get("soldPlanID").getAsInt(), sold.get(0).getSoldPlanID());
        android.app.Activity activated = Robolectric.buildActivity(PlanActivatedActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.activation_confirmed),
                ((android.widget.TextView) activated.findViewById(R.id.tvSecureActivation)).getText().toString());
        // The plan name and a date one year from today build the expected text from the same
        // string resource the screen formats.
        String planName = backend.table("soldPlans").get(0).getAsJsonObject("plan").get("PlanName").getAsString();
        String validTill = java.time.LocalDate.now().plusYears(1).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy"));
        assertEquals(app.getString(R.string.plan_activated_and_validity_date, planName, validTill),
                ((android.widget.TextView) activated.findViewById(R.id.tvSecureValidTill)).getText().toString());

        // tvNext starts the claim path; the coverage screen is built from its Intent, and its
        // first coverage is clicked and then confirmed in the dialog.
        activated.findViewById(R.id.tvNext).performClick();
        AppUnderTest.settle(backend);
        android.content.Intent toCoverages = shadowOf(activated).getNextStartedActivity();
        android.app.Activity coverage = Robolectric.buildActivity(CoverageSelectionActivity.class, toCoverages).setup().get();
        RecyclerView coverages = coverage.findViewById(R.id.rvSelectPlan);
        // Laid out first so the holder for position 0 exists.
        AppUnderTest.laidOut(coverages);
        coverages.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        AppUnderTest.settle(backend);
        android.content.Intent intro = shadowOf(coverage).getNextStartedActivity();
        // The claim opens on InstructionsActivity, which carries the ClaimRaiseActivity Intent in
        // its nextIntent extra.
        assertEquals(InstructionsActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(ClaimRaiseActivity.class.getName(), ((android.content.Intent) intro.getParcelableExtra("nextIntent")).getComponent().getClassName());
    }
}
