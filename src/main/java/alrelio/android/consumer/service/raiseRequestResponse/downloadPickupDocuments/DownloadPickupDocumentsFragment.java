/*
 * Shows a service request's pickup documents and drop-off instructions. Arguments supply the
 * request, vendor, reference ID and display flags; the description and button are bound from them,
 * and logistics details are fetched through the presenter unless already held.
 * showLogisticsDetails fills a list of downloadable documents and reveals the drop-off section
 * when a URL is present. Tapping a document downloads a PDF. The email action opens a dialog whose
 * address is validated before the presenter sends the documents.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.StringUtils;

public class DownloadPickupDocumentsFragment extends BaseFragment2 implements DownloadPickupDocumentsContract.View2 {

    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.btnGotDocuments)
    Button btnGotDocuments;
    @BindView(R.id.rlDocuments)
    RelativeLayout rlDocuments;
    @BindView(R.id.tvDocumentsDescription)
    TextView tvDocumentsDescription;
    @BindView(R.id.rvPickupDocument)
    RecyclerView rvPickupDocument;
    @BindView(R.id.llDropOffLocation)
    LinearLayout llDropOffLocation;
    @BindView(R.id.tvDropOffDescription)
    TextView tvDropOffDescription;
    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * Filled in by DownloadPickupDocumentsFragment_MembersInjector and disposed in onDestroy.
     */
    PickupDocumentsPresenter presenter;

    private ConsumerServiceRequest serviceRequest;
    private String dropOffUrl;
    /**
     * Only chooses the toolbar title; it is read from arguments before showSnackbar runs.
     */
    private boolean showDropOffDetails;
    /**
     * Read from the listener argument, defaulting to 7. The Got Documents button is hidden only
     * when it is 7.
     */
    private int mode;
    /**
     * Takes the argument value first and falls back to the service request's own reference ID when
     * empty. It becomes part of downloaded file names.
     */
    private String referenceId;
    /**
     * Kept whole so next can forward the same bundle to the following screen.
     */
    private Bundle arguments;
    private Vendor vendor;
    /**
     * The email dialog, kept so showLoading and showEmailSent can dismiss it.
     */
    private Dialog dialog;
    /**
     * Holds the last details received. When set, loadLogisticsDetails redraws from it instead of
     * fetching again.
     */
    private PickupDropLogisticsDetails logisticsDetails;

    public static DownloadPickupDocumentsFragment newInstance(Bundle bundle) {
        DownloadPickupDocumentsFragment fragment = new DownloadPickupDocumentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_documents, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is reached by casting the host activity, so the host must be a
        // RaiseRequestResponseActivity.
        if (getActivity() != null) {
            ((RaiseRequestResponseActivity) getActivity()).baseToolbar.setVisibility(View.VISIBLE);
        }
        // Must run before the snackbar line, which reads the showDropOffDetails value set here.
        loadArguments();
        showSnackbar(getString(showDropOffDetails ? R.string.drop_off_details : R.string.documents), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    private void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            Logger.i("Data received in arguments");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            vendor = arguments.getParcelable("Vendor");
            referenceId = arguments.getString("ReferenceID", "");
            mode = arguments.getInt("listener", 7);
            showDropOffDetails = arguments.getBoolean("showDropOffDetails", false);
            // Without a service request nothing is bound or fetched, since every content step
            // reads it.
            if (serviceRequest != null) {
                if (TextUtils.isEmpty(referenceId)) {
                    referenceId = serviceRequest.getReferenceID();
                }
                loadContent();
            } else {
                Logger.d("ConsumerProduct or ConsumerServiceRequest null");
            }
        } else {
            Logger.d("Data not received in arguments");
        }
    }

    /**
     * Requires serviceRequest to be non-null; loadArguments only calls this after checking.
     */
    public void loadContent() {
        bindDescription();
        updateButtonVisibility();
        loadLogisticsDetails();
    }

    private void bindDescription() {
        // The vendor's display name wins over its vendor name. If both are empty, the format
        // receives an empty string.
        if (vendor != null) {
            String vendorName = "";
            if (!TextUtils.isEmpty(vendor.getDisplayName())) vendorName = vendor.getDisplayName();
            else if (!TextUtils.isEmpty(vendor.getVendorName()))
                vendorName = vendor.getVendorName();
            tvDocumentsDescription.setText(String.format(getString(R.string.vendor_pickup_documents_disclaimer), vendorName));
        } else {
            tvDocumentsDescription.setText(R.string.pickup_documents_disclaimer);
        }
        // Runs after the vendor text, so for service types 23 and 17 this text replaces it.
        if (serviceRequest.getServiceTypeID() == 23 ||
                serviceRequest.getServiceTypeID() == 17) {
            tvDocumentsDescription.setText(R.string.drop_off_documents_disclaimer);
        }
    }

    private void updateButtonVisibility() {
        btnGotDocuments.setVisibility(mode == 7 ? View.GONE : View.VISIBLE);
    }

    private void loadLogisticsDetails() {
        // Fetches only when nothing is held yet; otherwise the held result is redrawn directly.
        if (logisticsDetails == null) presenter.fetchLogisticsDetails(serviceRequest.getConsumerServiceRequestID());
        else showLogisticsDetails(logisticsDetails);
    }

    private void showDropOffSection() {
        // This only ever makes the section visible. An empty or null URL leaves the section as the
        // layout set it.
        if (!TextUtils.isEmpty(dropOffUrl)) {
            vDivider.setVisibility(View.VISIBLE);
            llDropOffLocation.setVisibility(View.VISIBLE);
            tvDropOffDescription.setVisibility(View.VISIBLE);
            tvDropOffDescription.setText(R.string.drop_off_instruction);
        }
    }

    @Override
    public void showLoading() {
        // Any open email dialog is closed before the loader replaces the documents panel.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        rlLoader.setVisibility(View.VISIBLE);
        rlDocuments.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.GONE);
        rlDocuments.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showLogisticsDetails(PickupDropLogisticsDetails logisticsDetails) {
        // Stores even a null value. dropOffUrl follows it, so a null result clears the URL.
        this.logisticsDetails = logisticsDetails;
        this.dropOffUrl = logisticsDetails != null ? logisticsDetails.getDropOffLocationsURL() : null;
        // A missing or empty document list sets no new adapter, but the drop-off section is still
        // checked below.
        if (this.logisticsDetails != null && this.logisticsDetails.getLogisticsDocs() != null && !this.logisticsDetails.getLogisticsDocs().isEmpty()) {
            // Taps come back through onDocumentClicked, which casts each item to PickupDocuments.
            PickupDocumentsAdapter adapter = new PickupDocumentsAdapter(this.logisticsDetails.getLogisticsDocs(), (view, clickedItem) -> onDocumentClicked(view, clickedItem));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            rvPickupDocument.setLayoutManager(layoutManager);
            rvPickupDocument.setAdapter(adapter);
            rvPickupDocument.setHasFixedSize(true);
        }
        showDropOffSection();
    }

    private void onDocumentClicked(View view, Object clickedItem) {
        Logger.d("Clicked document : " + new Gson().toJson(clickedItem));
        downloadDocument((PickupDocuments) clickedItem);
    }

    private void downloadDocument(PickupDocuments documents) {
        // Skipped when there is no reference ID or the fragment is detached, since the download
        // needs the activity as a BaseActivity.
        if (referenceId != null && getActivity() != null) {
            // Example: image text Invoice and reference R1 give Invoice-R1.pdf.
            String fileName = documents.getImageText() + "-" + referenceId + ".pdf";
            AppUtils.downloadFile((BaseActivity) getActivity(), documents.getImageUrl(), fileName);
        }
    }

    /**
     * Wired to btnGotDocuments by the view binding. It passes the unchanged arguments bundle to
     * RaiseRequestResponseFragment.
     */
    @OnClick
    public void next() {
        FragmentNavigator.showFragment(this, RaiseRequestResponseFragment.newInstance(arguments), true);
    }

    /**
     * Wired to llDropOffLocation. Opens dropOffUrl in WebViewActivity with empty strings and every
     * flag false.
     */
    @OnClick
    public void viewDropOffLocations() {
        startActivity(WebViewActivity.newIntent(context, dropOffUrl, "", "", false, false, false, false, false));
    }

    /**
     * Wired to llEmailDocs. The dialog's button and input are looked up by ID, so its layout must
     * contain btnYes and etInput.
     */
    @OnClick
    public void showSendEmailBS() {
        dialog = AppUtils.showEmailDocumentDialog((BaseActivity) getActivity(), dataStore);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        EditText etEmail = dialog.findViewById(R.id.etInput);
        btnYes.setOnClickListener(view -> submitEmail(etEmail, view));
        dialog.show();
        etEmail.requestFocus();
    }

    /**
     * The address is trimmed before checking. Empty or non-matching input keeps the dialog open
     * and only shows an error toast.
     */
    private void submitEmail(EditText etEmail, View view) {
        String email = etEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && StringUtils.matchesPattern(email)) {
            hideKeyboard();
            presenter.sendDocumentsByEmail(serviceRequest.getConsumerServiceRequestID(), email);
        } else {
            showMessage(getString(R.string.email_notValid), true);
        }
    }

    @Override
    public void showEmailSent() {
        // Closes the email dialog before showing the confirmation, which is given the service type
        // ID.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        AppUtils.showDocumentsMailedDialog(context, alertDialog, serviceRequest.getServiceTypeID());
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter before the base teardown. The null check covers a fragment
        // destroyed before injection.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "Logistic Instructions Screen";
    }

    /**
     * The fragment itself is returned as the view.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }
}
