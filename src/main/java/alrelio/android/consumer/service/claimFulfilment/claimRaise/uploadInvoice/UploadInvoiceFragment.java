/*
 * Shows a horizontal strip of bill images for a consumer product and drives one of three flows,
 * chosen by the "listener" argument: 10 for warranty status, 11 for a claim invoice and 16 for
 * plan activation. onViewCreated reads the arguments before it sets up the toolbar. Bills loaded
 * through the presenter fill attachFiles, and populateFileList then rebuilds filePaths with an
 * empty entry at index 0, the slot that onImageAdded treats as the add action. Picked images
 * return under request code 3 for upload, and preview results return under 62 for deletion. Next
 * dispatches on the tag, and a raised claim or service request has its voice and issue files
 * submitted before the response screen opens.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageActionListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanActivationPresenter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseCallback;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;

public class UploadInvoiceFragment extends BaseFragment2 implements InsuranceResponseHandler, ClaimRaiseCallback,
        UploadInvoiceContract.UploadInvoiceView {

    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlUploadInvoice)
    RelativeLayout rlUploadInvoice;
    @BindView(R.id.rlWarrantyStatus)
    RelativeLayout rlWarrantyStatus;
    @BindView(R.id.rvProductInvoice)
    RecyclerView rvProductInvoice;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvInvoiceHelpTitle)
    TextView tvInvoiceHelpTitle;
    @BindView(R.id.tvInvoiceHelp)
    TextView tvInvoiceHelp;
    @BindView(R.id.tvAddInvoiceTitle)
    TextView tvAddInvoiceTitle;

    /**
     * Image loader handed to UploadInvoiceAdapter on every list rebuild.
     */
    Picasso picasso;
    UploadInvoicePresenter presenter;
    /**
     * Starts empty so populateFileList and next() work before any load. onAttachFilesLoaded
     * replaces the whole list.
     */
    private ArrayList<AttachFile> attachFiles = new ArrayList<>();
    /**
     * Rebuilt from attachFiles on each populateFileList. Index 0 holds an empty string, so entry
     * i+1 corresponds to attachFiles[i].
     */
    private ArrayList<String> filePaths;
    private AttachFile pendingAttachFile;
    private ConsumerProduct consumerProduct;
    private ConsumerClaimRequest claimRequest;
    private ConsumerServiceRequest serviceRequest;
    private ProductDetails productDetails;
    /**
     * Set when the first bill list arrives. refreshLayout fetches only while this is false.
     */
    private boolean invoicesLoaded = false;
    private String serviceCategory;
    /**
     * Flow selector: 10 is warranty status, 11 is claim invoice (the default when the key is
     * absent) and 16 is plan activation.
     */
    private int listenerTag;
    /**
     * Read from the bundle with a default of 0 and only forwarded to PlanActivationPresenter.
     */
    private int screenTag;
    /**
     * Chooses the back arrow when true and the cross icon when false.
     */
    private boolean isPushed;

    private InvoiceForClaimArguments claimArguments;
    private ArrayList<PlanDetail> planDetails;
    private ArrayList<PlanGroup> planGroups;
    private String dateOfPurchase;
    private int productPurchaseCost;
    /**
     * Computed from planGroups in the tag 16 setup. next() uses it to choose between creating a
     * sold plan and simply returning RESULT_OK.
     */
    private boolean hasPlanGroups = false;


    /**
     * Does not put SelectedProductDetails or InvoiceClaimArguments. With tag 11, loadArguments
     * therefore finds claimArguments null and shows the generic error toast.
     */
    public static UploadInvoiceFragment newInstance(int listenerTag, ConsumerProduct consumerProduct, String
            serviceCategory, boolean isPushed) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("listener", listenerTag);
        arguments.putParcelable("ConsumerProduct", consumerProduct);
        arguments.putString("ServiceCategory", serviceCategory);
        arguments.putBoolean("isPushed", isPushed);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Provides the keys that case 11 reads. ServiceCategory is not set, so serviceCategory falls
     * back to an empty string.
     */
    public static UploadInvoiceFragment newInstanceForClaim(int listenerTag, ConsumerProduct consumerProduct, InvoiceForClaimArguments
            args, ProductDetails productDetails, boolean isPushed) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("listener", listenerTag);
        arguments.putParcelable("ConsumerProduct", consumerProduct);
        arguments.putParcelable("InvoiceClaimArguments", args);
        arguments.putParcelable("SelectedProductDetails", productDetails);
        arguments.putBoolean("isPushed", isPushed);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * The only factory that can supply screenTag and the tag 16 keys (PlanDetails, planGroups,
     * DateOfPurchase, ProductPurchaseCost). The caller must build the whole bundle.
     */
    public static UploadInvoiceFragment newInstanceFromBundle(Bundle arguments) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_invoice, container, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    /**
     * The base class receives the fragment itself as its BaseView2.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    /**
     * Arguments must load before setupToolbar runs, because the title depends on listenerTag and
     * the icon depends on isPushed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        setupToolbar();

    }

    /**
     * Reads the shared keys, then runs the setup for the chosen flow. With a null bundle nothing
     * is read and listenerTag stays 0, so the toolbar keeps the default bills title and no setup
     * runs. An unrecognised tag likewise skips every setup.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            listenerTag = arguments.getInt("listener", 11);
            isPushed = arguments.getBoolean("isPushed", false);
            screenTag = arguments.getInt("screenTag", 0);
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            serviceCategory = arguments.getString("ServiceCategory", "");

            switch (listenerTag) {
                case 10:
                    setupWarrantyStatus();
                    break;

                case 11:
                    productDetails = arguments.getParcelable("SelectedProductDetails");
                    claimArguments = arguments.getParcelable("InvoiceClaimArguments");
                    if (claimArguments != null)
                        setupInvoiceInstructions();
                    else
                        showMessage(getString(R.string.something_went_wrong), true);
                    break;

                case 16:
                    planDetails = arguments.getParcelableArrayList("PlanDetails");
                    planGroups = arguments.getParcelableArrayList("planGroups");
                    dateOfPurchase = arguments.getString("DateOfPurchase");
                    productPurchaseCost = arguments.getInt("ProductPurchaseCost");
                    // Must be set before the user can press Next, because next() branches on it.
                    hasPlanGroups = PlanUtils.hasAllowPlanCreation(planGroups);
                    setupPlanHelpText();
                    break;

            }
        }
    }

    /**
     * Group instructions take priority over the instructions of the first plan detail. With no
     * product, the help views are left unchanged. refreshLayout still runs, but its fetch is
     * skipped when the product is null.
     */
    private void setupPlanHelpText() {
        com.orhanobut.logger.Logger.d("Plan Groups : " + new Gson().toJson(planGroups));
        com.orhanobut.logger.Logger.d("Plan Details : " + new Gson().toJson(planDetails));
        String invoiceInstruction = "";

        if (consumerProduct != null) {
            if (planGroups != null && !planGroups.isEmpty()) {
                invoiceInstruction = PlanUtils.getInvoiceInstructions(planGroups);
            } else if (planDetails != null && !planDetails.isEmpty()) {
                invoiceInstruction = PlanUtils.getFirstInvoiceInstructions(planDetails);
            }

            if (!TextUtils.isEmpty(invoiceInstruction)) {
                tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setText(invoiceInstruction);
            } else {
                tvInvoiceHelpTitle.setVisibility(View.GONE);
                tvInvoiceHelp.setVisibility(View.GONE);
            }
        }

        refreshLayout();
    }


    /**
     * The bills title covers tag 11 and any other value. Tags 10 and 16 replace it.
     */
    private void setupToolbar() {
        String title = getString(R.string.device_purchase_bills);

        if (listenerTag == 10) {
            title = getString(R.string.warranty_status);
        } else if (listenerTag == 16) {
            title = getString(R.string.upload_invoice_header);
        }

        setToolbar(title,
                R.color.toolbar_text,
                "",
                R.color.toolbar_text,
                R.color.toolbar,
                isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
    }

    /**
     * The help header and description come from AppConfigHelper when non-empty and otherwise from
     * string resources.
     */
    private void setupWarrantyStatus() {

        setToolbar(getString(R.string.warranty_status),
                R.color.toolbar_text,
                R.color.toolbar,
                isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);


        // INFO String - To be Configurable
        String infoTitle = !TextUtils.isEmpty(AppConfigHelper.getWarrantyDisclaimerHeader()) ?
                AppConfigHelper.getWarrantyDisclaimerHeader() : getString(R.string.why_warranty_status);
        String infoDesc = !TextUtils.isEmpty(AppConfigHelper.getWarrantyDisclaimerDescription()) ?
                AppConfigHelper.getWarrantyDisclaimerDescription() : getString(R.string.why_warranty_stauts_answer);

        tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
        tvInvoiceHelp.setVisibility(View.VISIBLE);
        tvInvoiceHelpTitle.setText(infoTitle);
        tvInvoiceHelp.setText(infoDesc);

        // INFO String End.


        if (consumerProduct != null) {
            rlWarrantyStatus.setVisibility(View.VISIBLE);
            refreshView();
            if (consumerProduct.IsUnderWarranty()) {
                setWarrantyStatusYes();
            } else {
                setWarrantyStatusNo();
            }
        }
    }

    private void setupInvoiceInstructions() {

        // getActivity() can be null when the fragment is detached, so the cast to BaseActivity is
        // guarded.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).baseToolbar.setTitle(R.string.device_purchase_bills);

        if (productDetails != null && !TextUtils.isEmpty(productDetails.getInvoiceInstructions())) {
            tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setText(productDetails.getInvoiceInstructions());
        } else {
            tvInvoiceHelpTitle.setVisibility(View.GONE);
            tvInvoiceHelp.setVisibility(View.GONE);
        }

        refreshLayout();
    }

    /**
     * Used by the claim and plan flows. The fetch runs only until the first list arrives, while
     * refreshView redraws at once from the local list.
     */
    private void refreshLayout() {
        rlWarrantyStatus.setVisibility(View.GONE);
        if (!invoicesLoaded) {
            fetchAttachFiles();
        }
        refreshView();
    }


    /**
     * Without a product no request is made, and the list stays at just the add slot.
     */
    private void fetchAttachFiles() {

        if (consumerProduct != null)
            presenter.loadBillDocuments(consumerProduct.getConsumerProductID());
    }

    public void refreshView() {
        populateFileList();
    }

    /**
     * Replaces the local list rather than merging into it, so entries that were removed or added
     * only locally are overwritten by the loaded list.
     */
    @Override
    public void onAttachFilesLoaded(ArrayList<AttachFile> attachFiles) {
        invoicesLoaded = true;
        this.attachFiles = attachFiles;
        populateFileList();
    }

    private void populateFileList() {
        filePaths = new ArrayList<>();
        filePaths.add(0, "");
        for (AttachFile attachFile : attachFiles) {
            if (attachFile.getFilePath().contains("https://")) {
                filePaths.add(attachFile.getFilePath());
            } else
                filePaths.add(attachFile.getLocalFilePath());
        }

        setupRecyclerView();
    }

    /**
     * Builds a fresh layout manager and adapter on each rebuild. The decoration adds 6 pixels to
     * the right of every item.
     */
    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        UploadInvoiceAdapter adapter = new UploadInvoiceAdapter(picasso, filePaths,
                createImageActionListener(), createAdapterListener());
        rvProductInvoice.setLayoutManager(llm);
        rvProductInvoice.setAdapter(adapter);
        rvProductInvoice.addItemDecoration(new RecyclerView.ItemDecoration() {
                                               @Override
                                               public void getItemOffsets(Rect outRect, View view,
                                                                          RecyclerView parent, RecyclerView.State state) {
                                                   super.getItemOffsets(outRect, view, parent, state);
                                                   outRect.right = 6;
                                               }
                                           }
        );
        // Runs after each rebuild, so Next is visible exactly when at least one bill exists.
        updateNextButton();
    }

    private ItemClickListener createAdapterListener() {
        return this::onItemClicked;
    }

    /**
     * Maps the clicked path back to its AttachFile. The add slot's empty path, or a path with no
     * match, opens nothing.
     */
    private void onItemClicked(View view, Object pathObject) {
        AttachFile attachFile = findAttachFile(pathObject.toString());
        if (attachFile != null)
            openImagePreview(pathObject.toString(), attachFile.getConsumerProductDocumentID(), view);
    }

    private ImageActionListener createImageActionListener() {
        return new ImageActionListener() {

            // isAdded() ignores callbacks after detachment. Only position 0, the add slot, starts
            // picking.
            @Override
            public void onImageAdded(int position) {
                if (isAdded()) {
                    com.orhanobut.logger.Logger.d("Clicked");
                    if (position == 0) {
                        checkPermissionAndPickImage();
                    }
                }
            }

            @Override
            public void onImageRemoved(int position) {

            }
        };
    }

    /**
     * Matches case-insensitively on either the remote or the local path. The loop does not stop at
     * the first hit, so with duplicate paths the last match wins. An empty path returns null.
     */
    private AttachFile findAttachFile(String path) {
        AttachFile result = null;
        if (!TextUtils.isEmpty(path)) {

            for (AttachFile attachFile : attachFiles) {
                if ((!TextUtils.isEmpty(attachFile.getFilePath()) && attachFile.getFilePath().equalsIgnoreCase(path))
                        || (!TextUtils.isEmpty(attachFile.getLocalFilePath()) && attachFile.getLocalFilePath().equalsIgnoreCase(path)))
                    result = attachFile;
            }
        }
        return result;
    }

    /**
     * Routes the processing text through showMessage, which calls the base showLoading with false.
     */
    @Override
    public void showLoading() {
        showMessage(getString(R.string.processing));
    }

    @Override
    public void showMessage(String message) {
        showLoading(message, false);
    }

    /**
     * Besides hiding the base loader, swaps the local loader for the upload layout so the content
     * appears.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        rlLoader.setVisibility(View.GONE);
        rlUploadInvoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Results other than RESULT_OK are ignored. Request 3 reads the picker's static capturedBitmap
     * instead of the intent, and request 62 reads "action" and "image" from the extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 3:
                    if (ImageUtilityActivity.capturedBitmap != null) {
                        uploadFile(ImageUtilityActivity.capturedBitmap);
                    } else {
                        showMessage(getString(R.string.unable_to_get_image), true);
                    }
                    break;

                case 62:
                    if (data != null)
                        handleImageAction(data.getStringExtra("action"), data.getStringExtra("image"));
                    else
                        com.orhanobut.logger.Logger.d("Data not found from showImageActivity");

                    break;
            }
        }
    }

    /**
     * Only the "delete" action, matched in any letter case, is handled. The matching file is
     * removed from the local list and the strip rebuilt; nothing is sent to the presenter here.
     */
    private void handleImageAction(String action, String imagePath) {
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("delete")) {
            if (!TextUtils.isEmpty(imagePath)) {
                AttachFile attachFile = findAttachFile(imagePath);
                if (attachFile != null && attachFiles != null)
                    attachFiles.remove(attachFile);
                populateFileList();
            } else {
                com.orhanobut.logger.Logger.d("Image path not found from showImageActivity");
            }
        } else {
            com.orhanobut.logger.Logger.d("Action not found from showImageActivity");
        }
    }


    /**
     * Passes pendingAttachFile, the product and the context along with the bitmap. Nothing happens
     * while presenter is null.
     */
    private void uploadFile(Bitmap bitmap) {
        com.orhanobut.logger.Logger.d("uploadFile called : " + bitmap);

        if (presenter != null) {
            presenter.uploadBitmap(bitmap, pendingAttachFile, consumerProduct, context);
        }
    }

    /**
     * Case 11 needs at least one bill before routing to plan selection. In case 10, if the
     * selected choice equals the stored flag, the search area opens directly; otherwise the
     * presenter updates the product and the flow continues in onProductUpdated. For example, a
     * product under warranty with No selected gives false, which differs from true, so the update
     * runs. Case 16 needs at least one bill.
     */
    @OnClick
    public void next() {

        switch (listenerTag) {
            case 11:
                if (attachFiles.size() > 0)
                    openPlanSelection(claimArguments);
                break;
            case 10:
                boolean isUnderWarranty = tvYes.isSelected();
                if (consumerProduct.IsUnderWarranty() == isUnderWarranty) {
                    openSearchArea();
                } else {
                    presenter.updateWarrantyStatus(consumerProduct.getConsumerProductID(), isUnderWarranty);
                }
                break;
            case 16:
                if (attachFiles.size() > 0) {
                    if (hasPlanGroups) {

                        // This fragment is passed as the InsuranceResponseHandler, so the outcome
                        // returns through restWorkHandle. The plan detail is the one PlanUtils
                        // finds with isAllowPlanCreation.
                        new PlanActivationPresenter(consumerProduct, (BaseActivity) getActivity(),
                                planGroups, dateOfPurchase, productPurchaseCost, screenTag, this)
                                .createSoldPlan(consumerProduct,
                                        PlanUtils.findPlanDetail(planGroups, PlanDetail::isAllowPlanCreation),
                                        dateOfPurchase);

                    } else {
                        finishWithResult();
                    }
                }
                break;
        }
    }

    /**
     * Uses the fixed "repair" type. Results return through onClaimRaised or
     * onServiceRequestRaised, because this fragment is the ClaimRaiseCallback.
     */
    private void openPlanSelection(InvoiceForClaimArguments args) {
        new ClaimRaiseFlow(consumerProduct, (BaseActivity) getActivity(), "repair")
                .routeInvoiceClaim(productDetails, args, this);
    }


    /**
     * Sets RESULT_OK and finishes only in the plan flow; other tags do nothing.
     */
    public void finishWithResult() {
        if (listenerTag == 16) {
            getActivity().setResult(Activity.RESULT_OK);
            finishActivity();
        }
    }

    /**
     * In the plan flow, each run of this check sets RESULT_CANCELED; a later finishWithResult
     * overwrites it with RESULT_OK.
     */
    @Override
    public boolean isInteractionBlocked() {
        if (listenerTag == 16)
            getActivity().setResult(Activity.RESULT_CANCELED);
        return super.isInteractionBlocked();
    }

    /**
     * claimArguments is null here in the warranty flow, since only tag 11 loads it.
     */
    private void openSearchArea() {
        startActivity(SearchAreaActivity.newIntent(context, consumerProduct, serviceCategory, 4, false, true, claimArguments, null, true));
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }


    /**
     * Yes marks bills as mandatory with a star and ties Next to whether any bill exists.
     */
    @OnClick
    public void setWarrantyStatusYes() {
        tvYes.setSelected(true);
        tvNo.setSelected(false);
        tvAddInvoiceTitle.setText(context.getString(R.string.add_bills) + context.getString(R.string.mendatory_star));
        updateNextButton();
    }

    /**
     * No shows Next even with no bills and drops the mandatory star.
     */
    @OnClick
    public void setWarrantyStatusNo() {
        tvYes.setSelected(false);
        tvNo.setSelected(true);
        btnNext.setVisibility(View.VISIBLE);
        tvAddInvoiceTitle.setText(context.getString(R.string.add_bills));
    }

    private void updateNextButton() {
        if (attachFiles != null && attachFiles.size() > 0)
            btnNext.setVisibility(View.VISIBLE);
        else
            btnNext.setVisibility(View.GONE);
    }

    /**
     * The incoming product takes device state, config, brand, subcategory, product and details
     * from the current one before replacing it, so those fields carry across the update. It is
     * then posted on RxBus2 and the search area opens. A null on either side does nothing.
     */
    @Override
    public void onProductUpdated(ConsumerProduct consumerProduct) {
        if (consumerProduct != null && this.consumerProduct != null) {
            consumerProduct.setDeviceState(this.consumerProduct.getDeviceState());
            consumerProduct.setProductConfig(this.consumerProduct.getProductConfig());
            consumerProduct.setBrand(this.consumerProduct.getBrand());
            consumerProduct.setProductSubCategory(this.consumerProduct.getProductSubCategory());
            consumerProduct.setProduct(this.consumerProduct.getProduct());
            consumerProduct.setProductDetails(this.consumerProduct.getProductDetails());
            this.consumerProduct = consumerProduct;
            RxBus2.post("deviceUpdatedWithConsumerProductID", consumerProduct);
            openSearchArea();
        }
    }

    /**
     * Stores the purchase date, sets the "createdPlanActivation" flag in dataStore and opens the
     * success screen. The country ID comes from the plan detail, or from the app config when the
     * detail is null.
     */
    public void onPlanPurchased(SoldPlan soldPlan, PlanDetail planDetail) {
        // Plan has been bought.
        PlanUtils.saveDateOfPurchase(dateOfPurchase);

        dataStore.put("createdPlanActivation", true);
        startActivity(PurchaseSuccessfulActivity.createIntent(
                context, null, planDetail, null, null,
                planDetail != null ? planDetail.getCountryID() : AppConfigHelper.getCountryId()));
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Only "createSoldPlan" is handled, and a null workMap does nothing. Keys missing from workMap
     * leave their values null, and those nulls are passed on as they are.
     */
    @Override
    public void restWorkHandle(String action, HashMap<String, Object> workMap) {

        if(TextUtils.isEmpty(action))
            return;

        switch (action) {
            case "createSoldPlan":
                // plan purchase success. show check & optional details
                if(workMap != null) {
                    SoldPlan soldPlan = null;
                    PlanDetail planDetail = null;

                    if(workMap.containsKey("SoldPlan"))
                        soldPlan = (SoldPlan) workMap.get("SoldPlan");
                    if(workMap.containsKey("planDetail"))
                        planDetail = (PlanDetail) workMap.get("planDetail");

                    onPlanPurchased(soldPlan, planDetail);
                }
        }
    }


    /**
     * Calls fetchAttachFiles directly, bypassing the invoicesLoaded check in refreshLayout, so the
     * list reloads even after an earlier load.
     */
    @Override
    public void onInvoicesReady() {

        // update product
        presenter.updateProduct(consumerProduct);

        // refresh invoice
        fetchAttachFiles();
    }

    /**
     * A request ID of 0 counts as failure. The claim is stored so openRequestResponse can build
     * the claim intent.
     */
    @Override
    public void onClaimRaised(ConsumerClaimRequest consumerClaimRequest, ProductDetails productDetails) {

        if (consumerClaimRequest != null && consumerClaimRequest.getConsumerServiceRequestID() != 0) {
            this.claimRequest = consumerClaimRequest;
            attachVoiceFiles(consumerClaimRequest.getConsumerServiceRequestID());
        } else {
            showMessage(getString(R.string.could_not_raise_request), true);
        }
    }

    /**
     * A stored serviceRequest takes precedence over claimRequest in openRequestResponse.
     */
    @Override
    public void onServiceRequestRaised(ConsumerServiceRequest consumerServiceRequest, ProductDetails productDetails) {
        if (consumerServiceRequest != null && consumerServiceRequest.getConsumerServiceRequestID() != 0) {
            this.serviceRequest = consumerServiceRequest;
            attachVoiceFiles(consumerServiceRequest.getConsumerServiceRequestID());
        } else {
            showMessage(getString(R.string.could_not_raise_request), true);
        }
    }

    /**
     * Writes the request ID into the product, then collects the files to submit. A description
     * voice file wins: when present, only that file is sent and the issue images and voice are
     * skipped. Each file sent is stamped with the request ID. When there is nothing to send, the
     * response screen opens at once.
     */
    private void attachVoiceFiles(int consumerServiceRequestID) {
        // attach voice files
        if (consumerServiceRequestID != 0) {
            consumerProduct.setConsumerServiceRequestID(consumerServiceRequestID);
            ArrayList<AttachFile> voiceFiles = new ArrayList<>();
            if (claimArguments != null
                    && claimArguments.getDescriptionVoice() != null) {
                claimArguments.getDescriptionVoice().setConsumerServiceRequestId(consumerServiceRequestID);
                voiceFiles.add(claimArguments.getDescriptionVoice());
            } else if (claimArguments != null
                    && claimArguments.getIssueImagesAndVoice() != null
                    && claimArguments.getIssueImagesAndVoice().size() > 0) {
                for (AttachFile attachFile :
                        claimArguments.getIssueImagesAndVoice()) {
                    attachFile.setConsumerServiceRequestId(consumerServiceRequestID);
                }
                voiceFiles.addAll(claimArguments.getIssueImagesAndVoice());
            }

            if (voiceFiles.size() > 0)
                presenter.submitRequestDocs(voiceFiles);
            else
                openRequestResponse();
        }
    }

    /**
     * Opens the service-request version when serviceRequest is set and the claim version
     * otherwise. finishActivity runs after the launch and transition.
     */
    @Override
    public void openRequestResponse() {
        if (serviceRequest != null)
            startActivity(RaiseRequestResponseActivity.createServiceRequestIntentWithDetails(context,
                    consumerProduct, serviceRequest, serviceCategory, productDetails,
                    6, "Raise a Request"));
        else
            startActivity(RaiseRequestResponseActivity.createClaimRequestIntent(context,
                    consumerProduct, claimRequest, serviceCategory, productDetails,
                    6, "Raise a Request"));

        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        finishActivity();
    }

    /**
     * start picker activity for image pick
     */

    private void checkPermissionAndPickImage() {
        PermissionUtils2.checkPermissions(getActivity(), AppConfig.cameraAndStoragePermissions, this::pickImage);
    }

    /**
     * Request code 3 must match the case in onActivityResult that reads capturedBitmap.
     */
    private void pickImage() {
        startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
    }


    /**
     * start of show image activity
     */

    private void openImagePreview(String imageUrl, int docID, View view) {

        if (getActivity() != null) {

            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image", imageUrl);
            intent.putExtra("docID", docID);
            intent.putExtra("type", 1);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(), view, "sharedImage");

            ActivityCompat.startActivityForResult(getActivity(), intent, 62, options.toBundle());

        }
    }

}
