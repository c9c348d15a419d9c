package alrelio.android.consumer.payment.invoice;

public final class InvoiceActivity_MembersInjector implements a.a_2<InvoiceActivity> {
  /**
   * Assigns the field directly, replacing any earlier presenter.
   */
  public static void injectPresenter(InvoiceActivity instance, InvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
