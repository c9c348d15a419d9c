/*
 * Fills the fragment's presenter field from a provider. injectMembers fetches a
 * ReplacementPresenter on each call and assigns it through the static injectPresenter, which
 * writes the package-visible field directly.
 */
package alrelio.android.consumer.service.replacement;

public final class ReplacementFragmentInjector implements dagger.MembersInjector<ChooseReplacementOptionFragment> {
    private final javax.inject.Provider<ReplacementPresenter> presenterProvider;

    public ReplacementFragmentInjector(javax.inject.Provider<ReplacementPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ChooseReplacementOptionFragment> create(javax.inject.Provider<ReplacementPresenter> presenterProvider) {
        return new ReplacementFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChooseReplacementOptionFragment instance) {
        // Whether each get returns a new presenter or a shared one depends on the scope behind the
        // provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChooseReplacementOptionFragment instance, ReplacementPresenter presenter) {
        instance.presenter = presenter;
    }
}
