/*
 * Shows a service request's documents, lets the user attach images or record a video for pending
 * ones, and submits them through DocumentUploadPresenter. Creation reads the intent extras first,
 * because serviceTypeId and the IDs from AppConfigHelper.getBerDocuments() decide both the theme
 * and whether the full-screen or toolbar layout is used. It then asks the presenter for pending
 * documents. The answer comes through showDocuments, which filters, sorts and binds the list, or
 * confirms the upload when nothing is pending. Image picks and video results return in
 * onActivityResult and go back to the presenter, and showError adds a locally captured image to
 * selectedDocument so onSubmitDocs can send it.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageActionListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.videoUtility.VideoVerificationPresenter;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils2;

public class DocumentUploadActivity extends BaseActivity
        implements BaseView2.MessageHost, ImageActionListener, DocumentUploadContract.DocumentUploadView {

    DocumentUploadPresenter presenter;
    @BindView(R.id.btnSubmitDocument)
    Button btnSubmitDocument;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.svDocuments)
    ScrollView svDocuments;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.tvDocInfo)
    TextView tvDocInfo;
    /**
     * Taken from the intent, but selectDocument overwrites it with the tapped item's request ID,
     * and later submissions use that value.
     */
    private int consumerServiceRequestId;
    private int documentId;
    private int pendingDocId;
    private int brandId;
    private ArrayList<DocumentResponse> documents;
    private DocumentUploadAdapter adapter;
    private String documentType;
    private int serviceTypeId;
    /**
     * True only for service type 15 with at least one configured document ID; onCreate uses it to
     * pick the theme and the full-screen layout.
     */
    private boolean filterByDocuments;
    /**
     * Replaced in onCreate by the IDs from AppConfigHelper; null or empty means no filtering.
     */
    private ArrayList<Integer> selectedDocumentIds = new ArrayList<>();
    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;
    /**
     * The document the next upload belongs to, set by selectDocument or recordVideo.
     * buildVideoParams and showError read it, so both need it to be non-null.
     */
    private DocumentResponse selectedDocument;
    /**
     * Video mode hides the submit button and records a video instead of picking images.
     */
    private boolean isVideo = false;
    private ConsumerProduct product;
    Picasso picasso;

    /**
     * The extra keys here must match the ones read in readIntentExtras; the product travels as a
     * parcelable extra.
     */
    public static Intent createIntent(Context context, int consumerServiceRequestId, int serviceTypeId, int brandId,
                                      boolean isVideo, ConsumerProduct consumerProduct) {
        Intent intent = new Intent(context, DocumentUploadActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("ServiceTypeID", serviceTypeId);
        intent.putExtra("BrandID", brandId);
        intent.putExtra("video", isVideo);
        intent.putExtra("ConsumerProduct", consumerProduct);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because setTheme only takes effect when called
        // before the views are created, and the theme depends on serviceTypeId.
        readIntentExtras();

        selectedDocumentIds = AppConfigHelper.getBerDocuments();
        filterByDocuments = serviceTypeId == 15
                && selectedDocumentIds != null
                && selectedDocumentIds.size() > 0;
        // Full-screen mode skips this call and keeps whatever theme the activity already has.
        if (!filterByDocuments) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        setupLayout();
    }

    private void readIntentExtras() {
        consumerServiceRequestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
        brandId = getIntent().getIntExtra("BrandID", 0);
        isVideo = getIntent().getBooleanExtra("video", false);
        product = getIntent().getParcelableExtra("ConsumerProduct");
    }

    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    public void setupLayout() {
        if (filterByDocuments) {
            showFullScreenLayout();
        } else {
            showDocumentLayout();
        }
        // Requested after the layout is in place, and the list is drawn when showDocuments is
        // called. The flag is false here, whereas reloads after a submit or a failed video result
        // pass true.
        presenter.loadPendingDocuments(consumerServiceRequestId, false);
    }

    private void showDocumentLayout() {
        // The slide-up entry pairs with the slide-down exit that showUploadSuccess uses for types
        // other than 15.
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        setupToolbar(getString(R.string.upload_document), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);

        // Match-parent height above cvButton lets the list fill the space down to the button; the
        // full-screen layout uses wrap_content instead.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.cvButton);
        svDocuments.setLayoutParams(params);

        tvDocInfo.setVisibility(View.VISIBLE);
    }

    private void showFullScreenLayout() {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        baseToolbar.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        // The container starts hidden here, and showContainer slides it in once documents arrive.
        rlContainer.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.cvButton);
        svDocuments.setLayoutParams(params);

        tvDocInfo.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void showProgress(String s) {
        // Ignores the text and only shows the inline loader; hideLoading hides both this loader
        // and the progress dialog.
        loader.show();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        loader.hide();
    }

    @Override
    public void showMessage(String message, boolean status) {
        showSnackbar(message, 0, status);
    }

    // Service type 15 keeps only the documents whose IDs are configured, when any are.
    private void setDocuments(ArrayList<DocumentResponse> list) {
        if (serviceTypeId != 15) {
            this.documents = list;
        } else if (selectedDocumentIds != null && selectedDocumentIds.size() > 0) {
            // Example: configured IDs [3, 8] and a list with IDs 3, 5 and 8 leave 3 and 8 in
            // this.documents; the list passed in is not modified.
            ArrayList<DocumentResponse> filteredDocuments = new ArrayList<>();
            for (DocumentResponse response : list) {
                if (selectedDocumentIds.contains(response.getDocumentID())) {
                    filteredDocuments.add(response);
                }
            }
            this.documents = filteredDocuments;
        } else {
            this.documents = list;
        }
    }

    @Override
    public void showDocuments(ArrayList<DocumentResponse> data, boolean showError) {
        // this.documents gets the filtered list, but the pending scan below walks the unfiltered
        // data, so the count and message can include documents that filtering dropped.
        setDocuments(data);

        ArrayList<DocumentResponse> pendingDocs = new ArrayList<>();
        // Example: pending types A and B build "Please upload A, B,", and the substring before the
        // last comma shows "Please upload A, B". A pending item with no Document adds an empty
        // entry.
        StringBuilder message = new StringBuilder("Please upload");
        int pendingCount = 0;

        for (DocumentResponse response : data) {
            if (response.getIsPendingDocument() == 1) {
                pendingCount++;
                pendingDocs.add(response);
                message.append(" ").append(response.getDocument() != null ? response.getDocument().getDocumentType() : "").append(",");
            }
        }

        // With nothing pending, the presenter confirms the upload and the list and adapter are not
        // rebuilt.
        if (pendingCount == 0) {
            presenter.confirmUpload(session.getConsumerId(), consumerServiceRequestId);
            return;
        }

        if (showError) {
            // pendingCount is at least 1 here, so the message contains a comma and lastIndexOf
            // finds it.
            String msg = message.substring(0, message.lastIndexOf(","));
            showMessage(new StringBuilder(msg).toString(), true);
        }

        if (isVideo) {
            // Video mode replaces the list with only the pending documents. Filtering may leave that
            // list empty, so recordVideo runs only when there is an item 0.
            setDocuments(pendingDocs);
            if (!this.documents.isEmpty()) {
                recordVideo();
            }
        }

        // sortDocuments sorts this.documents in place and returns it, so the adapter and the field
        // share one list.
        adapter = new DocumentUploadAdapter(context, picasso, sortDocuments(this.documents));
        setupAdapterListener();

        // Returning false stops the RecyclerView from scrolling vertically on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvDocuments.setLayoutManager(layoutManager);
        rvDocuments.setAdapter(adapter);

        // Divider lines are added only when the feature flag does not supply a custom decoration.
        if (!FeatureFlags.hasCustomItemDecoration) {
            rvDocuments.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        updateSubmitButton();
        showContainer();
    }

    private void showContainer() {
        // Only service type 15 animates the container, and only when it is not already visible, so
        // repeat loads don't replay the slide.
        if (serviceTypeId == 15
                && rlContainer.getVisibility() != View.VISIBLE) {
            rlContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
            rlContainer.setAnimation(animation);
            rlContainer.startAnimation(animation);
        }
    }

    private void updateSubmitButton() {
        // Hidden when there is nothing to show or in video mode, where uploads go through the
        // video result rather than this button.
        if ((documents == null || documents.size() <= 0) || isVideo) {
            btnSubmitDocument.setVisibility(View.GONE);
        } else {
            btnSubmitDocument.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<DocumentResponse> sortDocuments(ArrayList<DocumentResponse> list) {
        // Pending items come first (IsPendingDocument 1 before 0), then higher PendingDocID first.
        // Example: (1, 5), (0, 9), (1, 7) sorts to (1, 7), (1, 5), (0, 9).
        Collections.sort(list, (o1, o2) -> {
            Integer pendingId1 = o1.getPendingDocID();
            Integer pendingId2 = o2.getPendingDocID();
            Integer type1 = o1.getIsPendingDocument();
            Integer type2 = o2.getIsPendingDocument();

            int res = type2.compareTo(type1);
            return res == 0 ? pendingId2.compareTo(pendingId1) : res;
        });
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 3: image picker, 10001: video result
            switch (requestCode) {
                case 3:
                    // The picked image is read from ImageUtilityActivity's static capturedBitmap,
                    // not from the result Intent.
                    if (ImageUtilityActivity.capturedBitmap != null) {
                        presenter.uploadBitmap(this.brandId, ImageUtilityActivity.capturedBitmap);
                    } else {
                        showMessage(getString(R.string.unable_to_get_image), true);
                    }
                    break;

                case 10001:
                    if (data != null && data.getParcelableExtra("video") != null) {
                        AttachFile video = data.getParcelableExtra("video");
                        if (video != null) {
                            ArrayList<HashMap<String, Object>> requestDocs = new ArrayList<>();
                            // buildVideoParams reads selectedDocument, which recordVideo sets to
                            // the first document.
                            HashMap<String, Object> params = buildVideoParams(video);
                            requestDocs.add(params);
                            presenter.submitDocuments(requestDocs, consumerServiceRequestId);
                        } else {
                            presenter.loadPendingDocuments(consumerServiceRequestId, true);
                        }
                    } else {
                        // A missing intent or video reloads pending documents with the message
                        // flag on, so the user sees what is still pending.
                        presenter.loadPendingDocuments(consumerServiceRequestId, true);
                    }
                    break;
            }
        }
    }

    private HashMap<String, Object> buildVideoParams(AttachFile attachFile) {
        // Starts from the file payload built by AppUtils and puts in the IDs and type; Type here
        // is "video", where image submissions use "image".
        HashMap<String, Object> params = AppUtils.buildFilePayload(attachFile);
        params.put("ConsumerID", session.getConsumerId());
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        params.put("DocumentID", selectedDocument.getDocumentID());
        params.put("PendingDocID", selectedDocument.getPendingDocID());
        params.put("Type", "video");
        return params;
    }

    @Override
    public void onImageRemoved(int i) {
    }

    @Override
    public void onImageAdded(int i) {
        // documentType is assigned only here; the permission callback then opens the picker.
        documentType = "Other";
        requestImagePermission();
    }

    @OnClick(R.id.activity_documents)
    public void dismissActivity() {
        // Tapping this view closes the screen only for service type 15; other types ignore it.
        if (serviceTypeId == 15) {
            showUploadSuccess();
        }
    }

    @Override
    public void showUploadSuccess() {
        // RESULT_OK is set before finish so the caller receives it; back presses take this path
        // too.
        setResult(RESULT_OK);
        finish();
        // Fades out for service type 15, otherwise slides down to match showDocumentLayout's
        // slide-up entry.
        if (serviceTypeId == 15) {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back always finishes with RESULT_OK through showUploadSuccess.
        showUploadSuccess();
    }

    private void requestImagePermission() {
        // launchImagePicker runs as the callback of the camera and storage permission request.
        PermissionUtils2.requestPermissions(this, AppConfig.cameraAndStoragePermissions, this::launchImagePicker);
    }

    private void recordVideo() {
        // Always targets the first document, so documents must be non-empty or get(0) throws.
        selectedDocument = documents.get(0);
        VideoVerificationPresenter videoVerificationPresenter = new VideoVerificationPresenter(product);
        // context is cast to BaseActivity, so it must be this activity or another BaseActivity.
        videoVerificationPresenter.attach((BaseActivity) context);
    }

    private void launchImagePicker() {
        Intent intent = ImageUtilityActivity.createIntent(context);
        // Request code 3 is the one onActivityResult handles for images.
        startActivityForResult(intent, 3);
    }

    private void setupAdapterListener() {
        adapter.setItemClickListener(this::onDocumentItemClick);
    }

    private void onDocumentItemClick(View view, Object o, int position) {
        // The clicked child view's ID picks the action, and o is cast to the type that action
        // expects: ConsumerServiceRequestDocument for the image, DocumentResponse otherwise.
        int id = view.getId();
        if (id == R.id.ivDoc) {
            openImagePreview((ConsumerServiceRequestDocument) o, position, view);
        } else if (id == R.id.rlDocument) {
            // In video mode any row tap records for the first document, not for the tapped row.
            if (isVideo) recordVideo();
            else selectDocument((DocumentResponse) o);
        } else if (id == R.id.tvDownload) {
            downloadDocument((DocumentResponse) o);
        }
    }

    private void selectDocument(DocumentResponse item) {
        selectedDocument = item;
        documentId = item.getDocumentID();
        pendingDocId = item.getPendingDocID();
        // Overwrites the request ID from the intent with the item's, so later submissions use it.
        consumerServiceRequestId = item.getConsumerServiceRequestID();
        requestImagePermission();
    }

    private void downloadDocument(DocumentResponse documentResponse) {
        if (documentResponse.getDocument() != null) {
            String url = documentResponse.getDocument().getDocumentUrl();
            if (!TextUtils.isEmpty(url)) {
                // The file name keeps the slash: ".../docs/a.pdf" gives "/a.pdf".
                AppUtils.downloadFile(this, url, url.substring(url.lastIndexOf("/")));
            }
        }
    }

    private void openImagePreview(ConsumerServiceRequestDocument document, int index, View view) {
        documentId = document.getDocumentID();
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("image", document.getFilePath());
        intent.putExtra("type", 2);
        intent.putExtra("docID", document.getConsumerServiceRequestDocumentID());
        intent.putExtra("documentType", getDocumentType(document));
        // Rank is 1-based, so position 0 becomes 1.
        intent.putExtra("documentRank", index + 1);
        intent.putExtra("IsReadOnly", true);
        // The shared element name "sharedImage" must match the transition name on the image in the
        // opened screen for the animation to link them.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) context, view,
                "sharedImage");
        ActivityCompat.startActivity(context, intent, options.toBundle());
    }

    private String getDocumentType(ConsumerServiceRequestDocument document) {
        String typeName = "";
        // Scans every request document of every document. The last match wins, and the result
        // stays "" when nothing matches or the match has no Document.
        for (DocumentResponse response : documents) {
            ArrayList<ConsumerServiceRequestDocument> consumerServiceRequestDocumentList = response.getConsumerServicerequestDocuments();
            for (ConsumerServiceRequestDocument consumerServiceRequestDocument : consumerServiceRequestDocumentList) {
                if (consumerServiceRequestDocument.getConsumerServiceRequestDocumentID() == document.getConsumerServiceRequestDocumentID()) {
                    typeName = response.getDocument() != null ? response.getDocument().getDocumentType() : "";
                }
            }
        }
        return typeName;
    }

    @OnClick(R.id.btnSubmitDocument)
    public void onSubmitDocs() {
        ArrayList<HashMap<String, Object>> requestDocs = new ArrayList<>();
        ArrayList<DocumentResponse> data = adapter.getDocuments();
        // Without an adapter list there is nothing to send and no reload.
        if (data == null) return;

        for (DocumentResponse response : data) {
            for (ConsumerServiceRequestDocument document : response.getConsumerServicerequestDocuments()) {
                // Only entries flagged pending, as showError creates them, are sent; FilePath,
                // FileName and FileUrl all take the file name.
                if (document.isImageFilePathUpdatePending()) {
                    HashMap<String, Object> requestDoc = new HashMap<>();
                    requestDoc.put("ConsumerID", session.getConsumerId());
                    requestDoc.put("ConsumerServiceRequestID", consumerServiceRequestId);
                    requestDoc.put("DocumentID", document.getDocumentID());
                    requestDoc.put("FilePath", document.getFileName());
                    requestDoc.put("FileName", document.getFileName());
                    requestDoc.put("FileUrl", document.getFileName());
                    requestDoc.put("IsIdentificationDocument", 0);
                    requestDoc.put("ConsumerServiceRequestDocumentID", 0);
                    requestDoc.put("PendingDocID", document.getPendingDocID());
                    requestDoc.put("Type", "image");
                    requestDocs.add(requestDoc);
                }
            }
        }

        // With nothing new, a reload with the message flag on either shows what is still pending
        // or, when none remains, confirms the upload through showDocuments.
        if (requestDocs.size() > 0) {
            presenter.submitDocuments(requestDocs, consumerServiceRequestId);
        } else {
            presenter.loadPendingDocuments(consumerServiceRequestId, true);
        }
    }

    @Override
    public void showError(String fileName, String filePath) {
        // Builds a local entry for the chosen document and marks it pending so onSubmitDocs picks
        // it up; selectedDocument must already be set.
        ConsumerServiceRequestDocument document = new ConsumerServiceRequestDocument();
        document.setConsumerServiceRequestID(selectedDocument.getConsumerServiceRequestID());
        document.setDocumentID(selectedDocument.getDocumentID());
        document.setPendingDocID(selectedDocument.getPendingDocID());
        document.setFilePath(filePath);
        document.setFileName(fileName);
        document.setImageFilePathUpdatePending(true);
        // The list is changed in place and set back, and notifyDataSetChanged redraws the rows so
        // the new image shows.
        ArrayList<ConsumerServiceRequestDocument> list = selectedDocument.getConsumerServicerequestDocuments();
        list.add(document);
        selectedDocument.setConsumerServicerequestDocuments(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // dispose runs before super.onDestroy; the null check covers a presenter that was never
        // injected.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
