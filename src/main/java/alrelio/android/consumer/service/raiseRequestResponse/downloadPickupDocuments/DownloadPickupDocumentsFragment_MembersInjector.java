package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import a.a_2;

public final class DownloadPickupDocumentsFragment_MembersInjector implements a_2<DownloadPickupDocumentsFragment> {
  /**
   * Injects by direct field assignment.
   */
  public static void injectPresenter(DownloadPickupDocumentsFragment instance,
      PickupDocumentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
