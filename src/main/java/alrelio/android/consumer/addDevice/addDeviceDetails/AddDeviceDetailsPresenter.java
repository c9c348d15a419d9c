/*
 * Sends the add-device requests and turns their replies into view updates. fetchModelNames and
 * submitDevice each start a tagged request through ApiRequests and keep its subscription in
 * compositeDisposable; the reply comes back through onSuccess, onFailure or onError with that tag,
 * which picks the handler. submitDevice shows the loading indicator and every success or error
 * hides it, while a failed model-name lookup leaves the screen untouched.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddDeviceDetailsPresenter extends AddDeviceDetailsContract.Presenter {

  private final AddDeviceDetailsContract.View2 detailsView;
  private final AlrelioPreferences productRepository;

  AddDeviceDetailsPresenter(ConsumerDataSource apiService, SchedulerProvider2 schedulerProvider,
                            BaseView2 baseView, Context context, AnalyticsTracker eventTracker, AlrelioPreferences productRepository) {
    super(apiService, schedulerProvider, baseView, context, eventTracker);
    // The base view is cast to View2, so constructing with a view that does not implement it
    // throws ClassCastException.
    this.detailsView = (AddDeviceDetailsContract.View2) baseView;
    this.productRepository = productRepository;
  }

  /**
   * The "getModelName" tag must match the cases in onSuccess and onFailure. No loading indicator
   * is shown here, which matches onFailure not hiding it for this tag.
   */
  public void fetchModelNames(long productID) {
    HashMap<String, Object> body = new HashMap<>();
    body.put("ProductID", productID);
    compositeDisposable.add(ApiRequests.request(
        "getModelName",
        dataSource.getModelName(body),
        schedulerProvider,
        this));
  }

  public void submitDevice(
      int CconsumerID,
      ConsumerProduct consumerProduct,
      String TagName,
      String ProductUniqueID,
      String AlternateUniqueKey,
      String modelNumber,
      String DownloadedDeviceUniqueKey,
      boolean isWarranty,
      String WarrantyTill,
      boolean isActive,
      boolean deviceSupported) {
    // Brand, subcategory and product on consumerProduct must be non-null, since their IDs are read
    // without checks. ConsumerServiceRequestID is always sent as 0.
    detailsView.showLoading();
    final HashMap<String, Object> parameters = new HashMap<>();
    parameters.put("ConsumerID", CconsumerID);
    parameters.put("BrandID", consumerProduct.getBrand().getBrandID());
    parameters.put("ProductSubCategoryID", consumerProduct.getProductSubCategory().getProductSubCategoryId());
    parameters.put("ProductID", consumerProduct.getProduct().getProductID());
    parameters.put("ConsumerServiceRequestID", 0);
    parameters.put("IsUnderWarranty", isWarranty);
    parameters.put("WarrantyTill", WarrantyTill);
    parameters.put("TagName", TagName);
    parameters.put("ProductUniqueID", ProductUniqueID);
    parameters.put("AlternateUniqueKey", AlternateUniqueKey);
    parameters.put("ModelNo", modelNumber);
    parameters.put("DownloadedDeviceUniqueKey", DownloadedDeviceUniqueKey);
    parameters.put("IsActive", isActive);
    // Supported devices go to addDevices; otherwise the same map plus Brand and ProductName goes
    // to addUnsupportedConsumerProduct. Both replies end in handleDeviceAdded.
    if (deviceSupported) {
      sendAddDevice(parameters);
    } else {
      parameters.put("Brand", consumerProduct.getBrand().getBrandName());
      parameters.put("ProductName", consumerProduct.getProduct().getProductName());
      sendAddUnsupportedProduct(parameters);
    }
  }

  /**
   * Delegates entirely to AppUtils with this presenter's data source; no request is tracked here.
   */
  public boolean validateProduct(Product product, String IMEINumberOrSerialNumber) {
    return AppUtils.isOwnedProductMatching(dataSource, product, IMEINumberOrSerialNumber);
  }

  private void sendAddDevice(HashMap<String, Object> parameters) {
    compositeDisposable.add(ApiRequests.request(
        "addDevices",
        dataSource.addDevice(parameters),
        schedulerProvider,
        this));
  }

  private void sendAddUnsupportedProduct(HashMap<String, Object> parameters) {
    compositeDisposable.add(ApiRequests.request(
        "addUnsupportedConsumerProduct",
        dataSource.addUnsupportedConsumerProduct(parameters),
        schedulerProvider,
        this));
  }

  @Override
  void trackProductAdded(int consumerNo, String method, Activity context, ConsumerProduct product) {

    HashMap<String, Object> attributes = new HashMap<>();
    attributes.put("Category", product.getProductSubcategoryName());
    attributes.put("Brand", product.getBrandName());
    attributes.put("Product", product.getConsumerProductName());
    attributes.put("Method", "User Added");
    commonHelper.trackEvent("Product Added", attributes);
  }

  /**
   * Collects each entry's ModelName value as text, e.g. [{ModelName: X100}, {}] gives ["X100",
   * "null"] because String.valueOf turns a missing key into the text null. A null data list shows
   * nothing.
   */
  private void handleModelNames(AlrelioResponse<ArrayList<HashMap<String, Object>>> response) {
    if (response.getData() != null) {
      ArrayList<String> modelNames = new ArrayList<>();
      for (HashMap<String, Object> modelName : response.getData()) {
        modelNames.add(String.valueOf(modelName.get("ModelName")));
      }
      if (detailsView != null) {
        detailsView.showModelNames(modelNames);
      }
    }
  }

  private void handleDeviceAdded(AlrelioResponse<ConsumerProduct> response) {
    // The view is updated only when the reply carries a product; a success with no data just
    // leaves the screen with loading hidden.
    ConsumerProduct product = response.getData();
    if (product != null && detailsView != null) {
      response.isSuccess();
      detailsView.showDeviceAdded(product);
    }
  }

  @Override
  public void onSuccess(String query, AlrelioResponse response, HashMap<String, Object> payload) {
    // Hides loading before dispatching, for every tag; an unrecognised tag only hides it.
    stopLoading(false);
    switch (query) {
      case "getModelName":
        handleModelNames(response);
        break;
      case "addDevices":
        handleDeviceAdded(response);
        break;
      case "addUnsupportedConsumerProduct":
        handleDeviceAdded(response);
        break;
    }
  }

  @Override
  public void onFailure(String query, AlrelioResponse errorResponse, HashMap<String, Object> payload) {
    // A model-name failure shows no message and leaves the field without a model list; every other
    // failure hides loading and shows the generic error.
    switch (query) {
      case "getModelName":
        break;
      default:
        stopLoading(true);
        break;
    }
  }

  @Override
  public void onError(String query, Throwable throwable, HashMap<String, Object> payload) {
    // Unlike onFailure, this shows the generic error for every tag, including getModelName, after
    // the base class handles the throwable.
    super.onError(query, throwable, payload);
    stopLoading(true);
  }

  /**
   * Does nothing without a view; passing true also shows the something_went_wrong string as a
   * message.
   */
  private void stopLoading(boolean showError) {
    if (detailsView != null) {
      detailsView.hideLoading();
      if (showError)
        detailsView.showMessage(context.getString(R.string.something_went_wrong), true);
    }
  }
}
