/*
 * Collects a device serial number or IMEI, checks it locally and sends it through the presenter,
 * then routes the user onward according to the calling flow. onViewCreated reads the argument
 * bundle into fields, derives the identifier label from the allowed values or subcategory, and
 * then configures the input field, its filters and a text watcher. Input reaches submitSerial
 * either from the Save button or automatically from the text watcher; submitSerial either starts
 * the diagnosis SDK or asks the presenter to verify the identifier. The presenter reports back
 * through the view callbacks showSerialDetails, showProduct, showProductList and showProgress.
 * Those callbacks branch on the integer listener code to save the device, open another screen or
 * finish the activity.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.gsx.details.ContentItem;
import alrelio.android.consumer.addDevice.gsx.details.RegisteredDevice;
import alrelio.android.consumer.addDevice.holders.VH_Model;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;

public class SerialIMEIFragment extends BaseFragment2 implements SerialIMEIContract.View2, OnCompletionCallback {
    @BindView(R.id.ivBackToolbar)
    ImageView ivBackToolbar;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.btnSaveIMEI)
    Button btnSaveIMEI;
    @BindView(R.id.tvSerialNo)
    TextView tvSerialNo;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.etSerialNo)
    EditText etSerialNo;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvSerialNoWarning)
    TextView tvSerialNoWarning;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.rvSerialHelp)
    RecyclerView rvSerialHelp;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rlSerialNo)
    RelativeLayout rlSerialNo;
    @BindView(R.id.underLineCode)
    View underLineCode;
    /**
     * Handed to SerialContentAdapter so it can load images for the help content rows.
     */
    Picasso picasso;
    /**
     * Handles every remote step here: product lookup, verification, saving, duplicate checks and
     * tracking; it is disposed in onDestroy.
     */
    AddDevicePresenter presenter;
    /**
     * -1 marks an id that the arguments did not supply; a productId of -1 hides the Skip option,
     * and the -1 values are still passed to selectGsxProduct.
     */
    private int productSubCategoryId = -1;
    private int productId = -1;
    private int brandId = -1;
    /**
     * When non-empty, switches the screen into allowed-values mode: Save starts hidden, input
     * filters come from these values, and the text watcher can submit on its own.
     */
    private List<AllowedValue> allowedValues;
    private ConsumerProduct consumerProduct;
    private Product product;
    /**
     * Kept as a field so flow 9 can replace the service request in this bundle and pass the same
     * bundle on to the next fragment.
     */
    private Bundle arguments;
    /**
     * Code of the calling flow; it decides Skip and toolbar visibility, whether this counts as an
     * add-device flow, and the branch taken in showProduct.
     */
    private int listener;
    private int tokenId;
    private String subCategoryName;
    private String brandName;
    private String uniqueIdName;
    private String token;
    private String serviceCategory;
    /**
     * Set only by configureInputFilters in allowed-values mode; when true, submitSerial skips the
     * isValidCardNumber check. It stays false otherwise.
     */
    boolean isDigitsOnly;
    private ConsumerServiceRequest serviceRequest;
    private PickupInstructions pickupInstructions;
    private int flowAction;
    private String source;
    private int screenTag;
    /**
     * True when a ConsumerProduct came in the arguments; flows 3 and 8 use it to choose between
     * device details and raising a request.
     */
    private boolean isConsumerProductFlow = true;
    /**
     * Chooses the back arrow when true and the cross icon when false; readArguments defaults it to
     * true when the key is absent.
     */
    private boolean isPushed = true;

    /**
     * The only factory that stores screenTag, which readArguments reads back only when listener is
     * 14.
     */
    public static SerialIMEIFragment newInstance(int listener, ConsumerProduct consumerProduct, int screenTag) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putInt("screenTag", screenTag);
        fragment.setArguments(args);
        return fragment;
    }

    public static SerialIMEIFragment newInstanceWithAllowedValues(int listener, ConsumerProduct consumerProduct, ArrayList<AllowedValue> allowedValues, String source) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putString("Source", source);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    public static SerialIMEIFragment newInstanceWithToken(int listener, ConsumerProduct consumerProduct, ArrayList<AllowedValue> allowedValues, String token, int tokenId, String serviceCategory, boolean isPushed) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putBoolean("isPushed", isPushed);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putString("token", token);
        args.putInt("tokenID", tokenId);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putString("ServiceCategory", serviceCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies no ConsumerProduct, so readArguments takes its subcategory, product and brand
     * branch.
     */
    public static SerialIMEIFragment newInstanceForSubCategory(int listener, ProductSubCategory productSubCategory, Product product, Brand brand, boolean isPushed, String token, int tokenId, ArrayList<AllowedValue> allowedValues) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("SubCategory", productSubCategory);
        args.putParcelable("Product", product);
        args.putParcelable("Brand", brand);
        args.putBoolean("isPushed", isPushed);
        args.putString("token", token);
        args.putInt("tokenID", tokenId);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    public static SerialIMEIFragment newInstanceForSubCategoryWithSource(int listener, ProductSubCategory productSubCategory, Product product, Brand brand,
                                                                         boolean isPushed, String token, int tokenId, ArrayList<AllowedValue> allowedValues,
                                                                         String serviceCategory, String source) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putString("Source", source);
        args.putParcelable("SubCategory", productSubCategory);
        args.putParcelable("Product", product);
        args.putParcelable("Brand", brand);
        args.putString("ServiceCategory", serviceCategory);
        args.putBoolean("isPushed", isPushed);
        args.putString("token", token);
        args.putInt("tokenID", tokenId);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes listener into the caller's own bundle, so the caller's bundle is changed. Among these
     * factories, only this path can carry flowAction, ConsumerServiceRequest and
     * PickUpInstructions.
     */
    public static SerialIMEIFragment newInstanceFromBundle(int listener, Bundle bundle) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        bundle.putInt("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serial_no, container, false);
    }

    /**
     * brandName is filled only on the subcategory path, so this is null when a ConsumerProduct was
     * supplied.
     */
    @Override
    public String getAnalyticsCategory() {
        return brandName;
    }

    /**
     * Like the category, subCategoryName is set only when no ConsumerProduct was supplied.
     */
    @Override
    protected String getAnalyticsLabel() {
        return subCategoryName;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the label needs allowedValues and productSubCategoryId from the
        // arguments, and refreshUi needs the label.
        readArguments();
        loadUniqueIdName();
        refreshUi();
    }

    /**
     * Copies the bundle into fields. A ConsumerProduct, when present, supplies the product, the
     * ids and the fallback allowed values; otherwise separate Product, SubCategory and Brand
     * parcelables are used.
     */
    private void readArguments() {
        arguments = getArguments();

        if (arguments != null) {
            listener = arguments.getInt("listener");

            if (listener == 14) {
                screenTag = arguments.getInt("screenTag");
            }

            flowAction = arguments.getInt("flowAction");
            source = arguments.getString("Source");
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            token = arguments.getString("token");
            tokenId = arguments.getInt("tokenID");
            isPushed = arguments.getBoolean("isPushed", true);
            allowedValues = arguments.getParcelableArrayList("AllowedValues");

            if (consumerProduct != null) {
                product = consumerProduct.getProduct();
                // The product id is narrowed to int to match the productId field.
                productId = (int) consumerProduct.getProductID();
                productSubCategoryId = consumerProduct.getProductSubCategoryID();
                brandId = consumerProduct.getBrandID();

                // Allowed values passed in the arguments take precedence; the product's own list
                // is used only when the argument list is missing or empty.
                if (allowedValues == null || allowedValues.isEmpty()) {
                    allowedValues = consumerProduct.getAllowedValues();
                }

                isConsumerProductFlow = true;
                serviceCategory = arguments.getString("ServiceCategory", "");
            } else {
                product = arguments.getParcelable("Product");

                if (product != null) {
                    productId = product.getProductID();
                }

                ProductSubCategory subCategory = arguments.getParcelable("SubCategory");

                subCategoryName = subCategory == null ? "" : subCategory.getProductSubCategory();
                // A missing subcategory, or a null id inside it, becomes -1 through
                // ValueOrDefault; brandId below follows the same rule.
                productSubCategoryId = subCategory == null ? -1 : ValueOrDefault.of(subCategory.getProductSubCategoryId(), -1).get();

                Brand brand = arguments.getParcelable("Brand");

                brandName = brand == null ? "" : brand.getBrandName();
                brandId = brand == null ? -1 : ValueOrDefault.of(brand.getBrandID(), -1).get();
                serviceCategory = arguments.getString("ServiceCategory", "");
                isConsumerProductFlow = false;
            }
        } else {
            // With no arguments every field keeps its default, and onViewCreated still goes on to
            // refreshUi with those defaults.
            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    public void refreshUi() {
        tvToolbarTitle.setText(uniqueIdName);
        // Builds the field label from the enter_unique_id format with the identifier name, then
        // adds the mandatory star.
        tvSerialNo.setText(String.format(getString(R.string.enter_unique_id), uniqueIdName) + getString(R.string.mendatory_star));
        showSerialWarning(uniqueIdName);


        // In allowed-values mode Save starts hidden and the text watcher shows it only once the
        // text is allowed.
        btnSaveIMEI.setVisibility(allowedValues == null || allowedValues.isEmpty() ? View.VISIBLE : View.GONE);

        ivBackToolbar.setImageDrawable(AppCompatResources.getDrawable(context, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross));

        configureInputFilters();
        setupTextWatcher();

        tvSkip.setVisibility(isSkipHidden() ? View.GONE : View.VISIBLE);

        // Flow 9 replaces the toolbar with a snackbar that shows the identifier name and the same
        // back or cross icon.
        if (listener == 9) {
            rlToolbar.setVisibility(View.GONE);
            showSnackbar(uniqueIdName, R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        }

        // Loads product data for the ids, which may still be -1; results arrive through the view
        // callbacks.
        presenter.selectGsxProduct(productSubCategoryId, brandId, productId);
    }

    /**
     * Shows the warning only when the feature flag is on and the label equals the serial_number
     * string, ignoring case. The emptiness check stops an empty resource from matching.
     */
    private void showSerialWarning(String uniqueIdName) {
        if (FeatureFlags.showSerialNumberWarning && !TextUtils.isEmpty(context.getString(R.string.serial_number))
                && uniqueIdName.equalsIgnoreCase(context.getString(R.string.serial_number))) {
            tvSerialNoWarning.setVisibility(View.VISIBLE);
            tvSerialNoWarning.setText(context.getString(R.string.serial_number_warning));
        } else {
            tvSerialNoWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Skip is hidden for the listed flow codes, for an unknown product, when the identifier is
     * mandatory, or in an add-device flow. Through isAddDeviceFlow, that also covers codes 17, 23
     * and 24.
     */
    private boolean isSkipHidden() {
        return listener == 14
                || listener == 2
                || listener == 11
                || listener == 29
                || listener == 8
                || listener == 9
                || listener == 18
                || listener == 19
                || listener == 20
                || listener == 21
                || productId == -1
                || isUniqueIdRequired()
                || isAddDeviceFlow();
    }

    /**
     * Allowed-values mode takes its maximum length from the allowed values. Otherwise the limit
     * comes from the product's IMEI rules for subcategory 12, and is 30 for any other subcategory.
     */
    private void configureInputFilters() {
        if (allowedValues != null && !allowedValues.isEmpty()) {
            int length = UiHelpersKt.maxAllowedLength(allowedValues);
            // The assignment stores the hasAlphanumericFilter result in isDigitsOnly before the
            // branch tests it.
            if (isDigitsOnly = UiHelpersKt.hasAlphanumericFilter(allowedValues)) {
                etSerialNo.setFilters(new InputFilter[] {
                                AppUtils.alphanumericFilter,
                                new InputFilter.LengthFilter(length) {}
                });
            } else {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) {} });
            }
        } else {
            // Subcategory 12 takes an IMEI, everything else a serial number
            int maxLen = 30;
            // A local copy lets a ConsumerProduct be built from the bare product for its length
            // rule without replacing the field.
            ConsumerProduct consumerProduct = this.consumerProduct;
            if (productSubCategoryId == 12) {
                if (this.consumerProduct == null) {
                    if (product == null) {
                        // Subcategory 12 with neither a ConsumerProduct nor a Product falls back
                        // to 16 characters.
                        maxLen = 16;
                    } else {
                        consumerProduct = new ConsumerProduct(product);
                        maxLen = consumerProduct.getMaxValidIMEILength();
                    }
                } else {
                    maxLen = consumerProduct.getMaxValidIMEILength();
                }
            }

            // The IMEI branch sets a numeric keyboard and no alphanumeric filter; every other
            // subcategory gets alphanumeric input capped at maxLen, which is 30 unless changed
            // above.
            if (productSubCategoryId == 12) {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLen) });
            } else {
                etSerialNo.setFilters(new InputFilter[] {
                                AppUtils.alphanumericFilter,
                                new InputFilter.LengthFilter(maxLen) {}
                });
            }

        }
    }

    /**
     * With no ConsumerProduct and no Product, the identifier counts as required; with only a
     * Product, the product config's IsUniqueIdMandatory flag decides.
     */
    private boolean isUniqueIdRequired() {
        if (consumerProduct != null) {
            return consumerProduct.isUniqueIDRequiredForRepair();
        } else {
            return product == null || (product.getProductConfig() != null && product.getProductConfig().IsUniqueIdMandatory());
        }
    }

    /**
     * Only onTextChanged does any work; it runs on each edit and updates Save visibility, and in
     * allowed-values mode it can submit on its own.
     */
    private void setupTextWatcher() {
        etSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Allowed-values mode: digits-only text whose length matches an allowed length is
                // submitted at once and Save is hidden. Any other text shows Save only if
                // isValueAllowed accepts it. The IMEI and serial checks below are skipped.
                if (allowedValues != null && !allowedValues.isEmpty()) {
                    if (TextUtils.isDigitsOnly(s) && UiHelpersKt.matchesAllowedLength(allowedValues, s.toString().trim())) {
                        submitSerial(s.toString().trim());
                        btnSaveIMEI.setVisibility(View.GONE);
                        return;
                    }

                    if (UiHelpersKt.isValueAllowed(allowedValues, s.toString().trim())) {
                        btnSaveIMEI.setVisibility(View.VISIBLE);
                    } else {
                        btnSaveIMEI.setVisibility(View.GONE);
                    }

                    return;
                }

                // A throwaway ConsumerProduct wraps the bare product so its validation helpers can
                // be used without setting the field.
                ConsumerProduct consumerProduct = SerialIMEIFragment.this.consumerProduct;
                if (consumerProduct == null) {
                    consumerProduct = new ConsumerProduct();
                    consumerProduct.setProduct(product);
                }
                if (productSubCategoryId == 12) {
                    // Text longer than the valid IMEI length shows the error sheet and returns,
                    // leaving Save as it was.
                    if (consumerProduct.isExceedValidIMEILength(s.toString().length())) {
                        showBottomSheet(
                                String.format(getString(R.string.invalid_gsx_imei), getString(R.string.imei)),
                                getString(R.string.oops));
                        return;
                    }
                    if (!consumerProduct.isValidIMEI(s.toString(), true)) {
                        // The invalid-IMEI sheet appears only once the text reaches the maximum
                        // valid length, so partial input just hides Save.
                        if (consumerProduct.isEqualToMaxValidIMEILength(s.toString().length())) {
                            showBottomSheet(
                                    String.format(getString(R.string.invalid_gsx_imei), getString(R.string.imei)),
                                    getString(R.string.oops));
                        }
                        btnSaveIMEI.setVisibility(View.GONE);
                    } else {
                        btnSaveIMEI.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnSaveIMEI.setVisibility(consumerProduct.isValidSerial(s.toString()) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The stored identifier is filled in after the watcher is attached, so the watcher also
        // runs for it; in allowed-values mode this can submit straight away.
        if (consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            etSerialNo.setText(consumerProduct.getProductUniqueID());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Flow 9 dereferences consumerProduct without a null check. If the product already has a
        // valid identifier that may not be edited, the screen leaves by popping the back stack.
        if (listener == 9 && consumerProduct.hasValidUniqueID() && !consumerProduct.getVerificationStateMeta().IsUniqueIdEditable()) {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
        showKeyboard(etSerialNo);
    }

    @OnClick
    public void clickedBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick
    public void clickedSaveIMEI() {
        // Allowed-values mode submits only values that isValueAllowed accepts and otherwise does
        // nothing.
        String imei = etSerialNo.getText().toString().trim();

        if (allowedValues != null && !allowedValues.isEmpty()) {
            if (UiHelpersKt.isValueAllowed(allowedValues, imei)) {
                submitSerial(imei);
            }
            return;
        }

        // With a ConsumerProduct, the text is checked as an IMEI for subcategory 12 or as a serial
        // otherwise. Outside add-device flows, a true result from isProductAllowed shows the
        // already-exists sheet. Otherwise the presenter receives the identifier together with the
        // device params.
        if (consumerProduct != null) {
            if (consumerProduct.getProductSubCategoryID() == 12) {
                if (!consumerProduct.isValidIMEI(imei, true)) {
                    showBottomSheet(getString(R.string.invalid_imei_error), getString(R.string.oops));
                    return;
                }
            } else {
                if (!consumerProduct.isValidSerial(imei)) {
                    showBottomSheet(getString(R.string.invalid_serial_error), getString(R.string.oops));
                    return;
                }
            }

            if (!isAddDeviceFlow() && presenter.isProductAllowed(consumerProduct, imei)) {
                showBottomSheet(String.format(getString(R.string.device_already_exists), imei), getString(R.string.oops));
                return;
            }

            presenter.submitSerial(consumerProduct.getConsumerProductID(), imei, consumerProduct.getProductSubCategoryID(), buildDeviceParams());
        }

        // This runs independently of the branch above, so with a ConsumerProduct and the flag on,
        // both the presenter call and the local submit happen.
        if (FeatureFlags.isDiagnosisFlow) {
            submitSerial(imei);
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.processing), false);
    }

    /**
     * Also hides the inline spinner that submitSerial shows.
     */
    @Override
    public void hideLoading() {
        ivLoading.setVisibility(View.GONE);
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showSerialDetails(RegisteredDevice registeredDevice) {
        ivLoading.setVisibility(View.GONE);

        // A mismatch needs both product ids to be non-zero and different, for example 5 and 7. It
        // is labelled DIFFERENT_DEVICE and shown through showProductList; if either id is 0, the
        // save path runs instead.
        if ((consumerProduct != null && consumerProduct.getProductID() != 0) && (registeredDevice.getProductId() != 0) && (consumerProduct.getProductID() != registeredDevice.getProductId())) {
            etSerialNo.setFocusableInTouchMode(true);
            registeredDevice.setStatusMessage("DIFFERENT_DEVICE");
            showProductList(registeredDevice);
        } else {
            setUnderlineColor(R.color.alrelioGreen);

            // A positive product id from the verification result replaces the local one; missing
            // consumer product ids are sent to saveDevice as 0.
            if (registeredDevice.getProductId() > 0) {
                productId = registeredDevice.getProductId();
            }
            if (productId > 0) {
                presenter.saveDevice(dataStore.getConsumerId(), consumerProduct == null ? 0 : consumerProduct.getConsumerProductID(), consumerProduct == null ? 0 : consumerProduct.getConsumerUnregisteredProductID(), registeredDevice);
            } else {
                // A locked device with no known product lets the user pick from the host
                // activity's products. Math.max turns a -1 productId into 0, and a missing
                // subcategory is filled from this screen.
                if (registeredDevice.isLocked() && !getProductsFromActivity().isEmpty()) {
                    registeredDevice.setProductId(Math.max(productId, 0));

                    if (registeredDevice.getProductSubCategoryId() == 0) {
                        registeredDevice.setProductSubCategoryId(productSubCategoryId);
                    }

                    showProductList2(registeredDevice);
                    return;
                }
                etSerialNo.setFocusableInTouchMode(true);
                showProductList(registeredDevice);
            }
        }
    }

    /**
     * Products are only available when the host is a SerialIMEIActivity; a null list becomes an
     * empty one.
     */
    private ArrayList<Product> getProductsFromActivity() {
        if (getActivity() != null && getActivity() instanceof SerialIMEIActivity) {
            return ValueOrDefault.of(((SerialIMEIActivity) getActivity()).getProducts(), new ArrayList<Product>()).get();
        }

        return new ArrayList<>();
    }

    /**
     * Replaces the help list with a model list; tapping a row saves the device with that product.
     */
    private void showProductList2(RegisteredDevice registeredDevice) {
        ItemListAdapter adapter = new AdapterBuilder2<AdapterItem>(context, AdapterItem.class, R.layout.item_model_row, VH_Model::new)
                .setItems(AppUtils2.toTypedItems(R.layout.item_model_row, getProductsFromActivity()))
                .setOnItemClickListener((position, item) -> onProductSelected(registeredDevice, position, item))
                .build();

        rvSerialHelp.setVisibility(View.GONE);
        tvHeader.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.VISIBLE);
        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setAdapter(adapter);
    }

    /**
     * Each row's AdapterItem wraps a Product; its id is written into the verification result
     * before the save, and a null product is ignored.
     */
    private void onProductSelected(RegisteredDevice registeredDevice, int position, Object item) {
        Product product = (Product) ((AdapterItem) item).getItem();

        if (product != null) {
            showLoading();
            registeredDevice.setProductId(product.getProductID());
            presenter.saveDevice(dataStore.getConsumerId(), consumerProduct == null ? 0 : consumerProduct.getConsumerProductID(), consumerProduct == null ? 0 : consumerProduct.getConsumerUnregisteredProductID(), registeredDevice);
        }
    }

    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        // Stored first so that later helpers such as openSearchArea and openUploadInvoice use the
        // saved product.
        this.consumerProduct = consumerProduct;

        switch (listener) {
            case 2:
                presenter.trackProductAdded(getActivity(), consumerProduct, listener, source);

                // Flow 2 loads product documents when an invoice is required; otherwise it starts
                // a claim at once with this screen's service category.
                if (consumerProduct.isInvoiceRequired()) {
                    presenter.loadProductDocs(consumerProduct);
                } else {
                    new ClaimRaiseFlow(consumerProduct, (BaseActivity) getActivity(), serviceCategory).startClaimRaise(false);
                }
                break;

            case 4:
                presenter.trackProductAdded(getActivity(), consumerProduct, listener, source);

                openSearchArea();
                break;

            case 13:
                RxBus2.post("deviceUpdatedWithConsumerProductID", consumerProduct);

                if (consumerProduct.isInvoiceRequired()) {
                    presenter.loadProductDocs(consumerProduct);
                } else {
                    openSearchArea();
                }
                break;

            case 3:
            case 8:
                // The saved product is compared with the ConsumerProduct originally passed in, or
                // with null when none was passed.
                Bundle updateProductArguments = arguments;
                PlanUtils.refreshIfSameProduct(consumerProduct, dataStore, updateProductArguments != null && updateProductArguments.containsKey("ConsumerProduct")
                        ? (ConsumerProduct) arguments.getParcelable("ConsumerProduct") : null);

                if (isConsumerProductFlow) {
                    startActivity(DeviceDetailsActivity.createIntent(context, consumerProduct, false, screenName));
                    finishActivity();
                } else {
                    presenter.trackProductAdded(getActivity(), consumerProduct, listener, source);

                    openRaiseRequest(consumerProduct);
                }
                break;

            case 9:
                // Flow 9 does nothing without a service request. Otherwise it writes the verified
                // identifier into the request, puts the request back into the shared bundle and
                // moves on.
                if (serviceRequest != null) {
                    RxBus2.post("productVerified", consumerProduct);
                    serviceRequest.setProductUniqueID(consumerProduct.getProductUniqueID());
                    arguments.remove("ConsumerServiceRequest");
                    arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
                    navigateAfterVerification();
                }
                break;

            case 11:
                new ClaimRaiseFlow(consumerProduct, (BaseActivity) getActivity(), "repair").startClaimRaise(true);
                break;

            case 14:
            case 29:
                RxBus2.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                ClaimRaiseFlow claimRaiseFlow = new ClaimRaiseFlow(this.consumerProduct, (BaseActivity) getActivity(), "repair");
                // After the claim flow the activity is finished through the pending action; only
                // flow 14 passes true to startClaimRaise.
                claimRaiseFlow.setPendingAction(this::finishActivity);
                claimRaiseFlow.startClaimRaise(listener == 14);
                break;

            case 17:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
                // The add-device codes store the product and device identifiers, then return
                // result -1 (Activity.RESULT_OK) with the listener code before finishing.
                RxBus2.post("deviceUpdatedWithConsumerProductID", consumerProduct);

                PlanUtils.saveProduct(consumerProduct);
                AppUtils.saveDeviceIdentifiers(consumerProduct, dataStore);

                Intent intent = new Intent();
                intent.putExtra("listener", listener);
                setActivityResult(-1, intent);
                finishActivity();
                break;

            case 18:
                RxBus2.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                PlanUtils.saveProduct(consumerProduct);
                AppUtils.saveDeviceIdentifiers(consumerProduct, dataStore);

                // Flow 18 also starts diagnosis assistance before the activity finishes.
                AlrelioApp.getDiagnosisSdk(hostContext).startDiagnosisAssistance(activity, 0, DiagnosisParameterFactory.createFeatureParameter(dataStore, null, false, true, context, 1), null, this, 1);

                overrideTransition(R.anim.slide_up_bottom, R.anim.stay);

                finishActivity();
                break;

            case 22:
                RxBus2.post("deviceUpdatedWithConsumerProductID", consumerProduct);
                new ClaimRaiseFlow(consumerProduct, (BaseActivity) getActivity(), "repair").startClaimRaise(false);
                break;

            // Unlisted codes leave the user on this screen.
            default:
                break;
        }
    }

    /**
     * Despite the name, this navigates: to invoice upload when one is required, otherwise to area
     * search.
     */
    @Override
    public void setSaveEnabled(boolean isInvoiceRequired) {
        if (isInvoiceRequired) {
            openUploadInvoice();
        } else {
            openSearchArea();
        }
    }

    private void openUploadInvoice() {
        // Passes 10 as the invoice screen's flow code, then finishes this activity.
        startActivity(UploadInvoiceActivity.createPushedIntent(context, consumerProduct, serviceCategory, 10, false));
        finishActivity();
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Verification failed: shake the field, hide the spinner and make the input editable again
     * after submitSerial locked it.
     */
    @Override
    public void showProgress() {
        playShakeAnimation();
        ivLoading.setVisibility(View.GONE);
        etSerialNo.setFocusableInTouchMode(true);
    }

    @Override
    public void showHelpContent(ArrayList<ContentItem> contentItemArrayList) {
        // A null list hides the help section; otherwise each content item becomes a row.
        if (contentItemArrayList != null) {
            rvSerialHelp.setVisibility(View.VISIBLE);
            SerialContentAdapter adapter = new SerialContentAdapter(contentItemArrayList, picasso);
            rvSerialHelp.setLayoutManager(new LinearLayoutManager(context));
            rvSerialHelp.setAdapter(adapter);
        } else {
            rvSerialHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWarning(String title, String description, boolean hidePositiveButton) {
        // With hidePositiveButton and an attached activity, the sheet offers okay and contact-us,
        // and contact-us dials the call center. Otherwise it falls back to the simple sheet.
        if (hidePositiveButton && getActivity() != null) {
            UiHelpersKt.showBottomSheet((BaseActivity) getActivity(), description, "", title, getString(R.string.okay), getString(R.string.contact_us), true, null, this::callCallCenter, null, false);
            alertDialog.setOnDismissListener(this::onAlertDismissed);
        } else {
            showBottomSheet(title, description);
        }
    }

    /**
     * Reads the app config stored in Hawk; a call center number of 0 counts as unset, so nothing
     * is dialled.
     */
    private void callCallCenter() {
        Config config = Hawk.get("appConfig");

        if (config != null && config.getCallCenterNumber() != 0) {
            String callCenterNumber = Long.toString(config.getCallCenterNumber());
            AppUtils.dialPhoneNumber(getActivity(), callCenterNumber);
        }
    }

    /**
     * Brings the keyboard back only while the fragment is still visible.
     */
    private void onAlertDismissed(DialogInterface dialogInterface) {
        if (isVisible()) {
            showKeyboard(etSerialNo);
        }
    }

    @Override
    public void showProductList(RegisteredDevice registeredDevice) {
        String titleString = getString(R.string.oops);
        String messageString;
        // A null or empty status takes the default message. Invalid-format, rate-limit and
        // mismatch statuses use a bottom sheet; request, credential, device-id and server statuses
        // use a toast.
        String warrantyStatus = TextUtils.isEmpty(registeredDevice.getStatusMessage()) ? "" : registeredDevice.getStatusMessage();

        switch (warrantyStatus) {
            case "INVALID_IMEI_NO":
            case "INVALID_SERIAL_NO":
            case "INVALID_SERIAL_NO_FORMAT":
                messageString = String.format(getString(R.string.invalid_gsx_imei), uniqueIdName);
                showBottomSheet(messageString, titleString);
                break;
            case "RATE_LIMIT_EXCEEDED":
            case "ATTEMPTS_EXHAUSTED":
                messageString = String.format(getString(R.string.exhausted_gsx_try_limit), uniqueIdName);
                showBottomSheet(messageString, titleString);
                break;
            case "DIFFERENT_DEVICE":
                messageString = String.format(getString(R.string.device_not_match), uniqueIdName);
                showBottomSheet(messageString, getString(R.string.mismatch_model));
                break;
            case "INVALID_REQUEST_URI":
                showMessage("Invalid Request", true);
                break;
            case "INVALID_SSX_CREDS":
                showMessage(getString(R.string.failed_to_authenticate_gsx), true);
                break;
            case "DEVICE_ID_MISSING":
                showMessage(getString(R.string.device_id_missing), true);
                break;
            case "INVALID_DEVICEID_SERIALNO":
                showMessage(String.format(getString(R.string.could_not_identify_uniqueID), uniqueIdName), true);
                break;
            case "GSX_SERVER_ERROR":
                showMessage(String.format(getString(R.string.failed_to_validate_uniqueID), uniqueIdName), true);
                break;
            default:
                messageString = String.format(getString(R.string.could_not_validate_uniqueID), uniqueIdName);
                showBottomSheet(messageString, titleString);
        }
    }

    /**
     * The underline turns red when the shake starts and returns to the normal text colour 400 ms
     * after it ends.
     */
    private void playShakeAnimation() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler uses the looper of the thread that runs the animation callback.
                new Handler().postDelayed(this::restoreUnderlineColor, 400);
            }

            private void restoreUnderlineColor() {
                setUnderlineColor(R.color.general_text);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlSerialNo.startAnimation(shakeAnimation);
    }

    private void setUnderlineColor(int colorCode) {
        underLineCode.setBackgroundColor(ContextCompat.getColor(context, colorCode));
    }

    /**
     * The checks run in order: the card-number check, which is skipped when isDigitsOnly is set,
     * then the duplicate check outside add-device flows, then either diagnosis or verification.
     */
    private void submitSerial(String imei) {
        hideKeyboard();

        if (!isDigitsOnly && !UiHelpersKt.isValidCardNumber(imei)) {
            String titleString = getString(R.string.oops);
            String messageString = String.format(getString(R.string.invalid_gsx_imei), getString(R.string.imei));
            showBottomSheet(messageString, titleString);
            return;
        }

        // With no ConsumerProduct the duplicate test is presenter.isValidSerial, otherwise
        // presenter.isProductAllowed; a true result stops the submit and shows the already-exists
        // sheet.
        if (!isAddDeviceFlow() &&
                (consumerProduct == null ? presenter.isValidSerial(imei) : presenter.isProductAllowed(consumerProduct, imei))) {
            showBottomSheet(String.format(getString(R.string.device_already_exists), uniqueIdName), getString(R.string.oops));
            return;
        }

        if (FeatureFlags.isDiagnosisFlow) {
            // The identifier is stored under IMEI in dataStore before diagnosis starts, and the
            // activity then finishes.
            dataStore.putString("IMEI", imei);
            AlrelioApp.getDiagnosisSdk(hostContext).startDiagnosisAssistance(activity, 0, DiagnosisParameterFactory.createFeatureParameter(dataStore, null, false, true, context, 1), null, this, 1);
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
            finishActivity();
        } else {
            // The field stays locked until a callback calls setFocusableInTouchMode(true), which
            // makes it focusable again.
            etSerialNo.setFocusable(false);
            ivLoading.setVisibility(View.VISIBLE);
            presenter.sendParams(buildVerifyParams(imei));
        }
    }

    /**
     * ProductID comes from the ConsumerProduct when there is one, otherwise from the bare product;
     * the device params are merged in last.
     */
    private HashMap<String, Object> buildVerifyParams(String imei) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imeiOrSerial", imei);
        params.put("ConsumerID", dataStore.getConsumerId());
        AppConfigHelper.putContactInfo(params, dataStore);
        params.put("BrandID", brandId);

        if (consumerProduct != null) {
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            params.put("ProductID", consumerProduct.getProductID());
        } else if (product != null) {
            params.put("ProductID", product.getProductID());
        }

        params.putAll(buildDeviceParams());

        return params;
    }

    private HashMap<String, Object> buildDeviceParams() {
        HashMap<String, Object> params = new HashMap<>();

        // DeviceID and DeviceOS are sent only in add-device flows on API levels above Android P;
        // otherwise the map is empty.
        if (isAddDeviceFlow() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            params.put("DeviceID", DeviceIdentifier.getInstance(getActivity()).getSerial());
            params.put("DeviceOS", Build.VERSION.SDK_INT);
        }

        return params;
    }

    private boolean isAddDeviceFlow() {
        // Counts as add-device for the listed codes, or when AppUtils reports the consumer product
        // as the current device.
        return listener == 17
                || listener == 19
                || listener == 18
                || listener == 20
                || listener == 21
                || listener == 23
                || listener == 24
                || (consumerProduct != null && AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()));
    }

    private void showBottomSheet(String message, String title) {
        if (getActivity() == null) {
            return;
        }

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvMessage = sheetView.findViewById(R.id.tvBottomSheetDescription);
        Button btnDone = sheetView.findViewById(R.id.btnDone);

        tvTitle.setText(title);
        tvMessage.setText(message.replaceAll("@UNIQUE_ID_TYPE", uniqueIdName));
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(view1 -> dismissBottomSheet(view1));

        alertDialog.setContentView(sheetView);
        alertDialog.show();
        alertDialog.setOnDismissListener(this::onSheetDismissed);
    }

    private void dismissBottomSheet(View view) {
        alertDialog.dismiss();
    }

    private void onSheetDismissed(DialogInterface dialogInterface) {
        if (isVisible()) {
            showKeyboard(etSerialNo);
        }
    }

    private void loadUniqueIdName() {
        // Derives the label from the allowed values, the subcategory and the context, so it must
        // run after readArguments.
        uniqueIdName = WarrantyCheckDetails.getValidUniqueIdString(allowedValues, productSubCategoryId, context);
    }

    @OnClick
    public void addProduct() {
        // Flow 17 simply goes back; the others request a range update, with the final flag false
        // only for flows 2 and 4.
        if (listener == 17) {
            clickedBack();
        } else {
            presenter.updateRange(dataStore.getConsumerId(), productSubCategoryId, brandId, productId, listener != 2 && listener != 4);
        }
    }

    private void navigateAfterVerification() {
        Logger.d("Pickup Instructions : " + new Gson().toJson(pickupInstructions));

        // Service types 11 and 23 go to pickup instructions when valid instructions exist,
        // otherwise to confirmation. Other types go to issues with IsSetResult added, and all of
        // them receive the shared bundle.
        if (serviceRequest.getServiceTypeID() == 11 || serviceRequest.getServiceTypeID() == 23) {
            if (pickupInstructions == null || pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID()).isEmpty()) {
                FragmentNavigator.navigate(this, ConfirmRequestFragment.newInstance(arguments), true);
            } else {
                FragmentNavigator.navigate(this, PickupInstructionsFragment.newInstance(arguments), true);
            }
        } else {
            arguments.putBoolean("IsSetResult", true);
            FragmentNavigator.navigate(this, IssuesFragment.newInstanceWithArguments(arguments), true);
        }

    }

    private void openSearchArea() {
        // The search screen gets source 6 only for flow 6; every other flow passes 4.
        int source = (listener == 6 ? 6 : 4);
        startActivity(SearchAreaActivity.newIntent(context, consumerProduct, serviceCategory, source, false, true, null, null, true));

        finishActivity();
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openRaiseRequest(ConsumerProduct consumerProduct) {
        // Opens the raise-request screen with code 3 and a fixed title, then finishes this
        // activity.
        startActivity(RaiseRequestResponseActivity.createProductIntent(context, consumerProduct, 3, "Raise a Request"));
        finishActivity();
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onAccessTokenExpired(int requestCode) {
        navigateToLogin();
    }

    @Override
    public void onComplete(int evtasyId, String result, String extra, HashMap<String, Object> cyphersDetails, Bundle configurations, int requestCode) {
        //No-Op
    }

    @Override
    public void sendAnalyticsEvent(boolean cancelAnalytics, String eventName, HashMap<String, Object> params, int mode) {
        // Events are sent only when cancelAnalytics is true and there are params and an event
        // name; mode 1 also records the origin source.
        if (!cancelAnalytics) {
            return;
        }

        if (params == null || TextUtils.isEmpty(eventName)) {
            return;
        }

        if (mode == 1) {
            params.put("origin", source);
        }

        AnalyticsTracker.addProductProperties(params, consumerProduct);
        analytics.trackAttributedEventDefault(params, eventName);
    }

    @Override
    protected String getScreenName() {
        return "Device Info - Imei/Serial No";
    }

    @Override
    protected BaseView2 createPresenter() {
        // The fragment itself serves as the base class's BaseView2.
        return this;
    }
}
