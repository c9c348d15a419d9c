package alrelio.android.consumer.service.track.trackRequest;

import com.squareup.picasso.Picasso;

/**
 * Writes dependencies straight into the activity's fields, so those fields must stay non-private.
 */
public final class TrackRequestActivityMembersInjector implements a.a_2<TrackRequestActivity> {
  public static void injectPicasso(TrackRequestActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter2(TrackRequestActivity instance,
      TrackRequestPresenter presenter2) {
    instance.presenter2 = presenter2;
  }
}
