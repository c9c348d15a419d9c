package alrelio.android.consumer.insurance.planPurchase;

import a.MembersInjector;
import com.squareup.picasso.Picasso;
import alrelio.android.consumer.util.DeviceIdentifier;

public final class PurchaseSuccessfulActivityInjector implements MembersInjector<PurchaseSuccessfulActivity> {
  /**
   * The presenter injected here is an EligiblePlansPresenter.
   */
  public static void injectPresenter(PurchaseSuccessfulActivity instance, EligiblePlansPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectPicasso(PurchaseSuccessfulActivity instance, Picasso picasso) {  
    instance.picasso = picasso;
  }

  /**
   * The DeviceIdentifier goes into the activity's preferences field.
   */
  public static void injectDeviceInfo(PurchaseSuccessfulActivity instance, DeviceIdentifier deviceInfo) {  
    instance.preferences = deviceInfo;
  }
}
