package alrelio.android.consumer.ownership.mydevices;

import com.squareup.picasso.Picasso;

/**
 * Field injection for MyDevicesFragment. Both methods assign fields directly, so presenter and
 * picasso must stay non-private.
 */
public final class MyDevicesFragment_MembersInjector
    implements dagger.MembersInjector<MyDevicesFragment> {

  /**
   * injects myPresenter into the {@link MyDevicesFragment} instance
   */
  public static void injectPresenter(MyDevicesFragment instance,
      MyDevicesPresenter myPresenter) {
    instance.presenter = myPresenter;
  }

  /**
   * injects picasso into the {@link MyDevicesFragment} instance
   */
  public static void injectPicasso(MyDevicesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(MyDevicesFragment instance) {
    // Fields are set through the static inject methods.
  }
}
