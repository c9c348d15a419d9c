/*
 * Sets the fragment's presenter field from a provider, taking a new value from the provider on
 * each injectMembers call. The static injectPresenter writes the field directly. This works
 * because the field is package-private and both classes share a package.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import dagger.MembersInjector;

public final class DownloadPickupDocumentsFragment_MembersInjector implements MembersInjector<DownloadPickupDocumentsFragment> {
  private final javax.inject.Provider<PickupDocumentsPresenter> presenterProvider;

  public DownloadPickupDocumentsFragment_MembersInjector(javax.inject.Provider<PickupDocumentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadPickupDocumentsFragment> create(javax.inject.Provider<PickupDocumentsPresenter> presenterProvider) {
    return new DownloadPickupDocumentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadPickupDocumentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DownloadPickupDocumentsFragment instance,
      PickupDocumentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
