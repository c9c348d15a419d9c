/*
 * Collects courier shipment details for a service request: the courier partner, the waybill
 * number, the claimed courier amount and any required document images, then submits them through
 * the presenter. Start-up reads the product and request id from the intent and asks the presenter
 * for partners, pending documents and the maximum amount; the presenter answers through the View2
 * callbacks. Tapping a document row stores ids in fields that the later image upload reads. The
 * partner bottom sheet and the "other" dialog set the chosen vendor and custom name. Field edits,
 * document loads and partner choice re-run updateSaveButton, which shows Save only when the
 * amount, partner, waybill and documents all pass.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.track.document.DocumentUploadAdapter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.ValueOrDefault;

/**
 * Presenter Class - {@link CourierDetailsPresenter}
 */

public class CourierDetailActivity extends BaseActivity implements BaseView2.MessageHost,
        CourierDetailContract.View2 {

    /**
     * Request code for the image picker; onActivityResult matches it to upload the captured
     * bitmap.
     */
    public final static int CAPTURE_IMAGE_REQUEST_CODE = 3;
    /**
     * Request code for the document viewer; a "delete" action in its result reloads the document
     * list.
     */
    private final static int DOCUMENT_VIEW = 62;
    CourierDetailsPresenter presenter;
    @BindView(R.id.tvCourierPartner)
    TextView tvCourierPartner;
    @BindView(R.id.etWaybillNumber)
    EditText etWaybillNumber;
    @BindView(R.id.etCourierAmount)
    EditText etCourierAmount;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.svMain)
    ScrollView svMain;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    Picasso picasso;
    private ItemListAdapter<Vendor> partnerAdapter;
    private Vendor selectedVendor;
    private Dialog dialog;
    private String trackingKey;
    private ArrayList<DocumentResponse> documents;
    private DocumentUploadAdapter documentAdapter;
    /**
     * Document id of the last tapped row or image, kept because showError later passes it to
     * presenter.uploadDocument.
     */
    private int documentId;
    /**
     * Pending document id from the last tapped row, passed with documentId when the upload runs.
     */
    private int pendingDocumentId;
    /**
     * Name typed for an "other" partner. It is empty for a listed vendor, and when it is non-empty
     * it replaces the vendor name on screen.
     */
    private String customPartnerName;
    /**
     * Highest accepted courier amount; starts at 500 and is replaced by a nonzero charge from the
     * presenter.
     */
    private int maxCourierAmount;
    private int serviceRequestId;
    private int productId;
    private ConsumerProduct product;
    /**
     * Country and currency from the maximum-amount reply, used only to format the cap message.
     */
    private int countryId = 0;
    private String currencyCode;

    /**
     * Builds the launch intent; the two extra keys must match the ones readIntentExtras reads, and
     * the request id must be positive or the screen closes at once.
     */
    public static Intent createIntent(Context context, ConsumerProduct product,
                                      int serviceRequestId) {
        Intent intent = new Intent(context, CourierDetailActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_detail);
        // Runs after setContentView because the setup touches the screen's views.
        readIntentExtras();                                         //Read Data
    }

    /**
     * Method to Dependency injection of this Activity from ScreenInjector
     */
    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    /**
     * Sets the toolbar, then checks the extras: a missing product, a request id of zero or less,
     * or a product id of zero or less shows an error and finishes; otherwise the data loads begin.
     * With no intent at all, neither branch runs.
     */
    private void readIntentExtras() {
        setupToolbar(getString(R.string.courier_details), R.color.toolbar_text, R.color.toolbar,
                R.drawable.ic_back_cross);
        if (getIntent() != null) {
            product = getIntent().getParcelableExtra("ConsumerProduct");
            serviceRequestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);

            if (product == null || serviceRequestId <= 0 || product.getConsumerProductID() <= 0) {
                showMessage(getString(R.string.something_went_wrong), true);
                finish();
            } else {
                initCourierRequest();
            }
        }
    }

    /**
     * Starts with a cap of 500 so amount checks work before the presenter replies, applies
     * AppUtils.alphanumericFilter to the waybill, then starts the presenter and requests the
     * documents and the product's maximum amount.
     */
    public void initCourierRequest() {
        maxCourierAmount = 500;
        tvDescription.setVisibility(View.GONE);

        //Initialise values
        productId = product.getConsumerProductID();
        etWaybillNumber.setFilters(new InputFilter[]{AppUtils.alphanumericFilter});
        presenter.start();
        fetchDocuments();
        presenter.loadMaximumCourierAmount(product.getConsumerProductID());
    }

    /**
     * Bound to both the waybill and amount fields, so any edit to either re-checks Save
     * visibility.
     */
    @OnTextChanged(value = {R.id.etWaybillNumber, R.id.etCourierAmount}, callback =
            OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void textChanged(Editable editable) {
        updateSaveButton();
    }

    private void fetchDocuments() {
        presenter.loadPendingDocuments(serviceRequestId);
    }

    /**
     * Replaces the document list and rebuilds its adapter on each call; the layout manager refuses
     * vertical scrolling, so the list does not scroll by itself. Save visibility is re-checked
     * because document completeness is one of its conditions.
     */
    @Override
    public void showDocuments(ArrayList<DocumentResponse> documents) {
        this.documents = documents;
        documentAdapter = new DocumentUploadAdapter(context, picasso, this.documents, true);
        setDocumentClickListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDocuments.setLayoutManager(linearLayoutManager);
        rvDocuments.setAdapter(documentAdapter);
        // A divider decoration is added only when native dividers are off.
        if (!FeatureFlags.useNativeDividers) {
            rvDocuments.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        updateSaveButton();
    }

    /**
     * A null reply or a charge of 0 keeps the 500 fallback and leaves countryId and currencyCode
     * as they were; a charge of 800 sets the cap to 800, with the reply's country and currency.
     */
    @Override
    public void showMaximumAmount(MaximumCourierAmountResponse response) {
        if (response == null || response.getCharge() == 0) {
            maxCourierAmount = 500;
        } else {
            maxCourierAmount = response.getCharge();
            countryId = response.getCountryID();
            currencyCode = response.getCurrencyCode();
        }
    }

    private void setDocumentClickListener() {
        documentAdapter.setItemClickListener((view, object, position) ->
                onDocumentItemClick(view, object, position));
    }

    /**
     * The source view decides the item type: row and download clicks carry a DocumentResponse,
     * while the thumbnail click carries a ConsumerServiceRequestDocument, so the adapter must pass
     * objects that match these casts. Other view ids are ignored.
     */
    private void onDocumentItemClick(View view, Object object, int position) {
        Logger.e("Position " + position);
        switch (view.getId()) {
            case R.id.rlDocument:
                onDocumentSelected((DocumentResponse) object);
                break;
            case R.id.ivDoc:
                openDocumentImage((ConsumerServiceRequestDocument) object, position, view);
                break;
            case R.id.tvDownload:
                downloadDocument((DocumentResponse) object);
                break;
        }

    }

    /**
     * Opens the image viewer with a shared-element transition on the tapped view; documentRank is
     * one-based, so position 0 is sent as 1. The result comes back under DOCUMENT_VIEW.
     */
    private void openDocumentImage(ConsumerServiceRequestDocument item, int position, View view) {
        documentId = item.getDocumentID();
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("image", item.getFilePath());
        intent.putExtra("type", 2);
        intent.putExtra("docID", item.getConsumerServiceRequestDocumentID());
        intent.putExtra("documentType", getDocumentType(item));
        intent.putExtra("documentRank", position + 1);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation((BaseActivity) context, view, "sharedImage");
        ActivityCompat.startActivityForResult(CourierDetailActivity.this, intent, DOCUMENT_VIEW,
                options.toBundle());
    }

    /**
     * Stores the ids before asking for permissions, because showError reads them again when it
     * passes them to presenter.uploadDocument; serviceRequestId is overwritten with the row's own
     * request id.
     */
    private void onDocumentSelected(DocumentResponse item) {
        documentId = item.getDocumentID();
        pendingDocumentId = item.getPendingDocID();
        serviceRequestId = item.getConsumerServiceRequestID();
        checkImagePermission();
    }

    /**
     * Finds a file's document type by scanning every response's file list for a matching file id;
     * the last match wins and "" is returned if none matches. Each file list is read through
     * ValueOrDefault with an empty list as its default.
     */
    private String getDocumentType(ConsumerServiceRequestDocument document) {
        String documentType = "";

        for (DocumentResponse documentResponse : documents) {
            for (ConsumerServiceRequestDocument doc : ValueOrDefault.orDefault(
                    documentResponse.getConsumerServicerequestDocuments(),
                    new ArrayList<ConsumerServiceRequestDocument>()).get()) {
                if (doc.getConsumerServiceRequestDocumentID() ==
                        document.getConsumerServiceRequestDocumentID()) {
                    documentType = documentResponse.getDocument().getDocumentType();
                }
            }
        }
        return documentType;
    }

    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(context),
                CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Asks for the camera and storage permissions listed in AppConfig and passes openImagePicker
     * as the callback to run with them.
     */
    private void checkImagePermission() {
        PermissionUtils2.requestPermissions(this, AppConfig.cameraAndStoragePermissions,
                this::openImagePicker);
    }

    /**
     * Downloads only when the response has a document with a non-empty URL; the file name is the
     * URL's tail from the last slash on, so ".../files/bill.jpg" gives "/bill.jpg".
     */
    private void downloadDocument(DocumentResponse item) {
        if (item.getDocument() != null) {
            String url = item.getDocument().getDocumentUrl();
            if (!TextUtils.isEmpty(url))
                AppUtils.downloadFile(this, url,
                        item.getDocument().getDocumentUrl().
                                substring(item.getDocument().getDocumentUrl().lastIndexOf("/")));
        }
    }

    @OnClick(R.id.btnSave)
    public void onClickedSave() {
        // Reads the trimmed waybill and parses the amount; Save is visible only after
        // updateSaveButton has confirmed a vendor, a waybill and a non-empty amount, and these
        // reads rely on that check.
        String waybill = etWaybillNumber.getText().toString().trim();
        presenter.submitCourier(serviceRequestId, waybill,
                selectedVendor.getVendorID(), customPartnerName,
                Integer.valueOf(etCourierAmount.getText().toString().trim()));
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void showLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCourierPartners(ArrayList<Vendor> vendors) {
        // Only builds the adapter here; the list appears when the partner field is tapped, and
        // each pick goes to onCourierPartnerSelected.
        partnerAdapter = new AdapterBuilder2<>(context, Vendor.class,
                R.layout.item_logistics_partner, VH_LogisticsPartner::new)
                .setItems(vendors)
                .setShowDivider(true)
                .setItemClickListener((position, item) ->
                        onCourierPartnerSelected(position, item))
                .build();
    }

    /**
     * A vendor named "other", in any letter case, closes the sheet and asks for a typed name. Any
     * other vendor clears customPartnerName so that its own name is shown, then becomes the
     * selection.
     */
    private void onCourierPartnerSelected(int position, Object item) {
        Vendor vendor = (Vendor) item;

        if (ValueOrDefault.orDefault(vendor.getVendorName(), "").get().
                equalsIgnoreCase("other")) {
            bottomSheetDialog.dismiss();
            showOtherPartnerDialog(vendor);
        } else {
            customPartnerName = "";
            setCourierPartner(vendor);
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Builds the free-text partner dialog with Done disabled and greyed until the input has text;
     * the watcher switches the enabled state and style on each change, so clearing the text
     * disables Done again.
     */
    private void showOtherPartnerDialog(Vendor vendor) {
        dialog = AppUtils.createDialogWithLayout(context, R.style.NonFloatingDialogSlideAnim,
                R.layout.dailog_with_input_action, true, true,
                FeatureFlags.useNativeDividers);
        TextView dtitle = dialog.findViewById(R.id.tvTitle);
        EditText etOtherPartner = dialog.findViewById(R.id.etInput);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnYes.setText(getString(R.string.done));
        btnNo.setText(getString(R.string.cancel));
        dtitle.setText(getString(R.string.courier_partner));
        btnYes.setEnabled(false);
        btnYes.setBackground(ContextCompat.getDrawable(context,
                R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        etOtherPartner.setHint(getString(R.string.hint_type_here));
        etOtherPartner.requestFocus();
        etOtherPartner.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        etOtherPartner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context,
                            R.color.white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context,
                            R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnYes.setOnClickListener(v -> onOtherPartnerConfirmed(etOtherPartner, vendor, v));
        btnNo.setOnClickListener(this::onOtherPartnerCancelled);

        dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        dialog.show();
        // Focus is requested again now that the dialog is showing.
        etOtherPartner.requestFocus();
    }

    /**
     * Stores the trimmed text, so input of only spaces leaves customPartnerName empty and the
     * vendor's own name is shown.
     */
    private void onOtherPartnerConfirmed(EditText etOtherPartner, Vendor vendor, View view) {
        customPartnerName = etOtherPartner.getText().toString().trim();
        setCourierPartner(vendor);
        dialog.dismiss();
    }

    private void onOtherPartnerCancelled(View v) {
        dialog.dismiss();
    }

    /**
     * Runs on every dismissal, whether Done or Cancel closed the dialog, and closes the bottom
     * sheet as well.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        dismissBottomSheet();
    }

    /**
     * The label prefers customPartnerName, then the vendor display name, with the vendor name as
     * its ValueOrDefault fallback. Save visibility is then rechecked, since a vendor is now set.
     */
    private void setCourierPartner(Vendor vendor) {
        selectedVendor = vendor;
        tvCourierPartner.setText(TextUtils.isEmpty(customPartnerName) ?
                ValueOrDefault.orDefault(vendor.getDisplayName(),
                        ValueOrDefault.orDefault(vendor.getVendorName(), "").get()).get()
                : customPartnerName);
        updateSaveButton();
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.GONE);
        svMain.setVisibility(View.VISIBLE);
        refreshScreen();
    }

    /**
     * Callback for result of external startActivityForResult() calls
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A capture with a bitmap is uploaded with the product's brand
        // id, or 0 without a product. A document-viewer result whose action is "delete" reloads
        // the documents. Any other OK result, including a capture with no bitmap, shows an image
        // error and rechecks Save.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE &&
                    ImageUtilityActivity.capturedBitmap != null) {
                presenter.uploadBitmap(product != null ? product.getBrandId() : 0,
                        ImageUtilityActivity.capturedBitmap, deviceInfo);
            } else if (requestCode == DOCUMENT_VIEW) {
                if (data != null) {
                    String action = data.getStringExtra("action");
                    Logger.d("Action : " + action);
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("delete")) {
                            fetchDocuments();
                        }
                    }
                }
            } else {
                showMessage(getString(R.string.unable_to_get_image), true);
                updateSaveButton();
            }
        }
    }

    @OnClick(R.id.tvCourierPartner)
    public void onClickedCourierPartner() {
        if (partnerAdapter == null || partnerAdapter.getItemCount() <= 0) {
            showMessage(getString(R.string.data_not_available), false);
        } else {
            dismissBottomSheet();
            View view = LayoutInflater.from(context).inflate(
                    R.layout.bottomsheet_logistics_partner, null, false);
            RecyclerView rvPartner = view.findViewById(R.id.rvLogisticsPartners);
            TextView tvLogisticsTitle = view.findViewById(R.id.tvLogisticsTitle);
            tvLogisticsTitle.setText(getString(R.string.select_courier_partner));
            rvPartner.setVisibility(View.VISIBLE);
            rvPartner.setLayoutManager(new LinearLayoutManager(context));
            rvPartner.setAdapter(partnerAdapter);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        }
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showMessage(message, 0, isError);
    }

    @Override
    public void showError(String code, String message) {
        Logger.d("Came to here : " + code);
        presenter.uploadDocument(deviceInfo.getConsumerId(),
                serviceRequestId, trackingKey, code, pendingDocumentId, documentId);
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    /**
     * validateAmount runs first on every call, so its clamping happens even when another condition
     * would hide Save.
     */
    public void updateSaveButton() {
        if (!validateAmount() || selectedVendor == null ||
                TextUtils.isEmpty(etWaybillNumber.getText()) || !areDocumentsValid()) {
            btnSave.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes when the list is null or empty. Otherwise every response must be non-pending
     * (isPendingDocument other than 1) and have at least one file, so a single pending entry hides
     * Save.
     */
    private boolean areDocumentsValid() {
        if (documents != null && !documents.isEmpty()) {
            for (DocumentResponse documentResponse : documents) {
                if (documentResponse.getIsPendingDocument() != 1 &&
                        !ValueOrDefault.orDefault(
                                documentResponse.getConsumerServicerequestDocuments(),
                                new ArrayList<>()).get().isEmpty()) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty amount hides the cap message and fails. A value above the cap is replaced with the
     * cap and the formatted cap is shown: with a cap of 500, typing 750 sets the text to "500",
     * whose own change re-enters this check and stops there, since 500 is not above 500.
     */
    private boolean validateAmount() {
        if (!TextUtils.isEmpty(etCourierAmount.getText())) {
            if (Integer.valueOf(etCourierAmount.getText().toString()) > maxCourierAmount) {
                String formattedCharges = CurrencyFormatter.formatCurrency(context,
                        countryId, currencyCode, maxCourierAmount);
                tvDescription.setText(String.format(getString(R.string.the_max_reimbursement_will_be),
                        formattedCharges));
                tvDescription.setVisibility(View.VISIBLE);
                etCourierAmount.setText(String.valueOf(maxCourierAmount));
            }
            return true;
        } else {
            tvDescription.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter before the base teardown.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }
}
