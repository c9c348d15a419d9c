/*
 * Fills in the presenter field of a RateUsActivity. injectMembers fetches one presenter from the
 * provider per call and hands it to the static injectPresenter. injectPresenter can also be called
 * directly with an existing presenter.
 */
package alrelio.android.consumer.service.rateService;

public final class RateUsActivityMembersInjector implements dagger.MembersInjector<RateUsActivity> {
    private final javax.inject.Provider<RatePresenter> presenterProvider;

    public RateUsActivityMembersInjector(javax.inject.Provider<RatePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<RateUsActivity> create(javax.inject.Provider<RatePresenter> presenterProvider) {
        return new RateUsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RateUsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(RateUsActivity rateUsActivity, RatePresenter presenter) {
        // This writes the package-private field directly, so this class must stay in the
        // activity's package.
        rateUsActivity.presenter = presenter;
    }
}
