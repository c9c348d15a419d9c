package alrelio.android.consumer.insurance.planPurchase;

public final class AddFullAddressDetailsActivity_MembersInjector implements a.a_2<AddFullAddressDetailsActivity> {
  
  /**
   * Stores the given LocationPresenter in the activity's fullAddrFragment field.
   */
  public static void injectFullAddressDependency(AddFullAddressDetailsActivity instance, LocationPresenter fullAddrFragment) {
    instance.fullAddrFragment = fullAddrFragment;
  }
}
