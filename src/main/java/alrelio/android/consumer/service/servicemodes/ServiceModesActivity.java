/*
 * Lets the user choose how a registered product gets serviced, for example pick-up, drop-off,
 * carry-in, on-site, self-courier, replacement or buyout, and then opens the next screen with a
 * prepared ConsumerServiceRequest. The activity reads the product, address and claim arguments
 * from its intent, asks the injected presenter for the modes that apply to that address, and
 * receives them back through showServiceModes. The response is spread into fields that the later
 * start* builders read. A tap sets selectedMode, which navigateToSchedule needs. When the address
 * is not serviceable, a blocking dialog is shown again after each response and after each
 * bottom-sheet dismissal. Choosing a different address through the search screen fetches the modes
 * again when the address's service availability has changed.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.instruction.InstructionItem;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.BuyoutDetails;
import alrelio.android.consumer.service.models.serviceMode.ReplacementDetails;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.servicemodes.holders.VH_ServiceModes;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.SafeValue;
import alrelio.android.consumer.util.StringUtils;

/**
 * Acts as the view side of the service-modes contract. The presenter calls showServiceModes,
 * showLogisticsPartners and showServiceCenters, and those callbacks fill the fields that the
 * user's later taps read.
 */
public class ServiceModesActivity extends BaseActivity implements ServiceModesContract.ServiceModesView {

    @BindView(R.id.rvServiceModes)
    RecyclerView rvServiceModes;
    @BindView(R.id.tvCallBrand)
    TextView tvCallBrand;
    @BindView(R.id.tvEmailBrand)
    TextView tvEmailBrand;
    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @BindView(R.id.tvEditServiceAddress)
    TextView tvEditServiceAddress;
    @BindView(R.id.rlCallBrand)
    RelativeLayout rlCallBrand;
    @BindView(R.id.rlEmailBrand)
    RelativeLayout rlEmailBrand;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;

    /**
     * The presenter, despite its field name. It fetches the modes, finds the carry-in mode in a
     * list, and is disposed in onDestroy.
     */
    @Inject
    ServiceModesPresenter addressFormatter;
    /**
     * Only used to turn consumerAddress into display text. setUp creates one by hand if injection
     * left this field null.
     */
    @Inject
    AddressManager addressManager;


    /**
     * These are copied from the intent extras in loadArguments. consumerAddress is later replaced
     * when the user picks another address in the search screen.
     */
    private ConsumerAddress consumerAddress;
    private ConsumerProduct consumerProduct;
    private String serviceCategory;
    /**
     * Defaults to true when the extra is missing. When it is false, the pick-up, carry-in and
     * drop-off builders start from buildBaseRequest so that claim plan data is carried along.
     */
    private boolean isNormalRequest;
    /**
     * Both claim argument objects are changed in place (the advance admin fee flag) and then
     * forwarded to the next screen inside bundles.
     */
    private InvoiceForClaimArguments invoiceClaimArguments;
    private ClaimApprovedArguments claimApprovedArguments;
    private HashMap<String, Object> upgradeData;

    /**
     * Handed to SearchAreaActivity so the user can pick one of their saved addresses.
     */
    private ArrayList<ConsumerAddress> consumerAddresses;
    /**
     * The fields below are filled by showServiceModes and stay null until the first response
     * arrives. The start* methods read them when a mode is tapped.
     */
    private ArrayList<ServiceMode> serviceModes;
    private ArrayList<ServiceCenter> serviceCenters;
    private ArrayList<ServiceLocation> selfCourierLocations;
    private ArrayList<ServiceCenter> dropOffCenters;
    /**
     * Rebuilt from every response, and it may be replaced by showLogisticsPartners. Its delivery
     * mode is overwritten with the vendor the user picks in the partner sheet.
     */
    private LogisticsPartnerResponse logisticsPartner;

    private ReplacementDetails replacementDetails;
    private BuyoutDetails buyoutDetails;
    private boolean dropOffLocationAvailable;
    private String dropOffLocationUrl;
    /**
     * Set only by handleServiceMode, and only for an available mode. navigateToSchedule reads its
     * type, so a mode must be chosen before any navigation.
     */
    private ServiceMode selectedMode;
    private PickupInstructions pickupInstructions;
    private DropOffInstructions dropOffInstructions;

    /**
     * Slots of the first drop-off vendor. They are reset to null on each response, so slots from
     * an earlier address do not carry over.
     */
    private ArrayList<ScheduleDate> dropOffSlots;// dropoff

    /**
     * Starts as true so that no dialog appears before the first response. showNoServiceDialog acts
     * only while this is false.
     */
    private boolean serviceable = true;
    /**
     * True only when the user picked a vendor in the partner sheet. It is forwarded to the
     * schedule screen under the key "IsLogisticsPromt".
     */
    private boolean logisticsPrompt = false;
    private SupportInfo supportInfo;
    private String noServiceMessage;
    /**
     * Kept in a field so hideDialogIfShowing can dismiss the current dialog before a new one is
     * built or the screen changes.
     */
    private Dialog noServiceDialog;
    private Brand brand;

    /**
     * Listener that shows the not-serviceable dialog again once a BottomSheetLayout is dismissed.
     */
    private final OnSheetDismissedListener bottomSheetCallback = this::onBottomSheetLayout;

    /**
     * The bundle keys written here must match the ones read in loadArguments. Note that the
     * address list uses a lower-case key. The upgrade map travels as a Serializable, so its values
     * must be serializable too.
     */
    public static Intent newIntent(Context context, ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, ArrayList<ConsumerAddress> addresses, String serviceCategory, boolean isNormalRequest, InvoiceForClaimArguments invoiceForClaimArguments, ClaimApprovedArguments approvedArguments, HashMap<String, Object> upgradeData) {
        Intent intent = new Intent(context, ServiceModesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putParcelable("ConsumerAddress", consumerAddress);
        bundle.putBoolean("IsNormalRequest", isNormalRequest);
        bundle.putParcelable("InvoiceClaimArguments", invoiceForClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", approvedArguments);
        bundle.putParcelableArrayList("consumerAddresses", addresses);
        bundle.putSerializable("UpgradeData", upgradeData);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Receives the dismissed sheet but ignores it. It only checks the serviceable state again.
     */
    private void onBottomSheetLayout(BottomSheetLayout layout) {
        showNoServiceDialog();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The layout must be set before loadArguments, because setUp changes the visibility of
        // views in this layout.
        setContentView(R.layout.activity_service_modes);
        loadArguments();
    }

    @Override
    protected void injectComponent(ScreenInjector injector) {
        // Fills the @Inject fields (the presenter and addressManager) for this screen.
        injector.inject(this);
    }

    @Override
    public String getBrandName() {
        // Returns null while no product has been loaded yet, so base-class callers do not fail
        // before the extras are read.
        return consumerProduct != null ? consumerProduct.getBrandName() : null;
    }

    @Override
    protected String getProductSubcategoryName() {
        return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
    }

    /**
     * setUp runs only when the extras exist and hold a product with a non-zero ID. Otherwise an
     * error message is shown, the reason is logged, and no modes are requested.
     */
    private void loadArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            consumerProduct = extras.getParcelable("ConsumerProduct");
            serviceCategory = extras.getString("ServiceCategory");
            consumerAddress = extras.getParcelable("ConsumerAddress");
            consumerAddresses = extras.getParcelableArrayList("consumerAddresses");
            isNormalRequest = extras.getBoolean("IsNormalRequest", true);
            invoiceClaimArguments = extras.getParcelable("InvoiceClaimArguments");
            claimApprovedArguments = extras.getParcelable("ClaimApprovedArguments");
            // Unchecked cast. The result is null when the caller passed no upgrade data.
            upgradeData = (HashMap<String, Object>) extras.getSerializable("UpgradeData");
            if (consumerProduct != null && consumerProduct.getConsumerProductID() != 0) {

                setUp();
            } else {
                showMessage(getString(R.string.something_went_wrong), true);
                Logger.d("Invalid Consumer Product");
            }
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
            Logger.d("Consumer product not received");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Prepares the screen once the arguments are valid. Modes are requested only when an address
     * was passed, but the product-verified subscription is made in every case.
     */
    public void setUp() {
        baseToolbar.setVisibility(View.GONE);
        tvEditServiceAddress.setVisibility(View.VISIBLE);
        // Any dismissal of the shared bottom sheet dialog, including the logistics partner sheet,
        // checks the serviceable state again and may bring the blocking dialog back.
        bottomSheetDialog.setOnDismissListener(this::onDialogDismissed);

        // A fallback for when injection did not supply an AddressManager. updateServiceAddress
        // needs it to be non-null.
        if (addressManager == null) {
            addressManager = new AddressManager(context, dataManager);
        }
        if (consumerAddress != null) {
            Logger.d("Consumer Address : " + new Gson().toJson(consumerAddress));
            // The address label is set before the fetch, so the user sees the address while the
            // modes load.
            updateServiceAddress();
            requestServiceModes();
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
        subscribeProductVerified();
    }

    /**
     * Runs when the shared bottom sheet dialog is dismissed. It shows the not-serviceable dialog
     * again if the address still cannot be served.
     */
    private void onDialogDismissed(DialogInterface di) {
        showNoServiceDialog();
    }

    /**
     * Subscribes under the "productVerified" key with this activity as the owner. Events posted
     * elsewhere reach onProductVerified.
     */
    private void subscribeProductVerified() {
        RxBus2.subscribe2("productVerified", this, this::onProductVerified);
    }

    /**
     * Replaces the held product only when the event is a ConsumerProduct. Any other event type is
     * ignored. The old product name is logged before the swap.
     */
    private void onProductVerified(Object event) throws Exception {
        if (event instanceof ConsumerProduct) {
            Logger.i(consumerProduct.getConsumerProductName(), new Object[0]);
            consumerProduct = (ConsumerProduct) event;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the base class handle its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
        // 41: address chosen, 53: pickup instructions acknowledged
        if (requestCode == 41) {
            // Handled whatever the result code is, because onAddressSelected treats missing data
            // as a cancel.
            onAddressSelected(data);
        } else if (requestCode == 53) {
            if (resultCode == RESULT_OK) {
                // Passes false so that the instructions screen the user just acknowledged is not
                // opened again, which would otherwise loop back here.
                startPickUpRequest(false);
            }
        }
    }

    /**
     * Handles the address picker result in three ways. If a new address is returned and it differs
     * from the current one, it is applied. The modes are fetched again only when service
     * availability changed; otherwise only the label updates and there is no network call. If no
     * address is returned but modes were already loaded, they are refreshed. If there is no
     * address and no loaded modes, the screen has nothing to show, so it finishes.
     */
    private void onAddressSelected(Intent data) {
        if (data != null && data.getParcelableExtra("ConsumerAddress") != null) {
            ConsumerAddress selectedAddress = data.getParcelableExtra("ConsumerAddress");
            if (consumerAddress != null && consumerAddress.hasChanged(selectedAddress)) {
                if (consumerAddress.hasServiceAvailabilityChanged(selectedAddress)) {
                    consumerAddress = selectedAddress;
                    requestServiceModes();
                } else {
                    consumerAddress = selectedAddress;
                }
                updateServiceAddress();
            }
        } else if (consumerAddress != null && serviceModes != null) {
            requestServiceModes();
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showMessage(message, 0, isError);
    }

    /**
     * Builds HTML such as "<b>Home</b> - " followed by the formatted address, and renders it
     * through StringUtils.toSpanned. The bold prefix is left out when the address has no type.
     */
    public void updateServiceAddress() {
        if (consumerAddress != null) {
            String formattedAddress = "";
            if (consumerAddress.getAddressType() != null) {
                formattedAddress = "<b>" + consumerAddress.getAddressType() + "</b>" + " - ";
            }
            formattedAddress += addressManager.formatAddress(consumerAddress);
            tvServiceAddress.setText(StringUtils.toSpanned(formattedAddress));
        }
    }

    /**
     * Collects the claim identifiers for the presenter. The invoice arguments take priority over
     * the approved arguments, and 0 stands for none. Example: with no invoice arguments and
     * approved arguments whose sold plan ID is 7, planID is 7 and damageID is 0. Damage ID and sum
     * insured come only from the invoice arguments, and decision-matrix modes come only from the
     * approved arguments.
     */
    private void requestServiceModes() {
        int planID = invoiceClaimArguments == null ? (claimApprovedArguments == null ? 0 : claimApprovedArguments.getSoldPlanID()) : invoiceClaimArguments.getSoldPlanID();
        int damageID = invoiceClaimArguments == null ? 0 : invoiceClaimArguments.getDamageId();
        int planCoverageID = invoiceClaimArguments == null ? (claimApprovedArguments == null ? 0 : claimApprovedArguments.getSoldPlanCoverageID()) : invoiceClaimArguments.getSoldPlanCoverageID();

        if (consumerProduct != null && consumerAddress != null) {

            // The result arrives asynchronously through showServiceModes or showLogisticsPartners,
            // not as a return value.
            addressFormatter.fetchServiceModes(consumerProduct, consumerAddress, serviceCategory, planID, damageID, isNormalRequest, upgradeData, claimApprovedArguments == null ? null : claimApprovedArguments.getDecisionMatrixModes(), planCoverageID, invoiceClaimArguments != null ? invoiceClaimArguments.getSumInsured() : 0.0);
        }
        // Runs even when nothing was fetched, so picking a new address always clears a
        // not-serviceable dialog that is still open.
        hideDialogIfShowing();
    }

    @Override
    public void showServiceModes(ServiceModesResponse data) {
        if (data != null) {
            this.serviceModes = data.getModes();
            serviceCenters = data.getServiceLocations();
            selfCourierLocations = data.getSelfCourierServiceLocations();
            dropOffCenters = data.getDropOffLocations();
            brand = data.getBrand();
            dropOffLocationAvailable = data.isDropOffLocationAvailable();
            dropOffLocationUrl = data.getDropOffLocationsURL();
            replacementDetails = data.getReplacementDetails();
            buyoutDetails = data.getBuyoutDetails();
            // The server sends the advance charge flag as an int, and only the value 1 counts as
            // true. The flag is written into the claim argument objects that are later forwarded.
            if (invoiceClaimArguments != null)
                invoiceClaimArguments.setAdvanceAdminFeeApplicable(data.getIsAdvanceChargeApplicable() == 1);
            if (claimApprovedArguments != null)
                claimApprovedArguments.setAdvanceAdminFeeApplicable(data.getIsAdvanceChargeApplicable() == 1);
            pickupInstructions = data.getPickupInstructions();
            // Reset before the optional values are filled in, so a response without drop-off
            // vendors does not keep the instructions and slots from an earlier address.
            dropOffInstructions = null;
            dropOffSlots = null;
            // The first drop-off vendor's own instructions and slots take priority. SafeValue
            // treats a null vendor list as empty, so get(0) is reached only when the list is
            // non-empty.
            if (!SafeValue.of(data.getDropOffVendorList(), new ArrayList()).get().isEmpty() && data.getDropOffVendorList().get(0).getVendorInstructions() != null)
                dropOffInstructions = data.getDropOffVendorList().get(0).getVendorInstructions();
            if (!SafeValue.of(data.getDropOffVendorList(), new ArrayList()).get().isEmpty() && data.getDropOffVendorList().get(0).getVendorAvailableSlots() != null)
                dropOffSlots = data.getDropOffVendorList().get(0).getVendorAvailableSlots();
            // Falls back to the response-level drop-off instructions when the first vendor had
            // none.
            if (dropOffInstructions == null) dropOffInstructions = data.getDropOffInstructions();
            serviceable = data.isServiceable();
            noServiceMessage = data.getNoServiceMessage();
            supportInfo = data.getContactDetails();
            buildLogisticsPartner(data);
        }
        setupServiceModesList();
        updateContactButtons();
        showNoServiceDialog();
    }

    /**
     * Packs the flat partner fields of the response into one LogisticsPartnerResponse. A new
     * object is made on every response, so a vendor chosen for a previous address is dropped.
     */
    private void buildLogisticsPartner(ServiceModesResponse data) {
        logisticsPartner = new LogisticsPartnerResponse();
        logisticsPartner.setPartnerID(data.getPartnerID());
        logisticsPartner.setPartnerServiceLocationID(data.getPartnerServiceLocationID());
        logisticsPartner.setDeliveryMode(data.getDeliveryMode());
        logisticsPartner.setDedicatedDialog(data.isDedicatedDialog());
        logisticsPartner.setChooseLogisticsPartner(data.isChooseLogisticsPartner());
        logisticsPartner.setVendorList(data.getVendorList());
        logisticsPartner.setDropOffVendorList(data.getDropOffVendorList());
        logisticsPartner.setDropOffServicePartner(data.getDropOffServicePartner());
    }

    /**
     * Builds a new adapter for each response. The list is hidden when there are no modes.
     */
    public void setupServiceModesList() {

        if (serviceModes != null && serviceModes.size() > 0) {
            int serviceLocationSize = serviceCenters != null ? serviceCenters.size() : 0;
            int dropOffLocationSize = dropOffCenters != null ? dropOffCenters.size() : 0;
            // The service-center and drop-off counts are captured when the adapter is built. A
            // later showServiceCenters call does not change what existing holders receive.
            ItemListAdapter serviceModesAdapter = new AdapterBuilder2<>(context, ServiceMode.class, R.layout.item_service_mode, parent -> ServiceModesActivity.createServiceModeHolder(serviceLocationSize, dropOffLocationSize, parent)).setItems(serviceModes).setSelectable(true).setOnItemClickListener((AdapterBuilder2.ItemClickListener<Object>) this::onServiceModeClicked).build();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvServiceModes.setLayoutManager(layoutManager);
            rvServiceModes.setNestedScrollingEnabled(false);
            rvServiceModes.setAdapter(serviceModesAdapter);
            rvServiceModes.setVisibility(View.VISIBLE);
        } else {
            rvServiceModes.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so the holder factory keeps only the two counts and no reference to the activity.
     */
    private static VH_ServiceModes createServiceModeHolder(int serviceLocationSize, int dropOffLocationSize, View parent) {
        return new VH_ServiceModes(parent, serviceLocationSize, dropOffLocationSize);
    }

    private void onServiceModeClicked(int position, Object item) {
        handleServiceMode((ServiceMode) item, position);
    }

    /**
     * Taps on unavailable modes are ignored, and selectedMode keeps its previous value. Pick-up
     * and drop-off types both go through showLogisticsPartners with the stored partner data, which
     * branches on the same type IDs again. Any other type starts its request directly. An unknown
     * type still becomes selectedMode but does nothing else.
     */
    private void handleServiceMode(ServiceMode sm, int position) {
        if (!sm.isAvailable()) return;
        selectedMode = sm;
        switch (sm.getServiceTypeID()) {
            // pick-up modes
            case 1:
            case 44:
            case 49:

                showLogisticsPartners(logisticsPartner);
                break;
            // drop-off modes
            case 17:
            case 23:
                showLogisticsPartners(logisticsPartner);
                break;
            case 2:
                startCarryInRequest();
                break;
            case 3:
                startOnSiteRequest();
                break;
            case 5:
            case 6:
            case 7:
                startServiceRequest();
                break;
            case 25:
                startSelfCourierRequest();
                break;
            case 46:
                startReplacementRequest();
                break;
            case 63:
                startBuyoutRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the address is not serviceable. Any open dialog is dismissed first, so
     * repeated calls after responses and sheet dismissals leave a single dialog. The description
     * is hidden when there is no message. The first button calls support, labelled with the
     * support name when one exists, and the second button opens the address picker.
     */
    private void showNoServiceDialog() {
        if (!serviceable) {
            hideDialogIfShowing();
            noServiceDialog = AppUtils.createDialogWithLayout(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, false, false);
            // The layout is shared with input dialogs, so its text field is hidden here.
            noServiceDialog.findViewById(R.id.etInput).setVisibility(View.GONE);
            ((TextView) noServiceDialog.findViewById(R.id.tvTitle)).setText(getString(R.string.oops));
            TextView description = noServiceDialog.findViewById(R.id.tvDescription);
            if (TextUtils.isEmpty(noServiceMessage)) {
                description.setVisibility(View.GONE);
            } else {
                description.setText(noServiceMessage);
                description.setVisibility(View.VISIBLE);
            }
            Button btnCallBrand = noServiceDialog.findViewById(R.id.btnYes);
            btnCallBrand.setText((supportInfo != null && !TextUtils.isEmpty(supportInfo.getName())) ? getString(R.string.call_brand, supportInfo.getName()) : getString(R.string.call_us));
            btnCallBrand.setOnClickListener(dialogClickListener());
            Button btnChooseLocation = noServiceDialog.findViewById(R.id.btnNo);
            btnChooseLocation.setText(R.string.change_location);
            btnChooseLocation.setOnClickListener(dialogClickListener());
            // The dialog ignores ordinary cancel, so this key handler is the only way out besides
            // the two buttons.
            noServiceDialog.setOnKeyListener(this::onDialogKey);
            noServiceDialog.show();
        }
    }

    /**
     * Returns true for every key, which consumes all key events. Back closes the dialog and also
     * finishes the activity, so the user cannot stay on a screen that cannot be served.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideDialogIfShowing();
            finish();
        }
        return true;
    }

    /**
     * Both dialog buttons share one handler, which tells them apart by view ID.
     */
    private View.OnClickListener dialogClickListener() {
        return this::onDialogButtonClick;
    }

    /**
     * Neither branch dismisses the dialog. callBrand hides it when it opens a number list. After
     * the location picker returns, requestServiceModes hides it.
     */
    private void onDialogButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnYes:
                callBrand();
                break;
            case R.id.btnNo:
                chooseServiceLocation();
                break;
        }
    }

    /**
     * Safe to call at any time, including before any dialog has been created.
     */
    private void hideDialogIfShowing() {
        if (noServiceDialog != null && noServiceDialog.isShowing()) {
            noServiceDialog.dismiss();
        }
    }

    /**
     * Hides both contact rows when there is no support info. Otherwise each row is made visible
     * only when its array is non-empty. The label names the brand when a name exists and falls
     * back to a generic call or email text otherwise.
     */
    private void updateContactButtons() {
        if (supportInfo == null) {
            rlCallBrand.setVisibility(View.GONE);
            rlEmailBrand.setVisibility(View.GONE);
            return;
        }
        // SafeValue treats a null number array as empty, so a null array does not show the row.
        if (SafeValue.of(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
            rlCallBrand.setVisibility(View.VISIBLE);
            tvCallBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName()));
        }
        if (SafeValue.of(supportInfo.getEmailID(), new String[0]).get().length > 0) {
            rlEmailBrand.setVisibility(View.VISIBLE);
            tvEmailBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.email_us) : getString(R.string.email_brand, supportInfo.getName()));
        }
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        this.serviceCenters = serviceCenters;
    }

    @Override
    public void showLogisticsPartners(LogisticsPartnerResponse data) {
        if (data != null && selectedMode != null) {
            logisticsPartner = data;
            switch (selectedMode.getServiceTypeID()) {
                case 1:
                case 44:
                case 49:

                    if (data.getVendorList() != null && data.getVendorList().size() > 0 && (data.isChooseLogisticsPartner() || data.isDedicatedDialog())) {
                        showLogisticsPartnerSheet();
                    } else {
                        logisticsPrompt = false;
                        startPickUpRequest(true);
                    }
                    break;
                case 17:
                case 23:
                    startDropOffRequest();
                    break;
            }
        }
    }

    /**
     * Finds the vendor whose ID equals the partner's delivery mode. Example: vendors with IDs 3
     * and 5 and delivery mode 5 give the vendor with ID 5, while no match gives null and therefore
     * no instructions and no Vendor extra. If that vendor has instructions and they are allowed,
     * the instructions screen opens first, and its OK result calls this method again with false.
     * Otherwise the request is built and the schedule screen opens.
     */
    public void startPickUpRequest(boolean showPickupInstructions) {
        Logger.d("creating pick up drop request");
        if (selectedMode != null && consumerProduct != null && consumerAddress != null) {

            Vendor vendor = null;
            // The loop does not break, so if several vendors share the ID, the last one wins.
            for (Vendor v : SafeValue.of(logisticsPartner.getVendorList(), new ArrayList<Vendor>()).get()) {
                if (v.getVendorID() == logisticsPartner.getDeliveryMode()) {
                    vendor = v;
                }
            }
            Logger.d("Vendor : " + new Gson().toJson(vendor));
            if (showPickupInstructions && vendor != null && vendor.getVendorInstructions() != null && !SafeValue.of(vendor.getVendorInstructions().getInstructions(), new ArrayList<>()).get().isEmpty()) {
                ArrayList<InstructionItem> instructions = new ArrayList<>();
                // Converts each instruction into the item type that InstructionsActivity expects,
                // keeping its image and text.
                for (ClaimIntroduction i : vendor.getVendorInstructions().getInstructions()) {
                    instructions.add(new InstructionItem(i.getImage(), i.getText()));
                }

                // Returns after this call. The request is built only once onActivityResult
                // receives request code 53 with RESULT_OK.
                startActivityForResult(InstructionsActivity.createIntentWithTitle(context, instructions, vendor.getVendorInstructions().getInstructionTitle()), 53);
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                return;
            }
            ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
            if (!isNormalRequest) {
                // Claim flows use the base request with plan data and then replace the mode's type
                // with 11 and the request type "Pickup". Normal requests keep the selected mode's
                // own type.
                serviceRequest = buildBaseRequest();
                serviceRequest.setServiceTypeID(11);
                serviceRequest.setRequestType("Pickup");
            } else {
                serviceRequest = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, serviceRequest);
                serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
                serviceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
            }
            // The partner, location and delivery mode always come from logisticsPartner, so a
            // vendor picked in the sheet reaches the request through the delivery mode.
            serviceRequest.setPartnerID(logisticsPartner.getPartnerID());
            serviceRequest.setPartnerServiceLocationID(logisticsPartner.getPartnerServiceLocationID());
            serviceRequest.setDeliveryMode(logisticsPartner.getDeliveryMode());
            // A null vendor list stops the flow with a retry message, even though the request has
            // already been built.
            if (logisticsPartner.getVendorList() == null) {
                showMessage(getString(R.string.sorry_something_went_wrong_try_again_after_sometime), true);
                return;
            }
            Bundle bundle = new Bundle();
            if (vendor != null) bundle.putParcelable("Vendor", vendor);
            // The next screen uses this to tell whether the user chose the vendor or the default
            // was applied.
            bundle.putBoolean("IsLogisticsPromt", logisticsPrompt);
            bundle.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
            bundle.putParcelable("PickUpInstructions", pickupInstructions);
            bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
            bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
            bundle.putSerializable("UpgradeData", upgradeData);
            navigateToSchedule(ScheduleActivity.class, serviceRequest, bundle);
        } else {
            Logger.d("Can't find pickup mode");
        }

    }

    /**
     * Looks up the carry-in mode in the full list through the presenter, rather than using
     * selectedMode. It needs at least one service center, and it opens the service-location screen
     * instead of the schedule screen. For claim flows the type becomes 12 with the request type
     * "Carryin".
     */
    public void startCarryInRequest() {
        Logger.d("creating carry in request");
        ServiceMode carryinMode = addressFormatter.findCarryInMode(serviceModes);
        if (carryinMode != null && consumerProduct != null && consumerAddress != null && serviceCenters != null && !serviceCenters.isEmpty()) {
            ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
            if (!isNormalRequest) {
                serviceRequest = buildBaseRequest();
                serviceRequest.setServiceTypeID(12);
                serviceRequest.setRequestType("Carryin");
            } else {
                serviceRequest = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, serviceRequest);
                serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
                serviceRequest.setServiceTypeID(carryinMode.getServiceTypeID());
            }
            Bundle bundle = new Bundle();
            // The next screen receives the service centers from the latest response or from
            // showServiceCenters.
            bundle.putParcelableArrayList("ServiceCenters", serviceCenters);
            bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
            bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
            navigateToSchedule(ServiceLocationsActivity.class, serviceRequest, bundle);
        } else {
            Logger.d("Can't find carry in mode");
        }

    }

    /**
     * Drop-off takes its partner fields from the drop-off service partner, not from the pick-up
     * partner fields. For claim flows the type becomes 23 with the request type "DropOff". The
     * drop-off centers, instructions, slots and location URL from the latest response are all
     * forwarded.
     */
    public void startDropOffRequest() {
        Logger.d("creating drop off request");
        if (selectedMode != null && consumerProduct != null && consumerAddress != null) {
            ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
            if (!isNormalRequest) {
                serviceRequest = buildBaseRequest();
                serviceRequest.setServiceTypeID(23);
                serviceRequest.setRequestType("DropOff");
            } else {
                serviceRequest = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, serviceRequest);
                serviceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
                serviceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
            }

            serviceRequest.setPartnerID(logisticsPartner.getDropOffServicePartner().getPartnerID());
            serviceRequest.setPartnerServiceLocationID(logisticsPartner.getDropOffServicePartner().getPartnerServiceLocationID());
            serviceRequest.setDeliveryMode(logisticsPartner.getDropOffServicePartner().getDeliveryMode());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DropOffCenters", dropOffCenters);
            bundle.putParcelable("DropOffInstructions", dropOffInstructions);
            bundle.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
            bundle.putParcelable("PickUpInstructions", pickupInstructions);
            bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
            bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
            bundle.putBoolean("isDropOffLocationAvailable", dropOffLocationAvailable);
            bundle.putString("dropOffLocationUrl", dropOffLocationUrl);
            bundle.putParcelableArrayList("dropOffVendorDateTimeSlots", dropOffSlots);
            navigateToSchedule(ScheduleActivity.class, serviceRequest, bundle);
        } else {
            Logger.d("Can't find pickup mode");
        }
    }

    /**
     * Sends only the fields that AppUtils.buildServiceRequest fills, plus the mode's type. No
     * claim data and no extra bundle are passed on.
     */
    public void startOnSiteRequest() {
        Logger.d("creating on site request");
        if (selectedMode != null && consumerProduct != null && consumerAddress != null) {
            ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
            serviceRequest = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, serviceRequest);
            serviceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
            navigateToSchedule(ScheduleActivity.class, serviceRequest, null);
        } else {
            Logger.d("Can't find on site mode");
        }
    }

    /**
     * Used for several plain mode types. It builds the same minimal request as on-site, without
     * the null checks that the other builders make.
     */
    public void startServiceRequest() {
        Logger.d("creating service request");
        ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
        serviceRequest = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, serviceRequest);
        serviceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        navigateToSchedule(ScheduleActivity.class, serviceRequest, null);
    }


    /**
     * Returns silently when the response had no self-courier locations. The partner and location
     * come from the first location only, and the drop-off extras are forwarded as for drop-off.
     */
    private void startSelfCourierRequest() {
        if (selfCourierLocations == null || selfCourierLocations.isEmpty()) return;
        ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
        serviceRequest = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, serviceRequest);
        serviceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        serviceRequest.setPartnerID(selfCourierLocations.get(0).getPartnerID());
        serviceRequest.setPartnerServiceLocationID(selfCourierLocations.get(0).getPartnerServiceLocationID());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DropOffCenters", dropOffCenters);
        bundle.putParcelable("DropOffInstructions", dropOffInstructions);
        bundle.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
        bundle.putParcelable("PickUpInstructions", pickupInstructions);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        navigateToSchedule(ScheduleActivity.class, serviceRequest, bundle);
    }

    /**
     * The common starting point for claim flows. It combines the address, product, the mode's type
     * and the current request ID with the plan IDs from the approved arguments and the damage
     * description from the invoice arguments. Callers may then overwrite the type and set the
     * request type.
     */
    private ConsumerServiceRequest buildBaseRequest() {
        ConsumerServiceRequest data = new ConsumerServiceRequest();
        data = AppUtils.buildServiceRequest(consumerAddress, consumerProduct, data);
        data.setServiceTypeID(selectedMode.getServiceTypeID());
        data.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
        if (claimApprovedArguments != null) {
            data.setSoldPlanCoverageID(claimApprovedArguments.getSoldPlanCoverageID());
            data.setPlanCoverageID(claimApprovedArguments.getPlanCoverageID());
            data.setSoldPlanID(claimApprovedArguments.getSoldPlanID());
        }
        if (invoiceClaimArguments != null)
            data.setDescription(invoiceClaimArguments.getDescriptionOfDamage());
        return data;
    }

    /**
     * Builds a "Reimbursement" request. Missing partner IDs default to 0, and a missing buyout
     * amount defaults to 0.0.
     */
    private void startBuyoutRequest() {
        if (selectedMode != null && consumerProduct != null && consumerAddress != null) {
            ConsumerServiceRequest data = buildBaseRequest();
            data.setRequestType("Reimbursement");
            if (buyoutDetails != null) {
                data.setPartnerID(buyoutDetails.getPartnerID() != null ? buyoutDetails.getPartnerID() : 0);
                data.setPartnerServiceLocationID(buyoutDetails.getPartnerServiceLocationID() != null ? buyoutDetails.getPartnerServiceLocationID() : 0);
            }
            // Clears the advance fee flag on the shared argument objects, so it stays false until
            // the next response sets it again.
            if (invoiceClaimArguments != null)
                invoiceClaimArguments.setAdvanceAdminFeeApplicable(false);

            if (claimApprovedArguments != null)
                claimApprovedArguments.setAdvanceAdminFeeApplicable(false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
            bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
            bundle.putBoolean("showProofOfDamage", selectedMode.isShowProofOfDamage());
            bundle.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
            bundle.putDouble("buyout_amount", buyoutDetails != null && buyoutDetails.getBuyoutAmount() != null ? buyoutDetails.getBuyoutAmount() : 0.0);
            navigateToSchedule(ScheduleActivity.class, data, bundle);
        }
    }

    /**
     * Same as buyout but with the request type "Replacement" and no buyout amount. The advance fee
     * flag is left as the response set it.
     */
    private void startReplacementRequest() {
        Logger.d("creating on site request");
        if (selectedMode != null && consumerProduct != null && consumerAddress != null) {
            ConsumerServiceRequest data = buildBaseRequest();
            data.setRequestType("Replacement");
            if (replacementDetails != null) {
                data.setPartnerID(replacementDetails.getPartnerID() != null ? replacementDetails.getPartnerID() : 0);
                data.setPartnerServiceLocationID(replacementDetails.getPartnerServiceLocationID() != null ? replacementDetails.getPartnerServiceLocationID() : 0);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
            bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
            bundle.putBoolean("showProofOfDamage", selectedMode.isShowProofOfDamage());
            bundle.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
            navigateToSchedule(ScheduleActivity.class, data, bundle);
        } else {
            Logger.d("Can't find on site mode");
        }
    }

    /**
     * Puts the extras that every next screen shares, then copies fromBundle over them, so a key in
     * fromBundle replaces the one set here. A null fromBundle adds nothing. Both selectedMode and
     * consumerAddress must be non-null.
     */
    private void navigateToSchedule(Class<?> cls, ConsumerServiceRequest data, Bundle fromBundle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", data);
        bundle.putString("ServiceModeType", selectedMode.getType());
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("isPushed", true);
        // Tells the next screen whether the address may be edited there.
        bundle.putBoolean("un_editable", consumerAddress.isUneditable());

        if (fromBundle != null) {
            bundle.putAll(fromBundle);
        }
        Intent i = new Intent(context, cls);
        i.putExtras(bundle);
        startActivity(i);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Opens the address picker. Its result comes back as request 41 and is handled in
     * onAddressSelected.
     */
    @OnClick
    public void chooseServiceLocation() {
        startActivityForResult(SearchAreaActivity.createIntentForAddresses(context, consumerAddresses, 4, true, false), 41);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

    }

    /**
     * With one number it dials directly. With several it closes the not-serviceable dialog and
     * lists the numbers in a bottom sheet tagged "phone". With none it does nothing.
     */
    @OnClick
    public void callBrand() {
        if (supportInfo != null && SafeValue.of(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
            String[] contacts = supportInfo.getContactNumber();
            if (contacts.length == 1) {
                AppUtils.dialPhoneNumber(this, contacts[0]);
            } else if (contacts.length > 1) {
                hideDialogIfShowing();
                Logger.i("opening noServiceDialog for call brand", new Object[0]);
                AppUtils.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName()), new ArrayList<>(Arrays.asList(contacts)), "phone");
            }
        }
    }

    /**
     * Works like callBrand, but for email addresses, using a list sheet tagged "email".
     */
    @OnClick
    public void emailBrand() {
        if (supportInfo != null && SafeValue.of(supportInfo.getEmailID(), new String[0]).get().length > 0) {
            String[] emails = supportInfo.getEmailID();
            if (emails.length == 1) {
                AppUtils.sendEmail(this, emails[0]);
            } else if (emails.length > 1) {
                hideDialogIfShowing();
                Logger.i("opening noServiceDialog for call brand", new Object[0]);
                AppUtils.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.email_us) : getString(R.string.email_brand, supportInfo.getName()), new ArrayList<>(Arrays.asList(emails)), "email");
            }
        }
    }

    /**
     * Shows the vendors in the shared bottom sheet. When FeatureFlags.confirmSinglePartner is on
     * and there is exactly one vendor, the item cannot be tapped and a Next button confirms it
     * instead. Example: with the flag on, 1 vendor gives the Next button, and 3 vendors give
     * tappable items with no button. Dismissing the sheet checks the serviceable state again
     * through onDialogDismissed.
     */
    public void showLogisticsPartnerSheet() {
        ArrayList<Vendor> vendors = logisticsPartner.getVendorList();
        ItemListAdapter partnerAdapter = new AdapterBuilder2<>(context, Vendor.class, R.layout.item_logistics_partner, VH_LogisticsPartner::new).setItems(vendors).setSelectable(!FeatureFlags.confirmSinglePartner || vendors.size() > 1).setOnItemClickListener((AdapterBuilder2.ItemClickListener<Object>) this::onLogisticsPartnerClicked).build();
        View parent = LayoutInflater.from(context).inflate(R.layout.bottomsheet_logistics_partner, null, false);
        RecyclerView rvPartners = parent.findViewById(R.id.rvLogisticsPartners);
        TextView tvLogisticsTitle = parent.findViewById(R.id.tvLogisticsTitle);
        if (FeatureFlags.confirmSinglePartner && vendors.size() == 1 && vendors.get(0) != null) {
            Button btnNext = parent.findViewById(R.id.btnNext);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setOnClickListener(v -> onPartnerNextClicked(vendors, v));
        }
        // The title format string takes the app name as its only argument.
        tvLogisticsTitle.setText(String.format(getString(R.string.alrelio_assisted_pick_up), AppConfigHelper.getAppName(context)));
        rvPartners.setVisibility(View.VISIBLE);
        rvPartners.setLayoutManager(new LinearLayoutManager(context));
        rvPartners.setAdapter(partnerAdapter);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(parent);
        bottomSheetDialog.show();
    }

    /**
     * The vendor is selected before the sheet is dismissed, so the pick-up flow starts before the
     * dismiss listener runs its serviceable check.
     */
    private void onLogisticsPartnerClicked(int position, Object data) {
        selectVendor((Vendor) data);
        bottomSheetDialog.dismiss();
    }

    /**
     * Used only in the single-vendor case, so index 0 is the only vendor.
     */
    private void onPartnerNextClicked(ArrayList<Vendor> vendors, View view) {
        selectVendor(vendors.get(0));
        bottomSheetDialog.dismiss();
    }

    /**
     * Writing the vendor ID into the delivery mode is what lets the vendor lookup in
     * startPickUpRequest find this vendor. Instructions stay allowed for the chosen vendor.
     */
    private void selectVendor(Vendor vendor) {
        logisticsPartner.setDeliveryMode(vendor.getVendorID());
        logisticsPrompt = true;
        startPickUpRequest(true);
    }

    @OnClick
    public void back() {
        onBackPressed();
    }

    /**
     * Closes the screen with the exit animation that matches the slide-in used when opening the
     * next screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        if (addressFormatter != null) {
            addressFormatter.dispose();
        }
        super.onDestroy();
    }

    /**
     * The activity is its own view for the base presenter wiring.
     */
    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected String getScreenTitle() {
        return "Select Mode";
    }
}
