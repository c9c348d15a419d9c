/*
 * Lets the user pick a brand and then a product within one product sub-category, and sends the
 * choice to a next screen chosen by flowType. The static factories pack the extras that
 * readIntentExtras unpacks. With no Brand extra the screen lists brands, and tapping one starts a
 * new instance of this screen for that brand, which lists products. Loading and filtering are
 * asked of SelectModelPresenter, and lists come back through setBrands, setProducts, showBrandList
 * and showProductList. A chosen product leads to device details, a presenter warranty check, the
 * service estimator or the area search. The brand, product and warrantyDetails fields carry the
 * choices between these steps.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.holders.VH_Brand;
import alrelio.android.consumer.addDevice.holders.VH_FixedAction;
import alrelio.android.consumer.addDevice.holders.VH_Model;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;

public class SelectModelActivity extends BaseActivity implements SelectModelContract.SelectModelView, AdapterBuilder.OnLoadMoreListener {

    /**
     * Set through SelectModelActivityInjector.injectPresenter. It must be in place before
     * onCreate, because readIntentExtras ends in setupContent, which calls the presenter.
     */
    SelectModelPresenter presenter;
    /**
     * Handed to every VH_Brand holder that createViewHolder builds.
     */
    Picasso picasso;

    @BindView(R.id.rvModels)
    RecyclerView rvModels;
    @BindView(R.id.llSearchModel)
    LinearLayout llSearchAddress;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitleAddDevice)
    TextView tvTitleAddDevice;
    @BindView(R.id.tvAddDeviceBySerialOrIMEI)
    TextView tvAddDeviceBySerialOrIMEI;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.llAddDevice)
    LinearLayout llAddDevice;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    /**
     * Static, so one list is shared by every instance of this activity and stays after an instance
     * is destroyed. setProducts replaces it, and the search box filters it while products are
     * shown.
     */
    public static ArrayList<Product> products = new ArrayList<>();
    private Brand brand;
    /**
     * Brands for the search filter. It starts empty, is taken from the sub-category when no Brand
     * extra is given, and is replaced by setBrands.
     */
    private ArrayList<Brand> brands = new ArrayList<>();
    private ProductSubCategory subCategory;
    private Product product;
    private BaseListAdapter<AdapterItem> adapter;
    /**
     * Defaults to 3, the same default readIntentExtras uses when the listener extra is absent.
     * navigateNext, addCantFindAction, showWarrantyDetails and isPlanEnrollment all branch on it.
     */
    private int flowType = 3;
    private String serviceCategory = "";
    /**
     * True when the screen was opened without a Brand extra. It picks the title, the loader, which
     * list the search filters, the cant-find label, the empty message and the screen name;
     * showProductList clears it.
     */
    private boolean selectingBrand = false;

    private String source;
    /**
     * Chooses the back icon in setupToolbar and the exit animation in applyExitTransition. Brand
     * taps open the next instance with it set to true.
     */
    private boolean isPushed = false;

    private WarrantyCheckDetails warrantyDetails;
    private EnrollmentPlanDetail enrollmentPlanDetail;

    /**
     * Passed unchanged to AddDeviceDetailsActivity or SerialIMEIActivity by openDeviceDetails.
     */
    private String token;
    private int tokenId;

    /**
     * The Brand extra makes the new screen skip brand selection and list that brand's products.
     */
    public static Intent createIntentWithBrand(Context context, ProductSubCategory productSubCategory, Brand brand, String serviceCategory, int flowType, String source, boolean pushed, String flow) {
        Intent intent = createIntent(context, productSubCategory, serviceCategory, flowType, source, pushed, flow);
        intent.putExtra("Brand", brand);
        return intent;
    }
     /**
      * The plan detail only switches the new screen to plan loading when flowType is also 27, as
      * isPlanEnrollment requires.
      */
     public static Intent createIntentWithBrandAndPlan(Context context, ProductSubCategory productSubCategory, Brand brand, String serviceCategory, int flowType, String source, boolean pushed, String flow, EnrollmentPlanDetail enrollmentPlanDetail) {
        Intent intent = createIntent(context, productSubCategory, serviceCategory, flowType, source, pushed, flow);
        intent.putExtra("Brand", brand);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    /**
     * Base factory used by the others. flowType travels under the key listener, which
     * readIntentExtras reads back with a default of 3.
     */
    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, String serviceCategory, int flowType, String source, boolean pushed, String flow) {
        Intent intent = new Intent(context, SelectModelActivity.class);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("listener", flowType);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", pushed);
        intent.putExtra("flow", flow);
        return intent;
    }

    public static Intent createIntentWithPlan(Context context, ProductSubCategory productSubCategory, String serviceCategory, int flowType, String source, boolean pushed, String flow, EnrollmentPlanDetail enrollmentPlanDetail) {
        Intent intent = createIntent(context, productSubCategory, serviceCategory, flowType, source, pushed, flow);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    /**
     * The type argument is stored as the tokenID extra, which becomes tokenId.
     */
    public static Intent createIntentWithToken(Context context, ProductSubCategory productSubCategory, Brand brand, String serviceCategory, int flowType, String source, boolean pushed, String token, int type, String flow) {
        Intent intent = createIntentWithBrand(context, productSubCategory, brand, serviceCategory, flowType, source, pushed, flow);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before readIntentExtras, since that method ends in setupContent, which
        // writes to the screen's views.
        setContentView(R.layout.activity_select_brand_model);
        readIntentExtras();
    }

    @Override
    protected void inject(ScreenInjector buildComponent) {
        buildComponent.inject(this);
    }


    @Override
    protected String getScreenName() {
        // Also sent with the click tracked in addDeviceBySerialOrIMEl.
        return selectingBrand ? "Select Brand" : "Select Product Type";
    }

	@Override
    public String getBrandName() {
        return (brand == null) ? "" : brand.getBrandName();
    }

    @Override
    protected String getSubCategoryName() {
        return (subCategory == null) ? "" : subCategory.getProductSubCategory();
    }

    /**
     * Reads every extra, decides between brand and product selection, and starts loading. Missing
     * listener, tokenID and isPushed extras fall back to 3, 0 and false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        flowType = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
        token = intent.getStringExtra("token");
        tokenId = intent.getIntExtra("tokenID", 0);
        isPushed = intent.getBooleanExtra("isPushed", false);
        enrollmentPlanDetail= intent.getParcelableExtra("enrollment_plan_detail");
        // Without a sub-category nothing can be loaded, so only an error message is shown and
        // setupContent never runs.
        if (subCategory == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        // No brand means brand selection. The sub-category's own brand list seeds the search
        // filter until setBrands replaces it; the list stays empty if the sub-category has none.
        if (brand == null) {
            selectingBrand = true;
            if (subCategory.getBrand() != null) {
                brands = subCategory.getBrand();
            }
        }

        setupContent();
    }

    /**
     * Picks one of four presenter loads from two choices: plan enrollment or not, and brand or
     * product selection. For example, flowType 27 with a plan detail and no brand calls
     * loadBrandsForPlan with the plan id.
     */
    public void setupContent() {
        setupToolbar();
        setupSearch();
        etSearchView.setHint(getString(R.string.hint_search_here));
        llAddDevice.setVisibility(View.GONE);
        if (isPlanEnrollment()){
            if (selectingBrand) {
                // enrollmentPlanDetail is non-null here, since isPlanEnrollment checked it.
                presenter.loadBrandsForPlan(subCategory.getProductSubCategoryId(), userPreferences.getConsumerId(),enrollmentPlanDetail.getPlanID());
            } else {
                if (brand != null)
                presenter.loadProductsForPlan(subCategory.getProductSubCategoryId(), brand.getBrandID(), userPreferences.getConsumerId(),enrollmentPlanDetail.getPlanID());
            }

        } else {
            if (selectingBrand) {
                presenter.loadBrands(subCategory);
            } else {
                if (brand != null)
                presenter.loadProducts(brand.getBrandID(), subCategory.getProductSubCategoryId());
            }

        }
        AppUtils.setupFocusableField(etSearchView, llSearchAddress);
    }

    private boolean isPlanEnrollment() {
        // Both parts are needed: flowType 27 without a plan detail takes the ordinary loads and
        // the ordinary warranty check.
        return enrollmentPlanDetail != null && flowType == 27;
    }


    private void setupToolbar() {
        baseToolbar.setVisibility(View.GONE);
        tvTitleAddDevice.setText(getString(selectingBrand ? R.string.select_brand : R.string.select_product));
        // Unless the default icon is forced, a pushed screen shows a back arrow, and the first
        // screen shows a cross tinted with the toolbar cross color.
        if (!FeatureFlags.useDefaultBackIcon) {
            ivBack.setImageResource(isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
            if (!isPushed) ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross));
        }
    }

    @Override
    public void setBrands(ArrayList<Brand> brands) {
        // showBrandList tests this field, not its argument, when choosing between the list and the
        // empty message.
        this.brands = brands;
    }

    @Override
    public void setProducts(ArrayList<Product> products) {
        // Replaces the shared static list. showProductList tests it, not its argument, when
        // choosing between the list and the empty message.
        SelectModelActivity.products = products;
    }

    @Override
    public void showWarrantyDetails(WarrantyCheckDetails warrantyDetails, boolean showAddDevice) {

        // Stored for every flow, because openDeviceDetails and getAllowedValues read it later.
        this.warrantyDetails = warrantyDetails;
        // The add-by-serial row appears only for flowType 2 or 3 with a brand-wide warranty check.
        // It is shown when showAddDevice is false and hidden when it is true.
        if ((flowType == 2 ||
                flowType == 3)) {
            if (warrantyDetails != null && warrantyDetails.isValidForEntireBrand()) {
                // Builds the unique-id wording from the allowed values for this sub-category and
                // fills it into the add_device_with_unique_id text.
                String uniqueId = WarrantyCheckDetails.getValidUniqueIdString(warrantyDetails.getAllowedValues(), subCategory.getProductSubCategoryId(), context);
                tvAddDeviceBySerialOrIMEI.setText(String.format(getString(R.string.add_device_with_unique_id), uniqueId));
                llAddDevice.setVisibility(showAddDevice ? View.GONE : View.VISIBLE);
            }
        }
    }


    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public void showProgress(String message) {
        showProgress("", false);
    }

    @Override
    public void hideLoading() {
        // Clears the inline loader and also calls hideProgress, so either kind of progress
        // indicator is removed.
        llLoading.setVisibility(View.GONE);
        hideProgress();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showMessage(message, 0, isError);
    }

    @Override
    public void showBrandList(ArrayList<Brand> arrayList) {
        if (brands != null && brands.size() > 0) {

            // Comparator.comparing needs API 24, so older devices keep the order the list arrived
            // in. The sort changes the passed list in place.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Collections.sort(arrayList, Comparator.comparing(Brand::getBrandName));
            }
            // Each item's type is its row layout id, the same value that createView,
            // createViewHolder and onItemClicked switch on.
            ArrayList<AdapterItem> list = new ArrayList<>(AppUtils2.toTypedItems(R.layout.item_brand_row, arrayList));

            // Added after the sort so the cant-find row sits at the end.
            addCantFindAction(list);
            setupAdapter(list);
            rvModels.setLayoutManager(new LinearLayoutManager(context));
            rvModels.setHasFixedSize(true);
            rvModels.setVisibility(View.VISIBLE);
            rvModels.setAdapter(adapter);
        } else {
            showEmptyMessage();
        }
    }

    @Override
    public void showProductList(ArrayList<Product> arrayList) {
        // Cleared first so the cant-find label, the search filter and the empty message all refer
        // to products.
        selectingBrand = false;
        if (products != null && products.size() > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(arrayList, Comparator.comparing(Product::getProductName));
            }
            ArrayList<AdapterItem> list = new ArrayList<>(AppUtils2.toTypedItems(R.layout.item_model_row, arrayList));

            addCantFindAction(list);
            setupAdapter(list);
            rvModels.setVisibility(View.VISIBLE);
            rvModels.setLayoutManager(new LinearLayoutManager(context));
            rvModels.setAdapter(adapter);
            rvModels.setVisibility(View.VISIBLE);
            tvEmptyMessage.setVisibility(View.GONE);
        } else {
            showEmptyMessage();
        }
    }

    private void setupAdapter(ArrayList<AdapterItem> list) {
        // Clicks go to onItemClicked, and load-more is switched off.
        adapter = new AdapterBuilder<AdapterItem>(this, this)
                .setItems(list)
                .setClickEnabled(true)
                .setOnItemClickListener(this::onItemClicked)
                .setLoadMoreEnabled(false)
                .build();
    }


    /**
     * Dispatches on the row layout id. A brand opens a new instance of this screen for that brand
     * without finishing this one, a product goes to navigateNext, and the fixed row opens the
     * unregistered-device screen.
     */
    private void onItemClicked(int position, Object object) {
        AdapterItem item = (AdapterItem) object;
        Intent intent;
        switch (item.getType()) {
            case R.layout.item_brand_row:
                // The chosen brand stays in this field, so it is still set when the user comes
                // back.
                brand = (Brand) item.getData();
                if (brand != null) {
                    if (isPlanEnrollment()){
                        intent = createIntentWithBrandAndPlan(context, subCategory, brand, serviceCategory, flowType, source, true, flow,enrollmentPlanDetail);
                        startActivity(intent);
                    }else {
                        intent = createIntentWithBrand(context, subCategory, brand, serviceCategory, flowType, source, true, flow);
                        startActivity(intent);
                    }

                    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
                }
                break;

            case R.layout.item_model_row:
                product = (Product) item.getData();
                if (product != null) {
                    navigateNext();
                }
                break;

            case R.layout.item_fixed_action:
                openUnregisteredDevice();
                break;
        }
    }

    private void addCantFindAction(ArrayList<AdapterItem> list) {
        // Only flowType 3 with the allowUnregisteredDevice flag gets the cant-find row, labelled
        // for brands or products according to selectingBrand.
        if (flowType == 3 && FeatureFlags.allowUnregisteredDevice) {
            list.add(new AdapterItem(R.layout.item_fixed_action, getString(selectingBrand ? R.string.can_not_find_brand : R.string.can_not_find_product)));
        }
    }

    @OnClick
    public void addDeviceBySerialOrIMEl(View view) {
        analytics.trackClick(view, getScreenName(), flow);
        // Clearing the product makes getAllowedValues return the brand-wide allowed values. Flows
        // 1 and 4 ignore the tap.
        product = null;
        if (flowType == 2 ||
                flowType == 3 ||
                flowType == 11 ||
                flowType == 27) {
            openDeviceDetails();
        }
    }


    /**
     * Each change sends the whole current text and the full stored list, brands or products
     * according to selectingBrand, to the presenter's filter.
     */
    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selectingBrand) {
                    presenter.filterBrands(etSearchView.getText().toString(), brands);
                } else {
                    presenter.filterProducts(etSearchView.getText().toString(), products);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick
    void close() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super.onBackPressed so that it applies to this activity's
        // finish.
        super.onBackPressed();
        applyExitTransition();
    }

    private void applyExitTransition() {
        // A pushed screen slides out to the right; the first one slides down.
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    private void openUnregisteredDevice() {
        Intent intent;
        // While brands are listed no brand is passed; otherwise the current brand goes with it.
        if (selectingBrand) {
            intent = AddUnregisteredDeviceActivity.createIntent(context, subCategory, serviceCategory, flowType, source, true, false);
        } else {
            intent = AddUnregisteredDeviceActivity.createIntentWithBrand(context, subCategory, brand, serviceCategory, flowType, source, true, true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }


    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }


    /**
     * Routes a chosen product by flowType: 2 and 11 open device details, 3 and 27 check warranty,
     * 1 opens the service estimator, and 4 opens the area search. Any other value does nothing.
     */
    private void navigateNext() {
        switch (flowType) {
            case 2:
            case 11:
                openDeviceDetails();
                break;
            case 3:
                checkProductWarranty();
                break;
            case 27:
                checkProductWarranty();
                break;
            case 1:
                openServiceEstimator();
                break;
            case 4:
                openSearchArea();
        }
    }


    private void checkProductWarranty() {
        // With a plan, the plan detail and flowType go along. Both calls pass false for
        // checkHubWarranty and true for showLoading, and the consumer id fills the first argument.
        if (isPlanEnrollment()) {
            presenter.checkWarrantyWithPlan(userPreferences.getConsumerId(), subCategory.getProductSubCategoryId(),
                    brand.getBrandID(), product.getProductID(), false, true,flowType,enrollmentPlanDetail);
        } else {
            presenter.checkWarranty(userPreferences.getConsumerId(), subCategory.getProductSubCategoryId(),
                    brand.getBrandID(), product.getProductID(), false, true);
        }
    }


    @Override
    public void onProductConfirmed(ConsumerProduct consumerProduct) {
        // A null result is replaced by a product built from the current sub-category, product and
        // brand, so tracking and the next screen always get an object.
        if (consumerProduct == null) {
            consumerProduct = new ConsumerProduct();
            consumerProduct.setProductSubCategory(subCategory);
            consumerProduct.setProduct(product);
            consumerProduct.setBrand(brand);
        }

        presenter.trackProductAdded(this, consumerProduct, flowType, source);
        openRaiseRequest(consumerProduct);
    }

    private void openServiceEstimator() {


        // Built locally, with ids copied alongside the objects and warranty set to false.
        ConsumerProduct consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setIsUnderWarranty(false);

        Intent intent = ServiceEstimatorActivity.newIntent(context, consumerProduct, true, flow);

        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openSearchArea() {

        ConsumerProduct consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setProductID(product.getProductID());
        consumerProduct.setBrand(brand);
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setIsUnderWarranty(false);

        // The area search opens with the fixed value 6 and the current serviceCategory.
        Intent intent = SearchAreaActivity.newIntent(context, consumerProduct, serviceCategory, 6, false, false, null, null, true);
        startActivity(intent);

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openDeviceDetails() {
        Intent intent = AddDeviceDetailsActivity.createIntentWithToken(context, subCategory, brand, product, serviceCategory, flowType, source, true, token, tokenId);
        // && binds before ||, so the serial/IMEI screen opens when brand-wide warranty is valid,
        // or else when the product's own check is valid. In the first case product is not read;
        // otherwise the plain device-details intent stays.
        if (warrantyDetails != null && warrantyDetails.isValidForEntireBrand() || product.isWarrantyCheckValid()) {
            intent = SerialIMEIActivity.createFullIntent(context, subCategory, product, brand, flowType, getAllowedValues(), serviceCategory, source, token, tokenId);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }


    /**
     * Returns a new list. It holds the brand-wide allowed values when no product is chosen (the
     * add-by-serial tap) and the product's own values otherwise. It is empty when warrantyDetails
     * or the matching entry is missing.
     */
    private ArrayList<AllowedValue> getAllowedValues() {
        ArrayList<AllowedValue> allowedValues = new ArrayList<>();
        if (product == null) {
            if (warrantyDetails != null && warrantyDetails.getAllowedValues() != null) {
                allowedValues.addAll(warrantyDetails.getAllowedValues());
            }
        } else {
            if (warrantyDetails != null && warrantyDetails.getWarrantyCheckDetailsForProduct(product.getProductID()) != null) {
                allowedValues.addAll(warrantyDetails.getWarrantyCheckDetailsForProduct(product.getProductID()).getAllowedValues());
            }
        }
        return allowedValues;
    }

    private void openRaiseRequest(ConsumerProduct consumerProduct) {
        Intent intent;
        // The plan factory is used for every flow, with whatever plan detail came in. finish
        // removes this screen, so back does not return to it.
        intent = RaiseRequestResponseActivity.createProductIntentWithPlan(context, consumerProduct, flowType, flow,enrollmentPlanDetail);
        startActivity(intent);
        finish();
    }

    /**
     * View types are row layout ids, and any other type throws. A new row type therefore needs a
     * case here, in createViewHolder and in onItemClicked.
     */
    @Override
    public View createView(ViewGroup parent, int type) {
        switch (type) {
            case R.layout.item_model_row:
                return getLayoutInflater().inflate(R.layout.item_model_row, parent, false);
            case R.layout.item_brand_row:
                return getLayoutInflater().inflate(R.layout.item_brand_row, parent, false);
            case R.layout.item_fixed_action:
                return getLayoutInflater().inflate(R.layout.item_fixed_action, parent, false);

            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int type) {
        // Holders match the layouts inflated by createView; only VH_Brand gets picasso.
        switch (type) {
            case R.layout.item_model_row:
                return new VH_Model(view);

            case R.layout.item_brand_row:
                return new VH_Brand(view, picasso);

            case R.layout.item_fixed_action:
                return new VH_FixedAction(view);

            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    private void showEmptyMessage() {
        // Hides the list and fills the empty_message text with the word for brands or products,
        // according to selectingBrand.
        rvModels.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
        tvEmptyMessage.setText(String.format(context.getString(R.string.empty_message), getString(selectingBrand ? R.string.brands : R.string.products)));
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }
}
