package alrelio.android.consumer.insurance.planActivation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.backend.BackendServer;
import alrelio.start.AppUnderTest;

/** Job 43: a code the stand-in never issued is refused, and the screen shows the backend's error. */
@RunWith(RobolectricTestRunner.class)
public class PlanActivationJobTest {

    private final BackendServer backend = BackendServer.start();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void activationWithWrongCode_showsTheError() throws Exception {
        AppUnderTest.pointAt(backend);
        Application app = RuntimeEnvironment.getApplication();
        AlrelioApp.setDefaultDeviceProduct(new Gson().fromJson("{\"ConsumerProductID\":11,\"ProductID\":3}", ConsumerProduct.class));
        ArrayList<PlanGroup> groups = new ArrayList<>();
        groups.add(new Gson().fromJson("{\"Group\":1,\"PlanObject\":[]}", PlanGroup.class));
        ScanActivationCodeActivity scan = Robolectric.buildActivity(ScanActivationCodeActivity.class,
                ScanActivationCodeActivity.createIntent(app, groups, 0, "home")).setup().get();

        scan.etActivationCode.setText("WRONG123");
        scan.findViewById(R.id.btnNext).performClick();
        AppUnderTest.settle(backend);

        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvBottomSheetTitle);
        assertEquals("Invalid activation code", title.getText().toString());
    }
}
