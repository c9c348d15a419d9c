/*
 * Checks where the home screen's quick actions lead, adding a bought plan's eligible device to
 * that plan, and choosing an upgrade variant, all under Robolectric against the test backend.
 * setUp turns five home-action flags on in the backend's config and stores the parsed Config in
 * Hawk under appConfig before any test builds HomeActivity. The After method clears the default
 * device that the upgrade helpers set through AlrelioApp's static setter, so it cannot carry into
 * the next test. action finds a home tile by its label and next reads the class of the next
 * started activity, while the upgrade tests share openSecondUpgradeOffer, which opens the offer
 * list and clicks its second offer.
 */
package alrelio.android.consumer.home;

import static alrelio.start.AppUnderTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.HomeActionHelper;
import alrelio.backend.CoreRoutes;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Home quick actions, each leading where HomeActionHelper sends it; adding a device to a plan; upgrade variants. */
@Config(qualifiers = "w411dp-h891dp")
public class HomeActionsJobsTest extends SignedInTestSupport {

    /**
     * Runs before each test, so every HomeActivity built later starts with these flags in place.
     */
    @Before
    public void setUp() {
        // The flags are added to the JsonObject from CoreRoutes.config and then converted with
        // Gson, so Hawk receives a Config with all five of them set to true.
        JsonObject config = CoreRoutes.config(backend);
        for (String on : new String[]{"ShowMyPlans", "ShowRaiseClaim", "showServiceEstimator", "showFindServiceCenter", "ShowFAQs"}) {
            config.addProperty(on, true);
        }
        com.orhanobut.hawk.Hawk.put("appConfig", new Gson().fromJson(config, alrelio.android.consumer.data.models.Config.class));
    }

    @After
    public void forgetDefaultDevice() {
        // Cleared after each test so a device set by openSecondUpgradeOffer does not reach the
        // next test.
        alrelio.android.consumer.android.AlrelioApp.setDefaultDeviceProduct(null);
    }

    /**
     * Finds a home tile by comparing its shown label with the string resource and returns that
     * tile's rlActionHolder, the view that takes the click; when no label matches, the test fails
     * with the missing label in the message.
     */
    private View action(HomeActivity home, int title) {
        RecyclerView rv = home.findViewById(R.id.rvActions);
        // A fixed 1080 by 4000 layout is forced so the tiles get view holders; with too short a
        // height, later tiles would have no holder and findViewHolderForAdapterPosition would
        // return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // A label wrapped onto two lines compares equal to the one-line resource once its line
            // breaks are turned into spaces.
            String label = ((TextView) item.findViewById(R.id.tvActionName)).getText().toString().replace("\n", " ");
            if (label.equals(app.getString(title))) return item.findViewById(R.id.rlActionHolder);
        }
        throw new AssertionError("no action " + app.getString(title));
    }

    /**
     * Returns the class name of the next activity the shadow recorded, or null when none was
     * started, so a click that opens nothing fails the equality check instead of throwing.
     */
    private static String next(HomeActivity home) {
        Intent started = shadowOf(home).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** The home tiles (plans, claim, estimate, service centre, FAQ, diagnose reaching the SDK) and a device's actions. */
    @Test
    public void homeActions_openTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup().get();
        AppUnderTest.settle(backend);
        // Activities started while home loaded are dropped, so the first next() call reports only
        // what the first tile click started.
        shadowOf(home).clearNextStartedActivities();
        // Each row pairs a tile's label resource with the activity its click must start; claim and
        // estimate both lead to MyDevicesActivity.
        Object[][] table = {
                {R.string.my_plans_actions, EnrollmentPlanActivity.class},
                {R.string.raise_claim, MyDevicesActivity.class},
                {R.string.estimate_action_util, MyDevicesActivity.class},
                {R.string.service_center_util, SearchAreaActivity.class},
                {R.string.faq_action_util, FAQActivity.class}};
        for (Object[] row : table) {
            action(home, (Integer) row[0]).performClick();
            // The tile's label is the assertion message, naming the tile that led somewhere else.
            assertEquals(app.getString((Integer) row[0]), ((Class<?>) row[1]).getName(), next(home));
        }
        // a device's actions, as its Services tab builds them
        ConsumerProduct device = new Gson().fromJson("{\"ConsumerProductID\":7,\"ConsumerServiceRequestID\":99,"
                + "\"deviceState\":{\"deviceStateMeta\":{\"ShowTrackRequest\":1,\"ShowServiceEstimator\":1,\"ShowFindServiceCenter\":1}},"
                + "\"productConfig\":{\"ShowFindServiceCenter\":true}}", ConsumerProduct.class);
        // The device turns on track request, service estimator and find service centre in
        // deviceStateMeta, with ShowFindServiceCenter also true in productConfig; HomeActionHelper
        // must build exactly those three actions, in that order.
        ArrayList<ActionItem> actions = new HomeActionHelper(device, home, new ArrayList<>(), "Device", "Home").getActions();
        Class<?>[] expected = {TrackRequestActivity.class, ServiceEstimatorActivity.class, SearchAreaActivity.class};
        assertEquals(expected.length, actions.size());
        for (int i = 0; i < expected.length; i++) {
            // Each action's Runnable is run directly rather than clicked, and the activity it
            // starts must match the expected class at the same index.
            actions.get(i).getAction().run();
            assertEquals(actions.get(i).getLabel(), expected[i].getName(), next(home));
        }
        // The diagnose tile throws a RuntimeException out of performClick; a message naming an
        // invalid UniqueIdentifier shows the click reached the SDK's check.
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> action(home, R.string.diagnose_action_util).performClick());
        assertTrue(refused.getMessage(), refused.getMessage().contains("Invalid UniqueIdentifier"));
    }

    /** A device picked from the eligible list is added to the consumer's plan, then its details open. */
    @Test
    public void enrollment_addsThePickedDeviceToThePlan() throws Exception {
        // the consumer's Acme One, added at the stand-in as the add-device screens add it
        java.net.HttpURLConnection add = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "ConsumerProduct/addDevice").openConnection();
        // The device is added with a raw JSON POST to the backend's addDevice route, for consumer
        // 42 and product 101.
        add.setRequestMethod("POST");
        add.setDoOutput(true);
        add.setRequestProperty("Content-Type", "application/json");
        add.getOutputStream().write("{\"ConsumerID\":42,\"ProductID\":101}".getBytes());
        // A response code other than 200 fails here, before any plan or screen is set up.
        assertEquals(200, add.getResponseCode());
        // This JsonObject is held and asserted on after the device is picked, which relies on the
        // backend table keeping the same object it returned here.
        JsonObject device = backend.table("consumerProducts").get(0);
        // the consumer's enrollment plan, bought (its card charge paid) and fetched as the enrollment screen fetches it
        alrelio.android.consumer.data.source.AlrelioRepository repo = (alrelio.android.consumer.data.source.AlrelioRepository)
                ((alrelio.android.consumer.android.AlrelioApp) app).getAppComponent().getRepository();
        // The charge buys one plan, PlanID 501, for consumer 42; blockingFirst waits for the
        // repository's result before the purchased plans are fetched.
        HashMap<String, Object> charge = new HashMap<>();
        charge.put("stripeToken", "src_test");
        charge.put("ConsumerID", 42);
        charge.put("PlanArray", java.util.Collections.singletonList(java.util.Collections.singletonMap("PlanID", 501)));
        repo.createCharge(charge).blockingFirst();
        HashMap<String, Object> mine = new HashMap<>();
        mine.put("ConsumerID", 42);
        // The first plan in the purchased-plans response is the one handed to the device list.
        alrelio.android.consumer.data.models.EnrollmentPlanDetail plan = repo.getPurchasedPlans(mine).blockingFirst().getData().getPlanDetailArray().get(0);
        // createPlanDetailIntent opens MyDevicesActivity on the eligible devices for that plan;
        // the list must hold one entry, the device just added.
        android.app.Activity list = Robolectric.buildActivity(MyDevicesActivity.class, MyDevicesActivity.createPlanDetailIntent(
                app, "", 28, "eligible_devices_from_my_list", "Enrollment", plan)).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView rv = laidOut(list, R.id.rvMyDevices);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppUnderTest.settle(backend);
        // Picking the device must write the plan's GroupSoldPlanID onto the device row, leave the
        // sold plan's NoOfDevicesCovered at 1, and then open RaiseRequestResponseActivity.
        assertEquals(plan.getGroupSoldPlanID().intValue(), device.get("GroupSoldPlanID").getAsInt());
        assertEquals(1, backend.table("soldPlans").get(0).get("NoOfDevicesCovered").getAsInt());
        assertEquals(alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** An offer opens its variants (from the stand-in); the storage picked gives the variant taken to the area search. */
    @Test
    public void upgrade_variantProceedsToAreaSearch() throws Exception {
        // null keeps the backend's own getModelDetails reply, which must have been served for the
        // second offer.
        android.app.Activity upgrade = openSecondUpgradeOffer(null);
        assertTrue(backend.served("CarrierIntegration/getModelDetails"));
        android.view.ViewGroup options = upgrade.findViewById(R.id.llOptionLists);
        // The storage list is taken as the last option list under llOptionLists.
        RecyclerView storage = options.getChildAt(options.getChildCount() - 1).findViewById(R.id.rvOption);
        laidOut(storage).findViewHolderForAdapterPosition(1).itemView.performClick(); // 256GB
        upgrade.findViewById(R.id.btnProceed).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-arm
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(SearchAreaActivity.class.getName(), next.getComponent().getClassName());
        // UpgradeData is a serialized HashMap whose Variant entry carries the chosen
        // ProductVariant; 9002 is the id the 256GB choice must give.
        java.util.HashMap<?, ?> sent = (java.util.HashMap<?, ?>) next.getSerializableExtra("UpgradeData");
        assertEquals(9002L, ((alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant) sent.get("Variant")).getProductVariantId());
    }

    /** The variant screen of an offer with no RAM list starts on the offer's own storage: proceeding at once takes that variant. */
    @Test
    public void upgrade_offerPreselectsItsOwnStorage() throws Exception {
        // Proceeding without picking must give the same 9002 as choosing 256GB, since the second
        // offer is itself the 256GB one.
        assertEquals(9002L, proceedWithDefaultVariant(null));
    }

    /** A model whose defaults name no colour opens on its first colour (no crash) and proceeds with it. */
    @Test
    public void upgrade_modelWithoutDefaultColourOpensOnTheFirstColour() throws Exception {
        // The model has one storage, one colour, Black, no colour under Default, and a single
        // variant 9001, so 9001 is the only variant proceeding can send on.
        String model = "{\"Name\":\"Acme Pro\",\"Description\":\"The new Acme Pro\",\"Storage\":[\"128GB\"],\"Default\":{\"Storage\":\"128GB\"},"
                + "\"Colour\":[{\"Name\":\"Black\",\"HexCode\":\"#000000\",\"ImageSrc\":[\"\"]}],"
                + "\"VariantList\":[{\"MasterProductID\":900,\"ProductVariantID\":9001,\"Variant\":[\"Black\",\"128GB\"],\"IsCurrent\":true,\"ModelMrp\":60000,\"InStock\":1}]}";
        assertEquals(9001L, proceedWithDefaultVariant(new Gson().fromJson(model, JsonObject.class)));
    }

    /** Proceeds from the second upgrade offer without picking; gives the variant id sent on. */
    private long proceedWithDefaultVariant(JsonObject model) throws Exception {
        android.app.Activity upgrade = openSecondUpgradeOffer(model);
        upgrade.findViewById(R.id.btnProceed).performClick();
        // The started Intent is read right after the click, with no settle or looper idle in
        // between.
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        java.util.HashMap<?, ?> sent = (java.util.HashMap<?, ?>) next.getSerializableExtra("UpgradeData");
        return ((alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant) sent.get("Variant")).getProductVariantId();
    }

    /** Opens the second upgrade offer (Black 256GB) of device 1, served the given model details if any; gives the variant screen. */
    private android.app.Activity openSecondUpgradeOffer(JsonObject model) throws Exception {
        // A non-null model replaces the backend's getModelDetails reply for this test; null keeps
        // the existing route.
        if (model != null) backend.route("CarrierIntegration/getModelDetails", call -> model);
        java.util.HashMap<String, Object> upgradeData = new java.util.HashMap<>();
        upgradeData.put("ConsumerProductID", 1);
        upgradeData.put("isClaimRequest", false);
        ConsumerProduct device = new ConsumerProduct();
        device.setConsumerProductID(1);
        // Device id 1 matches ConsumerProductID in upgradeData, and the After method clears it
        // again.
        alrelio.android.consumer.android.AlrelioApp.setDefaultDeviceProduct(device);
        alrelio.android.consumer.user.models.CountryData india = new alrelio.android.consumer.user.models.CountryData();
        india.setCountryCode("IN");
        india.setCurrencyCode("INR");
        com.orhanobut.hawk.Hawk.put("currentCountry", india);
        android.app.Activity upgrade = Robolectric.buildActivity(alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity.class,
                alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity.createIntent(app, upgradeData)).setup().get();
        AppUnderTest.settle(backend);
        // Position 1 is the second offer; the variant options appear on this same activity, so it
        // is returned once the click has been settled.
        laidOut(upgrade, R.id.rv_chose_upgrade).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppUnderTest.settle(backend);
        return upgrade;
    }
}
