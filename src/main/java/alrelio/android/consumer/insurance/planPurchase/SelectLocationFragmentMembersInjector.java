package alrelio.android.consumer.insurance.planPurchase;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;

/**
 * Assigns SelectLocationFragment fields directly. Those fields must not be private and must keep
 * these names and types.
 */
public final class SelectLocationFragmentMembersInjector implements a.a_2<SelectLocationFragment> {
  public static void injectPicasso(SelectLocationFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectLocationPresenter(SelectLocationFragment instance,
      ZipcodePresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectDataManager(SelectLocationFragment instance,
      AlrelioPreferences dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectApiManager(SelectLocationFragment instance,
      AnalyticsTracker apiManager) {
    instance.apiManager = apiManager;
  }
}
