/*
 * Walks the OTP login against a fresh BackendServer that has the consumer OTP terms stored.
 * loginAndOpenOtp types a mobile number, ticks the terms and presses login, then builds
 * OTPActivity from the intent that login started. enter fills the six one-digit boxes. The right
 * code, read from UserRoutes for that number, leads a new user to EditProfileActivity, and a wrong
 * code keeps the screen and empties the boxes. The profile tests carry on from the intent that the
 * OTP screen started.
 */
package alrelio.android.consumer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.backend.BackendServer;
import alrelio.backend.UserRoutes;
import alrelio.start.AppUnderTest;

/** Login with a mobile number and the terms, the OTP from the stand-in (right and wrong code), and a new user's profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginOtpTest {

    /**
     * The same number is used throughout, because the expected code is looked up by it.
     */
    private static final String MOBILE = "9876543210";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // The terms are stored before pointAt and before any screen opens, so login finds them
        // when it starts.
        AppUnderTest.storeTerms(backend, "TNC_AGREEMENT_CONSUMER_APP_OTP");
        AppUnderTest.pointAt(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private OTPActivity loginAndOpenOtp() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // settle lets login's start-up calls to the backend finish before the form is filled.
        AppUnderTest.settle(backend);
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        login.findViewById(R.id.cbTnC).performClick();
        // The checkbox click is idled through before login is pressed, so its change is applied
        // first.
        shadowOf(getMainLooper()).idle();
        login.findViewById(R.id.btnLogin).performClick();
        AppUnderTest.settle(backend);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch a started activity by itself, so the OTP screen is built
        // from the intent that login started.
        return Robolectric.buildActivity(OTPActivity.class, next).setup().get();
    }

    private void enter(OTPActivity otp, String code) throws InterruptedException {
        EditText[] boxes = {otp.etOTP1, otp.etOTP2, otp.etOTP3, otp.etOTP4, otp.etOTP5, otp.etOTP6};
        // One character goes into each box; code must have at least six characters, or substring
        // throws.
        for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
        AppUnderTest.settle(backend);
    }

    @Test
    public void login_rightOtp_opensEditProfileForNewUser() throws InterruptedException {
        OTPActivity otp = loginAndOpenOtp();
        // otpFor reads the code the backend issued for MOBILE, so the right code is known to the
        // test.
        enter(otp, UserRoutes.otpFor(backend, MOBILE));
        Intent next = shadowOf(otp).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // Each log line ends with its route, so the filter counts verifyOTP calls, and exactly one
        // is required.
        assertEquals(1, backend.log.stream().filter(l -> l.endsWith(" Consumer/verifyOTP")).count()); // a code typed once is verified once
    }

    @Test
    public void login_wrongOtp_staysAndClearsTheCode() throws InterruptedException {
        OTPActivity otp = loginAndOpenOtp();
        String right = UserRoutes.otpFor(backend, MOBILE);
        // Chooses a six-digit code that always differs from the right one: 111111 when the right
        // one is 000000, and 000000 otherwise.
        enter(otp, right.equals("000000") ? "111111" : "000000");
        // Two seconds of main-looper time let any delayed handling of the refused code run before
        // the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertEquals("", otp.etOTP1.getText().toString());
    }

    private EditProfileActivity signInNewUser() throws InterruptedException {
        OTPActivity otp = loginAndOpenOtp();
        enter(otp, UserRoutes.otpFor(backend, MOBILE));
        // Shared by the profile tests: signs in with the right code and builds the profile screen
        // from the intent the OTP screen started.
        return Robolectric.buildActivity(EditProfileActivity.class, shadowOf(otp).getNextStartedActivity()).setup().get();
    }

    /**
     * The 411 by 891 dp qualifiers give the screen a real size for the button-height check.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void editProfile_newUser_savesNameAndEmail() throws InterruptedException {
        EditProfileActivity edit = signInNewUser();
        TextView update = edit.findViewById(R.id.btnUpdate);
        assertEquals(edit.getString(R.string.update), update.getText().toString());
        View root = edit.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels, height = root.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the display size, so the button's
        // height is a real laid-out height and not zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // the Update button shows on screen at a button's height, not the rest of the screen
        assertTrue(update.isShown() && update.getHeight() > 0 && update.getHeight() < height / 4);
        ((EditText) edit.findViewById(R.id.etNameProfile)).setText("Asha Rao");
        ((EditText) edit.findViewById(R.id.etEmailProfile)).setText("asha@example.com");
        // Name and email are filled in before Update, and the saved consumer row must hold both.
        edit.findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
        // Row 0 of consumers is read as the consumer that the update changed.
        JsonObject consumer = backend.table("consumers").get(0);
        assertEquals("Asha Rao", consumer.get("Name").getAsString());
        assertEquals("asha@example.com", consumer.get("EmailID").getAsString());
    }

    /** Opened without the screen it came from, the profile editor lets back leave it. */
    @Test
    public void editProfile_openedWithoutSource_backLeaves() throws InterruptedException {
        OTPActivity otp = loginAndOpenOtp();
        enter(otp, UserRoutes.otpFor(backend, MOBILE));
        Intent intent = shadowOf(otp).getNextStartedActivity();
        // Removing the FROM extra opens the editor as if no source screen had been given.
        intent.removeExtra("FROM");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // onBackPressed is called directly, and isFinishing then shows that back was allowed to
        // close the screen.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editProfile_emptyName_showsError() throws InterruptedException {
        EditProfileActivity edit = signInNewUser();
        // Update is pressed with the name left empty, so the latest toast must carry
        // name_notValid.
        edit.findViewById(R.id.btnUpdate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(edit.getString(R.string.name_notValid), ShadowToast.getTextOfLatestToast());
    }
}
