/*
 * Fills a TrackRequestActivity's injected fields from two providers. injectMembers asks each
 * provider for a value and passes it to the matching static setter, which writes it straight into
 * the activity's picasso or presenter2 field.
 */
package alrelio.android.consumer.service.track.trackRequest;

import com.squareup.picasso.Picasso;

public final class TrackRequestActivityMembersInjector implements dagger.MembersInjector<TrackRequestActivity> {
  /**
   * Source of the Picasso instance, queried once per injected activity.
   */
  private final javax.inject.Provider<Picasso> picassoProvider;

  private final javax.inject.Provider<TrackRequestPresenter> presenter2Provider;

  public TrackRequestActivityMembersInjector(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<TrackRequestPresenter> presenter2Provider) {
    this.picassoProvider = picassoProvider;
    this.presenter2Provider = presenter2Provider;
  }

  public static dagger.MembersInjector<TrackRequestActivity> create(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<TrackRequestPresenter> presenter2Provider) {
    return new TrackRequestActivityMembersInjector(picassoProvider, presenter2Provider);
  }

  @Override
  public void injectMembers(TrackRequestActivity instance) {
    injectPicasso(instance, picassoProvider.get());
    injectPresenter2(instance, presenter2Provider.get());
  }

  public static void injectPicasso(TrackRequestActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter2(TrackRequestActivity instance,
      TrackRequestPresenter presenter2) {
    instance.presenter2 = presenter2;
  }
}
