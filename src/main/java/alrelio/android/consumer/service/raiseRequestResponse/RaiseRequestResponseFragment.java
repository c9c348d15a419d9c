/*
 * Renders the confirmation screen after a device is added or a service or claim request is raised,
 * and routes the user onward from it. The integer mode read from the arguments picks the branch:
 * modes 3 and 27 take the device-added path, and modes 5 and 6 take the request or claim path.
 * onViewCreated reads the arguments before it fills the views. When plan subscription is on and no
 * plan is chosen yet, the presenter is asked about the product, and its view callbacks store
 * results and call showDeviceAdded again. Taps on the action texts go through takeAction or
 * takeAction2. These open the plan sheet, sub-category selection, device details or issues, or
 * leave the screen, all based on the same shared fields.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_SubscriptionBottomSheet;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.StringUtils;

public class RaiseRequestResponseFragment
        extends BaseFragment2
        implements RaiseRequestResponseContract.RaiseRequestResponseView {
    @BindView(R.id.ivRaiseRequestThumbnail)
    ImageView ivRaiseRequestThumbnail;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvResponse)
    TextView tvResponse;

    @BindView(R.id.tvExtraText)
    TextView tvExtraText;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvAction_2)
    TextView tvAction_2;

    @BindView(R.id.vDividerExtratext)
    View vDividerExtratext;

    @BindView(R.id.tvCopy)
    TextView tvCopy;

    /**
     * Read from the arguments and later replaced by updateConsumerProduct. showClaimResponse reads
     * its name fields without a null check, so the claim paths expect a product in the arguments.
     */
    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest serviceRequest;
    private ConsumerClaimRequest claimRequest;
    private ProductDetails productDetails;
    /**
     * Starts from the argument value, but showDeviceAdded resets it. It is set to true, then to
     * false for a warranty-checked product that already has a unique id. Action labels and
     * proceedAfterRequest both read it.
     */
    private boolean canAddIssue;
    /**
     * Taken from the "listener" argument, with 5 as the default. Values other than 3, 27, 5 and 6
     * match no case, so nothing is rendered and the action buttons do nothing.
     */
    private int mode;

    /**
     * The fragment calls selectProduct and selectPlan on this. Product and plan results reach this
     * class through updateConsumerProduct and showEnrollmentPlans.
     */
    EnrollmentPresenter presenter;

    /**
     * Used only to build the plan row view holders in the selection sheet.
     */
    Picasso picasso;

    /**
     * Comes from the arguments or from onPlanSelected. When non-null, the device-added screen
     * shows the protected state, the initial product fetch is skipped, and in mode 3 the main
     * action opens sub-category selection.
     */
    private EnrollmentPlanDetail enrollmentPlanDetail;
    /**
     * Stays null until showEnrollmentPlans runs. A non-empty list with no chosen plan makes
     * takeAction open the plan sheet.
     */
    private ArrayList<EnrollmentPlanDetail> enrollmentPlans;

    /**
     * The bundle should carry the keys that readArguments looks up.
     */
    public static RaiseRequestResponseFragment newInstance(Bundle bundle) {
        RaiseRequestResponseFragment raiseRequestResponseFragment = new RaiseRequestResponseFragment();
        raiseRequestResponseFragment.setArguments(bundle);
        return raiseRequestResponseFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_raise_request_response, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupView, because the render switches on mode and on the parcelables
        // read here.
        readArguments();
        setupView();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // With no arguments, mode stays 0, so showRequestResponse matches no case and the views
        // keep their layout contents.
        if (bundle == null) {
            return;
        }
        // A missing key gives 5, which sends rendering down the service or claim branch.
        mode = bundle.getInt("listener", 5);
        consumerProduct = bundle.getParcelable("ConsumerProduct");
        serviceRequest = bundle.getParcelable("ConsumerServiceRequest");
        claimRequest = bundle.getParcelable("ConsumerClaimRequest");
        productDetails = bundle.getParcelable("SelectedProductDetails");
        canAddIssue = bundle.getBoolean("CanAddIssue", false);
        enrollmentPlanDetail = bundle.getParcelable("enrollment_plan_detail");
    }

    public void setupView() {
        showRequestResponse();

        int statusBarColor = ContextCompat.getColor(context, R.color.white);
        UiHelpersKt.applyStatusBarColor(statusBarColor, activity);
        // This runs after showRequestResponse, so on the first render this icon replaces the
        // plan-success icon set in showDeviceAdded. Later showDeviceAdded calls from presenter
        // callbacks can set that icon again.
        if (FeatureFlags.isMotoBuild) {
            ivRaiseRequestThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moto));
        }
    }

    private void showRequestResponse() {
        switch (mode) {
            case 3:
            case 27:
                // The product request is made only while no plan is chosen. showDeviceAdded still
                // renders at once with the current state and runs again when the callbacks arrive.
                if (FeatureFlags.isPlanSubscriptionEnabled && enrollmentPlanDetail == null) {
                    presenter.selectProduct(dataStore.getConsumerId(), consumerProduct);
                }
                showDeviceAdded();
                break;

            case 5:
            case 6:
                // A service request takes priority over a claim when both are present. With
                // neither, the layout is left as inflated.
                if (serviceRequest != null) {
                    showServiceRequestResponse();
                } else if (claimRequest != null) {
                    showClaimResponse(claimRequest.getReferenceID());
                }
                break;
        }
    }

    private void showServiceRequestResponse() {
        // Service type 10 is shown with the claim layout, using the service request's reference
        // id.
        if (serviceRequest.getServiceTypeID() == 10) {
            showClaimResponse(serviceRequest.getReferenceID());
            return;
        }
        tvTitle.setText(context.getString(R.string.request_raised));
        tvExtraText.setVisibility(View.VISIBLE);
        tvCopy.setVisibility(View.VISIBLE);
        // Default body text. The switch below replaces it for the listed service types, and any
        // other type keeps it.
        String responseText = context.getString(R.string.we_have_registered_your_repair_request);
        String refId = serviceRequest.getReferenceID();
        if (!TextUtils.isEmpty(refId)) {
            tvExtraText.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            // For example, refId "R1" with token "T9" gives the reference_id label, ": R1", a
            // newline, and then the token_no string formatted with T9.
            if (!TextUtils.isEmpty(serviceRequest.getToken())) {
                tvExtraText.setText(String.format("%s: %s\n%s",
                        getString(R.string.reference_id),
                        refId,
                        getString(R.string.token_no, serviceRequest.getToken())));
            } else {
                tvExtraText.setText(String.format("%s: %s", getString(R.string.reference_id), refId));
            }
        }
        switch (serviceRequest.getServiceTypeID()) {
            case 12:
                responseText = context.getString(R.string.repair_request_registered) + " " + context.getString(R.string.success_carryin);
                break;
            case 5:
            case 6:
            case 7:
                responseText = context.getString(R.string.we_have_registered_your_request);
                break;
            case 11:
                responseText = context.getString(R.string.repair_request_registered);
                // The pickup suffix is added only when the request has documents to download. Case
                // 23 does the same with the drop-off suffix.
                if (serviceRequest != null && serviceRequest.isDocDownload()) {
                    responseText = responseText + " " + context.getString(R.string.success_pickup);
                }
                break;
            case 23:
                responseText = context.getString(R.string.repair_request_registered);
                if (serviceRequest != null && serviceRequest.isDocDownload()) {
                    responseText = responseText + " " + context.getString(R.string.success_dropoff);
                }
                break;

            case 44:
            case 49:
                tvTitle.setText(getString(R.string.request_raised));
                responseText = context.getString(R.string.we_have_registered_your_upgrade_request);
                // The instruction is joined directly after the upgrade text, followed by a space
                // and the stored consumer email.
                if (serviceRequest != null && serviceRequest.isDocDownload()) {
                    responseText = responseText +
                            context.getString(R.string.pickup_documents_instruction_on_raising_request) + " " +
                            dataStore.getValue("ConsumerEmail");
                }
                break;
            case 63:
                // The contact info is formatted into the second string, and a period and space
                // join the two parts.
                responseText = context.getString(R.string.reimbursement_flow_message) + ". " +
                        String.format(context.getString(R.string.reimbursement_flow_message_2), dataStore.getContactInfo());
                break;
            case 46:
                responseText = context.getString(R.string.success_replacement);
        }

        // Parsed as HTML, so the response strings may contain markup.
        tvResponse.setText(Html.fromHtml(responseText));
        tvAction.setVisibility(View.VISIBLE);
        // The label follows canAddIssue, the same flag proceedAfterRequest uses to decide whether
        // tapping opens issues.
        tvAction.setText(getString(canAddIssue ? R.string.describe_issues_with_device : R.string.great_go_ahead));
        tvAction_2.setVisibility(View.GONE);
        // The lambda captures this call's refId. Tapping copies it even when it was empty.
        tvCopy.setOnClickListener(v -> copyServiceReferenceId(refId, v));
    }

    private void copyServiceReferenceId(String refId, View v) {
        // The clip is stored under the label "ReferenceID". The clicked view is not used.
        AppUtils.copyToClipboard(context, "ReferenceID", refId);
    }

    /**
     * Serves both the claim path and service requests of type 10, and only the reference id
     * differs between them.
     */
    private void showClaimResponse(String refId) {
        tvTitle.setText(context.getString(R.string.request_raised));

        if (!TextUtils.isEmpty(refId)) {
            tvExtraText.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            tvExtraText.setText(String.format("%s: %s", getString(R.string.reference_id), refId));
        }
        String finalResponse;
        String productName = consumerProduct.getConsumerProductName();
        String productSubCategory = consumerProduct.getProductSubcategoryName();
        String productBrand = consumerProduct.getBrandName();
        // A null name gives the generic claim text. An empty name still uses the product format.
        // For example, name "" with subcategory "TV" gives " (TV)", and name "Pixel" with "Phone"
        // gives " Pixel (Phone)".
        if (productName != null) {
            String product = (TextUtils.isEmpty(productName) ? "" : " " + productName) +
                    (TextUtils.isEmpty(productSubCategory) ? "" : (" (" + productSubCategory + ")"));
            finalResponse = String.format(getString(R.string.claim_request_raised_cp_1),
                    product);
        } else {
            finalResponse = getString(R.string.claim_request_raised);
        }
        // The text is wrapped in html tags before conversion to styled text.
        tvResponse.setText(StringUtils.toSpanned("<Html>" + finalResponse + "</html>"));
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText(getString(canAddIssue ? R.string.describe_issues_with_device : R.string.great_go_ahead));
        tvAction_2.setVisibility(View.GONE);
        tvCopy.setOnClickListener(v -> copyClaimReferenceId(refId, v));
    }

    private void copyClaimReferenceId(String refId, View v) {
        AppUtils.copyToClipboard(context, "ReferenceID", refId);
    }

    private void showDeviceAdded() {
        // Without a product, this does nothing and leaves earlier view contents in place.
        if (consumerProduct != null) {
            tvTitle.setText(getString(R.string.great));
            // Forced to true on every render, so in the device-added modes the argument value
            // never survives.
            canAddIssue = true;
            if (consumerProduct.getProduct() != null && consumerProduct.getProduct().isWarrantyCheckValid()) {
                // A missing unique id keeps issues allowed and builds a label naming the id type
                // for the subcategory. An id already present turns issues off.
                if (TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
                    String uniqueIDLabel = AppUtils.getUniqueIdLabel(consumerProduct.getProductSubCategoryID(), context);
                    tvAction.setText(String.format(getString(R.string.i_want_to_add_unique_id), uniqueIDLabel));
                } else {
                    canAddIssue = false;
                }
            }

            String productName = consumerProduct.getConsumerProductName();
            String productSubCategory = consumerProduct.getProductSubcategoryName();
            String productBrand = consumerProduct.getBrandName();

            // A chosen plan takes priority over the name-based texts: the success icon, the
            // protected title, and a message that names the plan.
            if (enrollmentPlanDetail != null) {
                ivRaiseRequestThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_subscription_success));
                tvTitle.setText(getString(R.string.device_protected));
                String product = (TextUtils.isEmpty(productName) ? "" : " " + productName) +
                        (TextUtils.isEmpty(productSubCategory) ? "" : (" (" + productSubCategory + ")"));
                tvResponse.setText(StringUtils.toSpanned(String.format(getString(R.string.we_have_added_your_device_cp_sb),
                        product, enrollmentPlanDetail.getPlanName())));
            } else if (!TextUtils.isEmpty(productName)) {

                // Name plus subcategory, name only, or a fixed string when the name is empty or
                // null.
                if (!TextUtils.isEmpty(productSubCategory)) {
                    tvResponse.setText(StringUtils.toSpanned(String.format(getString(R.string.we_have_added_your_device_cp_sc),
                            productName, productSubCategory)));
                } else {
                    tvResponse.setText(StringUtils.toSpanned(String.format(getString(R.string.we_have_added_your_device_cp),
                            productName)));

                }
            } else {
                tvResponse.setText(R.string.we_have_added_your_device);
            }
            tvAction.setVisibility(View.VISIBLE);
            // With plans enabled, only mode 3 offers the two-button layout. For example, mode 3
            // with no plan and plans [A, B] shows "protect now" plus a second "add more details"
            // button. Mode 27 always falls to the single-button case.
            if (FeatureFlags.isPlanSubscriptionEnabled) {
                if (mode == 3 && enrollmentPlanDetail == null
                        && enrollmentPlans != null && !enrollmentPlans.isEmpty()) {
                    // have plans & don't have selected plan
                    tvAction.setText(getString(R.string.protect_now));
                    tvAction_2.setVisibility(View.VISIBLE);
                    tvAction_2.setText(getString(R.string.i_want_to_add_more_details));
                } else if (mode == 3 && enrollmentPlanDetail != null) {
                    // have selected plan
                    tvAction.setText(getString(R.string.add_another_device));
                    tvAction_2.setVisibility(View.VISIBLE);
                    tvAction_2.setText(getString(R.string.i_want_to_add_more_details));
                } else {
                    tvAction.setText(getString(R.string.i_want_to_add_more_details));
                    tvAction_2.setVisibility(View.GONE);
                }
            } else {
                // With plans disabled, the single label depends on canAddIssue as computed above.
                tvAction.setText(canAddIssue ? getString(R.string.i_want_to_add_more_details) : getString(R.string.go_ahead));
                tvAction_2.setVisibility(View.GONE);
            }
        }
    }

    @OnClick
    public void takeAction2() {
        proceedAfterRequest();
    }

    @OnClick
    public void takeAction() {
        if (FeatureFlags.isPlanSubscriptionEnabled && enrollmentPlanDetail == null && enrollmentPlans != null && enrollmentPlans.size() > 0) {
            showPlanSelectionSheet();
        } else if (mode == 3 && enrollmentPlanDetail != null) {
            openSubCategorySelection();
        } else {
            proceedAfterRequest();
        }
    }

    private void openSubCategorySelection() {
        // Starts sub-category selection in mode 3 with empty strings, no extras and the current
        // screen name.
        Intent intent = SelectSubCategoryActivity.createIntentWithPlan(context,
                "",
                3,
                "",
                false,
                screenName,
                null);
        // Clear-top is set, then the host activity finishes, and the transition is overridden
        // afterwards for the exit animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        finishActivity();
        overrideTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    private void proceedAfterRequest() {
        // Modes 3 and 27 go to device details. Modes 5 and 6 exit for walk-in requests even when
        // issues are allowed, open issues when allowed, and exit otherwise. Any other mode does
        // nothing.
        switch (mode) {
            case 3:
            case 27:
                openDeviceDetails();
                break;

            case 5:
            case 6:
                if (serviceRequest != null && serviceRequest.isWalkin()) {
                    exitActivity();
                } else if (canAddIssue) {
                    openIssuesActivity();
                } else {
                    exitActivity();
                }
                break;
        }
    }

    private void openIssuesActivity() {
        // Passes the current product and service request; the service request is null on the claim
        // path.
        Intent intent = IssuesActivity.createIntent(context, consumerProduct, serviceRequest, true);
        startActivity(intent);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick
    public void exitActivity() {
        if (mode == 27) {
            Intent intent = MyDevicesActivity.createPlanDetailIntent(context,
                    "",
                    28,
                    "fetch_added_device",
                    screenName,
                    enrollmentPlanDetail);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void openDeviceDetails() {
        Intent intent;
        // Only mode 27 passes the mode and the chosen plan on to device details.
        if (mode == 27) {
            intent = DeviceDetailsActivity.createIntentWithListener(context, consumerProduct,
                    canAddIssue, screenName, mode, enrollmentPlanDetail);
        } else {
            intent = DeviceDetailsActivity.createIntent(context, consumerProduct,
                    canAddIssue, screenName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishActivity();
        overrideTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    @Override
    public void showEnrollmentPlans(ArrayList<EnrollmentPlanDetail> enrollmentPlans) {
        // Stores the plans and renders again, so the action labels reflect whether plans are on
        // offer.
        this.enrollmentPlans = enrollmentPlans;
        showDeviceAdded();
    }


    private void showPlanSelectionSheet() {
        // A null or empty list shows a toast instead of the sheet.
        if (enrollmentPlans != null && enrollmentPlans.size() != 0) {
            final View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_select_plans, null, false);

            TextView tvHeader = view.findViewById(R.id.tvHeader);
            if (consumerProduct != null) {
                String productName = consumerProduct.getConsumerProductName();
                String productSubCategory = consumerProduct.getProductSubcategoryName();
                // One plan picks the single-plan header, and any other count picks the multiple
                // header. Both are formatted with name and subcategory, and the header keeps its
                // layout text when there is no product.
                tvHeader.setText(String.format(context.getString(enrollmentPlans.size() == 1 ? R.string.single_plan_header :
                        R.string.multiple_plan_header), productName, productSubCategory));
                tvHeader.setTextAppearance(context, R.style.BottomSheetHeader_2);
            }
            LinearLayout llbuttonContainer = view.findViewById(R.id.button_container);
            // The button row is hidden because a plan is chosen by tapping its row.
            llbuttonContainer.setVisibility(View.GONE);

            List<AdapterItem> itemList = new ArrayList();
            // Each plan is wrapped in an AdapterItem so that onPlanSelected can read it back
            // through getData.
            for (EnrollmentPlanDetail planDetail : enrollmentPlans) {
                AdapterItem item = new AdapterItem(R.layout.item_subscription_plan_detail, planDetail);
                itemList.add(item);
            }

            // Rows are built by createViewHolder with the injected Picasso, and a row tap goes to
            // onPlanSelected with the position and the item.
            ItemListAdapter itemListAdapter = new AdapterBuilder2<>(context,
                    AdapterItem.class,
                    R.layout.item_subscription_plan_detail_short,
                    v1 -> createViewHolder(v1))
                    .setItems(itemList)
                    .setItemsClickable(true)
                    .setOnItemClickListener((position, item) -> onPlanSelected(position, item))
                    .build();

            RecyclerView rvPlans = view.findViewById(R.id.rvBottomSheet);
            LinearLayout linearLayout = view.findViewById(R.id.rlPlans);
            // getDimension returns pixels as a float, and the cast drops any fractional part for
            // setPadding.
            linearLayout.setPadding(0,
                    (int) getResources().getDimension(R.dimen._20dp), 0, 0);
            rvPlans.setLayoutManager(new LinearLayoutManager(context));
            rvPlans.setAdapter(itemListAdapter);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                rvPlans.setNestedScrollingEnabled(true);
            }
            rvPlans.setPadding(0, 0, 0, 0);

            // Kept in alertDialog so that onPlanSelected can dismiss the same dialog.
            alertDialog = AppUtils.createStyledDialog(context, 0);
            alertDialog.setContentView(view);
            alertDialog.show();
        } else {
            showMessage("No plans to cover", true);
        }

    }

    private VH_SubscriptionBottomSheet createViewHolder(View view) {
        return new VH_SubscriptionBottomSheet(view, picasso);
    }

    private void onPlanSelected(int position, Object item) {
        // The dialog closes first. The picked plan is then stored before selectPlan, so a later
        // showDeviceAdded shows the protected state and takeAction in mode 3 leads to adding
        // another device.
        alertDialog.dismiss();
        enrollmentPlanDetail = (EnrollmentPlanDetail) ((AdapterItem) item).getData();
        presenter.selectPlan(dataStore.getConsumerId(), consumerProduct, enrollmentPlanDetail);
    }


    @Override
    public void updateConsumerProduct(ConsumerProduct consumerProduct) {
        // The new product replaces the old one, and the host activity is updated only when it is a
        // RaiseRequestResponseActivity, before the screen is rendered again.
        this.consumerProduct = consumerProduct;
        if (getActivity() instanceof RaiseRequestResponseActivity) {
            ((RaiseRequestResponseActivity) getActivity()).setProduct(consumerProduct);
        }
        showDeviceAdded();
    }

    @Override
    public void showLoading() {
        // Shows the processing text, with false as the second argument.
        showLoading(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean success) {
        showToast(message, Toast.LENGTH_SHORT, success);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

}
