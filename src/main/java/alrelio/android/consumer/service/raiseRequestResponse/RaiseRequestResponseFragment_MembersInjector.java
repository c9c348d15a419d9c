/*
 * Supplies the fragment's presenter and Picasso fields from Dagger providers. injectMembers takes
 * one value from each provider per call, presenter first, and writes it straight into the
 * fragment's package-visible fields. The static inject methods let other code set either field
 * alone.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import com.squareup.picasso.Picasso;

public final class RaiseRequestResponseFragment_MembersInjector implements dagger.MembersInjector<RaiseRequestResponseFragment> {
  private final javax.inject.Provider<EnrollmentPresenter> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public RaiseRequestResponseFragment_MembersInjector(javax.inject.Provider<EnrollmentPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static dagger.MembersInjector<RaiseRequestResponseFragment> create(javax.inject.Provider<EnrollmentPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    return new RaiseRequestResponseFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(RaiseRequestResponseFragment instance) {
    // Whether each call yields a new instance depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(RaiseRequestResponseFragment instance,
      EnrollmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(RaiseRequestResponseFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
