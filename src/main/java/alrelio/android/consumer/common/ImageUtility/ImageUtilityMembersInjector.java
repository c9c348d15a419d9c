package alrelio.android.consumer.common.ImageUtility;

public final class ImageUtilityMembersInjector implements a.a_2<ImageUtilityActivity> {

  /**
   * Assigns the field directly, so presenter must stay non-private in ImageUtilityActivity.
   */
  public static void injectPresenter(ImageUtilityActivity instance,
  ImageUtilityPresenter presenter) {
    instance.presenter = presenter;
  }
}
