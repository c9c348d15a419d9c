/*
 * Drives the insurance plan screens end to end under Robolectric, against the backend held by
 * SignedInTestSupport: listing, details with the terms checkbox, eligibility and zip code, card
 * payment, custom plans, a device's plans tab and enrollment FAQs. setUp seeds terms, a consumer
 * and a default device, then runs the login screen. Each test builds an activity from its real
 * intent factory, clicks through it and calls AppUnderTest.settle(backend) so backend calls
 * finish. It then asserts on views, started intents, served routes or backend tables. The default
 * device is static app state, so tearDown resets it with the Stripe test source.
 */
package alrelio.android.consumer.insurance.planPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.stripe.android.model.Source;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.payment.common.CommonPaymentActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Browse plans, plan details and consent, buy a plan, the device's plan tab, against the stand-in. */
public class PlanPurchaseJobsTest extends SignedInTestSupport {

    /**
     * Cast so the repository in the app component can be reached; the same app is shared by setUp,
     * the helpers and every test.
     */
    private final AlrelioApp app = (AlrelioApp) signedIn.app;

    @Before
    public void setUp() throws Exception {
        // Each consent code is stored through AppUnderTest.storeTerms so the backend can serve it
        // when the login screen requests legal terms.
        for (String code : new String[]{"TNC_AGREE", "TNC_GST_CREDIT_NA"}) {
            AppUnderTest.storeTerms(backend, code);
        }
        // Consumer 42 is the ConsumerID used later in the addDevice and createCharge requests, so
        // the rows those calls write belong to this consumer.
        backend.table("consumers").add(new Gson().fromJson(
                "{\"ConsumerID\":42,\"Name\":\"Asha\",\"EmailID\":\"asha@example.com\",\"MobileNo\":\"9000000001\"}", JsonObject.class));
        // The static default device has ConsumerProductID 11, the same id plansFromStandIn sends
        // and the device-details test stores, and the eligibility intents read it.
        AlrelioApp.setDefaultDeviceProduct(new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3,"
                + "\"ProductUniqueID\":\"356938035643809\",\"ConsumerProductName\":\"Pixel 7\",\"ModelNo\":\"GVU6C\"}", ConsumerProduct.class));
        // the sign-in screen loads the country and the legal terms (the consent text of plan details)
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        // Lets the login screen's requests complete before any test starts; otherwise the terms
        // could still be pending when plan details build their consent line.
        AppUnderTest.settle(backend);
    }

    @After
    public void tearDown() {
        // The payment test sets a Stripe source through this static hook; clearing it keeps a
        // later payment from succeeding without one.
        Stripe.setSourceForTest(null);
        // The default device is static too, and some tests replace it with a device from
        // addDevice, so it is reset to keep that out of the next test.
        AlrelioApp.setDefaultDeviceProduct(null);
    }

    /** The plan groups the stand-in offers for the default device, as the home screen fetches them. */
    private ArrayList<PlanGroup> plansFromStandIn() {
        // Device id 11 and country id 105 are the request keys. blockingFirst waits for the
        // repository's first emission, so the groups come back synchronously. Callers then pick
        // groups and plans by position, so the order the backend serves them in matters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", 11);
        params.put("CountryID", 105);
        return app.getAppComponent().getRepository().fetchEligiblePlans(params).blockingFirst().getData();
    }

    /** The Protect plans the stand-in offers are listed with their prices; a row opens its details. */
    @Test
    public void browsePlans_listsPlansWithPrices_andOpensDetails() throws Exception {
        // getPlanTypeWrapper picks the Protect plans out of the fetched groups, and the list
        // screen gets just that one wrapper.
        PlanTypeWrapper protect = PlanUtils.getPlanTypeWrapper(plansFromStandIn(), "Protect");
        ArrayList<PlanTypeWrapper> wrappers = new ArrayList<>();
        wrappers.add(protect);
        // visible() attaches the window, so the RecyclerView lays out its rows and getChildAt
        // returns real views.
        SelectPlanActivity select = Robolectric.buildActivity(SelectPlanActivity.class,
                SelectPlanActivity.createIntentForGroups(app, wrappers, "Banner", false)).setup().visible().get();
        AppUnderTest.settle(backend);

        RecyclerView list = select.findViewById(R.id.rvSelectPlan);
        // Two adapter items, with the plan under test at position 1, which is why every later read
        // uses getChildAt(1).
        assertEquals(2, list.getAdapter().getItemCount());
        String price = ((TextView) list.getChildAt(1).findViewById(R.id.tvPlanPrice)).getText().toString();
        // Checked with contains so that text around the amount does not matter; the message shows
        // the actual price if it fails.
        assertTrue(price, price.contains("89"));
        assertEquals("Accidental Damage Cover", ((TextView) list.getChildAt(1).findViewById(R.id.tvPlanName)).getText().toString());
        assertEquals("12 months", ((TextView) list.getChildAt(1).findViewById(R.id.tvPlanDuration)).getText().toString());
        list.getChildAt(1).performClick();
        // Robolectric only records the started activity; the recorded intent must carry the plan
        // with id 102 in its PlanDetails parcelable.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, (int) ((PlanDetail) next.getParcelableExtra("PlanDetails")).getPlanID());
    }

    /** The plan's terms are shown; Next logs the consent only once they are accepted, and opens eligibility. */
    @Test
    public void planDetails_acceptTerms_logsConsentAndOpensEligibility() throws Exception {
        // Group 0, plan 1 is the same Accidental Damage Cover plan listed above, and its consent
        // line comes from the terms seeded in setUp.
        PlanGroup group = plansFromStandIn().get(0);
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class,
                PlanDetailsActivity.buildPlanIntent(app, group, group.getPlanObject().get(1), "Banner", false)).setup().get();
        AppUnderTest.settle(backend);

        String consent = ((TextView) details.findViewById(R.id.tvPlanTncLink)).getText().toString();
        assertTrue(consent, consent.startsWith("I agree to the ") && consent.endsWith("Insurance product information"));
        // performClick still calls the listener of a disabled view, so the click below checks that
        // the handler itself refuses: no consent request is served, and the agree-to-terms toast
        // is shown.
        assertFalse(details.findViewById(R.id.btnNext).isEnabled()); // terms not accepted: no consent logged
        details.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        assertFalse(backend.served("Consumer/logConsumerConsents"));
        assertEquals(app.getString(R.string.agree_to_terms_and_conditions), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.cbTerms).performClick();
        // Runs the checkbox's queued main-looper work so the accepted state is applied before Next
        // is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        ConsumerProduct device = AlrelioApp.getDefaultDeviceProduct();
        // The real device is kept aside and put back before the IMEI screen returns, so the
        // resumed flow continues with a device that has an IMEI.
        AlrelioApp.setDefaultDeviceProduct(new ConsumerProduct()); // no IMEI yet: asked for first, then Next goes on
        details.findViewById(R.id.btnNext).performClick();
        Intent askImei = shadowOf(details).getNextStartedActivity();
        assertEquals(SerialIMEIActivity.class.getName(), askImei.getComponent().getClassName());
        AlrelioApp.setDefaultDeviceProduct(device);
        // The RESULT_OK result resumes the Next flow; consent is logged and eligibility started
        // only after the following settle.
        shadowOf(details).receiveResult(askImei, android.app.Activity.RESULT_OK, new Intent().putExtra("listener", 20));
        AppUnderTest.settle(backend);

        // Exactly one consent row, because the earlier refused click wrote none.
        assertEquals(1, backend.table("consents").size());
        assertTrue(backend.table("consents").get(0).toString().contains("Insurance product information"));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(PlansEligibilityActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Eligibility for the plan with today's purchase date, then the zip-code sheet; returns it. */
    private DialogFragment eligibleUpToZip(PlansEligibilityActivity elig) throws InterruptedException {
        AppUnderTest.settle(backend);
        elig.findViewById(R.id.rlDevicePurchaseDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog returns a dialog here only because the main looper was idled after the tap,
        // which lets the picker fragment show it.
        DialogFragment picker = (DialogFragment) elig.getSupportFragmentManager().findFragmentByTag("selectDate");
        picker.getDialog().findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        elig.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        return (DialogFragment) elig.getSupportFragmentManager().findFragmentByTag("select location");
    }

    /**
     * Reads the current default device, so callers set the device they want before calling.
     */
    private PlansEligibilityActivity eligibilityFor(PlanGroup group, PlanDetail plan) {
        return Robolectric.buildActivity(PlansEligibilityActivity.class, PlansEligibilityActivity.createDeeplinkIntent(app,
                group, plan, AlrelioApp.getDefaultDeviceProduct(), false, "Buy a Plan", null)).setup().get();
    }

    /** Eligible by purchase date, a zip code with letters refused, a good one checked; the card payment unpaid until the test's source. */
    @Test
    public void buyPlan_eligibleZipAndPayment_showsSuccess() throws Exception {
        HashMap<String, Object> added = new HashMap<>();
        added.put("ConsumerID", 42);
        added.put("ProductID", 101);
        // Adds a device with product 101 for consumer 42 through the repository and makes it the
        // default, so eligibility runs against a stored device and names its model.
        AlrelioApp.setDefaultDeviceProduct(((AlrelioRepository) app.getAppComponent().getRepository()).addDevice(added).blockingFirst().getData());
        PlanGroup group = plansFromStandIn().get(0);
        PlansEligibilityActivity elig = eligibilityFor(group, group.getPlanObject().get(1));
        DialogFragment zip = eligibleUpToZip(elig);
        assertEquals("Accidental Damage Cover", ((TextView) elig.findViewById(R.id.tvPlanName)).getText().toString());
        assertEquals("Model Acme One is eligible", ((TextView) elig.findViewById(R.id.tvEligibilityText)).getText().toString());
        // Confirms the eligibility screen fetched the plans from the backend rather than using
        // only those passed in the intent.
        assertTrue(backend.served("ConsumerProduct/fetchEligiblePlans"));
        ((EditText) zip.getDialog().findViewById(R.id.etZipCode)).setText("10A15"); // letters: refused before any check
        zip.getDialog().findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        // served stays false because the letter check happens on the device, before any request is
        // made.
        assertFalse(backend.served("Billing/validateZipcode"));
        assertEquals(app.getString(R.string.pincode_notValid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) zip.getDialog().findViewById(R.id.etZipCode)).setText("10115");
        // Five digits pass the local check, so this time the code is sent to validateZipcode.
        zip.getDialog().findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Billing/validateZipcode"));

        // Each screen opens the next one for a result, which Robolectric only records, so the test
        // builds every screen itself from the recorded intent.
        Intent toCommon = shadowOf(elig).getNextStartedActivityForResult().intent;
        CommonPaymentActivity common = Robolectric.buildActivity(CommonPaymentActivity.class, toCommon).setup().get();
        Intent toStripe = shadowOf(common).getNextStartedActivityForResult().intent;
        StripeActivity stripe = Robolectric.buildActivity(StripeActivity.class, toStripe).setup().get();
        assertTrue(((android.widget.TextView) stripe.findViewById(R.id.tvAmount)).getText().toString().contains("89.00"));
        ViewGroup card = stripe.findViewById(R.id.cwCardDetails);
        String[] typed = {"4242424242424242", "12/30", "123"};
        // Fills the first three children of the card widget in order: number, expiry, CVC; this
        // depends on that child order.
        for (int i = 0; i < typed.length; i++) ((EditText) card.getChildAt(i)).setText(typed[i]);
        stripe.findViewById(R.id.btnMakeStripePayment).performClick();
        AppUnderTest.settle(backend);
        // With no test source set, the payment does not complete and StripeActivity stays open.
        assertFalse(stripe.isFinishing());

        // With a source supplied through the test hook, the second press completes the payment.
        Stripe.setSourceForTest(new Source("src_test", new HashMap<>(), null));
        stripe.findViewById(R.id.btnMakeStripePayment).performClick();
        AppUnderTest.settle(backend);
        // Results are passed back by hand, innermost first: Stripe's result to the common screen,
        // then the common screen's result to eligibility, which starts the success screen.
        shadowOf(common).receiveResult(toStripe, Activity.RESULT_OK, shadowOf(stripe).getResultIntent());
        shadowOf(elig).receiveResult(toCommon, Activity.RESULT_OK, shadowOf(common).getResultIntent());
        assertEquals(PurchaseSuccessfulActivity.class.getName(),
                shadowOf(elig).getNextStartedActivity().getComponent().getClassName());
    }

    /** Payment parameters whose zip code comes without allowed lengths: the code is typed, and checked at the stand-in. */
    @Test
    public void buyPlan_zipWithoutAllowedLengths_isChecked() throws Exception {
        // The overriding route gives a regex and no list of allowed lengths. 10115 is five digits
        // and matches ^[0-9]{5,6}$, so it must still reach validateZipcode.
        backend.route("Billing/getRequiredPaymentParams", c -> new Gson().fromJson("{\"RequiredParameter\":\"Zipcode\","
                + "\"ParameterValidationType\":\"regex\",\"ParameterValidationValue\":\"^[0-9]{5,6}$\",\"CountryID\":105}", JsonObject.class));
        HashMap<String, Object> added = new HashMap<>();
        added.put("ConsumerID", 42);
        added.put("ProductID", 101);
        AlrelioApp.setDefaultDeviceProduct(((AlrelioRepository) app.getAppComponent().getRepository()).addDevice(added).blockingFirst().getData());
        PlanGroup group = plansFromStandIn().get(0);
        DialogFragment zip = eligibleUpToZip(eligibilityFor(group, group.getPlanObject().get(1)));
        ((EditText) zip.getDialog().findViewById(R.id.etZipCode)).setText("10115");
        zip.getDialog().findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Billing/validateZipcode"));
    }

    /** A customised plan: eligibility checked at the stand-in, the plan's question answered, the zip code; the payment is for the option chosen. */
    @Test
    public void buyCustomPlan_answersTheQuestion_andPaysForTheOption() throws Exception {
        // Group 2's first plan, with the flag true in the deeplink intent. On this path Next
        // checks eligibility with the backend and then opens PlanCustomizationActivity.
        PlanGroup group = plansFromStandIn().get(2);
        PlansEligibilityActivity elig = Robolectric.buildActivity(PlansEligibilityActivity.class, PlansEligibilityActivity.createDeeplinkIntent(app,
                group, group.getPlanObject().get(0), AlrelioApp.getDefaultDeviceProduct(), true, "Buy a Plan", null)).setup().get();
        AppUnderTest.settle(backend);
        elig.findViewById(R.id.rlDevicePurchaseDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) elig.getSupportFragmentManager().findFragmentByTag("selectDate")).getDialog().findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        elig.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("ConsumerProduct/checkPurchaseEligibility"));

        PlanCustomizationActivity custom = Robolectric.buildActivity(PlanCustomizationActivity.class,
                shadowOf(elig).getNextStartedActivity()).setup().visible().get();
        AppUnderTest.settle(backend);
        RecyclerView answers = custom.findViewById(R.id.rvPlanAnswerItems);
        // laidOut forces layout so that child 1 exists; clicking it chooses the second answer.
        AppUnderTest.laidOut(answers);
        answers.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Update is pressed twice with a settle after each; only after the second press is the
        // select location sheet looked up.
        custom.findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
        custom.findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
        DialogFragment zip = (DialogFragment) custom.getSupportFragmentManager().findFragmentByTag("select location");
        ((EditText) zip.getDialog().findViewById(R.id.etZipCode)).setText("10115");
        zip.getDialog().findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);

        // The first stored payment carries 4900, the amount of the option chosen, not the plan's
        // listed price.
        assertEquals("4900", backend.table("planPayments").get(0).get("PaymentAmount").getAsString());
        assertEquals(CommonPaymentActivity.class.getName(),
                shadowOf(custom).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A plan bought for the device is listed in its plans tab (the device can't be deleted); a tap opens the plan's details. */
    @Test
    public void devicePlanTab_listsThePlan_andOpensDetails() throws Exception {
        Gson gson = new Gson();
        // Stores device 11 for consumer 42, the id of the default device from setUp, so the
        // details screen finds the device the charge names.
        backend.table("consumerProducts").add(gson.fromJson("{\"ConsumerProductID\":11,\"ConsumerID\":42,"
                + "\"ConsumerProductName\":\"Pixel 7\"}", JsonObject.class));
        HashMap<String, Object> charge = new HashMap<>(); // as StripePresenter charges a plan purchase
        charge.put("stripeToken", "src_test");
        charge.put("ConsumerID", 42);
        charge.put("ConsumerProductID", 11);
        charge.put("DeviceDateOfPurchase", java.time.LocalDate.now().toString());
        charge.put("PlanArray", java.util.Collections.singletonList(java.util.Collections.singletonMap("PlanID", 102)));
        // blockingFirst waits for the charge, so plan 102 is recorded against device 11 before the
        // details screen loads.
        app.getAppComponent().getRepository().createCharge(charge).blockingFirst();
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                DeviceDetailsActivity.createIntent(app, AlrelioApp.getDefaultDeviceProduct(), false, "MyDevices")).setup().visible().get();
        AppUnderTest.settle(backend);
        assertEquals(android.view.View.GONE, details.findViewById(R.id.llDeleteItemsContainer).getVisibility()); // covered: no delete
        ViewPager2 pager = details.findViewById(R.id.viewPager);
        // The plans tab is the last page. Switching without smooth scroll selects it at once, so
        // its fragment is created before the settle.
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        AppUnderTest.settle(backend);

        RecyclerView plans = null;
        // Searches the attached fragments for the plans tab; if it was never created, plans stays
        // null and the count check throws.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceDetailPlanTabFragment) plans = f.getView().findViewById(R.id.rvPlans);
        }
        // Two items with the plan at position 1, as in the plan listing.
        assertEquals(2, plans.getAdapter().getItemCount());
        AppUnderTest.laidOut(plans);
        assertEquals("Accidental Damage Cover", ((android.widget.TextView) plans.getChildAt(1).findViewById(R.id.tvPlanName)).getText().toString());
        plans.getChildAt(1).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An enrollment plan's details list its FAQs; a tap on a closed question opens its answer. */
    @Test
    public void enrollmentPlanDetails_faqTapOpensTheAnswer() throws Exception {
        // The plan is decoded from JSON with a single FAQ and category ENROLLMENT, so this screen
        // needs no backend data.
        alrelio.android.consumer.data.models.EnrollmentPlanDetail plan = new Gson().fromJson("{\"PlanID\":501,\"PlanName\":\"Family Protect\","
                + "\"Category\":\"ENROLLMENT\",\"FaqList\":[{\"title\":\"What is covered?\",\"body\":\"Accidental damage.\"}]}",
                alrelio.android.consumer.data.models.EnrollmentPlanDetail.class);
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class,
                PlanDetailsActivity.buildEnrollmentIntent(app, plan, "MyPlans", "Enrollment", true)).setup().get();
        // findViewHolderForAdapterPosition only finds a row once the list is laid out; position 0
        // is the only FAQ.
        android.view.View row = AppUnderTest.laidOut(details, R.id.rvFAQ).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(android.view.View.GONE, row.findViewById(R.id.tvDescription).getVisibility());
        // The answer starts GONE; a tap on the llResultItem row makes it VISIBLE.
        row.findViewById(R.id.llResultItem).performClick();
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.tvDescription).getVisibility());
    }

    /** A plan with an alternate display name and description shows that description under its name. */
    @Test
    public void browsePlans_showsTheAlternateDescription() throws Exception {
        ArrayList<PlanGroup> groups = plansFromStandIn();
        // The fetched plan object is changed in memory before it is wrapped, so the screen shows
        // the alternate values without any change on the backend.
        PlanDetail plan = groups.get(0).getPlanObject().get(1);
        plan.setMAlternatePlanDisplayName("Accident Cover Plus");
        plan.setAlternatePlanDescription("Drops and spills covered");
        ArrayList<PlanTypeWrapper> wrappers = new ArrayList<>();
        wrappers.add(PlanUtils.getPlanTypeWrapper(groups, "Protect"));
        SelectPlanActivity select = Robolectric.buildActivity(SelectPlanActivity.class,
                SelectPlanActivity.createIntentForGroups(app, wrappers, "Banner", false)).setup().visible().get();
        AppUnderTest.settle(backend);
        RecyclerView list = select.findViewById(R.id.rvSelectPlan);
        // The alternate description is what appears in tvPlanDescription under the plan's name.
        assertEquals("Drops and spills covered", ((TextView) list.getChildAt(1).findViewById(R.id.tvPlanDescription)).getText().toString());
    }
}
