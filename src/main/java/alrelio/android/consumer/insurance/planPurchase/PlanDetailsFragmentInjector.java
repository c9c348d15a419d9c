/*
 * Dagger members injector for PlanDetailsFragment that sets its presenter and then its Picasso
 * field, from providers queried anew on each injectMembers call.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class PlanDetailsFragmentInjector implements MembersInjector<PlanDetailsFragment> {
  private final javax.inject.Provider<PlanDocumentPresenter> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public PlanDetailsFragmentInjector(javax.inject.Provider<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PlanDetailsFragment> create(javax.inject.Provider<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    return new PlanDetailsFragmentInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PlanDetailsFragment instance) {
    // The PlanDocumentPresenter constructor casts its view to DocumentContract.DocumentView, so
    // the view supplied to that presenter must implement it.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Plain field writes with no checks, callable without an injector instance.
   */
  public static void injectPresenter(PlanDetailsFragment instance, PlanDocumentPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectPicasso(PlanDetailsFragment instance, Picasso picasso) {  
    instance.picasso = picasso;
  }
}
