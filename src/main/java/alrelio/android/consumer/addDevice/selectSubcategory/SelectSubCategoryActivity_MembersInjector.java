/*
 * Sets the activity's injected presenter and Picasso fields through static methods, which can
 * write the package-private fields because they share a package.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class SelectSubCategoryActivity_MembersInjector implements MembersInjector<SelectSubCategoryActivity> {


  public SelectSubCategoryActivity_MembersInjector() {}

  public static void injectPresenter(
      SelectSubCategoryActivity instance, SelectSubcategoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(SelectSubCategoryActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(SelectSubCategoryActivity instance) {
    // Fields are set through the static inject methods.
  }
}
