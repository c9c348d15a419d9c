/*
 * Lets the user add optional details to a device chosen earlier (a tag, model number, two unique
 * IDs, a serial and a warranty end date) and submits them through the presenter. loadIntentData
 * reads the Brand, Product and sub category from the Intent and builds the form only when all
 * three are present. setupDetailsForm then fills a ConsumerProduct, sets field visibility and
 * input filters, resets warranty to No and asks the presenter for model names. Every text change
 * and warranty toggle recomputes whether the submit button or the skip link shows. updateDetails
 * validates the fields in a fixed order and calls submitDevice, and the presenter answers through
 * showDeviceAdded, which routes to the next screen by the listener code.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.ValueOrDefault;

/**
 * A page where user can enter various device details.
 */
public class AddDeviceDetailsActivity extends BaseActivity implements AddDeviceDetailsContract.View2,
        SelectDateFragment.DateSelectionListener {

    @BindView(R.id.etProductTag)
    EditText etProductTag;
    @BindView(R.id.etModelNumber)
    AutoCompleteTextView etModelNumber;
    @BindView(R.id.etProductUniqueId)
    EditText etProductUniqueId;
    @BindView(R.id.etProductAlternateKey)
    EditText etProductAlternateKey;
    @BindView(R.id.etProductSerial)
    EditText etProductSerial;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    @BindView(R.id.tvWarrantyTillDate)
    TextView tvWarrantyTillDate;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.llWarrantyStatus)
    RelativeLayout rlWarrantyStatus;
    @BindView(R.id.llWarrantySelector)
    LinearLayout llWarrantySelector;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.llIMEI1)
    LinearLayout llIMEI1;
    @BindView(R.id.llIMEI2)
    LinearLayout llIMEI2;
    @BindView(R.id.tvModelNumberHeader)
    TextView tvModelNumberHeader;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    private ProductSubCategory subCategory;
    private Product product;
    private Brand brand;
    /**
     * Launch-screen code from the Intent. It picks the branch in showDeviceAdded, and when it is 2
     * or 11 it forces the submit button and can make unique IDs mandatory.
     */
    private int listener;
    /**
     * Created or refreshed by initConsumerProduct, then replaced by the object the presenter
     * passes to showDeviceAdded.
     */
    private ConsumerProduct consumerProduct;

    /**
     * Warranty end date in the submission format; empty until a date is picked, and cleared again
     * by every Yes/No toggle.
     */
    private String warrantyDate = "";
    private String serviceCategory = "";

    AddDeviceDetailsPresenter presenter;

    private String source;
    /**
     * The picked warranty date; null means none was chosen, in which case submitDevice receives
     * DateUtils2.getEpochDate instead of warrantyDate.
     */
    private Calendar warrantyTillDate;
    private String token;
    private int tokenId;

    /**
     * Extra keys here match those read back in loadIntentData; launchScreen is stored under
     * "listener" and resetStack under "isPushed".
     */
    public static Intent createIntent(Context context, ProductSubCategory subCategory, Brand brand, Product productDetail,
                                      String serviceCategory, int launchScreen, String source, boolean resetStack) {
        Intent intent = new Intent(context, AddDeviceDetailsActivity.class);
        intent.putExtra("SubCategory", subCategory);
        intent.putExtra("Brand", brand);
        intent.putExtra("ProductDetail", productDetail);
        intent.putExtra("isPushed", resetStack);
        intent.putExtra("listener", launchScreen);
        intent.putExtra("Source", source);
        intent.putExtra("ServiceCategory", serviceCategory);
        return intent;
    }

    private final String title = "Edit Device";

    /**
     * Same as createIntent with "token" and "tokenID" added; loadIntentData reads them back with
     * an empty string and 0 as defaults.
     */
    public static Intent createIntentWithToken(Context context, ProductSubCategory subCategory, Brand brand, Product productDetail,
                                               String serviceCategory, int launchScreen, String source, boolean resetStack,
                                               String token, int tokenId) {
        Intent intent = AddDeviceDetailsActivity.createIntent(context, subCategory, brand, productDetail, serviceCategory,
                launchScreen, source, resetStack);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device_extra_details);
        loadIntentData();
    }

    @Override
    protected void inject(ScreenInjector component) {
        component.inject(this);
    }

    @Override
    public String getBrandName() {
        // Returns an empty string when no Brand was passed; otherwise the name goes through
        // ValueOrDefault with an empty default.
        return brand != null ? ValueOrDefault.of(brand.getBrandName(), "").get() : "";
    }

    @Override
    protected String getSubCategoryName() {
        if (subCategory != null) {
            return ValueOrDefault.of(subCategory.getProductSubCategory(), "").get();
        }
        return "";
    }

    private void loadIntentData() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            product = args.getParcelable("ProductDetail");
            subCategory = args.getParcelable("SubCategory");
            brand = args.getParcelable("Brand");
            serviceCategory = args.getString("ServiceCategory");

            // A missing "listener" yields 0, which matches no case in showDeviceAdded.
            listener = args.getInt("listener", 0);

            source = args.getString("Source", "");
            token = args.getString("token", "");

            tokenId = args.getInt("tokenID");
        }
        // All three models are needed because the form reads the sub category's name and id and
        // the product id, and sets the brand on the ConsumerProduct. If any of them is missing,
        // only an error toast and log lines appear and no form setup runs.
        if (product != null && subCategory != null && brand != null) {
            setupDetailsForm();
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
            Logger.d("Product " + product);
            Logger.d("SubProduct " + subCategory);
            Logger.d("Brand " + brand);
        }
    }

    /**
     * Setup the UI for the details form (Warranty status / Unique identifiers)
     */
    public void setupDetailsForm() {
        // Order matters: consumerProduct must exist before visibility and filters read its flags.
        // setWarrantyNo logs a click for btnNo and calls updateSubmitButtonVisibility, which reads
        // consumerProduct and the fields prepared just before.
        initConsumerProduct();
        configureFieldVisibility();
        setupInputFilters();
        setWarrantyNo(btnNo);
        loadExistingProduct();
    }

    private void initConsumerProduct() {
        // An existing ConsumerProduct is reused; only its product, brand and sub category are
        // overwritten.
        if (consumerProduct == null) {
            consumerProduct = new ConsumerProduct();
        }
        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(subCategory);
    }

    private void configureFieldVisibility() {
        // Every optional part, including the base toolbar, is hidden first and then shown again
        // according to the sub category id and the product's model-number flag.
        llIMEI1.setVisibility(View.GONE);
        llIMEI2.setVisibility(View.GONE);
        tvModelNumberHeader.setVisibility(View.GONE);
        etModelNumber.setVisibility(View.GONE);
        baseToolbar.setVisibility(View.GONE);

        if (subCategory.getProductSubCategoryId() == 12) {
            // this sub category shows both IMEI fields
            llIMEI1.setVisibility(View.VISIBLE);
            llIMEI2.setVisibility(View.VISIBLE);
        }

        if (consumerProduct.isShowModelNumber()) {
            // show model number if the product asks for it
            tvModelNumberHeader.setVisibility(View.VISIBLE);
            etModelNumber.setVisibility(View.VISIBLE);
        }
    }

    private void setupInputFilters() {
        // Both ID fields are capped at the ConsumerProduct's maximum IMEI length; setFilters
        // replaces any filters set in the layout.
        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductTag.setHint("eg. My " + subCategory.getProductSubCategory());
        // Each field gets its own ValidationWatcher, and each one calls
        // updateSubmitButtonVisibility after the text changes.
        etProductTag.addTextChangedListener(new ValidationWatcher());
        etModelNumber.addTextChangedListener(new ValidationWatcher());
        etProductAlternateKey.addTextChangedListener(new ValidationWatcher());
        etProductSerial.addTextChangedListener(new ValidationWatcher());

        etProductUniqueId.addTextChangedListener(new ValidationWatcher());

        // Model number gets AppUtils.alphanumericFilter plus a 50-character cap. The tag gets the
        // pattern [^<>]*$, which matches only text without angle brackets, also with a
        // 50-character cap.
        etModelNumber.setFilters(new InputFilter[]{AppUtils.alphanumericFilter, new InputFilter.LengthFilter(50) {
        }});
        etProductTag.setFilters(new InputFilter[]{AppUtils.regexInputFilter("[^<>]*$"), new InputFilter.LengthFilter(50) {
        }});
    }

    private void loadExistingProduct() {
        // Model suggestions are requested only for a product with a non-zero id; the presenter
        // replies through showModelNames.
        if (product.getProductID() != 0) {
            presenter.fetchModelNames(product.getProductID());
        }
    }

    @OnClick
    public void showSelectDateSheet(View view) {
        analytics.trackClick(view, getScreenTitle(), flow);
        hideKeyboard();

        // FeatureFlags.useDateDialog chooses between the dialog and the sheet fragment. Both get
        // this activity as listener, report back through onDateSelected, and use the same tag.
        if (FeatureFlags.useDateDialog) {
            SelectDateDialogFragment.newInstanceWithMinDate(this, getString(R.string.device_in_warranty_till), true)
                    .show(getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstance(this, getString(R.string.device_in_warranty_till), true)
                    .show(getSupportFragmentManager(), "selectDate");
        }
    }


    @Override
    public void onDateSelected(Calendar date) {
        warrantyTillDate = Calendar.getInstance();
        warrantyTillDate = date;
        // The same Calendar is formatted twice: "dd MMM yyyy" for the label, and the full
        // timestamp pattern with zone offset for warrantyDate, which is the value later submitted.
        String warrantyTillDateText = DateUtils2.formatCalendar(date, "dd MMM yyyy", context);
        tvWarrantyTillDate.setText(warrantyTillDateText);
        warrantyDate = DateUtils2.formatCalendar(warrantyTillDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showDeviceAdded(ConsumerProduct consumerProduct) {
        // The presenter's ConsumerProduct replaces the local one. The sub category, product and
        // brand held by this screen are then set on it, so the following screens receive them.
        this.consumerProduct = consumerProduct;
        this.consumerProduct.setProductSubCategory(subCategory);
        this.consumerProduct.setProduct(product);
        this.consumerProduct.setBrand(brand);
        // Tracking runs before navigation for every listener code, including codes that fall to
        // the default branch.
        presenter.trackProductAdded(listener, source, this, this.consumerProduct);
        // listener tells which flow opened this screen
        switch (listener) {
            // 3 opens device details and finishes this screen, and 4 goes through openNextStep. 2
            // starts a claim with the passed service category and false, and 11 with "repair" and
            // true. Any other code only logs and leaves this screen open.
            case 3:
                openDeviceDetails();
                break;

            case 4:
                openNextStep();
                break;

            case 2:
                new ClaimRaiseFlow(consumerProduct, this, serviceCategory).startClaimRaise(false);
                break;
            case 11:
                new ClaimRaiseFlow(consumerProduct, this, "repair").startClaimRaise(true);
                break;
            default:
                Logger.d("Could not decide next step");

        }
    }

    public void openDeviceDetails() {
        startActivity(DeviceDetailsActivity.createIntent(context, consumerProduct, false,
                flow));
        // Finishing drops this form, so going back from device details does not return to it.
        finish();
    }

    public void openNextStep() {
        // Invoice upload is chosen only when the product needs an invoice and listener is not 4.
        // Reached from showDeviceAdded, listener is 4, so the else branch runs with
        // searchAreaDestination 6. Called with listener 3 and no invoice needed, the destination
        // would be 4. This activity stays open in both branches.
        if (consumerProduct != null && consumerProduct.isInvoiceRequired() && listener != 4) {
            Intent uploadIntent = UploadInvoiceActivity.createPushedIntent(context, consumerProduct,
                    serviceCategory, 10, true);
            startActivity(uploadIntent);
        } else {
            int searchAreaDestination = listener != 4 ? 4 : 6;
            Intent intent = SearchAreaActivity.newIntent(context, consumerProduct, serviceCategory, searchAreaDestination,
                    false, true, null, null, true);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick
    public void goBack() {
        hideKeyboard();
        onBackPressed();
    }

    @OnClick
    public void setWarrantyYes(View view) {
        analytics.trackClick(view, getScreenTitle(), flow);
        updateWarrantyStatus(true);
    }

    @OnClick
    public void setWarrantyNo(View view) {
        analytics.trackClick(view, getScreenTitle(), flow);
        updateWarrantyStatus(false);
    }

    /**
     * Toggling either way clears any picked date, so switching from No back to Yes needs a new
     * pick. The placeholder label is restored only for Yes, because the date row is hidden for No.
     */
    private void updateWarrantyStatus(boolean warrantyStatus) {
        btnYes.setSelected(warrantyStatus);
        btnNo.setSelected(!warrantyStatus);
        rlWarrantyStatus.setVisibility(warrantyStatus ? View.VISIBLE : View.GONE);
        warrantyTillDate = null;
        warrantyDate = "";
        if (warrantyStatus) {
            tvWarrantyTillDate.setText(R.string.DD_MM_YY);
        }
        updateSubmitButtonVisibility();
    }

    private void updateSubmitButtonVisibility() {
        // Submit is shown instead of skip when any field has non-blank text, warranty is Yes, a
        // date is stored, the product needs a unique ID for repair, or listener is 2 or 11. For
        // example, with listener 3, every field empty and No selected, only the product flag can
        // show submit; otherwise tvSkip is visible.
        boolean enableUpdate = !TextUtils.isEmpty(etProductTag.getText().toString().trim())
                || !TextUtils.isEmpty(etProductUniqueId.getText().toString().trim())
                || !TextUtils.isEmpty(etProductSerial.getText().toString().trim())
                || !TextUtils.isEmpty(etProductAlternateKey.getText().toString().trim())
                || !TextUtils.isEmpty(etModelNumber.getText().toString().trim())
                || btnYes.isSelected()
                || !warrantyDate.isEmpty()
                || consumerProduct.isUniqueIDRequiredForRepair()
                || (listener == 11 || listener == 2);

        btnUpdate.setVisibility(enableUpdate ? View.VISIBLE : View.GONE);
        tvSkip.setVisibility(enableUpdate ? View.GONE : View.VISIBLE);
    }

    @OnClick
    public void updateDetails(View view) {
        analytics.trackClick(view, getScreenTitle(), flow);
        String productUniqueId = etProductUniqueId.getText().toString().trim();
        String alternateKey = etProductAlternateKey.getText().toString().trim();
        String productSerial = etProductSerial.getText().toString().trim();

        // Checks run in this order and stop at the first failure, with a toast and focus on the
        // field at fault: two identical non-empty IDs, then each ID's validity, then the serial,
        // then the three duplicate lookups.
        if (!TextUtils.isEmpty(productUniqueId) && !TextUtils.isEmpty(alternateKey)
                && productUniqueId.equals(alternateKey)) {
            showMessage(getString(R.string.both_imei_same_error), true);
            etProductUniqueId.requestFocus();
            return;
        }
        // isValidIMEI is told whether the ID is mandatory; isUniqueIdRequired decides when it is.
        if (!consumerProduct.isValidIMEI(productUniqueId, isUniqueIdRequired())) {
            showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }
        if (!consumerProduct.isValidIMEI(alternateKey, isUniqueIdRequired())) {
            showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }
        // A typed serial must pass isValidSerial. An empty one is rejected only when unique IDs
        // are required and the sub category id is not 12, the id for which the IMEI fields are
        // shown.
        if (!TextUtils.isEmpty(productSerial)) {
            if (!consumerProduct.isValidSerial(productSerial)) {
                showMessage(getString(R.string.serial_notValid), true);
                etProductSerial.requestFocus();
                return;
            }
        } else if (isUniqueIdRequired() && subCategory.getProductSubCategoryId() != 12) {
            showMessage(getString(R.string.serial_notValid), true);
            etProductSerial.requestFocus();
            return;
        }

        // Each duplicate lookup is skipped when AppUtils.isCurrentProduct returns true for the
        // ConsumerProduct id; otherwise a true result from presenter.validateProduct produces the
        // "device already exists" error for that value.
        if (!AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && presenter.validateProduct(product, productUniqueId)) {
            showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if (!AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && presenter.validateProduct(product, alternateKey)) {
            showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        if (!AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && presenter.validateProduct(product, productSerial)) {
            showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.serial_number)), true);
            etProductSerial.requestFocus();
            return;
        }

        hideKeyboard();

        // The primary-device flag is set for sources HomeActivity, Banner and Unregistered. With
        // source "Unregistered", as AddUnregisteredDeviceActivity passes it, isPrimaryDevice is
        // true and the final argument is false; with "HomeActivity" both are true.
        boolean isPrimaryDevice = source.equals("HomeActivity") || source.equals("Banner") || source.equals("Unregistered");
        // The fields are read and trimmed again here. Warranty is sent as DateUtils2's epoch date
        // when no date was picked, and as warrantyDate otherwise.
        presenter.submitDevice(deviceInfo.getConsumerId(), consumerProduct,
                etProductTag.getText().toString().trim(),
                etProductUniqueId.getText().toString().trim(),
                etProductAlternateKey.getText().toString().trim(),
                etModelNumber.getText().toString().trim(),
                etProductSerial.getText().toString().trim(),
                btnYes.isSelected(),
                warrantyTillDate == null ? DateUtils2.getEpochDate(context) : warrantyDate, isPrimaryDevice, !source.equalsIgnoreCase("Unregistered"));
    }

    private boolean isUniqueIdRequired() {
        // Unique IDs are mandatory only when listener is 2 or 11 and the product also flags them
        // as needed for repair.
        return (listener == 11 || listener == 2)
                && consumerProduct.isUniqueIDRequiredForRepair();
    }

    @Override
    public void showModelNames(ArrayList<String> modelNames) {
        // Suggestions appear after one typed character, and the touch listener also opens the full
        // list on every touch.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, modelNames);
        etModelNumber.setAdapter(adapter);
        etModelNumber.setThreshold(1);
        etModelNumber.performClick();
        etModelNumber.setOnTouchListener(this::showModelDropDown);
    }

    private boolean showModelDropDown(View v, MotionEvent event) {
        etModelNumber.showDropDown();
        // Returning false passes the touch on to the view's own handling, so focus and cursor
        // placement still work.
        return false;
    }

    public class ValidationWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButtonVisibility();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base class tears down, and only if one was set.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected String getScreenTitle() {
        // Used as the screen name in every analytics.trackClick call made on this screen.
        return "Enter Device Details";
    }
}
