/*
 * Shows one image full screen, loaded from an https URL or a local file path taken from the launch
 * intent, with a close button and an optional delete button. Closing returns RESULT_OK with the
 * image path and action "close", and deleting returns action "delete". For a locale image, delete
 * returns at once. Otherwise the injected ImageDocumentPresenter deletes a user, product or
 * service document chosen by type, and onImageDeleted returns the result. loadImage reads the
 * extras, so the fields hold intent values only after onCreate.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import javax.inject.Inject;

import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.customViews.TouchImageView;

public class ShowImageActivity extends BaseActivity implements ImageDocumentContract.ImageActionListener {

    @BindView(R.id.ivDialogImage) TouchImageView ivDialogImage;
    @BindView(R.id.btnNo) Button btnNo;
    @BindView(R.id.btnYes) Button btnYes;
    @BindView(R.id.loader) AVLoadingIndicatorView loader;

    @Inject Picasso picasso;

    @Inject ImageDocumentPresenter deleter;

    private String imagePath = "";
    private int docId;
    /**
     * type picks the delete call: 0 for user, 1 for product and 2 for service. The -1 default or
     * any other value makes delete do nothing.
     */
    private int type, documentRank;
    private String documentType;
    /**
     * When locale is true, delete skips the presenter and returns the "delete" result directly.
     */
    private boolean readOnly, locale;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        isOverlay = true;
        baseToolbar.setVisibility(View.GONE);
        attachPresenter(deleter);
        // Reads the extras, then starts the image load.
        loadImage();
    }

    @Override protected void inject(ScreenInjector appComponent) {
        appComponent.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "image" extra leaves imagePath null, and loadImage then loads nothing.
            imagePath = intent.getStringExtra("image");
            // docID and documentRank default to 0 when absent and are passed unchanged to the
            // delete calls.
            docId = intent.getIntExtra("docID", 0);
            documentRank = intent.getIntExtra("documentRank", 0);
            type = intent.getIntExtra("type", -1);
            documentType = intent.getStringExtra("documentType");
            readOnly = intent.getBooleanExtra("IsReadOnly", false);
            locale = intent.getBooleanExtra("IsLocale", false);
        }
    }

    //region Actions
    @OnClick public void dismiss() {
        onBackPressed();
    }

    @OnClick public void close(View view) {
        analytics.trackClick(view, getScreenName(), screenExtras);
        onBackPressed();
    }

    /**
     * Always reports RESULT_OK with action "close", including for a system back press. It finishes
     * through finishAfterTransition instead of calling super, so a shared-element exit transition
     * can run.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("image", imagePath);
        intent.putExtra("action", "close");
        setResult(RESULT_OK, intent);
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    @OnClick public void onDeleteClicked(View view) {
        analytics.trackClick(view, getScreenName(), screenExtras);
        if (locale) onImageDeleted();
        else performAction(() -> dispatchDelete(), null);
    }

    /**
     * Returns the path with action "delete" so the caller can drop the image. It finishes with
     * plain finish, not the transition used on close.
     */
    @Override public void onImageDeleted() {
        Intent intent = new Intent();
        intent.putExtra("image", imagePath);
        intent.putExtra("action", "delete");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void dispatchDelete() {
        switch (type) {
            case 0:
                deleteDefault();
                break;
            case 1:
                deleteProductDoc();
                break;
            case 2:
                deleteServiceDoc();
                break;
        }
    }

    private void deleteDefault() {
        deleter.deleteUserDoc(docId, documentType, documentRank);
    }

    private void deleteProductDoc() {
        deleter.deleteProductDoc(docId, documentType, documentRank);
    }

    private void deleteServiceDoc() {
        deleter.deleteServiceDoc(docId, documentType, documentRank);
    }
    //endregion

    /**
     * This will load the image
     */
    public void loadImage() {

        readIntentExtras();
        // Read-only viewers lose the delete button.
        if (readOnly) btnYes.setVisibility(View.GONE);

        if (imagePath != null && imagePath.contains("https://")) {
            // The empty placeholder keeps the view blank under the loader while the remote image
            // downloads, and noFade shows the image without a fade-in.
            picasso.load(imagePath)
                    .noFade()
                    .placeholder(placeholderDrawable())
                    .into(ivDialogImage, imageLoadCallback());
        } else if (imagePath != null) {
            File imgFile = new File(imagePath);
            picasso.load(imgFile)
                    .noFade()
                    .into(ivDialogImage, imageLoadCallback());
        }
    }

    /**
     * On success the loader hides. On error it stays visible and the exception is only logged.
     */
    private Callback imageLoadCallback() {
        return new Callback() {
            @Override public void onSuccess() {
                loader.hide();
            }
            @Override public void onError(Exception e) {
                AlrelioApp.logError(e);
            }
        };
    }

    /**
     * Draws nothing and reports TRANSLUCENT, so it acts as an invisible placeholder.
     */
    private Drawable placeholderDrawable() {
        return new Drawable() {
            @Override public void draw(Canvas canvas) {

            }

            @Override public void setAlpha(int alpha) {

            }

            @Override public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    // region Overrides from base view 2
    @Override protected BaseView2 getBaseView() {
        return this;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    /**
     * Messages from the base class are discarded on this screen.
     */
    @Override public void showMessage(String message, boolean isFailureMessage) {

    }
    // endregion
}
