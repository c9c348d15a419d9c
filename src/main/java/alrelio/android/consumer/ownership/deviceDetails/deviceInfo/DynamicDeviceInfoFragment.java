/*
 * Shows a product's details as a form built at runtime from field descriptors, in either a view
 * mode or an edit mode. The hosting activity supplies the product through ConsumerProductProvider.
 * readArguments, updateViews and onResume reload it, and refreshDeviceDetails rebuilds the form
 * from product.getDeviceDetailsFields for the current mode. On update, the collected values are
 * checked for identical and duplicate identifiers before they go to the presenter, which reports
 * back through onProductLoaded and onModelNumbersLoaded. The loaded product, editMode and the
 * current form are shared state that these callbacks read and replace.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceFieldFactory;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxBus2;

public class DynamicDeviceInfoFragment extends BaseFragment2 implements DeviceInfoContract.DeviceInfoView, ValidationListener {

    /**
     * Set in onAttach from the host context, or by initComponent. Every product load reads through
     * it.
     */
    private ConsumerProductProvider productProvider;
    @BindView(R.id.llDynamicVH)
    LinearLayout llDynamicVH;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvDeviceDetails)
    TextView tvDeviceDetails;
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    /**
     * Current product. It is replaced from the provider on each load and by onProductLoaded after
     * a save.
     */
    private ConsumerProduct product;
    private DeviceField deviceDetailsForm;
    private ArrayList<DeviceDetailField> detailFields;
    /**
     * Flips on each edit-button click and is forced back to false after a save or an empty update.
     */
    private boolean editMode = false;
    /**
     * When true, filterFields keeps only mandatory descriptors.
     */
    private boolean onlyMandatory = false;
    /**
     * When true, the skip link is hidden. It is also passed to the form factory.
     */
    private boolean mandatoryCompulsory = false;
    /**
     * Narrowed once in updateViews by product editability and never widened again.
     */
    private boolean canToggleEditMode = false;
    private boolean showToolbar = false;
    /**
     * readArguments uses getString without a default, so this becomes null when the arguments lack
     * "ServiceCategory".
     */
    private String serviceCategory = "";
    /**
     * Starts empty, so showModelNumberField does nothing until the presenter delivers a list.
     */
    private ArrayList<String> modelNumbers = new ArrayList<>();
    /**
     * Read from the arguments. newInstance does not set these keys, so they stay 0 and "" unless a
     * caller adds them.
     */
    private int listener;
    private String source;

    DeviceInfoPresenter presenter;

    /**
     * Stores only the five flags. Any "ServiceCategory", "listener" or "Source" values must be
     * added to the arguments by the caller.
     */
    public static DynamicDeviceInfoFragment newInstance(boolean editMode, boolean onlyMandatory,
                                                        boolean mandatoryCompulsory,
                                                        boolean canToggleEditMode, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putBoolean("IsOnlyMandatory", onlyMandatory);
        args.putBoolean("IsMandatoryCompulsory", mandatoryCompulsory);
        args.putBoolean("IsEditMode", editMode);
        args.putBoolean("CanToggleEditMode", canToggleEditMode);
        args.putBoolean("Toolbar", showToolbar);
        DynamicDeviceInfoFragment fragment = new DynamicDeviceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ser_fragment_dynamic_device_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDeviceDetails.setText(getString(R.string.device_details));
        // readArguments runs here because it ends in updateViews, which touches bound views that
        // exist only once the view is created.
        readArguments();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments, every flag keeps its false default, yet updateViews still runs.
        if (arguments != null) {
            this.mandatoryCompulsory = arguments.getBoolean("IsMandatoryCompulsory", false);
            this.onlyMandatory = arguments.getBoolean("IsOnlyMandatory", false);
            this.editMode = arguments.getBoolean("IsEditMode", false);
            this.canToggleEditMode = arguments.getBoolean("CanToggleEditMode", false);
            this.showToolbar = arguments.getBoolean("Toolbar", false);
            this.serviceCategory = arguments.getString("ServiceCategory");
            this.listener = arguments.getInt("listener", 0);
            this.source = arguments.getString("Source", "");
        }
        updateViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ConsumerProductProvider. Otherwise attaching throws
        // immediately.
        if (context instanceof ConsumerProductProvider) {
            productProvider = (ConsumerProductProvider) context;
        } else {
            throw new RuntimeException("Activity using fragment must implement GetConsumerProductCallback");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the product on each resume, rebuilding the form from whatever the provider now
        // returns. isAdded guards against running while detached.
        if (isAdded()) {
            loadProductFromProvider();
        }
    }

    @OnClick
    public void skip() {
        hideKeyboard();
        onProductLoaded(product);
    }

    @Override
    public void onModelNumbersLoaded(ArrayList<String> modelNumbers) {
        // Kept for later rebuilds, because refreshDeviceDetails reapplies these options every time
        // it creates a new form.
        this.modelNumbers = modelNumbers;
        showModelNumberField();
    }

    @Override
    public void onProductLoaded(ConsumerProduct product) {
        // Does nothing when either the incoming or the current product is null. The incoming
        // product keeps its own values, while state, verification meta, config, brand,
        // sub-category, product and details are copied over from the current one.
        if (product != null && this.product != null) {
            // Carry over fields from the currently loaded product
            product.setDeviceState(this.product.getDeviceState());
            product.setVerificationStateMeta(this.product.getVerificationStateMeta());
            product.setProductConfig(this.product.getProductConfig());
            product.setBrand(this.product.getBrand());
            product.setProductSubCategory(this.product.getProductSubCategory());
            product.setProduct(this.product.getProduct());
            product.setProductDetails(this.product.getProductDetails());
            this.product = product;

            // Leaves edit mode and rebuilds the form from the merged product before broadcasting
            // it on the bus under "deviceUpdatedWithDetails".
            editMode = false;
            refreshDeviceDetails();
            RxBus2.post("deviceUpdatedWithDetails", this.product);
        }
    }

    public void updateViews() {
        // Loads first so that the editability check below sees the provider's current product.
        loadProductFromProvider();
        // The edit toggle shows only if the arguments allow it and the product is non-null and
        // editable. For example, CanToggleEditMode true with a non-editable product yields false
        // and hides btnEdit.
        canToggleEditMode = canToggleEditMode && product != null && product.isDeviceEditable();
        btnEdit.setVisibility(canToggleEditMode ? View.VISIBLE : View.GONE);
        rlToolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        tvSkip.setVisibility(mandatoryCompulsory ? View.GONE : View.VISIBLE);
        fetchProduct();
    }

    private void fetchProduct() {
        // A product id of 0 is treated as absent, so no model-name lookup is made.
        if (product != null && product.getProductID() != 0) {
            presenter.fetchModelName(product.getProductID());
        }
    }

    private void loadProductFromProvider() {
        // If the provider is missing or returns null, an error toast is shown and any previously
        // loaded product stays in place.
        if (productProvider != null && productProvider.getConsumerProduct() != null) {
            product = productProvider.getConsumerProduct();
            refreshDeviceDetails();
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @OnClick
    public void toggleEditMode(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        editMode = !editMode;
        refreshDeviceDetails();
    }

    private void refreshDeviceDetails() {
        // Assumes product is non-null. The load path and onProductLoaded guarantee it, while
        // toggleEditMode relies on an earlier successful load.
        detailFields = product.getDeviceDetailsFields(editMode, context);
        btnEdit.setSelected(editMode);
        String btn1Text = "";
        // With FeatureFlags.hideButtonText set, the edit button label stays empty in both modes.
        if (!FeatureFlags.hideButtonText) {
            btn1Text = editMode ? context.getString(R.string.cancel) : context.getString(R.string.edit);
        }
        btnEdit.setText(btn1Text);
        // Shown for the whole of edit mode here. onValidationError later narrows it to the times
        // when the form is also complete.
        btnUpdate.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (getActivity() != null && detailFields != null && !detailFields.isEmpty()) {
            // The form is rebuilt only when there is an activity and at least one field; otherwise
            // the previous form stays. The factory gets the filtered fields, this fragment as
            // validation listener, both mode flags, and whether the product has no service request
            // (id <= 0).
            deviceDetailsForm = DeviceFieldFactory.createFields((BaseActivity) getActivity(),
                    filterFields(detailFields, onlyMandatory), this, editMode, mandatoryCompulsory,
                    product.getConsumerServiceRequestID() <= 0, 1);
            deviceDetailsForm.addTo(llDynamicVH);
            // A freshly built form lacks the model options and the GSX handler, so both are
            // reapplied after every rebuild.
            showModelNumberField();
            setupGsxField();
        }
    }

    /**
     * The caller passes onlyMandatory as this flag. When it is true, only mandatory descriptors
     * are kept; otherwise all of them are copied, so three fields with one mandatory yield one or
     * three respectively.
     */
    private List<DeviceDetailField> filterFields(List<DeviceDetailField> detailFields, boolean mandatoryCompulsory) {
        List<DeviceDetailField> mandatoryFields = new ArrayList<>();
        for (DeviceDetailField deviceDetailField : detailFields) {
            if (mandatoryCompulsory) {
                if (deviceDetailField.isMandatory()) {
                    mandatoryFields.add(deviceDetailField);
                }
            } else {
                mandatoryFields.add(deviceDetailField);
            }
        }
        com.orhanobut.logger.Logger.d("Filtered Mandatory fields : " + new Gson().toJson(mandatoryFields));
        return mandatoryFields;
    }

    /**
     * Called by the form as values change. The update button shows only in edit mode with a
     * complete form, and WarrantyTill is shown only while IsUnderWarranty is true.
     */
    @Override
    public void onValidationError() {
        com.orhanobut.logger.Logger.d("Device details changed : " + deviceDetailsForm.isComplete());
        btnUpdate.setVisibility(editMode && deviceDetailsForm.isComplete() ? View.VISIBLE : View.GONE);
        HashMap<String, Object> params = deviceDetailsForm.collectValues();
        if (params.containsKey("IsUnderWarranty")) {
            // The form must store a Boolean under this key, because the unboxing cast fails on
            // null.
            boolean underWarranty = (boolean) params.get("IsUnderWarranty");
            setFieldVisibility("WarrantyTill", underWarranty);
        }
    }

    @OnClick
    public void updateDetails(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        hideKeyboard();
        // An invalid form makes the click do nothing further.
        if (deviceDetailsForm.isValid()) {
            HashMap<String, Object> params = deviceDetailsForm.collectValues();
            com.orhanobut.logger.Logger.d("Params : " + new Gson().toJson(params));
            // Each identifier comes from the form when its key is present, and is then trimmed.
            // Otherwise the product's stored value is used as is, so a form value " 123 " becomes
            // "123".
            String uniqueId = params.containsKey("ProductUniqueID") ? params.get("ProductUniqueID").toString().trim() : product.getProductUniqueID();
            String alternateKey = params.containsKey("AlternateUniqueKey") ? params.get("AlternateUniqueKey").toString().trim() : product.getAlternateUniqueKey();
            String downloadUniqueKey = params.containsKey("DownloadedDeviceUniqueKey") ? params.get("DownloadedDeviceUniqueKey").toString().trim() : product.getDownloadedDeviceUniqueKey();

            // Equal non-empty unique id and alternate key block the save. This applies only when
            // both descriptors exist, since the message uses their display names.
            if (!TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(alternateKey) && uniqueId.equals(alternateKey)) {
                DeviceDetailField uniqueIdField = findFieldByName("ProductUniqueID");
                DeviceDetailField alternateKeyField = findFieldByName("AlternateUniqueKey");
                if (uniqueIdField != null && alternateKeyField != null) {
                    showMessage(String.format("%s and %s can't be same", uniqueIdField.getDisplayText(), alternateKeyField.getDisplayText()), true);
                    return;
                }
            }

            // Skipped when AppUtils.isCurrentProduct holds. Otherwise the three identifiers are
            // checked in order and the first duplicate aborts, with the message naming IMEI 1,
            // IMEI 2 or the serial number.
            if (!AppUtils.isCurrentProduct(product.getConsumerProductID()) && presenter.isDuplicateDevice(product, uniqueId)) {
                showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_1)), true);
                return;
            }

            if (!AppUtils.isCurrentProduct(product.getConsumerProductID()) && presenter.isDuplicateDevice(product, alternateKey)) {
                showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_2)), true);
                return;
            }

            if (!AppUtils.isCurrentProduct(product.getConsumerProductID()) && presenter.isDuplicateDevice(product, downloadUniqueKey)) {
                showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.serial_number)), true);
                return;
            }

            // When the device is not under warranty, WarrantyTill is dropped so that no date is
            // sent.
            if (params.containsKey("IsUnderWarranty")) {
                boolean underWarranty = (boolean) params.get("IsUnderWarranty");
                if (!underWarranty) {
                    params.remove("WarrantyTill");
                }
            }

            // An empty map skips the presenter call and just leaves edit mode.
            if (!params.isEmpty()) {
                presenter.updateProduct(product, params);
            } else {
                editMode = false;
                refreshDeviceDetails();
            }
        }
    }

    @OnClick
    public void goBack() {
        hideKeyboard();
        super.isInteractionBlocked();
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private DeviceDetailField findFieldByName(String fieldName) {
        // Returns the first descriptor whose getField matches, or null when none matches or the
        // list has not been built.
        if (detailFields != null && detailFields.size() > 0) {
            for (DeviceDetailField detailField : detailFields) {
                if (detailField.getField().equals(fieldName)) {
                    return detailField;
                }
            }
        }
        return null;
    }

    private void setFieldVisibility(String key, boolean visible) {
        // Does nothing before the first form exists.
        if (deviceDetailsForm != null) {
            this.deviceDetailsForm.setVisibilityFor(key, visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showModelNumberField() {
        // Needs both a non-empty list and a built form. Whichever of the two arrives later
        // triggers the apply.
        if (modelNumbers != null && !modelNumbers.isEmpty()) {
            if (deviceDetailsForm != null) {
                deviceDetailsForm.setOptionsFor("ModelNo", modelNumbers);
            }
        }
    }

    private void setupGsxField() {
        if (deviceDetailsForm != null) {
            // Routes clicks from the "GSX" field to the serial/IMEI screen.
            deviceDetailsForm.setAdapterFor("GSX", (view, o) -> {
                onGsxClicked(view, o);
            });
        }
    }

    private void onGsxClicked(View view, Object o) {
        openSerialImeiActivity(R.anim.enter_from_right);
    }

    private void openSerialImeiActivity(int enterFromRight) {
        // Starts SerialIMEIActivity for the current product with its allowed values. The given
        // enter animation is then applied while this screen stays in place.
        startActivity(SerialIMEIActivity.createIntent(context, product, 8, product.getAllowedValues()));
        overrideTransition(enterFromRight, R.anim.stay);
    }

    /**
     * Implemented by the host activity, as checked in onAttach, or supplied through initComponent.
     */
    public interface ConsumerProductProvider {
        ConsumerProduct getConsumerProduct();
    }

    @Override
    protected BaseView2 createPresenter() {
        // The fragment itself serves as the view handed to the base class.
        return this;
    }

    /**
     * Called after onAttach, this replaces the provider taken from the host; called before it,
     * onAttach overwrites this value.
     */
    public void initComponent(ConsumerProductProvider provider) {
        this.productProvider = provider;
    }

}
