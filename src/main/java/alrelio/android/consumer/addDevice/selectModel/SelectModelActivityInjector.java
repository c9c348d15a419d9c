/*
 * Gives SelectModelActivity its presenter and picasso by direct field assignment in two static
 * methods, under dagger's MembersInjector interface.
 */
package alrelio.android.consumer.addDevice.selectModel;

import com.squareup.picasso.Picasso;

public final class SelectModelActivityInjector implements dagger.MembersInjector<SelectModelActivity> {
  public static void injectPresenter(SelectModelActivity instance,
      SelectModelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(SelectModelActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(SelectModelActivity instance) {
    // Fields are set through the static inject methods.
  }
}
