/*
 * Dagger members injector that sets a PlanActivationActivity's presenter and picasso fields from
 * their providers, presenter first, each time injectMembers runs.
 */
package alrelio.android.consumer.insurance.planActivation;

import com.squareup.picasso.Picasso;

public final class PlanActivationActivityMembersInjector
    implements dagger.MembersInjector<PlanActivationActivity> {
  /**
   * Typed as Provider<Object>, so whether the value is a PlanActivationPresenter is only checked
   * by the cast in injectPresenter.
   */
  private final javax.inject.Provider<Object> presenterProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public PlanActivationActivityMembersInjector(javax.inject.Provider<Object> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static dagger.MembersInjector<PlanActivationActivity> create(javax.inject.Provider<Object> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
    return new PlanActivationActivityMembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PlanActivationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(PlanActivationActivity instance, Object presenter) {
    // The cast throws ClassCastException if the provider yields any other type; a null value
    // passes the cast and leaves the field null.
    instance.presenter = (PlanActivationPresenter) presenter;
  }

  public static void injectPicasso(PlanActivationActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
