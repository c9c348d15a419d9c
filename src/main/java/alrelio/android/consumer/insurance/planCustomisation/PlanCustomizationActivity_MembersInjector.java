package alrelio.android.consumer.insurance.planCustomisation;

import a.a_2;

public final class PlanCustomizationActivity_MembersInjector implements a_2<PlanCustomizationActivity> {

	/**
	 * Must run before onCreate reaches startPlanFlow, which calls presenter.
	 */
	public static void injectPresenter(PlanCustomizationActivity instance, PlanCustomizationPresenter presenter) {
		instance.presenter = presenter;
	}
}
