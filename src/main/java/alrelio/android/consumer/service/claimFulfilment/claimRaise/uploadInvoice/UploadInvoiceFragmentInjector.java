/*
 * Fills an UploadInvoiceFragment's picasso and presenter fields from two providers. Each
 * injectMembers call fetches a fresh value from each provider, Picasso first and then the
 * presenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadInvoiceFragmentInjector implements
        MembersInjector<UploadInvoiceFragment> {
  @Override
  public void injectMembers(UploadInvoiceFragment instance) {
    injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<Picasso> picassoProvider;

  private final Provider<UploadInvoicePresenter> presenterProvider;

  public UploadInvoiceFragmentInjector(Provider<Picasso> picassoProvider,
      Provider<UploadInvoicePresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Writes the field directly, so UploadInvoiceFragment must keep picasso and presenter visible
   * within this package; injectPresenter below works the same way.
   */
  public static void injectPicasso(UploadInvoiceFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(UploadInvoiceFragment instance, UploadInvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
