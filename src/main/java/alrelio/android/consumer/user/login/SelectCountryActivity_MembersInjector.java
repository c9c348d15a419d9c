package alrelio.android.consumer.user.login;

import com.squareup.picasso.Picasso;

/**
 * Static setters for SelectCountryActivity. The presenter goes into the field selectCountryPresenter.
 */
public final class SelectCountryActivity_MembersInjector implements dagger.MembersInjector<SelectCountryActivity> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(SelectCountryActivity instance) {
    throw new UnsupportedOperationException();
  }


  public static void injectPicasso(SelectCountryActivity instance, Picasso picasso){
    instance.picasso = picasso;
  }

  public static void injectPresenter(SelectCountryActivity instance, SelectCountryPresenter selectCountryPresenter){
    instance.selectCountryPresenter = selectCountryPresenter;
  }

}
