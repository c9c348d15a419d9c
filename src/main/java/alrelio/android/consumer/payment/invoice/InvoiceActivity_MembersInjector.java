/*
 * Supplies an InvoiceActivity with its presenter: injectMembers pulls one InvoicePresenter from
 * the stored provider on each call and hands it to the static injectPresenter, which writes it
 * straight into the activity's presenter field.
 */
package alrelio.android.consumer.payment.invoice;

public final class InvoiceActivity_MembersInjector implements dagger.MembersInjector<InvoiceActivity> {
  private final javax.inject.Provider<InvoicePresenter> presenterProvider;

  public InvoiceActivity_MembersInjector(javax.inject.Provider<InvoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<InvoiceActivity> create(javax.inject.Provider<InvoicePresenter> presenterProvider) {
    return new InvoiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InvoiceActivity instance, InvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
