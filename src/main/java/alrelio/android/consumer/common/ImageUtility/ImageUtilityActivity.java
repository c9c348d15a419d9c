/*
 * Lets the user pick an image from the camera or the gallery in a bottom-sheet overlay, and hands
 * it back through the static capturedBitmap field. A tap asks for camera and storage permissions,
 * then opens a chooser or a capture intent that writes to a file under the app's external
 * DCIM/Camera folder. imagePath carries that file's path from launch to result. onActivityResult
 * routes by request code, decodes the image, scales it to 720, stores it, sets RESULT_OK and
 * closes. onCreate clears capturedBitmap each time.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils2;

public class ImageUtilityActivity extends BaseActivity implements BaseView2 {

    /**
     * These request codes are what handleActivityResult tells apart, so the two must differ.
     */
    private final int cameraRequestCode = 1;
    private final int galleryRequestCode = 2;

    @BindView(R.id.bottom_sheet) NestedScrollView bottom_sheet;
    /**
     * Static so the caller can read the picked image after this activity finishes. It is shared by
     * all instances and reset to null in onCreate.
     */
    public static Bitmap capturedBitmap;
    /**
     * Path of the camera output file with a "file:" prefix. createImageFile sets it, and it is
     * read after the capture returns.
     */
    private String imagePath;

    @Inject ImageUtilityPresenter presenter;


    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of this screen in
     * the task instead of stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ImageUtilityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    // region Activity Life cycle
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_image_utility);
        isOverlay = true;
        attachPresenter(presenter);

        baseToolbar.setVisibility(View.GONE);
        // Clears the previous pick, so a cancelled session leaves the caller no stale bitmap.
        capturedBitmap = null;
        // The bottom sheet slides up as the screen opens.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
        contentLayout.setVisibility(View.VISIBLE);
        bottom_sheet.setAnimation(anim);
        bottom_sheet.startAnimation(anim);
        com.orhanobut.logger.Logger.d("On Create");
    }
    //endregion

    @Override protected void inject(ScreenInjector appComponent) {
        appComponent.inject(this);
    }

    @Override public void showMessage(String message, boolean isFailureMessage) {
        displayMessage(message, Toast.LENGTH_SHORT, isFailureMessage);
    }

    //region Actions
    @OnClick public void emptyScreenClicked(){
        closeScreen();
    }

    @OnClick public void closeActivity(){
        closeScreen();
    }

    @OnClick
    public void clickedCamera(View view) {

        analytics.trackClick(view, getScreenName(), screenExtras);

        performAction(() -> launchCameraWithPermission(), null);
    }

    @OnClick
    public void clickedGallery(View view) {

        analytics.trackClick(view, getScreenName(), screenExtras);

        performAction(() -> launchGalleryWithPermission(), null);
    }
    //endregion

    //region Gallery Handling
    private void launchGalleryWithPermission() {
        // Request permissions for camera and storage
        PermissionUtils2.requestPermissions(this,
                AppConfig.cameraAndStoragePermissions,
                (() -> openGalleryPicker()));
    }

    private void launchCameraWithPermission() {
        PermissionUtils2.requestPermissions(this,
                AppConfig.cameraAndStoragePermissions,
                (() -> openCamera()));
    }

    private void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
    }

    /**
     * Does nothing if no camera app resolves the intent. Any exception, for example from file
     * creation or FileProvider, is only logged and no camera starts.
     */
    private void openCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = createImageFile();
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws and the catch below logs it.
                Uri photoURI = FileProvider.getUriForFile(context,
                        "alrelio.consumer.android.provider",
                        photoFile);
                // The camera writes the full image into this file, so handleCameraResult reads the
                // file rather than the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * Clearing imagePath first means that if file creation throws, the camera result finds no path
     * and shows an error.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        imagePath = "";
        // Locale.ENGLISH keeps the digits ASCII. The file name becomes JPEG_<yyyyMMdd_HHmmss>_
        // plus createTempFile's unique suffix and ".jpeg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpeg", storageDir);
        // The "file:" scheme lets handleCameraResult recover the absolute path through Uri.parse
        // and getPath.
        imagePath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and the sheet stays open.
        if (resultCode == RESULT_OK) performAction(() -> handleActivityResult(requestCode, data), null);
    }

    /**
     * Other request codes are ignored.
     */
    private void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == galleryRequestCode) handleGalleryResult(data);
        else if (requestCode == cameraRequestCode) handleCameraResult(data);
    }

    private void handleGalleryResult(Intent data) {
        if (data != null) {
            try {
                // The gallery returns a content URI in data.getData. An IOException is only
                // logged, with no message shown to the user.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                if (bitmap != null) setCapturedBitmap(AppUtils.scaleBitmap(bitmap, 720));
                else showMessage(getString(R.string.unable_to_get_image), true);
            } catch (IOException e) {
                com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            }
        } else showMessage(getString(R.string.unable_to_get_image), true);
    }

    private void handleCameraResult(Intent data) {
        com.orhanobut.logger.Logger.d("path" + imagePath);
        // Empty if createImageFile never ran in this instance or failed, since imagePath is not
        // kept across activity recreation.
        if (TextUtils.isEmpty(imagePath)) {
            showMessage("Unable to get an image",true);
            return;
        }
        Uri uri = Uri.parse(imagePath);
        if (uri != null) {
            // getPath strips the "file:" scheme and leaves the absolute path written by
            // createImageFile.
            File file = new File(uri.getPath());
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                if (bitmap != null) {
                    Bitmap scaledBitmap = AppUtils.scaleBitmap(bitmap, 720);
                    com.orhanobut.logger.Logger.d("Came to Camera");
                    setCapturedBitmap(scaledBitmap);
                } else showMessage("Unable to get an image",true);
            } catch (FileNotFoundException e) {
                showMessage("Unable to get an image",true);
            }
        }
    }
    //endregion

    private void setCapturedBitmap(Bitmap bitmap){
        // The bitmap is stored before RESULT_OK is set and the screen finishes, so a caller that
        // sees RESULT_OK from this path finds a bitmap ready.
        capturedBitmap = bitmap;
        setResult(RESULT_OK);
        closeScreen();
    }

    /**
     * super.onBackPressed already finishes the activity; closeScreen adds the fade transition.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        closeScreen();
    }

    /**
     * Overriding the transition right after finish replaces the default exit animation with the
     * fade.
     */
    private void closeScreen(){
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    // region Overrides from base view 2
    @Override protected BaseView2 getBaseView() {
        return this;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }
    //endregion
}
