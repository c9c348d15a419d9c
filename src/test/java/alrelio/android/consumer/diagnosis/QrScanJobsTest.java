package alrelio.android.consumer.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** QR scan — a code read from a camera frame or typed picks diagnosis, trade-in or plan activation. */
public class QrScanJobsTest extends SignedInTestSupport {

    /** What the app's Rx callbacks threw (the SDK start refuses the app's key inside one). */
    private final List<Throwable> thrown = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(thrown::add);
    }

    private void assertSdkKeyCheckRefused() {
        assertEquals(1, thrown.size());
        assertTrue(thrown.get(0).getCause().getMessage().contains("Invalid UniqueIdentifier"));
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /** Feeds the camera one preview frame (NV21, its Y plane a QR picture of text), as the device would. */
    private static void showToCamera(Activity scanner, String text) throws Exception {
        SurfaceView surface = scanner.findViewById(R.id.cameraView);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder); // the surface comes up
        Object source = field(scanner, CaptureQRcodeActivity.class, "cameraSource");
        Camera camera = null;
        for (Field f : source.getClass().getDeclaredFields()) {
            if (f.getType() == Camera.class) {
                f.setAccessible(true);
                camera = (Camera) f.get(source);
            }
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
        byte[] frame = buffers.get(0);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // the camera source's frame thread hands the frame to the detector; a code found stops the camera
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(camera).isPreviewing() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static Object field(Object o, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A store QR code seen by the camera is looked up, its diagnosis initiated, and the SDK started (its key check refuses). */
    @Test
    public void scannedStoreCode_startsItsDiagnosis() throws Exception {
        Activity scanner = Robolectric.buildActivity(CaptureQRcodeActivity.class,
                new Intent(app, CaptureQRcodeActivity.class)).setup().get();
        showToCamera(scanner, "ALRDIAG1001");
        AppUnderTest.settle(backend);
        assertSdkKeyCheckRefused();
        assertTrue(backend.served("QrCode/fetchQrCodeData"));
        assertEquals(1, backend.table("qrCodes").get(0).get("DiagnosisStatus").getAsInt());
    }

    /** With a trade-in request, the typed code is validated on the trade-in service and the request moves to diagnosis. */
    @Test
    public void typedCodeForTradeIn_marksTheRequestDiagnosisInitiated() throws Exception {
        JsonObject stored = new JsonObject();
        stored.addProperty("TradeInRequestID", 1);
        stored.addProperty("ProductUniqueID", "356938035643809");
        stored.addProperty("TradeInAmount", 15000.0);
        stored.addProperty("Status", "REQUEST_CREATED");
        backend.table("tradeIns").add(stored);
        TradeInRequest request = new com.google.gson.Gson().fromJson(stored, TradeInRequest.class);
        Activity scanner = Robolectric.buildActivity(CaptureQRcodeActivity.class,
                CaptureQRcodeActivity.newTradeInIntent(app, request)).setup().get();
        EditText code = scanner.findViewById(R.id.etQrCode);
        code.setText("ALRDIAG1002");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppUnderTest.settle(backend);
        assertSdkKeyCheckRefused();
        assertTrue(backend.served("TradeIn/Consumer/validateQRCode"));
        assertEquals("DIAGNOSIS_INITIATED", stored.get("Status").getAsString());
    }

    /** In the plan activation flow the scanned code is handed back to the caller as the activation code. */
    @Test
    public void activationFlow_returnsTheCode() throws Exception {
        Activity scanner = Robolectric.buildActivity(CaptureQRcodeActivity.class,
                CaptureQRcodeActivity.newPlanActivationIntent(app, null, 0, 10, "Activate a Plan")).setup().get();
        showToCamera(scanner, "ACT1234567");
        AppUnderTest.settle(backend);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("ACT1234567", shadowOf(scanner).getResultIntent().getStringExtra("QrCodeID"));
    }

    /** A code the stand-in doesn't know is refused with the error sheet; no diagnosis starts. */
    @Test
    public void unknownCode_showsTheError() throws Exception {
        Activity scanner = Robolectric.buildActivity(CaptureQRcodeActivity.class,
                new Intent(app, CaptureQRcodeActivity.class)).setup().get();
        EditText code = scanner.findViewById(R.id.etQrCode);
        code.setText("NOSUCHCODE");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppUnderTest.settle(backend);
        assertTrue(backend.served("QrCode/fetchQrCodeData"));
        assertTrue(!backend.served("Diagnosis/initiateDiagnosisProcess"));
        assertEquals(android.view.View.GONE, scanner.findViewById(R.id.cameraView).getVisibility());
    }
}
