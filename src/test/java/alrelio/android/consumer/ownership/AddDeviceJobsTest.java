/*
 * Drives the add-device screens under Robolectric against the backend, then checks its
 * consumerProducts table and the My devices list. Picking the first model of the first brand in
 * the first subcategory writes one device for the signed-in consumer. The list test runs that test
 * first, then narrows the list with the search field. The IMEI test checks that an invalid IMEI
 * writes nothing and shows an error sheet. The Config qualifier fixes the screen size for every
 * test.
 */
package alrelio.android.consumer.ownership;

import static alrelio.start.AppUnderTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.backend.DeviceRoutes;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** Adding a device through the screens; the stand-in stores it, My devices lists it. */
@Config(qualifiers = "w411dp-h891dp")
public class AddDeviceJobsTest extends SignedInTestSupport {

    /**
     * Shared decoder for the subcategory JSON that DeviceRoutes serves.
     */
    private final Gson gson = new Gson();

    /**
     * Reads the consumerProducts table on each call, so a check sees the rows written before it.
     */
    private List<JsonObject> devices() {
        return backend.table("consumerProducts");
    }

    /** Mobile > Acme > the first model adds the device for the signed-in consumer. */
    @Test
    public void pickModel_addsTheDevice() throws Exception {
        // Decodes the first subcategory into the model the app uses; its first brand is the one
        // passed to the model screen.
        ProductSubCategory mobile = gson.fromJson(DeviceRoutes.subCategories().get(0), ProductSubCategory.class);
        Brand acme = mobile.getBrand().get(0);
        Activity models = Robolectric.buildActivity(SelectModelActivity.class, SelectModelActivity.createIntentWithBrand(
                app, mobile, acme, "", 3, "HomeActivity", true, "Add a Device")).setup().get();
        AppUnderTest.settle(backend);
        assertTrue(backend.served("Product/fetchProductsByBrand"));
        // laidOut lays out rvModels so a holder exists at position 0; that single click adds the
        // device with no further screen.
        laidOut(models, R.id.rvModels).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppUnderTest.settle(backend);

        assertEquals(1, devices().size());
        // 42 is the signed-in consumer; 101 is the product id of the first model.
        assertEquals(42, devices().get(0).get("ConsumerID").getAsInt());
        assertEquals(101, devices().get(0).get("ProductID").getAsInt());
    }

    /** A device added through the model screen is listed in My devices, and the search narrows it. */
    @Test
    public void myDevices_listsTheAddedDeviceAndSearches() throws Exception {
        // Runs the first test's body, assertions included, so exactly one device exists before the
        // list opens.
        pickModel_addsTheDevice();
        Activity list = Robolectric.buildActivity(MyDevicesActivity.class,
                MyDevicesActivity.createIntent(app, "repair", 2, "Action", "Raise a Request")).setup().get();
        AppUnderTest.settle(backend);
        RecyclerView rv = laidOut(list, R.id.rvMyDevices);
        assertEquals(1, rv.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.etSearchView)).setText("acme");
        // A term that matches the added device keeps its one row; settle lets the filtering finish
        // before the count.
        AppUnderTest.settle(backend);
        assertEquals(1, rv.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.etSearchView)).setText("zenit");
        AppUnderTest.settle(backend);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** IMEI verification rule: a mobile IMEI that fails the check is refused before anything is sent. */
    @Test
    public void serialImei_invalidImei_isRefused() throws Exception {
        ConsumerProduct product = new ConsumerProduct();
        // The subcategory id selects which serial check the screen applies; with 12 the input is
        // checked as an IMEI.
        product.setProductSubCategoryID(12);
        Activity serial = Robolectric.buildActivity(SerialIMEIActivity.class,
                SerialIMEIActivity.createIntent(app, product, 3, null)).setup().get();
        AppUnderTest.settle(backend);
        ((EditText) serial.findViewById(R.id.etSerialNo)).setText("123");
        serial.findViewById(R.id.btnSaveIMEI).performClick();
        // Idling the main looper shows the error sheet, so getLatestDialog can find it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppUnderTest.settle(backend);
        // No row was written, because the refused IMEI was never sent to the backend.
        assertEquals(0, devices().size());
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        android.widget.TextView description = sheet.findViewById(R.id.tvBottomSheetDescription);
        assertEquals(serial.getString(R.string.invalid_imei_error), description.getText().toString());
    }
}
