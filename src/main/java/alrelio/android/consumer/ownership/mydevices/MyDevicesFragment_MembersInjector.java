package alrelio.android.consumer.ownership.mydevices;

import com.squareup.picasso.u;

/**
 * Field injection for MyDevicesFragment. Both methods assign fields directly, so presenter and
 * picasso must stay non-private.
 */
public final class MyDevicesFragment_MembersInjector
    implements a.a_2<MyDevicesFragment> {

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
  public static void injectPicasso(MyDevicesFragment instance, u picasso) {
    instance.picasso = picasso;
  }
}
