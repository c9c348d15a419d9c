/*
 * Exercises the home dashboard, bought enrollment plans, the upgrade offer list and the trade-in
 * amount screen under Robolectric against the test backend. Each test builds its activity, settles
 * the backend, then asserts on views and on the routes served or the rows stored; the trade-in
 * test seeds its own tradeIns row, and the plans test buys a plan through the repository before
 * the screen opens. openUpgradeOffers sets the default device and an India country in Hawk before
 * building ChooseUpgradeActivity, and it returns the controller so a test can drive the lifecycle
 * further; the After method clears that default device.
 */
package alrelio.android.consumer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInHandoverDeviceActivity;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Home, enrollment plans, device upgrade and trade-in against the stand-in. */
@Config(qualifiers = "w411dp-h891dp")
public class HomeJobsTest extends SignedInTestSupport {

    @After
    public void tearDown() {
        alrelio.android.consumer.android.AlrelioApp.setDefaultDeviceProduct(null);
    }

    /** Home: the home tab loads its cards (banners, repairs, notifications) from the stand-in; the inbox tab's badge shows the unread count. */
    @Test
    public void home_loadsTheDashboard() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup().get();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Consumer/getPostBanners"));
        assertTrue(backend.served("Consumer/getNotifications"));
        assertEquals("2", ((TextView) home.findViewById(R.id.tvNotificationCount)).getText().toString()); // the two unread
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof HomeFragment);
        androidx.viewpager.widget.ViewPager banners = home.findViewById(R.id.vpHomeBanner);
        // Two banner pages are expected, the count the backend's getPostBanners data gives.
        assertEquals(2, banners.getAdapter().getCount());

        // pull to refresh, then another tab and back to Home: the banners are built again
        ((HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container)).onRefresh();
        AppUnderTest.settle(backend);
        com.google.android.material.bottomnavigation.BottomNavigationView tabs = home.findViewById(R.id.bottomNav);
        // Switching to My Devices and back to Home rebuilds the home views, so vpHomeBanner is
        // looked up again rather than reusing the old reference.
        tabs.setSelectedItemId(R.id.navMyDevices);
        AppUnderTest.settle(backend);
        tabs.setSelectedItemId(R.id.navHome);
        AppUnderTest.settle(backend);
        banners = home.findViewById(R.id.vpHomeBanner);
        // Still two pages after the refresh and the tab round trip; banners appended on reload
        // would push this count to 4.
        assertEquals(2, banners.getAdapter().getCount());
    }

    /** Home: device options that hold no upgrade offer add no upgrade tile, and home stays up. */
    @Test
    public void home_optionsWithoutUpgrade_addNoUpgradeTile() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup().get();
        AppUnderTest.settle(backend);
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        androidx.recyclerview.widget.RecyclerView actions = home.findViewById(R.id.rvActions);
        // The tile count is taken before the call and must stay the same after showUpgradeDetails
        // gets options that hold only a TradeIn entry.
        int tiles = actions.getAdapter().getItemCount();
        fragment.showUpgradeDetails(new Gson().fromJson("{\"AvailableOptions\":[{\"Text\":\"TradeIn\",\"DisplayText\":\"Trade in your phone\"}]}",
                alrelio.android.consumer.data.models.UpgradeDetails.class));
        assertEquals(tiles, actions.getAdapter().getItemCount());
    }

    /** The trade-in amount comes from the stand-in; accepting opens the handover screen. */
    @Test
    public void tradeIn_showsAmountAndAcceptLeadsToHandover() throws Exception {
        // The trade-in is both added to the backend's tradeIns table and parsed into the
        // TradeInRequest passed in the Intent, so the screen and the backend share
        // TradeInRequestID 1.
        JsonObject stored = new JsonObject();
        stored.addProperty("TradeInRequestID", 1);
        stored.addProperty("ProductUniqueID", "356938035643809");
        stored.addProperty("TradeInAmount", 15000.0);
        stored.addProperty("Status", "REQUEST_CREATED");
        stored.addProperty("ExpiryTime", 600);
        backend.table("tradeIns").add(stored);
        TradeInRequest request = new Gson().fromJson(stored, TradeInRequest.class);

        Activity amount = Robolectric.buildActivity(TradeInDeviceAmountActivity.class,
                TradeInDeviceAmountActivity.createIntent(app, request, true)).setup().get();
        AppUnderTest.settle(backend);
        // The stored JsonObject itself is checked, so opening the screen must move its Status from
        // REQUEST_CREATED to DIAGNOSIS_COMPLETED on the very object kept in tradeIns.
        assertEquals("DIAGNOSIS_COMPLETED", stored.get("Status").getAsString());
        assertTrue(((TextView) amount.findViewById(R.id.tvTradeInAmount)).getText().toString().contains("12"));
        String expiry = ((TextView) amount.findViewById(R.id.tvTradeInExpiryRemaining)).getText().toString();
        // The remaining time must read as minutes and seconds, in a form like 9m 59s.
        assertTrue(expiry, expiry.matches("\\d+m \\d+s")); // the offer's remaining time counts down

        amount.findViewById(R.id.btnTradeInNow).performClick();
        // idle runs the main-looper work posted by the click before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(amount).getNextStartedActivity();
        assertEquals(TradeInHandoverDeviceActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The enrollment plan the consumer bought (its card charge paid) is fetched and shown. */
    @Test
    public void enrollmentPlans_showsThePurchasedPlan() throws Exception {
        HashMap<String, Object> charge = new HashMap<>(); // as StripePresenter charges a plan purchase
        charge.put("stripeToken", "src_test");
        charge.put("ConsumerID", 42);
        charge.put("PlanArray", java.util.Collections.singletonList(java.util.Collections.singletonMap("PlanID", 501)));
        ((alrelio.android.consumer.android.AlrelioApp) app).getAppComponent().getRepository().createCharge(charge).blockingFirst();
        Activity plans = Robolectric.buildActivity(EnrollmentPlanActivity.class).setup().get();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("ConsumerProduct/getPurchasedPlans"));
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        // The plan name is searched across the whole window's view tree, so its place in the
        // layout does not matter.
        plans.getWindow().getDecorView().findViewsWithText(shown, "Family Protect", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.size() > 0);
        java.util.ArrayList<android.view.View> covered = new java.util.ArrayList<>(); // no device added to the plan yet
        // The expected text is R.string.no and R.string.devices_protected joined by a space, the
        // line shown while the plan covers no device.
        plans.getWindow().getDecorView().findViewsWithText(covered, app.getString(R.string.no) + " "
                + app.getString(R.string.devices_protected), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(covered.size() > 0);
    }

    /** The upgrade offers for the device are fetched for the chosen condition. */
    @Test
    public void upgrade_listsTheOffers() throws Exception {
        // get() takes the activity from the controller that openUpgradeOffers has already set up
        // and settled.
        Activity upgrade = openUpgradeOffers().get();
        assertTrue(backend.served("CarrierIntegration/getUpgradeOffersList"));
        androidx.recyclerview.widget.RecyclerView rv = upgrade.findViewById(R.id.rv_chose_upgrade);
        // Three offers are expected from getUpgradeOffersList for device 1.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    /** Upgrade: leaving the offers and coming back shows each offer once. */
    @Test
    public void upgrade_resumeShowsEachOfferOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<ChooseUpgradeActivity> screen = openUpgradeOffers();
        // Pause then resume replays the lifecycle; offers added to the list again on resume would
        // push the count above 3.
        screen.pause().resume();
        androidx.recyclerview.widget.RecyclerView rv = screen.get().findViewById(R.id.rv_chose_upgrade);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    /** Opens the upgrade offers for the default device, chosen for an undamaged screen by a user in India, and lets them load. */
    private org.robolectric.android.controller.ActivityController<ChooseUpgradeActivity> openUpgradeOffers() throws Exception {
        HashMap<String, Object> upgradeData = new HashMap<>();
        upgradeData.put("ConsumerProductID", 1);
        upgradeData.put("IsScreenDamaged", false);
        alrelio.android.consumer.data.models.ConsumerProduct device = new alrelio.android.consumer.data.models.ConsumerProduct();
        device.setConsumerProductID(1);
        // Device id 1 matches ConsumerProductID in upgradeData and stays set until the After
        // method clears it.
        alrelio.android.consumer.android.AlrelioApp.setDefaultDeviceProduct(device);
        alrelio.android.consumer.user.models.CountryData india = new alrelio.android.consumer.user.models.CountryData();
        india.setCountryCode("IN");
        india.setCurrencyCode("INR");
        com.orhanobut.hawk.Hawk.put("currentCountry", india); // chosen by a signed-in user
        // setup runs the activity through create, start and resume; the controller, not the
        // activity, is returned so a caller can pause and resume it.
        org.robolectric.android.controller.ActivityController<ChooseUpgradeActivity> screen = Robolectric.buildActivity(
                ChooseUpgradeActivity.class, ChooseUpgradeActivity.createIntent(app, upgradeData)).setup();
        AppUnderTest.settle(backend);
        return screen;
    }
}
