/*
 * Exercises the photo capture path of ImageUtilityActivity end to end under Robolectric. The test
 * grants permissions and registers an activity that answers the image capture intent. It clicks
 * the camera button and writes a small JPEG into the file the activity prepared, playing the
 * camera's part. It then delivers an OK result and checks that a bitmap was decoded and that the
 * activity reports RESULT_OK to its caller.
 */
package alrelio.android.consumer.common.ImageUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.AppConfig;

/** The camera's picture comes back as the activity result and is handed to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest {

    @Test
    public void cameraResult_returnsTheCapturedPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front so the click goes straight to launching the camera
        // instead of a permission request.
        shadowOf(app).grantPermissions(AppConfig.cameraAndStoragePermissions);
        // The package manager knows no camera app by default. Registering one with an
        // ACTION_IMAGE_CAPTURE filter in CATEGORY_DEFAULT lets the implicit intent resolve;
        // without that category, implicit startActivity would not match it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        ImageUtilityActivity activity = Robolectric.buildActivity(ImageUtilityActivity.class,
                ImageUtilityActivity.createIntent(app)).setup().get();
        activity.findViewById(R.id.rlCameraClick).performClick();
        // Runs the work the click posted to the main looper, so the camera intent has been started
        // before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent cameraIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());

        // shots[0] is the output file that the activity created under DCIM/Camera before launching
        // the camera. If no file was made, listFiles gives an empty array or null and this line
        // fails.
        File[] shots = new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[0])) {
            // A 40x30 JPEG written at quality 90 gives the activity a real image to decode from
            // that file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries null data, so the activity can only get the photo from the file it
        // pointed the camera at.
        shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // capturedBitmap is static, so the decoded image is read straight off the class rather
        // than from the result intent.
        assertNotNull(ImageUtilityActivity.capturedBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
