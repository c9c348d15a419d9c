/*
 * Builds on the signed-in support class with a consumer row for ID 42 and an access token, then
 * drives login-side and profile-side screens against the backend. Login tests clear the session
 * and reopen LoginActivity, and SSO tests store an external account and its token before the SSO
 * screen starts. Profile tests open HomeActivity on the profile tab and switch the ViewPager2
 * pages through tab. Screens that another screen would start are built from the intent it started,
 * and results are handed back with receiveResult. The checks read the backend's tables and served
 * routes, preferences, Hawk, toasts and snackbars.
 */
package alrelio.android.consumer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.adapters.TabPagerAdapter;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.places.LocationPicker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.backend.CoreRoutes;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Country pick and captcha on login, SSO confirm, and the profile tab, against the stand-in. */
@Config(qualifiers = "w411dp-h891dp")
public class UserJobsTest extends SignedInTestSupport {

    @Before
    public void setUp() {
        // This is the consumer row the profile tests read, under ID 42, which the later checks
        // also expect in saved rows.
        JsonObject consumer = new JsonObject();
        consumer.addProperty("ConsumerID", 42);
        consumer.addProperty("Name", "Asha Rao");
        consumer.addProperty("MobileNo", "9876543210");
        consumer.addProperty("EmailID", "asha@example.com");
        backend.table("consumers").add(consumer);
        // The token is written to preferences here; openLogin and the SSO helpers remove it again
        // through clearSession.
        new AlrelioPreferences(app).putString("AccessToken", "token-42");
    }

    private LoginActivity openLogin() throws InterruptedException {
        // Clearing the session makes login open signed out, and the OTP terms are stored before
        // the screen is built, as in the OTP login.
        AppUtils.clearSession(new AlrelioPreferences(app));
        AppUnderTest.storeTerms(backend, "TNC_AGREEMENT_CONSUMER_APP_OTP");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        AppUnderTest.settle(backend);
        return login;
    }

    /** Another country picked on login switches the base URL to that country's core URL (this stand-in) and reloads its config. */
    @Test
    public void login_countryPickSwitchesRegion() throws Exception {
        LoginActivity login = openLogin();
        // The current country code is read first so that a different one can be picked.
        String before = AppConfigHelper.getCountryCode();
        login.findViewById(R.id.rlCountryData).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        RecyclerView rv = countries.findViewById(R.id.rvCountryList);
        // measure(0, 0) and a 1000 by 2000 layout give the list room to create holders for its
        // first rows, which findViewHolderForAdapterPosition needs.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Taps row 0 when the current code is US and row 1 otherwise, so the pick can differ from
        // the current country, as the assert below requires.
        rv.findViewHolderForAdapterPosition("US".equals(before) ? 0 : 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(countries.isFinishing());
        // getResultIntent holds what the picker set before it finished; its RegionCode extra is
        // the code that was picked.
        Intent result = shadowOf(countries).getResultIntent();
        String picked = result.getStringExtra("RegionCode");
        // receiveResult hands that result to login under the same request intent, as if the picker
        // had returned, and settle lets the reload that follows finish.
        shadowOf(login).receiveResult(pick, android.app.Activity.RESULT_OK, result);
        AppUnderTest.settle(backend);
        assertFalse(picked.equalsIgnoreCase(before));
        assertEquals(picked, AppConfigHelper.getCountryCode());
        // After the switch the stored base URL must be this backend's URL, the picked country's
        // core URL here.
        assertEquals(backend.baseUrl(), new AlrelioPreferences(app).getBaseUrl());
    }

    /** Login, error path: with captcha on, SafetyNet cannot reach Google here, so login shows the captcha failure and asks for no code. */
    @Test
    public void login_captchaFails_noOtpRequested() throws Exception {
        // sendCaptcha is set on the config before login opens, so login starts with captcha turned
        // on.
        CoreRoutes.config(backend).addProperty("sendCaptcha", true);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("9876543210");
        login.findViewById(R.id.cbTnC).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnLogin).performClick();
        AppUnderTest.settle(backend);
        // requestOTP never reached the backend, because login stopped at the failed captcha.
        assertFalse(backend.served("Consumer/requestOTP"));
        TextView snackbar = login.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(login.getString(R.string.failed_capcha_validation), snackbar.getText().toString());
    }

    /** An unlinked external account gets the confirm step before sign-in; a linked one's token is exchanged and home opens. */
    @Test
    public void sso_exchangesTheExternalTokenAndOpensHome() throws Exception {
        // The unlinked account comes first: the confirm screen starts nothing and does not
        // exchange the token.
        SSOAlrelioAuthorizeActivity confirm = ssoWithExternalAccount("ext-2", "ravi@example.com", false);
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        assertFalse(backend.served("Consumer/getTokenFromCookie"));
        assertEquals("ravi@example.com", ((TextView) confirm.findViewById(R.id.sso_authorize_email)).getText().toString());
        // Sign In starts disabled and is enabled only after the terms box is ticked; the idle lets
        // the tick take effect.
        assertFalse(confirm.findViewById(R.id.btnSignIn).isEnabled());
        confirm.findViewById(R.id.cbTnC).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.findViewById(R.id.btnSignIn).isEnabled());
        confirm.findViewById(R.id.btnSignIn).performClick();
        // From the confirm step, Sign In leads on to login, not straight to home.
        assertEquals(LoginActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // The linked account's token is exchanged when the screen starts: home opens and consumer
        // 42 is stored as the signed-in user.
        SSOAlrelioAuthorizeActivity sso = ssoWithExternalAccount("ext-1", "asha@example.com", true);
        Intent next = shadowOf(sso).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, new AlrelioPreferences(app).getConsumerId());
    }

    /** The SSO screen, signed out, for the external account the stand-in holds under this token. */
    private SSOAlrelioAuthorizeActivity ssoWithExternalAccount(String token, String email, boolean linked) throws InterruptedException {
        AlrelioPreferences prefs = new AlrelioPreferences(app);
        // Each call clears the session and adds one more row to externalConsumers, keyed by
        // ExternalAccessToken, then stores the same token under ssoAccessToken before the screen
        // is built.
        AppUtils.clearSession(prefs);
        JsonObject external = new JsonObject();
        external.addProperty("ExternalAccessToken", token);
        external.addProperty("email", email);
        external.addProperty("IsConsumerLinked", linked);
        backend.table("externalConsumers").add(external);
        prefs.putString("ssoAccessToken", token);
        SSOAlrelioAuthorizeActivity sso = Robolectric.buildActivity(SSOAlrelioAuthorizeActivity.class,
                new Intent(app, SSOAlrelioAuthorizeActivity.class)).setup().get();
        AppUnderTest.settle(backend);
        return sso;
    }

    /** SSO confirm, error path: a token the stand-in does not know is refused; its message shows and nothing opens. */
    @Test
    public void sso_unknownToken_showsTheRefusal() throws Exception {
        AlrelioPreferences prefs = new AlrelioPreferences(app);
        AppUtils.clearSession(prefs);
        // A token with no row in externalConsumers, so the backend refuses it and the snackbar
        // shows the refusal's message.
        prefs.putString("ssoAccessToken", "expired");
        SSOAlrelioAuthorizeActivity sso = Robolectric.buildActivity(SSOAlrelioAuthorizeActivity.class,
                new Intent(app, SSOAlrelioAuthorizeActivity.class)).setup().get();
        AppUnderTest.settle(backend);
        TextView snackbar = sso.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Invalid token", snackbar.getText().toString());
        assertEquals(null, shadowOf(sso).getNextStartedActivity());
    }

    /**
     * Returns the profile tab and passes the HomeActivity out through the one-element array,
     * because the tests also need the activity to read the intents it starts.
     */
    private ProfileFragment openProfile(HomeActivity[] host) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntentWithFragment(app, R.id.navProfile)).setup().get();
        AppUnderTest.settle(backend);
        host[0] = home;
        // Searches the activity's fragments for the ProfileFragment; if there is none the test
        // fails with an AssertionError.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        throw new AssertionError("no profile tab");
    }

    private Fragment tab(ProfileFragment profile, int position) throws InterruptedException {
        ViewPager2 pager = profile.getView().findViewById(R.id.viewpager);
        // false jumps to the tab without scrolling, and settle lets the page's calls to the
        // backend finish before its fragment is returned.
        pager.setCurrentItem(position, false);
        AppUnderTest.settle(backend);
        return ((TabPagerAdapter) pager.getAdapter()).createFragment(position);
    }

    /** The general tab shows the stand-in's profile; an edit is saved there, a cleared name refused. */
    @Test
    public void profileGeneral_showsAndSavesTheConsumer() throws Exception {
        HomeActivity[] home = new HomeActivity[1];
        Fragment general = tab(openProfile(home), 0);
        // The general tab loaded the profile through getProfile, so its name comes from the
        // consumer row.
        assertTrue(backend.served("Consumer/getProfile"));
        TextView name = general.getView().findViewById(R.id.tvProfileName);
        assertEquals("Asha Rao", name.getText().toString());
        general.getView().findViewById(R.id.btnEdit).performClick();
        // Edit switches the tab to its editable fields, and the idle applies the click before
        // those fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) general.getView().findViewById(R.id.etNameProfile)).setText(""); // a cleared name is refused, nothing sent
        general.getView().findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
        // The refusal shows as a name_notValid toast and updateProfile is never served.
        assertEquals(app.getString(R.string.name_notValid), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(backend.served("Consumer/updateProfile"));
        ((EditText) general.getView().findViewById(R.id.etNameProfile)).setText("Asha R. Rao");
        ((EditText) general.getView().findViewById(R.id.etEmailProfile)).setText("asha.rao@example.com");
        general.getView().findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
        // Row 0 is the consumer added in setUp, now holding the new name and email.
        JsonObject stored = backend.table("consumers").get(0);
        assertEquals("Asha R. Rao", stored.get("Name").getAsString());
        assertEquals("asha.rao@example.com", stored.get("EmailID").getAsString());
    }

    /** The area picked on area search is saved as a new place; listed, opened, its type is changed, then it is deleted. */
    @Test
    public void places_listedUpdatedThenDeleted() throws Exception {
        ConsumerAddress picked = new ConsumerAddress();
        picked.setLandmark("Indiranagar, Bengaluru");
        picked.setAddress("3 CMH Road");
        picked.setLat("12.97");
        picked.setLng("77.64");
        // The picked area arrives as a ConsumerAddress extra with rank 0 and the AddAddress flow,
        // as area search hands it over.
        Intent add = new Intent(app, EditPlaceActivity.class).putExtra("ConsumerAddress", picked)
                .putExtra("AddressRank", 0).putExtra("flow", "AddAddress").putExtra("isPushed", true);
        EditPlaceActivity added = Robolectric.buildActivity(EditPlaceActivity.class, add).setup().get();
        AppUnderTest.settle(backend);
        // Home selects the address type, and the saved row must carry that type.
        added.findViewById(R.id.homeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        added.findViewById(R.id.btnAddPlace).performClick();
        AppUnderTest.settle(backend);
        // Row 0 of locations is read as the new place, stored for consumer 42 with the picked
        // landmark.
        JsonObject saved = backend.table("locations").get(0);
        assertEquals("Home", saved.get("AddressType").getAsString());
        assertEquals("42", saved.get("ConsumerID").getAsString());
        assertEquals("Indiranagar, Bengaluru", saved.get("Landmark").getAsString());
        // Once the place is saved, the editor closes.
        assertTrue(added.isFinishing());

        HomeActivity[] home = new HomeActivity[1];
        Fragment places = tab(openProfile(home), 1);
        RecyclerView rv = places.getView().findViewById(R.id.rvProfilePlaces);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0 is the "New" row
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the place makes home start the editor; the intent it started is used again for
        // the type change and for the delete.
        Intent edit = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(EditPlaceActivity.class.getName(), edit.getComponent().getClassName());
        EditPlaceActivity editor = Robolectric.buildActivity(EditPlaceActivity.class, edit).setup().get();
        AppUnderTest.settle(backend);
        // Office changes the type of the same place, so row 0 is checked again and not a new row.
        editor.findViewById(R.id.officeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        editor.findViewById(R.id.btnAddPlace).performClick();
        AppUnderTest.settle(backend);
        assertEquals("Office", backend.table("locations").get(0).get("AddressType").getAsString());
        // A new editor is built from the same intent for the delete, after the first one has
        // saved.
        editor = Robolectric.buildActivity(EditPlaceActivity.class, edit).setup().get();
        AppUnderTest.settle(backend);
        editor.findViewById(R.id.tvDeleteAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete asks for confirmation; btnYes on the latest dialog confirms it, and the
        // locations table ends up empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.table("locations").isEmpty());
    }

    /** The documents tab (shown outside trial builds): a photo taken for the empty slot is uploaded and added at the stand-in. */
    @Test
    public void documents_photoIsUploadedAndAdded() throws Exception {
        // Camera and storage permissions are granted before the tab opens, so tapping the slot
        // starts the capture screen.
        shadowOf(app).grantPermissions(AppConfig.cameraAndStoragePermissions);
        HomeActivity[] home = new HomeActivity[1];
        Fragment docs = tab(openProfile(home), 2);
        // Position 2 must be the documents tab.
        assertTrue(docs instanceof ProfileFragmentDocuments);
        RecyclerView groups = docs.getView().findViewById(R.id.rvDocuments);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        // The outer list holds groups, and each group row has its own rvDocs, which needs its own
        // measure and layout before slot 0 can be found.
        RecyclerView slots = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvDocs);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 400);
        slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlDoc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(ImageUtilityActivity.class.getName(), capture.getComponent().getClassName());
        // The result carries no data intent, so an 8 by 8 bitmap is placed in
        // ImageUtilityActivity.capturedBitmap for the upload that follows.
        ImageUtilityActivity.capturedBitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        shadowOf(home[0]).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        AppUnderTest.settle(backend);
        // One upload and one userDocs row for consumer 42, whose FilePath points under /uploads/.
        assertEquals(1, backend.table("uploads").size());
        JsonObject added = backend.table("userDocs").get(0);
        assertEquals("42", added.get("ConsumerID").getAsString());
        assertTrue(added.get("FilePath").getAsString().contains("/uploads/"));
        // the added document opened as its slot's picture opens it, and deleted in the preview, is a user document
        java.lang.reflect.Method open = ProfileFragmentDocuments.class.getDeclaredMethod("openImage",
                alrelio.android.consumer.user.profile.documents.files.DocumentItem.class);
        // openImage is private, so setAccessible lets the test call it with the added row turned
        // into a DocumentItem by Gson.
        open.setAccessible(true);
        open.invoke(docs, new com.google.gson.Gson().fromJson(added, alrelio.android.consumer.user.profile.documents.files.DocumentItem.class));
        Intent preview = shadowOf(home[0]).getNextStartedActivity();
        // The preview is built from the intent that openImage started, and its Yes button deletes
        // the document, which leaves userDocs empty.
        Robolectric.buildActivity(alrelio.android.consumer.common.ImageUtility.ShowImageActivity.class, preview)
                .setup().get().findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.table("userDocs").isEmpty());
    }

    /** Logging out clears the session at the stand-in and on the device, and restarts at the splash. */
    @Test
    public void settings_logoutClearsTheSession() throws Exception {
        HomeActivity[] home = new HomeActivity[1];
        ProfileFragment profile = openProfile(home);
        ViewPager2 pager = profile.getView().findViewById(R.id.viewpager);
        // Settings is the second-to-last tab; its index is counted from the end because the
        // documents tab is not shown in trial builds.
        Fragment settings = tab(profile, pager.getAdapter().getItemCount() - 2);
        settings.getView().findViewById(R.id.rlLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout asks for confirmation in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Consumer/clearSession"));
        // restoreSession returns false, so no session is left on the device.
        assertFalse(AppUtils.restoreSession(new AlrelioPreferences(app)));
        Intent next = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The about tab shows the brand text and contacts of the app config, and the version row. */
    @Test
    public void about_showsBrandInfo() throws Exception {
        JsonObject config = CoreRoutes.config(backend);
        // AboutAlrelio holds HTML, and the shown text must have the tags stripped.
        config.addProperty("AboutAlrelio", "<b>Acme</b> cares for your devices");
        // One Info entry of GroupType connect and Type phone, with one number, which the connect
        // list must show as one row.
        JsonObject call = new JsonObject();
        call.addProperty("Title", "Call us");
        call.addProperty("GroupType", "connect");
        call.addProperty("Type", "phone");
        JsonArray phones = new JsonArray();
        phones.add("1800123");
        call.add("Phone", phones);
        JsonArray info = new JsonArray();
        info.add(call);
        config.add("Info", info);
        // The config is put into Hawk under appConfig directly, so the about tab reads it without
        // going through the splash.
        Hawk.put("appConfig", new Gson().fromJson(config, alrelio.android.consumer.data.models.Config.class)); // as the splash stores it
        HomeActivity[] home = new HomeActivity[1];
        ProfileFragment profile = openProfile(home);
        ViewPager2 pager = profile.getView().findViewById(R.id.viewpager);
        // About is the last tab.
        Fragment about = tab(profile, pager.getAdapter().getItemCount() - 1);
        TextView text = about.getView().findViewById(R.id.tvAboutAlrelio);
        assertEquals("Acme cares for your devices", text.getText().toString());
        RecyclerView connect = about.getView().findViewById(R.id.rvConnect);
        assertEquals(1, connect.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, about.getView().findViewById(R.id.llVersion).getVisibility());
    }

    /** Opens the country picker from the login screen's country row. */
    private SelectCountryActivity openCountryPicker() throws InterruptedException {
        LoginActivity login = openLogin();
        login.findViewById(R.id.rlCountryData).performClick();
        return Robolectric.buildActivity(SelectCountryActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Typing a phone code in the country search lists only the matching country; clearing it lists them all again. */
    @Test
    public void login_countrySearchFiltersTheList() throws Exception {
        SelectCountryActivity countries = openCountryPicker();
        RecyclerView rv = countries.findViewById(R.id.rvCountryList);
        EditText search = countries.findViewById(R.id.etSearchView);
        // Searching for 44 leaves one country; clearing the search restores all three entries.
        search.setText("44");
        assertEquals(1, rv.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    /**
     * Country by location: the position found is reverse-geocoded off the main thread, which goes
     * on at once (the loading stays up), and the geocoder's answer (none here) then reaches the screen.
     */
    @Test
    public void login_countryByLocation_geocodesOffTheMainThread() throws Exception {
        SelectCountryActivity countries = openCountryPicker();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Auto-detect with fine location granted opens the loading dialog.
        countries.findViewById(R.id.tvAutoDetect).performClick();
        assertTrue(countries.loadingDialog.isShowing());
        // What the fused client hands the picker with a fix (the client never answers on this host)
        LocationPicker.Factory.create(1, countries).onLocationResolved(12.97, 77.59, null);
        // The dialog is still showing right after onLocationResolved returns, so the geocoding has
        // not run on the main thread.
        assertTrue(countries.loadingDialog.isShowing());
        AppUnderTest.settle(backend);
        // After settle the geocoder has answered with no result: the dialog is gone and the
        // unable_to_locate_position snackbar shows.
        assertFalse(countries.loadingDialog.isShowing());
        TextView snackbar = countries.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(countries.getString(R.string.unable_to_locate_position), snackbar.getText().toString());
    }
}
