/*
 * Fills the activity's presenter and picasso fields from two providers. injectMembers takes one
 * instance from each provider per call and assigns it through the static setters, which write the
 * package-visible fields directly.
 */
package alrelio.android.consumer.service.track.courierDetails;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class CourierDetailActivity_MembersInjector implements MembersInjector<CourierDetailActivity> {
  private final javax.inject.Provider<CourierDetailsPresenter> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public CourierDetailActivity_MembersInjector(javax.inject.Provider<CourierDetailsPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CourierDetailActivity> create(javax.inject.Provider<CourierDetailsPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    return new CourierDetailActivity_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(CourierDetailActivity instance) {
    // The presenter is set before picasso; each call asks the providers again, so a provider that
    // creates new objects gives each activity its own.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(CourierDetailActivity instance, CourierDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(CourierDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
