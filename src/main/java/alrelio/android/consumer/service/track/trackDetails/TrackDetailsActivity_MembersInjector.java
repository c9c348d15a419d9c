/*
 * Fills the two injected fields of a TrackDetailsActivity, its presenter and its Picasso instance,
 * from two providers stored at construction. injectMembers takes a value from each provider on
 * every call and passes it to the static setters. The setters write the activity's fields
 * directly, so those fields must stay reachable from this package.
 */
package alrelio.android.consumer.service.track.trackDetails;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class TrackDetailsActivity_MembersInjector implements MembersInjector<TrackDetailsActivity> {
  private final javax.inject.Provider<TrackDetailsPresenter> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public TrackDetailsActivity_MembersInjector(javax.inject.Provider<TrackDetailsPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TrackDetailsActivity> create(javax.inject.Provider<TrackDetailsPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    return new TrackDetailsActivity_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(TrackDetailsActivity instance) {
    // The presenter is set before Picasso, and each get() returns whatever object its provider
    // supplies, whether new or shared.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(TrackDetailsActivity instance,
      TrackDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(TrackDetailsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
