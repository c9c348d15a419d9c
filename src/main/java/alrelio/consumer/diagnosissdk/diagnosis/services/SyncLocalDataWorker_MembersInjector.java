package alrelio.consumer.diagnosissdk.diagnosis.services;

public final class SyncLocalDataWorker_MembersInjector implements a.a_2<SyncLocalDataWorker> {
    /**
     * SyncLocalDataWorker.doWork uses this field right after injection.
     */
    public static void injectSyncHelper(SyncLocalDataWorker syncLocalDataWorker, SyncPresenter syncPresenter) {
        syncLocalDataWorker.syncHelper = syncPresenter;
    }
}
