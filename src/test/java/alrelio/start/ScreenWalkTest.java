/*
 * Walks the app by touch from login through OTP, the profile edit, home's tabs, adding a device,
 * the profile settings tab and the logout sheet. Each screen change is checked against the next
 * started activity. tap sends a DOWN/UP pair through the window's root and fails unless the view
 * shows, has a size, lies inside the window and receives the touch. show prints the view tree,
 * collects size and off-screen faults for controls and texts, and writes a PNG.
 * AppUnderTest.settle runs after every screen opening and every tap, so backend calls and Rx
 * results are handled before the next step.
 */
package alrelio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.backend.BackendServer;
import alrelio.backend.UserRoutes;

/**
 * A user's walk by touch on a phone of 360 x 740 dp, from the first screen behind the launch gate: sign-in,
 * OTP, the new user's profile, then home's tabs, adding a device, a profile tab and its logout sheet. Each control is touched where
 * it shows: it fails when one is 0 px, off the screen or covered. Prints every screen's views with their place
 * and size, and writes a picture of each to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * The mobile number used to sign in; UserRoutes.otpFor reads back the code the backend issued
     * for it.
     */
    private static final String MOBILE = "9876543210";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Terms are stored under the consumer OTP agreement code, so the login screen has a legal
        // config to ask agreement to; cbTnC is tapped later.
        AppUnderTest.storeTerms(backend, "TNC_AGREEMENT_CONSUMER_APP_OTP");
        AppUnderTest.pointAt(backend);
        // Each screen's picture is written to target/walk, which is created here if absent.
        new File("target/walk").mkdirs();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void walkByTouch_signInTabsAndASheet() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "1-login");
        type(login, R.id.etMobileNumber, MOBILE);
        tap(login, R.id.cbTnC);
        tap(login, R.id.btnLogin);
        Activity otp = next(login, OTPActivity.class, "2-otp");
        // The first OTP box is only tapped, with empty text, so it goes through the touch checks;
        // the boxes are then filled directly.
        type(otp, R.id.etOTP1, "");
        String code = UserRoutes.otpFor(backend, MOBILE);
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4, R.id.etOTP5, R.id.etOTP6};
        // Each box gets one character of the code; for example, a code 123456 puts 1 in etOTP1 and
        // 6 in etOTP6. The code must have at least six characters.
        for (int i = 0; i < 6; i++) ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        // No tap follows the typing, so settle runs here to let the calls made on entering the
        // code be answered before the profile screen is expected.
        AppUnderTest.settle(backend);
        Activity profile = next(otp, EditProfileActivity.class, "3-edit-profile");
        type(profile, R.id.etNameProfile, "Asha Rao");
        type(profile, R.id.etEmailProfile, "asha@example.com");
        tap(profile, R.id.btnUpdate);
        Activity home = next(profile, HomeActivity.class, "4-home");
        tap(home, R.id.navMyDevices);
        show(home.getWindow().getDecorView(), "5-my-devices");
        tap(home, R.id.tvAddDevice);
        // The add-device screen is only opened and checked; the walk goes on in home, which stays
        // a live activity.
        next(home, SelectSubCategoryActivity.class, "6-add-device");
        tap(home, R.id.navInbox);
        show(home.getWindow().getDecorView(), "7-inbox");
        tap(home, R.id.navProfile);
        show(home.getWindow().getDecorView(), "8-profile");
        com.google.android.material.tabs.TabLayout profileTabs = home.findViewById(R.id.tabs);
        // The settings tab is found by its text, not its position. If no tab matches, nothing is
        // tapped and the following steps run on the tab already shown.
        for (int i = 0; i < profileTabs.getTabCount(); i++) {
            if (home.getString(R.string.settings_tab).contentEquals(profileTabs.getTabAt(i).getText())) {
                tap(home.getWindow().getDecorView(), profileTabs.getTabAt(i).view);
            }
        }
        show(home.getWindow().getDecorView(), "9-profile-settings");
        tap(home, R.id.rlLogout);
        // getLatestDialog returns the newest dialog, which should be the logout sheet opened by
        // the tap on rlLogout.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the logout sheet shows", sheet != null && sheet.isShowing());
        show(sheet.getWindow().getDecorView(), "10-logout-sheet");
        tap(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.btnNo));
        assertTrue("No closes the sheet", !sheet.isShowing());
        tap(home, R.id.navHome);
        show(home.getWindow().getDecorView(), "11-home-again");
    }

    private Activity open(Intent intent, String name) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        // settle runs before show, so the views printed and drawn include data loaded from the
        // backend.
        AppUnderTest.settle(backend);
        show(screen.getWindow().getDecorView(), name);
        return screen;
    }

    private Activity next(Activity from, Class<? extends Activity> expected, String name) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(name + " is started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent, name);
    }

    private void type(Activity screen, int id, String text) throws Exception {
        tap(screen, id);
        // Empty text only taps the field and leaves its content as it is.
        if (!text.isEmpty()) ((EditText) screen.findViewById(id)).setText(text);
    }

    private void tap(Activity screen, int id) throws Exception {
        tap(screen.getWindow().getDecorView(), screen.findViewById(id));
    }

    /** Touches the view's middle through its window, as a finger would; it must show, whole, and get the touch. */
    private void tap(View root, View view) throws Exception {
        String name = idOf(view);
        assertTrue(name + " shows", view.isShown());
        // The true flag asks for an immediate scroll, and the idle that follows lets the scroll
        // land before the location is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to, as a user would
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " lies on the screen at " + at[0] + "," + at[1], !offScreen(root, view));
        // The view's current touch listener is read by reflection, since View has no getter for
        // it, so that it can be wrapped and later put back.
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        boolean[] reached = {false};
        view.setOnTouchListener((v, e) -> {
            reached[0] = true;
            // The wrapper records that the touch arrived and passes it on. With no own listener it
            // returns false, so the view's normal click handling still runs.
            return own != null && own.onTouch(v, e);
        });
        // The touch point is the view's centre in window coordinates; for example, a 200 x 48 view
        // at (80, 600) is touched at (180, 624).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The original listener is put back before reached is asserted, so a failing assertion
        // still leaves the view as it was.
        view.setOnTouchListener(own);
        assertTrue(name + " is reached by a touch at its middle (nothing covers it)", reached[0]);
        // After the animations run, settle handles any backend calls and Rx work the touch
        // started, before the next step looks at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // what the touch animates
        AppUnderTest.settle(backend);
    }

    /**
     * Prints each shown view's place and size (0 px ones marked) and writes the screen's picture; every control
     * and text that shows has a size, and one outside a scrolling list or pane lies whole on the screen.
     */
    private static void show(View root, String name) throws Exception {
        System.out.println("== " + name);
        print(root, "");
        java.util.List<String> faults = new java.util.ArrayList<>();
        // The first call passes false, so only views under one of the scrolling container types
        // may lie off the screen.
        checkControls(root, root, false, faults);
        assertTrue(name + ": " + faults, faults.isEmpty());
        StartLauncher.writePng(root, new File("target/walk", name + ".png"));
    }

    private static void checkControls(View root, View view, boolean scrolls, java.util.List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Only clickable views and TextViews with text are checked. A zero-sized one is reported
        // as 0 px without the off-screen test, so each view gets at most one fault.
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (view.getWidth() == 0 || view.getHeight() == 0) faults.add(idOf(view) + " is 0 px");
            else if (!scrolls && offScreen(root, view)) faults.add(idOf(view) + " is off the screen");
        }
        if (view instanceof ViewGroup) {
            // Once inside a scroll view, recycler view, pager or list, every descendant counts as
            // scrolling, so its parts may lie outside the window without a fault.
            boolean inner = scrolls || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                    || view instanceof android.widget.HorizontalScrollView || view instanceof androidx.recyclerview.widget.RecyclerView
                    || view instanceof androidx.viewpager.widget.ViewPager || view instanceof android.widget.AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(root, ((ViewGroup) view).getChildAt(i), inner, faults);
        }
    }

    /** Whether the view reaches past an edge of its window. */
    private static boolean offScreen(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are compared with the root's size. For example, in a root 1080 px wide, a
        // view at x=1000 with width 100 reaches 1100 and counts as off the screen.
        return at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight();
    }

    private static String idOf(View view) {
        // Ids handed out by View.generateViewId have a top byte of zero, so only ids with a
        // package byte are looked up as resource names.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException noName) {
                // a generated id: named by its class below
            }
        }
        return view.getClass().getSimpleName();
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are left out together with their children, just as
        // checkControls skips them.
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        System.out.println(indent + view.getClass().getSimpleName()
                + " " + idOf(view)
                + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]"
                + (view.getWidth() == 0 || view.getHeight() == 0 ? " 0 px" : "")
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
