package alrelio.android.consumer.warrantyregistration.warranty;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so presenter and picasso in WarrantyRegistrationActivity must stay
 * non-private.
 */
public final class WarrantyRegistrationActivityMembersInjector implements MembersInjector<WarrantyRegistrationActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(WarrantyRegistrationActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(WarrantyRegistrationActivity instance, WarrantyRegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(WarrantyRegistrationActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
