/*
 * Sets the activity's presenter field to a BERPresenter taken from the provider, once for each
 * injectMembers call.
 */
package alrelio.android.consumer.service.ber;

public final class BERActivity_MembersInjector implements dagger.MembersInjector<BERActivity> {
    private final javax.inject.Provider<BERPresenter> presenterProvider;

    public BERActivity_MembersInjector(javax.inject.Provider<BERPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<BERActivity> create(javax.inject.Provider<BERPresenter> presenterProvider) {
        return new BERActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BERActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, so the activity's presenter field cannot be private. It can be
     * called without an injector instance.
     */
    public static void injectPresenter(BERActivity instance, BERPresenter presenter) {
        instance.presenter = presenter;
    }
}
