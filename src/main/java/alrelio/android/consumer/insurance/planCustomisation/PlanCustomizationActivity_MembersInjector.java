/*
 * Sets the activity's package-private presenter field from a Provider. injectMembers takes one
 * presenter from the provider on each call and hands it to injectPresenter, which callers can also
 * use directly with a presenter.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import dagger.MembersInjector;

public final class PlanCustomizationActivity_MembersInjector implements MembersInjector<PlanCustomizationActivity> {
	private final javax.inject.Provider<PlanCustomizationPresenter> presenterProvider;

	public PlanCustomizationActivity_MembersInjector(javax.inject.Provider<PlanCustomizationPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PlanCustomizationActivity> create(javax.inject.Provider<PlanCustomizationPresenter> presenterProvider) {
		return new PlanCustomizationActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(PlanCustomizationActivity instance) {
		injectPresenter(instance, presenterProvider.get());
	}

	public static void injectPresenter(PlanCustomizationActivity instance, PlanCustomizationPresenter presenter) {
		instance.presenter = presenter;
	}
}
