/*
 * Dagger members injector that sets ImageUtilityActivity's presenter field from a provider.
 * injectMembers asks the provider for a value on each call, and the static injectPresenter sets
 * the field directly.
 */
package alrelio.android.consumer.common.ImageUtility;

public final class ImageUtilityMembersInjector implements dagger.MembersInjector<ImageUtilityActivity> {
  private final javax.inject.Provider<ImageUtilityPresenter> presenterProvider;

  public ImageUtilityMembersInjector(javax.inject.Provider<ImageUtilityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ImageUtilityActivity> create(javax.inject.Provider<ImageUtilityPresenter> presenterProvider) {
    return new ImageUtilityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageUtilityActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ImageUtilityActivity instance,
  ImageUtilityPresenter presenter) {
    // Writes the @Inject field directly, so that field must stay visible within this package.
    instance.presenter = presenter;
  }
}
