/*
 * Robolectric tests that drive the device screens against the backend object from
 * SignedInTestSupport, then read that backend's tables to check what the screens sent. Each test
 * builds its activity from the screen's own intent factory and clicks or types into it. After a
 * step that talks to the backend, it calls AppUnderTest.settle(backend); where only UI work is
 * queued, it idles the main looper instead. The helpers build on each other: addedDevice creates a
 * device through the model list, details opens the details screen for an intent, and tab switches
 * the pager and returns the fragment to inspect. setUp has to run first, because every helper that
 * opens a screen reads the subcategory and brand it parses.
 */
package alrelio.android.consumer.ownership;

import static alrelio.start.AppUnderTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.backend.DeviceRoutes;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Adding a device by hand or by IMEI, and its details screen, against the stand-in. */
@Config(qualifiers = "w411dp-h891dp")
public class DeviceFlowJobsTest extends SignedInTestSupport {

    /**
     * The first subcategory in the DeviceRoutes catalogue and the first brand under it. Each test
     * gets them fresh from setUp and passes them to every screen that needs a category and a
     * brand.
     */
    private ProductSubCategory mobile;
    private Brand acme;

    @Before
    public void setUp() {
        // Parses entry 0 of the catalogue with Gson into the model type the intent factories take,
        // so screens and backend start from the same catalogue data.
        mobile = new Gson().fromJson(DeviceRoutes.subCategories().get(0), ProductSubCategory.class);
        // Needs at least one brand in that subcategory; an empty brand list would fail every test
        // here with IndexOutOfBoundsException.
        acme = mobile.getBrand().get(0);
    }

    /**
     * deviceInfo_editedTagIsSaved changes the returned list and its objects and expects the
     * screens to see the change, so callers treat this as the table itself, not a copy.
     */
    private List<JsonObject> devices() {
        return backend.table("consumerProducts");
    }

    /** A device added through the model screen, as AddDeviceJobsTest adds it. */
    private ConsumerProduct addedDevice() throws Exception {
        // setup() takes the model list through create, start and resume; the settle then lets its
        // model request finish, so row 0 exists before it is tapped.
        Activity models = Robolectric.buildActivity(SelectModelActivity.class, SelectModelActivity.createIntentWithBrand(
                app, mobile, acme, "", 3, "HomeActivity", true, "Add a Device")).setup().get();
        AppUnderTest.settle(backend);
        // laidOut forces a layout pass so findViewHolderForAdapterPosition(0) finds a holder;
        // tapping that first model row is what adds the device.
        laidOut(models, R.id.rvModels).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppUnderTest.settle(backend);
        // Reads the device back as the backend stored it, so later intents carry the backend's
        // ConsumerProductID. Index 0 is the new device only because the table starts each test
        // empty.
        return new Gson().fromJson(devices().get(0), ConsumerProduct.class);
    }

    /**
     * Builds the details screen from the given intent and settles, so its details request has
     * finished before callers assert on the header or the tabs.
     */
    private Activity details(Intent intent) throws Exception {
        Activity details = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        AppUnderTest.settle(backend);
        return details;
    }

    /**
     * Collects the tab labels in order; String.valueOf turns a missing label into "null" rather
     * than throwing.
     */
    private List<String> tabTitles(Activity details) {
        TabLayout tabs = details.findViewById(R.id.tlProductDetails);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** The details screen shows the device's header from the stand-in and its tabs; delete removes the device there. */
    @Test
    public void deviceDetails_showsTabsAndDeletes() throws Exception {
        ConsumerProduct added = addedDevice();
        Activity details = details(DeviceDetailsActivity.createIntentWithScreenTag(app, added, "My Devices", "MyDevices"));
        // The product name shown in the header must have come back in this details request, which
        // the assertion checks was made.
        assertTrue(backend.served("ConsumerProduct/getConsumerProductDetails"));
        assertEquals("Acme One", ((TextView) details.findViewById(R.id.tvProductName)).getText().toString());
        // The tab order is fixed here: position 1 is bills and position 2 is device details, the
        // positions the tab helper is later given.
        assertEquals(Arrays.asList(details.getString(R.string.services_tab), details.getString(R.string.bills_tab),
                details.getString(R.string.device_details_tab)), tabTitles(details));

        details.findViewById(R.id.tvDeleteDevice).performClick();
        // The delete click only queues the confirmation dialog; idling the looper shows it, so
        // getLatestDialog returns it rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("ConsumerProduct/deleteConsumerProduct"));
        // Confirming removes the device's row at the backend, leaving the table empty, and closes
        // the details screen.
        assertEquals(0, devices().size());
        assertTrue(details.isFinishing());
    }

    /**
     * Switches the pager with smooth scrolling off, so the page is created at once, and settles so
     * the page's loads finish. It then returns the first fragment of the asked type held by the
     * activity's support fragment manager, or fails the test with an AssertionError naming the
     * type.
     */
    private <T extends Fragment> T tab(Activity details, int position, Class<T> type) throws Exception {
        ((ViewPager2) details.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        AppUnderTest.settle(backend);
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A photo from the photo screen is uploaded, added at the stand-in and listed. */
    @Test
    public void deviceBills_addedPhotoIsListed() throws Exception {
        ConsumerProduct added = addedDevice();
        // Granted before the screen opens; the test expects a tap on the add tile to go straight
        // to ImageUtilityActivity.
        shadowOf(app).grantPermissions(AppConfig.cameraAndStoragePermissions);
        Activity details = details(DeviceDetailsActivity.createIntentWithScreenTag(app, added, "My Devices", "MyDevices"));
        RecyclerView bills = tab(details, 1, DeviceBillsFragment.class).getView().findViewById(R.id.rvBills);
        assertEquals(1, bills.getAdapter().getItemCount()); // the add tile only
        // The click goes to the rlAddDoc view inside row 0, not to the row itself.
        laidOut(bills).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlAddDoc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageUtilityActivity.class.getName(), picker.getComponent().getClassName());

        // The bitmap is placed in the static field before the result is delivered, and the result
        // intent is null, so the bills screen has to take the photo from that field.
        ImageUtilityActivity.capturedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888); // the photo screen's result
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, null);
        AppUnderTest.settle(backend);
        assertEquals(1, backend.table("productDocuments").size());
        // The stored FilePath starts with the backend's base URL plus "uploads/", so the image
        // went through the upload route before its document row was added.
        assertTrue(backend.table("productDocuments").get(0).get("FilePath").getAsString().startsWith(backend.baseUrl() + "uploads/"));
        // Two items now: the add tile and the new document.
        assertEquals(2, bills.getAdapter().getItemCount());
    }

    /**
     * Depth-first search of the view tree that returns the first EditText whose hint matches the
     * text, or null when none does. The loop checks instanceof ViewGroup on every pass, so a plain
     * view ends the search at once.
     */
    private static EditText withHint(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = withHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The tag field is found by its hint, formatted with "Mobile", rather than by id. The idle
     * lets text watchers run before update is tapped. The form must already be editable; the test
     * taps btnEdit before each later save.
     */
    private void saveTag(View form, String tag) throws Exception {
        withHint(form, app.getString(R.string.eg_my_phone, "Mobile")).setText(tag);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
    }

    /**
     * Device info edit: the tag typed in the device info form is saved at the stand-in, and saved again (the
     * device's own IMEI is no duplicate); once another of the consumer's devices holds that IMEI, the
     * save is refused.
     */
    @Test
    public void deviceInfo_editedTagIsSaved() throws Exception {
        addedDevice();
        // Gives the stored device an IMEI straight in the table, then reads it back, so the intent
        // built below carries that IMEI.
        devices().get(0).addProperty("ProductUniqueID", "356938035643809");
        ConsumerProduct added = new Gson().fromJson(devices().get(0), ConsumerProduct.class);
        Activity details = details(DeviceDetailsActivity.createIntent(app, added, true, "MyDevices"));
        // Position 2 is the device details tab, as the tab order asserted in
        // deviceDetails_showsTabsAndDeletes shows.
        View form = tab(details, 2, DynamicDeviceInfoFragment.class).getView();
        saveTag(form, "Work phone");
        assertTrue(backend.served("ConsumerProduct/updateConsumerProduct"));
        assertEquals("Work phone", devices().get(0).get("TagName").getAsString());

        // After a save the form has left edit mode, so btnEdit has to be tapped before the field
        // can be changed again.
        form.findViewById(R.id.btnEdit).performClick();
        saveTag(form, "Old phone");
        // The second save succeeds even though the device keeps its IMEI, so a device is not
        // compared with itself.
        assertEquals("Old phone", devices().get(0).get("TagName").getAsString());

        // The copy gets the same IMEI and a ConsumerProductID 100 higher (for example, 5 becomes
        // 105). Once it is in the table, the next save is refused and TagName stays "Old phone".
        JsonObject other = devices().get(0).deepCopy();
        other.addProperty("ConsumerProductID", devices().get(0).get("ConsumerProductID").getAsInt() + 100);
        devices().add(other);
        form.findViewById(R.id.btnEdit).performClick();
        saveTag(form, "Spare phone");
        assertEquals("Old phone", devices().get(0).get("TagName").getAsString());
    }

    /** A valid IMEI of the listed length is verified, the device created, and the request flow opened. */
    @Test
    public void serialImei_validImei_createsTheDevice() throws Exception {
        // The product comes from JSON, and the single allowed value asks for a 15-character IMEI;
        // the number typed below has 15 digits.
        Product one = new Gson().fromJson("{\"ProductID\":101,\"ProductName\":\"Acme One\",\"BrandID\":1}", Product.class);
        AllowedValue imei = new AllowedValue();
        imei.setType("IMEI");
        imei.setLength(15);
        ArrayList<AllowedValue> allowed = new ArrayList<>();
        allowed.add(imei);
        Activity serial = Robolectric.buildActivity(SerialIMEIActivity.class, SerialIMEIActivity.createFullIntent(
                app, mobile, one, acme, 3, allowed, "repair", "HomeActivity", "", 0)).setup().get();
        AppUnderTest.settle(backend);
        ((EditText) serial.findViewById(R.id.etSerialNo)).setText("490154203237518");
        // Only text is entered and no button is tapped before the verify request is asserted, so
        // the screen acts on the text change itself.
        AppUnderTest.settle(backend);

        assertTrue(backend.served("ConsumerProduct/verifyAndCreateProduct"));
        assertEquals(1, devices().size());
        assertEquals("490154203237518", devices().get(0).get("ProductUniqueID").getAsString());
        assertEquals(42, devices().get(0).get("ConsumerID").getAsInt());
        Intent next = shadowOf(serial).getNextStartedActivity();
        assertEquals(RaiseRequestResponseActivity.class.getName(), next.getComponent().getClassName());

        // The device list, opened afterwards, shows exactly the one device created above.
        Activity list = Robolectric.buildActivity(MyDevicesActivity.class,
                MyDevicesActivity.createIntent(app, "repair", 2, "Action", "Raise a Request")).setup().get();
        AppUnderTest.settle(backend);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvMyDevices)).getAdapter().getItemCount());
    }

    /**
     * Types a model name on the unregistered-device screen and taps btnUpdateFull. It takes the
     * intent that tap started and builds AddDeviceDetailsActivity from it, because Robolectric
     * does not launch the next activity by itself. It then types a tag and returns the form
     * without saving it.
     */
    private Activity unsupportedDeviceForm() throws Exception {
        Activity add = Robolectric.buildActivity(AddUnregisteredDeviceActivity.class,
                AddUnregisteredDeviceActivity.createIntentWithBrand(app, mobile, acme, "", 3, "HomeActivity", true, true))
                .setup().get();
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("Acme Retro");
        add.findViewById(R.id.btnUpdateFull).performClick();
        // The click's navigation is queued on the main looper; idling runs it, so the started
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(add).getNextStartedActivity();
        assertEquals(AddDeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(AddDeviceDetailsActivity.class, details).setup().get();
        AppUnderTest.settle(backend);
        ((EditText) form.findViewById(R.id.etProductTag)).setText("Old phone");
        return form;
    }

    /** A model typed by hand is stored as an unsupported device and its details open; a short IMEI is refused on the form. */
    @Test
    public void unsupportedDevice_isStoredAndOpened() throws Exception {
        Activity form = unsupportedDeviceForm();
        ((EditText) form.findViewById(R.id.etProuctUniqueId)).setText("1234");
        form.findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);
        // With "1234" in the IMEI field nothing is stored, and the toast shows the imei_notValid
        // text filled in with imei_1.
        assertEquals(0, devices().size());
        assertEquals(String.format(form.getString(R.string.imei_notValid), form.getString(R.string.imei_1)),
                ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.etProuctUniqueId)).setText("");
        // With the IMEI field emptied, the same tap saves, so an empty unique id is accepted on
        // this form.
        form.findViewById(R.id.btnUpdate).performClick();
        AppUnderTest.settle(backend);

        assertEquals(1, devices().size());
        JsonObject stored = devices().get(0);
        assertFalse(stored.get("IsSupported").getAsBoolean());
        assertEquals("Acme Retro", stored.get("ProductName").getAsString());
        assertEquals("Old phone", stored.get("TagName").getAsString());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Back from the details form with the brand name corrected, the corrected brand is carried on. */
    @Test
    public void unsupportedDevice_correctedBrand_isCarriedOn() {
        // This factory takes no brand, so the brand name is typed by hand into etBrandName.
        Activity add = Robolectric.buildActivity(AddUnregisteredDeviceActivity.class,
                AddUnregisteredDeviceActivity.createIntent(app, mobile, "", 3, "HomeActivity", true, false)).setup().get();
        ((EditText) add.findViewById(R.id.etBrandName)).setText("Acme");
        ((EditText) add.findViewById(R.id.etDeviceName)).setText("Acme Retro");
        add.findViewById(R.id.btnUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes each started intent off the queue, so this read sees the
        // first tap's intent and the read below sees the second.
        assertEquals("Acme", ((Brand) shadowOf(add).getNextStartedActivity().getParcelableExtra("Brand")).getBrandName());
        ((EditText) add.findViewById(R.id.etBrandName)).setText("Zeta");
        add.findViewById(R.id.btnUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the name is changed and the button tapped again, the new name is sent, not the one
        // from the first tap.
        assertEquals("Zeta", ((Brand) shadowOf(add).getNextStartedActivity().getParcelableExtra("Brand")).getBrandName());
    }

}
