package alrelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.webservice.consumer.ApiServiceClient;
import alrelio.backend.BackendServer;
import alrelio.backend.MirrorRoutes;
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient;

/**
 * The app as the start and the tests run it: pointed at the backend stand-in, and let run until the
 * calls it makes have been answered and handled.
 */
public final class AppUnderTest {

    /** Rx tasks running now (a call on its way to the stand-in, a response being read). */
    private static final AtomicInteger RX_RUNNING = new AtomicInteger();

    private AppUnderTest() {
    }

    /**
     * Points the app and both SDKs at the stand-in: the preferences' base URL and the SDKs' second
     * base URL (ApiServiceClient.baseUrl), then rebuilds the app graph and the SDK clients the way
     * SplashActivity does when the base URL changes (AlrelioApp.refreshApiComponent, initSdks).
     */
    public static void pointAt(BackendServer backend) {
        Application app = RuntimeEnvironment.getApplication();
        new AlrelioPreferences(app).setBaseUrl(backend.baseUrl());
        ApiServiceClient.baseUrl = backend.baseUrl() + MirrorRoutes.CLASSIFY_PATH + "/";
        if (app instanceof AlrelioApp) {
            ((AlrelioApp) app).refreshApiComponent();
            AlrelioApp.initSdks(app);
            // AppConfigHelper.getCrackdConfigUrl knows only the hosts the code names: the config URL it gave is replaced
            RetrofitClient.Companion.setAccessToken(backend.baseUrl() + MirrorRoutes.CONFIG_PATH + "/");
        }
        // What the merged manifest's init providers do on a device before the app starts, which
        // Robolectric leaves undone: Firebase's (made anew for this test's app) and WorkManager's.
        // Crashlytics' crash handler would wait on the main thread for a report this host never
        // sends: uncaught errors stay with the host's handler.
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        Thread.setDefaultUncaughtExceptionHandler(host);
        startWorkManager(app);
        // settle waits while an Rx task runs, so a call slow to reach the stand-in is not taken for quiet
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            RX_RUNNING.incrementAndGet();
            try {
                task.run();
            } finally {
                RX_RUNNING.decrementAndGet();
            }
        });
        try {
            // ButterKnife turns clicks back on from the main looper: a test ending on a click leaves them off.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WorkManager as the app gets it from the work library's own initializer (which the manifest
     * merge of a Gradle build adds), made anew for this test's app; workers run on the thread that
     * starts them.
     */
    private static void startWorkManager(Application app) {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    /**
     * Runs the main looper until the app has made no new call to the stand-in and run no Rx task for
     * a while (Rx work runs on background threads and posts its results to the main looper), at most 10 s.
     */
    public static void settle(BackendServer backend) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int served;
            synchronized (backend.log) {
                served = backend.log.size();
            }
            if (served != seen || RX_RUNNING.get() > 0) {
                seen = served;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1000) {
                break;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores in the stand-in a legal config of India under the code: terms that the screen asks to agree to. */
    public static void storeTerms(BackendServer backend, String code) {
        JsonObject terms = new JsonObject();
        terms.addProperty("CountryCode", "IN");
        JsonObject config = new JsonObject();
        config.addProperty("LegalConfigCode", code);
        config.addProperty("Text", "I agree to the @tnc@");
        terms.add("legalConfig", config);
        backend.table("legalConfigs").add(terms);
    }

    /** Measures and lays out a view (a list, so that it binds its rows) at 1080 x 1920 px. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The screen's list, laid out. */
    public static RecyclerView laidOut(Activity screen, int list) {
        return laidOut((RecyclerView) screen.findViewById(list));
    }
}
