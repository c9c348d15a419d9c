/*
 * Robolectric tests of the claim path. They cover how ClaimRaiseFlow picks the step a product
 * still needs, the plan and coverage screens, and the claim form through to a raised request that
 * can be tracked. The PRODUCT JSON and the soldPlans row seeded in setUp describe the same sold
 * plan 77 and plan 102, so a screen reading the intent and one reading the backend see one plan.
 * The helpers next and tapRow read the next started intent and click a laid-out list row. The
 * claim form tests open the form with openForm, fill it with fillForm, and check the backend's
 * serviceRequests and requestDocs tables.
 */
package alrelio.android.consumer.service.claimFulfilment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_ClaimPlan;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** ClaimRaiseFlow's branches, and the plan and coverage screens on the way to the claim form. */
public class ClaimFlowJobsTest extends SignedInTestSupport {

    /**
     * One Gson instance shared by the tests and the static helpers; it is used only to parse
     * fixtures.
     */
    static final Gson GSON = new Gson();
    /** A device with an active sold plan (77) whose claims start with an introduction. */
    static final String PRODUCT = "{\"ConsumerProductID\":11,\"ConsumerID\":42,\"DopExists\":true,"
            + "\"verificationStateMeta\":{\"RequiresInvoiceForActivation\":false},\"ProductSubcategory\":{},"
            + "\"ProductDetails\":[{\"SoldPlanID\":77,\"PlanID\":102,\"Status\":1,\"PlanName\":\"Accidental Damage Cover\","
            + "\"NoOfRepairsAllowed\":2,\"CountryID\":105,\"CurrencyCode\":\"EUR\",\"planAmount\":89,"
            + "\"claimIntro\":[{\"Image\":\"\",\"Text\":\"Admin fee @ADMIN_FEE\"}]}]}";

    /**
     * Seeds sold plan 77 with its eligible plan 102 before each test. The claim-only plan screens
     * load their plans from this row.
     */
    @Before
    public void setUp() {
        // This row uses lowerCamel keys, while PRODUCT's ProductDetails uses UpperCamel; each
        // fixture follows the shape its reader parses.
        backend.table("soldPlans").add(GSON.fromJson("{\"soldPlanID\":77,\"status\":1,\"planAmount\":89,"
                + "\"consumerProductID\":11,\"eligiblePlans\":[{\"PlanID\":102,\"Group\":1,\"PlanName\":\"Accidental Damage Cover\",\"PlanHeader\":\"Accidental Damage Cover\"}]}",
                JsonObject.class));
    }

    /**
     * Parses a product fixture; only the fields present in the JSON are set, so each case below
     * can leave out what its step checks.
     */
    static ConsumerProduct product(String json) {
        return GSON.fromJson(json, ConsumerProduct.class);
    }

    /**
     * getNextStartedActivity takes the oldest unread start off the queue, so consecutive calls on
     * one screen return consecutive starts. If nothing was started, getComponent throws
     * NullPointerException.
     */
    static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Lays the list out first so that the view holder at the position exists, then clicks the
     * whole row.
     */
    static void tapRow(Activity screen, int id, int position) {
        RecyclerView rv = screen.findViewById(id);
        AppUnderTest.laidOut(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void claimRaiseFlow_opensTheStepTheProductNeeds() throws Exception {
        BaseActivity host = Robolectric.buildActivity(ClaimPlanSelectionActivity.class,
                ClaimPlanSelectionActivity.createIntent(app, product(PRODUCT), new ArrayList<>(), "repair", false)).setup().get();
        // Each case is a product JSON, the claim-only flag, and the screen ClaimRaiseFlow should
        // open first. The first case lacks a required unique id, and the second lacks a purchase
        // date. The third adds DopExists to the second and moves on to plan selection. The last
        // two lead to repair, with or without a required invoice.
        Object[][] cases = { // product, claim only, next screen
                {"{\"ConsumerProductID\":11,\"productConfig\":{\"IsUniqueIdMandatory\":true}}", false, SerialIMEIActivity.class}, // no unique id
                {"{\"ConsumerProductID\":11,\"verificationStateMeta\":{}}", true, DevicePurchaseDateActivity.class}, // no purchase date
                {"{\"ConsumerProductID\":11,\"verificationStateMeta\":{},\"DopExists\":true}", true, ClaimPlanSelectionActivity.class},
                {PRODUCT, false, ClaimPlanSelectionActivity.class}, // an active plan
                {"{\"ConsumerProductID\":11,\"ProductSubcategory\":{}}", false, SearchAreaActivity.class}, // plain repair
                {"{\"ConsumerProductID\":11,\"ProductSubcategory\":{},\"productConfig\":{\"IsInvoiceRequired\":true}}", false, UploadInvoiceActivity.class}, // no bill yet
        };
        // Every case runs on the same host. Since next() takes one start per case, a case that
        // started two screens would leave the extra one to be read by the case after it.
        for (Object[] c : cases) {
            // A new flow per case, so no state carries over from the previous product.
            new ClaimRaiseFlow(product((String) c[0]), host, "repair").startClaimRaise((Boolean) c[1]);
            AppUnderTest.settle(backend);
            // The product JSON is the failure message, so a failing assertion shows which case
            // broke.
            assertEquals((String) c[0], ((Class<?>) c[2]).getName(), next(host));
        }
    }

    /** A raised claim goes to its response screen with its issues, through a parcel as between screens. */
    @Test
    public void claimRaised_responseScreenGetsTheIssues() throws Exception {
        BaseActivity host = Robolectric.buildActivity(ClaimPlanSelectionActivity.class,
                ClaimPlanSelectionActivity.createIntent(app, product(PRODUCT), new ArrayList<>(), "repair", false)).setup().get();
        // The second argument is null. The claim's issues have to reach the response screen's
        // intent as a ConsumerClaimRequest extra.
        new ClaimRaiseFlow(product(PRODUCT), host, "repair").onClaimRaised(GSON.fromJson("{\"ConsumerServiceRequestID\":7,"
                + "\"Issues\":[{\"ProductSubCategoryIssueID\":3,\"IssueText\":\"Screen cracked\"}]}", ConsumerClaimRequest.class), null);
        // Writes the started intent into a Parcel and rebuilds it with Intent.CREATOR, as happens
        // between processes. The rewind to position 0 is needed because reading would otherwise
        // start at the end of the written data.
        Parcel parcel = Parcel.obtain();
        shadowOf(host).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ConsumerClaimRequest sent = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("ConsumerClaimRequest");
        assertEquals("Screen cracked", sent.getIssues().get(0).getIssueText());
    }

    @Test
    public void planSelection_pickPlan_thenCoverage_opensTheClaimForm() throws Exception {
        ConsumerProduct product = product(PRODUCT);
        // AppUtils.getActivePlans(product) supplies the plan list up front, with the claim-only
        // flag false, so the screen lists the product's own active plans.
        ClaimPlanSelectionActivity plans = Robolectric.buildActivity(ClaimPlanSelectionActivity.class,
                ClaimPlanSelectionActivity.createIntent(app, product, AppUtils.getActivePlans(product), "repair", false)).setup().get();
        tapRow(plans, R.id.rvSelectPlan, 0);
        AppUnderTest.settle(backend);
        Intent toCoverages = shadowOf(plans).getNextStartedActivity();
        assertEquals(CoverageSelectionActivity.class.getName(), toCoverages.getComponent().getClassName());
        // The coverages travel as a parcelable list extra, and the coverage screen below is built
        // from this same intent.
        ArrayList<SoldPlanCoverageDetails> coverages = toCoverages.getParcelableArrayListExtra("soldPlanCoverageDetails");
        assertEquals(2, coverages.size());

        CoverageSelectionActivity coverage = Robolectric.buildActivity(CoverageSelectionActivity.class, toCoverages).setup().get();
        tapRow(coverage, R.id.rvSelectPlan, 0);
        // Picking a coverage opens a confirmation dialog, and only its btnDone moves on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        AppUnderTest.settle(backend);
        Intent intro = shadowOf(coverage).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), intro.getComponent().getClassName());
        // PRODUCT's plan has a claimIntro, so the instructions screen comes first and carries the
        // claim form's intent nested as nextIntent, to be started after it.
        Intent form = intro.getParcelableExtra("nextIntent");
        assertEquals(ClaimRaiseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(true, form.getBooleanExtra("isDecisionMatrixEnabled", false));
    }

    @Test
    public void planSelection_claimOnly_listsTheCustomersPlans() throws Exception {
        // With a null plan list and claim-only true, the screen loads the plans itself, which is
        // why it is settled before the list is read.
        ClaimPlanSelectionActivity plans = Robolectric.buildActivity(ClaimPlanSelectionActivity.class,
                ClaimPlanSelectionActivity.createIntent(app, product(PRODUCT), null, "repair", true)).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView list = AppUnderTest.laidOut(plans, R.id.rvSelectPlan);
        // The row title is the repair_under string filled in with the plan's name.
        assertEquals(app.getString(R.string.repair_under, "Accidental Damage Cover"),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPlanName)).getText().toString());
        tapRow(plans, R.id.rvSelectPlan, 0);
        Intent toCoverages = shadowOf(plans).getNextStartedActivity();
        assertEquals(CoverageSelectionActivity.class.getName(), toCoverages.getComponent().getClassName());
        assertEquals(2, toCoverages.getParcelableArrayListExtra("soldPlanCoverageDetails").size());
    }

    /** The stand-in's plan has no claim introduction: the coverage step opens the claim form itself. */
    @Test
    public void planSelection_planWithoutIntroduction_opensTheClaimForm() throws Exception {
        // The plans come from the soldPlans row, whose eligible plan has no claimIntro, so the
        // coverage step opens ClaimRaiseActivity directly with no instructions screen.
        ClaimPlanSelectionActivity plans = Robolectric.buildActivity(ClaimPlanSelectionActivity.class,
                ClaimPlanSelectionActivity.createIntent(app, product(PRODUCT), null, "repair", true)).setup().get();
        AppUnderTest.settle(backend);
        tapRow(plans, R.id.rvSelectPlan, 0);
        CoverageSelectionActivity coverage = Robolectric.buildActivity(CoverageSelectionActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        tapRow(coverage, R.id.rvSelectPlan, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        AppUnderTest.settle(backend);
        assertEquals(ClaimRaiseActivity.class.getName(), next(coverage));
    }

    /** The claim form with coverage 1 of plan 77 (skips approval; the decision matrix decides), as the coverage step opens it. */
    ClaimRaiseActivity openForm() throws Exception {
        // Uses the first ProductDetails entry of PRODUCT, the sold plan 77 entry.
        ConsumerProduct product = product(PRODUCT);
        ProductDetails plan = product.getProductDetails().get(0);
        SoldPlanCoverageDetails coverage = GSON.fromJson("{\"SoldPlanCoverageID\":771,\"PlanCoverageID\":1,\"SkipClaimApproval\":true,"
                + "\"Status\":1,\"IsUnderCoolingPeriod\":false,\"CanRaiseClaim\":true,\"RequiresClaimForm\":true}", SoldPlanCoverageDetails.class);
        // The coverage is set on the plan and also passed to the intent factory on its own.
        plan.setSelectedSoldPlanCoverage(coverage);
        ClaimRaiseActivity form = Robolectric.buildActivity(ClaimRaiseActivity.class,
                ClaimRaiseActivity.createIntent(app, product, plan, "repair", true, true, coverage)).setup().get();
        AppUnderTest.settle(backend);
        return form;
    }

    /** Fills date, time, places, the second damage type and the description; the optional second number is left as it is. */
    static void fillForm(ClaimRaiseActivity form, String description) {
        // The date dialog is a DialogFragment found by its "selectDate" tag, and only after the
        // looper has been idled to show it.
        form.findViewById(R.id.rlDateOfDamage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment date = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("selectDate");
        // Yesterday keeps the damage date in the past; Calendar.add rolls back into the previous
        // month or year when the day is the first.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        ((DatePicker) date.getDialog().findViewById(R.id.dpDeviceDate)).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getDialog().findViewById(R.id.btnNext).performClick();
        form.findViewById(R.id.rlTimeOfDamage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment time = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("selectTime");
        TimePicker picker = time.getDialog().findViewById(R.id.tpDamageTime);
        // Setting the picker to 10:30 makes the form show "10:30 AM" and send T10:30:00.000 in the
        // incident date.
        picker.setHour(10);
        picker.setMinute(30);
        time.getDialog().findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.etPlaceOfDamage)).setText("Kitchen at home");
        ((EditText) form.findViewById(R.id.etLocationOfDevice)).setText("On the worktop");
        // Grid position 1 is the second damage type, which the raised request stores as "Liquid
        // damage".
        tapRow(form, R.id.gvDamages, 1);
        ((EditText) form.findViewById(R.id.etDetailsOfDamage)).setText(description);
        // The idle lets the description's text watcher update the Next button before callers check
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void claimForm_filledWithVoice_raisesTheClaimThatCanBeTracked() throws Exception {
        ClaimRaiseActivity form = openForm();
        fillForm(form, "It fell");
        // "It fell" is too short, so Next stays hidden; the longer description typed next brings
        // it back.
        assertEquals(View.GONE, form.findViewById(R.id.btnNext).getVisibility()); // too short a description
        ((EditText) form.findViewById(R.id.etDetailsOfDamage)).setText("The phone slipped out of my hand and fell on the tiled floor");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The form shows the picked date in the dd MMM yyyy format with English month names.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(yesterday.getTime()),
                ((TextView) form.findViewById(R.id.tvDateOfDamage)).getText().toString());
        assertEquals("10:30 AM", ((TextView) form.findViewById(R.id.tvTimeOfDamage)).getText().toString());
        form.findViewById(R.id.llRecordVoice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent speak = shadowOf(form).getNextStartedActivity();
        assertEquals(SpeakIssueActivity.class.getName(), speak.getComponent().getClassName());
        SpeakIssueActivity sheet = Robolectric.buildActivity(SpeakIssueActivity.class, speak).setup().get(); // opens as a sheet
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.header).getVisibility());
        AttachFile voice = new AttachFile();
        voice.setFileName("damage.aac");
        voice.setFilePath("voice/damage.aac");
        voice.setType("audio");
        // The voice file is delivered as the speak screen's result, with request code 51 and an
        // AttachFile under "IssueVoice". The form then shows its file name.
        shadowOf(form).receiveResult(speak, 51, new Intent().putExtra("IssueVoice", voice));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("damage.aac", ((TextView) form.findViewById(R.id.voiceFileName)).getText().toString());

        View next = form.findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next opens a confirmation dialog; btnDone sends the claim, and the settle lets the raise
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        AppUnderTest.settle(backend);

        assertEquals(RaiseRequestResponseActivity.class.getName(), next(form));
        JsonObject raised = backend.table("serviceRequests").get(0);
        int id = raised.get("ConsumerServiceRequestID").getAsInt();
        assertEquals(77, raised.get("SoldPlanID").getAsInt());
        assertEquals("Liquid damage", raised.get("Damage").getAsString()); // the second damage type, as picked
        // Z sits outside the quotes, so it formats the device's zone offset. In a +0100 zone, for
        // example, the expected value ends in T10:30:00.000+0100.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd'T10:30:00.000'Z", Locale.ENGLISH).format(yesterday.getTime()),
                raised.get("IncidentDate").getAsString()); // the date and time as picked, with the device's offset
        // The voice file's document row is filed under the new request's id.
        assertEquals(id, backend.table("requestDocs").get(0).get("ConsumerServiceRequestID").getAsInt());
        HashMap<String, Object> track = new HashMap<>();
        track.put("ConsumerServiceRequestID", id);
        // Reads the request back through the app's own data source, with blockingFirst waiting for
        // the answer, so tracking finds the same ReferenceID the backend stored.
        TrackRequestResponse tracked = form.getActivityComponent().getDataSource().getTrackRequestDetails(track).blockingFirst().getData();
        assertEquals(raised.get("ReferenceID").getAsString(), tracked.getReferenceID());
    }

    /** The damage types reloaded with the form's view (as on coming back to it) keep all types and the one picked. */
    @Test
    public void claimForm_damageTypesReloaded_keepThePickedType() throws Exception {
        ClaimRaiseActivity form = openForm();
        // Picks damage type 1 before the fragment's view is torn down.
        tapRow(form, R.id.gvDamages, 1);
        Fragment claim = form.getSupportFragmentManager().findFragmentById(R.id.container_claim_from);
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view at
        // once, as when coming back to the form.
        form.getSupportFragmentManager().beginTransaction().detach(claim).commitNow();
        form.getSupportFragmentManager().beginTransaction().attach(claim).commitNow();
        AppUnderTest.settle(backend);
        RecyclerView grid = AppUnderTest.laidOut(form, R.id.gvDamages);
        // All four damage types are listed again, and the one picked earlier is still marked
        // selected.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDamage).isSelected());
    }

    /** A plan row bound again to a plan of another status (3) drops the status text of the plan before. */
    @Test
    public void planSelection_rowReboundToOtherStatus_dropsTheOldStatus() throws Exception {
        ClaimPlanSelectionActivity plans = Robolectric.buildActivity(ClaimPlanSelectionActivity.class,
                ClaimPlanSelectionActivity.createIntent(app, product(PRODUCT), null, "repair", true)).setup().get();
        AppUnderTest.settle(backend);
        // Row 0 is first bound to plan 102 with status 1, which shows a status text.
        VH_ClaimPlan row = (VH_ClaimPlan) AppUnderTest.laidOut(plans, R.id.rvSelectPlan).findViewHolderForAdapterPosition(0);
        TextView status = row.itemView.findViewById(R.id.tvPlanStatus);
        assertTrue(status.getText().length() > 0);
        // Calls onBind directly with a status 3 plan to reuse the same holder. The assertion
        // expects the earlier status text to be cleared rather than left in place.
        row.onBind(GSON.fromJson("{\"PlanID\":102,\"Status\":3,\"PlanHeader\":\"Accidental Damage Cover\"}", PlanDetail.class), 0);
        assertEquals("", status.getText().toString());
    }
}
