/*
 * Checks how ApiRequests sorts backend answers into listener callbacks, against a local
 * BackendServer started fresh for each test. setUp points the preferences at that server and
 * builds the real ApiService from them. requestAppConfig fires one getAppConfig call and polls the
 * main looper until a callback has recorded an outcome. Each test then reads the recorded outcomes
 * and the last response, and may ask the server whether a path was served or make its next answer
 * fail.
 */
package alrelio.android.consumer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.webservice.consumer.ApiClientConfig;
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceClientFactory;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.backend.BackendServer;

/**
 * The rule every screen's backend call rests on: ApiRequests hands a successful envelope to
 * onSuccess, an unsuccessful one (success false) to onFailure with its message, and HTTP 401 to
 * onSessionExpired. The app's ApiServiceClient reaches the base URL kept in the preferences, with the
 * app's headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestsTest {

    private BackendServer backend;
    private ApiService api;
    /**
     * Records every callback in arrival order, so comparing its toString with "[success]" checks
     * both which callback ran and that it ran exactly once.
     */
    private final List<String> outcomes = new ArrayList<>();
    /**
     * Holds the response handed to onSuccess or onFailure; onSessionExpired leaves it unchanged.
     */
    private AlrelioResponse last;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AlrelioPreferences preferences = new AlrelioPreferences(app);
        // The URL is stored first and read back below, so the request reaches the local server
        // only if the value round-trips through the preferences.
        preferences.setBaseUrl(backend.baseUrl());
        api = ApiServiceClientFactory.newInstance(
                new OkHttpClient.Builder().addInterceptor(new ApiClientConfig(app, preferences)).build(),
                GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), preferences.getBaseUrl())
                .createApiService();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private void requestAppConfig() throws InterruptedException {
        ApiRequests.request("getAppConfig", api.getAppConfig(), new SchedulerProvider2(), new ApiRequests.ApiResponseListener() {
            @Override
            public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
                outcomes.add("success");
                last = response;
            }

            @Override
            public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
                outcomes.add("failure");
                last = response;
            }

            @Override
            public void onSessionExpired() {
                outcomes.add("expired");
            }
        });
        // Waits up to 10 seconds; if no callback arrives, the loop ends with outcomes empty and
        // the caller's assertions fail instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            // Idling the main looper runs any work posted to it, giving a callback delivered there
            // the chance to run; the 20 ms sleep lets work on other threads progress between
            // passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void successfulEnvelopeReachesOnSuccess_unsuccessfulOneOnFailureWithTheMessage() throws Exception {
        requestAppConfig();
        assertEquals("[success]", outcomes.toString());
        assertTrue(last.isSuccess());
        assertNotNull(last.getData());
        assertTrue(backend.served("Consumer/appConfig"));

        // Cleared between the two requests so the second check sees only the second callback.
        outcomes.clear();
        backend.failNext("Consumer/appConfig", new BackendServer.Failure("Config unavailable"));
        requestAppConfig();
        assertEquals("[failure]", outcomes.toString());
        assertEquals("Config unavailable", last.getMsg());
    }

    @Test
    public void unauthorisedAnswerEndsTheSession() throws Exception {
        // The test expects this 401 to reach onSessionExpired alone, with neither onSuccess nor
        // onFailure called.
        backend.failNext("Consumer/appConfig", new BackendServer.Failure("Session expired", 401, 401));
        requestAppConfig();
        assertEquals("[expired]", outcomes.toString());
    }
}
