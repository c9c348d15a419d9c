/*
 * Fills the two injected fields of a SearchAreaActivity. injectMembers takes one value from each
 * stored Provider and hands it to a static setter that writes it straight into the activity's
 * field. The static create and setter methods let callers build the injector, or set a single
 * field, without first holding an instance.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;

public final class SearchAreaActivityMembersInjector implements MembersInjector<SearchAreaActivity> {
  @Override
  public void injectMembers(SearchAreaActivity instance) {
    // The presenter is written before locationHelper, and each value comes from a get call on its
    // provider every time injectMembers runs.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  private Provider<SearchAreaPresenter> presenterProvider;
  private Provider<SchedulerProvider2> navigatorProvider;

  public SearchAreaActivityMembersInjector(Provider<SearchAreaPresenter> presenterProvider,
      Provider<SchedulerProvider2> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SearchAreaActivity> create(
      Provider<SearchAreaPresenter> presenterProvider,
      Provider<SchedulerProvider2> navigatorProvider) {
    return new SearchAreaActivityMembersInjector(presenterProvider, navigatorProvider);
  }

  public static void injectPresenter(SearchAreaActivity instance,
      SearchAreaPresenter presenter) {
    instance.searchAreaPresenter = presenter;
  }

  public static void injectNavigator(SearchAreaActivity instance,
      SchedulerProvider2 navigator) {
    // The navigator argument is stored in the field locationHelper; the two names differ, so
    // search for the field, not the parameter.
    instance.locationHelper = navigator;
  }
}
