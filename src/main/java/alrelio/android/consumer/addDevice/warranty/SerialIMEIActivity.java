/*
 * Hosts the serial/IMEI entry screen. Callers build an Intent with one of the static factories,
 * onCreate reads the extras back into fields, and showFragment picks a SerialIMEIFragment factory.
 * The choice depends on whether a ConsumerProduct was passed and on the listener value. The
 * product, sub-category and brand come either from the ConsumerProduct or from their own extras.
 * The activity finishes when a closeActivationScreens event arrives on RxBus2, and isPushed
 * chooses its back animation.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.ValueOrDefault;

public class SerialIMEIActivity extends BaseActivity2 {

  private ConsumerProduct consumerProduct;
  private Product product;
  private ProductSubCategory productSubCategory;
  private Brand brand;
  /**
   * Chooses the fragment variant in showFragment; 0 when the extra is absent.
   */
  private int listener;
  private String token;
  private String source;
  private int tokenId;
  /**
   * Starts empty, but loadExtras overwrites it with getStringExtra, which returns null when the
   * Intent has no ServiceCategory extra.
   */
  private String serviceCategory = "";
  private ArrayList<AllowedValue> allowedValues;
  /**
   * Forwarded only when a ConsumerProduct is present and listener is 14; 0 if absent.
   */
  private int screenTag;

  /**
   * Puts no ServiceCategory or isPushed extra, so loadExtras later reads null and true for them.
   */
  public static Intent createIntent(Context context, ConsumerProduct consumerProduct,
      int listener, ArrayList<AllowedValue> allowedValues) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listener);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("AllowedValues", allowedValues);
    return intent;
  }

  /**
   * Carries screenTag in place of allowed values, so loadExtras reads AllowedValues as null.
   */
  public static Intent createIntentWithScreenTag(Context context, ConsumerProduct consumerProduct,
      int listener, int screenTag) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listener);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("screenTag", screenTag);
    return intent;
  }

  public static Intent createIntentWithSource(Context context, ConsumerProduct consumerProduct,
      int listener, ArrayList<AllowedValue> allowedValues, String source) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listener);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("AllowedValues", allowedValues);
    intent.putExtra("Source", source);
    return intent;
  }

  /**
   * Adds ServiceCategory and isPushed on top of createIntent; with isPushed false, back slides the
   * screen down instead of to the right.
   */
  public static Intent createPushedIntent(Context context, ConsumerProduct consumerProduct,
      int listener, ArrayList<AllowedValue> allowedValues, String serviceCategory,
      boolean isPushed) {
    Intent intent =
        SerialIMEIActivity.createIntent(context, consumerProduct, listener, allowedValues);
    intent.putExtra("ServiceCategory", serviceCategory);
    intent.putExtra("isPushed", isPushed);
    return intent;
  }

  /**
   * Used when there is no ConsumerProduct; the three objects travel as separate extras, which
   * loadExtras reads only when ConsumerProduct is absent.
   */
  public static Intent createProductIntent(Context context, ProductSubCategory productSubCategory,
      Product product, Brand brand, int listener, ArrayList<AllowedValue> allowedValues) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listener);
    intent.putExtra("SubCategory", productSubCategory);
    intent.putExtra("Product", product);
    intent.putExtra("Brand", brand);
    intent.putExtra("AllowedValues", allowedValues);
    return intent;
  }

  public static Intent createFullIntent(Context context, ProductSubCategory productSubCategory,
      Product product, Brand brand, int listener, ArrayList<AllowedValue> allowedValues,
      String serviceCategory, String source, String token, int tokenId) {
    // Keys must match those read in loadExtras exactly, for example "tokenID" here for the tokenId
    // field.
    Intent intent = SerialIMEIActivity.createProductIntent(context, productSubCategory, product,
        brand, listener, allowedValues);
    intent.putExtra("ServiceCategory", serviceCategory);
    intent.putExtra("Source", source);
    intent.putExtra("token", token);
    intent.putExtra("tokenID", tokenId);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_serial_no);
    // The base toolbar is hidden; the fragment layout binds its own toolbar views.
    baseToolbar.setVisibility(View.GONE);

    // Must run before showFragment, which reads every field this fills.
    loadExtras();

    showFragment();

    // Ties the subscription to this activity; any screen posting closeActivationScreens makes
    // closeScreen finish it.
    RxBus2.subscribe2("closeActivationScreens", this, this::closeScreen);
  }

  private void closeScreen(Object o) throws Exception {
    finish();
  }

  /**
   * The fragment gets its own presenter through SerialIMEIFragment_MembersInjector, so none is
   * made here.
   */
  @Override protected BaseView2 createPresenter() {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.rlContainer;
  }

  @Override protected void injectComponent(ScreenInjector screenInjector) {
    screenInjector.inject(this);
  }

  private void loadExtras() {
    Intent intent = getIntent();

    consumerProduct = intent.getParcelableExtra("ConsumerProduct");
    listener = intent.getIntExtra("listener", 0);
    source = intent.getStringExtra("Source");
    // Defaults to true when the extra is absent, which selects the exit-to-right animation on
    // back.
    isPushed = intent.getBooleanExtra("isPushed", true);
    token = intent.getStringExtra("token");
    tokenId = intent.getIntExtra("tokenID", 0);
    allowedValues = intent.getParcelableArrayListExtra("AllowedValues");

    // With a ConsumerProduct, product, sub-category and brand come from it and their separate
    // extras are ignored.
    if (consumerProduct != null) {
      product = consumerProduct.getProduct();
      productSubCategory = consumerProduct.getProductSubCategory();
      brand = consumerProduct.getBrand();
      serviceCategory = intent.getStringExtra("ServiceCategory");
    } else {
      product = intent.getParcelableExtra("Product");
      productSubCategory = intent.getParcelableExtra("SubCategory");
      brand = intent.getParcelableExtra("Brand");
      serviceCategory = intent.getStringExtra("ServiceCategory");
    }
    screenTag = intent.getIntExtra("screenTag", 0);
  }

  private void showFragment() {
    if (consumerProduct != null) {
      // Example: a ConsumerProduct with listener 18 uses newInstanceWithAllowedValues with source;
      // any value other than 14 or 18 uses newInstanceWithToken.
      if (listener == 14) {
        FragmentNavigator.loadFragment(getSupportFragmentManager(), getContainerId(),
            SerialIMEIFragment.newInstance(listener, consumerProduct, screenTag), false);
      } else if (listener == 18) {
        FragmentNavigator.loadFragment(getSupportFragmentManager(), getContainerId(),
            SerialIMEIFragment.newInstanceWithAllowedValues(listener, consumerProduct, allowedValues,
                source), false);
      } else {
        FragmentNavigator.loadFragment(getSupportFragmentManager(), getContainerId(),
            SerialIMEIFragment.newInstanceWithToken(listener, consumerProduct, allowedValues, token,
                tokenId, serviceCategory, isPushed), false);
      }
    } else if (listener != 3) {
      // Without a ConsumerProduct, listener 3 uses newInstanceForSubCategory, which takes no
      // serviceCategory or source; every other value uses the WithSource variant.
      FragmentNavigator.loadFragment(getSupportFragmentManager(), getContainerId(),
          SerialIMEIFragment.newInstanceForSubCategoryWithSource(listener, productSubCategory,
              product, brand, isPushed, token, tokenId, allowedValues, serviceCategory, source),
          false);
    } else {
      FragmentNavigator.loadFragment(getSupportFragmentManager(), getContainerId(),
          SerialIMEIFragment.newInstanceForSubCategory(listener, productSubCategory, product, brand,
              isPushed, token, tokenId, allowedValues), false);
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // overridePendingTransition comes after super.onBackPressed so it replaces the animation of
    // the transition just started.
    if (isPushed) {
      overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    } else {
      overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }
  }

  public ArrayList<Product> getProducts() {
    // Reads the static list held by SelectModelActivity rather than a copy; ValueOrDefault is
    // given a fresh empty list as the fallback.
    return ValueOrDefault.of(SelectModelActivity.products, new ArrayList<Product>()).get();
  }
}
