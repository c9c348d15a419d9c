/*
 * Lets the user view, add and remove the images attached to a service request. The attachment list
 * arrives in the launching Intent, is mirrored into imagePaths (with a blank add-image slot first
 * when editable), and the grid is rebuilt from that list after each deletion. A new photo comes
 * from ImageUtilityActivity and is handed to IssueImageUploader, and onImageAttached appends the
 * result; a deletion comes either from the adapter or from ShowImageActivity's result. Leaving
 * through back returns the updated attachments under "IssueImages".
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageActionListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils2;

public class IssueImagesActivity extends BaseActivity implements ImageActionListener, IssueImageContract.ImageUploadView {

    @BindView(R.id.rvIssueImages)
    RecyclerView rvIssueImages;

    @BindView(R.id.tvInstruction)
    TextView tvInstruction;

    Picasso picasso;

    IssueImageUploader imageSaver;
    private static String title = "Upload Images";
    private int serviceRequestId;
    /**
     * The list the grid is rebuilt from and the one returned to the caller on finish.
     */
    private ArrayList<AttachFile> attachFiles;
    private IssueImagesAdapter adapter;
    private boolean readOnly;
    /**
     * Adapter data: one path per attachment, preceded by an empty string at index 0 when the
     * screen is editable, so adapter positions are then one ahead of attachFiles indexes.
     */
    private ArrayList<String> imagePaths;
    private boolean isPushed;
    private int brandId;

    /**
     * The extra keys here are the ones readIntent reads back, so both must change together.
     */
    public static Intent createIntent(Context context, int serviceRequestId, ArrayList<AttachFile> attachFiles, boolean readOnly, boolean isPushed, int brandId) {
        final Intent intent = new Intent(context, IssueImagesActivity.class);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestId);
        intent.putParcelableArrayListExtra("IssueImages", attachFiles);
        intent.putExtra("IsReadOnly", readOnly);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("BrandID", brandId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_images);
        readIntent();
        setupViews();
    }

    private void readIntent() {
        final Intent intent = getIntent();
        // Missing extras fall back to -1 for the ids, false for read-only and true for isPushed.
        serviceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        attachFiles = intent.getParcelableArrayListExtra("IssueImages");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        isPushed = intent.getBooleanExtra("isPushed", true);
        brandId = intent.getIntExtra("BrandID", -1);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // Request code 3 comes from openImagePicker; the picked image is read from the
                    // static ImageUtilityActivity.capturedBitmap rather than from the result
                    // Intent.
                    if (ImageUtilityActivity.capturedBitmap != null) {
                        saveBitmap(ImageUtilityActivity.capturedBitmap);
                    }
                    break;
                // Request code 62 comes from openImagePreview, whose result Intent names an action
                // and the image path it applied to.
                case 62:
                    if (data != null) {
                        handleImageAction(data.getStringExtra("action"), data.getStringExtra("image"));
                    }
                    break;
            }
        }
    }

    private void handleImageAction(String action, String imagePath) {
        // Only a delete action, matched ignoring case, changes anything; other actions and empty
        // paths are just logged.
        if(!TextUtils.isEmpty(action) && action.equalsIgnoreCase("delete")) {
            if (!TextUtils.isEmpty(imagePath)) {
                AttachFile attachFile = findAttachFile(imagePath);
                if (attachFile != null) {
                    attachFiles.remove(attachFile);
                }
                // The grid is rebuilt even when no attachment matched the path.
                refreshImagePaths();
            } else {
                Logger.d("Image path not found from showImageActivity");
            }
        } else {
            Logger.d("Action not found from showImageActivity");
        }
    }

    private AttachFile findAttachFile(String imagePath) {
        AttachFile foundAttachFile = null;
        for (AttachFile attachFile : attachFiles) {
            // && binds tighter than ||, so a file matches when either its remote or its local path
            // equals imagePath ignoring case; the loop keeps going, so the last match wins.
            if(!TextUtils.isEmpty(attachFile.getFilePath()) && attachFile.getFilePath().equalsIgnoreCase(imagePath) || !TextUtils.isEmpty(attachFile.getLocalFilePath()) && attachFile.getLocalFilePath().equalsIgnoreCase(imagePath)) {
                foundAttachFile = attachFile;
            }
        }
        return foundAttachFile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        title = readOnly ? "View Images" : title;
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String msg, boolean hasError) {
        displayMessage(msg, 0, hasError);
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    public void setupViews() {
        setupToolbar();
        tvInstruction.setVisibility(FeatureFlags.hideInstructions ? View.GONE : View.VISIBLE);
        // A launch without attachments starts from an empty list, so the loops and adds below
        // never see null.
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        refreshImagePaths();
    }

    private void setupToolbar() {
        String title = getString(readOnly ? R.string.issue_images : R.string.upload_images);
        if (isPushed) {
            initToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        } else {
            initToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        }
    }

    private void setupRecyclerView() {
        if (imagePaths != null) {
            final IssueImagesActivity activity = this;
            adapter = new IssueImagesAdapter(picasso, imagePaths, this,
                    (view, obj) -> activity.onImageItemClick(view, obj), readOnly);
            // The grid gets one span per pixel of usable width and each cell takes a third of it,
            // or a quarter on tablets. Example: with rvWidth 954 a cell spans 318, so three fit a
            // row; on a tablet a cell spans 238, four take 952 spans and fit.
            final int rvWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._42dp);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, rvWidth);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return rvWidth / (AppUtils.isTablet(IssueImagesActivity.this.context) ? 4 : 3);
                }
            });
            rvIssueImages.setLayoutManager(gridLayoutManager);
            rvIssueImages.setAdapter(adapter);
        }
    }

    private void onImageItemClick(View view, Object obj) {
        final String imagePath = obj.toString();
        switch (view.getId()) {
            case R.id.rlDoc:
                openImagePreview(imagePath, view);
                break;
        }
    }

    private void openImagePreview(String imagePath, View view) {
        final Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putExtra("image", imagePath);
        intent.putExtra("IsLocale", true);
        intent.putExtra("IsReadOnly", readOnly);
        // Started for result with code 62 and a shared-element transition on the tapped cell,
        // named sharedImage.
        ActivityCompat.startActivityForResult(this, intent, 62, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "sharedImage")
                .toBundle());
    }

    private void saveBitmap(Bitmap bitmap) {
        imageSaver.uploadImage(context, brandId, serviceRequestId, bitmap);
    }

    @Override
    public void onImageAttached(AttachFile attachFile) {
        // Updates attachFiles and the adapter directly rather than rebuilding the grid with
        // refreshImagePaths, then hides any progress.
        attachFiles.add(attachFile);
        adapter.addImage(attachFile.getLocalFilePath());
        hideLoading();
    }

    private void refreshImagePaths() {
        imagePaths = new ArrayList<>();
        if (!readOnly){
            imagePaths.add(0, "");
        }//add default add image item at first
        for (AttachFile attachFile : attachFiles) {
            if (attachFile.getFilePath().contains("https://")) {
                imagePaths.add(attachFile.getFilePath());
            } else {
                imagePaths.add(attachFile.getLocalFilePath());
            }
        }
        setupRecyclerView();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        final Intent intent = new Intent();
        intent.putExtra("IssueImages", attachFiles);
        // The caller receives 52 as the result code, not RESULT_OK, together with the current
        // attachments.
        setResult(52, intent);
        finish();
        // The exit animation matches how the screen was opened, as does the back or close icon
        // chosen in setupToolbar.
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void onImageAdded(int position) {
        // Only the add tile at position 0 of an editable grid opens the picker, after camera and
        // storage permissions are checked.
        if (position == 0 && !readOnly) {
            checkPermissionAndPick();
        }
    }

    @Override
    public void onImageRemoved(int position) {
        if (position != 0) {//0 is default add item
            // Looks up the attachment by the path shown at that position, because grid positions
            // do not line up with attachFiles indexes.
            AttachFile foundAttachFile = findAttachFile(imagePaths.get(position));
            if (foundAttachFile != null) {
                attachFiles.remove(foundAttachFile);
            }
            refreshImagePaths();
        }
    }

    private void checkPermissionAndPick() {
        PermissionUtils2.checkPermission(this, AppConfig.cameraAndStoragePermissions, () -> IssueImagesActivity.this.openImagePicker());
    }

    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
    }

}
