/*
 * Collects a brand name and a product name for a device, then hands them as Brand and Product
 * objects to AddDeviceDetailsActivity. Callers build the launch Intent with createIntent or
 * createIntentWithBrand. onCreate reads the extras and then lays out the form: when a Brand was
 * passed it hides the brand row and swaps which update button shows. One shared TextWatcher on
 * both fields toggles the update buttons as the user types, and addDevice validates the trimmed
 * text before starting the next screen. The static unregisteredMode flag is written by
 * createIntent and read by onCreate and the watcher, so its value comes from the latest
 * createIntent call rather than from the Intent.
 */
package alrelio.android.consumer.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;

/**
 * Adds a device whose brand can be entered manually
 */
public class AddUnregisteredDeviceActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and keeps the callbackEnabled value of the most
     * recent createIntent call. When true, the keyboard is set to resize and start hidden, and the
     * watcher drives btnUpdateFull instead of btnUpdate.
     */
    private static boolean unregisteredMode = false;
    @BindView(R.id.llBrandName)
    LinearLayout llBrandName;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.etBrandName)
    EditText etBrandName;
    @BindView(R.id.btnUpdate)
    Button btnUpdate; // shown when the brand name has to be entered as well

    @BindView(R.id.btnUpdateFull)
    Button btnUpdateFull; // shown when the brand is already known

    private ProductSubCategory subCategory;
    private Brand brand;
    /**
     * Launch-screen code forwarded unchanged to AddDeviceDetailsActivity; 3 is both the initial
     * value and the getIntExtra default when the extra is absent.
     */
    private int listener = 3;

    private String source;

    /**
     * Overwritten in readIntentExtras by the ServiceCategory extra, which getStringExtra returns
     * as null if the caller never set it.
     */
    private String serviceCategory = "";

    /**
     * Builds the same Intent as createIntent plus a Brand extra; a non-null Brand makes setupViews
     * hide the brand row and show btnUpdateFull.
     */
    public static Intent createIntentWithBrand(Context callingActivity, ProductSubCategory subCategory, Brand brand,
                                               String serviceCategory, int screenToOpen, String source, boolean resetStack,
                                               boolean callbackEnabled) {
        Intent intent = AddUnregisteredDeviceActivity.createIntent(callingActivity, subCategory, serviceCategory, screenToOpen,
                source, resetStack, callbackEnabled);
        intent.putExtra("Brand", brand);
        return intent;
    }

    /**
     * Packs the arguments under the keys readIntentExtras reads back, with screenToOpen stored
     * under "listener". It also sets the static unregisteredMode as a side effect, so the flag
     * reflects this call even if the Intent is never started.
     */
    public static Intent createIntent(Context callingActivity, ProductSubCategory subCategory, String serviceCategory,
                                      int screenToOpen, String source, boolean resetStack, boolean callbackEnabled) {
        Intent intent = new Intent(callingActivity, AddUnregisteredDeviceActivity.class);
        intent.putExtra("SubCategory", subCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        unregisteredMode = callbackEnabled;
        intent.putExtra("listener", screenToOpen);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", resetStack);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView, and only in unregistered mode.
        if (unregisteredMode) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        setContentView(R.layout.activity_add_unsupported_device);

        // Extras must be read first because setupViews branches on whether brand is null.
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void inject(ScreenInjector activityComponent) {
        activityComponent.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        listener = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
    }

    private void setupViews() {
        // Known brand: the brand row disappears, focus moves to the product name, and only the
        // full-width button is shown.
        if(brand != null) {
            llBrandName.setVisibility(View.GONE);
            etDeviceName.requestFocus();
            btnUpdate.setVisibility(View.GONE);
            btnUpdateFull.setVisibility(View.VISIBLE);
        } else {
            etBrandName.requestFocus();
            // The brand field gets focus, but hiding the keyboard is posted 100 ms later so it
            // runs after this setup pass rather than during it.
            new Handler().postDelayed(this::hideKeyboard, 100L);
        }

        setupToolbar(getString(brand != null ? R.string.brand_and_product : R.string.product), R.color.toolbar_text,
                R.color.toolbar, R.drawable.ic_back);

        // One watcher instance serves both fields; it reads both texts itself on every change, so
        // which field fired does not matter.
        etBrandName.addTextChangedListener(textWatcher);
        etDeviceName.addTextChangedListener(textWatcher);
    }

    private final TextWatcher textWatcher = new TextWatcher() { //send button enable after all details are entered
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String etBrand = etBrandName.getText().toString();
            String etDevice = etDeviceName.getText().toString();

            // In unregistered mode only the product name matters: blank or whitespace-only text
            // disables btnUpdateFull and paints it in the disabled colour, and any other text
            // re-enables it with the accent drawable.
            if (unregisteredMode) {
                if (etDevice.trim().isEmpty()) {
                    btnUpdateFull.setEnabled(false);
                    btnUpdateFull.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
                } else {
                    btnUpdateFull.setEnabled(true);
                    btnUpdateFull.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_full_button_cornerless));
                }

            } else if (!etBrand.trim().isEmpty() && !etDevice.trim().isEmpty()) {
                // Outside unregistered mode btnUpdate appears only when both trimmed fields are
                // non-empty; for example brand " " with product "TV" keeps it hidden.
                btnUpdate.setVisibility(View.VISIBLE);
            } else {
                btnUpdate.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected BaseView2 getPresenter() {
        return null;
    }

    /**
     * Bound to both btnUpdate and btnUpdateFull. While the brand field is shown, the Brand is
     * rebuilt from the typed text on every tap.
     */
    @OnClick
    public void addDevice() {
        hideKeyboard();
        // The brand is taken from the text field when none was passed in or when the brand row is
        // on screen. With a passed Brand and the row hidden, the brand check is skipped and the
        // passed object is kept.
        if(brand == null || llBrandName.getVisibility() == View.VISIBLE) {
            String brandName = etBrandName.getText().toString().trim();
            // check for invalid brand
            if (TextUtils.isEmpty(brandName)) {
                showToast(getString(R.string.brand_name_notValid), Toast.LENGTH_SHORT, true);
                return;
            } else {
                // The new Brand carries only the typed name and replaces any Brand built by an
                // earlier tap.
                brand = new Brand();
                brand.setBrandName(brandName);
            }
        }

        // check for invalid product
        String productName = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(productName)) {
            showToast(getString(R.string.product_name_notValid), Toast.LENGTH_SHORT, true);
            return;
        }

        // The Product holds only the trimmed name. The details screen receives the listener code
        // unchanged, source "Unregistered" and resetStack true.
        Product product = new Product();
        product.setProductName(productName);

        Intent intent = AddDeviceDetailsActivity.createIntent(context, subCategory, brand, product, serviceCategory,
                listener, "Unregistered", true);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden and the slide-out transition is set after super.onBackPressed has
        // begun finishing this activity.
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }
}
