/*
 * Guides the user through attaching a video and returns the uploaded attachment to the caller. The
 * screen has two modes, switched by showInstructions. Instruction mode lists numbered pickup
 * instructions, and its continue button opens a media chooser dialog. Upload mode previews the
 * chosen video with a disclaimer: Yes uploads it through the presenter and No reopens the chooser.
 * The chooser leads to the in-app recorder or to a gallery picker. Both results arrive in
 * onActivityResult, become an AttachFile and switch the screen to upload mode. A successful upload
 * finishes with that AttachFile as the result.
 */
package alrelio.android.consumer.common.videoUtility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.util.FileUtils;
import alrelio.android.consumer.util.PermissionUtils2;

public class VideoVerificationActivity extends BaseActivity implements AttachFileContract.AttachFileView {

    ImageUploadPresenter presenter;
    @BindView(R.id.rvPickupInstructions)
    RecyclerView rvPickupInstructions;

    @BindView(R.id.llVideoView)
    LinearLayout llVideoView;
    @BindView(R.id.vwExample)
    VideoView vwExample;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnNo)
    Button btnNo;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    @BindView(R.id.tvInstructionTitle)
    TextView tvInstructionTitle;

    private AttachFile attachedFile;
    private PickupInstructions pickupInstructions;
    /**
     * True for instruction mode, false for upload mode. Back presses and new files flip it, and
     * each flip is followed by updateView.
     */
    private boolean showInstructions;

    public static Intent createIntent(Context context, PickupInstructions pickupInstructions, boolean isInstructionMode) {
        Intent intent = new Intent(context, VideoVerificationActivity.class);
        intent.putExtra("videoinstruction", pickupInstructions);
        intent.putExtra("is_show_instruction", isInstructionMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_verification);
        readIntentExtras();
        updateView();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing mode extra defaults to instruction mode. An AttachFile may also arrive under
        // "video", although createIntent never sets one.
        pickupInstructions = intent.getParcelableExtra("videoinstruction");
        showInstructions = intent.getBooleanExtra("is_show_instruction", true);
        attachedFile = intent.getParcelableExtra("video");
        // Without pickup instructions the screen closes at once.
        if (pickupInstructions == null) {
            finish();
            return;
        }
        updateView();
    }

    public void updateView() {
        setupToolbar(getString(R.string.upload_proof_of_damage), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        if (showInstructions) {
            llVideoView.setVisibility(View.GONE);
            vwExample.setVisibility(View.GONE);
            btnNo.setVisibility(View.GONE);
            btnYes.setText(R.string.continue_button);
            tvInstructionTitle.setVisibility(View.VISIBLE);
            tvInstructionTitle.setText(R.string.notes);
            // With no instructions to show, the chooser opens right away instead of an empty list.
            if (pickupInstructions == null || pickupInstructions.getInstructions() == null || pickupInstructions.getInstructions().isEmpty()) {
                showMediaChooser();
                return;
            }
            // Builds a numbered list. Descriptions "A" and "B" give "1.  A\n2.  B\n".
            StringBuilder sb = new StringBuilder();
            int count = 1;
            for (PickupInstruction instruction : pickupInstructions.getInstructions()) {
                sb.append(count);
                sb.append(".  ");
                sb.append(instruction.getDescription());
                sb.append("\n");
                count++;
            }
            tvInstruction.setText(sb.toString());
        } else {
            // Upload mode needs a file to preview, so without one the screen closes.
            if (attachedFile == null) {
                finish();
                return;
            }
            llVideoView.setVisibility(View.VISIBLE);
            vwExample.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.VISIBLE);
            tvInstructionTitle.setVisibility(View.GONE);
            btnYes.setText(R.string.upload_video);
            loadExampleVideo(attachedFile.getLocalFilePath());
            tvInstruction.setText(getString(R.string.proof_of_damage_upload_disclaimer));
        }
    }


    @Override
    public void showLoading() {
        showLoading("", false);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message, boolean isFailure) {
        showMessage(message, 0, isFailure);
    }

    /**
     * Gives false for every attachment, whatever its source.
     */
    @Override
    public boolean shouldDeleteLocalFile(AttachFile attachFile) {
        return false;
    }

    /**
     * Reached after onNext hands the file to the presenter. It reports success and then returns
     * the file to the caller.
     */
    @Override
    public void onUploadSuccess(AttachFile attachFile, String doc) {
        showMessage(getString(R.string.video_uploaded_succesfully), false);
        dismissLoading();
        finishWithResult();
    }

    @OnClick
    public void onRecordAgain() {
        showMediaChooser();
    }

    @OnClick
    public void onNext() {
        if (showInstructions) {
            showMediaChooser();
        } else {
            // In upload mode attachedFile was set before this mode was shown, by an intent extra
            // or by onActivityResult.
            presenter.uploadImage(null, attachedFile);
        }
    }

    private void showMediaChooser() {
        // Fills the base class's blockerDialog with the chooser layout. The dialog stays open
        // until the user dismisses it or a usable file comes back in onActivityResult.
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_image_utility, null, false);
        contentView.findViewById(R.id.tvUploadEventName).setVisibility(View.GONE);
        // Tapping the empty area, the main content or close only dismisses the dialog.
        contentView.findViewById(R.id.svEmptyScreen).setOnClickListener(this::onEmptyScreenClick);
        contentView.findViewById(R.id.main_content).setOnClickListener(this::onMainContentClick);
        contentView.findViewById(R.id.tvClose).setOnClickListener(this::onCloseClick);
        contentView.findViewById(R.id.rlCameraClick).setOnClickListener(this::onCameraClick);
        contentView.findViewById(R.id.rlGallery).setOnClickListener(this::onGalleryClick);

        blockerDialog.setContentView(contentView);
        blockerDialog.show();
    }

    // Media Chooser Views

    private void onEmptyScreenClick(View view) {
        blockerDialog.dismiss();
    }

    private void onMainContentClick(View view) {
        blockerDialog.dismiss();
    }

    private void onCloseClick(View view) {
        blockerDialog.dismiss();
    }

    private void onCameraClick(View view) {
        checkCameraPermission();
    }

    private void onGalleryClick(View view) {
        // Gallery access asks for the camera-and-storage permission set, while recording asks for
        // the all-media set. Each passes its opener as the callback.
        PermissionUtils2.requestPermissions(this, AppConfig.cameraAndStoragePermissions, this::openGallery);
    }

    private void openGallery() {
        Intent intent = new Intent();
        // Only MP4 files are offered. The recorder uses the same request code 10001, so
        // onActivityResult tells the two apart by payload, not by code.
        intent.setType("video/mp4");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 10001);
    }

    private void checkCameraPermission() {
        PermissionUtils2.requestPermissions(this, AppConfig.allMediaPermissions, this::openRecorder);
    }

    private void openRecorder() {
        Intent intent = new Intent(this, RecordVideoActivity.class);
        startActivityForResult(intent, 10001);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void resetToUploadMode() {
        // updateView in upload mode previews attachedFile, so the caller must set it first.
        showInstructions = false;
        updateView();
    }

    private void loadExampleVideo(String videoPath) {
        Uri uri;
        if (!TextUtils.isEmpty(videoPath) && videoPath.contains("https://")) {
            uri = Uri.parse(videoPath);
        } else {
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                return;
            }
            uri = Uri.fromFile(videoFile);
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vwExample);
        vwExample.setMediaController(mediaController);
        vwExample.setClickable(false);
        // The listener consumes each touch and only shows the playback controls.
        vwExample.setOnTouchListener((v, event) -> showControllerOnTouch(mediaController, v, event));
        vwExample.setVideoURI(uri);
        vwExample.setOnPreparedListener(this::onExampleVideoPrepared);
    }

    private static boolean showControllerOnTouch(MediaController mediaController, View v, MotionEvent event) {
        mediaController.show();
        return true;
    }

    private void onExampleVideoPrepared(MediaPlayer mediaPlayer) {
        vwExample.start();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from instruction mode. From upload mode it returns to the
        // instructions and keeps attachedFile.
        if (showInstructions) {
            super.onBackPressed();
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            showInstructions = true;
            updateView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            File selectedFile = null;
            // A File under "video" is taken as is. A content Uri from getData is first checked for
            // size and then copied into app storage.
            if (data.getSerializableExtra("video") != null) {
                selectedFile = (File) data.getSerializableExtra("video");
            } else if (data.getData() != null) {
                try {
                    if (isFileSizeAllowed(data.getData())) {
                        selectedFile = copyVideoToFile(data.getData());
                    } else {
                        // An oversized or unreadable pick leaves selectedFile null. The dialog and
                        // the current mode then stay as they were.
                        showMessage(getString(R.string.max_allowed_file_size_reached), true);
                    }
                } catch (IOException e) {
                    showMessage(getString(R.string.unable_to_get_video), true);
                }
            }
            if (selectedFile != null) {
                blockerDialog.dismiss();
                // The MIME type comes from the copied or recorded file's own Uri, not from the
                // picker's content Uri.
                attachedFile = createAttachFile(selectedFile, FileUtils.getMimeType(Uri.fromFile(selectedFile), context));
                // From instruction mode the switch to upload mode loads the preview itself.
                // Already in upload mode, only the preview is reloaded.
                if (showInstructions) {
                    resetToUploadMode();
                } else {
                    loadExampleVideo(attachedFile.getLocalFilePath());
                }

            }
        }
    }

    private boolean isFileSizeAllowed(Uri data) throws IOException {
        // Reads the provider's SIZE column from the first result row.
        Cursor returnCursor = getContentResolver().query(data, null, null, null, null);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        // Upper limit of 40 MB
        return returnCursor.getLong(sizeIndex) <= 41943040L;
    }

    private File copyVideoToFile(Uri data) throws IOException {
        // The name is a second-precision timestamp followed by "0" or "1", since Math.round of a
        // value in [0, 1) gives only those two digits. ".mp4" is then appended.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + Math.round(Math.random()) + ".mp4";
        // FileUtils builds the storage location from the name and the "Alrelio" folder argument.
        File videoFile = new File(FileUtils.getStoragePath(context, fileName, "Alrelio"));
        com.orhanobut.logger.Logger.d("File path : " + videoFile.getAbsolutePath());
        com.orhanobut.logger.Logger.d("File exists : " + videoFile.exists());
        //noinspection ResultOfMethodCallIgnored
        videoFile.createNewFile();
        InputStream in = getContentResolver().openInputStream(data);
        OutputStream out = new FileOutputStream(videoFile);
        copyStream(in, out);
        // The output is closed before the input, so the copied bytes are flushed before the method
        // returns the file.
        out.close();
        in.close();
        return videoFile;
    }

    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        // Copies in 1 KB chunks until read returns -1. Only bytesRead bytes are written each time,
        // so a short final chunk is not padded.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    public static AttachFile createAttachFile(File file, String type) {
        AttachFile attachFile = new AttachFile();
        String uuid = UUID.randomUUID().toString();
        // Every attachment made here gets the fixed id 4.
        attachFile.setId(4);
        // The remote path puts the name under a fresh random UUID folder, as in "uuid/name.mp4".
        // Two files with the same name therefore get different remote paths, while the absolute
        // local path feeds the preview.
        attachFile.setFilePath(uuid + "/" + file.getName());
        attachFile.setLocalFilePath(file.getAbsolutePath());
        attachFile.setFileName(file.getName());
        attachFile.setType(type);
        return attachFile;
    }


    private void finishWithResult() {
        Intent data = new Intent();
        // The result uses the same "video" key that readIntentExtras accepts as input.
        data.putExtra("video", attachedFile);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected BaseView2 getPresenter() {
        // Supplies the activity itself as the base class's view.
        return this;
    }
}
