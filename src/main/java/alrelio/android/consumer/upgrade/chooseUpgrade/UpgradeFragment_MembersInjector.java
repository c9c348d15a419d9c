/*
 * Injects UpgradeFragment's presenter and Picasso fields through two static setters that assign
 * them directly, which requires both fields to be non-private; injectMembers assigns nothing.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class UpgradeFragment_MembersInjector implements MembersInjector<UpgradeFragment> {
  public static void injectPresenter(UpgradeFragment instance, UpgradePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(UpgradeFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(UpgradeFragment instance) {
    // Fields are set through the static inject methods.
  }
}
