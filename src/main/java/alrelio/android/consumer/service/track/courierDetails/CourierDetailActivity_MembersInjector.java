package alrelio.android.consumer.service.track.courierDetails;

import a.a_2;

import com.squareup.picasso.Picasso;

/**
 * Writes the presenter and Picasso straight into the activity's package-private fields.
 */
public final class CourierDetailActivity_MembersInjector implements a_2<CourierDetailActivity> {
  public static void injectPresenter(CourierDetailActivity instance, CourierDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(CourierDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
