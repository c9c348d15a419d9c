/*
 * Shows the consumer's profile documents, lets the user add a document by photo and opens uploaded
 * ones. When the view is created it asks the presenter for the documents, and the presenter
 * answers through showDocuments; when nothing comes back, that method falls back to bundled
 * defaults chosen by country code. Tapping an empty slot checks connectivity and permissions,
 * opens the image picker and, on return, uploads the bitmap. showError forwards its message to the
 * presenter as a file name. RxBus events either mark the list for a refresh on resume or reload it
 * when the app comes back online.
 */
package alrelio.android.consumer.user.profile.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.user.profile.documents.files.DocumentGroup;
import alrelio.android.consumer.user.profile.documents.files.DocumentItem;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.JsonAssetLoader;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.RxBus2;

public class ProfileFragmentDocuments extends BaseFragment2 implements View.OnClickListener, BaseView2.MessageHost, DocumentsContract.DocumentsContractView {

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;

    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;

    /**
     * Holds the document id of the last tapped item, not an adapter position. It is sent as the
     * DocumentID from showError.
     */
    private int selectedPosition;

    @Inject
    Picasso picasso;

    @Inject
    DocumentsPresenter presenter;

    private DocumentsAdapter adapter;

    /**
     * Set when an updatedDocument event arrives and cleared once documents are shown; onResume
     * reloads the list while it is set.
     */
    private boolean needsRefresh = false;


    public ProfileFragmentDocuments() {
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_documents, container, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkingNetwork = true;
        setPresenter(presenter);
        loadDocuments();
    }

    public void loadDocuments(){
        // The first load shows no loader, because isRefresh is false.
        presenter.loadDocuments(userPrefs.getConsumerId(), false, false);

        // On document updated
        RxBus2.subscribe2("updatedDocument", this, this::onDocumentUpdated);
    }

    private void onDocumentUpdated(Object ev) throws Exception {
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The appOnline subscription lasts only from onResume to onPause, so coming online while
        // paused triggers no reload.
        RxBus2.subscribeKeyed("appOnline", this, this::onAppOnline);

        if(needsRefresh) {
            // A refresh after an update shows the inline loader rather than the blocking one.
            presenter.loadDocuments(userPrefs.getConsumerId(), true, false);
        }
    }

    private void onAppOnline(Object event) throws Exception {
        // Reloads only when NetworkStateHelper also reports a connection.
        if(!NetworkStateHelper.isConnected()) {
            return;
        }
        Logger.i("App online. Refreshing consumer documents", new Object[0]);
        presenter.loadDocuments(userPrefs.getConsumerId(), false, false);
    }

    @Override
    public void showLoading() {
        // getString needs an attached fragment, so the dialog is skipped when the fragment is
        // detached or its activity is finishing.
        if(getActivity() == null || getActivity().isFinishing() || !isAdded()){
            return;
        }
        showLoading(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        // Hides both the blocking progress and the inline loader, since a load may have shown
        // either one.
        hideProgress();
        loader.hide();
    }

    @Override
    public void showLoader() {
        loader.show();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        // Messages are dropped unless the fragment is both added and visible.
        if(isAdded() && isVisible()) {
            showToast(message, Toast.LENGTH_SHORT, isError);
        }
    }

    @Override
    public void showDocuments(ArrayList<DocumentGroup> documents) {
        // loadDefaultDocuments returns an empty list rather than null when no defaults load.
        if(documents == null || documents.isEmpty()){
            documents = loadDefaultDocuments();
        }

        if (documents != null){
            needsRefresh = false;
            // Each call builds a new adapter over the whole list. setupAdapterClick must follow,
            // because it attaches the listener to this new adapter.
            adapter = new DocumentsAdapter(context, documents, picasso, true);

            // Vertical scrolling is turned off for this list; each row's horizontal list still
            // scrolls sideways.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            rvDocuments.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            rvDocuments.setLayoutManager(layoutManager);
            rvDocuments.setAdapter(adapter);

            if (!FeatureFlags.hideListDividers) {
                rvDocuments.addItemDecoration(
                        new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            }

            setupAdapterClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        Logger.d("Request Code : " + requestCode);
        Logger.d("Result Code : " + resultCode);

        // Only request code 3, the one pickImage uses, is handled. The bitmap is read from the
        // static capturedBitmap field, not from the returned intent.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 3) {
                Logger.d("Data Null");

                if(ImageUtilityActivity.capturedBitmap != null){
                    presenter.uploadImage(ImageUtilityActivity.capturedBitmap, 0);
                } else {
                    showMessage("Unable to get an image", true);
                }
            }
        } else {
            Logger.d("Unable to get an image");
        }
    }

    private void setupAdapterClick() {

        // Records the tapped item's document id, then branches on the clicked view's id. The slot
        // container starts adding a photo when the device is connected, and the thumbnail opens
        // the viewer.
        adapter.setItemClickListener((v, object) -> {
            DocumentItem document = (DocumentItem) object;
            this.selectedPosition = document.getDocumentId();
            switch (v.getId()){
                case R.id.rlDoc:
                    runIfConnected(this::checkPermissionThenPick, null);
                    break;

                case R.id.ivDoc:
                    openImage(document);
                    break;
            }
        });
    }

    private void openImage(DocumentItem document) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("image", document.getFilePath());
        intent.putExtra("type", 0);
        intent.putExtra("docID", document.getUserDocumentId());
        startActivity(intent);
    }

    private void checkPermissionThenPick() {
        // pickImage is passed as the action to run once the camera and storage permission check
        // passes.
        PermissionUtils2.checkPermissions(getActivity(), AppConfig.cameraAndStoragePermissions, this::pickImage);
    }

    private void pickImage() {
        Intent intent = ImageUtilityActivity.createIntent(context);
        startActivityForResult(intent, 3);
    }

    private ArrayList<DocumentGroup> loadDefaultDocuments(){
        ArrayList<DocumentGroup> documents = new ArrayList<>();
        List<DocumentGroup> documentGroups;
        String docTitle =context.getString(R.string.other_documents);

        // Country code IN selects the India defaults and keeps the other_documents title. Any
        // other code selects the US defaults with the my_documents title.
        if (AppConfigHelper.getCountryCode().equalsIgnoreCase("IN")){
            documentGroups = JsonAssetLoader.load(context, R.raw.default_profile_documents_india, new TypeToken<List<DocumentGroup>>(){}.getType());
        } else {
            docTitle = context.getString(R.string.my_documents);
            documentGroups = JsonAssetLoader.load(context, R.raw.default_profile_documents_us, new TypeToken<List<DocumentGroup>>(){}.getType());
        }
        
        if (documentGroups == null || documentGroups.isEmpty()){
            return documents;
        }

        for (DocumentGroup documentGroup : documentGroups){
            // Tokens in the bundled JSON are replaced by localized strings; for example,
            // @OTHER_DOCUMENTS becomes docTitle. An empty type or help text becomes an empty
            // string.
            String documentType = TextUtils.isEmpty(documentGroup.getDocumentType()) ? "" : documentGroup.getDocumentType()
                    .replace("@PAN_CARD", context.getString(R.string.pan_card))
                    .replace("@OTHER_DOCUMENTS", docTitle);

            String helpText = TextUtils.isEmpty(documentGroup.getHelpText()) ? "" : documentGroup.getHelpText()
                    .replace("@HINT_PASSPORT_DRIVING", context.getString(R.string.eg_passport_driving_license));
            documentGroup.setDocumentType(documentType);
            documentGroup.setHelpText(helpText);

            documents.add(documentGroup);

        }
        return documents;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showError(String message, String suggestion) {
        // Passes the message to addDocument as the file name, together with the last tapped
        // document id.
        presenter.addDocument(userPrefs.getConsumerId(), message, selectedPosition);
    }

    public Context getViewContext() {
        // Returns the application context, not the fragment's own context.
        return context.getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only appOnline is dropped here. updatedDocument stays subscribed until onDestroy, so
        // updates that arrive while paused still set needsRefresh.
        RxBus2.unsubscribe("appOnline", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All bus subscriptions are released and the presenter is disposed when the fragment is
        // destroyed.
        RxBus2.unsubscribeAll(this);
        if(presenter != null){
            presenter.dispose();
        }
    }

    @Override
    protected String getScreenName() {
        return "Documents";
    }

    @Override
    protected BaseView2 createPresenter() {
        // The fragment acts as its own BaseView2.
        return this;
    }
}
