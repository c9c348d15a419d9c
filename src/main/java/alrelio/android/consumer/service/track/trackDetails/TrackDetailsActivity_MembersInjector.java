package alrelio.android.consumer.service.track.trackDetails;

import com.squareup.picasso.u;

import a.a_2;

/**
 * These static setters write straight into the activity's fields, so those fields cannot be
 * private.
 */
public final class TrackDetailsActivity_MembersInjector implements a_2<TrackDetailsActivity> {
  public static void injectPresenter(TrackDetailsActivity instance,
      TrackDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(TrackDetailsActivity instance, u picasso) {
    instance.picasso = picasso;
  }
}
