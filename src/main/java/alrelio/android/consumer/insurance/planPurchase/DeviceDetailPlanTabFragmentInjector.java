package alrelio.android.consumer.insurance.planPurchase;

import a.MembersInjector;
import com.squareup.picasso.Picasso;

public final class DeviceDetailPlanTabFragmentInjector implements MembersInjector<DeviceDetailPlanTabFragment> {
  /**
   * Writes the Picasso instance straight into the fragment's field.
   */
  public static void injectPicasso(DeviceDetailPlanTabFragment instance, Picasso picasso) {  
    instance.picasso = picasso;
  }
}
