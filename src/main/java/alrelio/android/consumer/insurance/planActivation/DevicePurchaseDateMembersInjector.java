package alrelio.android.consumer.insurance.planActivation;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.util.DeviceIdentifier;

/**
 * Static setters for the injected fields of DevicePurchaseDateActivity. Those fields must stay
 * non-private for these assignments to compile.
 */
public final class DevicePurchaseDateMembersInjector implements a.a_2<DevicePurchaseDateActivity> {
  public static void injectPicasso(DevicePurchaseDateActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectEligibilityChecker(DevicePurchaseDateActivity instance, PlanDetailsPresenter eligibilityChecker) {
    instance.eligibilityChecker = eligibilityChecker;
  }

  public static void injectPreferences(DevicePurchaseDateActivity instance, DeviceIdentifier preferences) {
    instance.preferences = preferences;
  }
}
