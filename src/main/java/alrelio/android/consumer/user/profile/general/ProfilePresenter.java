/*
 * Sends a consumer profile update and turns the result into view calls and cached preference
 * values. sendUpdate shows loading and posts a request tagged "updateConsumerProfile". The
 * callbacks onSuccess, onFailure and onError then dispatch on that tag, and each update path hides
 * loading and shows a message. A successful update writes the name, the alternate number and the
 * mode's contact field into the preferences. A "getDevicesUnderRepair" tag is handled by showing a
 * product list.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfig;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfilePresenter extends ProfileGeneralContract.Presenter {
  private final AlrelioPreferences consumerDataSource;
  /**
   * The constructor casts the given BaseView2 to ProfileView, so a view without that interface
   * fails with ClassCastException during construction.
   */
  private final ProfileGeneralContract.ProfileView view;
  /**
   * Read once at construction; it decides whether the mobile number or the email goes into the
   * update and into the cache.
   */
  boolean mobileMode;
  ProfilePresenter(ConsumerDataSource dataSource, BaseView2 view,
      SchedulerProvider2 schedulerProvider,
      AlrelioPreferences consumerRepository, Context appContext,
      AnalyticsTracker analyticsTracker) {
    super(dataSource, schedulerProvider, view, appContext, analyticsTracker);
    this.view = (ProfileGeneralContract.ProfileView) view;
    this.consumerDataSource = consumerRepository;
    mobileMode = AppConfig.isMobileNumberEditable();
  }

  /**
   * Takes only the consumer id from user. The request body holds ConsumerID, isNew and an
   * updateObj map, and FirstRegisteredFrom is added only when from is non-empty. The returned
   * disposable is added to compositeDisposable with the presenter's other subscriptions.
   */
  public void sendUpdate(Consumer user, String username, String email, String mobile, String altNo, String from, boolean isNew) {
    view.showLoading();
    HashMap<String, Object> map = new HashMap<>();
    map.put("ConsumerID", user.getConsumerID());

    HashMap<String, String> updateMap = new HashMap<>();
    updateMap.put("Name", username);
    if (mobileMode) {
      updateMap.put("MobileNo", mobile);
    } else {
      updateMap.put("EmailID", email);
    }
    updateMap.put("AlternateMobileNo", altNo);

    if (from != null && !from.isEmpty()) {
      updateMap.put("FirstRegisteredFrom", from);
    }

    map.put("updateObj", updateMap);
    map.put("isNew", isNew);
    compositeDisposable.add(ApiRequests.execute("updateConsumerProfile",
        dataSource.updateConsumerProfile(map), schedulerProvider, this, map, compositeDisposable));
  }

  @Override
  public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {
    switch (tag) {
      case "updateConsumerProfile":
        handleUpdateSuccess(map, (AlrelioResponse<Consumer>) response);
        break;
      case "getDevicesUnderRepair":
        // Offline responses are skipped without hiding loading or showing products.
        if (view != null && !response.isOffline()) {
          this.view.hideLoading();
          ArrayList<ConsumerProduct> consumerProduct = (ArrayList<ConsumerProduct>) response.getData();
          this.view.showProducts(consumerProduct);
        }
        break;
    }
  }

  private void handleUpdateSuccess(HashMap<String, Object> map, AlrelioResponse<Consumer> response) {
    view.hideLoading();

    // A success without data is reported as a generic error, and nothing is cached.
    if (response.getData() != null) {
      // cache the updated profile values
      if (mobileMode) {
        // Null fields are stored as empty strings, which the fragment treats as missing and shows
        // as "+ add" placeholders.
        consumerDataSource.putString("MobileNumber", ValueOrDefault.of(response.getData().getMobileNo(), "").get());
      } else {
        consumerDataSource.putString("ConsumerEmail", ValueOrDefault.of(response.getData().getEmailID(), "").get());
      }

      consumerDataSource.putString("ConsumerName", ValueOrDefault.of(response.getData().getName(), "").get());
      consumerDataSource.putString("ConsumerAltMobile", ValueOrDefault.of(response.getData().getAlternateMobileNo(), "").get());

      commonHelper.sendProfile(response.getData());

      view.showMessage(context.getString(R.string.profile_updated_successfully), false);
      view.showEmptyState();

    } else {
      view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
  }

  @Override
  public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> map) {
    switch (tag) {
      case "updateConsumerProfile":
        handleUpdateFailure(response);
        break;
      case "getDevicesUnderRepair":
        if (this.view != null && !response.isOffline()) {
          this.view.hideLoading();
          this.view.showProducts(new ArrayList<>());
        }
        break;
    }
  }

  private void handleUpdateFailure(AlrelioResponse<Consumer> response) {
    view.hideLoading();
    // Shows the server message when there is one, otherwise a fixed failure text.
    view.showMessage(TextUtils.isEmpty(response.getMsg())
        ? context.getString(R.string.update_profile_failed)
        : response.getMsg(), true);
  }

  @Override public void onError(String tag, Throwable e, HashMap<String, Object> map) {
    switch (tag) {
      case "updateConsumerProfile":
        handleGenericError();
        break;
      case "getDevicesUnderRepair":
        if (this.view != null) {
          this.view.hideLoading();
          this.view.showProducts(new ArrayList<>());
        }
        break;
    }
    // The base handler runs after the tag-specific handling for every tag, including unknown ones.
    super.onError(tag, e, map);
  }

  private void handleGenericError() {
    view.hideLoading();
    view.showMessage(context.getString(R.string.something_went_wrong), true);
  }
}
