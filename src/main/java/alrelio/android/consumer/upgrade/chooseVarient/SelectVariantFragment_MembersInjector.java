/*
 * Assigns the fragment's Picasso and presenter fields directly through the two static methods.
 * injectMembers itself sets nothing, so the fields are only filled when injectPicasso and
 * injectPresenter are called.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class SelectVariantFragment_MembersInjector implements MembersInjector<SelectVariantFragment> {
  public static void injectPicasso(SelectVariantFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(SelectVariantFragment instance,
      ChooseVariantPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SelectVariantFragment instance) {
    // Fields are set through the static inject methods.
  }
}
