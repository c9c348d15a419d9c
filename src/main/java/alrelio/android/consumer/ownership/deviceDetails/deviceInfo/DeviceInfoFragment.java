/*
 * Shows one consumer product's tag name, model number, serial, two unique-id fields and warranty
 * status, and lets the user edit them. loadDevice takes the product from the arguments or the host
 * DeviceDetailsActivity. bindDeviceDetails then resets every view to a read-only baseline and
 * fills it again from that product, and the presenter is asked for model names, which arrive in
 * onModelNumbersLoaded. The edit icon, or an edit-mode flag passed in, opens one of several edit
 * layouts chosen by the product's flags. Update validates the input and hands it to the presenter,
 * and onProductLoaded swaps in the returned product, notifies the host and the bus, and rebinds.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsContract;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.RxBus2;

/**
 * Besides the fragment lifecycle, it acts as the date picker's listener through onDateSelected and
 * implements the contract's view callbacks: loading state, messages, model names and the updated
 * product.
 */
public class DeviceInfoFragment extends BaseFragment2 implements SelectDateFragment.DateSelectionListener, DeviceInfoContract.DeviceInfoView {

    /**
     * Provided through inject(). It serves the model-name fetch, the duplicate checks and both
     * update calls, and it is disposed in onDestroy.
     */
    @Inject
    DeviceInfoPresenter presenter;

    @BindView(R.id.etProductUniqueId)
    EditText etProductUniqueId;

    @BindView(R.id.etModelNumber)
    AutoCompleteTextView etModelNumber;

    @BindView(R.id.etProductAlternateKey)
    EditText etProductAlternateKey;

    @BindView(R.id.etProductSerial)
    EditText etProductSerial;

    @BindView(R.id.etProductTag)
    TextView etProductTag;

    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @BindView(R.id.tvInWaranty)
    TextView tvInWaranty;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    @BindView(R.id.btnYes)
    TextView btnYes;

    @BindView(R.id.btnNo)
    TextView btnNo;

    @BindView(R.id.tvWarrantyTillDate)
    TextView tvWarrantyTillDate;

    @BindView(R.id.rlWarrantyDate)
    RelativeLayout rlWarrantyDate;

    @BindView(R.id.llWarrantySelector)
    LinearLayout llWarrantySelector;

    @BindView(R.id.llIMEI1)
    LinearLayout llIMEI1;

    @BindView(R.id.llIMEI2)
    LinearLayout llIMEI2;

    @BindView(R.id.tvInWarantyDisclaimer)
    TextView tvInWarantyDisclaimer;

    @BindView(R.id.llEditDeviceDetails)
    LinearLayout llEditDeviceDetails;

    @BindView(R.id.ivCalender)
    ImageView ivCalender;

    @BindView(R.id.btnUpdateTag)
    Button btnUpdateTag;

    @BindView(R.id.llModelNo)
    LinearLayout llModelNo;

    @BindView(R.id.tvAddSerial)
    TextView tvAddSerial;

    @BindView(R.id.tagDivider)
    View tagDivider;

    @BindView(R.id.dividerTagUnderWarranty)
    View dividerTagUnderWarranty;

    /**
     * The one product on screen. It is null until loadDevice finds it and is replaced in
     * onProductLoaded. Every bind helper dereferences it, so they must only run after loadDevice
     * found a non-null product.
     */
    private ConsumerProduct product;
    /**
     * Holds the date picked in the warranty picker. Each bind clears it and setDateWarrantyTill
     * resets it to now.
     */
    private Calendar warrantyCalendar;
    /**
     * ISO-formatted warranty end date sent on update. When it is null or empty, or Yes is not
     * selected, the epoch date from DateUtils2 is sent instead.
     */
    private String warrantyTillIsoDate;
    /**
     * Only set when the attaching context implements the listener, so every use is null-checked.
     */
    private DeviceDetailsContract.Listener callback;
    /**
     * When true, onResume rebinds the views once and clears the flag.
     */
    private boolean refreshOnResume = false;
    /**
     * Display text of the warranty end date. "DDMMYY" marks the case where no real date is known.
     */
    private String warrantyTillText;
    /**
     * Gates the date picker in setDateWarrantyTill. It becomes true only in the full edit layout
     * or after Yes is tapped, and each bind resets it.
     */
    private boolean editingWarranty = false;
    /**
     * A one-shot request to open editing right after the views are bound. It is read from the
     * arguments or the host and consumed in handleEditModeEntry.
     */
    private boolean editMode = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_device_details, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves callback null instead of failing
        // here.
        if (context instanceof DeviceDetailsContract.Listener) {
            callback = (DeviceDetailsContract.Listener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkingNetwork = true;
        // Binds only after the view exists, since loadDevice touches the bound views.
        loadDevice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before binding, so each time it is set causes exactly one rebind.
        if (refreshOnResume) {
            refreshOnResume = false;
            bindDeviceDetails();
        }
    }

    public void loadDevice() {
        // Values in the arguments take precedence; the host activity is consulted only when the
        // arguments lack a product.
        Bundle args = getArguments();
        if (args != null) {
            editMode = args.getBoolean("IsEditMode", false);
            product = args.getParcelable("ConsumerProduct");
        }

        if (product == null && getActivity() != null) {
            // The cast requires the host to be DeviceDetailsActivity, and the edit-mode flag is
            // then taken from the host too.
            product = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
            editMode = ((DeviceDetailsActivity) getActivity()).isEditMode();
        }

        // Without a product nothing is bound and no model names are fetched; only the error toast
        // appears.
        if (product == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        bindDeviceDetails();
        fetchProductDetails();
    }

    /**
     * Rebuilds the screen from product. It first forces a read-only baseline, then each helper
     * shows only what the product's flags allow, and later helpers can override earlier ones. For
     * example, setupAddSerial may show tagDivider, the baseline hides it again, and
     * fillSerialField and updateEditVisibility decide its final state.
     */
    private void bindDeviceDetails() {
        Logger.d(new Gson().toJson(product));
        setupAddSerial();
        // The length filter caps typed input at the product's maximum unique-id length. setFilters
        // replaces any filters already on the field.
        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(product.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(product.getMaxValidIMEILength())});

        setInputsEnabled(false);
        tagDivider.setVisibility(View.GONE);
        dividerTagUnderWarranty.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        btnUpdateTag.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        llWarrantySelector.setVisibility(View.GONE);
        ivCalender.setVisibility(View.GONE);
        tvInWaranty.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.VISIBLE);
        editingWarranty = false;
        warrantyCalendar = null;
        warrantyTillIsoDate = null;
        // Starts from the placeholder. setWarrantyStatus puts a formatted date here only when a
        // real one exists.
        warrantyTillText = "DDMMYY";

        // The fields are cleared first because the fill helpers only write non-empty values, so
        // text left from an earlier product or an unsaved edit would otherwise stay.
        clearFields();
        setWarrantyStatus();
        fillSerialField();
        fillImeiFields();
        setupModelNumber();
        setupTagField();
        updateEditVisibility();
        // Runs last so that any edit layout it opens sits on top of the finished read-only state.
        handleEditModeEntry();
    }

    private void clearFields() {
        etProductTag.setText("");
        etModelNumber.setText("");
        etProductUniqueId.setText("");
        etProductAlternateKey.setText("");
        etProductSerial.setText("");
        tvWarrantyTillDate.setText(getString(R.string.DD_MM_YY));
    }

    /**
     * Applies only to saved products (ID not 0) whose warranty check is valid. A verified product,
     * by flag or by engineer, shows the edit-details block. Any other such product hides that
     * block and shows an "add unique id" prompt that opens the scanner.
     */
    private void setupAddSerial() {
        tvAddSerial.setVisibility(View.GONE);
        tagDivider.setVisibility(View.GONE);

        if (product.getConsumerProductID() != 0 && product.isWarrantyCheckValid()) {
            tagDivider.setVisibility(View.VISIBLE);
            llModelNo.setVisibility(View.GONE);

            if (product.IsVerified() || product.getVerifiedByEngineer() == 1) {
                llEditDeviceDetails.setVisibility(View.VISIBLE);
                tvAddSerial.setClickable(false);
            } else {
                llEditDeviceDetails.setVisibility(View.GONE);
                tvAddSerial.setVisibility(View.VISIBLE);
                setAddSerialText();
                tvAddSerial.setClickable(true);
                tvAddSerial.setOnClickListener(view -> onAddSerialClicked(view));
            }
        }
    }

    private void onAddSerialClicked(View view) {
        openSerialScanner(R.anim.enter_from_right);
    }

    /**
     * Enabling also moves focus to the tag field, so the user starts editing there.
     */
    private void setInputsEnabled(boolean enabled) {
        etProductUniqueId.setEnabled(enabled);
        etProductAlternateKey.setEnabled(enabled);
        etProductSerial.setEnabled(enabled);
        etModelNumber.setEnabled(enabled);
        etProductTag.setEnabled(enabled);

        if (enabled) {
            etProductTag.requestFocus();
        }
    }

    /**
     * The first matching branch wins: a pending service request hides the edit icon. The final
     * block still applies afterwards, so with a request ID of 5, isEditable false and
     * isTagEditable true, the icon is hidden and then shown again for tag-only editing.
     */
    private void updateEditVisibility() {
        if (product.getConsumerServiceRequestID() != 0) {
            ivEdit.setVisibility(View.GONE);
            tvInWarantyDisclaimer.setVisibility(View.GONE);
        } else if (product.IsVerified() || product.getVerifiedByEngineer() == 1) {
            tagDivider.setVisibility(View.VISIBLE);
            tvInWarantyDisclaimer.setVisibility(View.GONE);
        } else if (product.IsAppDownlodedDevice()) {
            dividerTagUnderWarranty.setVisibility(View.VISIBLE);
            if (!product.IsUnderWarranty()) {
                tvInWarantyDisclaimer.setVisibility(View.VISIBLE);
            }
        } else if (!product.IsUnderWarranty()) {
            tvInWarantyDisclaimer.setVisibility(View.VISIBLE);
        }

        if (!product.isEditable() && product.isTagEditable()) {
            ivEdit.setVisibility(View.VISIBLE);
            tagDivider.setVisibility(View.VISIBLE);
            dividerTagUnderWarranty.setVisibility(View.GONE);
        }
    }

    /**
     * The label reads the product's warranty type, or the generic in-warranty text when that type
     * is empty, or out-of-warranty. The date row stays hidden unless the product is under warranty
     * with a non-empty end date.
     */
    private void setWarrantyStatus() {
        tvInWarantyDisclaimer.setVisibility(product.IsUnderWarranty() ? View.GONE : View.VISIBLE);
        tvInWaranty.setText(product.IsUnderWarranty()
                ? (!TextUtils.isEmpty(product.getWarrantyType()) ? product.getWarrantyType() : getString(R.string.in_warranty))
                : getString(R.string.out_of_warranty));

        rlWarrantyDate.setVisibility(View.GONE);

        // The same source value is converted twice: the ISO string for upload and the "dd MMM
        // yyyy" text for display.
        if (product.IsUnderWarranty() && !TextUtils.isEmpty(product.getWarrantyTill())) {
            warrantyTillIsoDate = DateUtils2.convertDateDefault(product.getWarrantyTill(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            warrantyTillText = DateUtils2.convertDateDefault(product.getWarrantyTill(), "dd MMM yyyy", context);

            // A date around the epoch is treated as no real warranty date
            if (warrantyTillText.contains("1970") || warrantyTillText.contains("1969") || warrantyTillText.contains("1971")) {
                warrantyTillText = "DDMMYY";
                tvWarrantyTillDate.setText("DDMMYY");
            } else {
                tvWarrantyTillDate.setText(warrantyTillText);
                rlWarrantyDate.setVisibility(View.VISIBLE);

                // A saved product with brand ID 4 and no active plan keeps the date row hidden
                // even though the date is real.
                if (product.getConsumerProductID() != 0 && product.getBrandID() == 4 && !product.hasActivePlan()) {
                    rlWarrantyDate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both unique-id rows are shown only for sub-category 12. A saved product of brand 4 in that
     * sub-category shows only the first row.
     */
    private void fillImeiFields() {
        if (!TextUtils.isEmpty(product.getProductUniqueID())) {
            etProductUniqueId.setText(product.getProductUniqueID());
        }

        if (!TextUtils.isEmpty(product.getAlternateUniqueKey())) {
            etProductAlternateKey.setText(product.getAlternateUniqueKey());
        }

        if (product.getProductSubCategoryID() != 12) {
            etProductUniqueId.setVisibility(View.GONE);
            etProductAlternateKey.setVisibility(View.GONE);
            llIMEI1.setVisibility(View.GONE);
            llIMEI2.setVisibility(View.GONE);
        } else if (product.getConsumerProductID() != 0 && product.getBrandID() == 4) {
            etProductAlternateKey.setVisibility(View.GONE);
            llIMEI2.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the serial's source. A saved product of brand 4 uses the alternate unique key, and any
     * other product uses the downloaded-device key. Outside sub-category 12, an empty result falls
     * back to the product unique ID: with both keys empty and unique ID "X1", the field shows
     * "X1".
     */
    private void fillSerialField() {
        if (product.isWarrantyCheckValid()) {
            tagDivider.setVisibility(View.VISIBLE);
        }

        if (product.getConsumerProductID() != 0 && product.getBrandID() == 4) {
            if (!TextUtils.isEmpty(product.getAlternateUniqueKey())) {
                etProductSerial.setText(product.getAlternateUniqueKey());
            }
        } else if (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey())) {
            etProductSerial.setText(product.getDownloadedDeviceUniqueKey());
        }

        if (product.getProductSubCategoryID() != 12 && TextUtils.isEmpty(etProductSerial.getText().toString())) {
            etProductSerial.setText(product.getProductUniqueID());
        }
    }

    /**
     * The hint names the product's sub-category, or "Phone" when the sub-category object or its
     * name is null.
     */
    private void setupTagField() {
        String subCategoryName = (product.getProductSubCategory() != null && product.getProductSubCategory().getProductSubCategory() != null)
                ? product.getProductSubCategory().getProductSubCategory()
                : "Phone";

        etProductTag.setHint(getString(R.string.eg_my_phone, subCategoryName));

        if (!TextUtils.isEmpty(product.getTagName())) {
            etProductTag.setText(product.getTagName());
        }
    }

    /**
     * editMode is cleared before acting, so later rebinds from hideEditDetails or onResume do not
     * reopen editing. A saved product with a valid warranty check opens the scanner instead and
     * tells the host that edit mode is off.
     */
    private void handleEditModeEntry() {
        if (editMode) {
            editMode = false;
            if (product.getConsumerProductID() != 0 && product.isWarrantyCheckValid()) {
                if (callback != null) {
                    callback.setEditMode(false);
                }
                openSerialScanner(R.anim.stay);
            } else {
                enterEditMode();
            }
        }
    }

    /**
     * When the model row is hidden, the second unique-id field gets the Done keyboard action,
     * because the model field it would otherwise lead to is not shown.
     */
    private void setupModelNumber() {
        if (product.isShowModelNumber()) {
            llModelNo.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(product.getModelNo())) {
                etModelNumber.setText(product.getModelNo());
            }
        } else {
            etProductAlternateKey.setImeOptions(EditorInfo.IME_ACTION_DONE);
            llModelNo.setVisibility(View.GONE);
        }
    }

    /**
     * Enables only the tag field, leaving the other inputs as they are, and opens the keyboard on
     * it.
     */
    private void focusTagField() {
        etProductTag.setEnabled(true);
        etProductTag.requestFocus();
        showKeyboard(etProductTag);
    }

    private void fetchProductDetails() {
        // A product ID of 0 means there is nothing to look up, so no request is made.
        if (product.getProductID() != 0L) {
            presenter.fetchModelName(product.getProductID());
        }
    }

    /**
     * The fragment itself is returned as the BaseView2 that the base class works with.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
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
        showToast(message, 0, isError);
    }

    @OnClick(R.id.ivEdit)
    public void onEditClicked(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        // enterEditMode runs through runIfConnected instead of being called directly.
        runIfConnected(this::enterEditMode, null);
    }

    /**
     * Checks four cases in order. The first three (tag-only editable, saved with a valid warranty
     * check, verified) open only the tag field with btnUpdateTag. Every other product gets the
     * full form: warranty Yes/No preset from the product, the calendar, btnUpdate, and all inputs
     * enabled unless the device is app-downloaded.
     */
    public void enterEditMode() {
        ivClose.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        editingWarranty = false;

        if (!product.isEditable() && product.isTagEditable()) {
            focusTagField();
            btnUpdateTag.setVisibility(View.VISIBLE);
            tvInWaranty.setVisibility(View.VISIBLE);
        } else if (product.getConsumerProductID() != 0 && product.isWarrantyCheckValid()) {
            focusTagField();
            btnUpdateTag.setVisibility(View.VISIBLE);
        } else if (product.IsVerified() || product.getVerifiedByEngineer() == 1) {
            focusTagField();
            btnUpdateTag.setVisibility(View.VISIBLE);
        } else {
            focusTagField();
            ivCalender.setVisibility(View.VISIBLE);
            btnYes.setSelected(product.IsUnderWarranty());
            btnNo.setSelected(!product.IsUnderWarranty());
            llWarrantySelector.setVisibility(View.VISIBLE);
            tvInWaranty.setVisibility(View.GONE);
            editingWarranty = true;

            // The date row starts out matching the product's current warranty state;
            // applyWarrantyStatus changes it after that.
            rlWarrantyDate.setVisibility(product.IsUnderWarranty() ? View.VISIBLE : View.GONE);

            if (!product.IsAppDownlodedDevice()) {
                setInputsEnabled(true);
            }

            btnUpdate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels editing: it clears focus, tells the host edit mode is off, hides the keyboard and
     * rebinds from product. Because bindDeviceDetails clears and refills every field, any unsaved
     * input is discarded.
     */
    @OnClick(R.id.ivClose)
    public void hideEditDetails() {
        if (getActivity() != null) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                analytics.trackClick(currentFocus, getScreenName(), screenName);
                currentFocus.clearFocus();
            }

            if (callback != null) {
                callback.setEditMode(false);
            }
        }

        hideKeyboard();
        bindDeviceDetails();
    }

    /**
     * A threshold of 1 shows suggestions after one typed character. Touching the field opens the
     * full list at once.
     */
    @Override
    public void onModelNumbersLoaded(ArrayList<String> models) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, models);
        etModelNumber.setAdapter(adapter);
        etModelNumber.setThreshold(1);
        etModelNumber.setOnTouchListener((view, event) -> onModelTouch(view, event));
    }

    /**
     * Returning false lets the normal touch handling (focus, cursor) proceed after the drop-down
     * opens.
     */
    private boolean onModelTouch(View view, MotionEvent event) {
        etModelNumber.showDropDown();
        return false;
    }

    /**
     * The display text and the ISO value both come from the same Calendar, so they always name the
     * same day.
     */
    @Override
    public void onDateSelected(Calendar date) {
        warrantyCalendar = date;
        tvWarrantyTillDate.setText(DateUtils2.formatCalendar(warrantyCalendar, "dd MMM yyyy", context));
        warrantyTillIsoDate = DateUtils2.formatCalendar(warrantyCalendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
    }

    @OnClick(R.id.btnYes)
    public void setWarrantyStatusYes(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        applyWarrantyStatus(true);
    }

    @OnClick(R.id.btnNo)
    public void setWarrantyStatusNo(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        applyWarrantyStatus(false);
    }

    /**
     * Keeps Yes and No mutually exclusive. submitDetails later reads btnYes.isSelected() as the
     * warranty flag. Choosing No resets warrantyTillText but leaves warrantyTillIsoDate set;
     * submitDetails still sends the epoch date, because Yes is not selected.
     */
    private void applyWarrantyStatus(boolean underWarranty) {
        btnYes.setSelected(underWarranty);
        btnNo.setSelected(!underWarranty);
        rlWarrantyDate.setVisibility(underWarranty ? View.VISIBLE : View.GONE);
        tvInWarantyDisclaimer.setVisibility(underWarranty ? View.GONE : View.VISIBLE);
        editingWarranty = underWarranty;

        tvInWaranty.setText(underWarranty
                ? (TextUtils.isEmpty(product.getWarrantyType()) ? getString(R.string.in_warranty) : product.getWarrantyType())
                : getString(R.string.out_of_warranty));

        if (underWarranty) {
            tvWarrantyTillDate.setText(warrantyTillText);
        } else {
            warrantyTillText = "DDMMYY";
        }
    }

    /**
     * Does nothing unless the warranty section is being edited. FeatureFlags.useDateDialog picks
     * between the two picker fragments, and both report back to onDateSelected.
     */
    @OnClick(R.id.rlWarrantyDate)
    public void setDateWarrantyTill() {
        if (editingWarranty && getActivity() != null) {
            hideKeyboard();
            // Starts from the current time; onDateSelected replaces it with the picked date.
            warrantyCalendar = Calendar.getInstance();

            if (FeatureFlags.useDateDialog) {
                SelectDateDialogFragment.newInstanceWithMinDate(this, getString(R.string.device_in_warranty_till), true)
                        .show(getActivity().getSupportFragmentManager(), "selectDate");
            } else {
                SelectDateFragment.newInstance(this, getString(R.string.device_in_warranty_till), true)
                        .show(getActivity().getSupportFragmentManager(), "selectDate");
            }
        }
    }

    /**
     * Before the swap, the response takes over the current product's device state, config, brand,
     * sub-category, product and details objects. The new product is then posted on RxBus2 under
     * "deviceUpdatedWithDetails" and passed to the host.
     */
    @Override
    public void onProductLoaded(ConsumerProduct updatedProduct) {
        if (updatedProduct != null && product != null) {
            updatedProduct.setDeviceState(product.getDeviceState());
            updatedProduct.setProductConfig(product.getProductConfig());
            updatedProduct.setBrand(product.getBrand());
            updatedProduct.setProductSubCategory(product.getProductSubCategory());
            updatedProduct.setProduct(product.getProduct());
            updatedProduct.setProductDetails(product.getProductDetails());

            product = updatedProduct;
            RxBus2.post("deviceUpdatedWithDetails", updatedProduct);

            editMode = false;
            if (callback != null) {
                callback.onProductUpdated(product);
                callback.setEditMode(false);
            }
        }

        // Runs even when the update returned null, so editing always closes and the screen rebinds
        // from whichever product is current.
        hideEditDetails();
    }

    @OnClick(R.id.btnUpdate)
    public void onUpdateClicked(View view) {
        analytics.trackClick(view, getScreenName(), screenName);
        runIfConnected(() -> submitDetails(), null);
    }

    /**
     * isManualEntry picks the path. The manual path checks its inputs in a fixed order and stops
     * at the first failure, focusing that field. The other path sends only the tag, the
     * verification need and the warranty. In both paths the date is the ISO value only when Yes is
     * selected and the value is non-empty; otherwise DateUtils2's epoch date is sent.
     */
    private void submitDetails() {
        hideKeyboard();

        if (isManualEntry()) {
            String imei1 = etProductUniqueId.getText().toString().trim();
            String serialNo = etProductSerial.getText().toString().trim();
            String imei2 = etProductAlternateKey.getText().toString().trim();

            // Two identical non-empty values, such as "123" in both fields, are rejected before
            // either is validated on its own.
            if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2) && imei1.equals(imei2)) {
                showMessage(getString(R.string.both_imei_same_error), true);
                etProductUniqueId.requestFocus();
                return;
            }

            if (!product.isValidIMEI(imei1, false)) {
                showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_1)), true);
                etProductUniqueId.requestFocus();
                return;
            }

            if (!product.isValidIMEI(imei2, false)) {
                showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_2)), true);
                etProductAlternateKey.requestFocus();
                return;
            }

            // The serial is optional here; only a non-empty value is checked with isValidSerial.
            if (!TextUtils.isEmpty(serialNo) && !product.isValidSerial(serialNo)) {
                showMessage(getString(R.string.serial_notValid), true);
                etProductSerial.requestFocus();
                return;
            }

            // The three duplicate checks are skipped whenever AppUtils.isCurrentProduct reports
            // this product's ID.
            if (!AppUtils.isCurrentProduct(product.getConsumerProductID()) && presenter.isDuplicateDevice(product, imei1)) {
                showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_1)), true);
                etProductUniqueId.requestFocus();
                return;
            }

            if (!AppUtils.isCurrentProduct(product.getConsumerProductID()) && presenter.isDuplicateDevice(product, imei2)) {
                showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_2)), true);
                etProductAlternateKey.requestFocus();
                return;
            }

            if (!AppUtils.isCurrentProduct(product.getConsumerProductID()) && presenter.isDuplicateDevice(product, serialNo)) {
                showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.serial_number)), true);
                etProductSerial.requestFocus();
                return;
            }

            // The fields are read and trimmed again, which yields the same values that were just
            // validated.
            presenter.updateProductDetails(
                    product,
                    etProductUniqueId.getText().toString().trim(),
                    etProductAlternateKey.getText().toString().trim(),
                    etModelNumber.getText().toString().trim(),
                    etProductSerial.getText().toString().trim(),
                    etProductTag.getText().toString().trim(),
                    needsVerification(),
                    btnYes.isSelected(),
                    (btnYes.isSelected() && warrantyTillIsoDate != null && !warrantyTillIsoDate.equals(""))
                            ? warrantyTillIsoDate
                            : DateUtils2.getEpochDate(context)
            );
        } else {
            presenter.updateDeviceDetails(
                    product,
                    etProductTag.getText().toString().trim(),
                    needsVerification(),
                    btnYes.isSelected(),
                    (btnYes.isSelected() && warrantyTillIsoDate != null && !warrantyTillIsoDate.equals(""))
                            ? warrantyTillIsoDate
                            : DateUtils2.getEpochDate(context),
                    new HashMap<String, Object>()
            );
        }
    }

    /**
     * True only when the warranty check is invalid, neither verification flag is set and the
     * device is not app-downloaded. Any one of these sends submitDetails to the tag-and-warranty
     * path.
     */
    private boolean isManualEntry() {
        return !product.isWarrantyCheckValid()
                && !product.IsVerified()
                && product.getVerifiedByEngineer() != 1
                && !product.IsAppDownlodedDevice();
    }

    /**
     * True when the product is unsaved or its warranty check is invalid, and it is verified
     * neither by flag nor by engineer. For example, ID 0 with a valid check and no verification
     * gives true.
     */
    private boolean needsVerification() {
        return (product.getConsumerProductID() == 0 || !product.isWarrantyCheckValid())
                && !product.IsVerified()
                && product.getVerifiedByEngineer() != 1;
    }

    /**
     * The label comes from AppUtils for the product's sub-category and is inserted into the
     * add-unique-id string.
     */
    private void setAddSerialText() {
        String uniqueIdLabel = AppUtils.getUniqueIdLabel(product.getProductSubCategoryID(), context);
        String addSerialText = String.format(getString(R.string.add_unique_id_number), uniqueIdLabel);
        tvAddSerial.setText(addSerialText);
    }

    /**
     * Opens SerialIMEIActivity with the product, the constant 8 and its allowed values.
     * overrideTransition receives the caller's animation first and R.anim.stay second:
     * enter_from_right when the prompt is tapped, stay when opened from edit-mode entry.
     */
    private void openSerialScanner(int exitAnim) {
        Context context = this.context;
        ConsumerProduct consumerProduct = product;
        startActivity(SerialIMEIActivity.createIntent(
                context,
                consumerProduct,
                8,
                consumerProduct.getAllowedValues()
        ));
        overrideTransition(exitAnim, R.anim.stay);
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before super.onDestroy. The null check covers a fragment
        // destroyed before injection ran.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
