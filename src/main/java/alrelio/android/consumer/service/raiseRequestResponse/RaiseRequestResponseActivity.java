/*
 * Builds the intents that open a request confirmation screen and shows that screen when it opens.
 * Each factory puts a product, an optional service or claim request and a numeric request type,
 * under the "listener" key, into the intent extras. On creation those extras are read, and the
 * request type picks the fragment, which gets the same bundle, sometimes with a flag added. The
 * same type later decides where back navigation goes, and the request fields filled in while
 * choosing the fragment are reused at that point.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.FragmentNavigator;

public class RaiseRequestResponseActivity extends BaseActivity2 {

    /**
     * Set in onCreate before readIntentExtras runs, because showInitialFragment needs it to add
     * the first fragment.
     */
    private FragmentManager fragmentManager;
    private ConsumerProduct product;
    /**
     * The intent's extras. showInitialFragment may add a "CanAddIssue" entry to this bundle before
     * handing it to a fragment.
     */
    private Bundle arguments;
    // Request type passed under the "listener" key; decides the screen shown and the back navigation.
    private int requestType;
    /**
     * Filled in only for request types 5, 6 and 7. It stays null for the other types.
     */
    private ConsumerServiceRequest serviceRequest;
    private ConsumerClaimRequest claimRequest;
    /**
     * Read from the "enrollment_plan_detail" extra and passed on only when back navigation opens
     * my devices.
     */
    private EnrollmentPlanDetail enrollmentPlanDetail;

    /**
     * Stores the category under "ServiceModeType", not "ServiceCategory" as the other factories
     * do, and adds no product details. It is the only factory that applies caller-supplied intent
     * flags. The "flow" extra and bundle b go into the same extras; b has no "flow" key, so
     * merging b does not overwrite it.
     */
    public static Intent createServiceRequestIntent(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest request, String serviceCategory, int requestType, int flags, String flow) {
        Intent mIntent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putParcelable("ConsumerServiceRequest", request);
        b.putString("ServiceModeType", serviceCategory);
        b.putInt("listener", requestType);
        mIntent.addFlags(flags);
        mIntent.putExtra("flow", flow);
        mIntent.putExtras(b);
        return mIntent;
    }

    /**
     * The claim is stored under "ConsumerClaimRequest", which showInitialFragment reads for types
     * 5 and 6.
     */
    public static Intent createClaimRequestIntent(Context context, ConsumerProduct consumerProduct, ConsumerClaimRequest request, String serviceCategory, ProductDetails productDetails, int requestType, String flow) {
        Intent mIntent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle b = createBaseBundle(consumerProduct, productDetails, serviceCategory, requestType);
        b.putParcelable("ConsumerClaimRequest", request);
        mIntent.putExtra("flow", flow);
        mIntent.putExtras(b);
        return mIntent;
    }

    /**
     * Holds the keys shared by the two factories that carry product details. Callers add the
     * request parcelable afterwards.
     */
    private static Bundle createBaseBundle(ConsumerProduct consumerProduct, ProductDetails productDetails, String serviceCategory, int requestType) {
        Bundle b = new Bundle();
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putParcelable("SelectedProductDetails", productDetails);
        b.putString("ServiceCategory", serviceCategory);
        b.putInt("listener", requestType);
        return b;
    }

    public static Intent createServiceRequestIntentWithDetails(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest request, String serviceCategory, ProductDetails productDetails, int requestType, String flow) {
        Intent mIntent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle b = createBaseBundle(consumerProduct, productDetails, serviceCategory, requestType);
        b.putParcelable("ConsumerServiceRequest", request);
        mIntent.putExtra("flow", flow);
        mIntent.putExtras(b);

        return mIntent;
    }

    /**
     * Carries a reference ID in place of a service category or product details.
     */
    public static Intent createServiceRequestIntentWithReference(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest request, String reference_id, int requestType, String flow) {
        Intent mIntent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putParcelable("ConsumerServiceRequest", request);
        b.putString("ReferenceID", reference_id);
        mIntent.putExtra("flow", flow);
        b.putInt("listener", requestType);
        mIntent.putExtras(b);
        return mIntent;
    }

    /**
     * Same extras as createServiceRequestIntentWithReference, plus the "showDropOffDetails" flag
     * that is passed through to the fragment.
     */
    public static Intent createServiceRequestIntentWithDropOff(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest request, String reference_id, int requestType, String flow, boolean isDropOffRequest) {
        Intent mIntent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putParcelable("ConsumerServiceRequest", request);
        b.putString("ReferenceID", reference_id);
        mIntent.putExtra("flow", flow);
        b.putInt("listener", requestType);
        b.putBoolean("showDropOffDetails", isDropOffRequest);
        mIntent.putExtras(b);
        return mIntent;
    }

    /**
     * Carries only the product and request type. That is enough for types 3 and 27, which need no
     * request object.
     */
    public static Intent createProductIntent(Context context, ConsumerProduct consumerProduct, int requestType, String flow) {
        Intent mIntent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("ConsumerProduct", consumerProduct);
        b.putInt("listener", requestType);
        mIntent.putExtra("flow", flow);
        mIntent.putExtras(b);
        return mIntent;
    }

    public static Intent createProductIntentWithPlan(Context context, ConsumerProduct consumerProduct,
                                                     int requestType, String flow, EnrollmentPlanDetail enrollmentPlanDetail) {
        // The intent built here already holds extras, so getExtras below returns a non-null
        // bundle.
        Intent intent = RaiseRequestResponseActivity.createProductIntent(context, consumerProduct, requestType, flow);
        Bundle bundle = intent.getExtras();
        // Intent.getExtras returns a copy, so the plan must be merged back with putExtras or it
        // would never reach the activity.
        bundle.putParcelable("enrollment_plan_detail", enrollmentPlanDetail);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before readIntentExtras, because fragments go into its container.
        setContentView(R.layout.activity_raise_request_response);
        fragmentManager = getSupportFragmentManager();

        readIntentExtras();
    }


    @Override
    protected void injectComponent(ScreenInjector component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.raise_request_response_container;
    }

    @Override
    protected String getTitleText() {
        return "Request Confirmed";
    }

    @Override
    protected String getBrandName() {
        // Returns null when the intent carried no product, for example when the activity was
        // started with no extras at all.
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getProductSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    private void readIntentExtras() {
        arguments = getIntent().getExtras();
        // With no extras, no fragment is shown and requestType stays 0, so back press falls to the
        // default case.
        if (arguments != null) {
            product = arguments.getParcelable("ConsumerProduct");
            isPushed = arguments.getBoolean("isPushed", false);
            // getInt returns 0 when the key is missing. No case handles 0 here or in
            // onBackPressed.
            requestType = arguments.getInt("listener");
            enrollmentPlanDetail = arguments.getParcelable("enrollment_plan_detail");

            showInitialFragment();
        }
    }


    public void showInitialFragment() {
        // The toolbar is hidden for every type, even one that matches no case and leaves the
        // container empty.
        baseToolbar.setVisibility(View.GONE);
        switch (requestType) {
            case 3:
            case 27:
                FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                        RaiseRequestResponseFragment.newInstance(arguments),
                        true, R.anim.stay, R.anim.stay);
                break;
            case 5:
            case 6:
                // Both are read because either factory can start types 5 and 6. When both are
                // present the claim branch wins, and when neither is present nothing is shown.
                claimRequest = arguments.getParcelable("ConsumerClaimRequest");
                serviceRequest = arguments.getParcelable("ConsumerServiceRequest");

                if (claimRequest != null) {
                    // The flag is written into the shared bundle before newInstance, so the
                    // fragment receives it.
                    arguments.putBoolean("CanAddIssue", false);
                    FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                            RaiseRequestResponseFragment.newInstance(arguments),
                            true, R.anim.stay, R.anim.stay);
                } else if (serviceRequest != null) {
                    arguments.putBoolean("CanAddIssue", false);
                    FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                            RaiseRequestResponseFragment.newInstance(arguments),
                            true, R.anim.stay, R.anim.stay);
                }
                break;
            case 7:
                serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
                // Type 7 shows the pickup document download screen only when a service request is
                // present.
                if (serviceRequest != null) {
                    FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                            DownloadPickupDocumentsFragment.newInstance(arguments),
                            true, R.anim.stay, R.anim.stay);
                }
                break;

        }
    }

    public void setProduct(ConsumerProduct product) {
        // Replaces the product used for brand and subcategory names and passed to the device
        // details and tracking screens when leaving.
        this.product = product;
    }

    @Override
    public void onBackPressed() {
        Logger.d("Action : " + requestType);
        // Every known type replaces normal back behaviour with a move to another screen. Unknown
        // types keep the default.
        switch (requestType) {
            case 27:
                openMyDevices();
                break;
            case 5:
            case 6:
                openTrackRequest();
                break;
            case 3:
                openDeviceDetails();
                break;
            case 7:
                finish();
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }


    private void openMyDevices() {
        // Passes the fixed values shown and the stored plan. CLEAR_TOP removes any activities
        // stacked above an existing my devices screen before it comes to the front.
        Intent intent = MyDevicesActivity.createPlanDetailIntent(context, "", 28, "fetch_added_device", flow, enrollmentPlanDetail);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openDeviceDetails() {
        startActivity(DeviceDetailsActivity.createIntent(context, product, false, flow));
        // Finishing keeps this confirmation screen from coming back when the user returns from
        // device details.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    private void openTrackRequest() {
        // A claim is tracked through a service request built from its identifiers.
        if (claimRequest != null) {
            // The new request holds only these five identifiers; every other field keeps its
            // default. Without a claim, the request read in showInitialFragment is used as it is,
            // and it may be null if neither extra was present.
            serviceRequest = new ConsumerServiceRequest();
            serviceRequest.setConsumerServiceRequestID(claimRequest.getConsumerServiceRequestID());
            serviceRequest.setServiceTypeID(claimRequest.getServiceTypeID());
            serviceRequest.setConsumerID(claimRequest.getConsumerID());
            serviceRequest.setConsumerProductID(claimRequest.getConsumerProductID());
            serviceRequest.setReferenceID(claimRequest.getReferenceID());
        }

        // NEW_TASK together with CLEAR_TASK empties the current task, so the tracking screen
        // becomes its root and back from there does not return to earlier screens.
        startActivity(TrackRequestActivity.createIntent(context, product, serviceRequest, "RequestSubmittedScreen", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flow));
        finish();
        // Called after startActivity and finish so these animations replace the default transition
        // for this switch.
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }
}
