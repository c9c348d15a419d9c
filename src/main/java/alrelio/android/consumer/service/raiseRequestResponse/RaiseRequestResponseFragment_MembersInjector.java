package alrelio.android.consumer.service.raiseRequestResponse;

import com.squareup.picasso.Picasso;

public final class RaiseRequestResponseFragment_MembersInjector implements a.a_2<RaiseRequestResponseFragment> {
  /**
   * The fragment's presenter and picasso fields are package-private, so this class in the same
   * package can assign them directly.
   */
  public static void injectPresenter(RaiseRequestResponseFragment instance,
      EnrollmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(RaiseRequestResponseFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
