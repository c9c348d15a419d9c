/*
 * Sets the syncHelper field of a SyncLocalDataWorker from a SyncPresenter provider. injectMembers
 * takes one get() per call and passes it to the static injectSyncHelper, which can also be called
 * directly.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

public final class SyncLocalDataWorker_MembersInjector implements dagger.MembersInjector<SyncLocalDataWorker> {
    private final javax.inject.Provider<SyncPresenter> syncPresenterProvider;

    public SyncLocalDataWorker_MembersInjector(javax.inject.Provider<SyncPresenter> syncPresenterProvider) {
        this.syncPresenterProvider = syncPresenterProvider;
    }

    public static dagger.MembersInjector<SyncLocalDataWorker> create(javax.inject.Provider<SyncPresenter> syncPresenterProvider) {
        return new SyncLocalDataWorker_MembersInjector(syncPresenterProvider);
    }

    @Override
    public void injectMembers(SyncLocalDataWorker instance) {
        injectSyncHelper(instance, syncPresenterProvider.get());
    }

    public static void injectSyncHelper(SyncLocalDataWorker syncLocalDataWorker, SyncPresenter syncPresenter) {
        // This direct field write needs syncHelper to be at least package-visible, so it cannot be
        // made private.
        syncLocalDataWorker.syncHelper = syncPresenter;
    }
}
