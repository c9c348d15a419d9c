package alrelio.android.consumer.insurance.planPurchase;

import a.MembersInjector;
import com.squareup.picasso.Picasso;
import alrelio.android.consumer.util.DeviceIdentifier;

public final class PlansEligibilityActivityInjector implements MembersInjector<PlansEligibilityActivity> {
  /**
   * Fields are assigned directly; no other setup happens here.
   */
  public static void injectPresenter(PlansEligibilityActivity instance, PlansEligibilityPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectPicasso(PlansEligibilityActivity instance, Picasso picasso) {  
    instance.picasso = picasso;
  }

  /**
   * The DeviceIdentifier goes into the activity's flowHelper field.
   */
  public static void injectDeviceInfo(PlansEligibilityActivity instance, DeviceIdentifier deviceInfo) {  
    instance.flowHelper = deviceInfo;
  }
}
