/*
 * Drives the app's start-up screens and reminder scheduling under Robolectric without the
 * signed-in base class. Each test gets a fresh BackendServer, points the app at it and shuts it
 * down afterwards. The splash tests place SplashFragment into the activity's contentFrame by hand
 * and call its presenter directly. The onboarding and warranty screens are built straight from
 * their intents, and the reminder tests call LocalNotificationUtils and then wait on WorkManager
 * or the notification manager. Results are read from started intents, dialogs, snackbars, Hawk,
 * preferences, and the backend's served log and tables.
 */
package alrelio.android.consumer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** The splash behind the integrity gate, onboarding, first-boot warranty registration, appointment reminders. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * This one Robolectric application is used for the intents, preferences, WorkManager and the
     * notification manager in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() {
        // A new server for each test, so its tables and served log start fresh; pointAt has to
        // follow start so the app's requests reach this instance.
        backend = BackendServer.start();
        AppUnderTest.pointAt(backend);
    }

    @After
    public void tearDown() {
        // Shutting the server down after each test keeps one test's server from answering the next
        // test.
        backend.shutdown();
    }

    /** Behind the gate, SplashFragment's Play-services check refuses on this host (no Play services): it shows Play services' own error dialog and routes nowhere. */
    @Test
    public void splash_withoutPlayServices_showsItsDialogAndDoesNotRoute() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class)).setup().get();
        // commitNow attaches the fragment at once, so the settle below already covers whatever the
        // fragment starts when it attaches.
        splash.getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, SplashFragment.newInstance(false)).commitNow();
        AppUnderTest.settle(backend);
        // No intent was started. The splash stops at the Play-services dialog, and the last assert
        // shows the app config was never requested.
        assertNull(shadowOf(splash).getNextStartedActivity());
        android.app.AlertDialog playServices = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(playServices.isShowing());
        assertTrue(shadowOf(playServices).getMessage().toString().contains("Google Play services"));
        assertFalse(backend.served("Consumer/appConfig"));
    }

    /** Behind the Play-services check, the config load routes a user without a session to login, a signed-in one to home, once. */
    @Test
    public void splash_behindPlayServices_routesToLoginOrHome() throws Exception {
        // First pass, with no session stored: login is the expected route.
        SplashActivity splash = splashRoutedAfterTheConfig();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Storing a consumer ID and an access token gives the second splash a session to find;
        // both are written before that splash is built.
        AlrelioPreferences prefs = new AlrelioPreferences(app);
        prefs.putInt("ConsumerID", 42);
        prefs.putString("AccessToken", "token-42");
        splash = splashRoutedAfterTheConfig();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returns null, which shows home was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The splash behind the Play-services check, after its config load (as routeAfterSplash asks for it) has routed. */
    private SplashActivity splashRoutedAfterTheConfig() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class)).setup().get();
        SplashFragment fragment = SplashFragment.newInstance(false);
        // The fragment is kept in a variable so its presenter can be called after the first
        // settle.
        splash.getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commitNow();
        AppUnderTest.settle(backend);
        // fetchAppConfig2 is called by hand because on this host the Play-services check stops the
        // splash before any config load. The second settle lets that load's response do the
        // routing.
        fragment.presenter.fetchAppConfig2();
        AppUnderTest.settle(backend);
        return splash;
    }

    /** The three onboarding pages show their texts; the last page continues to login. */
    @Test
    public void onboarding_pagesShowAndContinueToLogin() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.createIntent(0, app)).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.vpOnboarding);
        // The pager must hold three pages; setCurrentItem with false jumps without the smooth
        // scroll, and the jump takes effect on the next idle.
        assertEquals(3, pager.getAdapter().getItemCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's fragment adapter tags each fragment "f" plus its item id, so "f2" is the
        // third page once it has been created.
        androidx.fragment.app.Fragment last = onboarding.getSupportFragmentManager().findFragmentByTag("f2");
        TextView header = last.getView().findViewById(R.id.tvHeader);
        // The header must match index 2 of onboarding_headers, the entry for the last page.
        assertEquals(app.getResources().getStringArray(R.array.onboarding_headers)[2], header.getText().toString());
        last.getView().findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Hawk.get falls back to false when the key is missing, so this assert fails if continuing
        // never stored isOnboardingShown.
        assertTrue(Hawk.get("isOnboardingShown", false));
    }

    /** The swipeable pager onboarding can be skipped from its first page, on to login. */
    @Test
    public void pagerOnboarding_skipGoesToLogin() {
        PagerOnboardingActivity onboarding = Robolectric.buildActivity(PagerOnboardingActivity.class,
                PagerOnboardingActivity.createIntent(3, 0, app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View first = onboarding.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // On the first page Continue is GONE, so Skip is the only way forward from there.
        assertEquals(View.GONE, first.findViewById(R.id.btnContinue).getVisibility());
        first.findViewById(R.id.tvSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that skipping also closes the onboarding screen, so it is not left
        // behind login.
        assertTrue(onboarding.isFinishing());
    }

    /** Registering the warranty posts the first-boot data to the stand-in and goes on to the splash. */
    @Test
    public void warrantyRegistration_postsBootDataAndOpensSplash() throws Exception {
        WarrantyRegistrationActivity screen = Robolectric.buildActivity(WarrantyRegistrationActivity.class,
                new Intent(app, WarrantyRegistrationActivity.class)).setup().get();
        screen.findViewById(R.id.btnRegisterWarranty).performClick();
        AppUnderTest.settle(backend);
        // Row 0 of bootData is what the screen posted; its Model must equal Build.MODEL of the
        // Robolectric device.
        JsonObject sent = backend.table("bootData").get(0);
        assertEquals(android.os.Build.MODEL, sent.get("Model").getAsString());
        // The stored flag is checked along with the posted row and the route to the splash.
        assertTrue(new AlrelioPreferences(app).getBoolean("WarrantyRegisteredOnServer"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Warranty registration, error path: the stand-in refuses the boot data; the screen shows its message and stays. */
    @Test
    public void warrantyRegistration_refused_showsMessageAndStays() throws Exception {
        // failNext makes the backend refuse the next captureBootData call with this message, and
        // the snackbar must show the message word for word.
        backend.failNext("ConsumerProduct/captureBootData", new BackendServer.Failure("Device not eligible"));
        WarrantyRegistrationActivity screen = Robolectric.buildActivity(WarrantyRegistrationActivity.class,
                new Intent(app, WarrantyRegistrationActivity.class)).setup().get();
        screen.findViewById(R.id.btnRegisterWarranty).performClick();
        AppUnderTest.settle(backend);
        TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Device not eligible", snackbar.getText().toString());
        // With no started intent, the screen stays open after the refusal instead of moving on to
        // the splash.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A request without a slot schedules nothing; a request's reminder, scheduled as the time-slot screen does, goes to LocalNotificationWorker; its slot has begun: posted, it opens the request. */
    @Test
    public void reminder_scheduledForTheSlotIsPosted() throws Exception {
        // Request 32 has no scheduled date or times; the check at the end that
        // localNotificationKey is empty covers whatever it and request 31 leave stored.
        LocalNotificationUtils.onRescheduled(app, new Gson().fromJson("{\"ConsumerServiceRequestID\":32}", ConsumerServiceRequest.class));
        ConsumerServiceRequest request = new Gson().fromJson("{\"ConsumerServiceRequestID\":31,\"ConsumerProductID\":11,"
                + "\"ScheduledDateTime\":\"2026-01-05T00:00:00.000Z\",\"ScheduledFromTime\":\"10:00:00\",\"ScheduledToTime\":\"13:00:00\"}",
                ConsumerServiceRequest.class);
        // Scheduled as the time-slot screen does it, for request 31 with a 10:00:00 to 13:00:00
        // slot. The work is tagged with LocalNotificationWorker's class name, and that tag is how
        // it is found on the next line.
        LocalNotificationUtils.rescheduleNotification(app, request);
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosByTag(LocalNotificationWorker.class.getName()).get().get(0);
        // Polls at most 100 rounds, each idling the main looper and sleeping 20 ms, so the wait is
        // bounded. The state is read again by ID each round because a WorkInfo is a snapshot.
        for (int i = 0; i < 100 && !work.getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            work = WorkManager.getInstance(app).getWorkInfoById(work.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getState());
        // The notification is looked up under 31, the request's ID.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(31);
        assertEquals(app.getString(R.string.set_appointment), shadowOf(posted).getContentTitle().toString());
        // The content text is set_appointment's companion string formatted with the slot's from
        // and to times, exactly as they were given in the request.
        assertEquals(app.getString(R.string.visit_service_center_between, "10:00:00", "13:00:00"),
                shadowOf(posted).getContentText().toString());
        // getSavedIntent reads the intent wrapped in the content PendingIntent, so the tap target
        // can be checked without sending it.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(TrackRequestActivity.class.getName(), open.getComponent().getClassName());
        // Once the reminder is posted, the map stored under localNotificationKey is empty.
        assertTrue(((HashMap<?, ?>) Hawk.get("localNotificationKey")).isEmpty());
    }

    /**
     * Builds a request with the given ID and day, always for product 11 and the 10:00:00 to
     * 13:00:00 slot. day must be a yyyy-MM-dd string, because midnight UTC is appended to it.
     */
    private static ConsumerServiceRequest request(int id, String day) {
        return new Gson().fromJson("{\"ConsumerServiceRequestID\":" + id + ",\"ConsumerProductID\":11,\"ScheduledDateTime\":\""
                + day + "T00:00:00.000Z\",\"ScheduledFromTime\":\"10:00:00\",\"ScheduledToTime\":\"13:00:00\"}", ConsumerServiceRequest.class);
    }

    /** A request moved to a later slot keeps one reminder: the one for its old slot no longer fires. */
    @Test
    public void reminder_rescheduled_replacesTheOldOne() throws Exception {
        // Both calls are for request 33, one and two days from today, so both slots lie in the
        // future and the work stays ENQUEUED instead of running.
        LocalNotificationUtils.rescheduleNotification(app, request(33, java.time.LocalDate.now().plusDays(1).toString()));
        LocalNotificationUtils.rescheduleNotification(app, request(33, java.time.LocalDate.now().plusDays(2).toString()));
        long waiting = WorkManager.getInstance(app).getWorkInfosByTag(LocalNotificationWorker.class.getName()).get().stream()
                .filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count();
        // Exactly one ENQUEUED reminder means the second call replaced the first one instead of
        // adding another.
        assertEquals(1, waiting);
    }

    /** Two requests' reminders posted: each opens its own request. */
    @Test
    public void reminders_ofTwoRequests_openTheirOwnRequest() throws Exception {
        // The two requests share the day and the slot and differ only in ID, so each notification
        // and its intent have to be keyed by their own request.
        LocalNotificationUtils.rescheduleNotification(app, request(31, "2026-01-05"));
        LocalNotificationUtils.rescheduleNotification(app, request(34, "2026-01-05"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits, for at most 100 rounds of 20 ms, until both notifications have been posted.
        for (int i = 0; i < 100 && shadowOf(notifications).size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int id : new int[] {31, 34}) {
            Intent open = shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent();
            // getIntExtra falls back to 0 when the extra is missing, so a lost extra fails the
            // comparison with 31 or 34.
            assertEquals(id, open.getIntExtra("ConsumerServiceRequestID", 0));
        }
    }
}
