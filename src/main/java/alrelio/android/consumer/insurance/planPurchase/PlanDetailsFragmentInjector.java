package alrelio.android.consumer.insurance.planPurchase;

import a.MembersInjector;
import com.squareup.picasso.Picasso;

/**
 * Writes the injected presenter and Picasso straight into PlanDetailsFragment's fields.
 */
public final class PlanDetailsFragmentInjector implements MembersInjector<PlanDetailsFragment> {
  public static void injectPresenter(PlanDetailsFragment instance, PlanDocumentPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectPicasso(PlanDetailsFragment instance, Picasso picasso) {  
    instance.picasso = picasso;
  }
}
